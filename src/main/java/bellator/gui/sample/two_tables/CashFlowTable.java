/*
 * Builds a fixed-data Swing table with ten columns and a two-tier header. Column 0 stands alone,
 * while columns 1–3, 4–6 and 7–9 each sit under a shared group title. The no-argument constructor
 * passes the row and header arrays from the two static factories to JTable. Either constructor
 * then runs configureColumns, which sets widths and alignment renderers, and configureTable, which
 * builds the grouped header over the same column model and installs it. Both steps read columns
 * already in the model, so they must run after super, and the grouped header needs a model with at
 * least ten columns.
 */
package bellator.gui.sample.two_tables;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import priritec.gui.constant.GuiConstants;

import bellator.gui.group_header.ColumnGroup;
import bellator.gui.group_header.GroupableTableHeader;

/**
 * An example of a JTable that has grouped headers.
 * It explicitly pulls the TableColumnModel from the JTable to
 * create the GroupableTableHeader and installs it as the table header.
 */
public class CashFlowTable extends JTable {

  /**
   * Uses the built-in rows and header titles, so the table always has ten columns and the three
   * column groups line up with them.
   */
  public CashFlowTable () {

     super(createTableData(), getColumnHeaders());

     configureColumns();

     configureTable();

  }

  /**
   * Any model is accepted, but createGroupedHeader reads columns 1 to 9 by index, so a model with
   * fewer than ten columns makes getColumn throw during construction.
   */
  public CashFlowTable (TableModel dm) {

    super(dm);

    configureColumns();

    configureTable();

  }

  /**
   * Column 0 gets a width of 50 and centered cells, and every later column gets 65 and
   * right-aligned cells, so signed amounts line up on their last digit. With a one-column model
   * the loop never runs, and with zero columns getColumn(0) throws.
   */
  private void configureColumns() {

    TableColumn column = null;

    TableColumnModel cm = null;

    TableCellRenderer ctr1 = null; TableCellRenderer ctr2 = null;

   cm = getColumnModel();

    ctr1 = new AlignedRenderer(SwingConstants.CENTER);

    ctr2 = new AlignedRenderer(SwingConstants.RIGHT);

    final int cnt = getColumnCount();

    column = cm.getColumn(0);

    column.setPreferredWidth(50);

    column.setCellRenderer(ctr1);

    for (int z = 1; z < cnt; z++) {

      column = cm.getColumn(z);

      column.setPreferredWidth(65);

      column.setCellRenderer(ctr2);

    }

  }

  /**
   * Builds the grouped header over the table's current column model and makes it the table header,
   * sets colours and selection, then sets the viewport height so every row fits without vertical
   * scrolling.
   */
  private void configureTable() {

    GroupableTableHeader myHeader = createGroupedHeader();

    TableCellRenderer defaultRenderer = myHeader.getDefaultRenderer();

    JComponent cellComponent = null;

    myHeader.setForeground(Color.BLUE);

    // Bottom alignment applies only when the header's default renderer is itself a JLabel, as
    // DefaultTableCellRenderer is; otherwise the look and feel's alignment stays.
    if (defaultRenderer instanceof JLabel) {

      cellComponent = (JLabel) defaultRenderer;

      ((JLabel) cellComponent).setVerticalAlignment(SwingConstants.BOTTOM);

    }

    setTableHeader(myHeader);

    setFont(GuiConstants.TABLE_FONT);

    // Column selection together with JTable's default row selection lets the user select single
    // cells and rectangular blocks instead of whole rows.
    setColumnSelectionAllowed(true);

    setForeground(Color.BLACK);

    setSelectionBackground(Color.YELLOW);

    setSelectionForeground(Color.BLACK);

    Dimension viewSize = getPreferredScrollableViewportSize();

    // Only the height is replaced: with the built-in 21 rows the preferred viewport is 21 row
    // heights tall, so a scroll pane shows every row, while the width keeps JTable's default. An
    // empty model gives a height of 0.
    viewSize.height = getRowHeight() * getRowCount();

    setPreferredScrollableViewportSize(viewSize);

  }

