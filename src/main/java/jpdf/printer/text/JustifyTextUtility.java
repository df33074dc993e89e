package jpdf.printer.text;

import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;

import javax.swing.text.Segment;

//--------------------------------------------------------
/**
 * Justify Text Utility Class - Contains all the low level Text
 * justification utility methods needed by the Printer Glyph Painters.
 * <p>
 * This class has one very specific task - to shift glyph
 * positions in a GlyphVector so that a justified version of 
 * a line can be printed. The task involves shifting the glyphs
 * within the vector to adjust their positions.
 */	
public final class JustifyTextUtility {		
	
	//------------------------------
	/**
	 * This class doesn't need instantiation
	 */
	private JustifyTextUtility() {}
	
	//---------------------------------------------------------------
	/**
	 * Carry out justification of the Glyph Vector and char segment. 
	 */	
	public static void justifyGlyphVector(Segment charSegment, GlyphVector glyphVector, int maxWidth, int maxSpaceExpansion) {
		
		// Check if Vector size is already larger than max width
		int width = getSegmentWidth(charSegment, glyphVector);
		// Width counts leading whitespace plus the visible glyph extent, so a line already at or
		// past maxWidth is left untouched.
		int spaceToJustify = maxWidth - width;
		if (spaceToJustify <= 0) return;
		
		// Justify the width by expanding the spaces in the vector
		justifySpaces(charSegment, glyphVector, spaceToJustify, maxSpaceExpansion);
		
		// Re-Calculate Width after justification
		width = getSegmentWidth(charSegment, glyphVector);
		
		// Justification of Width Completed - we're done !
		spaceToJustify = maxWidth - width;
		// Space expansion is capped per space by maxSpaceExpansion, so some width may remain;
		// whatever is left goes to the per-glyph pass below.
		if (spaceToJustify <= 0) return;
		
		// If we have reached here we couldn't fully justify
		// the line up till the last space. Now (as a last resort)
		// we add spacing to all the glyphs after the first one.
		addSpacingToGlyphs(charSegment, glyphVector, spaceToJustify);
	}
	
	//-------------------------------------------------------------
	/**
	 * Add spacing to the glyphs in the provided Glyph Vector - note that
	 * the first glyph is never spaced up.
	 * <li>In situations where the specified spacing amount is more than
	 * the number of glyphs, the task is achieved by giving more length
	 * to the glyphs in proportion to the amount of excess space required.
	 * <li>Any excess space is given to the first few letters rather
	 * than added to the end of the line.
	 */	
	private static void addSpacingToGlyphs(Segment charSegment, GlyphVector glyphVector, int spacingToAdjust) {
				
		// For Position of Glyphs
		Point2D glyphPosition = null;
    	    	
    	// Number of Glyphs
    	int numGlyphs = glyphVector.getNumGlyphs();
    	
    	// For Offsetting Glyphs
    	int totalShift = 0;
    	int tmpShift = 0;
    	int giveDoubleSpaceTo = 0;
    	// With fewer pixels than glyphs, only glyphs 1 to spacingToAdjust gain a pixel each; e.g.
    	// 3 pixels over 10 glyphs shifts glyphs 1, 2 and 3 by 1, 2 and 3, and glyphs 4 to 9 keep
    	// the shift of 3.
    	if (numGlyphs > spacingToAdjust) {
    		numGlyphs = spacingToAdjust;
    	}
    	// With more pixels than glyphs, the excess is handed out as a second pixel to the earliest
    	// glyphs rather than piled at the line end.
    	if (spacingToAdjust > numGlyphs) {
    		giveDoubleSpaceTo = spacingToAdjust - numGlyphs;
    	}
    	
    	// Start the Gap Adjustment Loop
    	int i = 1;
    	// Loops over the real glyph count, not the capped one, so every glyph after the first
    	// moves by the running total and glyphs never overlap.
    	while (i < glyphVector.getNumGlyphs()) {
    		    		
    		// Increase Shift Value if there is one
    		if (i <= numGlyphs) {
    			// Glyph 0 is never moved; each following glyph adds one pixel to the running
    			// shift, or two while i is within the excess count.
    			tmpShift = 1;
    			if (i <= giveDoubleSpaceTo) tmpShift++;
    			totalShift += tmpShift;
    		}
    		
    		// Get the position of the Current Glyph
    		glyphPosition = glyphVector.getGlyphPosition(i);
    		        		
    		// Shift the width of the Glyph
    		glyphPosition.setLocation(glyphPosition.getX()+totalShift, glyphPosition.getY());
    			
    		// Update the Glyph Vector
    		glyphVector.setGlyphPosition(i,glyphPosition);
    	    		
    		// Get Next Glyph
    		i++;
    	}
	}
	
