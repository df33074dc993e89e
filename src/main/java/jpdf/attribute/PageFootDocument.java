package jpdf.attribute;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.print.attribute.AttributeSet;
import javax.swing.text.AbstractDocument;

import jpdf.manage.PrintParameterHolder;

/**
 * The Page Footer consisting of a <code>javax.swing.text.AbstractDocument</code> subclass.
 *
 * <p><b>Category/Name:</b>
 * <b><code>jpdf.attribute.PageFooterAttribute</code>/<code>"@page-foot-document"</code></b></p>
 *
 */
public class PageFootDocument extends PageDocumentSyntax
implements PageFooterAttribute {

    /**
     * Constructs a <code>PageFootDocument</code> attribute from
     * a pregenerated document.
     * @param document Document representing the formatted Page Footer.
     * It should contain the necessary Attribute placeholders.
     */
    public PageFootDocument(AbstractDocument document) {
        super(document);
    }

    /**
     * Constructs a <code>PageFootDocument</code> attribute from
     * a pregenerated document.
     * @param document Document representing the formatted Page Footer.
     * It should contain the necessary Attribute placeholders.
     * @param background Background color, or <code>null</code> for a non-opaque pane.
     */
    public PageFootDocument(AbstractDocument document, Color background) {
        super(document, background);
    }

    /**
     *
     * @param text Document string, which may contain Format Items.
     */
    public PageFootDocument(final String text) {
        // Plain text gets no font family, no color, no anti-aliasing and a non-opaque pane.
        super(createDocument(text, null, -1, null, false));
    }


    /**
     * Create a footer document from the given parameters.
     * Options are provided for font and background customizations.
     *
     * @param documentString Document string, which may contain Format Items.
     * @param fontFamily Document font family.
     * @param fontSize Font size.
     * @param fontColor Document font color, or <code>null</code>.
     * @param backgroundColor Background color, or <code>null</code> for a non-opaque pane.
     *
     */
    public PageFootDocument(final String documentString
                            , final String fontFamily
                            , final int fontSize
                            , final Color fontColor
                            , final Color backgroundColor) {
        super(createDocument(documentString, fontFamily, fontSize, fontColor, false), backgroundColor);
    }

    /**
     * Create a footer document from the given parameters.
     * Options are provided for font and background customizations.
     *
     * @param documentString Document string, which may contain Format Items.
     * @param fontFamily Document font family.
     * @param fontSize Font size.
     * @param fontColor Document font color, or <code>null</code>.
     * @param backgroundColor Background color, or <code>null</code> for a non-opaque pane.
     * @param antiAliased If <code>true</code> generate anti-aliased attribute.
     *
     */
    public PageFootDocument(final String documentString
                            , final String fontFamily
                            , final int fontSize
                            , final Color fontColor
                            , final Color backgroundColor
                            , final boolean antiAliased) {
        super(createDocument(documentString, fontFamily, fontSize, fontColor, antiAliased), backgroundColor);
    }

    /**
     * Returns whether this <code>Page Footer</code> Document Syntax
     * is equivalent to the passed in object.
     * To be equivalent, all of the following
     * conditions must be true:
     * <OL TYPE=1>
     * <LI><CODE>object</CODE> is not null.
     * <LI><CODE>object</CODE> is an instance of
     *     class PageFootDocument.
     * <LI>This <code>Page Footer</code> Document Syntax's value and <CODE>object</CODE>'s value are equal.
     * </OL>
     *
     * @param  object  Object to compare to.
     *
     * @return  True if <CODE>object</CODE> is equivalent to this
     *          <code>Page Footer</code> Document Syntax, false otherwise.
     */
    public boolean equals(Object object) {
        // Only another PageFootDocument with an equal document value compares equal. Other footer
        // kinds sharing the category never do.
        if (!(object instanceof PageFootDocument)) {
            return false;
        } else {
            return super.equals(object);
        }
    }

    /**
     * Returns the category of this class.
     *
     * @return  The Class object jpdf.attribute.PageFooterAttribute.
     */
    public final Class getCategory() {
        // The category is the shared PageFooterAttribute. An attribute set therefore holds at most
        // one footer of any kind, and adding this one replaces the footer already there.
        if (categoryClass == null) categoryClass = loadClass("jpdf.attribute.PageFooterAttribute");
        return categoryClass;
    }

    /**
     * This method will derive the <code>Page Footer</code> document from the given attributes.
     * @param attributes
     * @return The <code>Page Footer</code> document, or <code>null</code> if not present.
     */
    public static AbstractDocument getDocument(final AttributeSet attributes) {
        TextDocumentSyntax lengthSyntax = null;
        AbstractDocument document = null;
        // Null attributes, or no value under the PageFootDocument key, give null.
        if (attributes != null) {
            // The lookup key is the PageFootDocument class, which is not the category getCategory
            // reports.
            lengthSyntax = (TextDocumentSyntax)
                    attributes.get(documentClass == null ? documentClass = loadClass("jpdf.attribute.PageFootDocument") : documentClass);
            // Returns the stored document as held, without applying any parameters.
            if (lengthSyntax != null) document = lengthSyntax.getValue();
        }
        return document;
    }

    /**
     * This method will derive the formatted <code>Page Footer</code> document from the given attributes.
     * @param attributes
     * @return The formatted <code>Page Footer</code> document, or <code>null</code> if not present.
     */
    public static AbstractDocument getFormattedDocument(final AttributeSet attributes, final PrintParameterHolder params) {
        TextDocumentSyntax lengthSyntax = null;
        AbstractDocument document = null;
        if (attributes != null) {
            lengthSyntax = (TextDocumentSyntax)
                    attributes.get(documentClass == null ? documentClass = loadClass("jpdf.attribute.PageFootDocument") : documentClass);
            // Formatting depends on params, so the result can differ from page to page.
            if (lengthSyntax != null) document = lengthSyntax.getFormattedDocument(params);
        }
        return document;
    }

    /**
     * @return A string representation of this class.
     */
    public final String getName() {
        return "@page-foot-document";
    }

    public int print (
            final Graphics2D g2d
            , final int availableWidth
            , final int xPos
            , final int yPos
            , final PrintParameterHolder params
    ) {
        // The footer is inset 4 pixels right and 2 pixels up, then painted upwards. With yPos 700
        // and height 40 it spans y 658 to 698 and starts at xPos + 4.
        return print(g2d, availableWidth, xPos + 4, yPos - 2, params, true);
    }

    protected TextDocumentSyntax createNewInstance(AbstractDocument document) {
        return new PageFootDocument(document);
    }

    /**
     * Resolves a class by name, reporting a missing class as <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(String name) {
        try {
            // The name passed in is resolved with Class.forName, and the result is cached by the
            // callers.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrows as an unchecked error so the call fits inside a ternary. The cause is kept,
            // and the cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }


    /**
     * documentClass keys the value lookups in getDocument; categoryClass is what getCategory
     * reports.
     */
    static Class documentClass;
    static Class categoryClass;
    private static final long serialVersionUID = 120L;

}
