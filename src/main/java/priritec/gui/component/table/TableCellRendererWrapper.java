package priritec.gui.component.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A renderer that passes the work on to the renderer it wraps.
 */
public class TableCellRendererWrapper implements TableCellRenderer {
  private final TableCellRenderer targetRenderer;

  /**
   * The renderer is not checked here. A null renderer fails with a NullPointerException at the
   * first cell rendered.
   */
  public TableCellRendererWrapper(final TableCellRenderer targetRenderer) {
    this.targetRenderer = targetRenderer;
  }  // TableCellRendererWrapper

  /**
   * The wrapped renderer.
   */
  public TableCellRenderer getTargetRenderer() {
    return targetRenderer;
  }  // getTargetRenderer

  /**
   * Returns the wrapped renderer's component unchanged. Subclasses can override this to adjust the
   * component after calling super.
   */
  public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
      final boolean hasFocus, final int row, final int column) {
    return targetRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }  // getTableCellRendererComponent
} // TableCellRendererWrapper
