package jpdf.help;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.factory.SetupNoPrintDialogFactory;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.PrinterFactory;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.help.HelpDialog;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.IconRetriever;

/**
 * The PrintableHelpDisplayDialog provides the capability to print the HTML
 * displayed.
 */
public class PrintableHelpDisplayDialog extends HelpDialog {

  //============================================================================
  // Field(s)

  /**
   * The {@code PrintRequestAttributeSet} used when printing the HTML content.
   */
  private static PrintRequestAttributeSet printAttributeSet;

  static {
    // The set is static, so every help dialog prints with the same settings. It starts as
    // PrintManager's defaults, and setPrintAttributeSet() replaces it for all dialogs at once.
    printAttributeSet = null;
    setPrintAttributeSet(PrintManager.getDefaultPrintAttributes());
  } // static {}



  //============================================================================
  // Constructor(s)

  /**
   * This constructs a Help Dialog for JPDF Dialogs.  The dialog has the title
   * "Help Information" and no Locale is applied.
   *
   * @param parent The dialog's owner.
   * @param helpFileName The address of the HTML File whose content is to be
   *                     displayed.
   * @param showAfterCreate true to display the Help Dialog once it is
   *                        constructed, false to keep it hidden.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpDisplayDialog(Dialog parent, String helpFileName,
      boolean showAfterCreate, boolean printPreviewEnabled) {
    // Delegates with a null size and a null locale, so the toolbar gets the fixed English labels.
    this(parent, "Help Information", null, null, helpFileName,
        showAfterCreate, printPreviewEnabled);
  } // Constructor.



  /**
   * This constructs a Help Dialog for JPDF Dialogs.
   *
   * @param parent The dialog's owner.
   * @param title The title applied to the dialog.
   * @param size The size passed to the HelpDialog; may be {@code null}.
   * @param locale The the locale used to obtain localized text used in buttons.
   * @param helpFileName The address of the HTML File whose content is to be
   *                     displayed.
   * @param showAfterCreate true to display the Help Dialog once it is
   *                        constructed, false to keep it hidden.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpDisplayDialog(Dialog parent, String title,
      Dimension size, Locale locale, String helpFileName,
      boolean showAfterCreate, boolean printPreviewEnabled) {

    super(parent, title, size, locale, helpFileName, false);

    // The toolbar is filled before show(), so the dialog never appears without its Print buttons.
    addToolBarButtons(locale, printPreviewEnabled);

    if (showAfterCreate) show();
  } // Constructor.



  /**
   * This constructs a Help Dialog for JPDF Dialogs.  The dialog has the title
   * "Help Information" and no Locale is applied.
   *
   * @param parent The dialog's owner.
   * @param helpFileName The address of the HTML File whose content is to be
   *                     displayed.
   * @param showAfterCreate true to display the Help Dialog once it is
   *                        constructed, false to keep it hidden.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpDisplayDialog(Frame parent, String helpFileName,
      boolean showAfterCreate, boolean printPreviewEnabled) {
    // Same defaults as the Dialog-owner form above.
    this(parent, "Help Information", null, null, helpFileName,
        showAfterCreate, printPreviewEnabled);
  } // Constructor.



  /**
   * This constructs a Help Dialog for JPDF Dialogs.
   *
   * @param parent The dialog's owner.
   * @param title The title applied to the dialog.
   * @param size The size passed to the HelpDialog; may be {@code null}.
   * @param locale The the locale used to obtain localized text used in buttons.
   * @param helpFileName The address of the HTML File whose content is to be
   *                     displayed.
   * @param showAfterCreate true to display the Help Dialog once it is
   *                        constructed, false to keep it hidden.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpDisplayDialog(Frame parent, String title,
      Dimension size, Locale locale, String helpFileName,
      boolean showAfterCreate, boolean printPreviewEnabled) {

    super(parent, title, size, locale, helpFileName, false);

    // Same order as the Dialog-owner constructor: toolbar first, then show().
    addToolBarButtons(locale, printPreviewEnabled);

    if (showAfterCreate) show();
  } // Constructor.



  //============================================================================
  // Method(s)

  /**
   * Returns the {@code PrintRequestAttributeSet} used to print the content
   * of the Help Dialog.
   *
   * @return The {@code PrintRequestAttributeSet} utilized by the
   *         utility.
   */
  public static PrintRequestAttributeSet getPrintAttributeSet() {
    // This is null if setPrintAttributeSet(null) was called. It is read again at the start of each
    // print or preview.
    return printAttributeSet;
  } // getPrintAttributeSet().



