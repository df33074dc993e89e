package jpdf.utility;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.PrintPageOddEven;
import jpdf.attribute.RequestMediaSizeName;
import jpdf.manage.PrintServiceRegistry;
import jpdf.printable.PageCountPrintable;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.wrap.AbstractPrintableWrapper;

/**
 * <p>Provides functions associated with the javax.print package.</p>
 */
public class PrintUtility {

	/**
	 * <p>The default size to use for the page size.</p>
	 */
	public static MediaSize DEFAULT_MEDIA_SIZE = null;

	/**
	 * <p>The default size/name to use for page size.</p>
	 */
	public static MediaSizeName DEFAULT_MEDIA_SIZE_NAME = null;

	/**
	 * <p>Constant for the conversion of millimeters to inches.</p>
	 */
	public static final float MM_TO_INCH_CONVERSION_FACTOR = 0.03937008F;

	/**
	 * <p>static initialization block to set the DEFAULT_MEDIA_SIZE from the default printer,
	 * else based upon the user's locale.</p>
	 */
	static {
		// Picks the default page size once, at class load: the default printer's media if it has a
		// known size, otherwise Letter or A4 by locale.
		Media media = null;
		MediaSize mediaSize = null;
		PrintService printer = PrintServiceRegistry.lookupDefaultPrintService();

		if (printer != null) {

			try {

				// The Class is looked up lazily and cached in mediaClass. That field has no
				// initializer, so this assignment made during static initialization is kept; an
				// explicit "= null" on the field would run later and reset it.
				media = (Media) printer.getDefaultAttributeValue(PrintUtility.mediaClass == null
						? (PrintUtility.mediaClass = classForName("javax.print.attribute.standard.Media"))
						: PrintUtility.mediaClass);

				if (media instanceof MediaSizeName) {
					mediaSize = MediaSize.getMediaSizeForName((MediaSizeName) media);
				}
			} catch (Throwable t) {
			}
		}

		// A printer default that is not a MediaSizeName (for example a tray), or a name with no
		// known size, counts as no default.
		if ((media == null) || (mediaSize == null)) {
			// There was no default media specified, revert to Letter or A4
			Locale locale = Locale.getDefault();
			// Only the US, Canada and Mexico get Letter; every other country, including an empty
			// country code, gets A4.
			if (isLetterPageSizeLocale(locale)) {
				DEFAULT_MEDIA_SIZE_NAME = MediaSizeName.NA_LETTER;
				DEFAULT_MEDIA_SIZE = MediaSize.NA.LETTER;
			} else {
				DEFAULT_MEDIA_SIZE_NAME = MediaSizeName.ISO_A4;
				DEFAULT_MEDIA_SIZE = MediaSize.ISO.A4;
			}
		} else {
			DEFAULT_MEDIA_SIZE_NAME = (MediaSizeName) media;
			DEFAULT_MEDIA_SIZE = mediaSize;
		}
	}

	/**
	 * Private constructor because this class only has static members.
	 */
	private PrintUtility() {

	}

	/**
	 * <p>Adds the default page format settings to the given attribute set.</p>
	 *
	 * @param attributes The attributes to add attributes to.
	 */
	public static void addDefaultPageFormatAttributes(AttributeSet attributes) {
		// Adds the default size name first, so updateAttributeSet below builds its PageFormat from
		// that size.
		attributes.add(DEFAULT_MEDIA_SIZE_NAME);

		// The literal's type picks the overload: the int 12 is in millimeters (about 0.47 in), the
		// float 0.5f is in inches.
		if (DEFAULT_MEDIA_SIZE_NAME == MediaSizeName.ISO_A4) {
			updateAttributeSet(false, 12, attributes, false);
		} else {
			updateAttributeSet(false, 0.5f, attributes, false);
		}
	}

	/**
	 * <p>Creates a MediaPrintableArea for the given size with default (0.0) margins set.</p>
	 *
	 * @param size The MediaSize specifying the size of the page.
	 *
	 * @return The printable area covering the whole page.
	 */
	public static MediaPrintableArea buildPrintableArea(MediaSize size) {
		// With zero margins the area equals the page; for Letter that is 0, 0, 8.5 x 11 in.
		return buildPrintableArea(size, 0, 0, 0, 0, false, false);
	}

