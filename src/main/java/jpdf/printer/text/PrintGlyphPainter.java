package jpdf.printer.text;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.GlyphView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

//------------------------------------------------
/**
 * Print Glyph Painter class - the transparent equivalent
 * (off-screen version) of the Glyph Painter class, used
 * for printed text-painting. It also gives the caller more
 * control on the glyph vector drawing process.
 */
public class PrintGlyphPainter extends GlyphView.GlyphPainter {
	
	//--------------
	/** Helps with painting */
	private final Segment segment;
	
	//-------------------------
	/** Is Vector Mode Active ? */
	private final boolean glyphVectorMode;
	
	//----------------------------
	/** Holds the GlyphVector */
	private GlyphVector glyphVector;
	
	/** Stores the current Font */
	private Font font;
	
	/** Stores the current FontMetrics */
	private FontMetrics fontMetrics;
	
	//-----------------------------------------------------
	/** Details of the last Glyph Vector that was created */
	private int lastStart = -1;
	/**
	 * Parameters of the last load; a vector is offered for reuse only when these and lastStart all
	 * match. lastStart starts at -1 so the first load always builds a vector.
	 */
	private int lastXStartPos = 0;
	private TabExpander lastTabExpander = null;
	private Font lastFont = null;
	
	//----------------------------------------
	/** 
	 * Initialize Mode 
	 */
	public PrintGlyphPainter(boolean initializeVectorMode) {
		
		// Initialize the Segment
		segment = new Segment();
		
		// Set the Vector Mode
		glyphVectorMode = initializeVectorMode;
		
		// Initialize the painting state
		glyphVector = null;
		// A null font makes the first updateFontMetrics call load metrics, since no font equals
		// null.
		font = null;
		fontMetrics = null;
	}
	
