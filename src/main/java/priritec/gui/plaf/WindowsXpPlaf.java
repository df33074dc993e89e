/*
 * Adjusts the Windows styling for the XP theme, painting check boxes, tree expand and collapse
 * boxes, and table header cells in fixed colours. Check box icons are installed only where none is
 * set, and the tree icons and header renderers only where the component still uses the XP Windows
 * default, detected by class name. The Boolean column renderer, by contrast, is replaced
 * unconditionally. Creating an instance also changes the global UIManager default for the text
 * colour of titled borders.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.printer.swing.PrintCellRenderer;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.component.table.TableCellRendererWrapper;

/**
 * Special treatment for Windows XP.
 * Set colors as in the standard.
 */
public class WindowsXpPlaf extends WindowsPlaf {
  /**
   * Valid colors for Windows XP.
   */
  public static final Color borderColor = new Color(80, 100, 180);
  public static final Color checkColor = new Color(33, 160, 33);
  public static final Color checkBackgroundColor = new Color(247, 243, 239);
  private static final Color titleBarColor = new Color(0, 84, 227);
  private static final Color whiteColor = Color.WHITE;
  private static final Font titleFont = UIManager.getFont("InternalFrame.titleFont");
  /**
   * Set to Boolean's Class by installTableRenderers on first use and reused after that.
   */
  static Class booleanClass;

  protected WindowsXpPlaf() {
    super();
    // UIManager.put changes a shared default, so every TitledBorder created afterwards in the
    // application is affected.
    UIManager.put("TitledBorder.titleColor", SystemColor.activeCaption);
  }

  @Override
  public String getLookAndFeelName() {
    return "WindowsXP";
  }

  public void installCheckBoxIcons(final JCheckBox cb) {
    // Each icon is set only when none is present, so calling this again, or on a box with custom
    // icons, keeps what is there.
    if (cb.getIcon() == null) {
      cb.setIcon(new CheckBoxIcon());
    }
    if (cb.getSelectedIcon() == null) {
      cb.setSelectedIcon(new SelectedCheckBoxIcon());
    }
  }

  /*
   * TableCellRenderer:
   *   Used for headers, too.
   */
  public void installTableRenderers(final JTable table) {
    final TableColumnModel columnModel = table.getColumnModel();
    final JTableHeader header = table.getTableHeader();
    TableCellRenderer render_header = null, render_column = null;
    TableColumn column = null;
    final int columns = columnModel.getColumnCount();

    // Header first!
    if (header != null) {
      render_header = header.getDefaultRenderer();
      // indexOf(...) > 0 requires the nested class name to appear after some prefix, such as the
      // package part of a fully qualified name.
      if (render_header.getClass().getName().indexOf("WindowsTableHeaderUI$XPDefaultRenderer") > 0) {
        header.setDefaultRenderer(new PrintTableHeaderRenderer(table, header));
      }
      // A column's own header renderer is replaced only when it is a TableCellRendererWrapper
      // around the XP default renderer. The wrapper itself is passed on, and the copying
      // constructor casts it to JLabel.
      for (int i = 0; i < columns; i++) {
        column = columnModel.getColumn(i);
        render_column = column.getHeaderRenderer();
        if (render_column instanceof TableCellRendererWrapper) {
          if (((TableCellRendererWrapper) render_column).getTargetRenderer().getClass().getName()
              .indexOf("WindowsTableHeaderUI$XPDefaultRenderer") > 0) {
            column.setHeaderRenderer(new PrintTableHeaderRenderer(table, render_column));
          }
        }
      }
    }

    // Next standard renderers.
    table.setDefaultRenderer(WindowsXpPlaf.booleanClass == null ?  (WindowsXpPlaf.booleanClass = WindowsXpPlaf
        .classForName("java.lang.Boolean")) : WindowsXpPlaf.booleanClass, new PrintTableCheckBoxCellRenderer());
  } // installTableRenderers

  public void installTreeUI(final JTree tree) {
    // The old UI is captured before super.installTreeUI may replace it, because its icons decide
    // which replacements are made.
    final BasicTreeUI before = (BasicTreeUI) tree.getUI();
    BasicTreeUI after = null;
    Icon icon;

    super.installTreeUI(tree);
    after = (BasicTreeUI) tree.getUI();
    // The icons are swapped only when the old UI had the Windows default icons; if the UI was not
    // replaced, after is the same object as before and the new icons go onto it.
    icon = before.getExpandedIcon();
    if (icon != null) {
      if (icon.getClass().getName().endsWith("WindowsTreeUI$ExpandedIcon")) {
        after.setExpandedIcon(new TreeNodeExpandedIcon());
      }
    }
    icon = before.getCollapsedIcon();
    if (icon != null) {
      if (icon.getClass().getName().endsWith("WindowsTreeUI$CollapsedIcon")) {
        after.setCollapsedIcon(new TreeNodeCollapsedIcon());
      }
    }
  } // installTreeUI

  // --- Icons
  private static class CheckBoxIcon implements Icon {
    protected final int offset = 6;
    protected final int size = 12;

    public void paintIcon(final Component c, final Graphics g, final int x0, final int y0) {
      g.setColor(WindowsXpPlaf.checkBackgroundColor);
      // drawRect outlines from x0 to x0 + size inclusive, so the border reaches one pixel beyond
      // the 12-pixel fill on the right and bottom.
      g.fillRect(x0, y0, size, size);
      g.setColor(WindowsXpPlaf.borderColor);
      g.drawRect(x0, y0, size, size);
    }  // paintIcon

    public int getIconWidth() {
      return size;
    }

    public int getIconHeight() {
      return size;
    }
  } // CheckBoxIcon