	/**
	 * <p>Creates a PrintableArea for the given size with the given margins in millimeters.</p>
	 *
	 * @param size The MediaSize specifying the size of the page.
	 * @param left The left margin
	 * @param top The top margin
	 * @param right The right margin
	 * @param bottom The bottom margin
	 * @param bottomOffsetFromLeft Selects how the margins are mapped onto the page.
	 * @param rightOffsetFromTop Selects how the margins are mapped onto the page.
	 *
	 * @return The printable area, in inches.
	 */
	public static MediaPrintableArea buildPrintableArea(MediaSize size,
			int left,
			int top,
			int right,
			int bottom,
			boolean bottomOffsetFromLeft,
			boolean rightOffsetFromTop) {
		return buildPrintableArea(size,
				convertToInches(left),
				convertToInches(top),
				convertToInches(right),
				convertToInches(bottom),
				bottomOffsetFromLeft,
				rightOffsetFromTop);
	}

	/**
	 * <p>Creates a PrintableArea for the given size with the given margins in inches.</p>
	 *
	 * @param size The MediaSize specifying the size of the page.
	 * @param left The left margin
	 * @param top The top margin
	 * @param right The right margin
	 * @param bottom The bottom margin
	 * @param bottomOffsetFromLeft Selects how the margins are mapped onto the page.
	 * @param rightOffsetFromTop Selects how the margins are mapped onto the page.
	 *
	 * @return The printable area, in inches.
	 */
	public static MediaPrintableArea buildPrintableArea(MediaSize size,
			float left,
			float top,
			float right,
			float bottom,
			boolean bottomOffsetFromLeft,
			boolean rightOffsetFromTop) {
		// Each flag combination decides which margins become the x/y offset and which pairs shrink
		// width and height. With both flags false, Letter and margins left 1, top 0.5, right 1,
		// bottom 0.5 give x=0.5, y=1, width 7.5, height 9. MediaPrintableArea rejects a negative
		// offset or a non-positive size, so margins that meet or exceed the page throw
		// IllegalArgumentException.
		int units = MediaPrintableArea.INCH;
		float x = 0.0F;
		float y = 0.0F;
		float width = size.getX(units);
		float height = size.getY(units);

		float marginWidth = 0.0F;
		float marginHeight = 0.0F;
		if (bottomOffsetFromLeft) {
			if (rightOffsetFromTop) {
				x = right;
				y = top;
				marginWidth = width - (left + right);
				marginHeight = height - (top + bottom);
			} else {
				// bottom offset from left
				x = left;
				y = bottom;
				marginWidth = width - (left + right);
				marginHeight = height - (top + bottom);
			}
		} else if (rightOffsetFromTop) {
			x = bottom;
			y = right;
			marginWidth = width - (top + bottom);
			marginHeight = height - (left + right);
		} else {
			x = top;
			y = left;
			marginWidth = width - (top + bottom);
			marginHeight = height - (left + right);
		}

		return new MediaPrintableArea(x, y, marginWidth, marginHeight, units);
	}

	/**
	 * <p>Computes the number of pages contained in this printable.</p>
	 *
	 * @param printable The printable to compute the page count for.
	 *
	 * @return The number of pages for this Printable.
	 */
	public static int computePrintablePageCount(Printable printable) {
		// Stays UNKNOWN_NUMBER_OF_PAGES (-1) for any Printable that is not one of the types
		// checked below.
		int pages = Pageable.UNKNOWN_NUMBER_OF_PAGES;

		// A count reported by PageCountPrintable takes precedence. computePageCount is only the
		// fallback when that count is unknown.
		if (printable instanceof PageCountPrintable) {
			PageCountPrintable pcPrintable = (PageCountPrintable) printable;
			pages = pcPrintable.getPageCount();

			if (printable instanceof AbstractComponentPrinter) {
				if (pages == Pageable.UNKNOWN_NUMBER_OF_PAGES) {
					pages = ((AbstractComponentPrinter) printable).computePageCount();
				}
			} else if (printable instanceof AbstractComponentListPrinter) {
				if (pages == Pageable.UNKNOWN_NUMBER_OF_PAGES) {
					pages = ((AbstractComponentListPrinter) printable).computePageCount();
				}
			}
		} else if (printable instanceof AbstractPrintableWrapper) {
			pages = ((AbstractPrintableWrapper) printable).computePageCount();
		}

		return pages;
	}

	/**
	 * <p>Computes the number of pages to be printed from the given AttributeSet and page count.</p>
	 *
	 * @param attributeSet The attribute set specifying the pages to print.
	 * @param pages The total number of pages available to be printed.
	 *
	 * @return The number of pages specified to be printed.
	 */
	public static int computePrintPageCount(AttributeSet attributeSet, int pages) {
		return computePrintPageCount(attributeSet, pages, true);
	}

