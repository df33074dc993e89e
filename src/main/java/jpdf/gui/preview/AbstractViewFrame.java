package jpdf.gui.preview;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.utility.WindowUtility;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.ComponentVisitor;

/**
 * <p>The AbstractViewFrame class serves as a parent for *ViewFrame classes,
 * offering a central place for common activities.</p>
 */
public abstract class AbstractViewFrame extends JFrame
        implements ViewWindow, WaitCursorable {

    /* Size of the last window display */
    private static Dimension defaultDisplaySize = null;

    /* Location of the last window display */
    private static Point defaultDisplayLocation = null;

    /* Whether to restore the size and location of the last window display */
    private static boolean toUsePreviousSizeLocation = false;

    /* Hold printing information */
    protected final PrintInfoHolder INFO_HOLDER;

    /* Locale chosen at window creation */
    protected final Locale FRAME_LOCALE;

    /* Reference to print button, so that its tool tip text can be modified later */
    private ToolbarButton printButton = null;

    /* Factory building the print and page setup dialogs of this window. */
    private AbstractSetupPrintDialogFactory dialogFactory =
            new SetupPrintDialogFactory();

    /* Specifies whether or not print dialogs created are expected
     * to update the default print service in the event that the print
     * button from this instance is pressed. */
    private boolean savingPrintDefaults = true;

    /* Flag set through setSavedStateFlag(boolean). */
    private boolean savedStateFlag = true;


    /** Creates an "abstract" window for viewing a graphical representation
     * of a page collection.
     * @param title title of window
     * @param locale the Locale selected for this window
     * @param viewControlPanel panel providing controls for navigating the
     *          pages of the view
     * @param initialAttributeSet initial print attributes to assigned this window
     * @param printService print service chosen for this window
     * @param flavor supported DocFlavor for this window */
    public AbstractViewFrame(
            String title, Locale locale, AbstractViewControlPanel viewControlPanel,
            PrintRequestAttributeSet initialAttributeSet,
            PrintService printService, DocFlavor flavor) {
        // The title must be passed to the JFrame constructor; nothing else may run before super().
        super(title);
        FRAME_LOCALE = locale;
        // This runs before INFO_HOLDER is assigned, so the window setup must not touch print info.
        // It adds the control panel that getViewControlPanel() later reads.
        initializeWindow(viewControlPanel);
        // The holder is built from the constructor arguments, so no static setting from earlier
        // windows carries into it.
        INFO_HOLDER = ViewWindowAdministrator.createPrintInfoHolder(
                initialAttributeSet, printService, flavor);

        // The panel gets the holder only after it exists; before this the panel has no print
        // settings.
        viewControlPanel.initializePrintOptions(INFO_HOLDER);
    }

    /** Displays a print dialog that permits setting up print-related attributes
     * for this frame */
    public void displayPageSetupDialog() {
        AbstractPrintDialog pageSetupDialog = null;
        // The wait cursor covers only building the dialog. It is reset before show(), so it is not
        // shown while the dialog is up.
        setWaitCursor();
        pageSetupDialog = preparePageSetupDialog();
        setDefaultCursor();
        pageSetupDialog.show();
        // Display and print service are updated only when the action button was pressed; any other
        // way of leaving the dialog changes nothing here.
        if (pageSetupDialog.isActionButtonPressed()) {
            handlePageSetupActionButtonPress(pageSetupDialog);
        }
    }

    /** Obtains the point describing the default display location
     * @return the default location point (may be <code>null</code>) */
    public static Point getDefaultDisplayLocation() {
        return defaultDisplayLocation;
    }

    /** Obtains the dimension describing the default display size
     * @return the default size (may be <code>null</code>) */
    public static Dimension getDefaultDisplaySize() {
        return defaultDisplaySize;
    }

    /** Obtains the dialog factory instance used to build print dialog instances.
     * @return dialog factory used internally */
    public AbstractSetupPrintDialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#getLastPreviewException() */
    public Throwable getLastPreviewException() {
        return getViewControlPanel().getLastPreviewException();
    }

    /** Obtains the helper data object holding printing information.
     * @return instance of helper data object managing printing information */
    public PrintInfoHolder getPrintInfoHolder() {
        return INFO_HOLDER;
    }

    /** Obtains the content panel managing
     * @return the content panel contained */
    public AbstractViewControlPanel getViewControlPanel() {
        // This relies on the control panel being the first component of the content pane, added in
        // initializeWindow. Adding anything before it breaks this cast.
        return (AbstractViewControlPanel) getContentPane().getComponent(0);
    }

    /** Obtains whether printing service settings should be retained for
     * the next print operation. The default is <code>true</code> (save the settings).
     * @return whether to update the default print service to the selected
     *          print service in this window. */
    public boolean isSavingPrintDefaults() {
        return savingPrintDefaults;
    }

    /** Checks for whether this class has been set to attempt restoring
     * window size for the next invocation.
     * @return whether or not to use the previous window size */
    public static boolean isToUsePreviousSizeLocation() {
        return toUsePreviousSizeLocation;
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#maximize() */
    public void maximize() {
        setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#navigateToNext() */
    public void navigateToNext() {
        getViewControlPanel().navigateToNext();
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#navigateToPrevious() */
    public void navigateToPrevious() {
        getViewControlPanel().navigateToPrevious();
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#performPrintAction() */
    public void performPrintAction() {
        AbstractPrintDialog printDialog = null;
        PrintService printService = INFO_HOLDER.getSelectedPrintService();
        Locale locale = Locale.getDefault();
        boolean cancelled = false;
        // This is read before the dialog opens, so changing savingPrintDefaults while it is shown
        // does not affect this print job.
        boolean toUpdateDefaultService = isSavingPrintDefaults();
        // This is overwritten once the factory has been asked. A null dialog means printing goes
        // ahead with the stored service and no prompt.
        boolean dialogCreated = true;

        setWaitCursor();
        printDialog = getDialogFactory().buildPrintDialog(
                this, locale, INFO_HOLDER.getAttributeSet(),
                printService, INFO_HOLDER.getDocFlavor());
        dialogCreated = printDialog != null;
        setDefaultCursor();

        if (dialogCreated) {
            printDialog.setToUpdateDefaultPrintService(toUpdateDefaultService);
            printDialog.addPreviewNavigationActions();
            printDialog.show();

            // This is only set when a dialog was shown; with no dialog, cancelled stays false and
            // printing proceeds.
            cancelled = !printDialog.isActionButtonPressed();
        }

        if (!cancelled) {
            if (dialogCreated) {
                printService = printDialog.getSelectedPrintService();
                handlePrintServiceSelection(printService);
            }
            // The service is written in both paths. Without a dialog this writes back the service
            // read at the start.
            INFO_HOLDER.setSelectedPrintService(printService);

            printDisplayedMaterial(toUpdateDefaultService);
        }
    }

    /** Sets the cursor back to the default arrow icon. */
    public void setDefaultCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // The glass pane is shown by setWaitCursor and hidden here, so calls to the two must stay
        // paired.
        getGlassPane().setVisible(false);
    }

    /** Sets the default point object describing the desired display location. To signify that no
     * such location is to be set, <code>null</code> may be passed.
     * @param location the newly-default location point (may be <code>null</code>) */
    public static void setDefaultDisplayLocation(Point location) {
        defaultDisplayLocation = location;
    }

    /** Sets the default point coordinates describing the desired display location.
     * @param x new x-coordinate for display
     * @param y new y-coordinate for display */
    public static void setDefaultDisplayLocation(int x, int y) {
        defaultDisplayLocation = new Point(x, y);
    }

    /** Sets the default dimension object holding the desired display size. To signify that no
     * such size is to be set, <code>null</code> may be passed.
     * @param size the newly-default display size (may be <code>null</code>) */
    public static void setDefaultDisplaySize(Dimension size) {
        defaultDisplaySize = size;
    }

    /** Sets the default dimension dimensions describing the desired display size.
     * @param width width for display
     * @param height height for display */
    public static void setDefaultDisplaySize(int width, int height) {
        defaultDisplaySize = new Dimension(width, height);
    }

    /** Sets the AbstractSetupPrintDialogFactory instance to use for building dialog instances. */
    public void setDialogFactory(AbstractSetupPrintDialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
        // The tool tip depends on the factory through isPrintDialogBuilt(), so it is rebuilt
        // whenever the factory changes. FRAME_LOCALE is used, not the toolbar's locale.
        setPrintButtonToolTipText(createPrintButtonToolTip(FRAME_LOCALE));
    }

    /** Sets the tool tip text of the print button, if the button has been created */
    public void setPrintButtonToolTipText(String text) {
        ToolbarButton button = getPrintButton();
        // The print button stays null when the toolbar was built without it; then this does
        // nothing.
        if (button != null)
            button.setToolTipText(text);
    }

    /** Sets whether print dialogs created by this window are to update the default print
     * service with the selected print service.
     * @param saveDefaults whether to save the currently selected print service. */
    public void setSavingPrintDefaults(boolean saveDefaults) {
        this.savingPrintDefaults = saveDefaults;
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#setToCloseOnPreviewException(boolean) */
    public void setToCloseOnPreviewException(boolean toClose) {
        getViewControlPanel().setToCloseWindowOnPreviewException(toClose);
    }

    /** Sets whether the size and location of the last closed window are to be reused.
     * @param use whether to reuse the previous size and location */
    public static void setToUsePreviousSizeLocation(boolean use) {
        // Turning reuse off clears the stored size and location, so turning it on again starts
        // from the screen-based defaults.
        toUsePreviousSizeLocation = use;

        // Clear previous display size and location if not using it anymore
        if (!use) {
            setDefaultDisplaySize(null);
            setDefaultDisplayLocation(null);
        }
    }

    /** Sets the cursor to display the "wait" icon, indicating that the current operation
     * will take some time to complete. */
    public void setWaitCursor() {
        getGlassPane().setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /* (non-Javadoc)
     * @see java.awt.Window#show() */
    public void show() {
        ComponentVisitor visitor = new ComponentVisitor(20);
        visitor.visit(getViewControlPanel());

        // Add a help button if specified by architecture
        if (ViewWindowAdministrator.isToDisplayHelpButton())
            addHelpButton();

        super.show();
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.ViewWindow#sizeToFit() */
    public void sizeToFit() {
        ViewWindowAdministrator.fitWindowToContent(this, getViewControlPanel());
    }


    /* ************************************************************************************** *
     * Helper methods
     * ************************************************************************************** */

    /** Adds the help button to this frame. */
    protected void addHelpButton() {
        // The flag is false for windows whose isOverviewDisplay() returns true.
        ViewWindowAdministrator.addHelpButton(this, FRAME_LOCALE, !isOverviewDisplay());
    }

    /** Attaches a popup menu to the given panel containing buttons associated with this
     * instance. */
    protected void addToolBarPopupMenu(JPanel toolBarOperations) {
        ViewWindowAdministrator.attachPopupMenu(getViewControlPanel(), toolBarOperations);
    }

    /** Builds a toolbar operations panel containing operations common to this or any class
     * extending this class. */
    protected JPanel createToolBarOperationsPanel(Locale locale, LayoutManager layout) {
        return createToolBarOperationsPanel(locale, layout, true, true);
    }

    /** Builds a toolbar operations panel containing operations common to this or any class
     * extending this class. */
    protected JPanel createToolBarOperationsPanel(Locale locale, LayoutManager layout,
                                                  boolean addPageSetup, boolean addPrint) {
        JPanel panel = new JPanel(layout);

        // A null locale selects the builder overloads without a locale; both branches add the same
        // buttons in the same order.
        if (locale == null) {
            if (addPageSetup)
                panel.add(ViewWindowAdministrator.createPageSetupButton(this)); // Page setup
            if (addPrint)
                panel.add(createPrintButton((Locale) null));                     // Print
            panel.add(ViewWindowAdministrator.createMaximizeButton(this));      // Fit to screen
            panel.add(ViewWindowAdministrator.createSizeToFitButton(this));     // Fit to content
            panel.add(ViewWindowAdministrator.createCloseButton(this));         // Close
        } else {
            if (addPageSetup)
                panel.add(ViewWindowAdministrator.createPageSetupButton(this, locale));  // Page setup
            if (addPrint)
                panel.add(createPrintButton(locale));                                    // Print
            panel.add(ViewWindowAdministrator.createMaximizeButton(this, locale));       // Fit to screen
            panel.add(ViewWindowAdministrator.createSizeToFitButton(this, locale));      // Fit to content
            panel.add(ViewWindowAdministrator.createCloseButton(this, locale));          // Close
        }

        return panel;
    }

    /** Handles the press of the action button present in a page setup dialog, updating the
     * display and the selected print service.
     * @see #preparePageSetupDialog() */
    protected void handlePageSetupActionButtonPress(AbstractPrintDialog pageSetupDialog) {
        getViewControlPanel().updateDisplay();
        handlePrintServiceSelection(pageSetupDialog.getPrintService());
    }

    /** Handles the selection of the given print service, storing it within this
     * object's <code>PrintInfoHolder</code> if it differs from the current selection. */
    protected void handlePrintServiceSelection(PrintService printService) {
        // This compares references, not equals(), so an equal but distinct service object is still
        // stored.
        if (printService != INFO_HOLDER.getSelectedPrintService())
            INFO_HOLDER.setSelectedPrintService(printService);
    }

    /** Checks whether the concrete class of this instance displays a single page (printable)
     * or a page overview (pageable).
     * @return <code>true</code> if an overview is displayed by this window's
     *         extending class, <code>false</code> for a page view
     * @see #preparePageSetupDialog() */
    protected boolean isOverviewDisplay() {
        return false;
    }

    /** Prepares the page setup dialog built through the dialog factory set to this
     * object, adding an apply button and the preview navigation actions.
     * @see #isOverviewDisplay()  */
    protected AbstractPrintDialog preparePageSetupDialog() {
        // Unlike the toolbar, the dialog is built with the default locale, not FRAME_LOCALE.
        final AbstractPrintDialog pageSetupDialog = getDialogFactory()
                .buildPageSetupDialog(
                        this, Locale.getDefault(),
                        INFO_HOLDER.getAttributeSet(), INFO_HOLDER.getSelectedPrintService(),
                        INFO_HOLDER.getDocFlavor(), getViewControlPanel().getTargetPrintable());

        // The pageSetupDialog variable is final so this anonymous listener can capture it. Apply
        // runs the same handling as the action button.
        ActionListener applyButton =
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        handlePageSetupActionButtonPress(pageSetupDialog);
                    }
                };

        pageSetupDialog.addApplyButton(
                ResourceAdministrator.getLocalizedString("apply"), applyButton);
        pageSetupDialog.addPreviewNavigationActions();

        return pageSetupDialog;
    }

    /** Prints the displayed material.
     * @param saveToDefaultPrintService whether the selected print service is to be saved
     *          as the default print service */
    protected abstract void printDisplayedMaterial(boolean saveToDefaultPrintService);

    /** Sets the saved state flag of this window. */
    void setSavedStateFlag(boolean savingCurrentPrintSettings) {
        this.savedStateFlag = savingCurrentPrintSettings;
    }


    /* ************************************************************************************** *
     * Private helper methods
     * ************************************************************************************** */

    /** Creates and prepares a string to use as the tool tip text of the print button. */
    private String createPrintButtonToolTip(Locale locale) {
        return ViewWindowAdministrator.getPrintButtonText(
                locale, getDialogFactory().isPrintDialogBuilt(),
                INFO_HOLDER.getSelectedPrintService());
    }

    /** Creates the print button and stores a reference internally, so that its tool tip
     * text can be modified later through <code>getPrintButton</code>. */
    private ToolbarButton createPrintButton(Locale locale) {
        printButton = ViewWindowAdministrator.createPrintButton(
                this, createPrintButtonToolTip(locale));
        return printButton;
    }

    /** Obtains the reference to the print button. */
    private ToolbarButton getPrintButton() {
        return printButton;
    }

    /** Sets up the layout and size settings. This method is called from the
     * constructor. */
    private void initializeWindow(AbstractViewControlPanel viewControlPanel) {
        Dimension previousSize = getDefaultDisplaySize();
        Dimension screenSize = ComponentUtility.getScreenSize();
        Point previousLocation = getDefaultDisplayLocation();
        boolean toMaximize = false;

        // The window stays hidden until show(), which first adds the help button.
        setVisible(false);
        setResizable(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Set the previous size, or maximize if unavailable
        if (previousSize == null) {
            // With no stored size, the frame gets the screen size minus 200 in each direction,
            // then it is maximized. For a 1920x1080 screen that gives 1720x880 as the restored
            // size.
            setSize(screenSize.width - 200, screenSize.height - 200);
            toMaximize = true;
        } else {
            // Negative stored values are offsets from the screen edge: a width of -300 on a 1920
            // screen gives 1620. The stored Dimension is changed in place, so the default keeps
            // the resolved value.
            if (previousSize.width < 0)
                previousSize.width = screenSize.width + previousSize.width;
            if (previousSize.height < 0)
                previousSize.height = screenSize.height + previousSize.height;

            // Each side is at least 200, whatever was stored.
            if (previousSize.width < 200)
                previousSize.width = 200;
            if (previousSize.height < 200)
                previousSize.height = 200;

            setSize(previousSize.width, previousSize.height);
        }

        // Set the previous location, letting WindowUtility place the window if not
        if (previousLocation == null) {
            WindowUtility.setNewWindowLocation(this);
        } else {
            setLocation(previousLocation.x, previousLocation.y);
        }

        // Maximizing comes after size and location are set, so those become the bounds the window
        // returns to when it is restored.
        if (toMaximize)
            maximize();

        // Add the control panel as content
        getContentPane().add(viewControlPanel);

        // Add a listener storing size and location on close, if requested
        addWindowListener(new FrameStateListener());
    }

    /** Stores the location of this window for the next instance of this window. */
    private void storeDisplayLocation() {
        // The first store keeps the Point from getLocation(). Later stores change that same
        // object, which anyone holding the result of getDefaultDisplayLocation() will see.
        Point previousLocation = getDefaultDisplayLocation();
        if (previousLocation == null) {
            setDefaultDisplayLocation(getLocation());
        } else {
            previousLocation.x = getX();
            previousLocation.y = getY();
        }
    }

    /** Stores the size of this window for the next instance of this window. */
    private void storeDisplaySize() {
        Dimension previousSize = null;

        // A window closed while maximized clears the stored size, so the next window has no
        // previous size and is maximized again.
        if (getExtendedState() == MAXIMIZED_BOTH) {
            setDefaultDisplaySize(null);
        } else {
            previousSize = getDefaultDisplaySize();
            if (previousSize == null) {
                setDefaultDisplaySize(getSize());
            } else {
                previousSize.width = getWidth();
                previousSize.height = getHeight();
            }
        }
    }


    /* ************************************************************************************** *
     * ADTs
     * ************************************************************************************** */

    /** Responds to window events interesting to this frame, such as preparing for closing. */
    private static class FrameStateListener extends WindowAdapter {

        /**
         * The display is initialised only once the window opens, not in the constructor.
         */
        public void windowOpened(WindowEvent e) {
            ((AbstractViewFrame) e.getSource()).getViewControlPanel().initializeDisplay();
        }

        /** Stores the frame size and location for later fetching. */
        public void windowClosed(WindowEvent e) {
            // DISPOSE_ON_CLOSE makes windowClosed fire. Size and location are stored only if reuse
            // is enabled at the moment of closing.
            AbstractViewFrame frame = (AbstractViewFrame) e.getSource();
            if (isToUsePreviousSizeLocation()) {
                storeFrameSize(frame);
                storeFrameLocation(frame);
            }
        }
    }
    
    /* ************************************************************************************** *
     * Package accessible methods
     * ************************************************************************************** */
    
    /** Stores the size of the given frame. */
    static void storeFrameSize(AbstractViewFrame frame) {
        // Package access lets other preview classes record a frame's state without closing it.
        frame.storeDisplaySize();
    }
    
    static void storeFrameLocation(AbstractViewFrame frame) {
        frame.storeDisplayLocation();
    }
    
}
