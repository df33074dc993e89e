/*
 * Supplies one of three fixed library records for sample reports, selected by an integer index.
 * Each call fills a new LibraryInfo from hard-coded values, taking the name from a shared array.
 */
package bellator.gui.report.data;

/**
 * Library report data.
 */
public class LibraryData
{
   /**
    * getLibrary reads indexes 0 and 1 directly and uses index 2 for any other argument.
    */
   private static String na_TitleStrings[] =  { "Boston Public Library",
                                                "Chelsea Public Library",
                                                "Robbins Library"
                                              };
   /**
    * Get a library info object.
    * @param i_index - 0 for library1, 1 library2, otherwise library3 is returned
    * @return Returns the library object.
    */
   public static LibraryInfo getLibrary(int i_index) {
      // A new LibraryInfo is built on each call, so callers may change it without affecting later
      // calls.
      LibraryInfo library = new LibraryInfo();
      if (i_index == 0) {
         library.name = na_TitleStrings[i_index];
         library.institution = null;
         library.recipient = "Herbert Buford";
         library.contact = "Herbert Buford";
         library.street = "700 Boylston Street";
         library.city = "Boston";
         library.zip = "02116-0286";
         library.phone = "617-234-8776";
         // Only the first library sets division, and only the third sets institution. The other
         // records leave those fields null.
         library.division = "713";
      }
      else if (i_index == 1) {
         library.name = na_TitleStrings[i_index];
         library.institution = null;
         library.recipient = "Robert Redford";
         library.contact = "Mary Pickford";
         library.street = "569 Broadway";
         library.city = "Chelsea";
         library.zip = "02150-2991";
         library.phone = "617-321-7722";
         library.division = null;
      }
      else {
         // This line uses a fixed 2 rather than i_index, so values such as -1 or 7 fall back here
         // instead of going out of bounds.
         library.name = na_TitleStrings[2];
         library.institution = "Central Massachussets College";
         library.recipient = "Billy Topford";
         library.contact = "Billy Topford";
         library.street = "960 Massachusetts Ave.";
         library.city = "Lunenburg";
         library.zip = "01462-1321";
         library.phone = "518-928-0011";
         library.division = null;
      }

      return library;
   }
}
