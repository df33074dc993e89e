/*
 * Holds a fixed sample table of libraries as static arrays: six column names and eighteen rows,
 * each row giving its values in the same column order. The two static getters hand out these
 * arrays, and the class keeps no instance state.
 */
package bellator.gui.sample;

/**
 * Massachusetts public libraries, sorted by region (column 1).
 */
public class LibraryRegionData {

   /**
    * Header names in row order: entry i of every row belongs under entry i here, so each row must
    * keep exactly six values in this sequence.
    */
   private static final String[] COLUMN_NAMES =
      { "Code", "Region", "Library", "Town", "Address", "Phone" };

   /**
    * Rows are grouped by region in alphabetical order. Each code is a three-letter region prefix
    * plus a two-digit number within the group, e.g. MWS-01 to MWS-04 for the four Metrowest rows.
    * A new row keeps the sort only if it is placed inside its region's group.
    */
   private static final Object[][] ROWS = {
      { "BOS-01", "Boston", "Boston Public Library, Central Library", "Boston", "700 Boylston Street", "617-555-0110" },
      { "BOS-02", "Boston", "Chelsea Public Library", "Chelsea", "569 Broadway", "617-555-0111" },
      { "BOS-03", "Boston", "Brookline Public Library", "Brookline", "361 Washington Street", "617-555-0112" },
      { "CEN-01", "Central Massachusetts", "Worcester Public Library", "Worcester", "3 Salem Square", "508-555-0120" },
      { "CEN-02", "Central Massachusetts", "Fitchburg Public Library", "Fitchburg", "610 Main Street", "978-555-0121" },
      { "CEN-03", "Central Massachusetts", "Lunenburg Public Library", "Lunenburg", "1023 Massachusetts Avenue", "978-555-0122" },
      { "MWS-01", "Metrowest", "Framingham Public Library", "Framingham", "49 Lexington Street", "508-555-0130" },
      { "MWS-02", "Metrowest", "Robbins Library", "Arlington", "700 Massachusetts Avenue", "781-555-0131" },
      { "MWS-03", "Metrowest", "Cary Memorial Library", "Lexington", "1874 Massachusetts Avenue", "781-555-0132" },
      { "MWS-04", "Metrowest", "Morse Institute Library", "Natick", "14 East Central Street", "508-555-0133" },
      { "NOE-01", "Northeast", "Lawrence Public Library", "Lawrence", "51 Lawrence Street", "978-555-0140" },
      { "NOE-02", "Northeast", "Peabody Institute Library", "Peabody", "82 Main Street", "978-555-0141" },
      { "NOE-03", "Northeast", "Salem Public Library", "Salem", "370 Essex Street", "978-555-0142" },
      { "SOE-01", "Southeast", "New Bedford Free Public Library", "New Bedford", "613 Pleasant Street", "508-555-0150" },
      { "SOE-02", "Southeast", "Thomas Crane Public Library", "Quincy", "40 Washington Street", "617-555-0151" },
      { "WES-01", "Western Massachusetts", "Springfield City Library", "Springfield", "220 State Street", "413-555-0160" },
      { "WES-02", "Western Massachusetts", "Jones Library", "Amherst", "43 Amity Street", "413-555-0161" },
      { "WES-03", "Western Massachusetts", "Berkshire Athenaeum", "Pittsfield", "1 Wendell Avenue", "413-555-0162" },
   };

   public static String[] getColumnNames() {
      // Returns the array itself, not a copy, so a caller that writes into it changes the names
      // every later caller sees.
      return COLUMN_NAMES;
   }

   public static Object[][] getRows() {
      // Also returns the shared array; every caller gets the same row objects.
      return ROWS;
   }

}
