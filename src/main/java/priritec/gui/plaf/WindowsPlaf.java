/*
 * Supplies Windows-style painting and component tweaks on top of BasePlaf: triangle icons for
 * buttons, dashed focus rectangles, line borders for buttons, popup setup, and a tree UI whose
 * connecting lines use a one-on, one-off dash. Two things are fixed when the class loads: a hidden
 * combo box UI kept as a source of arrow buttons, and whether a JLabel's UI class name contains
 * Windows. isXpStyle refines that flag by checking the arrow button's class name. Triangle icons
 * are sized from the component's shorter side and painted through TrianglePainter.
 */
package priritec.gui.plaf;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicTreeUI;

import priritec.gui.component.button.ButtonComponent;
import priritec.gui.component.popup.PopupPanel;
import priritec.system.constant.SystemConstants;

/**
 * Paints the visual parts of buttons and checkboxes.
 */
public class WindowsPlaf extends BasePlaf {
  /**
   * Built during class initialization, together with its own JComboBox, so loading this class
   * needs the Windows combo box UI classes.
   */
  private static final PlafComboBoxUI comboBoxUi = new PlafComboBoxUI();
  private static final boolean windowsStyle;
  /**
   * Set by installTreeUI on first use and reused after that.
   */
  static Class windowsTreeUiClass;

  static {
    final JLabel label = new JLabel();

    // Checked once against the look and feel active when the class loads; a later change of look
    // and feel does not update it.
    windowsStyle = (label.getUI().getClass().getName().indexOf("Windows") >= 0);
  }  // static

  protected WindowsPlaf() {
    super();
  }  // WindowsPlaf

  /**
   * Special adaptions.
   */
  public JButton getComboArrowButton() {
    // Goes through createArrowButton, so every call returns a new button.
    return WindowsPlaf.comboBoxUi.getArrowButton();
  } // getComboArrowButton

  public void installButtonBorder(final ButtonComponent bc) {
    bc.setButtonBorder(BorderFactory.createLineBorder(BasePlaf.shadowColor));
  }  // installButtonBorder

  /**
   * The content container's first child is cast to JComponent and made opaque, and the header
   * component is hidden.
   */
  public void configurePopup(final PopupPanel _this) {
    ((JComponent) _this.getContentContainer().getComponent(0)).setOpaque(true);
    _this.getHeaderComponent().setVisible(false);
  } // configurePopup

  public String getLookAndFeelName() {
    return "Windows";
  }

  public static boolean isXpStyle() {
    JButton but = null;

    if (WindowsPlaf.windowsStyle) {
      but = WindowsPlaf.comboBoxUi.getArrowButton();
      // Only a Windows label UI can qualify; the answer then depends on whether the arrow button's
      // class name contains XP, and a new button is made on each call.
      return but.getClass().getName().indexOf("XP") >= 0;
    }
    return false;
  }

  // --- Shared by buttons / checkboxes -------------------------------
  public void paintButtonIcon(final Graphics g, final AbstractButton comp) {
    final int width = comp.getWidth(), height = comp.getHeight();
    final int icon_size = computeIconSize(width, height);
    // For a 20x16 button the icon size is (16 - 4) / 3 = 4 and the origin is (8, 6); the
    // translation is undone after painting.
    final int x = (width - icon_size) / 2, y = (height - icon_size) / 2;

    g.translate(x, y);
    paintTriangleIcon(g, comp, icon_size);
    g.translate(-x, -y);
  } // paintButtonIcon

  public void paintButtonIconAt(final Graphics g, final AbstractButton comp, final int icon_size_input, final int x,
      final int y) {
    int iconSize = icon_size_input;

    // Any size below 2, such as 0, means the size is derived from the component, as in
    // paintButtonIcon.
    if (iconSize < 2) {
      iconSize = computeIconSize(comp.getWidth(), comp.getHeight());
    }
    g.translate(x, y);
    paintTriangleIcon(g, comp, iconSize);
    g.translate(-x, -y);
  } // paintButtonIconAt

  public void paintFocusRect(final Graphics g, final ButtonComponent comp) {
    // The insets are 2 at top and left and 3 at bottom and right.
    paintDashedRect(g, comp, 2, 2, 3, 3);
  } // paintFocusRect

  public void paintDashedRect(final Graphics g, final JComponent comp, final int top, final int left,
      final int bottom, final int right) {
    final int width = comp.getWidth(), height = comp.getHeight();

    g.setColor(focusColor);
    // drawDashedRect takes x, y, width and height, so left is the x offset; a 40x20 component with
    // these insets gets a 35x15 rectangle at (2, 2).
    BasicGraphicsUtils.drawDashedRect(g, left, top, width - (left + right), height - (top + bottom));
  } // paintDashedRect

