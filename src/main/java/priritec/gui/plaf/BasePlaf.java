package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import priritec.gui.component.button.ButtonComponent;
import priritec.gui.component.popup.PopupPanel;

/**
 * Adapts the priritec components to the look and feel in use.
 * This class serves Metal, GTK and every look and feel without an adapter of its own;
 * its colours and fonts come from the UIManager.
 */
public class BasePlaf {
  /** Colours of selected items. */
  public static final Color SELECTION_FOREGROUND = BasePlaf.uiColor("List.selectionForeground", Color.white);
  /**
   * Like every static colour here, read from the UIManager once when this class loads; a later
   * look and feel change does not update it.
   */
  public static final Color SELECTION_BACKGROUND = BasePlaf.uiColor("List.selectionBackground", new Color(0, 0, 128));
  public static final Color INACTIVE_SELECTION_BACKGROUND = BasePlaf.uiColor("control", Color.lightGray);
  /** Colour of the shadow a page casts. */
  public static final Color SHADOW_COLOR = BasePlaf.uiColor("controlDkShadow", Color.darkGray);
  /** Colours of a raised bevel. */
  public static final Color BEVEL_HIGHLIGHT = BasePlaf.uiColor("controlLtHighlight", Color.white);
  public static final Color BEVEL_SHADOW = BasePlaf.uiColor("controlShadow", Color.gray);
  /**
   * The same colour as BEVEL_SHADOW; used for disabled arrows.
   */
  protected static final Color shadowColor = BEVEL_SHADOW;
  /**
   * Cached adapter, replaced by getCurrent when the look and feel object changes.
   */
  private static BasePlaf current;

  /**
   * Instance colours are read when an adapter is created, so a new adapter picks up the new look
   * and feel.
   */
  protected final Color focusColor = BasePlaf.uiColor("Button.focus", Color.black);
  protected final Color foregroundColor = BasePlaf.uiColor("Button.foreground", Color.black);
  protected final Color highlightColor = BEVEL_HIGHLIGHT;
  private LookAndFeel lookAndFeel;

  protected BasePlaf() {
    super();
  }  // BasePlaf

  /**
   * Answers the adapter for the look and feel in use.
   */
  public static synchronized BasePlaf getCurrent() {
    final LookAndFeel laf = UIManager.getLookAndFeel();

    // Compared by identity: installing a new instance of the same look and feel also gives a new
    // adapter.
    if (current == null || current.lookAndFeel != laf) {
      // No look and feel gives the id "", which yields this base adapter.
      current = BasePlaf.createPlaf(laf == null ? "" : laf.getID());
      // Set only after construction, so constructors cannot use getLookAndFeelName.
      current.lookAndFeel = laf;
    }
    return current;
  }  // getCurrent

  /**
   * Same as {@link #getCurrent()}.
   */
  public static BasePlaf getInstance() {
    return BasePlaf.getCurrent();
  }  // getInstance

  private static BasePlaf createPlaf(final String id) {
    // Ids are matched exactly; Metal, GTK and all others get this base class.
    if ("Motif".equals(id)) {
      return new MotifPlaf();
    }
    if ("Windows".equals(id)) {
      if (WindowsPlaf.isXpStyle()) {
        // by name: WindowsXpPlaf needs jpdf.printer.swing
        try {
          return (BasePlaf) Class.forName("priritec.gui.plaf.WindowsXpPlaf").getDeclaredConstructor().newInstance();
        }
        catch (final Exception e) {
          // fall back to the classic adapter
        }
      }
      // Also reached when the XP adapter cannot be created for any reason.
      return new WindowsPlaf();
    }
    return new BasePlaf();
  }  // createPlaf

  private static Color uiColor(final String key, final Color fallback) {
    final Color color = UIManager.getColor(key);

    return color == null ? fallback : color;
  }  // uiColor

  /**
   * Name of the look and feel, as shown to the user.
   */
  public String getDisplayName() {
    return getLookAndFeelName();
  }  // getDisplayName

  /**
   * Name of the look and feel this adapter serves.
   */
  public String getLookAndFeelName() {
    // Empty until getCurrent has assigned a look and feel.
    return lookAndFeel == null ? "" : lookAndFeel.getName();
  }  // getLookAndFeelName

  /**
   * Font of labels.
   */
  public Font getLabelFont() {
    // Null when the look and feel defines no such key.
    return UIManager.getFont("Label.font");
  }  // getLabelFont

  /**
   * Font of panels and plain text.
   */
  public Font getDefaultFont() {
    return UIManager.getFont("Panel.font");
  }  // getDefaultFont

  public void configureTree(final JTree tree) {
    installTreeUI(tree);
  }  // configureTree

  public void configureCheckBox(final JCheckBox cb) {
    installCheckBoxIcons(cb);
  }  // configureCheckBox

  // --- Hooks -------------------------------------------------------
  public JButton getComboArrowButton() {
    return new BasicArrowButton(SwingConstants.SOUTH);
  }  // getComboArrowButton

  public void installButtonBorder(final ButtonComponent bc) {
    bc.setButtonBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, BEVEL_HIGHLIGHT, BEVEL_SHADOW));
  }  // installButtonBorder

  public void configurePopup(final PopupPanel popup) {
  }  // configurePopup

  public void paintButtonIcon(final Graphics g, final AbstractButton comp) {
    // Size 0 fits the triangle to the button and centres it.
    paintButtonIconAt(g, comp, 0, 0, 0);
  }  // paintButtonIcon

  /**
   * Paints the triangle of an arrow button; an icon size below 2 fits it to the button,
   * which also centres it.
   */
  public void paintButtonIconAt(final Graphics g, final AbstractButton comp, final int iconSize, final int x,
      final int y) {
    // Disabled buttons draw the triangle in the shadow colour.
    final Color color = comp.isEnabled() ? foregroundColor : shadowColor;

    if (iconSize < 2) {
      // A third of the shorter side less 4, at least 2. E.g. 22 x 16 gives 4; anything under 13
      // pixels gives 2.
      TrianglePainter.paintTriangleInButton(g, comp, color,
          Math.max(2, (Math.min(comp.getWidth(), comp.getHeight()) - 4) / 3));
    } else {
      TrianglePainter.paintTriangleAt(g, color, iconSize, x, y);
    }
  }  // paintButtonIconAt

  public void paintFocusRect(final Graphics g, final ButtonComponent comp) {
    paintDashedRect(g, comp, 2, 2, 3, 3);
  }  // paintFocusRect

  public void paintDashedRect(final Graphics g, final JComponent comp, final int top, final int left,
      final int bottom, final int right) {
    g.setColor(focusColor);
    // Arguments are margins, turned into x, y, width, height. E.g. margins 2, 2, 3, 3 on 40 x 20
    // give a 35 x 15 rectangle at (2, 2).
    BasicGraphicsUtils.drawDashedRect(g, left, top, comp.getWidth() - (left + right),
        comp.getHeight() - (top + bottom));
  }  // paintDashedRect

  /**
   * Hooks that do nothing here; adapters for particular look and feels override them.
   */
  protected void installTreeUI(final JTree tree) {
  }  // installTreeUI

  protected void installCheckBoxIcons(final JCheckBox cb) {
  }  // installCheckBoxIcons

  protected void installTableRenderers(final JTable table) {
  }  // installTableRenderers
} // BasePlaf