  /**
   * The values are Integer objects in the default model, which reports Object as the column class,
   * so alignment comes from the renderers set in configureColumns. The ten values follow the
   * header order. In the first row, receipts 6548 minus outlays 9468 gives -2920 in column 3. The
   * on-budget and off-budget groups add up to the totals: 5998 + 550 = 6548 and 9482 + (-14) =
   * 9468.
   */
  private static Object[][] createTableData() {

    return new Object[][] {

        {new Integer(1940), new Integer(6548), new Integer(9468), new Integer(-2920),

         new Integer(5998), new Integer(9482), new Integer(-3484),

         new Integer(550), new Integer(-14), new Integer(564)},

        {new Integer(1941), new Integer(8712), new Integer(13653), new Integer(-4941),

         new Integer(8024), new Integer(13618), new Integer(-5594),

         new Integer(688), new Integer(35), new Integer(653)},

        {new Integer(1942), new Integer(14634), new Integer(35137), new Integer(-20503),

         new Integer(13738), new Integer(35071), new Integer(-21333),

         new Integer(896), new Integer(66), new Integer(830)},

        {new Integer(1943), new Integer(24001), new Integer(78555), new Integer(-54554),

         new Integer(22871), new Integer(78466), new Integer(-55595),

         new Integer(1130), new Integer(89), new Integer(1041)},

        {new Integer(1944), new Integer(43747), new Integer(91304), new Integer(-47557),

         new Integer(42455), new Integer(91190), new Integer(-48735),

         new Integer(1292), new Integer(114), new Integer(1178)},

        {new Integer(1945), new Integer(45159), new Integer(92712), new Integer(-47553),

         new Integer(43849), new Integer(92569), new Integer(-48720),

         new Integer(1310), new Integer(143), new Integer(1167)},

        {new Integer(1946), new Integer(39296), new Integer(55232), new Integer(-15936),

         new Integer(38057), new Integer(55022), new Integer(-16964),

         new Integer(1238), new Integer(210), new Integer(1028)},

        {new Integer(1947), new Integer(38514), new Integer(34496), new Integer(4018),

         new Integer(37055), new Integer(34193), new Integer(2861),

         new Integer(1459), new Integer(303), new Integer(1157)},

        {new Integer(1948), new Integer(41560), new Integer(29764), new Integer(11796),

         new Integer(39944), new Integer(29396), new Integer(10548),

         new Integer(1616), new Integer(368), new Integer(1248)},

        {new Integer(1949), new Integer(39415), new Integer(38835), new Integer(580),

         new Integer(37724), new Integer(38408), new Integer(-684),

         new Integer(1690), new Integer(427), new Integer(1263)},

        {new Integer(1950), new Integer(39443), new Integer(42562), new Integer(-3119),

         new Integer(37336), new Integer(42038), new Integer(-4702),

         new Integer(2106), new Integer(524), new Integer(1583)},

        {new Integer(1951), new Integer(51616), new Integer(45514), new Integer(6102),

         new Integer(48496), new Integer(44237), new Integer(4259),

         new Integer(3120), new Integer(1277), new Integer(1843)},

        {new Integer(1952), new Integer(66167), new Integer(67686), new Integer(-1519),

         new Integer(62573), new Integer(65956), new Integer(-3383),

         new Integer(3594), new Integer(1730), new Integer(1864)},

        {new Integer(1953), new Integer(69608), new Integer(76101), new Integer(-6493),

         new Integer(65511), new Integer(73771), new Integer(-8259),

         new Integer(4097), new Integer(2330), new Integer(1766)},

        {new Integer(1954), new Integer(69701), new Integer(70855), new Integer(-1154),

         new Integer(65112), new Integer(67943), new Integer(-2831),

         new Integer(4589), new Integer(2912), new Integer(1677)},

        {new Integer(1955), new Integer(65451), new Integer(68444), new Integer(-2993),

         new Integer(60370), new Integer(64461), new Integer(-4091),

         new Integer(5081), new Integer(3983), new Integer(1098)},

        {new Integer(1956), new Integer(74587), new Integer(70640), new Integer(3947),

         new Integer(68162), new Integer(65668), new Integer(2494),

         new Integer(6425), new Integer(4972), new Integer(1452)},

        {new Integer(1957), new Integer(79990), new Integer(76578), new Integer(3412),

         new Integer(73201), new Integer(70562), new Integer(2639),

         new Integer(6789), new Integer(6016), new Integer(773)},

        {new Integer(1958), new Integer(79636), new Integer(82405), new Integer(-2769),

         new Integer(71587), new Integer(74902), new Integer(-3315),

         new Integer(8049), new Integer(7503), new Integer(546)},

        {new Integer(1959), new Integer(79249), new Integer(92098), new Integer(-12849),

         new Integer(70953), new Integer(83102), new Integer(-12149),

         new Integer(8296), new Integer(8996), new Integer(-700)},

        {new Integer(1960), new Integer(92492), new Integer(92191), new Integer(301),

         new Integer(81851), new Integer(81341), new Integer(510),

         new Integer(10641), new Integer(10850), new Integer(-209)},

    };

  }