	/**
	 * <p>Computes the number of pages to be printed from the given AttributeSet and page count.</p>
	 *
	 * @param attributeSet The attribute set specifying the pages to print.
	 * @param totalPages The total number of pages available to be printed.
	 * @param useNumberUpSetting If set to true, the number of pages collaped due to using
	 * multiple pages per side is reflected in the number of printable pages returned.
	 *
	 * @return The number of pages specified to be printed.
	 */
	public static int computePrintPageCount(AttributeSet attributeSet,
			int totalPages,
			boolean useNumberUpSetting) {
		// Without a PageRanges or PrintPageOddEven attribute, every page counts. A PageRanges is
		// counted by its members alone, and totalPages is not used then.
		PrintPageOddEven oddEven = null;
		PageRanges pageRanges = null;
		NumberUp numberUp = null;
		int pages = 0;
		int index = -1;
		int incrementor = 1;

		// Each attribute Class is looked up once and cached in its static field for later calls.
		oddEven = (PrintPageOddEven) attributeSet.get(printPageOddEvenClass == null
				? (printPageOddEvenClass = classForName("jpdf.attribute.PrintPageOddEven"))
				: printPageOddEvenClass);

		pageRanges = (PageRanges) attributeSet.get(pageRangesClass == null
				? (pageRangesClass = classForName("javax.print.attribute.standard.PageRanges"))
				: pageRangesClass);

		if (useNumberUpSetting) {
			numberUp = (NumberUp) attributeSet.get(numberUpClass == null
					? (numberUpClass = classForName("javax.print.attribute.standard.NumberUp"))
					: numberUpClass);
		}

		if ((oddEven == null) && (pageRanges == null)) {
			pages = totalPages;
		} else if ((oddEven != null) && (pageRanges != null)) {
			// Starting from -1 makes next() return the first page number; it returns -1 once the
			// ranges are exhausted.
			while ((index = pageRanges.next(index)) != -1) {
				if (oddEven.isToPrint(index)) {
					pages++;
				}
			}
		} else if (pageRanges != null) {
			while ((index = pageRanges.next(index)) != -1) {
				pages++;
			}
		} else {
			// note: oddEven must be non-null to reach this code else branch
			pages = totalPages / 2;

			if (oddEven == PrintPageOddEven.ODD_ONLY) {
				// add 1 to the pages for rounding purposes if the total pages is
				// an odd number
				if (!PrintPageOddEven.isEven(totalPages))
					pages += 1;
			}
		}

		// Stays null when useNumberUpSetting is false, so no sheet rounding is applied.
		if (numberUp != null) {
			int numberOfPages = numberUp.getValue();

			// Rounds up to whole sheets: 7 pages at 2-up is 4 sheets, 8 pages is also 4. A value
			// of 1 or less leaves the count unchanged.
			if (numberOfPages > 1) {
				// adjust the pages according to the number of pages shown on
				// the front and back of sheet
				if ((pages % numberOfPages) == 0) {
					pages = pages / numberOfPages;
				} else {
					pages = pages / numberOfPages + 1;
				}
			}
		}

		return pages;
	}

	/**
	 * <p>Converts a millimeter integer representation to an inch representation in
	 * a float format.</p>
	 *
	 * @param millimeters The millimeters to convert.
	 *
	 * @return The millimeter representation in inches.
	 */
	public static float convertToInches(int millimeters) {
		// For example, 25 mm gives about 0.984 in.
		return (millimeters * MM_TO_INCH_CONVERSION_FACTOR);
	}

	/**
	 * <p>Creates a PageFormat object for a given MediaSize.</p>
	 *
	 * @param attributeSet The AttributeSet to create the PageFormat from.
	 *
	 * @return See applicable details of the method updatePageFormat(AttributeSet, PageFormat).
	 */
	public static PageFormat createPageFormat(AttributeSet attributeSet) {
		PageFormat pageFormat = new PageFormat();

		updatePageFormat(attributeSet, pageFormat);

		return pageFormat;
	}