  private static class SelectedCheckBoxIcon extends CheckBoxIcon {
    @Override
    public void paintIcon(final Component c, final Graphics g, int x0, int y0) {
      int x1, y1;

      super.paintIcon(c, g, x0, y0);
      // With the origin at (0, 0), the short stroke runs from (3,5) to (5,7) and is repeated one
      // and two rows lower, ending at (3,7)-(5,9). The long stroke then goes from (9,5) to (5,9)
      // and moves up to (9,3)-(5,7), so each stroke is three pixels thick.
      x0 += 3;
      x1 = x0 + 2;
      y0 += 5;
      y1 = y0 + 2;

      g.setColor(WindowsXpPlaf.checkColor);
      g.drawLine(x0, y0, x1, y1);
      y0++;
      y1++;
      g.drawLine(x0, y0, x1, y1);
      y0++;
      y1++;
      g.drawLine(x0, y0, x1, y1);

      // long stroke of the check mark, rising from its lowest point
      x0 = x1 + 4;
      y0 = y1 - 4;

      g.drawLine(x0, y0, x1, y1);
      y0--;
      y1--;
      g.drawLine(x0, y0, x1, y1);
      y0--;
      y1--;
      g.drawLine(x0, y0, x1, y1);
    } // paintIcon
  } // SelectedCheckBoxIcon

  // --- Renderers
  private static class PrintTableCheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
    public PrintTableCheckBoxCellRenderer() {
      super();
      // The renderer is non-opaque by default so the table's background shows through unselected
      // cells, and it uses the XP check box icon classes.
      setOpaque(false);
      setHorizontalAlignment(CENTER);
      setIcon(new CheckBoxIcon());
      setSelectedIcon(new SelectedCheckBoxIcon());
      setBorder(null);
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
      // Opacity is set on every call because one instance renders every cell: selected cells fill
      // with the table's selection background, and the others stay transparent.
      if (isSelected) {
        setOpaque(true);
        setBackground(table.getSelectionBackground());
      } else {
        setOpaque(false);
      }
      // A null value renders unchecked; any other value must be a Boolean, or the cast fails.
      setSelected(value != null && (Boolean) value);

      return this;
    }
  } // PrintTableCheckBoxCellRenderer

  private static class PrintTableHeaderRenderer extends PrintCellRenderer implements TableCellRenderer {
    protected PrintTableHeaderRenderer(final JTable table, final JTableHeader header) {
      this(table, (DefaultTableCellRenderer) header.getDefaultRenderer());
    }

    protected PrintTableHeaderRenderer(final JTable table, final TableCellRenderer defaultRenderer) {
      // The default renderer first renders a blank value for cell (0, 0) so that its label state
      // is set up for this table. That state's visible label properties are then copied onto this
      // renderer, which is made non-opaque.
      defaultRenderer.getTableCellRendererComponent(table, "   ", false, false, 0, 0);
      SwingPropertyCopier.copyLabelVisibleProperties((JLabel) defaultRenderer, this);
      setOpaque(false);
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
      // Only the text changes per cell, with null shown as empty, and the same instance is
      // returned for every header cell.
      setText(value == null ? "" : value.toString());
      return this;
    }

    @Override
    public void paintComponent(final Graphics g) {
      // The border is drawn first, so the label's own painting lands on top of it.
      paintHeaderBorder(g);
      super.paintComponent(g);
    }

    private void paintHeaderBorder(final Graphics g) {
      final Dimension size = getSize();
      Color color_shadow, color_highlight;
      int x0 = 0, y0 = 0, x1, y1;

      color_shadow = BasePlaf.shadowColor;
      color_highlight = whiteColor;
      g.setColor(color_shadow);
      // For an 80x20 cell this draws shadow rows at y 19 and 18 from x 0 to 78, then a shadow
      // separator at x 78 and a white one at x 79, both from y 3 to 15.
      x1 = size.width - 2;
      y0 = size.height - 1;
      g.drawLine(x0, y0, x1, y0);
      y0--;
      g.drawLine(x0, y0, x1, y0);
      x1 = size.width - 2;
      y0 = (int) (size.height - 5);
      g.drawLine(x1, 3, x1, y0);
      x1++;
      g.setColor(color_highlight);
      g.drawLine(x1, 3, x1, y0);
    }  // paintHeaderBorder
  } // PrintTableHeaderRenderer

  private static class TreeNodeExpandedIcon implements Icon {
    protected final int offset = 4;
    protected final int size = 9;

    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
      // An outline of size - 1 covers size pixels, because drawRoundRect spans x to x + width
      // inclusive; the minus sign sits on the middle row, y + 4, from x + 2 to x + 6.
      final int size2 = size - 1;
      g.setColor(Color.WHITE);
      g.fillRoundRect(x, y, size2, size2, 2, 2);
      g.setColor(WindowsXpPlaf.borderColor);
      g.drawRoundRect(x, y, size2, size2, 2, 2);
      g.setColor(Color.black);
      g.drawLine(x + 2, y + 4, x + 6, y + 4);
    }  // paintIcon

    public int getIconWidth() {
      return size;
    }

    public int getIconHeight() {
      return size;
    }
  } // TreeNodeExpandedIcon

  private static class TreeNodeCollapsedIcon extends TreeNodeExpandedIcon {
    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
      // The superclass leaves the colour set to black, so the added vertical bar at x + 4 turns
      // the minus sign into a plus.
      super.paintIcon(c, g, x, y);
      g.drawLine(x + 4, y + 2, x + 4, y + 6);
    }
  } // TreeNodeCollapsedIcon
} // WindowsXpPlaf
