package jpdf.manage;

import java.awt.print.PageFormat;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Locale;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import jpdf.utility.PrintUtility;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;

/** 
* To improve localization, string and media form-handling is centralized here.
*/
public class ResourceAdministrator extends BasicLocalizationManager {

	/**
	 * This stays null until the static block below calls setPrintLocale.
	 */
	private static NumberFormat mediaSizeFormat = null;
	/**
	 * This holds MediaSize.INCH or MediaSize.MM once the static block has run; 0 before that.
	 */
	private static int mediaSizeUnits = 0; 

	/**
	 * 0 means units follow the locale; 1 means inches or millimeters were chosen explicitly and
	 * survive locale changes.
	 */
	private static int unitsOverridden = 0;


	static {
		// Static initializers run in textual order, so the fields above must stay declared before
		// this block or their initializers would reset what setPrintLocale sets.
		setPrintLocale(Locale.getDefault());
	}


	// Disabled creation of objects of this class.
	private ResourceAdministrator() {}


	/**
	 * Display as a message dialog the localized string corresponding to the given key.
	 * If no error string is found, then don't show anything.
	 */
	public static void displayPrinterError(String key) {
		// With no string for the key, no dialog is shown.
		String localizedString = getLocalizedString(key);
		if (localizedString != null) {
			MessageDialogs.showWrappedMessage(getLocalizedString("title.printerError"), localizedString, /* centered: */ true);
		}
	}


	/**
	 * Return a string representing the given media width, height, and media size units with the default format.
	 */
	public static String formMediaSizeString(float width, float height) {
		return formMediaSizeString(width, height, getMediaSizeFormat());
	}


	/**
	 * Return a string representing the given media width, height, and media size units according to the given format.
	 */
	public static String formMediaSizeString(float width, float height, NumberFormat format) {
		String result = null;
		// Without a format, raw float text is used, e.g. "8.5 x 11.0" followed by the units
		// abbreviation.
		if (format == null) {
			result = new StringBuffer().append(width).append(" x ").append(height).append(" ").append(getMediaSizeUnitsString()).toString();
		}
		else {
			result = new StringBuffer().append(format.format(width)).append(" x ").append(format.format(height)).append(" ").append(getMediaSizeUnitsString()).toString();
		}
		return result;
	}


	/**
	 * Return a string representing the size of the margins for the named media size, printable area, and format.
	 */
	public static String getMarginsString(MediaSizeName sizeName, MediaPrintableArea printableArea, NumberFormat format) {
		// "?" is returned when sizeName has no known MediaSize; printableArea is then not read.
		String result = "?";
		MediaSize size = MediaSize.getMediaSizeForName(sizeName);
		float tm = 0;
		float lm = 0;
		int units = getMediaSizeUnits();

		if (size != null) {
			tm = printableArea.getY(units); // unprintable amount at top
			lm = printableArea.getX(units); // unprintable amount at left
			// compute the bottom and right margins
			float rm = size.getX(units) - (printableArea.getWidth(units) + lm);
			float bm = size.getY(units) - (printableArea.getHeight(units) + tm);

			if (format == null) {
				result = new StringBuffer().append("(top=").append(tm).append(", left=").append(lm).append(", right=").append(rm).append(", bottom=").append(bm).append(")").toString();
			}
			else {
				result = new StringBuffer().append("(top=").append(format.format(tm)).append(", left=").append(format.format(lm)).append(", right=").append(format.format(rm)).append(", bottom=").append(format.format(bm)).append(")").toString();
			}
		}

		return result;
	}


	/**
	 * Return the Format object used for media size strings (which includes dimensions and margins).
	 */
	public static NumberFormat getMediaSizeFormat() {
		return mediaSizeFormat;
	}


	/**
	 * Return the localized description of the given media size name for the current locale.
	 */
	public static String getMediaSizeName(MediaSizeName mediaSizeName) {
		return getMediaSizeName(mediaSizeName, /* includeAlphaSize: */ false, /* replaceDigits: */ false);
	}


