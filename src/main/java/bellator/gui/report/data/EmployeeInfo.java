/*
 * Holds one employee's contact fields as public mutable strings and renders them as an HTML
 * fragment for display. toHtml builds the photo resource URL from employeeId and passes it to one
 * of two private layout builders, chosen by the global wideLayout flag. It then wraps the result
 * in a bordered one-cell table and puts a bold name banner above it. Both layout builders read the
 * same fields and produce a two-cell table, with the photo on the left and a label/value table of
 * ID, position, email, address and phone on the right. Fields are read at call time, so they must
 * be set before toHtml is called.
 */
package bellator.gui.report.data;

import java.net.URL;

import priritec.system.constant.SystemConstants;
import bellator.DemoApplication;

/**
 * Employee information contains just the static
 * and dynamic data for the employee.
 */
public class EmployeeInfo
{

   /**
    * All text fields start null. Any left null are joined into the HTML as the literal text null,
    * except street2, which is skipped when null.
    */
   public String employeeId = null;
   public String name = null;
   public String position = null;
   public String phone = null;
   public String email = null;
   public String street = null;
   public String street2 = null;
   public String city = null;
   public String state = null;
   public String zip = null;
   public String department = null;
   public String manager = null;
   public String notes = null;
   public boolean active = true;


   public String toHtml() {
      String header = null;
      String employeeInfo = null;
      URL imageUrl = null;

      // The photo is looked up by a name built from employeeId; for example, employeeId 12 gives
      // acme/Acme_emp_12.jpg. The URL goes into the IMG tag through its string form.
      imageUrl = DemoApplication.getResourceUrl("acme/Acme_emp_" + employeeId + ".jpg" );
      // SystemConstants.wideLayout is read on every call, so changing it affects the next render
      // without rebuilding this object.
      if (SystemConstants.wideLayout) {
         employeeInfo = toWideHtml(imageUrl);
      }
      else {
         employeeInfo = toNarrowHtml(imageUrl);
      }

      // Wrapping either layout in a one-cell table with BORDER 2 gives both layouts the same
      // framed box.
      employeeInfo = "<TABLE width='100%' "
                   + "BORDER='2' VALIGN='top' align='left' "
                   + "CELLPADDING='0' CELLSPACING='0'>"
                   + "<TR>"
                   + "<TD>"
                   + employeeInfo
                   + "</TD>"
                   + "</TR>"
                   + "</TABLE>";

      // The name banner sits above the bordered table, outside it. Name and all other field values
      // are inserted as-is, so markup characters in them are interpreted as HTML.
      header = "<HTML BGCOLOR='#F0F0DD'>"
             + "<BODY>"
             + "<DIV style='BACKGROUND-COLOR: #A5C0C0; PADDING: 3px; FONT-SIZE: 14; FONT-FAMILY: sans-serif,arial,georgia; FONT-WEIGHT: bold';>"
             + name
             + "</DIV>"
                + employeeInfo
             + "</BODY>"
             + "</HTML>";

      return header;
   }

   /**
    * In the wide layout the outer table spans the full width and gives the details cell 80%. The
    * label column is 65 pixels and the value column 75%, so rows stretch with the panel.
    */
   private String toWideHtml(URL imageUrl) {
      String employeeAddr = null;
      String employeePhone = null;

      // The address cell always puts street on its own line and adds street2 with a break only
      // when it is non-null. It then ends with city, a comma, state and zip.
      employeeAddr = "<TABLE width='100%' BORDER='0' VALIGN='top' "
                   +  "align='left' CELLPADDING='1' CELLSPACING='1'>"
                   + "<TR align='left'>"
                   + "<TD ALIGN='right' WIDTH='65'><B>Employee&nbsp;ID:&nbsp;</B></TD>"
                   + "<TD WIDTH='75%'>" + employeeId  + "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>Position:&nbsp;</B></TD>"
                   + "<TD>" + position  + "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>E-Mail:&nbsp;</B></TD>"
                   + "<TD>" + email  + "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>Address:&nbsp;</B></TD>"
                   + "<TD>" + street + "<BR>"
                   +  (street2 == null ?  "" : street2 + "<BR>")
                   +  city +", " + state + " " + zip
                   +  "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>Phone:&nbsp;</B></TD>"
                   + "<TD>" + phone  + "</TD>"
                   + "</TR>"
                   + "</TABLE>";

      // The photo is scaled to 80 by 96 in a 100-wide cell to the left of the detail table.
      employeePhone = "<TABLE width='100%' BORDER='0' VALIGN='top' align='left' "
                    + "CELLPADDING='5' CELLSPACING='0'>"
                    + "<TR>"
                    + "<TD WIDTH='100'>"
                    + "<IMG SRC='" + imageUrl + "' ALIGN='left' HEIGHT='96' WIDTH='80'>"
                    + "</TD>"
                    + "<TD width='80%'> "  + employeeAddr + "</TD>"
                    + "</TR>"
                    + "</TABLE>";
     return employeePhone;

   }


   /**
    * The narrow layout has the same rows and photo as the wide one, but the outer table and value
    * column get no width, so the table shrinks to its content. The label column is 75 pixels wide.
    */
   private String toNarrowHtml(URL imageUrl) {
      String employeeAddr = null;
      String employeePhone = null;

      employeeAddr = "<TABLE width='100%' BORDER='0' VALIGN='top' "
                   +  "align='left' CELLPADDING='1' CELLSPACING='1'>"
                   + "<TR align='left'>"
                   + "<TD ALIGN='right' WIDTH='75'><B>Employee&nbsp;ID:&nbsp;</B></TD>"
                   + "<TD>" + employeeId  + "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>Position:&nbsp;</B></TD>"
                   + "<TD>" + position  + "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>E-Mail:&nbsp;</B></TD>"
                   + "<TD>" + email  + "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>Address:&nbsp;</B></TD>"
                   + "<TD>" + street + "<BR>"
                   +  (street2 == null ?  "" : street2 + "<BR>")
                   +  city +", " + state + " " + zip
                   +  "</TD>"
                   + "</TR>"
                   + "<TR>"
                   + "<TD ALIGN='right'><B>Phone:&nbsp;</B></TD>"
                   + "<TD>" + phone  + "</TD>"
                   + "</TR>"
                   + "</TABLE>";

      employeePhone = "<TABLE BORDER='0' VALIGN='top' align='left' "
                    + "CELLPADDING='5' CELLSPACING='0'>"
                    + "<TR>"
                    + "<TD WIDTH='100'>"
                    + "<IMG SRC='" + imageUrl + "' ALIGN='left' HEIGHT='96' WIDTH='80'>"
                    + "</TD>"
                    + "<TD> "  + employeeAddr + "</TD>"
                    + "</TR>"
                    + "</TABLE>";
     return employeePhone;
   }

}
