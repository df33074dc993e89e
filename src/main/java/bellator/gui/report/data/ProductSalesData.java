package bellator.gui.report.data;

/**
 * Sales of the products introduced within the past 12 months.
 * Columns: item no., HTML description, unit price, units sold,
 * total sales, days available (Integer) and sales per day (Float).
 */
public class ProductSalesData
{
   /**
    * Each row holds item no., description without the HTML wrapper, price (Float), units sold
    * (Integer) and days available (Integer). getRows adds the total and per-day columns.
    */
   private static Object na_products[][] =
   {
      { "AL-2041", "<B>Digital Pipette</B><BR>Adjustable volume, 10-100 microliters, autoclavable.", new Float(189.95f), new Integer(212), new Integer(240) },
      { "AL-3310", "<B>Magnetic Stirrer</B><BR>Hot plate up to 350 C, <I>ceramic top</I>.", new Float(329.00f), new Integer(64), new Integer(180) },
      { "AL-0522", "<B>Nitrile Gloves, Blue</B><BR>Box of 100, powder free, sizes S to XL.", new Float(12.50f), new Integer(1850), new Integer(300) },
      { "AL-4150", "<B>pH Meter, Pocket</B><BR>Waterproof, automatic temperature compensation.", new Float(59.95f), new Integer(45), new Integer(320) },
      { "AL-1290", "<B>Safety Goggles</B><BR>Anti-fog, indirect vent.", new Float(8.75f), new Integer(96), new Integer(150) },
      { "AL-5005", "<B>Centrifuge, Mini</B><BR>6 place rotor, 6000 rpm.", new Float(245.00f), new Integer(3), new Integer(21) },
      { "AL-0733", "<B>Wash Bottle Set</B><BR>Four 500 ml bottles, labeled.", new Float(18.40f), new Integer(40), new Integer(200) },
      { "AL-6120", "<B>Digital Thermometer</B><BR>Probe -50 to 300 C, hold function.", new Float(34.99f), new Integer(410), new Integer(270) },
   };

   public static String[] getColumnNames() {
      // The seven names match the seven cells of each row from getRows. A new array is built on
      // each call.
      String[] a_columnNames = { "Item No.", "Product", "Unit Price", "Units Sold", "Total Sales", "Days Available", "Sales per Day *" };
      return a_columnNames;
   }

   /**
    * Return the rows; totals and sales per day are computed from price, units and days.
    */
   public static Object[][] getRows() {
      Object[][] a_rows = new Object[na_products.length][];

      for (int i = 0; i < a_rows.length; i++) {
         Object[] product = na_products[i];
         // Price times units, e.g. 189.95 * 212 = 40269.4.
         float f_total = ((Float)product[2]).floatValue() * ((Integer)product[3]).intValue();
         int i_days = ((Integer)product[4]).intValue();
         // Wrapping the description in HTML tags makes Swing labels render its markup. Sales per
         // day is a float division, e.g. 40269.4 / 240 ≈ 167.79. Zero days would give Infinity,
         // not an exception.
         a_rows[i] = new Object[] { product[0], "<HTML>" + product[1] + "</HTML>", product[2], product[3],
                                    new Float(f_total), product[4], new Float(f_total / i_days) };
      }

      return a_rows;
   }
}