	/**
	 * <p>Gets the MediaSize from the AttributeSet provided.</p>
	 *
	 * @param attributes The Attributeset to get the MediaSize value from.
	 *
	 * @return A MediaSize object, can return null if no page size could be determined.
	 */
	public static MediaSize getMediaSize(AttributeSet attributes) {
		// Null is only possible when the request attribute yields no name or no default was set.
		// The size itself then comes from RequestMediaSizeName.
		MediaSizeName mediaSizeName = getMediaSizeName(attributes);
		MediaSize mediaSize = null;

		if (mediaSizeName != null) {
			mediaSize = RequestMediaSizeName.getMediaSize(mediaSizeName);
		}

		return mediaSize;
	}

	/**
	 * <p>Gets the MediaSizeName from an AttributeSet.</p>
	 *
	 * @param attributes The Attributeset to get the MediaSizeName value from.
	 *
	 * @return A MediaSizeName object, if the AttributeSet was able to return the page size
	 * from the supported attributes, else, the DEFAULT page size is returned.
	 */
	public static MediaSizeName getMediaSizeName(AttributeSet attributes) {
		MediaSizeName mediaSizeName = null;
		RequestMediaSizeName requestMS = null;
		Media media = null;

		// A RequestMediaSizeName overrides any Media attribute in the set. Media that is not a
		// MediaSizeName falls back to the default name.
		requestMS = (RequestMediaSizeName) attributes.get(requestMediaSizeNameClass == null
				? (requestMediaSizeNameClass = classForName("jpdf.attribute.RequestMediaSizeName"))
				: requestMediaSizeNameClass);

		if (requestMS != null) {
			mediaSizeName = requestMS.getMediaSizeName();
		} else {
			media = (Media) attributes.get(mediaClass == null
					? (mediaClass = classForName("javax.print.attribute.standard.Media"))
					: mediaClass);

			if (media instanceof MediaSizeName) {
				mediaSizeName = (MediaSizeName) media;
			} else {
				mediaSizeName = DEFAULT_MEDIA_SIZE_NAME;
			}
		}

		return mediaSizeName;
	}

	/**
	 * <p>Returns the first MediaPrintableArea supported for the given AttributeSet.</p>
	 *
	 * @param service The PrintService to check for supported attributes.
	 * @param attributes The AttributeSet to check the supported MediaPrintableArea's for.
	 * @param docFlavor The docFlavor to check supported MediaPrintableArea values for.
	 *
	 * @return The first MediaPrintableArea supported else null if none found.
	 *
	 * @throws IllegalArgumentException If the given AttributeSet does not contain a MediaSizeName
	 * object.
	 */
	public static MediaPrintableArea getSupportedPrintableArea(PrintService service,
			AttributeSet attributes,
			DocFlavor docFlavor) {
		MediaPrintableArea printableArea = null;
		Object objectAreas = null;
		MediaPrintableArea[] areas = null;

		// verify the AttributeSet has a media size attribute
		if (!(attributes.get(mediaClass == null
				? (mediaClass = classForName("javax.print.attribute.standard.Media"))
				: mediaClass) instanceof MediaSizeName)) {
			// Only a Media that is a MediaSizeName passes. A missing Media or another Media kind
			// is rejected.
			throw new IllegalArgumentException("The Printable Area cannot be determined because "
					+ "the given Attribute Set does not specify the Media Size.");
		}

		// use the given attribute set which may contain more specific area defining
		// attributes than the default printable area alone and use it to get the supported
		// AttributeSet.
		objectAreas = service.getSupportedAttributeValues(mediaPrintableAreaClass == null
				? (mediaPrintableAreaClass = classForName("javax.print.attribute.standard.MediaPrintableArea"))
				: mediaPrintableAreaClass, docFlavor, attributes);

		// The service may return null or a non-array value. Both, like an empty array, give null.
		if ((objectAreas instanceof MediaPrintableArea[]) && (((MediaPrintableArea[]) objectAreas).length > 0)) {
			areas = (MediaPrintableArea[]) objectAreas;
			printableArea = areas[0];
		}

		return printableArea;
	}

	/**
	 * <p>Determines whether or not the given Locale is one which represents a locale that typically
	 * uses Letter-sized page formats opposed to the A4 size format.</p>
	 *
	 * @param locale The Locale to interograte.
	 *
	 * @return <code>true</code> If the given locale typically uses Letter size paper format.
	 */
	public static boolean isLetterPageSizeLocale(Locale locale) {
		// Compares ISO country codes only; the language of the locale is ignored.
		String country = locale.getCountry();
		return (country.equals(Locale.US.getCountry())
				|| country.equals(Locale.CANADA.getCountry())
				|| country.equals("MX"));
	}

