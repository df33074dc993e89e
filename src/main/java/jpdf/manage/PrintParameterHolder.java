package jpdf.manage;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Information used in formatting text that is printed in margins.
 */
public class PrintParameterHolder {

	// The substitution markers for date, time, page #, scale factor, and title.
	// #### marker values must be distinct, and must not be substrings of each other ####
	public static final String DATE_MARKER = "[-d-]";
	public static final String PAGE_COUNT_MARKER = "[-n-]";
	public static final String PAGE_NUMBER_MARKER = "[-p-]";
	/**
	 * "[-p-]" does not occur inside "[-pr-]" or "[-pc-]", because its closing "-]" must follow the
	 * "p" directly.
	 */
	public static final String PAGE_ROW_NUMBER_MARKER = "[-pr-]";
	public static final String PAGE_COL_NUMBER_MARKER = "[-pc-]";
	public static final String SCALE_MARKER = "[-s-]";
	public static final String TIME_MARKER = "[-t-]";
	public static final String TITLE_MARKER = "[-T-]";
	
	// A flag to indicate that no replacement of markers should be performed
	public static final String NO_REPLACE_FLAG = "[[No Replace]]";
	
	// Inner class that generates and stores replacement strings for the marker fields.
	private static class ReplacementStringHolder {
	
		private String dateString = null;
		private String timeString = null;
		private String pageNoString = null;
		private String scaleString = null;
		private String pageCountString = null;
		private String pageRowString = null;
		private String pageColString = null;
		
		// Create a new instance with all fields set based on the given PrintParameterHolder object.
		private ReplacementStringHolder(PrintParameterHolder holder) {
			// date is formatted on every non-empty replacement, so it must be set before markers
			// are replaced.
			dateString = dateFormatOf(holder).format(holder.date);
			timeString = timeFormatOf(holder).format(holder.date);
			pageNoString = Integer.toString(holder.pageNo);
			// Rounded to a whole percent; a scaleFactor of 1.25f gives "125%" and 0.5f gives
			// "50%".
			scaleString = new StringBuffer(Integer.toString(Math.round(holder.scaleFactor * 100.0f))).append('%').toString();
			// A negative pageCount means the total is not known yet and prints as "???".
			pageCountString = (holder.pageCount >= 0) ? Integer.toString(holder.pageCount) : "???";
			// Row and column divide by pageGridWidth, so pageGridWidth must be at least 1 or an
			// ArithmeticException is thrown here.
			pageRowString = Integer.toString(holder.getPageRowNo());
			pageColString = Integer.toString(holder.getPageColNo());
		}
		
		static String getDateString(ReplacementStringHolder holder) {
			return holder.dateString;
		}
		
		static String getTimeString(ReplacementStringHolder holder) {
			return holder.timeString;
		}
		
		static String getPageNoString(ReplacementStringHolder holder) {
			return holder.pageNoString;
		}
		
		static String getPageCountString(ReplacementStringHolder holder) {
			return holder.pageCountString;
		}
		
		static String getScaleString(ReplacementStringHolder holder) {
			return holder.scaleString;
		}
		
		static String getPageRowString(ReplacementStringHolder holder) {
			return holder.pageRowString;
		}
		
		static String getPageColString(ReplacementStringHolder holder) {
			return holder.pageColString;
		}
		
	}

	// Fields
	
	// Date and time associated with this print job
	public Date date = null;
	
	// Print job title 
	public String title = "";
	
	// The page number for these values.
	public int pageNo = 0;
	
	// The # of pages in this job.
	public int pageCount = 0;
	
	// The # of pages per grid row (1=1-up, n=n-per-row)
	public int pageGridWidth = 1;
	
	// The overall scale factor.
	public float scaleFactor = 1.0f;
	
	// Formats for date and time
	private DateFormat dateFormat = ResourceAdministrator.getDateFormat();
	private DateFormat timeFormat = ResourceAdministrator.getTimeFormat();


	public DateFormat getDateFormat() {
		return dateFormat;
	}


	/**
	 * With pageGridWidth 3, page 5 gives column ((4 % 3) + 1) = 2 and row ((4 / 3) + 1) = 2. Page
	 * 0 gives column 0 and row 1, because Java's % and / truncate toward zero.
	 */
	public int getPageColNo() {
		// 1-based page column # is derived from the page #
		return ((pageNo - 1) % pageGridWidth) + 1;
		}
		
	public int getPageRowNo() {
		// 1-based page row # is derived from the page #
		return ((pageNo - 1) / pageGridWidth) + 1;
		}


