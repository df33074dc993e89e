package jpdf.manage;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
* Manages the set of available PrintService objects.
* Since a PrintService cannot be removed from the system (registry) once it has been registered,
* there are times when "temporarily" removing a service from the set of available PrintService's 
* is useful.  This registry provides that feature: services are marked as unavailable by name
* and are filtered out of the lookups made through this class.
* <br><br>
* On Linux, if no PrintService is registered when this class is loaded,
* the default PrintService is registered.
*/
public final class PrintServiceRegistry {

	// The names of the PrintService's that have been marked as unavailable.
	private static final String unregisteredNames[] = new String[7];
	/**
	 * Only the first 7 names marked unavailable are kept; unregisterPrintService ignores any
	 * further names.
	 */
	private static int unregisteredCount = 0;

	// Assure that at least one PrintService exists at startup of this class on Linux.
	static {
		// If not Linux, then don't attempt to register the default printer.
		boolean isLinux = System.getProperty("os.name").toLowerCase().indexOf("linux") >= 0;
		// This runs once, when the class is first loaded; services added later do not trigger it.
		if (isLinux) {
			// If there are no PrintService's currently available, then register the default
			if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
				PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
				if (defaultService != null) {
					PrintServiceLookup.registerService(defaultService);
					// Not really an "error", just a status message.
					System.out.println(new StringBuffer("\n  >>>[").append("PrintServiceRegistry").append("] Register Default Printer: ").append(defaultService.getName()).toString());
				}
			}
		}
	} // static init

	// Disable construction of objects of this class.
	private PrintServiceRegistry() {}


	/** 
	 * Get the name of the longest PrintService currently available.
	 */
	public static final String getLongestPrintServiceName() {
	
		PrintService[] services = lookupPrintServices(null, null);
		String longestName = null;
		int maxLength = 0;
		for (int i = 0; i < services.length; i++) {
			String thisName = services[i].getName();
			int thisLength = thisName.length();
			// A strict comparison keeps the first of equally long names. If no service is listed,
			// the result is "".
			if (thisLength > maxLength) {
				maxLength = thisLength;
				longestName = thisName;
			}
		}
		
		return (longestName == null) ? "" : longestName;
	}


	/** 
	 * Return the number of currently-available PrintService's.
	 * Use lookupPrintServices() from this class instead of PrintServiceLookup.lookupPrintServices()
	 * if you want to filter out any PrintService's marked as temporarily unavailable.
	 */
	public static final int getPrintServiceCount() {
		return PrintServiceLookup.lookupPrintServices(null, null).length - getUnregisteredCount();
	}


	// Is the given PrintService one that has been marked as being "unavailable"?
	// The PrintService is identified by its name only.
	public static boolean isUnregistered(PrintService service) {
		// Matching is by exact, case-sensitive name, and a null service never counts as
		// unavailable.
		if (service == null) return false;
		String serviceName = service.getName();
		int count = getUnregisteredCount();
		for (int i = 0;  i < count;  i++) {
			if (serviceName.equals(unregisteredNames[i])) return true;
		}
		return false;
	}


	/** 
	 * Return the PrintService that is set as the system default.
	 * It is assured not to be one marked as unavailable.
	 * If no PrintServices currently exist, return null;
	 */
	public static final PrintService lookupDefaultPrintService() {
		PrintService result = PrintServiceLookup.lookupDefaultPrintService();
		// A default marked unavailable is replaced by the first service still available, which may
		// be null.
		if ((result != null) && isUnregistered(result)) {
			// Use the first service not marked as unavailable instead.
			result = findRegisteredService();
		}
		
		// On Linux, if there is no default, just use the first available one.
		if (result == null) {
			// This applies only on Linux; elsewhere a missing default stays null.
			boolean isLinux = System.getProperty("os.name").toLowerCase().indexOf("linux") >= 0;
			if (isLinux) {
				PrintService[] services = lookupPrintServices(null, null);
				if ((services != null) && (services.length > 0)) {
					result = services[0];
				}
			}
		}
		
		return result;
	}


	/**
	 * Locate MultiDocPrintService objects that can print documents with the given flavor and attributes.
	 * If flavors is null, don't filter based on a DocFlavor. If attributes is null, don't filter based on attributes.
	 */
	public static final MultiDocPrintService[] lookupMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		// Filtering is applied just as it is for PrintService objects.
		MultiDocPrintService[] services = PrintServiceLookup.lookupMultiDocPrintServices(flavors, attributes);
		// The cast relies on usingMultiDoc being true, which makes the filtered copy a
		// MultiDocPrintService array. Otherwise the original array comes back unchanged.
		services = (MultiDocPrintService[]) filterUnregistered(services, true);
		return services;
	}


	/** 
	 * Return the PrintService object with the given name.
	 * Only considers registered services.
	 * If none of the PrintService's currently has the given name, return null.
	 */
	public static PrintService lookupPrintService(String serviceName) {
		
		PrintService[] services = lookupPrintServices(null, null);
		PrintService result = null;
		
		for (int i = 0;  i < services.length; i++) {
			// The first service with that exact name wins.
			if (services[i].getName().equals(serviceName)) {
				result = services[i];
				break;
			}
		}
		
		return result;
	}


	/** 
	 * Return the PrintService object with the given name.
	 * Do NOT do any filtering of registered services.
	 * If none of the PrintService's currently has the given name, return null.
	 */
	public static PrintService lookupPrintServiceEvenIfUnregisted(String serviceName) {
		
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
		PrintService result = null;
		
		for (int i = 0;  i < services.length; i++) {
			if (services[i].getName().equals(serviceName)) {
				result = services[i];
				break;
			}
		}
		
		return result;
	}


	/** 
	 * Return a list of available PrintService's (i.e., registered PrintService's); with an optional null result.
	 * Locate PrintService objects that can print documents with the given DocFlavor and attributes.
	 * If flavor is null, don't filter based on flavor. If attributes is null, don't filter based on attributes.
	 */
	public static final PrintService[] lookupPrintServices(DocFlavor flavor, AttributeSet attributes) {
		PrintService[] services = PrintServiceLookup.lookupPrintServices(flavor, attributes);
		services = filterUnregistered(services, false);
		return services;
	}


	// Register the given PrintService with the system.
	public static void registerService(PrintService service) {
		PrintServiceLookup.registerService(service);
	}


	/** 
	 * Register a PrintService as unavailable.
	 * This will be filtered out from use by the application, but it still exists as an installed printer.
	 * If it is just unavailable temporarily, then this provides a way to remove it from consideration.
	 */
	public static void unregisterPrintService(String printServiceName) {

		findRegisteredService();
		
		int count = getUnregisteredCount();
		// Duplicate names are not checked, so marking one name twice uses two slots.
		if (count < unregisteredNames.length) {
			unregisteredNames[count] = printServiceName;
			setUnregisteredCount(count + 1);
		}
		
		// If the current default printer is denoted by the printServiceName, then choose the first printer that isn't marked as unavailable.
		if (printServiceName.equals(PrintManager.getDefaultPrintService().getName())) {
			PrintService newDefault = findRegisteredService();
			if (newDefault != null) {
				// Set the default to the first registered printer.
				PrintManager.setDefaultPrintService(newDefault);
			}
		}
	}


	// Return the first PrintService found that is not in the current list of unregistered services, or null if every (currently available) PrintService is.
	private static PrintService findRegisteredService() {
		PrintService result = null;
		// This uses the unfiltered system list and filters it here by name.
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
		for (int i = 0;  i < services.length;  i++) {
			PrintService service = services[i];
			if (! isUnregistered(service)) {
				result = service;
				break;
			}
		}
		return result;
	}


	// Return the number of PrintService's currently unregistered (marked as unavailable).
	private static int getUnregisteredCount() {
		return unregisteredCount;
	}


	// Given a list of PrintService's, return them without any that are unregistered.
	// The given array itself is returned if it is null, empty, or has nothing to filter out;
	// otherwise a new array (of MultiDocPrintService's if usingMultiDoc) is returned.
	private static PrintService[] filterUnregistered(PrintService[] allServices, boolean usingMultiDoc) {

		int numUnregistered = 0;
		int serviceIx = 0;
		int numToReturn = 0;

		// Optimize the case where there are no unregistered (filtered-out) printer services.
		if (getUnregisteredCount() == 0) return allServices;
		
		// Check parameters
		if (allServices == null) return allServices;
		numToReturn = allServices.length;
		if (numToReturn == 0) return allServices;
		
		// Determine the number to be filtered.
		for (int i = 0;  i < allServices.length;  i++) {
			if (isUnregistered(allServices[i])) numUnregistered++;
		}
		// If there are none unregistered, return the original
		if (numUnregistered == 0) return allServices;

		// Select only the available (registered) ones.
		PrintService[] result;
		if (usingMultiDoc) {
			// The array type must match the cast in lookupMultiDocPrintServices.
			result = new MultiDocPrintService[allServices.length - numUnregistered];
		}
		else {
			result = new PrintService[allServices.length - numUnregistered];
		}

		// If every service is marked, an empty array of the right type is returned.
		if (result.length > 0) {
			for (int i = 0;  i < allServices.length;  i++) {
				if (! isUnregistered(allServices[i])) {
					result[serviceIx] = allServices[i];
					serviceIx++;
				}
			}
		}
		
		return result;
	}


	// Set the number of PrintService's currently unregistered (marked as unavailable).
	private static void setUnregisteredCount(int count) {
		unregisteredCount = count;
	}

}
