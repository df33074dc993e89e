/*
 * Supplies an HTML editor kit for printing, whose view factory swaps in print views that share one
 * glyph painter and cap their widths at a page width stored on the kit. The constructor links the
 * factory back to this kit, so every view it creates later reads the kit's painter, block-layout
 * flag and current available page width. Call setAvailablePageWidth before layout so that image
 * and paragraph views clip their horizontal spans to it.
 */
package jpdf.printer.text.html;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.InlineView;

import jpdf.printer.text.PrintEditorKit;
import jpdf.printer.text.PrintGlyphForceShapesPainter;
import jpdf.printer.text.PrintGlyphPainter;

import priritec.system.constant.SystemConstants;

public class PrintHtmlEditorKit extends HTMLEditorKit implements PrintEditorKit {
  private final PrintGlyphPainter glyphPainter;
  private final PrintViewFactory viewFactory;
  private final boolean htmlBlockLayout;
  /**
   * Starts at Integer.MAX_VALUE, so no span is clipped until a width is set; views read this value
   * on every span query.
   */
  private int availablePageWidth;
  
  
  public PrintHtmlEditorKit(boolean paintAsShape, boolean forceShape) {
    this(paintAsShape, forceShape, true, new PrintViewFactory());
  }
  
  
  public PrintHtmlEditorKit(boolean paintAsShape, boolean forceShape, 
      boolean htmlBlockLayout) {
    this(paintAsShape, forceShape, htmlBlockLayout, new PrintViewFactory());
  }
  
  
  /**
   * Subclasses can pass their own factory here; it is bound to this kit at once.
   */
  protected PrintHtmlEditorKit(boolean paintAsShape, boolean forceShape, 
      boolean htmlBlockLayout, PrintViewFactory viewFactory) {
    this.availablePageWidth = Integer.MAX_VALUE;
    this.viewFactory = viewFactory;
    // Must run before any view is created, because create reads the kit through the factory; an
    // unlinked factory would pass a null kit to getGlyphPainter and fail on the first content
    // element.
    PrintViewFactory.linkEditorKit(this.viewFactory, this);
    
    // The force-shapes painter is used only when it is requested and the platform flag does not
    // mark it unsupported; otherwise, including when forceShape is true but unsupported, the plain
    // painter honours paintAsShape.
    if (forceShape && !SystemConstants.FORCE_SHAPES_UNSUPPORTED) {
      this.glyphPainter = new PrintGlyphForceShapesPainter();
    } else {
      this.glyphPainter = new PrintGlyphPainter(paintAsShape);
    }
    
    this.htmlBlockLayout = htmlBlockLayout;
  }
  
  
  public Document createDefaultDocument() {
    HTMLDocument document = (HTMLDocument) super.createDefaultDocument();
    // A negative priority makes HTMLDocument load synchronously, so the content is complete as
    // soon as reading returns.
    document.setAsynchronousLoadPriority(-1);
    return document;
  }
  
  
  public int getAvailablePageWidth() {
    return this.availablePageWidth;
  }
  
  
  public ViewFactory getViewFactory() {
    return this.viewFactory;
  }
  
  
  /**
   * Not validated; the value is read lazily, so it affects only spans computed after this call.
   */
  public void setAvailablePageWidth(int pageWidth) {
    this.availablePageWidth = pageWidth;
  }
  
  
  /**
   * Every inline view built by one kit shares that kit's single painter instance.
   */
  private static class PrintHtmlInlineView extends InlineView {
    
    public PrintHtmlInlineView(Element el, PrintGlyphPainter glyphPainter) {
      super(el);
      setGlyphPainter(glyphPainter);
    }
    
  }


  protected static class PrintViewFactory extends HTMLFactory {
    private PrintHtmlEditorKit editorKit;
    
    public PrintViewFactory() {
      this.editorKit = null;
    }
    
    
    /**
     * Picks a view by the element's tag. For example, an implied paragraph whose white-space value
     * prints as "pre" gets a PrintHtmlPreLineView, and any other implied paragraph gets a
     * PrintHtmlParagraphView.
     */
    public View create(Element element) {
      final PrintHtmlEditorKit editorKit = getEditorKit();
      final AttributeSet elementAttributes = element.getAttributes();
      final Object elementName = 
        elementAttributes.getAttribute(StyleConstants.NameAttribute);
      Object defaultElementImage = null;
      
      if (elementName == HTML.Tag.CONTENT) {
        return new PrintHtmlInlineView(element, 
            PrintHtmlEditorKit.getGlyphPainter(editorKit));
      } else if (elementName == HTML.Tag.IMPLIED) {
        defaultElementImage = 
          elementAttributes.getAttribute(CSS.Attribute.WHITE_SPACE);
        
        if (defaultElementImage != null) {
          // The white-space attribute holds a CSS value rather than a tag, so the two are compared
          // by their string forms.
          if (defaultElementImage.toString().equals(HTML.Tag.PRE.toString())) {
            return new PrintHtmlPreLineView(element);
          }
        }
        
        return new PrintHtmlParagraphView(element, editorKit);
      } else if (elementName == HTML.Tag.P || elementName == HTML.Tag.H1 || 
          elementName == HTML.Tag.H2 || elementName == HTML.Tag.H3 ||
          elementName == HTML.Tag.H4 || elementName == HTML.Tag.H5 ||
          elementName == HTML.Tag.H6 || elementName == HTML.Tag.DT) {
        return new PrintHtmlParagraphView(element, editorKit);
      } else if (elementName == HTML.Tag.LI || elementName == HTML.Tag.CENTER ||
          elementName == HTML.Tag.DL || elementName == HTML.Tag.DD ||
          elementName == HTML.Tag.DIV || 
          elementName == HTML.Tag.BLOCKQUOTE || elementName == HTML.Tag.PRE || 
          elementName == HTML.Tag.FORM) {
        return new PrintHtmlBlockView(element, View.Y_AXIS, editorKit);
      } else if (elementName == HTML.Tag.HTML) {
        // The public constructors either pass true or take the flag from the caller.
        if (PrintHtmlEditorKit.usesHtmlBlockLayout(editorKit)) {
          return new PrintHtmlHtmlBlockView(element, View.Y_AXIS, editorKit);
        } else {
          return new PrintHtmlBlockView(element, View.Y_AXIS, editorKit);
        }
      } else if (elementName == HTML.Tag.IMG) {
        return new PrintHtmlImageView(element, editorKit);
      } else {
        // Tags not listed here, such as tables, get the standard HTMLFactory views.
        return super.create(element);
      }
    }
    
    
    protected PrintHtmlEditorKit getEditorKit() {
      return this.editorKit;
    }
    
    
    private void setEditorKit(PrintHtmlEditorKit editorKit) {
      this.editorKit = editorKit;
    }
    
    
    /**
     * Static package-level helper that lets the kit's constructor reach the private setter.
     */
    static void linkEditorKit(PrintViewFactory viewFactory, PrintHtmlEditorKit editorKit) {
      viewFactory.setEditorKit(editorKit);
    }
    
  }
  
  
  /**
   * Static accessors let the nested factory read the kit's private fields.
   */
  static PrintGlyphPainter getGlyphPainter(PrintHtmlEditorKit editorKit) {
    return editorKit.glyphPainter;
  }
  
  
  static boolean usesHtmlBlockLayout(PrintHtmlEditorKit editorKit) {
    return editorKit.htmlBlockLayout;
  }
  
}
