/*
 * Checks that an exception dialog shows the exception's message, its class name and a prefix set
 * beforehand, and that the constructor returns once the dialog is removed. A Swing timer finds the
 * showing dialog and records its title. It also collects the contents of every label and text
 * component, then removes the dialog.
 */
package priritec.gui.dialog.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

class ExceptionDialogTest {
  /**
   * Filled on the event thread by the timer and read only after the constructor has returned.
   */
  private final StringBuffer shown = new StringBuffer();
  private String title;

  /**
   * Appends the text of every label and text component under the container, one per line,
   * recursing into each child container.
   */
  private static void collectText(final Container c, final StringBuffer text) {
    for (int i = 0; i < c.getComponentCount(); i++) {
      final Component child = c.getComponent(i);
      if (child instanceof JLabel) {
        text.append(((JLabel) child).getText()).append('\n');
      } else if (child instanceof JTextComponent) {
        text.append(((JTextComponent) child).getText()).append('\n');
      }
      if (child instanceof Container) {
        collectText((Container) child, text);
      }
    }
  }

  @Test
  void showsMessageTraceAndPrefixUntilClosed() {
    final Timer closer = new Timer(100, new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
          // The timer fires every 100 ms until a showing exception dialog appears, then stops
          // itself so the dialog is read only once.
          if (windows [i] instanceof ExceptionDialog && windows [i].isShowing()) {
            title = ((ExceptionDialog) windows [i]).getTitle();
            collectText(((ExceptionDialog) windows [i]).getContentPane(), shown);
            ((ExceptionDialog) windows [i]).remove();
            ((Timer) e.getSource()).stop();
          }
        }
      }
    });
    ExceptionDialog.setErrorInformationPrefix("JPDF 2.0.0");
    closer.start();
    // The constructor blocks until the timer removes the dialog, which is why the timer is started
    // before it.
    new ExceptionDialog(null, new IllegalStateException("The disk is full"));

    assertEquals("Exception", title);
    assertTrue(shown.indexOf("The disk is full") >= 0, shown.toString());
    assertTrue(shown.indexOf("java.lang.IllegalStateException") >= 0, shown.toString());
    assertTrue(shown.indexOf("JPDF 2.0.0") >= 0, shown.toString());
  }
}
