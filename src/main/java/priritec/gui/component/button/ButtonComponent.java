package priritec.gui.component.button;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.border.Border;

import priritec.gui.plaf.BasePlaf;

/**
 * A small arrow button whose border, triangle and focus mark the look and feel adapter paints.
 */
public class ButtonComponent extends JButton {
  public ButtonComponent() {
    super();
    // The focus mark is painted by the adapter in paintComponent instead.
    setFocusPainted(false);
    setPreferredSize(new Dimension(15, 15));
    // The border comes from the adapter current at construction; a later change of adapter does
    // not replace it.
    BasePlaf.getCurrent().installButtonBorder(this);
  }  // ButtonComponent

  /**
   * Sets the border the adapter chose for this button.
   */
  public void setButtonBorder(final Border border) {
    setBorder(border);
  }  // setButtonBorder

  protected void paintComponent(final Graphics g) {
    // Looked up on every paint, so the triangle and focus mark follow the current adapter.
    final BasePlaf plaf = BasePlaf.getCurrent();

    // Background first, so the triangle lies on top.
    super.paintComponent(g);
    plaf.paintButtonIcon(g, this);
    if (hasFocus()) {
      plaf.paintFocusRect(g, this);
    }
  }  // paintComponent
} // ButtonComponent
