package bellator.gui.group_header;

import java.util.Vector;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A header cell spanning several adjacent columns of a
 * GroupableTableHeader.
 */
public class ColumnGroup {

  private final String text;

  /**
   * Columns are TableColumn objects, matched with Vector.contains.
   */
  private final Vector columns = new Vector();

  public ColumnGroup(String text) {

    this.text = text;

  }

  public void add(TableColumn column) {

    columns.addElement(column);

  }

  String getText() {

    return text;

  }

  boolean contains(TableColumn column) {

    return columns.contains(column);

  }

  /** The sum of the widths of this group's columns in the model. */
  int getWidth(TableColumnModel cm) {

    // Only columns present in the model count; for example, grouped widths of 80 and 120 give 200.
    int width = 0;

    for (int i = 0; i < cm.getColumnCount(); i++) {

      if (contains(cm.getColumn(i))) width += cm.getColumn(i).getWidth();

    }

    return width;

  }

}