	/**
	 * <p>Gets the MediaSizeName from the Paper provided.</p>
	 *
	 * @param paper The Paper object to get the physical dimensionionality from.
	 *
	 * @return A MediaSizeName object, can return null if no matching media was found.
	 */
	public static MediaSizeName lookupMediaSizeName(Paper paper) {
		MediaSizeName size = null;
		MediaSize mediaSize = null;
		float width = 0.0F;
		float height = 0.0F;

		// convert to inches
		width = (float) paper.getWidth() / 72f;
		// Paper is measured in points, 72 per inch; Letter is 612 x 792 points, that is 8.5 x 11
		// in.
		height = (float) paper.getHeight() / 72f;

		// ensure size is the same as the default if it is a default size
		float[] defaultSize = PrintUtility.DEFAULT_MEDIA_SIZE.getSize(MediaSize.INCH);

		// An exact match keeps the configured default name instead of whatever name findMedia
		// picks for the same dimensions.
		if ((width == defaultSize[0]) && (height == defaultSize[1])) {
			size = DEFAULT_MEDIA_SIZE_NAME;
		} else {
			size = MediaSize.findMedia(width, height, MediaSize.INCH);
		}

		return size;
	}

	/**
	 * <p>Gets the MediaSizeName from the PageFormat provided.</p>
	 *
	 * @param pageFormat The PageFormat to get the Paper from, to get the Media size from.
	 *
	 * @return A MediaSizeName object, can return null if no matching media was found.
	 */
	public static MediaSizeName lookupMediaSizeName(PageFormat pageFormat) {
		// use paper to disregard the orientation of the PageFormat
		return lookupMediaSizeName(pageFormat.getPaper());
	}

	/**
	 * <p>Removes any given AttributeSet unsupported attributes from the given AttributeSet
	 * for the given PrintService.</p>
	 *
	 * @param printService The PrintService to check the AttributeSet for.
	 * @param docFlavor The DocFlavor to check the attributes for.
	 * @param attributeSet The AttributeSet to remove the unsupported attributes from.
	 */
	public static void removeUnsupportedAttributes(PrintService printService,
			DocFlavor docFlavor,
			AttributeSet attributeSet) {
		// Walks a copy of the attributes so entries can be removed from the set while looping.
		// Later checks see the set with earlier entries already removed.
		Attribute[] attrib = attributeSet.toArray();

		for (int i = 0; i < attrib.length; i++) {
			if (!printService.isAttributeValueSupported(attrib[i], docFlavor, attributeSet)) {
				attributeSet.remove(attrib[i]);
			}
		}
	}

	/**
	 * <p>Centers the given bounds to the given page format on the Graphics context.</p>
	 *
	 * @param g The Graphics context to translate to shift the content.
	 * @param pageFormat The PageFormat to shift the content to the middle of the page.
	 * @param bounds The Rectangle representing the bounds of the content printed to
	 * the middle of the page.
	 */
	public static void shiftContentToCenter(Graphics2D g,
			PageFormat pageFormat,
			Rectangle2D.Float bounds) {
		// Imageable values are truncated to whole units before centering.
		int w = (int) pageFormat.getImageableWidth();
		int h = (int) pageFormat.getImageableHeight();
		int x = (int) pageFormat.getImageableX();
		int y = (int) pageFormat.getImageableY();

		if (w > bounds.width) {
			// Centers horizontally: a 468 wide area and 400 wide content add 34, minus the
			// content's own x. Content at least as wide as the area is not shifted, and its origin
			// is then not subtracted either.
			x += ((int) ((w - bounds.width) / 2f)) - ((int) bounds.x);
		}

		if (h > bounds.height) {
			// Vertically the free space is split one third above, two thirds below: 48 spare units
			// put the content 16 down.
			y += ((int) ((h - bounds.height) / 3f)) - ((int) bounds.y);
		}

		g.translate(x, y);
	}

	/**
	 * <p>Sorts the given PrintServices alphabetically by name.</p>
	 *
	 * @param services The PrintServices to sort.
	 */
	public static void sortPrintServiceList(PrintService[] services) {
		// Sorts in place, by name and ignoring case.
		Arrays.sort(services, new PrintServiceNameComparator());
	}

