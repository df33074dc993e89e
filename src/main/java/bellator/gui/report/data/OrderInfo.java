/*
 * Holds one order (its number, date, customer and a grid of line items) and renders the order
 * header as HTML. The constructor stores the arguments as given. toHtml reads the customer and
 * header fields to build a three-column table. getItems returns the item grid for a separate table
 * view. toHtml does not render the item rows.
 */
package bellator.gui.report.data;

import java.util.Date;

import jpdf.manage.ResourceAdministrator;

/**
 * OrderInfo
 * Used to process order information
 */
public class OrderInfo
{
   public CustomerInfo  customer = null;
   public String        orderNo = null;
   public Date          orderDate = null;
   public Object        items[][] = (Object[][])null;

   /**
    * Constructor
    * @param s_orderNo - a unique order number
    * @param customer - customer info
    * @param date - the date the order was placed.
    * @param a_items - 2 dimensional array of row data. First dimension is the rows,
    * second dimension is the columns
    */
   public OrderInfo( String s_orderNo, CustomerInfo customer, Date date, Object a_items[][] ) {
      // References are stored without copying, so later changes to the customer object or the
      // items array show up in this order.
      this.orderNo = s_orderNo;
      this.customer = customer;
      this.orderDate = date;
      this.items = a_items;
   }

   /**
    * customer must be non-null before this is called, because its fields are read directly.
    */
   public String toHtml() {
      String paymentSection = null;
      String customerSection = null;
      String shippingSection = null;
      String l_imagePath = null;

      // This is true only when street2 has non-whitespace text. For example, "  " gives false, so
      // no blank line is added to the address.
      boolean phoneSet = customer.street2 != null && !customer.street2.trim().equals("");

      // The left column is a label/value table: the order number in red bold courier, the date
      // formatted by ResourceAdministrator, and the first and last name joined by a space.
      String headerTable = "<TABLE VALIGN='top'>"
                         + "<TR>"
                         +   "<TD ALIGN='right'><B>Order No:&nbsp;</B></TD>"
                         +   "<TD><FONT face='courier' color='#AA0000'><B>"
                         +   orderNo
                         +   "</B></FONT></TD>"
                         + "</TR>"
                         + "<TR>"
                         +   "<TD ALIGN='right'><B>Order Date:&nbsp;</B></TD>"
                         +   "<TD>"
                         +   ResourceAdministrator.formatAsDate(orderDate)
                         +   "</TD>"
                         + "</TR>"
                         + "<TR>"
                         +    "<TD ALIGN='right'><B>Customer:&nbsp;</B></TD>"
                         +    "<TD>"
                         +    customer.firstName + " " + customer.lastName
                         +    "</TD>"
                         + "</TR>"
                         + "</TABLE>";

      // The middle column puts company, phone and email each on its own line. A null value appears
      // as the text null.
      customerSection = "<B>Company/Phone/Email</B>"
                      + "<BR>"
                      + customer.company
                      + "<BR>"
                      + customer.phone
                      + "<BR>"
                      + customer.email;

      // The right column holds street, the optional second street line, then city, state and zip.
      shippingSection = "<B>Address</B>"
                      + "<BR>"
                      + customer.street
                      + "<BR>"
                      + ( phoneSet ? customer.street2 + "<BR>" : "" )
                      + customer.city + ", " + customer.state + " " + customer.zip;

      // The three sections sit side by side in one full-width row with no padding or spacing.
      String headerHtml = "<HTML>"
                        + "<BODY>"
                        + "<TABLE width='100%' VALIGN='top' CELLPADDING='0' CELLSPACING='0'>"
                        + "<TR>"
                        +   "<TD>"
                        +   headerTable
                        +   "</TD>"
                        +   "<TD>"
                        +   customerSection
                        +   "</TD>"
                        +   "<TD>"
                        +   shippingSection
                        +   "</TD>"
                        + "</TR>"
                        + "</TABLE>"
                        + "</BODY>"
                        + "</HTML>";

      return headerHtml;
   }

   /**
    * Returns the same array passed to the constructor, indexed by row first and column second.
    */
   public Object[][] getItems() {
      return items;
   }
}
