package jpdf.gui.preview;

import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.dialog.StandardDialog;
import priritec.gui.utility.WindowUtility;
import priritec.gui.utility.ComponentAdjuster;
import priritec.gui.utility.ComponentUtility;

/** 
 * <code>AbstractViewDialog</code> is the superclass for windows of dialogs
 * that provide previews of documents (<code>Printable</code> objects) 
 * before their printout. Once the viewer determines that the selected view
 * is acceptable, it can use them to print the desired object.
 * To present the material, subclasses use an
 * {@link AbstractViewControlPanel AbstractViewControlPanel}.
 */
public abstract class AbstractViewDialog extends StandardDialog implements ViewWindow {
    /**
     * These defaults are shared by every dialog. The stored Point and Dimension are the objects
     * callers passed in. configureWindow, saveDisplaySize and saveDisplayLocation update them in
     * place rather than replacing them.
     */
    static private Dimension defaultDisplaySize = null;
    static private Point defaultDisplayLocation = null;
    static private boolean usePreviousSizeLocation = false;
    static private boolean closeAfterPrint = true;
    protected final PrintInfoHolder INFO_HOLDER;
    protected final Locale DIALOG_LOCALE;
    private ToolbarButton printButton;
    private AbstractSetupPrintDialogFactory dialogFactory =                                                                                                            
            new SetupPrintDialogFactory();
    private boolean savingPrintDefaults = true;
    private boolean toPrintDisplayedMaterial = true;
    private boolean closedDueToPrintRequest = false;        
    private boolean previewNavigationEnabled = true;

    /**
     *  Used only for subclasses.
     */
    public AbstractViewDialog (Frame owner, String dialogTitle, 
            Locale locale,
            AbstractViewControlPanel panel,
            PrintRequestAttributeSet reqSet,
            PrintService printService,
            DocFlavor dataFlavor) {                                                                                                                                                                          
        // A null owner is replaced for the superclass call only; configureWindow still receives
        // the original owner, which may be null, when it positions the window.
        super(owner == null ?  getActiveFrame() : owner, dialogTitle, 
                null, true, 2);
        
        // Set base parameters.
        DIALOG_LOCALE = locale;
        // This runs before INFO_HOLDER is assigned, so configureWindow must not touch the holder.
        // It also adds the panel to the content pane, which getViewControlPanel needs from here
        // on.
        configureWindow(owner, panel);                
        
        // Create print info holder.
        INFO_HOLDER = ViewWindowAdministrator.createPrintInfoHolder(reqSet, 
                printService, dataFlavor);                                                                                                                                                                       
        
        // Configure control panel.
        panel.initializePrintOptions(INFO_HOLDER);        
    } 
    
    /**
     *  Displays dialog that allows changes to page setup.
     */ 
    public void displayPageSetupDialog()
    {
        // The page setup dialog is modal, so the action check below runs only after the user has
        // closed it.
        AbstractPrintDialog dialog = null;
        
        // Prepare dialog.
        setWaitCursor();
        dialog = preparePageSetupDialog();
        setDefaultCursor();
        
        // Show dialog (will not return until modality terminates).
        dialog.show();
        
        // Perform necessary actions.
        if (dialog.isActionButtonPressed())
            handlePageSetupActionButtonPress(dialog);
    } 
    
    /**
     *  Returns point where window is located by default on its initial
     *  display if this feature is enabled.
     */ 
    static public Point getDefaultDisplayLocation ()
    {
        return defaultDisplayLocation;
    } 
    
    /**
     *  Returns size that is by default given to a display window on its
     *  initial display if this feature is enabled.
     */ 
    static public Dimension getDefaultDisplaySize ()
    {
        return defaultDisplaySize;
    } 
    
    /**
     *  Returns method factory used to create print and page setup dialogs.
     */
    public AbstractSetupPrintDialogFactory getDialogFactory() 
    {
        return dialogFactory;
    }    
        
    /**
     *  Retrieves last exception. This method exists as a convenience
     *  to allow direct access by applications.
     */
    @Override
    public Throwable getLastPreviewException ()
    {
        return getViewControlPanel().getLastPreviewException();
    }
    