  /**
   * Sets the {@code PrintRequestAttributeSet} used to print the content of
   * the Help Dialog.  This method may be invoked to configure the printed
   * output's appearance which can include the following:
   * <ul>
   *   <li> Specification of page orientation
   *   <li> Specification of output paper tray
   *   <li> Specification of paper Media size
   *   <li> etc.
   * </ul>
   *
   * @param printAttributeSet The printing attributes used by the print
   *                          utility.  Note: A {@code null} value can
   *                          be specified, though this could possibly
   *                          cause undesirable results when printing
   *                          takes place.
   */
  public static void setPrintAttributeSet(
      PrintRequestAttributeSet printAttributeSet) {
    // The set is stored by reference, so later changes to the caller's set also reach the help
    // dialogs. A new value takes effect for open and future dialogs at their next print or
    // preview.
    PrintableHelpDisplayDialog.printAttributeSet = printAttributeSet;
  } // setPrintAttributeSet().



  /**
   * This method builds an {@code AbstractComponentPrinter} which prints the
   * HTML viewer, configured with the specified PrintRequestAttributeSet.
   *
   * @param attrSet The PrintRequestAttributeSet used to configure the
   *                {@code AbstractComponentPrinter} built.
   *
   * @return The {@code AbstractComponentPrinter} built.
   */
  private AbstractComponentPrinter createComponentPrinter(
      PrintRequestAttributeSet attrSet) {
    // HTML_VIEWER is the viewer inherited from HelpDialog, and "Help Dialog" is the name given to
    // the printer built for it.
    return PrinterFactory.buildComponentPrinter(HTML_VIEWER, "Help Dialog",
        attrSet);
  } // createComponentPrinter().



