package priritec.gui.component.popup;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import priritec.gui.component.button.ButtonComponent;
import priritec.gui.plaf.BasePlaf;

/**
 * A header with an arrow button; a click on either opens the content below it in a popup.
 * Subclasses learn of a choice made in a {@link SelectedValuePanel} content, of a popup closed
 * without a choice, and are asked to update the content before it is shown.
 */
public abstract class PopupPanel extends JComponent {
  private static boolean popupsEnabled = true;
  private final JComponent header;
  private final JPanel contentContainer;
  private final JPopupMenu popup = new JPopupMenu();
  /**
   * Guards against re-entry: setVisible(false) in hidePopup() fires popupMenuWillBecomeInvisible,
   * which would otherwise call hidePopup() again.
   */
  private boolean hiding = false;
  /**
   * Time of the input event that last closed the popup, or -1 when no input event closed it. The
   * opener compares a press's time with it, so the press that closes the popup does not open it
   * again at once.
   */
  private long closedAt = -1;

  public PopupPanel(final JComponent header, final JComponent content) {
    final ButtonComponent arrow = new ButtonComponent();
    final MouseAdapter opener = new MouseAdapter() {
      public void mousePressed(final MouseEvent e) {
        // A press with the same time as the closing event is the one that closed the popup, so it
        // is ignored.
        if (isEnabled() && e.getWhen() != closedAt) {
          if (isFocusable()) {
            requestFocusInWindow();
          }
          showPopup();
        }
      }  // mousePressed
    };

    this.header = header;
    // The DOWN and SPACE bindings below use the focused input map, so they only act once the panel
    // is made focusable.
    setFocusable(false);
    setLayout(new BorderLayout());
    add(header, BorderLayout.CENTER);
    add(arrow, BorderLayout.EAST);
    // Focus stays with the panel, which the opener requests, rather than moving to the arrow.
    arrow.setFocusable(false);
    arrow.addMouseListener(opener);
    header.addMouseListener(opener);
    addMouseListener(opener);

    contentContainer = new JPanel(new BorderLayout());
    contentContainer.add(content, BorderLayout.CENTER);
    if (content instanceof SelectedValuePanel) {
      ((SelectedValuePanel) content).owner = this;
    }
    popup.add(contentContainer);
    popup.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
        // Null when not called from event dispatch; that case, like a non-input event, leaves
        // closedAt at -1.
        final AWTEvent event = EventQueue.getCurrentEvent();

        // a press that closes the popup must not open it again
        closedAt = event instanceof InputEvent ? ((InputEvent) event).getWhen() : -1;
        if (!hiding) {
          // closed by the popup itself: let hidePopup() (and its overrides) run
          hiding = true;
          hidePopup();
          hiding = false;
        }
      }

      // Escape or a click outside; the popup still goes through popupMenuWillBecomeInvisible as
      // well.
      public void popupMenuCanceled(final PopupMenuEvent e) {
        cancelled();
      }
    });
    getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "showPopup");
    getInputMap().put(KeyStroke.getKeyStroke("SPACE"), "showPopup");
    getActionMap().put("showPopup", new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        showPopup();
      }
    });
    BasePlaf.getCurrent().configurePopup(this);
  }  // PopupPanel

  /**
   * Turns the popups of all popup panels on or off.
   */
  public static void setPopupsEnabled(final boolean enabled) {
    PopupPanel.popupsEnabled = enabled;
  }  // setPopupsEnabled

  /**
   * Updates the content and opens it below the header, unless popups are off.
   */
  public void showPopup() {
    // show() needs the invoker on screen to find its location. The visibility check keeps
    // updatePanel() from running on an open popup.
    if (PopupPanel.popupsEnabled && isShowing() && !popup.isVisible()) {
      updatePanel();
      // y = getHeight() puts the popup's top edge at the bottom of this panel.
      popup.show(this, 0, getHeight());
    }
  }  // showPopup

  /**
   * Closes the popup; also called when the popup closes itself.
   */
  public void hidePopup() {
    if (!hiding) {
      hiding = true;
      popup.setVisible(false);
      hiding = false;
    }
  }  // hidePopup

  /**
   * The container in the popup; the content is its first component.
   */
  public Container getContentContainer() {
    return contentContainer;
  }  // getContentContainer

  public JComponent getHeaderComponent() {
    return header;
  }  // getHeaderComponent

  /**
   * Called after the popup closed on a value chosen in the content.
   */
  protected abstract void itemSelected(SelectedValuePanel panel);

  /**
   * Called after the popup closed without a choice (Escape or a click outside).
   */
  protected abstract void cancelled();

  /**
   * Called before the popup opens, to bring the content up to date.
   */
  protected abstract void updatePanel();

  /**
   * A popup content that holds the value chosen in it.
   */
  public static class SelectedValuePanel extends JPanel {
    private PopupPanel owner;
    private Object selectedValue;

    public SelectedValuePanel(final LayoutManager layout) {
      super(layout);
    }  // SelectedValuePanel

    public Object getSelectedValue() {
      return selectedValue;
    }  // getSelectedValue

    /**
     * Records the chosen value, closes the popup and reports the choice to it.
     */
    protected void selectValue(final Object value) {
      // Stored first so itemSelected() can read it through getSelectedValue().
      selectedValue = value;
      // Without an owner the value is only stored. Closing through hidePopup() does not fire
      // popupMenuCanceled, so the owner gets itemSelected() and not cancelled().
      if (owner != null) {
        owner.hidePopup();
        owner.itemSelected(this);
      }
    }  // selectValue
  } // SelectedValuePanel
} // PopupPanel
