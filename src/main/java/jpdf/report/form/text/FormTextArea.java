package jpdf.report.form.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import jpdf.manage.PrintManager;
import jpdf.printer.TextAreaPrinter;
import jpdf.printer.swing.DoNotPrintConfigure;

/**
 * A JTextArea subclass for use in forms where the text must be dynamically split across pages
 * if it will not fit on one.
 */
public class FormTextArea extends JTextArea implements DoNotPrintConfigure {

	//***** Constructors *****
	
	/**
	 * Creates a form text area using the given font for the text. There is no border
	 * and the text is black.
	 * 
	 * @param text The text the area should contain
	 * @param font The font for the text
	 */
	public FormTextArea(String text, Font font) {
		this(text, font, null);
	}

	/**
	 * Creates a form text area for using the given text, font, and border. The text is painted
	 * in black.
	 * 
	 * @param text The text the area should contain
	 * @param font The font for the text
	 * @param border The border around the text. May be {@code null}
	 */
	public FormTextArea(String text, Font font, Border border) {
		this(text, font, border, Color.BLACK);
	}

	/**
	 * Creates a form text area for using the given text, font, border, and color. 
	 * 
	 * @param text The text the area should contain
	 * @param font The font for the text
	 * @param border The border around the text. May be {@code null}
	 * @param color The text color
	 */
	public FormTextArea(String text, Font font, Border border, Color color) {
		super(text);
		setWrapStyleWord(true);
		setLineWrap(true);
		setFont(font);
		setForeground(color);
		setBorder(border);
		// Transparent so whatever the form draws behind the area shows through; only the text and
		// border are painted.
		setOpaque(false);
		
		//Reconfigure for printing
		TextAreaPrinter.configureForPrinting(this);
	}

	//***** Instance Methods *****

	//****** Public

	/**
	 * Splits this text area at the first row on or above heighPixels and returns the text
	 * that was removed from this text area. If there is no text removed, return value is null.
	 * 
	 * @param heightPixels The bottom-most pixel in this text area that is allowed with the
	 * returned text removed from the text area
	 * @return Any text removed from this text area
	 */
	public String breakAtHeightAbove(int heightPixels) {
		//Variables
		String retVal = null;
		int offset = 0;
		
		//Check to see if anything sits below the break point
		if(heightPixels >= getLastCharBottom()) {
			// Nothing extends past the break height, so the text stays whole and null tells the
			// caller that no split happened.
			return null;
		}
		
		//Get the point
		offset = getInsets().left + 1;
		// One pixel inside the left inset puts the probe at the start of the row covering
		// heightPixels, so that whole row and everything after it are moved out.
		retVal = splitTextAt(new Point(offset, heightPixels));
		
		return retVal;
	}
	
	/**
	 * Splits this text area at the first row just below heighPixels and returns the text
	 * that was removed from this text area. If there is no text removed, return value is null.
	 * 
	 * @param heightPixels The bottom-most pixel in this text area that is allowed with the
	 * returned text removed from the text area
	 * @return Any text removed from this text area
	 */
	public String breakAtHeightBelow(int heightPixels) {
		//Variables
		String retVal = null;
		int baseHeight = 0;
		int offset = 0;
		
		//Check to see if anything sits below the break point
		if(heightPixels >= getLastCharBottom()) {
			return null;
		}
		
		//Get the point
		baseHeight = getRowHeight();
		offset = getInsets().left + 1;
		
		retVal = splitTextAt(new Point(offset, heightPixels + baseHeight));
		
		return retVal;
	}
	
	/**
	 * Returns the location above which no text occupies future rendered vertical space. Text is considered
	 * to be occupying a region based on its flow and nominal line height. Note that the outputed layout
	 * may not exactly match this computation.
	 * 
	 * @return The last row of future rendered vertical space.
	 */
	public int getLastCharBottom() {
		//Variables
		Rectangle rect = null;
		int charOffset = 0;
		int retVal = 0;
		
		//Determine the offset to check
		charOffset = getDocument().getLength() - 1;;
		
		//Catch an odd case
		if(charOffset < 0) {
			// An empty document has no character to measure, so its text bottom is reported as 0.
			return 0;
		}
		
		//Get layout bounds for this offset
		rect = getCharBounds(charOffset);
		
		//Check for problems
		if(rect != null) {
			//Get the real bottom
			retVal = rect.y + rect.height - 1;
		}
		else {
			//Assume the height of the whole pane
			retVal = getHeight();
		}
		
		// The bottom is the last pixel row the final character covers, inclusive: bounds at y 28
		// with height 14 give 41. When the bounds cannot be resolved, the full component height is
		// used instead.
		return retVal;
	}
	
	/**
	 * Sizes this component to accommodate the given width.
	 * Returns the height of this component after the update.
	 * 
	 * @param printWidth The width to size the component to
	 * @return The height of this component after sizing to width
	 */
	public int sizeToWidth(int printWidth) {
		return TextAreaPrinter.sizeComponentToWidth(this, getInsets(), printWidth, 1f);
	}
	
	//****** Private
	
	/*
	 * Splits this document at the given point and returns the data removed from the document.
	 * The point is relative to this pane. If no data is removed, null is returned.
	 */
	private String splitTextAt(Point breakPoint) {
		//Variables
		String splitText = null;
		Document oldDoc = getDocument();
		int textLength = oldDoc.getLength();
		int offset = 0;
		
		//Get the offset and check it just in case
		offset = viewToModel(breakPoint);
		
		// Splits only when the break offset lies before the last character. An offset at or past
		// it leaves the text unchanged and returns null; with 50 characters, offsets 49 and up
		// split nothing.
		if(offset < textLength - 1) {
			// The tail is read before setText replaces the content, because it cannot be read
			// afterwards.
			try {
				//Get the split
				splitText = getText(offset, textLength - offset);
				
				//Chop the old doc
				setText(getText(0, offset));
			}
			catch(BadLocationException ble) {
				PrintManager.handleException(ble);
			}
		}
		
		return splitText;
	}
	
	/*
	 * Returns bounding region of character at offset. Returns null if it can't resolve it.
	 */
	private Rectangle getCharBounds(int offset) {
		//Variables
		Rectangle rect = null;
		try {
			rect = modelToView(offset);
		}
		catch(BadLocationException ble) {
			PrintManager.handleException(ble);
		}
		return rect;
	}

}
