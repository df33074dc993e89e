package jpdf.printer.text;

import java.awt.Font;
import java.awt.font.GlyphVector;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

import priritec.system.constant.SystemConstants;

//--------------------------------------------------------
/**
 * Print Glyph Painter (Forced Shapes version) - paints the
 * text by drawing the glyph vector directly rather than
 * through the segment writing procedure.
 * <p>
 * Each loaded segment is copied into a shared buffer with a
 * 'stopper' character appended before the glyph vector is
 * created. This painter cannot be used under Java VM 1.4.
 */	
public class PrintGlyphForceShapesPainter extends PrintGlyphPainter {
	
	//-----------------------
	/** Holds the Segment */
	private static Segment sharedSegment = new Segment(new char[4096], 0, 0);
	
	//---------------------------------------------------------------------------------
	/**
	 * Constructor
	 */
	public PrintGlyphForceShapesPainter() {
		
		// Call the Super-Class 
		// 'true' is specified to indicate that this is the Glyph Vector version
		super(true);
		
		// Make Sure this is not being used under Java 1.4
		if (SystemConstants.IS_JAVA_1_4) {			
			// Checked after the super call, so construction fails outright on Java 1.4.
			throw new UnsupportedOperationException("This Glyph Painter cannot be used under Java VM 1.4.");			
		}
	}
	
	//--------------------------------------------------------------------------------------------------------
	/**
	 * Does the work of loading the segment.
	 */
	protected GlyphVector loadText(Segment charSegment, Document doc, 
								   int start, int end, Font font,
								   TabExpander tabExpander, int xStartPos, GlyphVector vec1) {
		
		// Get the Count 
		int count = end - start;
		
		// Local Variable
		GlyphVector vec = vec1;
		
		// See if current Segment needs Loading
		// in order to create a new GlyphVector
		// (PrintGlyphPainter hands no vector when the range, x, tabs or font changed)
		if ((vec1 == null) || (charSegment.count != count)) {
			
			// Try loading the Segment
			try {
				
				// Load the Segment
				doc.getText(start, count, charSegment);
				
				// Check if the Shared Segment is big enough to
				// hold the given data plus the stopper char
				if (charSegment.count >= sharedSegment.array.length) {
					
					// Shared Segment cannot hold the char buffer, resize
					sharedSegment.array = new char[charSegment.count+10];
				}
				
				// Copy data across to the Shared Segment
				int pos = charSegment.offset;
				// sharedSegment is static, so all instances reuse one buffer; the resize above
				// always leaves at least one slot past the text for the stopper.
				for (int i=0; i<charSegment.count; i++) {
					sharedSegment.array[i] = charSegment.array[pos];
					pos++;
				}
				sharedSegment.offset = 0;
				
				// Insert a 'Stopper' char at the end of the buffer
				sharedSegment.array[charSegment.count] = '\r';
				// The count includes the stopper, so the vector has one more glyph than
				// charSegment, which still holds the text without it.
				sharedSegment.count = charSegment.count + 1;
				
				// Create the Glyph Vector
				vec = PrintTextUtility.createGlyphVector(font, sharedSegment);
				
				// Update the Glyph Vector (for Tabs)
				PrintTextUtility.updateGlyphVectorPositions(sharedSegment, vec, tabExpander, xStartPos);
			}
			catch (BadLocationException ble) {
				// A document range failure is rethrown as an unchecked error carrying both
				// offsets.
				throw new BadRangeError("Can't get document text.", start, end);
			}
		}
		
		// All Done - return the Glyph Vector
		return vec;
	}
}