	//-------------------------------------------------------------
	/**
	 * Justifies the Space Characters in the given char segment and
	 * Glyph Vector.
	 * <ul>
	 * <li>  spaceToAdjust : the amount of space (pixels) to be
	 * added to the char segment (total).
	 * <li> maxSpaceExpansion: the maximum amount of space that may
	 * be added to each space character / character gap.
	 * </ul>  
	 */	
	private static void justifySpaces(Segment charSegment, GlyphVector glyphVector, int spaceToAdjust, int maxSpaceExpansion) {
		
		// Local Variables
		Object strRep = null;
		int strSize = 0;
		int firstCharOffset = 0;
		int lastCharOffset = 0;
		int lastSpaceOffset = 0;
		int spacesInStr = 0;
		int j = 0;
		int additionalPixels = 0;
		int pixelsToAdd = 0;
		int spaceCount = 0;
		int tmpSpaceCount = 0;
		int tlen = 0;
		int[] additionalGaps = null;
		char[] cArray = null;
		
		// Get the Real End Offset
		lastCharOffset = -1;
		// Trailing spaces and tabs are skipped so they receive no expansion.
		for (int i=charSegment.offset + charSegment.count - 1; i>=charSegment.offset; i--) {
			if ((charSegment.array[i] != ' ') && (charSegment.array[i] != '\t')) {
				lastCharOffset = i;
				break;
			}
		}
		// An all-whitespace segment has nothing to justify.
		if (lastCharOffset < 0) return;
			
		// Get the Real Start Offset
		firstCharOffset = -1;
		// Always finds a char, because the backward scan already found one at or before
		// lastCharOffset.
		for (int i=charSegment.offset; i<=lastCharOffset; i++) {
			if ((charSegment.array[i] != ' ') && (charSegment.array[i] != '\t')) {
				firstCharOffset = i;
				break;
			}
		}		
		
		// Get the offset of the last space character
		lastSpaceOffset = -1;
		// Only ' ' counts as an expandable gap; a tab is never widened. The search starts before
		// the last visible char, so the space found always has text after it.
		for (int i=lastCharOffset - 1; i>=firstCharOffset; i--) {
			if (charSegment.array[i] == ' ') {
				lastSpaceOffset = i;
				break;
			}
		}
		// No inner space means a single word, and the caller falls back to per-glyph spacing. Past
		// this point spacesInStr is at least one, so the division below is never by zero.
		if (lastSpaceOffset < 0) return;
		
		// Go through the String, and check how many
		// Space Characters are Present
		for (int i=firstCharOffset; i<=lastSpaceOffset; i++)
			if (charSegment.array[i] == ' ') spacesInStr++;
					
		// Work out the value of Pixels per Space
		pixelsToAdd = (int)((float)spaceToAdjust/(float)spacesInStr);
		
		// If Pixels to Add is larger than Max Space Expansion
		// then limit Pixels to Add at Max Space expansion
		if (pixelsToAdd >= maxSpaceExpansion) {
			
			// Set Pixels to Add to Maximum Space Expansion value
			pixelsToAdd = maxSpaceExpansion;
		}
		else {
						
			// Work out the remainder after dividing by spaces
			additionalPixels = spaceToAdjust - (pixelsToAdd*spacesInStr);
		}
		
		// Create the Array to store the size of each gap
		// This is needed so that we need not replicate the String
		// into another character array on Pixel Adjustment
		additionalGaps = new int[spacesInStr];
		// additionalGaps holds cumulative shifts: entry k is the total offset for glyphs after
		// space k. E.g. 17 pixels over 5 spaces gives 3 each with remainder 2, so the entries are
		// 4, 8, 11, 14, 17. When pixelsToAdd was capped the remainder stays 0.
		for (int i=firstCharOffset; i<=lastSpaceOffset; i++) {
			
			// Check if Space is at the current location
			if (charSegment.array[i] == ' ') {
				
				// This is a space - increment counter
				spaceCount++;
				
				// Initialize the Space Addition value
				if (spaceCount == 1) {
					
					// Set Space Gaps to Pixels to Add					
					additionalGaps[spaceCount-1] = pixelsToAdd;
				}
				else {
					
					// Add pixels + current space value
					additionalGaps[spaceCount-1] = additionalGaps[spaceCount-2] + pixelsToAdd;
				}
				
				// Add any additional pixels that are needed
				if (spaceCount-1 < additionalPixels) {
					
					// Update the Space Pixel value
					additionalGaps[spaceCount-1]++;
				}
			}
		}
		
		// Now got the Pixel Amount to add to each Space
		// Adjust the Space Sizes in the GlyphVector		
		int nglyphs = glyphVector.getNumGlyphs();
		Point2D glyphLocation = null;
		int spaceWidth = 0;
		int tempSpaceCount = -1;
		int tempCharIndex = 0;
		// A glyph is shifted by the gap of the last space before it; the space glyph itself keeps
		// its place, so the gap after it widens.
		for (int i=0; i<nglyphs; i++) {
			
			// Get the Char Index of the Glyph
			tempCharIndex = charSegment.offset + glyphVector.getGlyphCharIndex(i);
			// Glyph char indices are segment relative, hence the added offset; leading whitespace
			// glyphs are not moved.
			if (tempCharIndex < firstCharOffset) continue;
			// Glyphs past the last visible char, i.e. trailing whitespace, keep their positions.
			if (tempCharIndex > lastCharOffset) break;
			
			// Check if the Previous Character was a Space 
			// and thus adjust the glyph
			if (spaceWidth > 0) {
				
				// Get the Location and Translate it to the width of the space
				glyphLocation = glyphVector.getGlyphPosition(i);
				glyphLocation.setLocation(glyphLocation.getX() + spaceWidth,glyphLocation.getY());
				
				// Update the Glyph Vector
				glyphVector.setGlyphPosition(i,glyphLocation);
			}

			// Check if current character is a Space character
			if (charSegment.array[tempCharIndex] == ' ') {
				
				// This is a space - increment counter
				tempSpaceCount++;
				
				// Now that we are working with some spaces
				// We need to expand the current space character
				spaceWidth = additionalGaps[tempSpaceCount];
			}
		}
	}
	
