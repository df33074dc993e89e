/*
 * Holds a customer's contact and address in public fields and builds one fixed sample order.
 * getSampleOrder fills in a CustomerInfo, builds the item rows with an empty total column,
 * computes each total as quantity times unit price, then hands the rows to OrderInfo with an order
 * number and a date.
 */
package bellator.gui.report.data;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * CustomerInfo
 * Name, company and address of a customer; also makes the sample order.
 */
public class CustomerInfo
{
   /**
    * All fields start null; callers set them directly.
    */
   public String firstName = null;
   public String lastName = null;
   public String company = null;
   public String phone = null;
   public String email = null;
   public String street = null;
   public String street2 = null;
   public String city = null;
   public String state = null;
   public String zip = null;

   /**
    * @return the first and last name.
    */
   public String getName() {
      // A missing part prints as "null", for example "Walter null" when only firstName is set.
      return firstName + " " + lastName;
   }

   /**
    * Return a sample order of a sample customer.
    * Item columns: quantity, item number, description, unit price, total.
    */
   public static OrderInfo getSampleOrder() {
      CustomerInfo customer = new CustomerInfo();
      customer.firstName = "Walter";
      customer.lastName = "Brennan";
      customer.company = "Riverside Testing Labs";
      customer.phone = "703-555-0148";
      customer.email = "wbrennan@riverside.example";
      customer.street = "48 Mill Road";
      customer.street2 = "Suite 210";
      customer.city = "Fairfax";
      customer.state = "VA";
      customer.zip = "22030";

      // Each row is quantity, item number, description, unit price, total; the total starts null
      // and is filled in below. A description may hold a newline for a second line.
      Object[][] a_items =
      {
         { new Integer(2), "AL-2041", "Digital Pipette\nAdjustable, 10-100 microliters", new Float(189.95f), null },
         { new Integer(10), "AL-1107", "Beaker, borosilicate glass, 250 ml", new Float(4.25f), null },
         { new Integer(1), "AL-3310", "Magnetic Stirrer with Hot Plate", new Float(329.00f), null },
         { new Integer(4), "AL-0520", "Nitrile Gloves, box of 100", new Float(12.50f), null },
      };

      for (int i = 0; i < a_items.length; i++) {
         // Row 0 gives 2 × 189.95 = 379.90 as a float; the casts throw ClassCastException if a
         // row's column types change.
         a_items[i][4] = new Float(((Integer)a_items[i][0]).intValue() * ((Float)a_items[i][3]).floatValue());
      }

      // GregorianCalendar months are zero based, so Calendar.MARCH is used rather than a literal
      // 3.
      return new OrderInfo("AC-10472", customer,
                           new GregorianCalendar(2008, Calendar.MARCH, 14).getTime(), a_items);
   }
}