    /**
     *  Returns print info holder as queried by subclasses.
     */
    public PrintInfoHolder getPrintInfoHolder ()
    {
        return INFO_HOLDER;
    } 
    
    /**
     *  Returns control panel that is used to communicate with the preview
     *  material. Retrieval is performed by using the first component added
     *  to the dialog's content pane.
     */
    @Override
    public AbstractViewControlPanel getViewControlPanel()
    {
        // The control panel must remain the first component of the content pane, because
        // configureWindow adds it there and this cast relies on that; inserting any other
        // component at index 0 breaks every method that reaches the panel.
        return (AbstractViewControlPanel) getContentPane().getComponent(0);
    } 
    
    /**
     *  Identifies whether window was closed due to print request.
     */ 
    public boolean isClosedDueToPrintRequest ()
    {
        return closedDueToPrintRequest;
    } 
    
    /**
     *  Analyzes whether print defaults will be updated.
     */ 
    public boolean isSavingPrintDefaults ()
    {
        return savingPrintDefaults;
    } 
    
    /**
     *  Indicates whether window will be closed after a print action.
     */
    static public boolean isToCloseAfterPrint () 
    {
        return closeAfterPrint;
    } 

    /**
     *  Indicates whether to print displayed material after the print 
     *  dialog was accepted.
     *  @see #setToPrintDisplayedMaterial(boolean)
     */
    public boolean isToPrintDisplayedMaterial ()
    {
        return toPrintDisplayedMaterial;
    } 
    
    /**
     *  Checks whether window uses previous size location.
     */ 
    static public boolean isToUsePreviousSizeLocation ()
    {
        return usePreviousSizeLocation;
    } 
    
    /**
     *  Maximize dialog.
     */
    public void maximize() 
    {
        // Set size to maximum.
        setSize(ComponentUtility.getScreenSize());    
        
        // Set location to top corner.
        setLocation(0,0);    
        
        // Revalidate control panel.
        ComponentUtility.revalidateComponent(getViewControlPanel());
        // The panel is revalidated first so that validate lays out the dialog using the panel's
        // new size.
        validate();
    } 
    
    /**
     *  Navigates to next page in attached view panel.
     */
    @Override    
    public void navigateToNext ()
    {
        getViewControlPanel().navigateToNext();
    } 
    
    /**
     *  Navigates to previous page in attached view panel.
     */
    @Override    
    public void navigateToPrevious ()
    {
        getViewControlPanel().navigateToPrevious();
    } 
    
    /**
     *  Performs print action.
     */ 
    public void performPrintAction ()
    {
        AbstractPrintDialog dialog = null;
        // The print dialog opens on the service last selected in the holder, which may have been
        // changed earlier by page setup.
        PrintService printService = INFO_HOLDER.getSelectedPrintService();
        Locale locale = Locale.getDefault();
        // The dialog counts as accepted by default. If the factory builds no print dialog,
        // printing goes ahead at once with the currently selected service.
        boolean accepted = true;        
        boolean prepared;
        // This value is read once, before the dialog opens. Changing setSavingPrintDefaults while
        // the dialog is shown does not affect this request.
        boolean updateServiceAsDefault = isSavingPrintDefaults();
        
        // Prepare print dialog (short waiting period).
        setWaitCursor();
        // This uses the JVM default locale, not DIALOG_LOCALE, just as the page setup dialog does.
        dialog = getDialogFactory().buildPrintDialog(this, locale, 
                INFO_HOLDER.getAttributeSet(), 
                printService, 
                INFO_HOLDER.getDocFlavor());
        prepared = (dialog != null);
        // The wait cursor covers only dialog construction. It is reset before the modal dialog
        // blocks.
        setDefaultCursor();
        
        // Display print dialog (will not return until modality terminates).
        if (prepared)
        {
            dialog.setToUpdateDefaultPrintService(updateServiceAsDefault);
            
            // Add preview navigation actions if enabled.
            if (isPreviewNavigationEnabled())
                dialog.addPreviewNavigationActions();
                  
            // Show dialog.
            dialog.show();
            accepted = dialog.isActionButtonPressed();
        }
        
        // Act on accepted dialog.
        if (accepted)
        {
            if (prepared)
            {
                printService = dialog.getSelectedPrintService();
                handlePrintServiceSelection(printService);
            } 
            if (isToCloseAfterPrint())
            {            
                // The flag is set before dispose so that windowClosed handlers can already see it.
                // Printing below still works after dispose because it uses only fields of this
                // object.
                setClosedDueToPrintRequest(true);
                dispose();
            } 
            if (isToPrintDisplayedMaterial())
            {
                // When no dialog was prepared, printService is still the service selected before
                // the call, so this re-stores the current selection.
                INFO_HOLDER.setSelectedPrintService(printService);
                printDisplayedMaterial(updateServiceAsDefault);
            }
            else if (!prepared  &&  updateServiceAsDefault)
                PrintManager.setDefaultPrintService(printService);
        } 
    }                                                                  
    