	//----------------------------------------------
	/**
	 * Returns the width of the visible text on the
	 * specified Glyph Vector.
	 */
	private static int getSegmentWidth(Segment charSegment, GlyphVector glyphVector) {
		
		// Local Variables
		int leadingSpaceWidth = getLeadingWhitespaceWidth(charSegment, glyphVector);
		// The leading whitespace is added so that an indent counts toward the width being
		// justified.
		return leadingSpaceWidth + PrintTextUtility.getGlyphVectorVisibleWidth(glyphVector);
	}
	
	//---------------------------------------------------------------
	/**
	 * Returns the width of the leading white-space.
	 */
	private static int getLeadingWhitespaceWidth(Segment charSegment, GlyphVector glyphVector) {
		
		// Local Variables
		Object strRep = null;
		int strSize = 0;
		int leadingSpaceWidth = 0;
		int lastCharOffset = -1;
		int leadingSpaceLength = 0;
		
		// Get the Real Start Offset
		lastCharOffset = -1;
		int nc = charSegment.offset + charSegment.count - 1;
		for (int i=charSegment.offset; i<=nc; i++) {
			if ((charSegment.array[i] != ' ') && (charSegment.array[i] != '\t')) {
				lastCharOffset = i;
				break;
			}
		}
		// Despite its name, lastCharOffset holds the first non-whitespace char; -1 (all
		// whitespace) and 0 both give a leading width of 0.
		if (lastCharOffset > 0) {
			int numGlyphs = glyphVector.getNumGlyphs();
			for (int i=0; i<numGlyphs; i++) {
				if (charSegment.offset + glyphVector.getGlyphCharIndex(i) >= lastCharOffset) {
					// Rounds the glyph's x up to whole pixels, e.g. 12.2 becomes 13 while 12.0
					// stays 12.
					leadingSpaceWidth =  (int)(0.99+glyphVector.getGlyphPosition(i).getX());
					break;
				}
			}
		}
		
		// All Done
		return leadingSpaceWidth;
	}
}
