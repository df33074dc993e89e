package jpdf.help;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;
import java.util.Locale;

import priritec.help.HelpButton;
import priritec.help.HelpDialog;

/**
 * A PrintableHelpButton is a HelpButton which displays Help Content which
 * is printable.
 */
public class PrintableHelpButton extends HelpButton {

  //============================================================================
  // Field(s)

  private final boolean printPreviewEnabled;



  //============================================================================
  // Constructor(s)

  /**
   * Constructs a PrintableHelpButton.
   *
   * @param helpFileName The name of the HTML Help File whose content is
   *                     to be displayed in the Help Dialog.
   * @param locationPath The location path where the HTML Help file is
   *                     located.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpButton(String helpFileName, String locationPath,
      boolean printPreviewEnabled) {
    super(helpFileName, null, locationPath);

    this.printPreviewEnabled = printPreviewEnabled;
  } // Constructor.



  /**
   * Constructs a PrintableHelpButton.  A specific Locale is applied which
   * impacts the Localization of the Help Dialog.
   *
   * @param helpFileName The name of the HTML Help File whose content is
   *                     to be displayed in the Help Dialog.
   * @param locale The locale for which the Help Dialog (help content, etc.)
   *               should be displayed.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpButton(String helpFileName, Locale locale,
      boolean printPreviewEnabled) {
    super(helpFileName, locale);

    this.printPreviewEnabled = printPreviewEnabled;
  } // Constructor.



  /**
   * Constructs a PrintableHelpButton with the specified Help File Name and
   * Locale.
   *
   * @param helpFileName The name of the HTML Help File whose content is
   *                     to be displayed in the Help Dialog.
   * @param locale The locale for which the Help Dialog (help content, etc.)
   *               should be displayed.
   * @param locationPath The location path where the HTML Help file is located.
   * @param printPreviewEnabled true if Print Preview is enabled.
   */
  public PrintableHelpButton(String helpFileName, Locale locale,
      String locationPath, boolean printPreviewEnabled) {
    super(helpFileName, locale, locationPath);

    this.printPreviewEnabled = printPreviewEnabled;
  } // Constructor.



  //============================================================================
  // Method(s)

  /**
   * This method is used to obtain a {@code PrintableHelpButton} whose Help
   * File name is built from the simple name of the specified Class, the
   * value specified by the {@code operation} parameter, and "Help":
   * &lt;class-name&gt;&lt;operation&gt;Help.  This allows multiple Help Files
   * to be associated with a Class based on the specified {@code operation}
   * ({@code null} is allowed).
   *
   * @param component The Class whose simple name starts the Help File name.
   *                  For example, for a Class named
   *                  {@code org.example.userutils.NewUserDlg} the Help File
   *                  name starts with "NewUserDlg".
   * @param operation The operation/action which follows the class name in
   *                  the help file name; this parameter can be {@code null}.
   *                  For example, with a value of "New" the name of the
   *                  example above becomes "NewUserDlgNewHelp".
   * @param locale The Locale passed to the button constructed.  When this
   *               value is {@code null} no Locale is passed.
   * @param locationPath The location path where the HTML Help file is located.
   * @param printPreviewEnabled true if Print Preview is enabled.
   *
   * @return A {@code PrintableHelpButton} constructed with a Help File whose
   *         name is "&lt;class-name&gt;&lt;operation&gt;Help".
   */
  public static PrintableHelpButton createHelpButton(Class component,
      String operation, Locale locale, String locationPath,
      boolean printPreviewEnabled) {
    
    PrintableHelpButton hButton = null;
    String className = component.getName();
    String justClassName = className.substring(className.lastIndexOf('.') + 1);
    if (locale == null) {
      if (operation != null) {
        hButton = new PrintableHelpButton(
            justClassName + operation + "Help",
            locationPath, printPreviewEnabled);
      } // if
      else {
        hButton = new PrintableHelpButton(
            justClassName + "Help",
            locationPath, printPreviewEnabled);
      } // else
    } // if
    else {
      if (operation != null) {
        hButton = new PrintableHelpButton(
            justClassName + operation + "Help", locale, locationPath,
            printPreviewEnabled);
      } // if
      else {
        hButton = new PrintableHelpButton(
            justClassName + "Help", locale, locationPath, printPreviewEnabled);
      } // else
    } // else

    return hButton;
  } // createHelpButton().


  
  /**
   * This method is used to create the HelpDialog which will be displayed
   * when the end-user presses the button.  A PrintableHelpDisplayDialog is
   * created, owned by the specified Dialog or Frame.
   *
   * @param parent The Window which is the owner of the Help Dialog; it must
   *               be a Dialog or a Frame.
   * @param locale The locale used to perform localization of the HelpDialog
   *               and its buttons.
   * @param buttonLabel The title applied to the Help Dialog.
   * @param locationPath A URL object specifying the address of the Help File
   *                     to be displayed.
   * @param showDialogWhenBuilt When {@code true} the dialog is displayed
   *                            (made visible) upon creation, otherwise
   *                            it is not.
   */
  @Override
  protected HelpDialog createHelpDisplayDialog(Window parent,
      Locale locale, String buttonLabel, URL locationPath,
      boolean showDialogWhenBuilt) {

    HelpDialog helpDialog = null;
    if (parent instanceof Dialog) {
      helpDialog = new PrintableHelpDisplayDialog((Dialog)parent, buttonLabel,
          null, locale, null, false, printPreviewEnabled);
    } // if
    else if (parent instanceof Frame) {
      helpDialog = new PrintableHelpDisplayDialog((Frame)parent, buttonLabel,
          null, locale, null, false, printPreviewEnabled);
    } // else if
    else {
      String exText = "The Help Dialog owner window must be a Dialog " +
          "or Frame.\nInvalid Owner Window: "+parent;
      throw new IllegalArgumentException(exText);
    } // else
    helpDialog.loadUrl(locationPath);

    if (showDialogWhenBuilt) helpDialog.show();
    return helpDialog;
  } // createHelpDisplayDialog().

} // class PrintableHelpButton.