    /**
     *  Sets location for dialog to be initially displayed. The location
     *  is used for subsequent displays only if the option to use previous
     *  display locations and sizes is enabled.
     *  @see #setToUsePreviousSizeLocation(boolean)
     */ 
    static public void setDefaultDisplayLocation (Point location) 
    {
        AbstractViewDialog.defaultDisplayLocation = location;
    } 
    
    /**
     *  Sets location for dialog to be initially displayed. The location
     *  is used for subsequent displays only if the option to use previous
     *  display locations and sizes is enabled.
     *  @see #setToUsePreviousSizeLocation(boolean)
     */ 
    static public void setDefaultDisplayLocation (int x, int y) 
    {
        defaultDisplayLocation = new Point(x, y);
    } 
    
    /**
     *  Sets size for dialog to be initially displayed. The size is
     *  used for subsequent displays only if the option to use previous
     *  display locations and sizes is enabled.
     *  @see #setToUsePreviousSizeLocation(boolean)
     */ 
    static public void setDefaultDisplaySize (Dimension size) 
    {
        defaultDisplaySize = size;
    } 
    
    /**
     *  Sets size for dialog to be initially displayed. The size is
     *  used for subsequent displays only if the option to use previous
     *  display locations and sizes is enabled.
     *  @see #setToUsePreviousSizeLocation(boolean)
     */ 
    static public void setDefaultDisplaySize (int width, int height) 
    {
        defaultDisplaySize = new Dimension(width, height);
    } 
    
    /**
     *  Sets factory that is used to retrieve methods creating print
     *  and page setup dialogs.
     */
    public void setDialogFactory (AbstractSetupPrintDialogFactory factory) 
    {
        dialogFactory = factory;
        // The tooltip depends on the factory through isPrintDialogBuilt, so it is rebuilt whenever
        // the factory changes. DIALOG_LOCALE is used here even when the button was created with a
        // null locale.
        setPrintButtonToolTipText(createPrintButtonToolTipText(DIALOG_LOCALE));
    } 
    
    /**
     *  Sets tool tip text for print button.
     */
    @Override
    public void setPrintButtonToolTipText (String text) 
    {
        // Without a print button the tooltip text is silently dropped.
        ToolbarButton button = getPrintButton();
        if (button != null)
            button.setToolTipText(text);
    } 
    
    /**
     *  Notes that viewer should save print parameters for future calls.
     *  Use <code>false</code> to print material without changing the current
     *  settings.
     */
    public void setSavingPrintDefaults (boolean toActivate) 
    {
        savingPrintDefaults = toActivate;
    } 
    
    /**
     *  Notes whether window should be closed after a print request action.
     */
    static public void setToCloseAfterPrint (boolean printAndClose) 
    {
        closeAfterPrint = printAndClose;
    } 
    
    /**
     *  Indicate if shown dialog should automatically close itself if
     *  an exception takes place during preview display.
     */
    public void setToCloseOnPreviewException (boolean toClose)
    {
        getViewControlPanel().setToCloseWindowOnPreviewException(toClose);
    } 
    
