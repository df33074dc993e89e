package bellator.gui.report.data;

/**
 * Address and contact data of a library, as filled in by LibraryData.
 */
public class LibraryInfo
{
   /**
    * All fields start null. FormValues.setFormValues shows a null field as an empty box.
    */
   public String name = null;
   public String institution = null;
   public String recipient = null;
   public String contact = null;
   public String street = null;
   public String city = null;
   public String zip = null;
   public String phone = null;
   public String division = null;
}