  public void installTreeUI(final JTree jtree) {
    final BasicTreeUI before = (BasicTreeUI) jtree.getUI();
    BasicTreeUI after = before;
    int rowHeight;

    // The UI is replaced only when the flag is off and the tree's UI class is exactly
    // WindowsTreeUI; subclasses and other UIs stay as they are. The cast above requires a
    // BasicTreeUI.
    if (!SystemConstants.useDefaultTreeUi) {
      if (before.getClass() == (WindowsPlaf.windowsTreeUiClass == null ? (WindowsPlaf.windowsTreeUiClass = WindowsPlaf
          .classForName("com.sun.java.swing.plaf.windows.WindowsTreeUI")) : WindowsPlaf.windowsTreeUiClass)) {
        after = new PrintWindowsTreeUI();
        {
          // The row height is read before setUI and written back after it, so the value in effect
          // before the swap survives whatever the new UI installs.
          rowHeight = jtree.getRowHeight();
          jtree.setUI(after);
          jtree.setRowHeight(rowHeight);
        }
      }
    }
  } // installTreeUI

  private int computeIconSize(final int width, final int height) {
    final int min_size = Math.min(width, height);
    // A 10x10 component gives (10 - 4) / 3 = 2; any component whose shorter side is under 10 is
    // raised to the minimum of 2.
    int iconSize = (min_size - 4) / 3;

    if (iconSize < 2) {
      iconSize = 2;
    }
    return iconSize;
  }

  private void paintTriangleIcon(final Graphics g, final AbstractButton comp, final int iconSize) {
    // Shift by one pixel while armed to look pressed.
    if (comp.getModel().isArmed()) {
      g.translate(1, 1);
    }
    if (comp.isEnabled()) {
      TrianglePainter.paintTriangleFilled(g, foregroundColor, iconSize);
    } else {
      // Disabled look: a highlight copy one pixel down and right, then the shadow copy at the
      // origin on top, leaving a light edge below and to the right.
      g.translate(1, 1);
      TrianglePainter.paintTriangleFilled(g, highlightColor, iconSize);
      g.translate(-1, -1);
      TrianglePainter.paintTriangleFilled(g, shadowColor, iconSize);
    }
    if (comp.getModel().isArmed()) {
      g.translate(-1, -1);
    }
  } // paintTriangleIcon

  static Class classForName(final String s) {
    try {
      return Class.forName(s);
    }
    catch (final ClassNotFoundException e) {
      // A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as its
      // cause, so callers need no checked-exception handling.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * We need a dashed stroke for the TreeUI.
   */
  public static class PrintWindowsTreeUI extends WindowsTreeUI {
    private final BasicStroke dashStroke;

    public PrintWindowsTreeUI() {
      super();
      // Width 1, butt caps, miter limit 10, and a dash of one pixel on and one off starting at
      // phase 0.
      dashStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {
          1, 1
      }, 0);
    } // PrintWindowsTreeUI

    /**
     * Follows Swing's static createUI factory convention, returning a new instance on each call.
     */
    public static ComponentUI createUI(final JComponent c) {
      return new PrintWindowsTreeUI();
    } // createUI

    @Override
    protected void drawDashedHorizontalLine(final Graphics g, final int y, final int x0, final int x1) {
      final Graphics2D g2d = (Graphics2D) g;
      final Stroke oldStroke = g2d.getStroke();

      // The previous stroke is restored after the line, so later painting with the same Graphics
      // is not dashed; the Graphics must be a Graphics2D.
      g2d.setStroke(dashStroke);
      g2d.drawLine(x0, y, x1, y);
      g2d.setStroke(oldStroke);
    } // drawDashedHorizontalLine

    @Override
    protected void drawDashedVerticalLine(final Graphics g, final int x, final int y0, final int y1) {
      final Graphics2D g2d = (Graphics2D) g;
      final Stroke oldStroke = g2d.getStroke();

      // Uses the same save, dash and restore steps as the horizontal case.
      g2d.setStroke(dashStroke);
      g2d.drawLine(x, y0, x, y1);
      g2d.setStroke(oldStroke);
    } // drawDashedVerticalLine
  } // PrintWindowsTreeUI

  /**
   * Provide an empty combo box to get the arrow buttons.
   */
  private static class PlafComboBoxUI extends WindowsComboBoxUI {
    private PlafComboBoxUI() {
      super();
      // Installed on a fresh combo box that is never shown, so createArrowButton runs against a UI
      // that has been set up.
      installUI(new JComboBox());
    } // PlafComboBoxUI

    protected JButton getArrowButton() {
      return createArrowButton();
    } // getArrowButton
  } // PlafComboBoxUI
} // WindowsPlaf
