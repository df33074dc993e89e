package jpdf.printer.text;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

//--------------------------------------------------------
/**
 * Print Text Utility Class - Contains all the low level Text
 * manipulation utility methods needed by the Printer Glyph Painters.
 */	
public final class PrintTextUtility {
	
	//------------------------------------------
	/** Variable used for creating Glyph Vectors */
    protected static final FontRenderContext FONT_RENDERER_CONTEXT = new FontRenderContext(null, false, true);
	
	//------------------------------
	/**
	 * This class doesn't need instantiation
	 */
	private PrintTextUtility() {}
	
	//-----------------------------------------------------------
	/**
	 * Calculates the char offset location (in the Segment) where
	 * the visible width of the Glyph Vector (that is ideally derived
	 * from the Segment character array) will fit in the provided
	 * visibleWidth. 
	 * <p>
	 * If <b>0</b> is returned then no glyph / character
	 * may fit in the specified visible width. 
	 */
	public static int calculateFitOffset(Segment charSegment, GlyphVector glVector, int visibleWidth) {
		
		// Local Variables
		int fitOffset = 0;
		double currStartX = 0;
		int numGlyphs = (int)glVector.getNumGlyphs();
		int currOffset = 0;
		
		// No visible width means no char fit
		if (visibleWidth <= 0) {
			// A zero or negative width fits nothing.
			return 0;
		}
		else
		{
			// Overflowed - Return the Segment Count
			if (visibleWidth >= PrintTextUtility.getLastGlyphEndX(glVector)) {
				// Everything fits; the count is returned as an end offset, unlike the char index
				// returned below.
				return charSegment.count;
			}
			else {
				
				// Default to the last glyph when no glyph starts beyond the width
				fitOffset = numGlyphs-1;
				
				// Process the Glyph Vector to find out at what 
				// pixel location the text overflows.
				for (int i=1; i<numGlyphs; i++) {
					
					// Calculate glyph start X location
					currStartX = glVector.getGlyphPosition(i).getX();
					
					// If the glyph starts beyond the visible width
					// we take the previous glyph
					if (currStartX > visibleWidth) {
						// Glyph i starts past the width, so i - 1 is the last glyph starting
						// inside it, even though it may end past it.
						fitOffset = i-1;
						break;
					}
				}
				
				// Get the Current Character offset in its Original Form
				currOffset = glVector.getGlyphCharIndex(fitOffset);
				
				// If the next character in the Segment is a Tab Character
				// then decide to accept it within the bounds
				if (currOffset <  charSegment.count-1) {	
					// Glyph char indices are segment relative, hence the added offset; a tab right
					// after the fit is accepted within the bounds.
					if (charSegment.array[charSegment.offset + currOffset+1] == '\t') {
						currOffset++;
					}
				}
			}
		}
		// In the partial case this is the char index of the last fitting glyph, not one past it.
		return currOffset;
	}
	