    /**
     *  Indicates to print displayed material.
     */
    public void setToPrintDisplayedMaterial (boolean toPrintDisplay) 
    {
        toPrintDisplayedMaterial = toPrintDisplay;
    } 
    
    /**
     *  Used to activate the initial dialog display location and size features.
     */ 
    static public void setToUsePreviousSizeLocation (boolean toUse) 
    {
        usePreviousSizeLocation = toUse;
        // Turning the feature off clears both defaults, so later dialogs open at full screen size
        // without an explicit location. The cast selects the Point overload over the int one.
        if (!toUse)
        {
            setDefaultDisplaySize(null);
            setDefaultDisplayLocation((Point) null);
        } 
    } 
    
    /**
     *  Prepares dialog and displays it on screen.
     */ 
    public void show ()
    {                
        ComponentAdjuster adjuster;
        
        // Adjust control panel before display.
        adjuster = new ComponentAdjuster(20);
        adjuster.adjust(
                getViewControlPanel());
        
        // Add help button if needed.
        if (ViewWindowAdministrator.isToDisplayHelpButton())
            addHelpButton();
        
        // Display dialog.
        super.show();
    } 
    
    /**
     *  Sets window to basic size.
     */
    public void sizeToFit () 
    {
        ViewWindowAdministrator.fitWindowToContent(this, 
                getViewControlPanel());
    } 
    
    /**
     *  Attaches help button to window.
     */
    protected void addHelpButton ()
    {
        // Overview dialogs pass false, so the help button does not cover all buttons there.
        boolean buttonAll = !isOverviewDialog();
        ViewWindowAdministrator.addHelpButton(this, DIALOG_LOCALE, 
                buttonAll);
    } 
    
    /**
     *  Adds button panel to pop up menu bar.
     *  @see #createToolBarOperationsPanel(Locale, LayoutManager)
     */
    protected void addToolBarPopupMenu (JPanel panel)
    {
        ViewWindowAdministrator.attachPopupMenu(this.getViewControlPanel(), 
                panel);
    } 
    
    /**
     *  Creates panel with dialog operations based on the provided locale.
     *  Optionally, the locale can indicate that localization is not to be
     *  performed. If localization is used, relevant texts are also provided
     *  for concerned components.
     *  @see #addToolBarPopupMenu(JPanel)
     */
    protected JPanel createToolBarOperationsPanel (Locale locale, 
            LayoutManager layout)
    {
        return createToolBarOperationsPanel(locale, layout, 
                true, true);
    } 
    
    /**
     *  Creates panel with dialog operations based on the provided locale.
     *  Optionally, the locale can indicate that localization is not to be
     *  performed. If localization is used, relevant texts are also provided
     *  for concerned components.
     *  @see #addToolBarPopupMenu(JPanel)
     */
    protected JPanel createToolBarOperationsPanel (Locale locale, 
            LayoutManager layout,
            boolean withSetupButton, boolean withPrintButton)
    {
        JPanel panel = new JPanel(layout);
        
        // A null locale selects the non-localized button factories. Apart from that, both branches
        // add the same buttons in the same order.
        if (locale == null)
        {
            if (withSetupButton)
                panel.add(ViewWindowAdministrator.createPageSetupButton(this));
            if (withPrintButton)
                panel.add(createPrintButton((Locale) null));
            panel.add(ViewWindowAdministrator.createMaximizeButton(this));
            panel.add(ViewWindowAdministrator.createSizeToFitButton(this));
            panel.add(ViewWindowAdministrator.createCloseButton(this));
        } 
        else
        {
            if (withSetupButton)
                panel.add(ViewWindowAdministrator.createPageSetupButton(this,
                    locale));
            if (withPrintButton)
                panel.add(createPrintButton(locale));
            panel.add(ViewWindowAdministrator.createMaximizeButton(this,
                    locale));
            panel.add(ViewWindowAdministrator.createSizeToFitButton(this, 
                    locale));
            panel.add(ViewWindowAdministrator.createCloseButton(this, 
                    locale));
        } 
        
        return panel;
    } 

