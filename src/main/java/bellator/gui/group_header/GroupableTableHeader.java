/*
 * Paints a table header with an extra row of group cells above the headers of grouped columns.
 * Groups are kept in order of adding, and a column's group is found by a linear search. The UI
 * walks the columns left to right, adding up their widths to get x. It paints each group cell
 * once, at the group's first column, with the group's summed width. A grouped column's own cell
 * starts below the group row, and an ungrouped one takes the full header height.
 */
package bellator.gui.group_header;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that shows a row of ColumnGroup cells above the
 * headers of the grouped columns. Columns that are in no group use
 * the full height of the header. Columns cannot be reordered, so the
 * columns of a group stay adjacent.
 */
public class GroupableTableHeader extends JTableHeader {

  private final Vector groups = new Vector();

  public GroupableTableHeader(TableColumnModel model) {

    super(model);

    // The group cell is drawn from its first column's x with the summed width, so it is only
    // correct while the group's columns stay adjacent.
    setReorderingAllowed(false);

  }

  public void updateUI() {

    // Each look-and-feel update replaces the standard UI with the grouping one. The default
    // renderer is then refreshed so its component follows the new look.
    setUI(new GroupableTableHeaderUI());

    TableCellRenderer renderer = getDefaultRenderer();

    if (renderer instanceof Component) {

      SwingUtilities.updateComponentTreeUI((Component) renderer);

    }

  }

  public void addGroup(ColumnGroup group) {

    groups.addElement(group);

    // A new group can change the group row's height, so the header's size is recomputed.
    resizeAndRepaint();

  }

  /** The group holding the column, or null. */
  ColumnGroup getGroup(TableColumn column) {

    for (int i = 0; i < groups.size(); i++) {

      ColumnGroup group = (ColumnGroup) groups.elementAt(i);

      // If a column was added to several groups, the first one added wins.
      if (group.contains(column)) return group;

    }

    return null;

  }

  /** Paints the group cells and the column header cells. */
  private static class GroupableTableHeaderUI extends BasicTableHeaderUI {

    public void paint(Graphics g, JComponent c) {

      GroupableTableHeader groupHeader = (GroupableTableHeader) header;

      TableColumnModel cm = header.getColumnModel();

      int groupHeight = getGroupHeight();

      Vector painted = new Vector();

      int x = 0;

      for (int i = 0; i < cm.getColumnCount(); i++) {

        TableColumn column = cm.getColumn(i);

        ColumnGroup group = groupHeader.getGroup(column);

        int y = 0;

        if (group != null) {

          // For example, a group over columns 1 and 2 with widths 50 and 70, starting at x 80, is
          // painted at column 1 as width 120; at column 2 it is skipped.
          if (!painted.contains(group)) {

            paintCell(g, group.getText(), i, new Rectangle(x, 0, group.getWidth(cm), groupHeight));

            painted.addElement(group);

          }

          y = groupHeight;

        }

        paintCell(g, column.getHeaderValue(), i, new Rectangle(x, y, column.getWidth(), header.getHeight() - y));

        x += column.getWidth();

      }

      // Clears the renderer components left in the renderer pane by paintComponent.
      rendererPane.removeAll();

    }

    public Dimension getPreferredSize(JComponent c) {

      TableColumnModel cm = header.getColumnModel();

      int height = 0;

      for (int i = 0; i < cm.getColumnCount(); i++) {

        height = Math.max(height, getCellHeight(cm.getColumn(i).getHeaderValue(), i));

      }

      // With no groups, the group height is 0, so this matches a plain header's height.
      return new Dimension(cm.getTotalColumnWidth(), getGroupHeight() + height);

    }

    private int getGroupHeight() {

      TableColumnModel cm = header.getColumnModel();

      int height = 0;

      for (int i = 0; i < cm.getColumnCount(); i++) {

        ColumnGroup group = ((GroupableTableHeader) header).getGroup(cm.getColumn(i));

        if (group != null) height = Math.max(height, getCellHeight(group.getText(), i));

      }

      return height;

    }

    private int getCellHeight(Object value, int columnIndex) {

      return getRendererComponent(value, columnIndex).getPreferredSize().height;

    }

    private Component getRendererComponent(Object value, int columnIndex) {

      TableCellRenderer renderer = header.getColumnModel().getColumn(columnIndex).getHeaderRenderer();

      // Columns without their own header renderer use the header's default renderer.
      if (renderer == null) renderer = header.getDefaultRenderer();

      return renderer.getTableCellRendererComponent(header.getTable(), value, false, false, -1, columnIndex);

    }

    private void paintCell(Graphics g, Object value, int columnIndex, Rectangle r) {

      rendererPane.paintComponent(g, getRendererComponent(value, columnIndex), header,

        r.x, r.y, r.width, r.height, true);

    }

  }

}