	//-----------------------------------------------------------
	/**
	 * Method to determine the logical char offset in a given Glyph Vector
	 * (derived from constructed Segment) given a pixel location along the X 
	 * axis on the view.
	 * 
	 */
	public static int calculateTextOffsetAtX(Segment charSegment, GlyphVector glVector, int xPos, boolean preferClosest) {
    	
		// Local Variable(s)
		int glyphOffset = 0;
		double glyphEndX = 0;
		double glyphStartX = 0;
		// The first range starts at 0, taken as the start of glyph 0.
		double tmpStartX = 0; // Start X of the previous glyph
		int numGlyphs = glVector.getNumGlyphs();
		
		// We are at the left corner of the char segment
		// return offset 0 (char zero) position
		if (xPos <= 0) {
			// Any x at or left of the segment start maps to char 0.
			return 0;
		}
		else
		{
			// We are at the end of the line - return 
			// segment count
			if (xPos >= getLastGlyphEndX(glVector)) {
				// Any x at or past the rounded end of the last glyph maps to the end offset.
				return charSegment.count;
			}
			else {
				
				// Default to the last glyph when no earlier range matches
				glyphOffset = numGlyphs-1;
				
				// Cycle through the glyphs in the vector 
				// and work out the correct glyph end offset
				for (int i=1; i<numGlyphs; i++) {
					
					// Calculate Current glyph start X location
					glyphStartX = glVector.getGlyphPosition(i).getX();
					// A glyph is taken to end where the next one starts, so a tab shift counts as
					// part of the glyph before it.
					glyphEndX = glyphStartX;
					
					// If the pixel location lies between the previous
					// and the current glyph then we have found the glyph
					if ((xPos >= tmpStartX) && (xPos < glyphEndX)) {
						
						// Check if 'Prefer Closest' option is on, then
						// check if we are closer to end or start boundaries
						if (preferClosest == true) {
							
							// Compare Previous Pos Diff
							if ((xPos - tmpStartX) < (glyphEndX - xPos)) {
								
								// With preferClosest, ties go to the later glyph; e.g. glyphs
								// starting at 10 and 18 map x 13 to the earlier glyph (3 < 5) and
								// x 15 to the later one.
								glyphOffset = i-1;	
							}
							else {
								glyphOffset = i;
							}
						}
						else {
							// Set the Glyph Range
							glyphOffset = i-1;	
						}
						
						// Done - break out of range
						break;
					}
					
					// Update Temp Pixel Ranges
					tmpStartX = glVector.getGlyphPosition(i).getX();
				}
			}
		}
		// All Done - Return the Index
		return glVector.getGlyphCharIndex(glyphOffset);
	}
	
	//----------------------------------------------------------------
	/**
	 * Goes through the array of char sets and returns the width required
	 * to accommodate the biggest character array. 
	 */
	public static int computeRequiredWidth(Font usedFont, char[][] charSet) {
		
		// Get the Sizes of Titles and determine the Max Width of the Titles
		int max = 0;
		// An empty array gives 0.
		int t = 0;
		for (char[] chars : charSet) {
			
			// Compute Total Width
			t = computeWidth(usedFont, chars);

			// Replace max if t is greater than max
			if (t > max) max = t;
		}

		// Return the Maximum Width Evaluated
		return max;
	}
	
	//----------------------------------------------------------------
	/**
	 * Goes through the array of string and returns the width required
	 * to accommodate the biggest string. 
	 */
	public static int computeRequiredWidth(Font usedFont, String[] strSet) {
		
		// Get the Sizes of Titles and determine the Max Width of the Titles
		int max = 0;
		int t = 0;
		for (String str : strSet) {
			
			// Compute Total Width
			t = computeWidth(usedFont, str);

			// Replace max if t is greater than max
			if (t > max) max = t;
		}

		// Return the Maximum Width Evaluated
		return max;
	}
	
	//------------------------------------------------------------------
	/**
	 * Returns the logical width (using 'createGlyphVector') of the given string
	 * using the given font.
	 */
	public static int computeStringWidth(Font font, String str) {
		
		// Get the Width of the String
		return getGlyphVectorLogicalWidth(font.createGlyphVector(FONT_RENDERER_CONTEXT, str));
	}
	
	//------------------------------------------------------------------
	/**
	 * Returns the logical width (using 'createGlyphVector') of the given char array
	 * using the given font.
	 */
	public static int computeWidth(Font font, char[] chars) {
		
		// Get the Width of Character Array
		return getGlyphVectorLogicalWidth(font.createGlyphVector(FONT_RENDERER_CONTEXT, chars));
	}
	
