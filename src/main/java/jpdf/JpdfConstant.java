package jpdf;

/**
 * JPDF Constant Object<br>
 */
public class JpdfConstant
// =====================================
// Version and product information
// =====================================
{
	// =========
	// Constants
	// =========
	public static final String VERSION_NO = "2.0.0",
		COPYRIGHT_NOTICE = "Copyright \u00a9 2003-2008 Example Vendor.",
		COPYRIGHT_RIGHTS_RESERVED = "All rights reserved.",
		WEB_SITE_URL = "www.vendor.example";
		
}
