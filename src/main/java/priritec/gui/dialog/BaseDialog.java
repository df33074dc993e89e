package priritec.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.utility.WindowUtility;

/**
 * The base of the toolkit's dialogs: a dialog that can show the wait cursor, border its content
 * and remove itself from any thread; it can also be built as a small status window with a
 * progress message.
 */
public class BaseDialog extends JDialog implements WaitCursorable {
  private JLabel progressLabel;
  /**
   * volatile because remove() may run on any thread, while showOnThreadIfModal reads the flag on
   * the event dispatch thread.
   */
  private volatile boolean removed = false;

  /**
   * Creates a dialog. With a size it is sized and centred on its owner; without one the caller
   * packs and places it.
   * @param owner the owner window (a frame or dialog); may be null.
   * @param closeOperation a <code>WindowConstants</code> close operation.
   */
  public BaseDialog(final Window owner, final String title, final Dimension size, final boolean modal,
      final int closeOperation) {
    // A modal dialog blocks every window of the application, not just the owner.
    super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    setDefaultCloseOperation(closeOperation);
    if (size != null) {
      setSize(size);
      // Without a size, the caller must pack and place the dialog.
      WindowUtility.setNewWindowLocation(owner, this);
    }
  }

  /**
   * Creates a status window: the icon, the message panel, a line for progress messages
   * ({@link #displayProgressMessage(String)}) and an optional panel below (e.g. an abort button).
   * @param width the width of the window.
   * @param verticalScreenOffset how far below (or, when negative, above) the screen centre it appears.
   * @param closable false to ignore the window's close button.
   * @param visibleOnOpen true to show it at once, as {@link #showOnThreadIfModal()} does.
   */
  public BaseDialog(final JFrame owner, final String title, final int width, final int verticalScreenOffset,
      final Icon icon, final boolean modal, final JPanel message, final JPanel abortPanel, final boolean closable,
      final boolean visibleOnOpen) {
    // Without closable, the close button does nothing; only remove() closes the window.
    this(owner, title, null, modal, closable ? DISPOSE_ON_CLOSE : DO_NOTHING_ON_CLOSE);
    final JPanel center = new JPanel(new BorderLayout(0, 5));
    final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

    progressLabel = new JLabel(" ", JLabel.CENTER);
    center.add(message, BorderLayout.CENTER);
    center.add(progressLabel, BorderLayout.SOUTH);
    getContentPane().add(new JLabel(icon), BorderLayout.WEST);
    getContentPane().add(center, BorderLayout.CENTER);
    if (abortPanel != null) {
      getContentPane().add(abortPanel, BorderLayout.SOUTH);
    }
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    pack();
    // pack only decides the height. Example: screen 1920x1080, width 400, height 150 and offset
    // 100 give a location of (760, 565).
    setSize(width, getHeight());
    setLocation((screen.width - width) / 2, (screen.height - getHeight()) / 2 + verticalScreenOffset);
    if (visibleOnOpen) {
      // Shown through the event queue, so a modal status window does not block the constructing
      // thread.
      showOnThreadIfModal();
    }
  }

  /**
   * Sets the border of the content pane.
   */
  public void setBorder(final Border border) {
    ((JComponent) getContentPane()).setBorder(border);
  } // setBorder

  /**
   * Hides and disposes of this dialog; it is not shown again. May be called from any thread.
   */
  public void remove() {
    // The flag is set at once on the caller's thread, so a show still queued in the event queue
    // finds it and does nothing.
    removed = true;
    if (EventQueue.isDispatchThread()) {
      setVisible(false);
      dispose();
    } else {
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          // Reruns on the event dispatch thread. Setting the flag again there has no further
          // effect.
          BaseDialog.this.remove();
        }
      });
    }
  } // remove

  /**
   * Shows this dialog on the event dispatch thread, so that a modal dialog does not block the
   * calling thread (for example a print job thread). Does nothing once {@link #remove()} was called.
   */
  public void showOnThreadIfModal() {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        if (!removed) {
          setVisible(true);
        }
      }
    });
  } // showOnThreadIfModal

  /**
   * Shows a progress message in a status window.
   */
  public void displayProgressMessage(final String message) {
    // Only for status windows. Other constructors leave progressLabel null, so this would throw
    // NullPointerException.
    progressLabel.setText(message);
  } // displayProgressMessage

  public void setWaitCursor() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  } // setWaitCursor

  public void setDefaultCursor() {
    setCursor(Cursor.getDefaultCursor());
  } // setDefaultCursor
} // BaseDialog
