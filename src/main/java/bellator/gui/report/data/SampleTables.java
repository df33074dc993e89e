/*
 * Provides sample data for table reports: an 11-row, six-column sales grid whose last column is
 * computed, and the matching column headings.
 */
package bellator.gui.report.data;

/**
 * Example data for jpdf html table
 * and jtable reports.
 */
public class SampleTables
{
   /**
    * Return a fixed sales table; the last column holds the sum of the four quarters.
    * @param i_qty - not used
    * @return the rows of the sales table.
    */
   public static Object[][] createSalesTable(int i_qty) {
      Object data[][] = (Object[][])null;
      float f_value = 0.0f;


      // The array initializer creates a new array on each call, so the computed Year column and
      // any caller changes do not carry over between calls. Each row holds a label, four quarter
      // values and a null slot that is filled below.
      Object[][] a_data =
      {
         { "Sales",               new Float(33.4), new Float(28.7), new Float(31.0), new Float(34.8), null},
         { "Cost of Goods Sold",  new Float(12.7), new Float(13.6), new Float(12.1), new Float(14.0), null},
         { "Gross Profit",        new Float(20.7), new Float(15.1), new Float(18.9), new Float(20.8), null},
         { "General/Admin Expenses",  new Float(5.3),  new Float(5.9),  new Float(4.8),  new Float(6.0),  null},
         { "Depreciation",        new Float(7.0),  new Float(5.4),  new Float(5.4),  new Float(3.3),  null},
         { "Profit from Operations", new Float(8.4),  new Float(3.8),  new Float(8.7),  new Float(11.5), null},
         { "Interest expenses",   new Float(0.7),  new Float(0.7),  new Float(0.7),  new Float(0.6),  null},
         { "Other Income Expenses", new Float(3.4),  new Float(2.5),  new Float(4.5),  new Float(2.5),  null},
         { "Net Income Before Tax", new Float(4.3),  new Float(0.6),  new Float(3.5),  new Float(8.4),  null},
         { "Taxes",               new Float(1.3),  new Float(0.2),  new Float(1.1),  new Float(2.8),  null},
         { "Net Income",          new Float(3.0),  new Float(0.4),  new Float(2.4),  new Float(5.6),  null},
      };

      // Columns 1 to 4 are summed into column 5. For Sales, 33.4 + 28.7 + 31.0 + 34.8 gives about
      // 127.9, subject to float rounding.
      for (int i = 0; i < a_data.length; i++) {
         // The total is reset for each row so it covers only that row's quarters.
         f_value = 0.0f;
         for (int j = 1; j < 5; j++) {
            f_value += ((Float)a_data[i][j]).floatValue();
         }
         a_data[i][5] = new Float(f_value);
      }

      return a_data;
   }

   /**
    * Six headings, one per column of createSalesTable, with Year naming the computed total column.
    */
   public static String[] getColumnNames() {
      String[] a_columnNames = { "Category", "Qtr1", "Qtr2", "Qtr3", "Qtr4", "Year" };
      return a_columnNames;
   }

}