	//---------------------------------------------------------------
	/**
	 * Determine the ascent of the view described by <em>v</em>.
	 *
	 * @param v the view to calculate the ascent for
	 * @return the ascent >= 0
	 */
	public float getAscent(GlyphView v) {
		
		// Update the Font Metrics if need be
		updateFontMetrics(v);
		
		// Return the Ascent
		return (float)(fontMetrics.getAscent());
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Determine the maximum number of characters of the view,
	 * starting at <em>p0</em>, that will fit in the span from
	 * <em>x0</em> to <em>x</em>.  The view can assume its currently
	 * assigned span (returned by the <em>getSpan</em> methods.  The return
	 * value should be the offset past the last character.  This does
	 * not need to (indeed should not) perform model/view translations.
	 *
	 * @param v the view
	 * @param p0 the start location in the document model
	 * @param x0 the left edge of the span the view can assume for the
	 *    return value (pixels)
	 * @param x the viewable span (pixels)
	 * @return the location in the document model that corresponds to
	 *   the span the view is suggesting
	 */
    public int getBoundedPosition(GlyphView v, int p0, float x0, float x)
    {
    	// Cast Coordinate Points to Integers
    	int xInt = (int)(x + 0.99F);
    	// Adding 0.99 before truncation rounds fractional positions up, e.g. 10.01 becomes 11
    	// while 10.0 stays 10.
    	int x0Int = (int)(x0 + 0.99F);

    	// Local Variables 
    	int p1 = 0;
    	
        // Update the Font Metrics if need be
        updateFontMetrics(v);
        
        // Load the Segment then process it to find out which 
        // character position divides it in to two
        glyphVector = loadGlyphVector(segment, v.getDocument(), p0, v.getEndOffset(), font, v.getTabExpander(), x0Int, glyphVector);
        // p1 is relative to p0, which is why p0 is added back on return.
        p1 = PrintTextUtility.calculateFitOffset(segment, glyphVector, xInt);
        
        // Include the character after the fit offset when a
        // space or tab is present within the fitted text
        if ((p1 > 0) && (p1 < segment.count)) {
        	// Checks the first p1 + 1 chars for any space or tab, not only the char after the fit,
        	// and then admits one more char.
        	if (PrintTextUtility.isSpaceCharPresent(segment, p1 + 1)) {
        		p1++;	
        	}
        }        
        
        // Return the location in the document model.
        return p0 + p1;
    }
    
	//---------------------------------------------------------------
	/**
	 * Determine the descent of the view described by <em>v</em>.
	 *
	 * @param v the view to calculate the descent for
	 * @return the descent > 0
	 */
    public float getDescent(GlyphView v) {
    	
		// Update the Font Metrics if need be
		updateFontMetrics(v);
		
		// Return the Descent
		return ((float)fontMetrics.getDescent());
	}
    
	//---------------------------------------------------------------
	/**
	 * Determine the span of the view along the y axis.  This would
	 * be the height of a row in a horizontal box for example, or
	 * for text it would be the height of the font.
	 * @return the height >= 0
	 */
    public float getHeight(GlyphView v) {
    	
		// Update the Font Metrics if need be
		updateFontMetrics(v);
		
		// Return the Height
		return fontMetrics.getHeight();
	}
    
	//---------------------------------------------------------------------------------------------------
	/**
	 * Determine the span of the view along the x axis.  This is used to
	 * calculate things like the minimum, or preferred span, and may
	 * be used in determining locations using a pixel location with the
	 * <em>modelToView</em> and <em>viewToModel</em> methods.
	 *
	 * @param v the view to calculate the span for
	 * @param p0 the starting location in the model >= 0
	 * @param p1 the ending location in the model >= p0
	 * @param e the tab expander to use
	 * @param x the location to start the view, used for
	 *  determining tab positions
	 * @return the span (pixels) the view would occupy on the given
	 *  tab layout
	 *
	 * @see TabExpander
	 */
    public float getSpan(GlyphView v, int p0, int p1, TabExpander e, float x) {

    	// Local Variables
    	int startOffset = p0;
    	// The span is the rounded-up end of the last glyph, with tabs laid out from x.
    	int endOffset = p1;
    	
    	// Cast Coordinate Points to Integers
    	int x0 = (int)(x + 0.99F);
    	
		// Update the Font Metrics if need be
		updateFontMetrics(v);
		
		// Load the Segment
		glyphVector = loadGlyphVector(segment, v.getDocument(), startOffset, endOffset, font, e, x0, glyphVector);
		
		// Return the Span
		return (float)(PrintTextUtility.getLastGlyphEndX(glyphVector));
    }
    
	//--------------------------------------------------------------------------------------------------
	/**
	 * Provides a mapping from the document model coordinate space
	 * to the coordinate space of the view mapped to it. A zero-width
	 * rectangle at the given offset is returned.
	 */
    public Shape modelToView(GlyphView v, int j, Position.Bias b, Shape s2) throws BadLocationException {

    	// Local Variables
    	TabExpander e = v.getTabExpander();
    	char[] arrBack = null;
    	int startOffset = v.getStartOffset();
    	int endOffset = v.getEndOffset();
    	int length = 0;
    	
        // Update the Font Metrics if need be
        updateFontMetrics(v);
        
        // Convert the Shape to a Rectangle
        Rectangle r = (s2 instanceof Rectangle)? (Rectangle) s2 : s2.getBounds();
        
        // Check if at the end offset
        if (j == endOffset) {
        	// The end offset maps to the right edge of the allocation without measuring any text.
        	return new Rectangle(r.x + r.width, r.y, 0, fontMetrics.getHeight());
        }
        else {
	        // The start offset maps to the left edge.
	        if (j == startOffset) {
	        	return new Rectangle(r.x, r.y, 0, fontMetrics.getHeight());
	        }
	        else {
	        	
				// Catch Bad Locations
				if ((j < startOffset) || (j > endOffset)) {
					// Checked only after the two edge cases, so both ends are accepted as valid
					// positions.
					throw new BadLocationException("The given offset does not exist in this View.", j);
				}
				
				// Load the Segment - to go up to Position j
				glyphVector = loadGlyphVector(segment, v.getDocument(), startOffset, j, font, e, r.x, glyphVector);
				
				// Calculate Glyph Vector Advance
				int advance = PrintTextUtility.getLastGlyphEndX(glyphVector);
	
		        // Return the Adjusted Rectangle
		        return new Rectangle(r.x+advance, r.y, 0, fontMetrics.getHeight());
	        }
        }
    }

	//---------------------------------------------------------------------------------------
	/**
	 * Paints the glyph.
	 */
    public void paint(GlyphView v, Graphics g, Shape s1, int startOffset, int endOffset) {
    	
    	// Local Variables
    	TabExpander e = v.getTabExpander();
    	Document doc = v.getDocument();
    	int xpos = 0;
    	int p0=v.getStartOffset();
         	
        // Update the Font Metrics if need be
        updateFontMetrics(v);
	        
        // Convert the Shape to a Rectangle
        Rectangle r = (s1 instanceof Rectangle)? (Rectangle) s1 : s1.getBounds();
        
        // Process the Start Position of the Start Offset
        xpos = r.x;
        
        // If we are not starting from the view start
        // we need to calculate the end position of the 
        // last character till the start Offset
        if (p0 != startOffset) {
        	// Tabs in the skipped prefix are laid out from x 0, and the result is added to r.x.
        	// Loading this prefix replaces the cached vector, so the painted range is rebuilt
        	// below.
        	glyphVector = loadGlyphVector(segment, doc, p0, startOffset, font, e, 0, glyphVector);
        	xpos += PrintTextUtility.getLastGlyphEndX(glyphVector);
        }
        
        // Work out the Baseline Y-Axis Point
        int ypos = r.y + fontMetrics.getHeight() - fontMetrics.getDescent();
        
        // Load the Segment
        glyphVector = loadGlyphVector(segment, doc, startOffset, endOffset, font, e, xpos, glyphVector);
        
        // Set the Font
        g.setFont(v.getFont());
        
        // Dispatch the Text According to the Configured Vector Mode
        if (glyphVectorMode == true) {
        	
        	// Print using the Glyph Vector Method
        	PrintTextUtility.drawGlyphVector(glyphVector, xpos, ypos, g);
        }
        else {
        	
        	// Use Normal Segment Writing Procedure
        	PrintTextUtility.drawSegment(segment, glyphVector, xpos, ypos, g, e, startOffset);
        }
    }
    
	/**
	 * Provides a mapping from the view coordinate space to the logical
	 * coordinate space of the model.
	 *
	 * @param v the view
	 * @param x the X coordinate >= 0
	 * @param y the Y coordinate >= 0
	 * @param a the allocated region to render into
	 * @param biasReturn the bias array (not modified)
	 * @returns the location within the model that best represents the
	 *   given point in the view
	 */
    public int viewToModel(GlyphView v, float x, float y, Shape a, Position.Bias[] biasReturn) {
    	
    	// Local Variables
    	TabExpander e = v.getTabExpander();
    	int pos = 0;
    	int startOffset = v.getStartOffset();
    	int endOffset = v.getEndOffset();
    	int i = 0;
    	// x is rounded up and later made relative to the allocation's left edge before hit
    	// testing.
    	int xInt = (int)(x + 0.99F);
    	
         // Update the Font Metrics if need be
         updateFontMetrics(v);

         // Convert the Shape to a Rectangle
         Rectangle r = (a instanceof Rectangle)? (Rectangle) a : a.getBounds();
         
         // Integer-fy the X Position
         pos = (int)(r.x + 0.99F);
		
		// Load the Segment
		glyphVector = loadGlyphVector(segment, v.getDocument(), startOffset, endOffset, font, e, pos, glyphVector);
		
		// Use this function to work out how close to the left-edge or right-edge
		// the mouse cursor is...
		i = PrintTextUtility.calculateTextOffsetAtX(segment, glyphVector, (xInt - pos), true);
		// The hit test returns a segment index; adding startOffset makes it a document offset.
		i += startOffset;
		
		// Keep the result below the end offset
		if (endOffset == i) i--;
		
		// Return the Value found
		return i;
    }
    
	//---------------------------------------------------------------------------------------
	/**
	 * Does the work of loading the segment and the glyph vector for the
	 * given document range.
	 */
    protected GlyphVector loadText(Segment charSegment, Document doc, int start, int end, Font font, TabExpander tabx, int startX, GlyphVector vec1) {
    	// Subclasses override this to change how the segment and vector are built; loadGlyphVector
    	// decides whether a vector is offered for reuse.
    	return PrintTextUtility.loadText(charSegment, doc, start, end, font, tabx, startX, vec1);
    }
    
	//---------------------------------------------------------------------------------------
	/**
	 * Loads the text through {@link #loadText}, handing it no glyph vector to reuse
	 * when the last one was built from another range, start x, tab expander or font.
	 */
    private GlyphVector loadGlyphVector(Segment charSegment, Document doc, int start, int end, Font font, TabExpander tabx, int startX, GlyphVector vec1) {
    	// Tab expander and font are compared by reference, so an equal but distinct font still
    	// forces a rebuild. The end offset is not compared here; loadText compares the segment
    	// count.
    	if ((start != lastStart) || (startX != lastXStartPos) || (tabx != lastTabExpander) || (font != lastFont)) {
    		vec1 = null;
    	}
    	GlyphVector vec = loadText(charSegment, doc, start, end, font, tabx, startX, vec1);
    	// Recorded only after a successful load; a thrown error leaves the previous values.
    	lastStart = start;
    	lastXStartPos = startX;
    	lastTabExpander = tabx;
    	lastFont = font;
    	return vec;
    }
    
	 //--------------------------------------------------------
	 /**
	  * Update the Font Metrics if the Font has changed
	  */
    private void updateFontMetrics(GlyphView v) {
        
    	// Local Variables
    	Font f = v.getFont();
        
        // If the Current Font is null
        // or we have changed font then
        // do an update
        if (!f.equals(font)) {
            // Without a container, font and metrics keep their old values and the next call tries
            // again.
            Component c = v.getContainer();
          
			// Retrieve the font metrics
        	if (c != null) {
                fontMetrics = c.getFontMetrics(f);
                // font is set together with fontMetrics so the two always describe the same font.
                font = f;
        	}
        }
    }
}
