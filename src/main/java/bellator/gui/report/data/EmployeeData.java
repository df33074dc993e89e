/*
 * Supplies four sample employees by copying a static table of string rows into new EmployeeInfo
 * objects, one per row, on each call. Column order is fixed: id, name, position, department,
 * manager, phone, e-mail, street, street2, city, state, zip. Null cells pass through as null
 * fields, for example the manager of the president.
 */
package bellator.gui.report.data;

/**
 * Sample employees of Acme Lab Supplies.
 */
public class EmployeeData
{
   /** id, name, position, department, manager, phone, e-mail, street, street2, city, state, zip */
   private static String na_employees[][] =
   {
      { "1001", "Margaret A. Holloway", "President", "Management", null, "703-555-0101",
        "mholloway@acmelabs.example", "12 Cameron Street", null, "Alexandria", "VA", "22314" },
      { "1002", "David R. Okafor", "Sales Manager", "Sales", "Margaret A. Holloway", "703-555-0102",
        "dokafor@acmelabs.example", "3400 King Street", "Apt. 5B", "Alexandria", "VA", "22302" },
      { "1003", "Lakisha S. Johnson", "Shipping Clerk", "Shipping and Receiving", "David R. Okafor", "703-555-0103",
        "lsjohnson@acmelabs.example", "77 Fort Hunt Road", null, "Alexandria", "VA", "22307" },
      { "1004", "Otto Von Nostrum", "Product Evaluation Chemist", "Product Evaluation", "Margaret A. Holloway", "703-555-0104",
        "ovnostrum@acmelabs.example", "901 Columbia Pike", null, "Arlington", "VA", "22204" },
   };

   /**
    * Get the employees. Each one's photo is acme/Acme_emp_[employeeId].jpg.
    * @return one EmployeeInfo per employee.
    */
   public static EmployeeInfo[] getEmployees() {
      // The result has one slot per table row, so adding a row to the table needs no other change.
      EmployeeInfo[] employees = new EmployeeInfo[na_employees.length];

      for (int i = 0; i < employees.length; i++) {
         // Cells are read by position; each row must keep all twelve columns in the documented
         // order, or fields shift or an ArrayIndexOutOfBoundsException follows.
         String[] row = na_employees[i];
         EmployeeInfo employee = new EmployeeInfo();
         employee.employeeId = row[0];
         employee.name = row[1];
         employee.position = row[2];
         employee.department = row[3];
         employee.manager = row[4];
         employee.phone = row[5];
         employee.email = row[6];
         employee.street = row[7];
         employee.street2 = row[8];
         employee.city = row[9];
         employee.state = row[10];
         employee.zip = row[11];
         employees[i] = employee;
      }

      return employees;
   }
}
