/*
 * Shows a modal window that renders the warnings and errors carried by a JpdfDiagnosticsException
 * as an HTML page. The constructor sizes and lays out the window, then builds a single HTML string
 * and hands it to an HtmlPane. That string holds a header banner, an optional preamble, a table
 * with one row per contained exception, and an optional postamble. The constructor then beeps and
 * shows the dialog. Pictures come from BasicResourceManager resource URLs, and both the OK button
 * and the window's close action dispose the dialog.
 */
package jpdf.diagnostics;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import priritec.gui.component.html.HtmlPane;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.BasicResourceManager;

/**
 * Dialog to display diagnostics information.
 */
public class DiagnosticsDialog extends JDialog {

  /**
   * Filled once by setHtmlBody and placed in the centre of the content pane by configureWindow.
   */
  private final HtmlPane htmlPane
      = new HtmlPane(true, null);

  /**
   * Passes a null size, which opens the dialog over the whole screen.
   */
  public DiagnosticsDialog(
      final JpdfDiagnosticsException ON_ERROR_CODE,
      final String TITLE, final String PREAMBLE, final String POSTAMBLE
      ) {
    this(ON_ERROR_CODE, TITLE, PREAMBLE, POSTAMBLE, null);
  }

  /**
   * Window setup and content both come before show(); since the dialog is modal, show() blocks, so
   * this constructor returns only after the user closes it.
   */
  public DiagnosticsDialog(
      final JpdfDiagnosticsException ON_ERROR_CODE,
      final String TITLE, final String PREAMBLE, final String POSTAMBLE,

      final Dimension SIZE
      ) {
    configureWindow(TITLE, SIZE);
    setHtmlBody(ON_ERROR_CODE, PREAMBLE, POSTAMBLE);
    Toolkit.getDefaultToolkit().beep();
    show();
  }

  private String buildExceptionTable(final JpdfDiagnosticsException DIAGNOSTICS_EXCEPTION) {
    JpdfException[] exceptionList = DIAGNOSTICS_EXCEPTION.getJpdfExceptionList();
    // Initial capacity allows 128 characters per row plus one row's worth for the table tags; with
    // 3 exceptions it starts at 512.
    StringBuffer sb = new StringBuffer(128 * (exceptionList.length + 1));
    sb.append(
        "<TABLE BGCOLOR=\"#ffffff\" align=\"center\" border=\"1\" cellspacing=\"5\" cellpadding=\"5\">");
    // An empty exception list still gives a valid table with no rows.
    for (int i = 0 ; i < exceptionList.length; i++) {
      sb.append(exceptionRow(exceptionList[i]));
    }
    sb.append("</TABLE>");
    return sb.toString();
  }

  private String imageTag(final String IMAGE_NAME) {
    final String URL_FOR_IMAGE
        = BasicResourceManager.RESOURCE_URL_PREFIX + IMAGE_NAME;
    return "<IMG SRC=\"" + URL_FOR_IMAGE + "\" ALIGN=\"LEFT\" HSPACE=\"2\">";
  }

  /**
   * Same as imageTag but also sets the displayed width and height in pixels.
   */
  private String sizedImageTag(final String IMAGE_NAME,
                               final int ACTUAL_WIDTH, final int ACTUAL_HEIGHT) {
    final String URL_FOR_IMAGE =
        BasicResourceManager.RESOURCE_URL_PREFIX + IMAGE_NAME;
    return "<IMG SRC=\""
        + URL_FOR_IMAGE + "\" ALIGN=\"LEFT\" HSPACE=\"2\" "
        + "WIDTH=\"" + ACTUAL_WIDTH + "\" "
        + "HEIGHT=\"" + ACTUAL_HEIGHT + "\">";
  }

  /**
   * Builds one table row: the left cell holds a warning or error icon with its label, chosen by
   * isWarning(), and the right cell holds the exception's detailed explanation.
   */
  private String exceptionRow(final JpdfException E) {
    String theImage = null;
    if (E.isWarning()) {
      theImage = imageTag("warning.gif") + "<BR>";
      theImage += " Warning";
    }
    else {
      theImage = imageTag("error.gif") + "<BR>";
      theImage += " Error";
    }

    return
        "<TR><TD ALIGN=\"center\">"
        + theImage + "</TD>"
        + "<TD>" + E.getDetailedExplanation() + "</TD>" + "</TR>";
  }

  private JPanel createButtonPanel() {
    final JPanel JP = new JPanel();
    JButton okButton = new JButton("OK");
    ActionListener okListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        dispose();
      }
    };
    okButton.addActionListener(okListener);
    JP.add(okButton);
    return JP;
  }

  /**
   * A null preamble or postamble is left out; otherwise each starts its own paragraph and goes in
   * as HTML markup exactly as given.
   */
  private void setHtmlBody(final JpdfDiagnosticsException JDE,
                           final String PREAMBLE,
                           final String POSTAMBLE) {
    final String htmlText = "<HTML><HEAD>"
        + "<TITLE> JPDF Diagnostics </TITLE>"
        + "</HEAD><BODY BGCOLOR=\"#dfdfdf\">"
        + "<TABLE BGCOLOR=\"#ee5544\" WIDTH=\"100%\">"
        + "<TR><TD> <TABLE><TR><TD> "
        + sizedImageTag("jpd.gif", 70, 88) + "</TD>"
        + "<TD><FONT FACE=\"Arial\" SIZE=\"+3\"> JPDF Diagnostics </FONT>"
        + "</TD>"
        + "</TR></TABLE>"
        + "</TD>" + "</TR>" + "</TABLE>"
        + "<FONT FACE=\"Arial\" SIZE=\"+0\">" + ( (PREAMBLE == null)
                                                 ? ""
                                                 : ("<P>" + PREAMBLE) )
        + "<P>"
        + buildExceptionTable(JDE)
        + ( (POSTAMBLE == null)
           ? ""
           : ("<P>" + POSTAMBLE) ) + "</FONT>"
        + "</BODY>" + "</HTML>";
    htmlPane.setHtmlText(htmlText);
  }

  /**
   * Must run before show() so the modal flag, size and layout are in place when the dialog
   * appears.
   */
  private void configureWindow(final String TITLE, final Dimension SIZE) {
    final Container THIS_PANE = getContentPane();
    setModal(true);
    setTitle(TITLE);
    // With no size given, the dialog fills the screen from the top-left corner; otherwise it takes
    // the given size and WindowUtility places it.
    if (SIZE == null) {
      setSize(ComponentUtility.getScreenSize());
      setLocation(0, 0);
    }
    else {
      setSize(SIZE);
      WindowUtility.setNewWindowLocation(this);
    }
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    THIS_PANE.add(htmlPane.getViewComponent(), BorderLayout.CENTER);
    THIS_PANE.add(createButtonPanel(), BorderLayout.SOUTH);
  }

}
