package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.PageSetup_3_ContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

/**
 * A modal page setup dialog.
 */
public class SetupDialog extends AbstractPrintDialog {
  //=============================================================  Constructors
  /**
   * Constructs a setup dialog with the specified parent frame.
   */
  public SetupDialog(Frame parent, PrintRequestAttributeSet attributeSet) {
    // Uses the default locale, the default print service and the PRINTABLE flavor, then goes
    // through the localized title lookup.
    this(parent, Locale.getDefault(),
         attributeSet,
         PrintManager.getDefaultPrintService(),
         DocFlavor.SERVICE_FORMATTED.PRINTABLE);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent frame, locale, attribute
   * set, print service, and document flavor.
   */
  public SetupDialog(Frame parent, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    this(parent,
         ResourceAdministrator.getLocalizedString("title.setupDialog"),
         locale, attributeSet, printService, docFlavor);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent frame, title, locale, 
   * attribute set, print service, and document flavor.
   */
  public SetupDialog(Frame parent, String title, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    // createPageSetupPanel is static because it runs inside the super call, before this instance
    // exists, so it cannot use instance state.
    super(parent, title, null, locale, attributeSet, printService, docFlavor, createPageSetupPanel(locale), null);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent.
   */
  public SetupDialog(Dialog parent, PrintRequestAttributeSet attributeSet) {
    this(parent, Locale.getDefault(),
         attributeSet,
         PrintManager.getDefaultPrintService(),
         DocFlavor.SERVICE_FORMATTED.PRINTABLE);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent, locale, attribute
   * set, print service, and document flavor.
   */
  public SetupDialog(Dialog parent, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    this(parent, ResourceAdministrator.getLocalizedString("title.setupDialog"), locale, attributeSet, printService, docFlavor);
  }
  
  
  /**
   * Constructs a setup dialog with the specified parent, title, locale, 
   * attribute set, print service, and document flavor.
   */
  public SetupDialog(Dialog parent, String title, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor) {
    super(parent, title, null, locale, attributeSet, printService, docFlavor, createPageSetupPanel(locale), null);
  }
  
  
  
  //==============================================================  Public API
  /**
   * Sets the mnemonic keys for the values and contained dialog controls, and
   * then packs and displays the dialog.
   */
  public void show() {
    // Mnemonics are assigned before pack and the superclass show, so they are in place when the
    // dialog is first laid out and shown.
    setUniqueMnemonics(25);
    pack();
    super.show();
  }
  
  
  
  //=============================================  Initialization Methods: PAGE SETUP
  /**
   * Adds the print options panel and an ok/cancel button panel to the dialog.
   */
  protected void initializeDialogContents(Locale locale, AbstractPrintOptionsContainerPanel tabPanel) {
    // This dialog gets only OK and Cancel buttons, without a preview button.
    addDialogContents(tabPanel, createButtonPanelOkCancel(locale));
  }
  
  
  private static AbstractPrintOptionsContainerPanel createPageSetupPanel(Locale locale) {
    AbstractPrintOptionsContainerPanel tabPanel = null;
    
    // The preference is read each time a dialog is built, so a change only affects dialogs built
    // afterwards.
    boolean toAllow = PrintDialogPreferences.isToAllowReverseOrientations();
    // A null locale selects the non-localized panel constructor.
    if (locale == null) { tabPanel = new PageSetup_3_ContainerPanel(toAllow); }
    else { tabPanel = new PageSetup_3_ContainerPanel(locale, toAllow); }
    
    return tabPanel;
  }
  
  
}
