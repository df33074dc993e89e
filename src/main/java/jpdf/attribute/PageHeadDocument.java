package jpdf.attribute;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.print.attribute.AttributeSet;
import javax.swing.text.AbstractDocument;

import jpdf.manage.PrintParameterHolder;

/**
 * This descendant of the superclass adds category to it and 
 * implements some clue methods as header-specific.
 */
@SuppressWarnings("serial")
public class PageHeadDocument extends PageDocumentSyntax 
               implements PageHeaderAttribute{
    private static final long serialVersionUID = 120L;
    static Class categoryClass;
	/**
	 * This cache is separate from categoryClass. It holds PageHeadDocument itself, which is the
	 * lookup key used below, while categoryClass holds the header category.
	 */
	static Class headDocumentClass;

// --------------------------- CONSTRUCTORS ---------------------------

    public PageHeadDocument(AbstractDocument text) {
        super(text);
    }

    public PageHeadDocument(AbstractDocument text, Color bkgColor) {
        super(text, bkgColor);
    }

    public PageHeadDocument(String htmlText) {
        // No body style, font color or background is given, -1 is passed as the font size, and
        // filtering on get is off.
        super(createDocument(htmlText, null, -1, null, false));
    }

    public PageHeadDocument(String htmlText, String bodyStyle, int defFontSize, Color defFontColor, Color bkgColor) {
        // Filtering on get is off; use the six-argument constructor to turn it on.
        super(createDocument(htmlText, bodyStyle, defFontSize, defFontColor, false), bkgColor);
    }

    public PageHeadDocument(String htmlText, String bodyStyle, int defFontSize, Color defFontColor, Color bkgColor, boolean filterOnGet) {
        super(createDocument(htmlText, bodyStyle, defFontSize, defFontColor, filterOnGet), bkgColor);
    }

// ------------------------ CANONICAL METHODS ------------------------

    public boolean equals(Object obj) {
        // Only PageHeadDocument and its subclasses can be equal, even when another
        // PageDocumentSyntax holds the same content.
        if (!(obj instanceof PageHeadDocument))
            return false;
        return super.equals(obj);
    }

// ------------------------ INTERFACE Attribute ------------------------

    /**
    * Get the printing attribute class which is to be used as the “category” for 
    * this printing attribute value. 
    * <br>It's PageHeader-inherited.
    * @return The class.
    */
    public final Class getCategory() {
        return categoryClass!=null? categoryClass : (categoryClass = loadClass("jpdf.attribute.PageHeaderAttribute"));
    }

    /**
    * Get the name of the category of which this attribute value is an instance. 
    * <br>It's "@page-head-document".
    * @return The category name.
    */
    public final String getName() {
        return "@page-head-document";
    }
// ------------------------ PUBLIC METHODS ------------------------
  
    /**
     * Get the <code>AbstractDocument</code> from the specified attribute set.
     *
     * @param attrs The set to be tested.
     * @return The <code>AbstractDocument</code> found or null.
     */
    public static AbstractDocument getDocument(AttributeSet attrs) {
        TextDocumentSyntax docAttr = null;
        AbstractDocument doc = null;

        // A null set and a missing entry both give null.
        if (attrs != null) {
            docAttr = (TextDocumentSyntax) attrs.get(headDocumentClass!=null? headDocumentClass : (headDocumentClass = loadClass("jpdf.attribute.PageHeadDocument")));
            if (docAttr != null) doc = docAttr.getValue();
        }
        return doc;
    }

	/**
     * Get the formatted <code>AbstractDocument</code> from the specified attribute set.
     * Delivers null if there is no document listed.
     * @param attrs The set to be tested.
     * @param printParams The print parameters holder to be forwarded with getFormattedDocument().
     * @return The <code>AbstractDocument</code> found or null if not present.
     */
	public static AbstractDocument getFormattedDocument(AttributeSet attrs, PrintParameterHolder printParams) {
	    TextDocumentSyntax docAttr = null;
	    AbstractDocument doc = null;

	    // A null set and a missing entry both give null; printParams is only forwarded.
	    if (attrs != null) {
	        docAttr = (TextDocumentSyntax) attrs.get(headDocumentClass!=null? headDocumentClass : (headDocumentClass = loadClass("jpdf.attribute.PageHeadDocument")));
	        if (docAttr != null) doc = docAttr.getFormattedDocument( printParams);
	    }
	    return doc;
	}
	   
// ------------------------ INTERFACE PageHeaderFooterAttribute ------------------------  

    /**
     * Print the converted HTML to the Graphics2D
     * @param printGraphics2D the Graphics2D
     * @param maxWidth the page width
     * @param x the left page margin
     * @param off the point above the head lower baseline
     * @param printParams the printing context and the current page format
     * @return The number of used vertical points
     */
    public int print(Graphics2D printGraphics2D, int maxWidth, int x, int off, PrintParameterHolder printParams) {
        // fixed inset of the header text
        off -= 2;
        // Together with the line above, this shifts the text 4 right and 2 up. For example, x = 36
        // and off = 50 print at 40 and 48; maxWidth is unchanged.
        return print(printGraphics2D, maxWidth, x + 4, off, printParams, false);
    }

// ------------------------ INTERFACE PageDocumentSyntax(parent) ------------------------   

    /**
     * @param doc the document to initiate the <code>PageHeaderAttribute</code> with
     * @return A new instance initiated
     */
    protected TextDocumentSyntax createNewInstance(AbstractDocument doc) {
        // Returns the header type so that derived copies keep the header category.
        return new PageHeadDocument(doc);
    }
	 
// ------------------------ UTILITIES -------------------------

	  static Class loadClass(String classname) {
	      try {
	          return Class.forName(classname);
	      } catch (ClassNotFoundException e) {
	          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	      }
	  }
}