    /**
     *  Performs actions that must take place whenever the page setup 
     *  dialog is accepted or its apply button is pressed.
     *  @see #preparePageSetupDialog()
     */ 
    protected void handlePageSetupActionButtonPress (AbstractPrintDialog dialog)
    {
        // Apply order by refreshing the view.
        getViewControlPanel().updateDisplay();
        
        // Update chosen print service object if necessary.
        handlePrintServiceSelection(dialog.getPrintService());   
    } 
    
    /**
     *  Notes the selected print service if it differs from the one
     *  currently held.
     */ 
    protected void handlePrintServiceSelection (PrintService printService)
    {
        // This is a reference comparison; an equal but distinct service object is still stored.
        if (printService != INFO_HOLDER.getSelectedPrintService())
            INFO_HOLDER.setSelectedPrintService(printService);                
    } 
    
    /**
     *  Determines whether this dialog represents an overview of pages,
     *  rather than a single page.
     *  @see #addHelpButton()
     */
    protected boolean isOverviewDialog ()
    {
        return false;
    } 

    /**
     *  Prepare dialog window for page setup request. The <i>Apply</i>
     *  button attached to the dialog is set to perform certain predefined
     *  actions whenever it is clicked.
     *  @see #handlePageSetupActionButtonPress(AbstractPrintDialog)
     */ 
    protected AbstractPrintDialog preparePageSetupDialog ()
    {
        AbstractPrintDialog dialog;
        
        // Prepare page setup dialog.
        dialog = getDialogFactory().buildPageSetupDialog(this, 
                Locale.getDefault(), 
                INFO_HOLDER.getAttributeSet(), 
                INFO_HOLDER.getSelectedPrintService(), 
                INFO_HOLDER.getDocFlavor(), 
                getViewControlPanel().getTargetPrintable());                
        
        // Attach listener to <i>Apply</i> button.
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed (ActionEvent e) 
            {
                // The listener captures dialog, so that local must stay assigned exactly once; a
                // second assignment would stop this anonymous class from compiling.
                handlePageSetupActionButtonPress(dialog);
            } 
        };
        // Each Apply press refreshes the view and takes over the dialog's print service without
        // closing it, just as acceptance does.
        dialog.addApplyButton(ResourceAdministrator.getLocalizedString(
                "apply"), 
                listener);
        
        // Add preview navigation actions if enabled.
        if (isPreviewNavigationEnabled())
            dialog.addPreviewNavigationActions();        
        
