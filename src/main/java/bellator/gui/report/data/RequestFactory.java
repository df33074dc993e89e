/*
 * Builds a fixed pickup request for a report form. It picks one of two canned data sets by the
 * first letter of the request type.
 */
package bellator.gui.report.data;

/**
 * Generates the request form data.
 *
 */
public class RequestFactory
{
   /**
    * Return request data: types starting with 'F' get the shipping request,
    * all others the product evaluation request.
    */
   public static PickupRequestData getRequest(String s_requestType) {

      // A new PickupRequestData is returned on each call.
      PickupRequestData data = new PickupRequestData();

      // Only the first character is tested, and case matters: "Freight" takes this branch, while
      // "freight" or "Evaluation" take the other. A null or empty type throws before any field is
      // set.
      if (s_requestType.charAt(0) == 'F') {
         data.department = "Shipping and Receiving";
         data.requesterName = "Lakisha S. Johnson";
         data.requestDate = "Sep 4, 2007";
         data.requesterPhone = "7-6232";
         data.requesterEmail = "lsjohnson@acmelabs.example";
         data.requesterRoom = "WC-345";
         data.pickupContact = "Larry Z. McMurtry";
         data.pickupPhone = "7-6552";
         data.pickupBuilding = "Warehouse C";
         data.pickupLocation = "Loading Dock";
         data.urgency = "ASAP";
      }
      else {
         data.department = "Product Evaluation";
         data.requesterName = "Dr. Otto Von Nostrum";
         data.requestDate = "Sep 6, 2007";
         data.requesterPhone = "3-4432";
         data.requesterEmail = "ovnostrum@acmelabs.example";
         data.requesterRoom = "A1-023";
         data.pickupContact = "Marry J. Bilge";
         data.pickupPhone = "3-4433";
         data.pickupBuilding = "Rackham";
         data.pickupLocation = "Product Testing Lab";
         // Both branches set urgency to the same value.
         data.urgency = "ASAP";
      }

      return data;
   }
}
