/*
 * A preview dialog that hosts an OverviewPrintableControlPanel built by ViewWindowAdministrator
 * and adds an orientation selector and a print/setup operations panel to its toolbar. Column
 * settings live in one static ControlState shared by every instance of this dialog. Toolbar setup
 * hands that state to each new control panel, and show writes the panel's settings back into it
 * after the superclass show returns, so a later dialog starts with them. setFixedColumnCount
 * writes straight into the shared state.
 */
package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.manage.PrintManager;
import jpdf.printable.AttributeSetPrintable;

public class OverviewPrintableDialog extends AbstractPrintableViewDialog
{
    /**
     * Static, so it is shared by all dialogs of this class but kept apart from the state that
     * OverviewPrintableFrame holds in its own field.
     */
    private static final AbstractOverviewControlPanel.ControlState controlState;
    
    static {
        controlState = new AbstractOverviewControlPanel.ControlState();
    }
    
    public OverviewPrintableDialog(Frame parentFrame, 
                                   AttributeSetPrintable printable, 
                                   float fitZoomFactor,
                                   float fixedZoomFactor)
    {
        // Convenience form: default locale, the printable's own attribute set, PrintManager's
        // default print service, the service-formatted Printable flavor, and both toolbar icons;
        // printable must not be null because getAttributeSet is called on it.
        this(parentFrame, 
            ViewWindowAdministrator.getOverviewTitle(printable), 
            Locale.getDefault(), 
            printable, 
            printable.getAttributeSet(), 
            PrintManager.getDefaultPrintService(),
            DocFlavor.SERVICE_FORMATTED.PRINTABLE,
            fitZoomFactor,
            fixedZoomFactor,
            true,
            true);
    }
    
    public OverviewPrintableDialog(Frame parentFrame, 
                                   Locale locale, 
                                   Printable printable, 
                                   PrintRequestAttributeSet attrSet,
                                   PrintService printService,
                                   DocFlavor flavor, 
                                   float fitZoomFactor,
                                   float fixedZoomFactor)
    {
        // The window title is derived from the printable, and both the print and setup icons are
        // added.
        this(parentFrame, 
            ViewWindowAdministrator.getOverviewTitle(printable), 
            locale, 
            printable, 
            attrSet, 
            printService, 
            flavor,
            fitZoomFactor,
            fixedZoomFactor,
            true,
            true);
    }
    
    public OverviewPrintableDialog(Frame parentFrame,
                                   String name,
                                   Locale locale, 
                                   Printable printable, 
                                   PrintRequestAttributeSet attrSet,
                                   PrintService printService,
                                   DocFlavor flavor, 
                                   float fitZoomFactor,
                                   float fixedZoomFactor,
                                   boolean addPrintIcon,
                                   boolean addSetupIcon)
    {
        // The overview panel is built inside the super call with the given zoom factors; the
        // toolbar can only be added afterwards, through getViewControlPanel.
        super(
            parentFrame, 
            name,
            locale,
            ViewWindowAdministrator.createOverviewPrintablePanel(locale, 
                                                                 fitZoomFactor,
                                                                 fixedZoomFactor),
            printable, 
            attrSet, 
            printService, 
            flavor);
        // setupToolBar casts the control panel to OverviewPrintableControlPanel, so a panel of
        // another type from createOverviewPrintablePanel would fail with ClassCastException.
        setupToolBar(locale, getViewControlPanel(), addPrintIcon, addSetupIcon);
    }
    
    public static void setFixedColumnCount(int count) {
        controlState.fixedColumnCount = count;
    }
    
    // Shows the dialog and initializes the column settings shown by the
    // overview print dialog to be used in future overview-printable displays.
    // This way a new overview-printable will be initialized with the same
    // column settings as the most recent instance.
    //
    public void show() {
        // Settings are stored only after super.show() has returned, so whatever the panel holds at
        // that point becomes the shared state.
        super.show();
        ((OverviewPrintableControlPanel)
                    getViewControlPanel()).storeControlState(controlState);
    }
    
    protected boolean isOverviewDialog() {
        return true;
    }
    
    //-----------------------------------------------------------
    
    private void setupToolBar(Locale locale, 
                              AbstractViewControlPanel controlPanel, 
                              boolean addPrintIcon,
                              boolean addSetupIcon) {
        JPanel toolBarExtension = null;
        JComponent sizeSelectionPanel = null;
        OverviewPrintableControlPanel viewerController = 
            (OverviewPrintableControlPanel)controlPanel;
        
        // The shared state is applied before any toolbar component is added.
        viewerController.setControlState(controlState);
        
        sizeSelectionPanel = 
             createOrientationSelectionPanel(locale, false);
        viewerController.addToolBarComponent
            (sizeSelectionPanel, false, true, -3);
        
        // GridLayout(0, 2, 2, 2) lays the operations out in two columns with as many rows as
        // needed and 2-pixel gaps.
        toolBarExtension = createToolBarOperationsPanel(
                                locale, 
                                new GridLayout(0, 2, 2, 2), 
                                addPrintIcon, 
                                addSetupIcon);
        viewerController.addToolBarComponent(toolBarExtension, false, true);
        
        // The popup menu is attached to the same operations panel that was just added to the
        // toolbar.
        addToolBarPopupMenu(toolBarExtension);
    }
}
