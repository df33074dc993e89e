/*
 * Checks that a titled warning reaches the option pane with its title, the warning message type
 * and its long text broken into lines. A Swing timer inspects the first showing dialog, records
 * these values into fields and disposes of it, which lets the blocking call return.
 */
package priritec.gui.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class MessageDialogsTest {
  private String title;
  private String message;
  private int type;

  @Test
  void titledWarningReachesOptionPaneWrapped() {
    // Thirty words of 5 or 6 characters, each followed by a space, come to about 200 characters,
    // too long for one line, so the text must be wrapped.
    final StringBuffer msg = new StringBuffer();
    for (int i = 0; i < 30; i++) {
      msg.append("word").append(i).append(' ');
    }
    final Timer closer = new Timer(100, new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
          if (windows [i] instanceof JDialog && windows [i].isShowing()) {
            final JDialog dialog = (JDialog) windows [i];
            // Takes the option pane to be the content pane's first child, and reads its message as
            // a String.
            final JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
            title = dialog.getTitle();
            message = (String) pane.getMessage();
            type = pane.getMessageType();
            dialog.dispose();
            ((Timer) e.getSource()).stop();
          }
        }
      }
    });
    closer.start();
    MessageDialogs.showTitledWarningText("JPDF Version Alert", msg.toString(), true, false, true);

    assertEquals("JPDF Version Alert", title);
    assertEquals(JOptionPane.WARNING_MESSAGE, type);
    // The message needs at least one line break, and once split no line may be longer than 80
    // characters.
    assertTrue(message.indexOf('\n') > 0, message);
    final String[] lines = message.split("\n");
    for (int i = 0; i < lines.length; i++) {
      assertTrue(lines [i].length() <= 80, lines [i]);
    }
  }
}