	public DateFormat getTimeFormat() {
		return timeFormat;
	}
		
	
	/**
	 * Literal, non-regex replacement, scanning left to right without overlap. For example,
	 * ("a[-p-]b[-p-]", "[-p-]", "7") gives "a7b7". oldString must be non-empty, because the scan
	 * advances by its length.
	 */
	public static String replaceAll(String sourceString, String oldString, String newString) {
	
		StringBuffer result = new StringBuffer();
		int prevIndex = 0;
		int index;
		int oldLength = oldString.length();
		
		while ((index = sourceString.indexOf(oldString, prevIndex)) >= 0) {
			result.append(sourceString.substring(prevIndex, index));
			result.append(newString);
			// Resume after the matched text, so inserted replacement text is never searched again
			// within this call.
			prevIndex = index + oldLength;
		}
		result.append(sourceString.substring(prevIndex));
		
		return result.toString();
	}


	/**
	 * Replace any marker fields in the given String with the relevant replacement values based on this object, and return a new String with the replaced values.
	 */
	public String replaceMarkers(String originalString) {

		// Empty input is returned at once, without building replacements, so date is not
		// formatted.
		if (originalString.length() == 0) return originalString;
		
		// One snapshot per call, so every marker in this string sees the same field values.
		ReplacementStringHolder replacementStrings = new ReplacementStringHolder(this);
		
		String newString = replaceMarkerInString(originalString, DATE_MARKER, ReplacementStringHolder.getDateString(replacementStrings));
		newString = replaceMarkerInString(newString, TIME_MARKER, ReplacementStringHolder.getTimeString(replacementStrings));
		newString = replaceMarkerInString(newString, PAGE_NUMBER_MARKER, ReplacementStringHolder.getPageNoString(replacementStrings));
		newString = replaceMarkerInString(newString, PAGE_COUNT_MARKER, ReplacementStringHolder.getPageCountString(replacementStrings));
		newString = replaceMarkerInString(newString, SCALE_MARKER, ReplacementStringHolder.getScaleString(replacementStrings));
		// The title goes in before the row and column markers. Any "[-pr-]" or "[-pc-]" inside the
		// title is therefore replaced too, while the earlier markers stay literal in it.
		newString = replaceMarkerInString(newString, TITLE_MARKER, title);
		newString = replaceMarkerInString(newString, PAGE_ROW_NUMBER_MARKER, ReplacementStringHolder.getPageRowString(replacementStrings));
		newString = replaceMarkerInString(newString, PAGE_COL_NUMBER_MARKER, ReplacementStringHolder.getPageColString(replacementStrings));
		
		return newString;
		
	}

	/**
	 * Perform replacement of any marker fields found in the given AbstractDocument with the relevant replacement values based on this object, modifying the document.
	 */
	public void replaceMarkers (AbstractDocument originalDocument) {
	
		// Empty documents are left untouched, and date is not formatted.
		if (originalDocument.getLength() == 0) return;
		
		ReplacementStringHolder replacementStrings = new ReplacementStringHolder(this);
		
		replaceMarkerInDocument(originalDocument, DATE_MARKER, ReplacementStringHolder.getDateString(replacementStrings));
		replaceMarkerInDocument(originalDocument, TIME_MARKER, ReplacementStringHolder.getTimeString(replacementStrings));
		replaceMarkerInDocument(originalDocument, PAGE_NUMBER_MARKER, ReplacementStringHolder.getPageNoString(replacementStrings));
		replaceMarkerInDocument(originalDocument, PAGE_COUNT_MARKER, ReplacementStringHolder.getPageCountString(replacementStrings));
		replaceMarkerInDocument(originalDocument, SCALE_MARKER, ReplacementStringHolder.getScaleString(replacementStrings));
		replaceMarkerInDocument(originalDocument, TITLE_MARKER, title);
		replaceMarkerInDocument(originalDocument, PAGE_ROW_NUMBER_MARKER, ReplacementStringHolder.getPageRowString(replacementStrings));
		replaceMarkerInDocument(originalDocument, PAGE_COL_NUMBER_MARKER, ReplacementStringHolder.getPageColString(replacementStrings));
	
	}


	/**
	 * Perform replacement of any marker fields found in the given DefaultStyledDocument with the relevant replacement values based on this object, modifying the document.
	 * Similar to replaceMarkers(AbstractDocument), but keeps the character attributes found at each marker.
	 */
	public void replaceMarkers (DefaultStyledDocument originalDocument) {
	
		// Empty documents are left untouched, and date is not formatted.
		if (originalDocument.getLength() == 0) return;
		
		ReplacementStringHolder replacementStrings = new ReplacementStringHolder(this);
		
		replaceMarkerInDocumentStyled(originalDocument, DATE_MARKER, ReplacementStringHolder.getDateString(replacementStrings));
		replaceMarkerInDocumentStyled(originalDocument, TIME_MARKER, ReplacementStringHolder.getTimeString(replacementStrings));
		replaceMarkerInDocumentStyled(originalDocument, PAGE_NUMBER_MARKER, ReplacementStringHolder.getPageNoString(replacementStrings));
		replaceMarkerInDocumentStyled(originalDocument, PAGE_COUNT_MARKER, ReplacementStringHolder.getPageCountString(replacementStrings));
		replaceMarkerInDocumentStyled(originalDocument, SCALE_MARKER, ReplacementStringHolder.getScaleString(replacementStrings));
		replaceMarkerInDocumentStyled(originalDocument, TITLE_MARKER, title);
		replaceMarkerInDocumentStyled(originalDocument, PAGE_ROW_NUMBER_MARKER, ReplacementStringHolder.getPageRowString(replacementStrings));
		replaceMarkerInDocumentStyled(originalDocument, PAGE_COL_NUMBER_MARKER, ReplacementStringHolder.getPageColString(replacementStrings));
	
	}