	//------------------------------------------------------------------
	/**
	 * Returns the logical width (using 'createGlyphVector') of the given string
	 * using the given font.
	 */
	public static int computeWidth(Font font, String str) {
		
		// Get the Width of the String
		return getGlyphVectorLogicalWidth(font.createGlyphVector(FONT_RENDERER_CONTEXT, str));
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Creates the appropriate Glyph Vector and returns it for the given char array and font 
	 * measurement. 
	 */
	public static GlyphVector createGlyphVector(Font currFont, char[] charArray) {
		
		// Create the Glyph Vector
		GlyphVector glVector = currFont.createGlyphVector(PrintTextUtility.FONT_RENDERER_CONTEXT, charArray);
		
		// Position the Glyph Vector
		glVector.performDefaultLayout();
		
		// All Done - Return the Resulting Vector
		return glVector;
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Creates the appropriate Glyph Vector and returns it for the given string and font 
	 * measurement.
	 */
	public static GlyphVector createGlyphVector(Font currFont, String str) {
		
		// Create the Glyph Vector
		GlyphVector glVector = currFont.createGlyphVector(PrintTextUtility.FONT_RENDERER_CONTEXT, str);
		
		// Position the Glyph Vector
		glVector.performDefaultLayout();
		
		// All Done - Return the Resulting Vector
		return glVector;
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Creates the appropriate Glyph Vector and returns it for the given segment and font 
	 * measurement. 
	 */
	public static GlyphVector createGlyphVector(Font currFont, Segment charSegment) {
		// No tab expander is passed, so no tab adjustment is made here.
		return createGlyphVector(currFont, charSegment, null);
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Creates the appropriate Glyph Vector and returns it for the given segment and font 
	 * measurement. 
	 */
	public static GlyphVector createGlyphVector(Font currFont, Segment charSegment, TabExpander tabExpander) {
		
		// Create the Glyph Vector
		GlyphVector glVector = currFont.createGlyphVector(PrintTextUtility.FONT_RENDERER_CONTEXT, charSegment);
		
		// Position the Glyph Vector
		glVector.performDefaultLayout();
		
		// Now fix the tabbing issues 
		if (tabExpander != null) updateGlyphVectorPositions(charSegment, glVector, tabExpander);
		
		// All Done - Return the Resulting Vector
		return glVector;
	}
	
	//---------------------------------------------------------------
	/**
	 * Draws the text using the given Glyph Vector. 
	 */
	public static int drawGlyphVector(GlyphVector glVector, int startX, int baselineY, Graphics g) {
		
		// Draw the Glyph Vector
    	((Graphics2D)g).drawGlyphVector(glVector, startX, baselineY);
		
		// Return the Start Position of the next x segment
		return startX + getLastGlyphEndX(glVector);
	}
	
	//---------------------------------------------------------------
	/**
	 * Draws the text using Segment and Glyph Vector.
	 */
	public static int drawSegment(Segment charSegment, GlyphVector glVector, int startX, int baselineY, Graphics g, TabExpander tabx, int startOffsetDiff) {

		// Actually Write the Data
		Utilities.drawTabbedText(charSegment, startX, baselineY, g, tabx, startOffsetDiff);
		
		// Return the Start Position of the next x segment
		return startX + getLastGlyphEndX(glVector);		
	}
	
	//---------------------------------------------------------------
	/** 
	 * Returns the char index in the segment at which the text should be
	 * broken so that it fits within the remaining width.
	 */
	public static int findBreakIndex(Segment charSegment, GlyphVector glVector, int remainingWidth) {

		// Local Variables
		int i = 0;
		double currStartX = 0;
		int spaceFound = 0;
		int breakIndex = -1;
		int numGlyphs = glVector.getNumGlyphs();
		
		// If the string is empty or a single char then return zero
		if (charSegment.count <= 1) return 0;
		
		// Check if the String Length is already less than the Remaining Width
		int w = PrintTextUtility.getLastGlyphEndX(glVector);
		// The whole text fits, so the index of the last char is returned.
		if (w <= remainingWidth) {
			return charSegment.count-1;
		}
		else {

			for (i = 1; i < numGlyphs; i++) {

				// Calculate glyph start X location
				currStartX = glVector.getGlyphPosition(i).getX();

				// Compare x to see if we find a suitable character location
				if (currStartX > remainingWidth) {

					// Char index of the last glyph that starts within the width.
					breakIndex = glVector.getGlyphCharIndex(i-1);
					break;
				}
			}
		}
		
		// if Break Index is yet not determined 
		// assume the last character as the break point
		if (breakIndex < 0) {
			// The width is exceeded but no glyph after the first starts past it, so the break goes
			// before the last char.
			breakIndex = charSegment.count-2;
		}
		
		// At this point we have the Break Index - the maximum
		// number of chars that can be fitted within the remaining
		// width. Now we need to trace character by
		// character down the Segment to see which is the last space
		// character that can be possibly used as a break point.
		for (i = charSegment.offset + breakIndex; i >= charSegment.offset; i--) {
			
			// Check character by character if it is a
			// space character.. if it is we have our index.
			if ((charSegment.array[i] == ' ') || (charSegment.array[i] == '\t')) {

				// Breaks at the nearest space or tab at or before the fit index, stored segment
				// relative.
				breakIndex = i - charSegment.offset;
				spaceFound = 1;
				break;
			}
		}
        
		// Go down one character if no space was found while
		// traveling through the line back to the start edge
		if (spaceFound == 0) {
			// With no whitespace the break is one char before the fit index, which gives -1 when
			// the fit index is 0.
			breakIndex--;
		}
        
		// Return the break-index
		return breakIndex;
	}
	
	//-------------------------------------------------------
	/**
	 * Returns the glyph X offset end position of the given glyph 
	 * vector at the specified index.
	 */
	public static int getGlyphEndX(GlyphVector glVector, int glyphIndex) {

		// Local Variables
		int lastglyphEndX = 0;

		// Get the Glyph X at the given index
		if (glyphIndex >= 0) {
			// Start plus advance, rounded up with 0.99: e.g. 12.3 + 7.5 = 19.8 gives 20, while
			// exactly 20.0 stays 20.
			lastglyphEndX = (int)(glVector.getGlyphPosition(glyphIndex).getX() + glVector.getGlyphMetrics(glyphIndex).getAdvance() + 0.99F);
		}
		// A negative index gives an end x of 0.
		return lastglyphEndX;
	}
	
	//-------------------------------------------------------
	/**
	 * Returns the last glyph X offset position of the
	 * given glyph vector (up till which it has visible
	 * characters)
	 */
	public static int getLastGlyphEndX(GlyphVector glVector) {
		// An empty vector gives index -1, so its end x is 0.
		return getGlyphEndX(glVector, (int)glVector.getNumGlyphs()-1);
	}
	
	//------------------------------------------------------------------------
	/**
	 * Returns the last glyph index for a specified character index (in the 
	 * character segment). 
	 * 
	 * @return Returns the last glyph index that has charIndex as its starting
	 * glyphCharIndex. charIndex must be provided in the character array offset.
	 */
	public static int getLastGlyphIndexForChar(GlyphVector glVector, int charIndex) {
		
		// Local Variables
		Object obj = null;
		// Despite the name, this holds the last glyph index, not the glyph count.
		int numGlyphs = (int)glVector.getNumGlyphs()-1;
		int lastGlyphCharIndex = glVector.getGlyphCharIndex(numGlyphs);		
	    int retVal = -1;
	    
	    // [ PRE-CHECK ]
		if (charIndex < 0) {
			String errMsg = "Invalid Char Index (" + charIndex + ") - cannot be less than zero.";
			throw new IllegalArgumentException(errMsg);
		}
		if (charIndex > lastGlyphCharIndex) {
			String errMsg = "Invalid Char Index (" + charIndex + ") - cannot be greater than the " +
							"last glyph char index (" + lastGlyphCharIndex + ").";
			throw new IllegalArgumentException(errMsg);
		}
		// The run of the last char always ends at the last glyph.
		if (lastGlyphCharIndex == charIndex) return numGlyphs;
		
		// Go through the Glyph Vector to find the last 
		// glyph that contains the provided charIndex as
		// its starting offset
		for (int i=charIndex; i<=numGlyphs; i++) {
			
			// Check if we jumped off to the next 
			// char - if yes then the previous glyph
			// was the last of the given char
			if (glVector.getGlyphCharIndex(i) > charIndex) {
				// The previous glyph is the last one mapping to charIndex; retVal stays -1 if the
				// scan finds no glyph with a larger char index.
				retVal = i-1;
				break;
			}
		}
		
		// All Done.
	    return retVal;
	}
	
	//-------------------------------
	/**
	 * Returns the logical width of the segment 
	 * as indicated by the provided Glyph Vector.
	 */
	public static int getGlyphVectorLogicalWidth(GlyphVector glVector) {
		// Rounds the logical width up to whole pixels.
		return (int)(glVector.getLogicalBounds().getWidth() + 0.99F);
	}
	
	//---------------------------------------------------------------------------
	/**
	 * Returns the visible width of the segment as indicated by the 
	 * provided Glyph Vector.
	 */
	public static int getGlyphVectorVisibleWidth(GlyphVector glVector) {

		// Get the Width
		int w = (int)(glVector.getVisualBounds().getWidth() + 0.99F);
		
		// Correct negative widths
		if (w < 0) w = 0;
		
		// Return the Width
		return w;
	}
	
	//------------------------------------------------------------------------------------------------
	/**
	 * Checks if the specified length of the char segment contains a 'space' character  or a 'tab'
	 * character in it. 
	 */
	public static boolean isSpaceCharPresent(Segment charSegment, int length) {
		
		// Local Variables
		int limit = 0;
		// Set when any space or tab is found in the scanned range, not only at its last position.
		boolean lastCharWasSpace = false;
		
		// Cap the length to available char array size
		if (length >= charSegment.count) {
			// Lengths past the count are capped; zero or negative lengths scan nothing and give
			// false.
			limit = charSegment.count;
		}
		else {
			limit = length;
		}
		
		// Go through the char array segment to 
		// check if it contains a space character
		int glen = charSegment.offset + limit - 1;
		for (int i = charSegment.offset; i<=glen; i++) {
			if ((charSegment.array[i] == ' ') || (charSegment.array[i] == '\t')) {
				lastCharWasSpace = true;
				break;
			}
		}

		// Return the Value
		return lastCharWasSpace;
	}
	
	//---------------------------------------------------------------------------------------
	/**
	 * Load the segment with the data required using the provided parameters.
	 */
    public static GlyphVector loadText(Segment charSegment, Document doc, 
    								   int start, int end, Font font,
    								   TabExpander tabExpander, int xStartPos, GlyphVector vec1) {
    						
    	// Get the Count 
    	int count = end - start;
    	
    	// Local Variable
    	GlyphVector vec = null;
    	
    	// See if current Segment needs Loading
    	// in order to create a new GlyphVector
    	if ((vec1 == null) || (charSegment.offset != start) || (charSegment.count != count)) {
    		
    		// Try loading the Segment
    		try {
    			
    			// Load the Segment
    			doc.getText(start, count, charSegment);
    			
    			// Create the Glyph Vector
    			vec = PrintTextUtility.createGlyphVector(font, charSegment);
    			
    			// Update the Glyph Vector (for Tabs)
    			PrintTextUtility.updateGlyphVectorPositions(charSegment, vec, tabExpander, xStartPos);
    		}
    		catch (BadLocationException ble) {
    			// Document range failures become an unchecked error with both offsets.
    			throw new BadRangeError("Can't get document text.", start, end);
    		}
    	}
    	else {
    		// Reuse needs a given vector plus an unchanged segment offset and count; the text is
    		// not reread.
    		vec = vec1;
    	}
    	
    	// All Done - return the Glyph Vector
    	return vec;
    }
    
	//--------------------------------------------------------------------------------------------------
	/**
	 * Shifts the contents of the given GlyphVector along a x-axis by the distance specified. 
	 */
	public static void shiftGlyphVectorPositions(GlyphVector glVector, int shift) {

		// Local Variables
		Point2D glyphPosition = null;
		
		// Every glyph, including the first, moves by the same amount.
		int numGlyphs = (int)glVector.getNumGlyphs();
		for (int i = 0; i < numGlyphs; i++) {
			
			// Get the position of the Current Glyph
    		glyphPosition = glVector.getGlyphPosition(i);
    		
    		// Shift the position of the Glyph
    		glyphPosition.setLocation(glyphPosition.getX() + shift, glyphPosition.getY());
    			
    		// Update the Glyph Vector
    		glVector.setGlyphPosition(i, glyphPosition);
		}
	}
	
	//-----------------------------------------------------------------------------
	/**
	 * Shifts the glyphs following each tab character to the next tab stop - this
	 * is used to take care of tabs during writes. 
	 */
	public static void updateGlyphVectorPositions(Segment charSegment, GlyphVector glyphVector, TabExpander tabExpander) {
		// A startX of 0 places tab stops as if the text began at x 0.
		updateGlyphVectorPositions(charSegment, glyphVector, tabExpander, 0);
	}
	
	//-----------------------------------------------------------------------------
	/**
	 * Shifts the glyphs following each tab character to the next tab stop,
	 * treating 'startX' as the X-offset the text starts from. 
	 */
	public static void updateGlyphVectorPositions(Segment charSegment, GlyphVector glyphVector, TabExpander tabExpander, int startX) {

		// Local Variables
		Point2D glyphPosition = null;
		double headLocationDiff = 0;
		double nextHeadLocationDiff = 0;
		float distToNextStop = 0;
		int numGlyphs = (int)glyphVector.getNumGlyphs();
		int glyphCharindex = 0;
		int currGlyphIndex = 0;
		
    	// No Tab Expander - Return
    	if (tabExpander == null) return;
    	
    	// Loop through Values
    	for (int i=0; i < charSegment.count; i++) {
    		// i is segment relative; each tab is handled in turn from left to right.
    		if ((charSegment.array[charSegment.offset+i] == '\t')) {
    			
    			// Seek starting glyph index according to the current char
    			for (int k = currGlyphIndex; k < numGlyphs; k++) {
    				// The search resumes at the previous tab's glyph because tabs are met in
    				// order.
    				glyphCharindex = glyphVector.getGlyphCharIndex(k);
    				if (glyphCharindex == i) {
    					currGlyphIndex = k;
    					break;
    				}
    			}    			
    			
    			// Calculate the distance from the previous Glyph to Next Stop
    			headLocationDiff = glyphVector.getGlyphPosition(currGlyphIndex).getX();			
    			// nextTabStop takes and returns absolute x, so startX is added here and taken off
    			// below; e.g. startX 100, tab glyph at 30 and a stop at 160 shift that glyph and
    			// all later ones by 30. Shifts from earlier tabs are already in the positions read
    			// here.
    			distToNextStop = tabExpander.nextTabStop((float)(startX + headLocationDiff), charSegment.offset + glyphCharindex);
    			
    			// Get the difference between the current head location
    			// and the tab expander next stop (set diff)
    			headLocationDiff = (double)(distToNextStop - startX - headLocationDiff);
    			
    			// Shift Current Glyph position Location
    			for (int k = currGlyphIndex; k < numGlyphs; k++) {
    				
    				// Shift the Glyph
        			glyphPosition = glyphVector.getGlyphPosition(k);
        			
        			// set the location shift
        			glyphPosition.setLocation(headLocationDiff + glyphPosition.getX(), glyphPosition.getY());
        			
        			// Update the glyphVector location..
        			glyphVector.setGlyphPosition(k, glyphPosition);
    			}
    		}
    	}
	}
}
