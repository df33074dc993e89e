/*
 * A JTable filled from a fixed array of nine yearly rows with five columns: the year, three dollar
 * amounts and a percentage. The constructor passes the data and two-line HTML headers to JTable's
 * array constructor. It then centres the year column and right-aligns the others, sets their
 * widths and the font, and sizes the viewport to the full row count.
 */
package bellator.gui.sample.two_tables;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import priritec.gui.constant.GuiConstants;

/**
 * The federal debt at the end of selected years, 1940-1976 (millions of dollars).
 */
public class DebtTable extends JTable {

  public DebtTable() {

    // The data and headers come from static methods because nothing of this instance can be used
    // before super returns.
    super(createTableData(), getColumnHeaders());

    // One renderer instance serves column 0 and another serves every value column; renderers can
    // be shared across columns.
    DefaultTableCellRenderer center = new DefaultTableCellRenderer();

    DefaultTableCellRenderer right = new DefaultTableCellRenderer();

    TableColumnModel cm = getColumnModel();

    center.setHorizontalAlignment(SwingConstants.CENTER);

    right.setHorizontalAlignment(SwingConstants.RIGHT);

    // The year column gets 70 px and each value column gets 125 px.
    cm.getColumn(0).setPreferredWidth(70);

    cm.getColumn(0).setCellRenderer(center);

    // Starting at 1 leaves the year column with its centred renderer; with five headers this
    // covers columns 1 to 4.
    for (int z = 1; z < getColumnCount(); z++) {

      cm.getColumn(z).setPreferredWidth(125);

      cm.getColumn(z).setCellRenderer(right);

    }

    setFont(GuiConstants.TABLE_FONT);

    Dimension viewSize = getPreferredScrollableViewportSize();

    // Keeps the default width and makes the height row height times row count, e.g. 9 rows at 16
    // px give 144 px, so an enclosing scroll pane can show every row at once.
    viewSize.height = getRowHeight() * getRowCount();

    setPreferredScrollableViewportSize(viewSize);

  }

  /**
   * Each row holds the year, gross debt, the part held by government accounts, the part held by
   * the public, and the public share as a percentage of GDP. Gross equals the sum of the two
   * parts, e.g. 1976: 151566 + 477404 = 628970.
   */
  private static Object[][] createTableData() {

    return new Object[][] {

        {new Integer(1940), new Integer(50696), new Integer(7924), new Integer(42772), new Float(44.2)},

        {new Integer(1945), new Integer(260123), new Integer(24941), new Integer(235182), new Float(103.9)},

        {new Integer(1950), new Integer(256853), new Integer(37830), new Integer(219023), new Float(78.5)},

        {new Integer(1955), new Integer(274366), new Integer(47750), new Integer(226616), new Float(55.8)},

        {new Integer(1960), new Integer(290525), new Integer(53685), new Integer(236840), new Float(44.3)},

        {new Integer(1965), new Integer(322318), new Integer(61540), new Integer(260778), new Float(36.7)},

        {new Integer(1970), new Integer(380921), new Integer(97723), new Integer(283198), new Float(27.0)},

        {new Integer(1975), new Integer(541925), new Integer(147225), new Integer(394700), new Float(24.5)},

        {new Integer(1976), new Integer(628970), new Integer(151566), new Integer(477404), new Float(26.7)},

    };

  }

  /**
   * The HTML breaks each header at BR into two centred lines; the five headers match the five
   * values per row.
   */
  private static String[] getColumnHeaders() {

    return new String[]{

      "<HTML><CENTER>End of<BR>Fiscal Year</CENTER></HTML>",

      "<HTML><CENTER>Gross<BR>Federal Debt</CENTER></HTML>",

      "<HTML><CENTER>Held by Federal<BR>Government Accounts</CENTER></HTML>",

      "<HTML><CENTER>Held by<BR>the Public</CENTER></HTML>",

      "<HTML><CENTER>Held by the Public<BR>as % of GDP</CENTER></HTML>"

    };

  }

}
