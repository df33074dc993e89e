/*
 * Edits the Copies and SheetCollate attributes of a print request with a spinner (1 to 99) and a
 * Collate check box. Two layouts are offered by the nested BasicLayout and TitledLayout
 * subclasses. The base constructor is private, so those nested classes are its only subclasses,
 * and each builds its own layout from the shared factory methods. A change listener on the spinner
 * enables the check box only for more than one copy. With addCollateActionListener set, an action
 * listener swaps an icon label between the collate on and off images. initializePrintOptions loads
 * both attributes into the controls, and updatePrintOptions writes back only values that differ
 * from the set.
 */
package jpdf.gui.controller;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.PrintComponentFactory;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

/**
 * This class is used to create a UI to control the number of copies
 * to be created for a print job.  Two alternate styles for the
 * UI component can be specified by the subclasses.
 */
public class CopySpecificationPanel extends AbstractPrintOptionsControllerPanel
{
    /**
     * Both layouts attach this only when they also create the icon label, so the label it sets is
     * present whenever this runs.
     */
    private class CollateActionListener implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            boolean collateOn = getCollateCheckBox().isSelected();
            getCollateIconLabel().setIcon(collateOn ? collateOnIcon : collateOffIcon);
        }
    }

    /**
     * Keeps the Collate box enabled only for two or more copies. For example, moving the spinner
     * from 1 to 2 enables it, and moving back to 1 disables it without clearing its selection. It
     * reads the collate box, which is created after the spinner, so it relies on that box existing
     * before the first value change.
     */
    private class CopiesSpinnerChangeListener implements ChangeListener
    {

        public void stateChanged(ChangeEvent e)
        {
            Integer copies = (Integer) getCopiesSpinner().getValue();
            getCollateCheckBox().setEnabled(copies.intValue() > 1);
        }
    }

    public static class BasicLayout extends CopySpecificationPanel
    {

        public BasicLayout(int labelHAlignment, boolean addCollateActionListener)
        {
            this(null, "Number of copies", labelHAlignment, addCollateActionListener);
        }


        public BasicLayout(Locale locale, int labelHAlignment, boolean addCollateActionListener)
        {
            this(locale, ResourceAdministrator.getLocalizedString("copies.numcopies"), labelHAlignment,
                    addCollateActionListener);
        }


        public BasicLayout(String title, int labelHAlignment, boolean addCollateActionListener)
        {
            this(null, title, labelHAlignment, addCollateActionListener);
        }


        public BasicLayout(Locale locale, String title, int labelHAlignment, boolean addCollateActionListener)
        {
            // addCollateActionListener also decides whether the collate icons are loaded.
            super(title, addCollateActionListener);
            buildLayout(locale, title, labelHAlignment, addCollateActionListener);
        }


        private void buildLayout(Locale locale, String title, int labelHAlignment, boolean addCollateActionListener)
        {
            JLabel copiesLabel = null;
            setLayout(new RowLayout(2, 4));
            copiesLabel = PrintComponentFactory.buildStandardLabel(title, labelHAlignment);
            add(copiesLabel);
            add(getCopiesSpinner());
            add(createCollateCheckBox(locale, addCollateActionListener));
            if (addCollateActionListener)
            {
                add(createCollateIconLabel());
            }
            // For a number model the spinner's editor is a DefaultEditor subclass. Its text field
            // is the component the label is tied to, so the label describes the field it edits.
            copiesLabel.setLabelFor(((javax.swing.JSpinner.DefaultEditor) getCopiesSpinner().getEditor()).getTextField());
        }
    }

    public static class TitledLayout extends CopySpecificationPanel
    {

        public TitledLayout(boolean addCollateActionListener)
        {
            this(null, "Copies", addCollateActionListener);
        }


        public TitledLayout(Locale locale, boolean addCollateActionListener)
        {
            this(locale, ResourceAdministrator.getLocalizedString("copies.title"), addCollateActionListener);
        }


        public TitledLayout(String title, boolean addCollateActionListener)
        {
            this(null, title, addCollateActionListener);
        }


        public TitledLayout(Locale locale, String title, boolean addCollateActionListener)
        {
            super(title, addCollateActionListener);
            buildLayout(locale, title, addCollateActionListener);
        }


        protected JPanel createCopiesPanel(Locale locale)
        {

            // FlowLayout alignment 1 is FlowLayout.CENTER, with a 4-pixel horizontal gap and no
            // vertical gap.
            JPanel copies = new JPanel(new FlowLayout(1, 4, 0));
            String numCopiesPrompt = null;
            JLabel numCopiesLabel = null;

            // The locale is only checked for null. Null gives the fixed English prompt, and any
            // other value gives the string from ResourceAdministrator.
            if (locale == null)
            {
                numCopiesPrompt = "Number of copies:";
            }
            else
            {
                numCopiesPrompt = ResourceAdministrator.getLocalizedString("copies.numcopies");
            }
            numCopiesLabel = new JLabel(numCopiesPrompt);
            copies.add(numCopiesLabel);
            copies.add(getCopiesSpinner());
            numCopiesLabel.setLabelFor(((javax.swing.JSpinner.DefaultEditor) getCopiesSpinner().getEditor()).getTextField());

            return copies;
        }


        private void buildLayout(Locale locale, String title, boolean addCollateActionListener)
        {
            setLayout(new ColLayout(1, 0, 2));
            setBorder(BorderFactory.createTitledBorder(title));
            add(createCopiesPanel(locale));
            add(createCollateCheckBox(locale, addCollateActionListener));
            if (addCollateActionListener)
            {
                add(createCollateIconLabel());
            }
        }
    }


    /**
     * Icons are loaded only when the action listener will use them; otherwise both stay null.
     */
    private CopySpecificationPanel(String title, boolean loadCollateIcons)
    {
        super(title);
        if (loadCollateIcons)
        {
            collateOnIcon = ResourceAdministrator.getPrintIconResource("collateOn.gif");
            collateOffIcon = ResourceAdministrator.getPrintIconResource("collateOff.gif");
        }
        else
        {
            collateOnIcon = null;
            collateOffIcon = null;
        }
    }


    public void initializePrintOptions(PrintInfoHolder printInfoHolder)
    {
        PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
        JLabel collateIcon = getCollateIconLabel();
        int numCopies = getCopies(attrSet);
        boolean copiesCollated = isCollated(attrSet);

        // The spinner already starts at 1, so only other counts are set. Setting, say, 3 fires the
        // change listener and enables the Collate box.
        if (numCopies != 1)
        {
            getCopiesSpinner().setValue(new Integer(numCopies));
        }
        getCollateCheckBox().setSelected(copiesCollated);
        if (collateIcon != null)
        {
            // The icon label exists only when the layout was built with addCollateActionListener
            // true.
            collateIcon.setIcon(copiesCollated ? collateOnIcon : collateOffIcon);
        }
    }


    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
    {
        PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
        SheetCollate currentCollate = null;
        SheetCollate newCollate = null;
        int newCopies = ((Integer) getCopiesSpinner().getValue()).intValue();
        // Example: with no Copies in the set, getCopies returns 1. A spinner at 1 then adds
        // nothing, while a spinner at 3 adds Copies(3).
        if (newCopies != getCopies(attrSet))
        {
            attrSet.add(new Copies(newCopies));
        }
        newCollate = getCollateCheckBox().isSelected() ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED;
        // A missing SheetCollate counts as UNCOLLATED, so an unchecked box with no attribute in
        // the set adds nothing. The two constants are compared by identity.
        currentCollate = isCollated(attrSet) ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED;
        if (newCollate != currentCollate)
        {
            attrSet.add(newCollate);
        }
        return true;
    }


    protected JCheckBox createCollateCheckBox(Locale locale, boolean addCollateActionListener)
    {
        if (locale == null)
        {
            collateCheckBox = new JCheckBox("Collate");
        }
        else
        {
            collateCheckBox = new JCheckBox(ResourceAdministrator.getLocalizedString("copies.collate"));
        }
        // Starts disabled because the spinner starts at one copy; the spinner's change listener
        // turns it on.
        collateCheckBox.setEnabled(false);
        if (addCollateActionListener)
        {
            collateCheckBox.addActionListener(new CollateActionListener());
        }
        return collateCheckBox;
    }


    protected JSpinner getCopiesSpinner()
    {
        if (copiesSpinner == null)
        {
            // Created lazily on the first call, starting at 1 with a range of 1 to 99 in steps of
            // 1. Later calls return the same spinner with its single change listener.
            copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 99, 1));
            copiesSpinner.setPreferredSize(new Dimension(50, 25));
            copiesSpinner.addChangeListener(new CopiesSpinnerChangeListener());
        }
        return copiesSpinner;
    }


    protected JLabel createCollateIconLabel()
    {
        // Each call replaces the stored label, which both the action listener and
        // initializePrintOptions read.
        collateIconLabel = new JLabel();
        return collateIconLabel;
    }


    private JCheckBox getCollateCheckBox()
    {
        return collateCheckBox;
    }


    private JLabel getCollateIconLabel()
    {
        return collateIconLabel;
    }


    private int getCopies(PrintRequestAttributeSet attrSet)
    {
        int currentCopies = 1;
        // Returns 1 when the set holds no Copies attribute. The Class object is looked up once and
        // cached in a static field.
        Copies copies = (Copies) attrSet.get(copiesClass == null ? (copiesClass = classForName("javax.print.attribute.standard.Copies")) : copiesClass);
        if (copies != null)
        {
            currentCopies = copies.getValue();
        }
        return currentCopies;
    }


    private boolean isCollated(PrintRequestAttributeSet attrSet)
    {
        SheetCollate collate = null;
        boolean collated = false;
        collate = (SheetCollate) attrSet.get(sheetCollateClass == null ? (sheetCollateClass = classForName("javax.print.attribute.standard.SheetCollate")) : sheetCollateClass);
        if (collate != null)
        {
            // Returns false when the set holds no SheetCollate attribute.
            collated = collate == SheetCollate.COLLATED;
        }
        return collated;
    }

    private final Icon collateOnIcon;
    private final Icon collateOffIcon;
    private JSpinner copiesSpinner = null;
    private JCheckBox collateCheckBox = null;
    private JLabel collateIconLabel = null;
    static Class copiesClass;
    static Class sheetCollateClass;

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A class that cannot be found is rethrown as an error that carries the
            // ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
