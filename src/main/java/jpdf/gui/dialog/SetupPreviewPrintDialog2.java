package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_1_ContainerPanel;
import jpdf.gui.container.PageSetup_1_ContainerPanel;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * A modal tabbed dialog using tabs with the graphical print preview pane.
 */
public class SetupPreviewPrintDialog2 extends TabbedPrintDialog implements InitializableDisplay {
  //=============================================================  Constructors
  /**
   * Constructs a tabbed dialog with the specified parent and
   * <CODE>{@link jpdf.printable.FullyNavigableAttributeSetPrintable}</CODE> printable to view.
   */
  public SetupPreviewPrintDialog2(Frame parent, FullyNavigableAttributeSetPrintable printable) {
    this(parent, printable, ResourceAdministrator.getLocalizedString("title.printDialog"));
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, attribute set 
   * printable, and title.
   */
  public SetupPreviewPrintDialog2(Frame parent, FullyNavigableAttributeSetPrintable printable, String title) {
    // There is no locale parameter; createControllers always uses the default locale.
    super(parent, title, printable, createControllers());
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) { displayPrintServiceInTitleBar(); }
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent and
   * <CODE>{@link jpdf.printable.FullyNavigableAttributeSetPrintable}</CODE> printable to view.
   */
  public SetupPreviewPrintDialog2(Dialog parent, FullyNavigableAttributeSetPrintable printable) {
    this(parent, printable, ResourceAdministrator.getLocalizedString("title.printDialog"));
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, attribute set 
   * printable, and title.
   */
  public SetupPreviewPrintDialog2(Dialog parent, FullyNavigableAttributeSetPrintable printable, String title) {
    super(parent, title, printable, createControllers());
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) { displayPrintServiceInTitleBar(); }
  }
  
  
  
  //==============================================================  Public API
  /**
   * Initializes the display of the preview panel.
   */
  public void initializeDisplay() {
    getPreviewPanel().initializeDisplay();
  }
  
  
  
  //===========================  Initialization Methods: CREATE CONTROLLER ARRAY
  private static PrintOptionsController[] createControllers() {
    // Index 2 must hold the preview panel, because getPreviewPanel reads that slot.
    PrintOptionsController[] tabs = new PrintOptionsController[3];
    
    Locale locale = Locale.getDefault();
    boolean toAllow = PrintDialogPreferences.isToAllowReverseOrientations();
    tabs[0] = new General_1_ContainerPanel(locale, true);
    tabs[1] = new PageSetup_1_ContainerPanel(locale, toAllow);
    // This preview panel comes from the preview2 package and is tied to the shared attribute set
    // observer.
    tabs[2] = createPreviewControlPanel();
    
    return tabs;
  }
  
  
  
  //===================================================  Initialization Methods:
  /**
   * Convenience method to return the preview panel.
   */
  private PreviewPrintableControlPanel getPreviewPanel() {
    // This cast is the preview2 panel type, which matches what createPreviewControlPanel put at
    // index 2.
    return (PreviewPrintableControlPanel)getPrintOptionsContainerPanel().getPrintOptionsControllerList()[2];
  }
  
  
  
}