        // Return prepared dialog.
        return dialog;
    } 
    
    /**
     *  Prints currently displayed material. The provided Boolean
     *  indicates whether to update default print service parameters.
     */ 
    protected abstract void printDisplayedMaterial (boolean update);
    
    /**
     *  Indicates whether the dialog is to display buttons allowing users to
     *  navigate from page to page prior to requesting the print action.
     */
    boolean isPreviewNavigationEnabled ()
    {
        // Both navigation accessors are package-private, so only classes in this package can
        // switch navigation off.
        return previewNavigationEnabled;
    } 
    
    /**
     *  Determines whether dialog will display buttons allowing to navigate 
     *  from page to page prior to requesting the print action.
     *  @see #isPreviewNavigationEnabled()
     */
    void setPreviewNavigationEnabled (boolean toEnable)
    {
        previewNavigationEnabled = toEnable;
    } 
    
    /**
     *  Provides tooltip text for window's print button based on set locale.
     */
    private String createPrintButtonToolTipText (Locale locale)
    {
        return ViewWindowAdministrator.getPrintButtonText(locale, 
                getDialogFactory().isPrintDialogBuilt(), 
                INFO_HOLDER.getSelectedPrintService());
    } 
    
    /**
     *  Provides print button according to provided locale and the event
     *  requesting the print action.
     */ 
    private ToolbarButton createPrintButton (Locale locale)
    {
        // The button is kept so that setPrintButtonToolTipText can update it later. It stays null
        // until a tool bar panel with a print button is created, and only the most recent button
        // is kept.
        printButton = ViewWindowAdministrator.createPrintButton(this, 
                createPrintButtonToolTipText(locale));
        return printButton;
    } 
    
    /**
     *  Returns the print button created for the tool bar, or
     *  <code>null</code> if none was created.
     */ 
    private ToolbarButton getPrintButton ()
    {
        return printButton;
    }
    
    /**
     *  Configures new dialog.
     */
    private void configureWindow (Frame owner, 
            AbstractViewControlPanel panel)
    {
        Dimension size = getDefaultDisplaySize();
        Dimension screenSize = ComponentUtility.getScreenSize();
        Point location = getDefaultDisplayLocation();
        
        // Modify size.
        if (size == null)
            size = screenSize;
        else
        {
            // A negative default size means the screen size minus that amount. For example, a
            // width of -100 on a 1280 screen gives 1180. The result is written back into the
            // shared default Dimension, so later dialogs see the converted value.
            if (size.width < 0)
                size.width = screenSize.width + size.width;
            if (size.height < 0)
                size.height = screenSize.height + size.height;
            // The 200 minimum is applied after the negative conversion, so a width of -1200 on a
            // 1280 screen gives 80, which is raised to 200.
            if (size.width < 200)
                size.width = 200;
            if (size.height < 200)
                size.height = 200;
        } 
        setSize(size.width, size.height);
        
        // Set default location.
        if (size != screenSize)
        {
            if (location == null)
                WindowUtility.setNewWindowLocation(owner, this);
            else
                setLocation(location.x, location.y);
        } 
        
        // Prepare display.
        setVisible(false);
        setResizable(true);
        
        // Add control panel.
        getContentPane().add(panel);
        
        // Install listener.
        addWindowListener(new WindowOpenCloseListener());
    } 
    
    /**
     *  Saves display location and ensures that it is available in the
     *  defaults.
     */
    private void saveDisplayLocation ()
    {
        Point location = getDefaultDisplayLocation();
        
        // Component.getLocation returns a new Point, which becomes the shared default. After that,
        // the same object is overwritten in place on each close.
        if (location == null)
            setDefaultDisplayLocation(getLocation());
        else
        {
            location.x = getX();
            location.y = getY();
        } 
    } 
    
    /**
     *  Saves display size and ensures that it is available in the
     *  defaults.
     */
    private void saveDisplaySize ()
    {
        Dimension size = getDefaultDisplaySize();
        
        // As with the location, the first close stores a new Dimension from getSize. Later closes
        // overwrite that object, and also overwrite any Dimension a caller passed to
        // setDefaultDisplaySize.
        if (size == null)
            setDefaultDisplaySize(getSize());
        else
        {
            size.width = getWidth();
            size.height = getHeight();
        } 
    } 
    
    /**
     *  Identifies that print request caused window to be closed.
     */ 
    private void setClosedDueToPrintRequest (boolean toClose)
    {
        closedDueToPrintRequest = toClose;
    } 
    
    /**
     *   Provides window open and close listeners.
     */
    private static class WindowOpenCloseListener extends WindowAdapter
    {
        WindowOpenCloseListener ()
        {
        } 
        
        /**
         * This listener is static and takes the dialog from the event source. It is added to each
         * dialog by configureWindow, so the cast always holds.
         */
        public void windowOpened (WindowEvent e)
        {
            AbstractViewDialog dialog = (AbstractViewDialog)e.getSource();
            
            // Perform necessary dialog initialization request.
            dialog.getViewControlPanel().initializeDisplay();
        } 
        
        /**
         * This fires after dispose, which includes the close that performPrintAction triggers. The
         * size and location are saved only while the previous-size feature is on.
         */
        public void windowClosed (WindowEvent e)
        {
            AbstractViewDialog dialog = (AbstractViewDialog)e.getSource();
            
            // If required, save previous display characteristics.
            if (isToUsePreviousSizeLocation())
            {
                dialog.saveDisplaySize();
                dialog.saveDisplayLocation();
            }
        } 
    } 
}