	/**
	 * <p>Updates the attribute settings to represent the given page format which provides
	 * the appropriate settings for: MediaPrintableArea, MediaSizeName, OrientationRequested.</p>
	 *
	 * <p><b>Note:</b>Both landscape orientations of the PageFormat are set as
	 * OrientationRequested.LANDSCAPE.</p>
	 *
	 * @param pageFormat The PageFormat to use to update the AttributeSet with.
	 * @param attributes The AttributeSet to update.
	 * @param clearExisting If set to true, any existing attributes are cleared from the AttributeSet.
	 */
	public static void updateAttributeSet(PageFormat pageFormat,
			AttributeSet attributes,
			boolean clearExisting) {
		MediaSizeName size = null;
		Paper paper = pageFormat.getPaper();
		int orientation = pageFormat.getOrientation();

		if (clearExisting) {
			// Otherwise only RequestMediaSizeName is dropped, because getMediaSizeName would
			// prefer it over the MediaSizeName added below.
			attributes.clear();
		} else {
			attributes.remove(requestMediaSizeNameClass == null
					? (requestMediaSizeNameClass = classForName("jpdf.attribute.RequestMediaSizeName"))
					: requestMediaSizeNameClass);
		}

		if (orientation == PageFormat.LANDSCAPE) {
			attributes.add(OrientationRequested.LANDSCAPE);
		} else if (orientation == PageFormat.REVERSE_LANDSCAPE) {
			attributes.add(OrientationRequested.LANDSCAPE);
		} else {
			attributes.add(OrientationRequested.PORTRAIT);
		}

		// Note: Parameters are converted from points (1/72 inch) to inches
		MediaPrintableArea printableArea = new MediaPrintableArea((float) paper.getImageableX() / 72f,
				(float) paper.getImageableY() / 72f,
				(float) paper.getImageableWidth() / 72f,
				(float) paper.getImageableHeight() / 72f,
				MediaPrintableArea.INCH);

		attributes.add(printableArea);

		// set the media size
		size = lookupMediaSizeName(pageFormat);
		// Falls back to the default name when no standard size matches the paper.
		if (size == null)
			size = DEFAULT_MEDIA_SIZE_NAME;

		attributes.add(size);
	}

	/**
	 * <p>Updates the given attribute set with the given margins as well as a landscape attribute.</p>
	 *
	 * @param landscape If set to true, the margins are set to represent the landscape orientation
	 * such that the margins back to the portrait orientation will be recalculated.
	 * @param margin All the side margins, in millimeters.
	 * @param attributeSet The attribute set to update.
	 * @param clearExisting If set to true, any existing attributes are cleared from the AttributeSet.
	 */
	public static void updateAttributeSet(boolean landscape,
			int margin,
			AttributeSet attributeSet,
			boolean clearExisting) {
		updateAttributeSet(landscape, convertToInches(margin), attributeSet, clearExisting);
	}

	/**
	 * <p>Updates the given attribute set with the given margins as well as a landscape attribute.</p>
	 *
	 * @param landscape If set to true, the margins are set to represent the landscape orientation
	 * such that the margins back to the portrait orientation will be recalculated.
	 * @param margin All the side margins, in inches.
	 * @param attributeSet The attribute set to update.
	 * @param clearExisting If set to true, any existing attributes are cleared from the AttributeSet.
	 */
	public static void updateAttributeSet(boolean landscape,
			float margin,
			AttributeSet attributeSet,
			boolean clearExisting) {
		PageFormat pf = new PageFormat();
		Paper paper = null;
		// For example, 0.5 in is 36 points; on Letter the imageable width is then 612 - 72 = 540
		// points.
		float marginPoints = margin * 72f;
		float twoMarginsPoints = 2 * marginPoints;

		// Loads the current size and area from the set first, so the margins apply to that paper
		// size.
		updatePageFormat(attributeSet, pf);

		paper = pf.getPaper();
		paper.setImageableArea(marginPoints,
				marginPoints,
				paper.getWidth() - twoMarginsPoints,
				paper.getHeight() - twoMarginsPoints);
		// getPaper returns a copy, so the edited Paper only takes effect once it is set back.
		pf.setPaper(paper);
		// Orientation is set after the paper, and it replaces whatever orientation
		// updatePageFormat read from the set.
		pf.setOrientation((landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT));
		updateAttributeSet(pf, attributeSet, clearExisting);
	}

