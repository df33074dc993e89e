/*
 * A TableCellRenderer type that adds no methods of its own.
 */
package jpdf.report.table.renderer;

import javax.swing.table.TableCellRenderer;

public interface WrappedRenderer
extends TableCellRenderer {
}