  /**
   * This method overrides the method of the HelpDialog class which handles
   * the situation where the Help File cannot be found.  This method handles
   * this situation in a slightly different manner which also indicates the
   * name of the Help File
   */
  @Override
  protected void handleException(FileNotFoundException fnfExcept,
      String helpFileName) {

    // Instead of reporting the exception, the viewer shows a note naming the expected file.
    // helpFileName is inserted into the HTML as given.
    String text =
      "<HTML>"+
      "<HEAD><TITLE> JPDF Help Information </TITLE></HEAD>" +
      "<BODY>" +
      "<FONT FACE='Arial' COLOR='#000000' SIZE='+0'>" +
      "<CENTER>" +
      "<TABLE BORDER=2 BGCOLOR='#FFEEDD' WIDTH='98%'>" +
      "<TR>" +
      "<TD valign='top'>"+
      "<FONT SIZE=+0>"+
      "<B>"+"NOTE"+"</B>"+
      "</FONT>"+
      "</TD>"+
      "<TD>" +
      "<FONT SIZE=+0>"+
      "The following narrative is being displayed because the Help File for " +
      "the currently displayed JPDF Dialog was not found.  The JPDF does not " +
      "provide the Help Files -- these must be provided  by you.  If you want " +
      "to provide a Help File for this dialog, its name must be: " +
      "<TT><B>"+helpFileName+"</B></TT>."+
      "</FONT>"+
      "</TD>" +
      "</TR>" +
      "</TABLE>" +
      "</CENTER>"+
      "<BR>"+
      "<TABLE WIDTH='100%'>"+
      "<TR BGCOLOR='#99EE99'>"+
      "<TD>"+
      "<FONT SIZE=+1 COLOR='#046604'>"+
      " JPDF Dialog Help "+
      "</FONT>"+
      "</TD>"+
      "</TR>"+
      "<TR>"+
      "<TD>"+
      "<FONT SIZE=+0>"+
      "The JPDF provides a capability which can be used to display help " +
      "information to end-users "+
      "of applications which utilize JPDF Dialogs.  You can optionally " +
      "display a Help Button in the "+
      "JPDF Dialogs utilized by your application.  When the end-user presses " +
      "this button the contents "+
      "of a HTML Help File is displayed in a Help Dialog (just like the " +
      "dialog you are now looking at). "+
      "<P>"+
      "HTML Help Files are not provided as part of the JPDF.  These files " +
      "must be provided by you "+
      "(the application developer) if you wish to utilize this help " +
      "capability (this allows you to "+
      "provide Help Files which are suitable for your application).  The " +
      "JPDF allows you to specify the "+
      "location of your Help Files -- they can be stored in a directory " +
      "or a JAR file.  The name of "+
      "the Help File for each dialog is formed by concatenating the name of " +
      "the dialog's class, "+
      "'Help', and '.html'.  For example, if the dialog class is " +
      "'MyJpdfDialog' then the Help File name "+
      "is <TT>MyJpdfDialogHelp.html</TT>.  An additional component (the " +
      "two character country code) is "+
      "used in the Help File name if the selected language is not English.  " +
      "This allows for "+
      "separate Help Files for each language.  In the above example, the " +
      "Help File name is "+
      "<TT>MyJpdfDialogHelp_es.html</TT> if Spanish is selected as the " +
      "language." +
      "</FONT>" +
      "<BR>" +
      "</TD>" +
      "</TR>" +
      "</TABLE>" +
      "</FONT>" +
      "</BODY>" +
      "</HTML>";

    HTML_VIEWER.setHtmlText(text);
  } // handleException().



  /**
   * This method adds buttons to the Toolbar added to the
   * PrintableHelpDisplayDialog
   */
  private void addToolBarButtons(Locale locale, boolean printPreviewEnabled) {
    // Without a locale the labels are the fixed English "Print Preview" and "Print"; otherwise
    // they come from BasicLocalizationManager. When enabled, Print Preview is added before Print.
    if (locale == null) {
      if (printPreviewEnabled)
        addToolBarComponent(new PrintPreviewButton());
      addToolBarComponent(new PrintButton());
    } // if
    else {
      if (printPreviewEnabled)
        addToolBarComponent(new PrintPreviewButton(locale));
      addToolBarComponent(new PrintButton(locale));
    } // else
  } // addToolBarButtons().



  /**
   * This method provides the capability to print the currently displayed
   * content.  An {@code AbstractComponentPrinter} is created and printed
   * by the PrintManager.
   */
  private void printHelpContent() {

    //  Page Setup: Get the print attributes.
    PrintRequestAttributeSet attrSet = getPrintAttributeSet();

    // Create and print the AbstractComponentPrinter
    AbstractComponentPrinter printItem = createComponentPrinter(attrSet);
    PrintManager.printPrintable(printItem, attrSet);
  } // printHelpContent().



  /**
   * This method is used to generate a print preview of the currently
   * displayed content.  This includes creating an
   * {@code AbstractComponentPrinter} and a PreviewPrintableDialog which
   * displays the preview.
   */
  private void showPrintPreview() {

    //  Page Setup: Get the print attributes.
    PrintRequestAttributeSet attrSet = getPrintAttributeSet();

    // Create the AbstractComponentPrinter
    AbstractComponentPrinter printItem = createComponentPrinter(attrSet);

    // The wait cursor covers building the preview dialog. It is restored before show(), so it is
    // not left busy while the preview is open.
    setWaitCursor();

    // The preview dialog is created with no owner window.
    PreviewPrintableDialog printDialog =
        new PreviewPrintableDialog(null, printItem);

    printDialog.setDialogFactory(new SetupNoPrintDialogFactory());

    //  The preview dialog does not save printing defaults.
    printDialog.setSavingPrintDefaults(false);

    setDefaultCursor();

    printDialog.show();
  } // showPrintPreview().