	/**
	 * <p>Updates the given attribute set with the given margins as well as a landscape attribute.</p>
	 *
	 * @param landscape If set to true, the margins are set to represent the landscape orientation
	 * such that the margins back to the portrait orientation will be recalculated.
	 * @param top The top page margin, in millimeters.
	 * @param left The left page margin, in millimeters.
	 * @param bottom The bottom page margin, in millimeters.
	 * @param right The right page margin, in millimeters.
	 * @param attributeSet The attribute set to update.
	 * @param clearExisting If set to true, any existing attributes are cleared from the AttributeSet.
	 */
	public static void updateAttributeSet(boolean landscape,
			int top,
			int left,
			int bottom,
			int right,
			AttributeSet attributeSet,
			boolean clearExisting) {
		updateAttributeSet(landscape,
				convertToInches(top),
				convertToInches(left),
				convertToInches(bottom),
				convertToInches(right),
				attributeSet,
				clearExisting);
	}

	/**
	 * <p>Updates the given attribute set with the given margins as well as a landscape attribute.</p>
	 *
	 * @param landscape If set to true, the margins are set to represent the landscape orientation
	 * such that the margins back to the portrait orientation will be recalculated.
	 * @param top The top page margin, in inches.
	 * @param left The left page margin, in inches.
	 * @param bottom The bottom page margin, in inches.
	 * @param right The right page margin, in inches.
	 * @param attributeSet The attribute set to update.
	 * @param clearExisting If set to true, any existing attributes are cleared from the AttributeSet.
	 */
	public static void updateAttributeSet(boolean landscape,
			float top,
			float left,
			float bottom,
			float right,
			AttributeSet attributeSet,
			boolean clearExisting) {
		PageFormat pf = new PageFormat();
		Paper paper = null;
		float topPoints = top * 72f;
		float leftPoints = left * 72f;
		float bottomPoints = bottom * 72f;
		float rightPoints = right * 72f;

		updatePageFormat(attributeSet, pf);

		paper = pf.getPaper();
		// LANDSCAPE puts the page's top edge on the paper's left and its right edge on the paper's
		// top. So top becomes the paper x offset, right becomes the paper y offset, and top plus
		// bottom reduce the paper width.
		if (landscape) {
			paper.setImageableArea(topPoints,
					rightPoints,
					paper.getWidth() - (topPoints + bottomPoints),
					paper.getHeight() - (leftPoints + rightPoints));
			pf.setPaper(paper);
			pf.setOrientation(PageFormat.LANDSCAPE);
		} else {
			paper.setImageableArea(leftPoints,
					topPoints,
					paper.getWidth() - (leftPoints + rightPoints),
					paper.getHeight() - (topPoints + bottomPoints));
			pf.setPaper(paper);
			pf.setOrientation(PageFormat.PORTRAIT);
		}

		updateAttributeSet(pf, attributeSet, clearExisting);
	}

	/**
	 * <p>Updates the given target PageFormat with the values set in the source PageFormat,
	 * such that the target PageFormat will have the matching values from the source.</p>
	 *
	 * <p>Note:This method ensures that the underlying Paper object are </it>NOT</it> shared among
	 * the same instance of a source PageFormat and that of the target instance.</p>
	 *
	 * @param source The source from which the values are copied into the target.
	 * @param target The target in which to set the values of the source object into.
	 */
	public static void updatePageFormat(PageFormat source, PageFormat target) {
		// PageFormat copies Paper on get and set, so the target never shares the source's Paper
		// object.
		target.setOrientation(source.getOrientation());
		target.setPaper(source.getPaper());
	}