  /**
   * Titles are HTML so they can span two lines. Single-line names get a leading <BR> to match the
   * two-line Surplus or Deficit titles, which gives every header cell the same height. Positions
   * 1–3, 4–6 and 7–9 repeat the same three names and are told apart only by the group labels added
   * in createGroupedHeader.
   */
  private static String[] getColumnHeaders() {

    return new String[]{

      "<HTML><CENTER><BR>Year</CENTER></HTML>",

      "<HTML><CENTER><BR>Receipts</CENTER></HTML>",

      "<HTML><CENTER><BR>Outlays</CENTER></HTML>",

      "<HTML><CENTER>Surplus or<BR>Deficit</CENTER></HTML>",

      "<HTML><CENTER><BR>Receipts</CENTER></HTML>",

      "<HTML><CENTER><BR>Outlays</CENTER></HTML>",

      "<HTML><CENTER>Surplus or<BR>Deficit</CENTER></HTML>",

      "<HTML><CENTER><BR>Receipts</CENTER></HTML>",

      "<HTML><CENTER><BR>Outlays</CENTER></HTML>",

      "<HTML><CENTER>Surplus or<BR>Deficit</CENTER></HTML>"

    };

  }

  /**
   * Groups hold the TableColumn objects of this table's own column model, so the header and body
   * share the same columns. The indices are taken during construction, before the user can drag
   * columns into a new order.
   */
  private GroupableTableHeader createGroupedHeader() {

    TableColumnModel cm = getColumnModel();

    GroupableTableHeader tableHeader = new GroupableTableHeader(cm);

    ColumnGroup g_total = null;

    ColumnGroup g_onbudg = null;

    ColumnGroup g_offbudg = null;

    g_total = new ColumnGroup("<HTML><B>Total</B></HTML>");

    g_total.add(cm.getColumn(1));

    g_total.add(cm.getColumn(2));

    g_total.add(cm.getColumn(3));

    tableHeader.addGroup(g_total);

    g_onbudg = new ColumnGroup("<HTML><B>On-Budget</B></HTML>");

    g_onbudg.add(cm.getColumn(4));

    g_onbudg.add(cm.getColumn(5));

    g_onbudg.add(cm.getColumn(6));

    tableHeader.addGroup(g_onbudg);

    g_offbudg = new ColumnGroup("<HTML><B>Off-Budget</B></HTML>");

    g_offbudg.add(cm.getColumn(7));

    g_offbudg.add(cm.getColumn(8));

    g_offbudg.add(cm.getColumn(9));

    tableHeader.addGroup(g_offbudg);

    return tableHeader;

  }

  /**
   * Fixes one horizontal alignment when constructed; all other behaviour comes from
   * DefaultTableCellRenderer.
   */
  private static class AlignedRenderer extends DefaultTableCellRenderer {

    private AlignedRenderer(int horizontalAlignment) {

      setHorizontalAlignment(horizontalAlignment);

    }

  }

}