	/**
	 * Return the localized description of the given media size name for the current locale.
	 * If includeAlphaSize is set, append the dimensions, unless replaceDigits is set and the description already contains dimensions.
	 */
	public static String getMediaSizeName(MediaSizeName mediaSizeName, boolean includeAlphaSize, boolean replaceDigits) {
	
		MediaSizeName size = mediaSizeName;
		if (size == null) {
			// If unknown media size, show it as the default, which is what it will be changed to.
			size = PrintUtility.DEFAULT_MEDIA_SIZE_NAME;
		}
		
		String sizeString = null;
		String mediaSizeAsString = size.toString();
		
		// Spaces become '-' and '#' becomes 'n' to form the lookup key, so "a b#1" gives
		// "size.a-bn1".
		sizeString = new StringBuffer("size.").append(mediaSizeAsString.replace(' ', '-').replace('#', 'n')).toString();
		sizeString = getLocalizedString(sizeString, mediaSizeAsString);
		
		if (! includeAlphaSize) return sizeString;
		// When digits are being localized and the description already shows dimensions (" x "),
		// none are appended.
		if (replaceDigits && (sizeString.indexOf(" x ") >= 0)) return sizeString;
		
		MediaSize actualSize = MediaSize.getMediaSizeForName(size);
		if (actualSize == null) return sizeString;
		// Portrait is false here, so the X dimension is listed first.
		sizeString = new StringBuffer().append(sizeString).append(" (").append(getMediaSizeString(actualSize, /* portrait: */ false, replaceDigits)).append(")").toString();
		
		return sizeString;
	}


	/**
	 * Return the given MediaSize represented as a String, where the units and format are as determined by the static fields of this class.
	 */
	public static String getMediaSizeString(MediaSize mediaSize, boolean portrait, boolean replaceDigits) {
		float len = 0f, wid = 0f;
		NumberFormat format = null;
		// Only replaceDigits applies the locale number format; otherwise raw float text is shown.
		if (replaceDigits) {
			format = getMediaSizeFormat();
		}
		int units = getMediaSizeUnits();

		// If portrait, the Y dimension comes first; otherwise the X dimension does.
		if (portrait) {
			len = mediaSize.getY(units);
			wid = mediaSize.getX(units);
		}
		else {
			len = mediaSize.getX(units);
			wid = mediaSize.getY(units);
		}
		
		return formMediaSizeString(len, wid, format);
	}


	/**
	 * Return the units (MediaSize.INCH or MediaSize.MM) in which media dimensions are shown.
	 */
	public static int getMediaSizeUnits() {
		return mediaSizeUnits;
	}


	/**
	 * Return the localized abbreviation for the current media units.
	 */
	public static String getMediaSizeUnitsString() {
		return (getMediaSizeUnits() == MediaSize.MM) ? getLocalizedString("millimeterShort") : getLocalizedString("inchShort");
	}


	/** 
	 * Return the localized description of the given media source value for the current locale.
	 */
	public static String getMediaSourceName(MediaTray mediaSource) {
		String sizeName = mediaSource.toString().trim();
		return getLocalizedString(new StringBuffer().append("source.").append(sizeName).toString(), sizeName);
	}


	/** 
	 * Return the localized description of the 'auto-select' media source value for the current locale.
	 */
	public static String getMediaSourceNameAutoSelect() {
		final String mediaSourceAutoSelectName = "auto-select";
		return getLocalizedString(new StringBuffer().append("source.").append(mediaSourceAutoSelectName).toString(), mediaSourceAutoSelectName);
	}


