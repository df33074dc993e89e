/*
 * Shows a PopupPanel subclass in a real frame and drives it with mouse presses posted to the
 * system event queue. TestPopup logs each call to updatePanel, itemSelected, cancelled and
 * hidePopup in calls, so the tests can check their order. Content opens up SelectedValuePanel's
 * selectValue so a test can make a selection. The frame is built on the event thread before each
 * test and disposed after it, and Robot needs a real display.
 */
package priritec.gui.component.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PopupPanelTest {
  private final List<String> calls = new ArrayList<String>();
  private JFrame frame;
  private JLabel header;
  private JButton elsewhere;
  private Content content;
  private TestPopup popup;

  /**
   * Gives tests access to the protected selectValue through pick.
   */
  private static class Content extends PopupPanel.SelectedValuePanel {
    Content() {
      super(new FlowLayout());
      add(new JLabel("A4  Letter  Legal"));
    }

    void pick(final Object value) {
      selectValue(value);
    }
  }

  private class TestPopup extends PopupPanel {
    PopupPanel.SelectedValuePanel reported;

    /**
     * header and content must exist before this constructor runs, so showFrame creates them first.
     */
    TestPopup() {
      super(header, content);
    }

    protected void itemSelected(final SelectedValuePanel panel) {
      reported = panel;
      calls.add("selected");
    }

    protected void cancelled() {
      calls.add("cancelled");
    }

    protected void updatePanel() {
      calls.add("update");
    }

    /**
     * Calls super first, so "hide" is logged only after the panel has been hidden.
     */
    public void hidePopup() {
      super.hidePopup();
      calls.add("hide");
    }
  }

  private static void onEdt(final Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Posts a mouse press as the system would and waits until it and the focus changes it brings are handled. */
  private static void press(final Component c) throws Exception {
    // Goes through the event queue instead of dispatchEvent, so focus changes follow as they would
    // after a real click at (3, 3).
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
    new Robot().waitForIdle();
  }

  @BeforeEach
  void showFrame() throws Exception {
    // Builds and shows the frame on the event thread. invokeAndWait blocks until the frame is
    // built, and waitForIdle then lets it appear.
    onEdt(new Runnable() {
      public void run() {
        header = new JLabel("Margins (mm)");
        content = new Content();
        popup = new TestPopup();
        elsewhere = new JButton("elsewhere");
        frame = new JFrame();
        frame.getContentPane().add(popup, BorderLayout.NORTH);
        frame.getContentPane().add(elsewhere, BorderLayout.SOUTH);
        frame.setSize(400, 300);
        frame.setVisible(true);
      }
    });
    new Robot().waitForIdle();
  }

  @AfterEach
  void disposeFrame() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        frame.dispose();
      }
    });
  }

  @Test
  void opensOnAClickAndReportsTheSelectionThroughItemSelected() throws Exception {
    assertSame(content, popup.getContentContainer().getComponent(0));
    press(header);
    assertTrue(content.isShowing());
    // Opening calls updatePanel before the content is shown.
    assertEquals("[update]", calls.toString());

    // selectValue runs on the event thread. The popup closes before the selection is reported, so
    // "hide" comes before "selected".
    onEdt(new Runnable() {
      public void run() {
        content.pick("A4");
      }
    });
    assertFalse(content.isShowing());
    assertEquals("[update, hide, selected]", calls.toString());
    assertSame(content, popup.reported);
    assertEquals("A4", popup.reported.getSelectedValue());
  }

  @Test
  void aClickOutsideOrOnTheHeaderClosesItAsCancelled() throws Exception {
    press(header);
    press(elsewhere);
    assertFalse(content.isShowing());
    // A click outside first reports "cancelled" and then hides the popup.
    assertEquals("[update, cancelled, hide]", calls.toString(), "closing by itself still runs hidePopup");

    calls.clear();
    press(header);
    assertTrue(content.isShowing());
    // A second press on the header closes the open popup, also as cancelled.
    press(header);
    assertFalse(content.isShowing(), "the press that closes does not reopen");
    assertEquals("[update, cancelled, hide]", calls.toString());
  }

  @Test
  void popupsCanBeSwitchedOffForAll() throws Exception {
    // The switch is static and affects every popup, so the finally block turns it back on for the
    // other tests.
    PopupPanel.setPopupsEnabled(false);
    try {
      press(header);
      assertFalse(content.isShowing());
      assertEquals("[]", calls.toString());
    }
    finally {
      PopupPanel.setPopupsEnabled(true);
    }
  }
}
