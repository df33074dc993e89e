/*
 * Shows page orientation as a group of radio buttons and keeps the OrientationRequested attribute
 * of a PrintRequestAttributeSet in step with the chosen button. The constructors build two buttons
 * (Portrait, Landscape) or four (adding the two reverse ones), each next to an icon, and Portrait
 * starts out selected. initializePrintOptions takes the orientation from the request set, or else
 * from the service default, selects the matching button and then registers the panel as a print
 * service observer. selectedPrintService then enables only the buttons the service supports, and
 * each button action runs updatePrintOptions, which writes the orientation back and refreshes the
 * printable area. The static useReverseForLandscape flag is shared by all instances and lets the
 * single Landscape button of a two-button panel stand for REVERSE_LANDSCAPE.
 */
package jpdf.gui.controller;

import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

/**
 * A class that manages orientation print options.
 */
@SuppressWarnings("serial")
public class PageOrientationPanel
        extends AbstractRadioButtonPanel
        implements PrintServiceSelectionObserver {

    /**
     * Shared by every instance and read only when the panel has two buttons; when true, the
     * Landscape button is enabled by REVERSE_LANDSCAPE support instead of LANDSCAPE support, is
     * selected for REVERSE_LANDSCAPE, and writes REVERSE_LANDSCAPE.
     */
    private static boolean useReverseForLandscape = false;
    /**
     * Stored by initializePrintOptions and read by the button listener, so initializePrintOptions
     * must run before any button action, or updatePrintOptions receives null.
     */
    private PrintInfoHolder printInfoHolder = null;


    /**
     * Creates the panel with English labels.
     *
     * @param includeReverse TRUE, if OrientationRequested.REVERSE_PORTRAIT and
     * OrientationRequested.REVERSE_LANDSCAPE should be supported.
     * @param horizontalGap The horizontal gap between the icons.
     */
    public PageOrientationPanel(boolean includeReverse, int horizontalGap) {
        // A null locale makes createRadioButtons use the built-in English button labels.
        this(null, "Orientation", includeReverse, horizontalGap);
    }

    /**
     * Sets the language dependent text labels.
     *
     * @param locale The locale to be used.
     *
     * @param includeReverse TRUE, if OrientationRequested.REVERSE_PORTRAIT and
     * OrientationRequested.REVERSE_LANDSCAPE should be supported.
     * @param horizontalGap The horizontal gap between the icons.
     */
    public PageOrientationPanel(Locale locale, boolean includeReverse, int horizontalGap) {
        // The locale only decides between the built-in labels and resource-bundle labels, because
        // createRadioButtons checks it for null and never passes it on to ResourceAdministrator.
        this(locale, ResourceAdministrator.getLocalizedString("orientation.title"),
             includeReverse, horizontalGap);
    }

    /**
     * Creates the panel with English labels.
     *
     * @param title The panel's title.
     * @param includeReverse TRUE, if OrientationRequested.REVERSE_PORTRAIT and
     * OrientationRequested.REVERSE_LANDSCAPE should be supported.
     * @param horizontalGap The horizontal gap between the icons.
     */
    public PageOrientationPanel(String title, boolean includeReverse, int horizontalGap) {
        this(null, title, includeReverse, horizontalGap);
    }

    /**
     * Sets everything.
     *
     * @param locale The locale to be used.
     * @param title The panel's title.
     * @param includeReverse TRUE, if OrientationRequested.REVERSE_PORTRAIT and
     * OrientationRequested.REVERSE_LANDSCAPE should be supported.
     * @param horizontalGap The horizontal gap between the icons.
     */
    public PageOrientationPanel(Locale locale, String title,
                                boolean includeReverse, int horizontalGap) {
        // Passes a null layout manager, so createButtonPanel uses a one-column GridLayout, and the
        // title is always shown.
        super(title);
        JPanel panel = createButtonPanel(locale, includeReverse, horizontalGap, null);
        initializeBorderLayoutContents(panel, title);
    }

    /**
     * Creates the panel with a given layout manager.
     *
     * @param locale The locale to be used.
     * @param title The panel's title.
     * @param includeReverse TRUE, if OrientationRequested.REVERSE_PORTRAIT and
     * OrientationRequested.REVERSE_LANDSCAPE should be supported.
     * @param horizontalGap The horizontal gap between the icons.
     * @param includeTitle TRUE, if the title should be used for the contents.
     * @param layoutManager The layout manager to use for the JPanel container
     * of the radio buttons.
     */
    public PageOrientationPanel(Locale locale, String title,
                                boolean includeReverse, int horizontalGap,
                                boolean includeTitle, LayoutManager layoutManager) {
        super(title);
        JPanel panel = createButtonPanel(locale, includeReverse, horizontalGap, layoutManager);
        // With includeTitle false, null reaches initializeBorderLayoutContents in place of the
        // title.
        initializeBorderLayoutContents(panel, (includeTitle ? title : null));
    }


    /**
     * Initializes the print options.  The panel listens to print service
     * changes afterwards.
     *
     * @param printInfoHolder An object for holding information about the print
     * service and the chosen print attributes.
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {

        // The set belongs to the holder and is changed in place, so other panels sharing the
        // holder see the default orientation added here.
        PrintRequestAttributeSet pras = printInfoHolder.getAttributeSet();
        OrientationRequested orientation = null;
        PrintService printService = printInfoHolder.getSelectedPrintService();
        boolean hasReverse = (getButtonList().length > 2) ? true : false;

        // Remember the holder for the selection listener:
        setPrintInfoHolder(printInfoHolder);

        // The Class key is loaded once on first use and cached in the static field, which the
        // other lookups in this class share.
        orientation =
                (OrientationRequested) pras.get((orientationRequestedClass == null) ?
                                                (orientationRequestedClass =
                                                 loadClass("javax.print.attribute.standard.OrientationRequested")) :
                                                orientationRequestedClass);
        // set default orientation:
        if (orientation == null) {
            // With no orientation in the request, the service default is copied into the set so
            // later readers find an explicit value; a service without a default leaves the set
            // unchanged.
            orientation =
                    (OrientationRequested) printService.getDefaultAttributeValue((orientationRequestedClass ==
                                                                                  null) ?
                                                                                 (orientationRequestedClass =
                                                                                  loadClass("javax.print.attribute.standard.OrientationRequested")) :
                                                                                 orientationRequestedClass);
            if (orientation != null)
                pras.add(orientation);
        }
        // selectRadioButton reads the set again; if neither source gave an orientation, the
        // Portrait selection from construction stays.
        if (orientation != null)
            selectRadioButton(pras);

        // Create panel's client area:
        initializeUpdatableContainer(printInfoHolder);

        // Create print region:
        initializePrintableArea(pras, printService);

        // Now this panel listens to print service changes:
        printInfoHolder.getPrintServiceSetter().addSelectionObserver(this);
    }

    /**
     * Compares by identity with the standard constants; a set with no orientation attribute yields
     * false.
     */
    public static boolean isLandscape(AttributeSet set) {
        OrientationRequested orientation =
            (OrientationRequested) set.get((orientationRequestedClass == null) ?
                    (orientationRequestedClass =
                     loadClass("javax.print.attribute.standard.OrientationRequested")) :
                    orientationRequestedClass);
        return ((orientation == OrientationRequested.LANDSCAPE) ||
                (orientation == OrientationRequested.REVERSE_LANDSCAPE));
    }

    /**
     * True only for REVERSE_PORTRAIT or REVERSE_LANDSCAPE; a missing attribute yields false.
     */
    public static boolean isReverse(AttributeSet set) {
        OrientationRequested orientation =
            (OrientationRequested) set.get((orientationRequestedClass == null) ?
                    (orientationRequestedClass =
                     loadClass("javax.print.attribute.standard.OrientationRequested")) :
                    orientationRequestedClass);
        return ((orientation == OrientationRequested.REVERSE_PORTRAIT) ||
                (orientation == OrientationRequested.REVERSE_LANDSCAPE));
    }

    public static boolean isToUseReverseForLandscape() {
        return useReverseForLandscape;
    }

    // The selected print service changed, so update this panel.
    public void selectedPrintService(PrintInfoHolder printInfoHolder) {

        // Called for each service change after registration; it changes which buttons are enabled,
        // and changes the selection only when the current choice becomes disabled.
        int supportedOrientation = 0;
        JRadioButton[] buttonList = getButtonList();
        PrintService printService = printInfoHolder.getSelectedPrintService();
        DocFlavor docFlavor = printInfoHolder.getDocFlavor();
        boolean hasReverse = (buttonList.length > 2) ? true : false;

        // Gets the selected index at the end: a negative index leaves things unchanged, while a
        // disabled selection moves to Portrait. setSelected fires no ActionEvent, so that move
        // does not update the attribute set.
        int buttonIndex = 0;

        // All buttons start disabled, so any orientation the service does not list for this flavor
        // stays disabled.
        for (int i = 0; i < buttonList.length; ++i)
            buttonList[i].setEnabled(false);

        // Prepare for supported orientations:
        OrientationRequested[] orientationList =
            (OrientationRequested[]) printService.getSupportedAttributeValues((orientationRequestedClass ==
                                                                               null) ?
                                                                              (orientationRequestedClass =
                                                                               loadClass("javax.print.attribute.standard.OrientationRequested")) :
                                                                              orientationRequestedClass,
                                                                              docFlavor, null);

        // A null result, meaning the service gives no values for this flavor, leaves every button
        // disabled.
        if (orientationList != null) {
            // Enable appropriate buttons:
            for (int i = 0; i < orientationList.length; ++i) {
                // Example with two buttons and the flag set: a service listing only LANDSCAPE
                // leaves Landscape disabled, while one listing REVERSE_LANDSCAPE enables it. With
                // four buttons each value enables its own index, 0 to 3.
                if (orientationList[i] == OrientationRequested.PORTRAIT)
                    buttonList[0].setEnabled(true);
                else if (orientationList[i] == OrientationRequested.LANDSCAPE) {
                    // Check extra options:
                    if (hasReverse || ! isToUseReverseForLandscape())
                        buttonList[1].setEnabled(true);
                } else if (orientationList[i] == OrientationRequested.REVERSE_PORTRAIT) {
                    // Check extra options:
                    if (hasReverse)
                        buttonList[2].setEnabled(true);
                } else if (orientationList[i] == OrientationRequested.REVERSE_LANDSCAPE) {
                    // Check extra options:
                    if (hasReverse)
                        buttonList[3].setEnabled(true);
                    else if (isToUseReverseForLandscape())
                        buttonList[1].setEnabled(true);

                } // end-else-if
            } // end-for
        } // end-if

        // Check if the selected orientation is supported:
        if ((buttonIndex = getSelectedButtonIndex()) >= 0)
                if (! buttonList[buttonIndex].isEnabled())
            buttonList[0].setSelected(true);

    }


    /**
     * Maps the set's orientation onto a button; setSelected fires no ActionEvent, so this never
     * loops back into updatePrintOptions.
     */
    public void selectRadioButton(PrintRequestAttributeSet pras) {
        JRadioButton[]  buttonList = getButtonList();
        boolean hasReverse = (buttonList.length > 2) ? true : false;
        OrientationRequested orientation =
            (OrientationRequested) pras.get((orientationRequestedClass == null) ?
                                            (orientationRequestedClass = loadClass("javax.print.attribute.standard.OrientationRequested")) :
                                            orientationRequestedClass);

        if (orientation == null)
            return;
        else if (orientation == OrientationRequested.PORTRAIT)
            buttonList[0].setSelected(true);
        else if (orientation == OrientationRequested.LANDSCAPE)
            buttonList[1].setSelected(true);
        else if (orientation == OrientationRequested.REVERSE_PORTRAIT) {
            // On a two-button panel REVERSE_PORTRAIT has no button, so the previous selection is
            // kept.
            if (hasReverse)
                buttonList[2].setSelected(true);
        } else if (orientation == OrientationRequested.REVERSE_LANDSCAPE) {
            // On a two-button panel REVERSE_LANDSCAPE selects Landscape only when the shared flag
            // is set; otherwise the current selection stays.
            if (hasReverse)
                buttonList[3].setSelected(true);
            else if (isToUseReverseForLandscape())
                buttonList[1].setSelected(true);

        } // end-else-if
    }

    /**
     * Changes behaviour for all panels, but enabled states are only worked out again on the next
     * selectedPrintService call.
     */
    public static void setToUseReverseForLandscape(boolean useReverse) {
        useReverseForLandscape = useReverse;
    }

    /**
     * Does nothing when the selected button is disabled, yet still returns true in both cases.
     */
    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {

        PrintRequestAttributeSet pras = printInfoHolder.getAttributeSet();
        OrientationRequested orientation = null;
        AbstractPrintOptionsControllerPanel.MarginValuesHolder marginValuesHolder = null;
        int selectedButton = getSelectedButtonIndex();
        boolean hasReverse = (getButtonList().length > 2) ? true : false;

        if ((getButtonList())[selectedButton].isEnabled()) {

            // Margins are taken from the set before the orientation is replaced, then handed to
            // updatePrintableArea after the change.
            marginValuesHolder = computeMarginValues(pras, null);

            // Index order matches createRadioButtons: 0 Portrait, 1 Landscape, 2 Reverse Portrait,
            // 3 Reverse Landscape. Index 1 gives REVERSE_LANDSCAPE only on a two-button panel with
            // the flag set, and any index above 2 also gives REVERSE_LANDSCAPE.
            if (selectedButton == 0)
                orientation = OrientationRequested.PORTRAIT;
            else if (selectedButton == 1) {
                if (hasReverse || ! isToUseReverseForLandscape())
                    orientation = OrientationRequested.LANDSCAPE;
                else
                    orientation = OrientationRequested.REVERSE_LANDSCAPE;
            } else if (selectedButton == 2)
                orientation = OrientationRequested.REVERSE_PORTRAIT;
            else
                orientation = OrientationRequested.REVERSE_LANDSCAPE;

            // add replaces any value of the same category; equals(null) is false, so a set with no
            // orientation gets one added.
            if (! orientation.equals((OrientationRequested) pras.get((orientationRequestedClass == null) ?
                                                                     (orientationRequestedClass =
                                                                      loadClass("javax.print.attribute.standard.OrientationRequested")) :
                                                                     orientationRequestedClass)))
                pras.add(orientation);

            // Update the printable area:
            updatePrintableArea(printInfoHolder, marginValuesHolder, true, true);

        } // end-if (radio button enabled)

        return true;
    }






    // ##################
    // # Internal stuff #
    // ##################


    protected PrintInfoHolder getPrintInfoHolder() {
        return printInfoHolder;
    }

    /**
     * Builds the buttons, places them with their icons, and only then records them with
     * setButtonList, which the other methods read.
     */
    private JPanel createButtonPanel(Locale locale, boolean includeReverse,
                                     int horizontalGap, LayoutManager layoutManager) {

        JRadioButton[] radioButtons = createRadioButtons(locale, includeReverse);
        Icon[] icons = null;

        // The default layout is one column with one row per button: a 2x1 or 4x1 grid.
        if (layoutManager == null)
            layoutManager = new GridLayout(radioButtons.length, 1, 0, 0);

        JPanel panel = new JPanel(layoutManager);

        icons = createOrientationIcons(includeReverse);
        addIconPanels(panel, icons, radioButtons, horizontalGap, 28);

        setButtonList(radioButtons);
        return panel;
    }

    private Icon[] createOrientationIcons(boolean includeReverse) {

        // Icon order must match the button order, so each icon sits next to its own button.
        Icon[] icons = new Icon[(includeReverse) ? 4 : 2];

        icons[0] = ResourceAdministrator.getPrintIconResource("orientPortrait.gif");
        icons[1] = ResourceAdministrator.getPrintIconResource("orientLandscape.gif");

        if (includeReverse) {
            icons[2] = ResourceAdministrator.getPrintIconResource("orientRevPortrait.gif");
            icons[3] = ResourceAdministrator.getPrintIconResource("orientRevLandscape.gif");
        }
        return icons;
    }

    private JRadioButton[] createRadioButtons(Locale locale, boolean includeReverse) {

        String buttonText = null;
        JRadioButton radioButtons[] =
            new JRadioButton[(includeReverse) ? 4 : 2];

        // One listener serves all buttons, and the shared ButtonGroup keeps a single button
        // selected.
        OrientationSelectionActionListener listener = new OrientationSelectionActionListener();
        ButtonGroup radioButtonGroup = getButtonGroup();

        // A non-null locale switches to resource-bundle labels, using the same keys for every
        // locale.
        if (locale == null) {
            radioButtons[0] = new JRadioButton("Portrait");
            radioButtons[1] = new JRadioButton("Landscape");
            if (includeReverse) {
                radioButtons[2] = new JRadioButton("Reverse Portrait");
                radioButtons[3] = new JRadioButton("Reverse Landscape");
            }
        } else {
            buttonText = ResourceAdministrator.getLocalizedString("orientation.portrait");
            radioButtons[0] = new JRadioButton(buttonText);
            buttonText = ResourceAdministrator.getLocalizedString("orientation.landscape");
            radioButtons[1] = new JRadioButton(buttonText);
            if (includeReverse) {
                buttonText = ResourceAdministrator.getLocalizedString("orientation.revportrait");
                radioButtons[2] = new JRadioButton(buttonText);
                buttonText = ResourceAdministrator.getLocalizedString("orientation.revlandscape");
                radioButtons[3] = new JRadioButton(buttonText);
            }
        }

        for (int i = 0; i < radioButtons.length; ++i) {
            radioButtons[i].addActionListener(listener);
            // Add the button to the radioButtonGroup:
            radioButtonGroup.add(radioButtons[i]);
        }

        // Portrait is preselected so a selected index exists before any attribute is applied.
        radioButtons[0].setSelected(true);
        return radioButtons;
    }


    private void setPrintInfoHolder(PrintInfoHolder printInfoHolder) {
        this.printInfoHolder = printInfoHolder;
    }

    /**
     * Filled on first use by whichever lookup runs first, and shared by the static and instance
     * methods.
     */
    static Class orientationRequestedClass = null;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original as its cause, so the lookups can call it inside expressions.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            NoClassDefFoundError  ncdfe = new NoClassDefFoundError();
            ncdfe.initCause(cnfe);
            throw ncdfe;
        }
    }


    // The class listening to selection events:
    private class OrientationSelectionActionListener implements ActionListener {

        /**
         * Every button action writes the current choice into the holder stored by
         * initializePrintOptions.
         */
        public void actionPerformed(ActionEvent ae) {
            updatePrintOptions(getPrintInfoHolder());
        }
    }

} // end-PageOrientationPanel
