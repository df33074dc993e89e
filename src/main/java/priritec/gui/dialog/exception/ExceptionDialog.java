package priritec.gui.dialog.exception;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import priritec.gui.dialog.BaseDialog;
import priritec.gui.utility.WindowUtility;
import priritec.system.utility.TextWrapper;
import priritec.system.utility.ThrowableUtility;

/**
 * A modal dialog that shows a throwable: its message, its stack trace and the error information
 * prefix (e.g. the product version). The constructor shows the dialog and returns when it is closed.
 */
public class ExceptionDialog extends BaseDialog {
  /**
   * Shared by all exception dialogs. Null adds no line.
   */
  private static String errorInformationPrefix = null;

  /**
   * Shows the throwable.
   * @param owner the owner frame; may be null.
   */
  public ExceptionDialog(final Frame owner, final Throwable t) {
    this(owner, t, "Exception");
  }

  /**
   * Shows the throwable in a dialog with the given title.
   */
  protected ExceptionDialog(final Frame owner, final Throwable t, final String title) {
    // No size is given, so the dialog is packed and placed below.
    super(owner, title, null, true, DISPOSE_ON_CLOSE);
    // Falls back to the class name when the throwable has no message.
    final String message = (t.getMessage() != null) ? t.getMessage() : t.getClass().getName();
    final JTextArea trace = new JTextArea(ThrowableUtility.getStackTraceString(t, 30, true), 12, 60);
    final JPanel top = new JPanel(new BorderLayout(10, 5));
    final JPanel buttons = new JPanel();
    final JButton ok = new JButton("OK");

    top.add(new JLabel(UIManager.getIcon("OptionPane.errorIcon")), BorderLayout.WEST);
    // The message is escaped before going into HTML, so characters such as < display literally.
    // Newlines become <br> because HTML in a label ignores plain newlines.
    top.add(new JLabel("<html>" + TextWrapper.wrap(escape(message), 80).replaceAll("\n", "<br>") + "</html>"),
        BorderLayout.CENTER);
    if (errorInformationPrefix != null) {
      top.add(new JLabel(errorInformationPrefix), BorderLayout.SOUTH);
    }
    trace.setEditable(false);
    // Keeps the trace scrolled to its top line.
    trace.setCaretPosition(0);
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        remove();
      }
    });
    buttons.add(ok);
    setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    getContentPane().add(top, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(trace), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter closes the dialog.
    getRootPane().setDefaultButton(ok);
    pack();
    WindowUtility.setNewWindowLocation(owner, this);
    // Must come last: the dialog is modal, so this call blocks until it is closed.
    setVisible(true);
  }

  /**
   * Sets the text shown above the stack trace of every exception dialog, e.g. "JPDF 2.0.0".
   */
  public static void setErrorInformationPrefix(final String prefix) {
    errorInformationPrefix = prefix;
  } // setErrorInformationPrefix

  private static String escape(final String text) {
    // & must be replaced first; otherwise the & in &lt; and &gt; would be escaped again. None of
    // these characters is special in a regex.
    return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
  } // escape
} // ExceptionDialog