	/**
	 * Set the date format.
	 */
	public void setDateStyle(int dateStyle) {
		// Uses the default locale at the time of the call, replacing the format obtained from
		// ResourceAdministrator.
		dateFormat = DateFormat.getDateInstance(dateStyle, java.util.Locale.getDefault());
	}


	/**
	 * Set the time format.
	 */
	public void setTimeStyle(int timeStyle) {
		timeFormat = DateFormat.getTimeInstance(timeStyle, java.util.Locale.getDefault());
	}


	/**
	 * Diagnostic.
	 */
	public String toString() {
		return new StringBuffer(this.getClass().getName()).append(" -- Date: ").append(date).append(", Title: ").append(title).append(", Page No.: ").append(pageNo).append(", Page Count: ").append(pageCount).append(", Page Grid Width: ").append(pageGridWidth).append(", Scale Factor: ").append(scaleFactor).toString();
	}


	// Replace all occurrences of the marker string within the AbstractDocument object with the given replacement, modifying the given document.
	protected void replaceMarkerInDocument(AbstractDocument document, String marker, String replacement) {

		int markerLength = marker.length();
		int markerOffset = 0;
		
		while (true) {
			// getLength is read again on every pass, because each replacement changes the document
			// length.
			if (markerOffset >= document.getLength()) break;
			int thisMarkerOffset = indexOfMarker(document, marker, markerOffset);
			if (thisMarkerOffset < 0) break;
			try {
				// No attributes are passed, so the inserted text carries none of its own.
				document.replace(thisMarkerOffset, markerLength, replacement, null);
			} catch (BadLocationException e) {
				// A failed replace is reported and the scan moves on, so one bad location does not
				// stop later markers.
				PrintManager.handleException(e, false, false);
			}
			markerOffset = thisMarkerOffset + markerLength;
		}

	}


	// Similar to replaceMarkerInDocument (above), but keeps the character attributes found at each marker.
	protected void replaceMarkerInDocumentStyled(DefaultStyledDocument document, String marker, String replacement) {

		int markerLength = marker.length();
		int markerOffset = 0;
		
		while (true) {
			if (markerOffset >= document.getLength()) break;
			int thisMarkerOffset = indexOfMarker(document, marker, markerOffset);
			if (thisMarkerOffset < 0) break;
			try {
				// Attributes are taken from the marker's first character before it is removed, so
				// the replacement keeps that styling.
				document.replace(thisMarkerOffset, markerLength, replacement, document.getCharacterElement(thisMarkerOffset).getAttributes());
			} catch (BadLocationException e) {
				PrintManager.handleException(e, false, false);
			}
			markerOffset = thisMarkerOffset + markerLength;
		}

	}


	// Replace all occurrences of the marker string within the source string with the given replacement.
	protected String replaceMarkerInString(String sourceString, String marker, String replacement) {
		return replaceAll(sourceString, marker, replacement);
	}


	// Find the next occurrence of the given marker string in the AbstractDocument, starting at the given offset, and return its offset, or a negative value if none exists.
	private int indexOfMarker(AbstractDocument document, String marker, int offset) {

		int docLength = document.getLength();
		// Any negative value means not found. The value also stays negative when getText fails or
		// offset is at or past the end.
		int result = -99;
		
		if (offset < docLength) {
			try {
				// indexOf is relative to the extracted tail, so a hit is shifted back to a
				// document offset.
				result = document.getText(offset, docLength - offset).indexOf(marker);
				if (result >= 0) result += offset;
			} catch (BadLocationException e) {
				PrintManager.handleException(e, false, false);
			}
		}
		
		return result;
	}


	/**
	 * These static accessors are how ReplacementStringHolder reads the private formats.
	 */
	static DateFormat dateFormatOf(PrintParameterHolder holder) {
		return holder.dateFormat;
	}


	static DateFormat timeFormatOf(PrintParameterHolder holder) {
		return holder.timeFormat;
	}


}
