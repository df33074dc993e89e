package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_1_ContainerPanel;
import jpdf.gui.container.PageSetup_1_ContainerPanel;
import jpdf.gui.preview.AbstractPreviewControlPanel;
import jpdf.gui.preview.PreviewPrintableControlPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;

/**
 * A modal tabbed dialog.
 */
public class SetupPreviewPrintDialog extends TabbedPrintDialog implements InitializableDisplay {
  //====================================================================  Fields
  /**
   * This dialog's {@link jpdf.gui.preview.AbstractPreviewControlPanel.ControlState}.
   * Used to preserve the preview control state between dialog invocations.
   */
  private final static AbstractPreviewControlPanel.ControlState controlState =
    new AbstractPreviewControlPanel.ControlState();
  
  
  
  //=============================================================  Constructors
  /**
   * Constructs a tabbed dialog with the specified parent frame and
   * <CODE>{@link jpdf.printable.AttributeSetPrintable}</CODE> printable to view.
   */
  public SetupPreviewPrintDialog(Frame parent, AttributeSetPrintable printable) {
    // The attribute set comes from the printable, so a null printable fails here with a
    // NullPointerException.
    this(parent, Locale.getDefault(),
         printable.getAttributeSet(),
         PrintManager.getDefaultPrintService(),
         DocFlavor.SERVICE_FORMATTED.PRINTABLE,
         printable);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent frame, locale, attribute
   * set, print service, document flavor, and <CODE>Printable</CODE> to print.
   */
  public SetupPreviewPrintDialog(Frame parent, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, Printable printable) {
    this(parent, ResourceAdministrator.getLocalizedString("title.printDialog"), locale, attributeSet, printService, docFlavor, printable);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent frame, title, locale, 
   * attribute set, print service, document flavor, and 
   * <CODE>Printable</CODE> to view.
   */
  public SetupPreviewPrintDialog(Frame parent, String title, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, Printable printable) {
    // Controllers are built statically because this runs before the instance exists.
    super(parent, title, null, locale, attributeSet, printService, docFlavor, createControllers(locale), null);
    // This must come after super, because the preview panel only exists once the superclass has
    // built the container from the controllers.
    configurePreview(printable);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent and
   * <CODE>{@link jpdf.printable.AttributeSetPrintable}</CODE> printable to view.
   */
  public SetupPreviewPrintDialog(Dialog parent, AttributeSetPrintable printable) {
    this(parent, Locale.getDefault(),
         printable.getAttributeSet(),
         PrintManager.getDefaultPrintService(),
         DocFlavor.SERVICE_FORMATTED.PRINTABLE,
         printable);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent, locale, attribute
   * set, print service, and document flavor and <CODE>Printable</CODE> to 
   * print.
   */
  public SetupPreviewPrintDialog(Dialog parent, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, Printable printable) {
    this(parent, ResourceAdministrator.getLocalizedString("title.printDialog"), locale, attributeSet, printService, docFlavor, printable);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent, title, locale, 
   * attribute set, print service, document flavor, and <CODE>Printable</CODE>
   * to view.
   */
  public SetupPreviewPrintDialog(Dialog parent, String title, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, Printable printable) {
    super(parent, title, null, locale, attributeSet, printService, docFlavor, createControllers(locale), null);
    configurePreview(printable);
  }
  
  
  
  //==============================================================  Public API
  /**
   * Initializes the display of the preview panel.
   */
  public void initializeDisplay() {
    getPreviewPanel().initializeDisplay();
  }
  
  /**
   * Sets the preview panel's preferred size and the default cursor, displays
   * the dialog, and then stores the preview control state.
   */
  public void show() {
    PreviewPrintableControlPanel previewPanel = getPreviewPanel();
    // A fixed preferred size is set on every show, before the superclass displays the dialog.
    previewPanel.setPreferredSize(new Dimension(99, 99));
    setDefaultCursor();
    // The dialog is modal, so this call returns only after it closes.
    super.show();
    // Stores the state the user left into the static field, which every instance shares, so the
    // next dialog built restores it.
    previewPanel.storeControlState(controlState);
  }
  
  
  
  //===========================  Initialization Methods: CREATE CONTROLLER ARRAY
  private static PrintOptionsController[] createControllers(Locale locale) {
    // Tab order matters: getPreviewPanel reads index 2 and casts it to the preview panel.
    PrintOptionsController[] tabs = new PrintOptionsController[3];
    
    boolean toAllow = PrintDialogPreferences.isToAllowReverseOrientations();
    // A null locale selects the non-localized constructors for all three tabs.
    if (locale == null) {
      tabs[0] = new General_1_ContainerPanel(true);
      tabs[1] = new PageSetup_1_ContainerPanel(toAllow);
      tabs[2] = new PreviewPrintableControlPanel(true);
    } else {
      tabs[0] = new General_1_ContainerPanel(locale, true);
      tabs[1] = new PageSetup_1_ContainerPanel(locale, toAllow);
      tabs[2] = new PreviewPrintableControlPanel(locale, true);
    }
    
    return tabs;
  }
  
  
  
  //================================================  Initialization Methods: MISC
  /**
   * Convenience method to return the preview panel.
   */
  private PreviewPrintableControlPanel getPreviewPanel() {
    // Throws ClassCastException if the controller at index 2 is ever anything other than this
    // preview panel type.
    return (PreviewPrintableControlPanel)getPrintOptionsContainerPanel().getPrintOptionsControllerList()[2];
  }
  
  
  /**
   * Restores the preview panel state, optionally shows the print service in
   * the title bar, and sets the printable to view.
   */
  private void configurePreview(Printable printable) {
    // Restores the state saved by the last show of any instance, because controlState is static.
    getPreviewPanel().setControlState(controlState);
    
    // This runs after super, so the title set there can be extended with the print service.
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) { displayPrintServiceInTitleBar(); }
    setViewPrintable(printable);
  }
  
  
  
}
