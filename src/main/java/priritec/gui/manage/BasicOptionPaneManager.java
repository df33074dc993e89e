package priritec.gui.manage;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import priritec.system.manage.BasicResourceManager;

/**
 * Shows the standard option pane dialogs.
 */
public class BasicOptionPaneManager {
  /**
   * Only static methods; never instantiated.
   */
  private BasicOptionPaneManager() {
    super();
  }

  /**
   * Shows a message dialog of the given <code>JOptionPane</code> message type, after the alert sound if
   * <code>beep</code> is set.
   */
  public static void displayMessageDialog(final Window parent, final String title, final String msg,
      final int messageType, final boolean beep) {
    if (beep) {
      // The sound plays before the modal dialog blocks this thread.
      BasicResourceManager.beep();
    }
    JOptionPane.showMessageDialog(parent, msg, title, messageType);
  } // displayMessageDialog

  /**
   * Shows a message dialog with a "Yes" and/or a "No" button, or an "OK" button if neither is asked for.
   */
  public static void displayMessageDialog(final Window parent, final String title, final String msg,
      final boolean yes, final boolean no) {
    final List options = new ArrayList();

    if (yes) {
      // Button texts come from the look and feel's defaults, so they follow its language.
      options.add(UIManager.getString("OptionPane.yesButtonText"));
    }
    if (no) {
      options.add(UIManager.getString("OptionPane.noButtonText"));
    }
    // With neither Yes nor No asked for, OK is the only button.
    if (options.isEmpty()) {
      options.add(UIManager.getString("OptionPane.okButtonText"));
    }
    // The first option is the default button; which button was pressed is not returned.
    JOptionPane.showOptionDialog(parent, msg, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
        null, options.toArray(), options.get(0));
  } // displayMessageDialog

  /**
   * Asks a yes/no question, after the alert sound if <code>beep</code> is set.
   *
   * @return true if the user answered "Yes"
   */
  public static boolean displayYesNoDialog(final Component parent, final String title, final String msg,
      final boolean beep) {
    if (beep) {
      BasicResourceManager.beep();
    }
    // Closing the dialog without answering counts as No.
    return JOptionPane.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
  } // displayYesNoDialog
}
