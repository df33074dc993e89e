package jpdf.printer.text;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import priritec.system.constant.SystemConstants;

//------------------------------------------------
/**
 * Print Styled Text Editor Kit - the Printable
 * Editor Kit of styled documents. It returns the
 * usual styled views, but text runs are painted
 * by a Print Glyph Painter.
 */
public class PrintStyledTextEditorKit extends StyledEditorKit
							implements ViewFactory, PrintEditorKit {

	//-----------------------------------------------------
	/** Paints the text of every text run of this kit */
	private final PrintGlyphPainter glyphPainter;

	//-----------------------------------------------------------------
	/**
	 * Styled Text Editor Kit Constructor.
	 *
	 * @param glyphDrawing true to draw the text as glyph vectors
	 * @param forceShapes true to draw the glyph vectors as shapes
	 */
	public PrintStyledTextEditorKit(boolean glyphDrawing, boolean forceShapes) {

		// Choose the Glyph Painter
		if (forceShapes && !SystemConstants.FORCE_SHAPES_UNSUPPORTED) {
			// The shapes painter is used only when requested and not marked unsupported. Otherwise
			// the glyphDrawing flag alone decides how text is drawn.
			glyphPainter = new PrintGlyphForceShapesPainter();
		}
		else {
			glyphPainter = new PrintGlyphPainter(glyphDrawing);
		}
	}

    //---------------------------------------------------------------------
    /**
     * Creates the view of the given element, as the styled view
     * factory does; text runs get the print glyph painter.
     *
     * @return the view
     */
    public View create(Element elem) {
    	// An element with a null name matches none of the kinds below and becomes a text run.
    	String kind = elem.getName();
    	if (AbstractDocument.ParagraphElementName.equals(kind)) {
    		return new ParagraphView(elem);
    	}
    	else if (AbstractDocument.SectionElementName.equals(kind)) {
    		return new BoxView(elem, View.Y_AXIS);
    	}
    	else if (StyleConstants.ComponentElementName.equals(kind)) {
    		return new ComponentView(elem);
    	}
    	else if (StyleConstants.IconElementName.equals(kind)) {
    		return new IconView(elem);
    	}

    	// Content and unknown elements are text runs
    	LabelView view = new LabelView(elem);
    	// Every text run of this kit shares the one painter chosen in the constructor.
    	view.setGlyphPainter(glyphPainter);
    	return view;
    }

    //---------------------------------------------------------------------
    /**
     * Fetches a factory that is suitable for producing views of any
     * models that are produced by this kit - this kit itself.
     *
     * @return the view factory
     */
    public ViewFactory getViewFactory() {
    	// The kit is its own factory, so create decides the view of every element.
    	return this;
    }
}
