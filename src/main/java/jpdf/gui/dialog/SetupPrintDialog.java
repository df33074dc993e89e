package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_2_ContainerPanel;
import jpdf.gui.container.General_2i_ContainerPanel;
import jpdf.gui.container.JobOptions_1_ContainerPanel;
import jpdf.gui.container.PageSetup_2_ContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

/**
 * A modal tabbed dialog.
 */
public class SetupPrintDialog extends TabbedPrintDialog {
  //=============================================================  Constructors
  /**
   * Constructs a tabbed dialog with the specified parent frame and attribute
   * set, using the default locale and print service.
   */
  public SetupPrintDialog(Frame parent, PrintRequestAttributeSet attributeSet) {
    this(parent, Locale.getDefault(),
         attributeSet,
         PrintManager.getDefaultPrintService(),
         DocFlavor.SERVICE_FORMATTED.PRINTABLE);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent frame, locale, 
   * attribute set, print service, and document flavor.
   */
  public SetupPrintDialog(Frame parent, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    this(parent, ResourceAdministrator.getLocalizedString("title.printDialog"), locale, attributeSet, printService, docFlavor);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent frame, title, locale,
   * attribute set, print service, and document flavor.
   */
  public SetupPrintDialog(Frame parent, String title, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    // The print service is passed both to the superclass and to createControllers, because the
    // icon selection tab needs it.
    super(parent, title, null, locale, attributeSet, printService, docFlavor, createControllers(locale, printService), null);
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) { displayPrintServiceInTitleBar(); }
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent and attribute set,
   * using the default locale and print service.
   */
  public SetupPrintDialog(Dialog parent, PrintRequestAttributeSet attributeSet) {
    this(parent, Locale.getDefault(),
         attributeSet,
         PrintManager.getDefaultPrintService(),
         DocFlavor.SERVICE_FORMATTED.PRINTABLE);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, locale, 
   * attribute set, print service, and document flavor.
   */
  public SetupPrintDialog(Dialog parent, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    this(parent, ResourceAdministrator.getLocalizedString("title.printDialog"), locale, attributeSet, printService, docFlavor);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, title, locale,
   * attribute set, print service, and document flavor.
   */
  public SetupPrintDialog(Dialog parent, String title, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    super(parent, title, null, locale, attributeSet, printService, docFlavor, createControllers(locale, printService), null);
    if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar()) { displayPrintServiceInTitleBar(); }
  }
  
  
  
  //===========================  Initialization Methods: CREATE CONTROLLER ARRAY
  /**
   * Creates the array of dialog tabs.  If the specified locale is 
   * <CODE>null</CODE>, they will not be loaded with localized containers.
   */
  private static PrintOptionsController[] createControllers(Locale locale, PrintService printService) {
    // Three tabs in a fixed order: general, page setup, then job options.
    PrintOptionsController[] tabs = new PrintOptionsController[3];
    
    boolean toUsePrintServiceIcons     = PrintDialogPreferences.isToUsePrintServiceSelectionIcons();
    boolean toUseSmallIcons            = PrintDialogPreferences.isToUseSmallPrintServiceIcons();
    boolean toAllow                    = PrintDialogPreferences.isToAllowReverseOrientations();
    // Without small icons, the grid is fixed at 4 columns and 1 row; with small icons, both counts
    // come from preferences.
    int possibleSmallIconColCount      = toUseSmallIcons ? PrintDialogPreferences.getSmallIconColCount() : 4;
    int possibleSmallIconRowCount      = toUseSmallIcons ? PrintDialogPreferences.getSmallIconRowCount() : 1;
    
    // A null locale selects the non-localized constructors for every tab.
    if (locale == null) {
      // Only the icon variant of the general tab receives the print service.
      if (toUsePrintServiceIcons) {
        tabs[0] = new General_2i_ContainerPanel(printService, true, true, possibleSmallIconRowCount, possibleSmallIconColCount, toUseSmallIcons);
      } else {
        tabs[0] = new General_2_ContainerPanel(true, true);
      }
      tabs[1] = new PageSetup_2_ContainerPanel(toAllow, false);
      tabs[2] = new JobOptions_1_ContainerPanel();
    } else {
      if (toUsePrintServiceIcons) {
        tabs[0] = new General_2i_ContainerPanel(locale, printService, true, true, possibleSmallIconRowCount, possibleSmallIconColCount, toUseSmallIcons);
      } else {
        tabs[0] = new General_2_ContainerPanel(locale, true, true);
      }
      tabs[1] = new PageSetup_2_ContainerPanel(locale, toAllow, false);
      tabs[2] = new JobOptions_1_ContainerPanel(locale);
    }
    
    return tabs;
  }
  
  
}