	/**
	 * <p>Sets the orientation, paper size and imageable area of the PageFormat from the given
	 * AttributeSet.</p>
	 *
	 * @param attributeSet The AttributeSet to retrieve the specific properties from and
	 * build on the page format upon.
	 * @param pageFormat The PageFormat to set the properties on.
	 */
	public static void updatePageFormat(AttributeSet attributeSet, PageFormat pageFormat) {
		MediaSize mediaSize = null;
		MediaPrintableArea printableArea = null;
		OrientationRequested oreintation = null;
		Paper paper = null;

		mediaSize = getMediaSize(attributeSet);

		paper = pageFormat.getPaper();

		oreintation = (OrientationRequested) attributeSet.get(orientationRequestedClass == null
				? (orientationRequestedClass = classForName("javax.print.attribute.standard.OrientationRequested"))
				: orientationRequestedClass);

		// A missing or unrecognized orientation yields PORTRAIT.
		if (oreintation == OrientationRequested.LANDSCAPE) {
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		} else if (oreintation == OrientationRequested.REVERSE_LANDSCAPE) {
			pageFormat.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		} else {
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		}

		// With no resolvable size, a new default Paper replaces the current one, and any printable
		// area in the set is ignored.
		if (mediaSize == null) {
			paper = new Paper();
		} else {
			// Note: Paper uses points (1/72 inch) as its unit of measurement
			paper.setSize(mediaSize.getX(MediaSize.INCH) * 72f, mediaSize.getY(MediaSize.INCH) * 72f);

			printableArea = (MediaPrintableArea) attributeSet.get(mediaPrintableAreaClass == null
					? (mediaPrintableAreaClass = classForName("javax.print.attribute.standard.MediaPrintableArea"))
					: mediaPrintableAreaClass);

			if (printableArea == null) {
				// use a default inch margin
				paper.setImageableArea(72d, 72d, (paper.getWidth() - 2 * 72d), (paper.getHeight() - 2 * 72d));
			} else {
				// The printable area is read as paper (portrait) coordinates, matching what
				// updateAttributeSet writes.
				paper.setImageableArea(printableArea.getX(MediaPrintableArea.INCH) * 72f,
						printableArea.getY(MediaPrintableArea.INCH) * 72f,
						printableArea.getWidth(MediaPrintableArea.INCH) * 72f,
						printableArea.getHeight(MediaPrintableArea.INCH) * 72f);
			}
		}

		pageFormat.setPaper(paper);
	}

	/**
	 * <p>Updates the imageable area property of the page format according to the given imageable area.
	 * This method determines the appropriate margins to set the for the imageable area set on the PageFormat.</p>
	 *
	 * <p>This method accounts for the difference between portrait and landscape rotation in the PageFormat.</p>
	 *
	 * @param imageableArea The area to set as the boundaries of where content can be printed (inside margins).
	 * @param pageFormat The PageFormat to set the imageable area property onto.
	 */
	public static void updatePageFormat(Rectangle imageableArea, PageFormat pageFormat) {
		Paper paper = pageFormat.getPaper();

		// Both landscape orientations take the same mapping below.
		if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
			paper.setImageableArea(imageableArea.x,
					imageableArea.y,
					imageableArea.width,
					imageableArea.height);
		} else {
			// Note: Calculate as portrait such that after rotation, the imageable area maps correctly
			int maintainedRightMargin = (int) (pageFormat.getWidth() - (imageableArea.x + imageableArea.width));
			paper.setImageableArea(imageableArea.y, maintainedRightMargin, imageableArea.height, imageableArea.width);
		}

		pageFormat.setPaper(paper);
	}

	/**
	 * @see Class#forName(java.lang.String)
	 */
	static Class classForName(String className) {
		try {
			try {
				// Wraps ClassNotFoundException in NoClassDefFoundError. Everything is rethrown
				// unchecked, so callers need no throws clause.
				return Class.forName(className);
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError().initCause(ex);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private static <T extends Throwable>RuntimeException rethrow(Throwable ex)
			throws T {
		// The cast to T is erased, so any Throwable, checked or not, is thrown as is. The method
		// never returns; the return type only lets callers write "throw rethrow(t)".
		throw (T) ex;
	}
	/**
	 * These fields cache attribute classes loaded on first use. They have no initializers so that
	 * values set by the static block are kept.
	 */
	static Class mediaClass;
	static Class printPageOddEvenClass;
	static Class pageRangesClass;
	static Class numberUpClass;
	static Class requestMediaSizeNameClass;
	static Class mediaPrintableAreaClass;
	static Class orientationRequestedClass;

	/**
	 * <p>Implementation of the Comparator interface to sort PrintService objects
	 * by their names.</p>
	 */
	private static class PrintServiceNameComparator implements Comparator {

		/**
		 * <p>Compares two objects which are (or can be converted to) String values.</p>
		 *
		 * @param o1 An object that can be converted to a string via the toString or assigned a String value.
		 * @param o2 An object that can be converted to a string via the toString or assigned a String value.
		 *
		 * @return A value which negative, zero or positive based upon the String's compare results.
		 */
		public int compare(Object o1, Object o2) {
			// get the print service name if this is a print service
			if (o1 instanceof PrintService) {
				// Accepts PrintService or any other object. Services compare by name, other
				// objects by toString, and a null element throws.
				o1 = ((PrintService) o1).getName();
			}

			if (o2 instanceof PrintService) {
				o2 = ((PrintService) o2).getName();
			}

			// Compare the strings in case insensitive manner
			return o1.toString().compareToIgnoreCase(o2.toString());
		}
	}
}
