package jpdf.gui.controller;

import java.awt.GridLayout;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Sides;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.component.IconComponentPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.RowLayout;

/**
 * <code>SidesSpecificationPanel</code> is a concrete implementation 
 * of the <code>AbstractRadioButtonPanel</code> that allows 
 * the user to choose to print on one or both sides of a sheet.
 * The panel includes an icon for each alternative.
 * <p>
 * <code>SidesSpecificationPanel</code> may manage a <code>Sides</code> attribute. 
 */

public class SidesSpecificationPanel extends AbstractRadioButtonPanel implements PrintServiceSelectionObserver {
    /**
     * Created by createIconPanel during construction. selectedPrintService uses it to enable and
     * disable alternatives by index.
     */
    IconComponentPanel iconPanel = null;
    
    // ******************************
    //  Constructors  
    // ******************************
    
    /**
     * Build a <code>SidesSpecificationPanel</code> with the default title and
     * components oriented as specified.
     *
     * @param dim the icon size - if not positive, default sizes are used
     * @param lineBreaks if the buttons should be stacked vertically
     */
    
    public SidesSpecificationPanel (int dim, boolean lineBreaks) {
        this(null, "Sides", dim, lineBreaks);
    }
    /**
     * Build a <code>SidesSpecificationPanel</code> using the specified title.
     *
     * @param title text to display in the border
     * @param dim the icon size - if not positive, default sizes are used
     * @param lineBreaks if the buttons should be stacked vertically
     */
    
    public SidesSpecificationPanel (String title, int dim, boolean lineBreaks) {
        this(null, title, dim, lineBreaks);
    }
    /**
     * Build a <code>SidesSpecificationPanel</code> with localized texts.
     *
     * @param locale the <code>Locale</code>; if not <code>null</code>, localized button texts are used
     * @param dim the icon size - if not positive, default sizes are used
     * @param lineBreaks if the buttons should be stacked vertically
     */
    
    public SidesSpecificationPanel (Locale locale, int dim, boolean lineBreaks) {
        this(locale, ResourceAdministrator.getLocalizedString("sides.title"), dim, lineBreaks);
    }
    /**
     * Build a <code>SidesSpecificationPanel</code> using the specified title.
     *
     * @param locale the <code>Locale</code>; if not <code>null</code>, localized button texts are used
     * @param title text to display in the border
     * @param dim the icon size - if not positive, default sizes are used
     * @param lineBreaks if the buttons should be stacked vertically
     */
    
    public SidesSpecificationPanel (Locale locale, String title, int dim, boolean lineBreaks) {
        super(title);
        // Button order is fixed at 0 one-sided, 1 tumble, 2 duplex. The icon arrays and every
        // index check in this class depend on it.
        initializeBorderLayoutContents(createIconPanel(locale, dim, lineBreaks), title);
    }
    
    // ******************************
    //  Methods required by superclass
    // ******************************
    
    /**
     * <code>SidesSpecificationPanel</code> updates its state using the information from the current <strong>PrintInfoHolder</strong>.
     */
    
    public void initializePrintOptions(PrintInfoHolder holder) {
        
        PrintRequestAttributeSet attrBook = holder.getAttributeSet();
        Sides lm = null;
        JRadioButton[] buttons = null;
        
        Class c = Sides.class;
        // With no Sides attribute in the set, the selected service's default is shown instead. A
        // null default leaves the current selection.
        if ((lm = (Sides)attrBook.get(c)) == null) {
            // Use the default attribute value of the selected print service
            lm = (Sides)holder.getSelectedPrintService().getDefaultAttributeValue(c);
        }
        if (lm != null) {
            buttons = getButtonList();
            // Identity comparison works because Sides values are shared constants. Any other value
            // leaves the selection unchanged.
            if (lm == Sides.ONE_SIDED)  buttons[0].setSelected(true);
            else if (lm == Sides.TUMBLE)  buttons[1].setSelected(true);
            else if (lm == Sides.DUPLEX)  buttons[2].setSelected(true);
        }
        // Register with the print service selector
        holder.getPrintServiceSetter().addSelectionObserver(this);
        
    }
    /**
     * Update the panel to display the values supported by the newly configured 
     * <code>PrintService</code>.  If the previous selection is no longer allowed,
     * select the first alternative.
     */
    