	/**
	 * Return the given page format represented as a String, where the units and format are as determined by the static fields of this class.
	 */
	public static String getPageFormatString(PageFormat pageFormat) {
		NumberFormat format = getMediaSizeFormat();
		float[] paperSize = new float[2];
		// Page dimensions are in points. Dividing by 72 gives inches, and dividing by 72 / 25.4
		// (about 2.835) gives millimeters: 612 points is 8.5 in or about 216 mm.
		paperSize[0] = 72.0f; // points per inch
		if (! isUsingInches()) paperSize[0] /= 25.4f; // points per millimeter

		return new StringBuffer().append("Orientation: ").append((pageFormat.getOrientation() == PageFormat.LANDSCAPE) ? "Landscape" : "Portrait").append("\nSize: ").append(format.format((pageFormat.getWidth()) / paperSize[0])).append(" x ").append(format.format((pageFormat.getHeight()) / paperSize[0])).append(" ").append(getMediaSizeUnitsString()).append("\nPrintable: (").append(format.format((pageFormat.getImageableX()) / paperSize[0])).append(",").append(format.format((pageFormat.getImageableY()) / paperSize[0])).append(")->(").append(format.format((pageFormat.getImageableWidth()) / paperSize[0])).append(",").append(format.format((pageFormat.getImageableHeight()) / paperSize[0])).append(") ").append(getMediaSizeUnitsString()).toString();
	}


	/**
	 * Return the given media Printable Area represented as a String, where the units and format are as determined by the static fields of this class.
	 */
	public static String getPrintableAreaSizeString(MediaPrintableArea printableArea) {
		return printableArea.toString(getMediaSizeUnits(), getMediaSizeUnitsString());
	}


	/** 
	 * Return a printer icon.
	 */
	public static Icon getPrintIconResource(String fileName) {
		ImageIcon result = null;
	    try {
			URL xURL = new URL(new StringBuffer().append(RESOURCE_URL_PREFIX).append(fileName).toString());
			result = BasicResourceManager.getIconFromUrl(xURL);
		} catch(Throwable ex) {
			PrintManager.handleException(ex);
		}
	    return result;
	}


	/**
	 * Return true if the current correct units for media metrics are inches.
	 */
	public static boolean isUsingInches() {
		return getMediaSizeUnits() == MediaSize.INCH;
	}


	public static void setMediaSizeUnitsInches() {
		// Setting the override keeps these units when setPrintLocale is called later.
		unitsOverridden = 1;
		setMediaSizeUnits(MediaSize.INCH);
	}


	public static void setMediaSizeUnitsLocal() {
		unitsOverridden = 0;
		// This clears the override and re-derives units from the default locale. The existing
		// format keeps its locale; only its fraction digits change.
		chooseUnitsForLocale(Locale.getDefault());
	}


	public static void setMediaSizeUnitsMillimeters() {
		unitsOverridden = 1;
		setMediaSizeUnits(MediaSize.MM);
	}


	public static void setPrintLocale(Locale locale) {
		if (locale == null) locale = Locale.getDefault();
		setLocalizationLocale(locale);
		int units;
		// An explicit unit choice wins over the new locale.
		if (getUnitsOverridden() == 0) {
			units = chooseUnitsForLocale(locale);
		}
		else {
			units = getMediaSizeUnits();
			// leave the existing units setting intact.
		}
		// A new format is built for the locale on every call, with fraction digits matching the
		// units.
		updateMediaSizeFormat(locale, units);
	}


	private static int getUnitsOverridden() {
		return unitsOverridden;
	}


	private static void updateMediaSizeFormat(Locale locale, int units) {
		mediaSizeFormat = NumberFormat.getInstance(locale);
		if (units == MediaSize.INCH) {
			// If using inches, show at most 1 digit beyond the decimal point.
			mediaSizeFormat.setMaximumFractionDigits(1);
		}
		else {
			// Do not show fractions of a millimeter.
			mediaSizeFormat.setMaximumFractionDigits(0);
		}
	}


	private static void setMediaSizeUnits(int units) {
		mediaSizeUnits = units;
		// The null check is needed on the first setPrintLocale, where units are chosen before
		// updateMediaSizeFormat creates the format.
		if (mediaSizeFormat != null) mediaSizeFormat.setMaximumFractionDigits((units == MediaSize.INCH) ? 1 : 0);
	}


	private static int chooseUnitsForLocale(Locale locale) {
		// Choose inches or mm based on locale
		int units = isMetricLocale(locale) ? MediaSize.MM : MediaSize.INCH;
		setMediaSizeUnits(units);
		return units;
	}


}
