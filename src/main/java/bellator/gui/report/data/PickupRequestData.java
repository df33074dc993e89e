package bellator.gui.report.data;

/**
 * The data of a chemical pickup request: who asks, where to pick up, how soon.
 */
public class PickupRequestData
{
   /**
    * All fields start null. BaseFormPanel.buildFacilityRequestInfoRows shows a null field as an
    * empty box.
    */
   public String department = null;
   public String requesterName = null;
   public String requestDate = null;
   public String requesterPhone = null;
   public String requesterEmail = null;
   public String requesterRoom = null;
   public String pickupContact = null;
   public String pickupPhone = null;
   public String pickupBuilding = null;
   public String pickupLocation = null;
   public String urgency = null;
}