    public void selectedPrintService (PrintInfoHolder info) {
        
        IconComponentPanel panel = getIconPanel();
        DocFlavor flavor = info.getDocFlavor();
        PrintService service = null;
        Sides[] values = null;
        Class c = Sides.class;
        AttributeSet as = null;
        JRadioButton[] buttons = getButtonList();
        
        service = info.getSelectedPrintService();
        // Disables everything first, so only values the service reports end up enabled. A service
        // with no Sides support leaves all three disabled.
        for (int i = 0; i < buttons.length; i++) {
            panel.setEnabled(i, false);
        } 
        values = (Sides[])service.getSupportedAttributeValues(c, flavor, as);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == Sides.ONE_SIDED)  {
                    panel.setEnabled(0, true);
                }
                else if (values[i] == Sides.TUMBLE)  {
                    panel.setEnabled(1, true);
                }
                else if (values[i] == Sides.DUPLEX)  {
                    panel.setEnabled(2, true);
                }
            }
        }
        int index = getSelectedButtonIndex();
        // If the selected button is no longer enabled, select the first button when it is enabled.  
        if (index >= 0 && !buttons[index].isEnabled() && buttons[0].isEnabled()) {
            buttons[0].setSelected(true);
        }
    }

    /**
     * Sets the <code>Sides</code> attribute in the 
     * <code>PrintInfoHolder</code> to the selected state, or removes it
     * if the selected button is disabled.
     */
    
    public boolean updatePrintOptions(PrintInfoHolder panel) {
        
        PrintRequestAttributeSet attrBook = panel.getAttributeSet();
        Sides toPrint = null;
        AttributeSet as = null;
        Class c = Sides.class;
        
        int index = getSelectedButtonIndex();
        // A disabled selection removes Sides entirely, so no value the service does not support is
        // requested.
        if ( !getButtonList()[index].isEnabled()) {
            attrBook.remove(c);
        }
        else {
            if (index == 0)  toPrint = Sides.ONE_SIDED;
            else if (index == 1)  toPrint = Sides.TUMBLE;
            else  toPrint = Sides.DUPLEX;
            // A missing attribute compares as unequal, so the chosen value is added. An equal
            // value already present is left alone.
            if ( !toPrint.equals((Sides)attrBook.get(c))) {
                attrBook.add(toPrint);
            }
        }
        return true;
    }
    
    // ******************************
    //  Instance Methods  
    // ******************************
    
    /**
     * Creates the <code>IconComponentPanel</code> required for this panel using the specified <code>Locale</code>. 
     *
     * @param locale the <code>Locale</code>; if not <code>null</code>, localized button texts are used
     * @param dim the icon size - if not positive, default sizes are used
     * @param lineBreaks if the buttons should be stacked vertically
     */
    
    private IconComponentPanel createIconPanel (Locale locale, int dim, boolean lineBreaks) {
        JRadioButton[] buttons = createButtons(locale);
        Icon[] normalIcons = null, disabledIcons = null;
        
        normalIcons = createIcons();
        disabledIcons = createDisabledIcons();
        if (lineBreaks) {
            GridLayout fl = new GridLayout(buttons.length, 1, 0, 0);
            // The vertical layout uses one size for all icons, defaulting to 32 when dim is not
            // positive.
            dim = (dim <= 0) ? 32 : dim;
            iconPanel = new IconComponentPanel(fl, normalIcons, disabledIcons, buttons, dim, 32);
        }
        else {
            RowLayout fl = new RowLayout(2, 7);
            if (dim > 0) {
                iconPanel = new IconComponentPanel(fl, normalIcons, disabledIcons, buttons, dim, 32);
                
            }
            else {
                // Without a positive dim, the horizontal layout uses a size per button: 24 for
                // one-sided and tumble, 32 for duplex.
                int [] dims = {24, 24, 32};
                
                iconPanel = new IconComponentPanel(fl, normalIcons, disabledIcons, buttons, 2, dims, 32);
            }
            
        }
        // Must be stored before getButtonList is used by the option and service methods.
        setButtonList(buttons);
        return iconPanel;
    }
    
    private Icon[] createIcons () {
        // Index order must match createButtons: one-sided, tumble, duplex.
        Icon[] icons = new Icon[3];
        
        icons[0] = ResourceAdministrator.getPrintIconResource("sidesOneside.gif");
        icons[1] = ResourceAdministrator.getPrintIconResource("sidesTumble.gif");
        icons[2] = ResourceAdministrator.getPrintIconResource("sidesDuplex.gif");
        return icons;
    }
    
    private Icon[] createDisabledIcons () {
        // Same order as createIcons, so each disabled icon pairs with its normal one.
        Icon[] icons = new Icon[3];
        
        icons[0] = ResourceAdministrator.getPrintIconResource("sidesOneside-disabled.gif");
        icons[1] = ResourceAdministrator.getPrintIconResource("sidesTumble-disabled.gif");
        icons[2] = ResourceAdministrator.getPrintIconResource("sidesDuplex-disabled.gif");
        return icons;
    }
    
    private JRadioButton[] createButtons (Locale locale) {
        JRadioButton[] buttons = new JRadioButton[3];
        ButtonGroup group = getButtonGroup();
        String text = null;
        
        // A null locale gives fixed English labels. Any other locale uses the resource keys.
        if (locale == null) {
            buttons[0] = new JRadioButton( "One Sided");
            buttons[1] = new JRadioButton("Tumble");
            buttons[2] = new JRadioButton("Duplex");
        }
        else {
            text = ResourceAdministrator.getLocalizedString("sides.oneside");
            buttons[0] = new JRadioButton(text);
            text = ResourceAdministrator.getLocalizedString("sides.tumble");
            buttons[1] = new JRadioButton(text);
            text = ResourceAdministrator.getLocalizedString("sides.duplex");
            buttons[2] = new JRadioButton(text);
        }
        for (int i = 0; i < buttons.length; i++) {
            group.add(buttons[i]);
            // All buttons start disabled until selectedPrintService enables the ones the service
            // supports.
            buttons[i].setEnabled(false);
        }
        // One-sided is selected from the start, so the group has a selection before any attribute
        // is read.
        buttons[0].setSelected(true);
        return buttons;
    }
    
    private IconComponentPanel getIconPanel () {
        return iconPanel;
    }
    
}
