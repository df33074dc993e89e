/*
 * Holds the values a ShortFormTxPanel prints, as public mutable fields preset with sample content,
 * so a fresh instance renders a complete form with no setup. The panel reads these fields once
 * while it is being built. Assigning a field afterwards leaves labels that were already created
 * unchanged.
 */
package bellator.gui.report.copyright;

public class CopyrightFormData
{
   public String workTitle = "Cold War. A tale of love gone tragically awry.";
   public String authorName = "Jane Sample";
   public String streetAddress = "456 Sample Avenue";
   public String city = "Boston";
   public String state = "MA";
   public String zipCode = "01867";
   public String country = "US";
   public String phone = "555-555-0100";
   /**
    * An empty string yields a blank fax value rather than a missing field.
    */
   public String fax = "";
   public String email = "author@mail.example";
   public String yearOfCreation = "2005";
   public String completionDate = "March 13, 2006";
   public String nation = "US";
   /**
    * These four flags map, in order, to the on/off icons of the four work-type choices.
    */
   public boolean textWorkChecked = true;
   public boolean illustrationsChecked = true;
   public boolean photographsChecked = false;
   public boolean compilationChecked = false;

   /**
    * The following fields feed the office-use tables; sameAsAbove selects the checked or unchecked
    * correspondence icon.
    */
   public String registrationNumber = "FIC-2006-38777";
   public String effectiveRegistrationDate = "Aug 15, 2006";
   public String applicationReceivedDate = "Jun 3, 2006";
   public String depositReceivedDate = "Jun 13, 2006";
   public String remarks = "";
   public String feeReceivedDate = "Jun 3, 2006";
   public boolean sameAsAbove = false;
   public String examinedBy = "JExaminer";
}