  /**
   * This method is invoked to run (perform) Print.
   */
  static void runPrint(PrintableHelpDisplayDialog hDlg) {
    hDlg.printHelpContent();
  } // runPrint().



  /**
   * This method is invoked to run (perform) Print Preview.
   */
  static void runPrintPreview(PrintableHelpDisplayDialog hDlg) {
    hDlg.showPrintPreview();
  } // runPrintPreview().



  //============================================================================
  // Inner Class(es)


  /**
   * The PrintPreviewButton is a Toolbar button which calls the
   * showPrintPreview() method upon activation (pressing of the Print Preview
   * Button).
   */
  private class PrintPreviewButton extends ToolbarButton {

    //==========================================================================
    // Variables

    /**
     * The PrintableHelpDisplayDialog whose showPrintPreview() method is
     * called upon activation of the button.
     */
    private final PrintableHelpDisplayDialog HELP_DIALOG;



    //==========================================================================
    // Constructor

    /**
     * Constructor
     */
    public PrintPreviewButton() {
      super(IconRetriever.getPrintPreviewIcon(), "Print Preview");
      // HELP_DIALOG is always the enclosing dialog; both constructors set it the same way.
      HELP_DIALOG = PrintableHelpDisplayDialog.this;
    } // Constructor.



    /**
     * Constructor (for Localization).
     */
    public PrintPreviewButton(Locale locale) {
      // The locale only selects the localized label. The lookup itself takes just the key.
      super(IconRetriever.getPrintPreviewIcon(),
          BasicLocalizationManager.getLocalizedString("printPreview"));
      HELP_DIALOG = PrintableHelpDisplayDialog.this;
    } // Constructor.



    //==========================================================================
    // Actions

    /**
     * The actionPerformed method is required for the ActionListener
     * interface -- it is invoked when the ToolbarButton is pressed.
     */
    public void actionPerformed(ActionEvent actEvent) {
      // Preview sets no wait cursor here, because showPrintPreview() manages its own.
      runPrintPreview(HELP_DIALOG);
    } // actionPerformed().

  } // class PrintPreviewButton.



  //============================================================================
  // Inner Classes

  /**
   * The PrintButton is a Toolbar button which calls the
   * printHelpContent() method upon activation (pressing of the Print Button).
   */
  private class PrintButton extends ToolbarButton {

    //==========================================================================
    // Variables

    /**
     * The PrintableHelpDisplayDialog whose printHelpContent() method is
     * called upon activation of the button.
     */
    private final PrintableHelpDisplayDialog HELP_DIALOG;



    //==========================================================================
    // Constructor

    /**
     * Constructor
     */
    public PrintButton() {
      super(IconRetriever.getPrinterSmallIcon(), "Print");
      HELP_DIALOG = PrintableHelpDisplayDialog.this;
    } // Constructor.



    /**
     * Constructor (for Localization).
     */
    public PrintButton(Locale locale) {
      super(IconRetriever.getPrinterSmallIcon(),
          BasicLocalizationManager.getLocalizedString("print"));
      HELP_DIALOG = PrintableHelpDisplayDialog.this;
    } // Constructor.



    //==========================================================================
    // Actions

    /**
     * The actionPerformed method is required for the ActionListener
     * interface -- it is invoked when the ToolbarButton is pressed.
     */
    public void actionPerformed(ActionEvent actEvent) {
      // Unlike preview, Print keeps the wait cursor across the whole runPrint() call.
      HELP_DIALOG.setWaitCursor();
      runPrint(HELP_DIALOG);
      HELP_DIALOG.setDefaultCursor();
    } // actionPerformed().

  } // class PrintButton.

} // class PrintableHelpDisplayDialog.
