/*
 * Wraps a FontPanel so that the font chosen in it becomes the ContentFont attribute of a print
 * request. initializePrintOptions stores the PrintInfoHolder and shows the font already in its
 * attribute set. updatePrintOptions reads the chosen font back and adds a new ContentFont only
 * when it differs. When immediateUpdate is set, each font selection runs updatePrintOptions at
 * once through the stored holder, so initializePrintOptions must run before the user can pick a
 * font. Both methods then hand the holder to the inherited updatable container.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.attribute.ContentFont;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.font.FontPanel;
import priritec.gui.component.font.FontSelectionEvents;

public class ContentFontPanel extends AbstractPrintOptionsControllerPanel
{
    /**
     * Registered with the FontPanel only when immediateUpdate is true. It ignores the font passed
     * in and lets updatePrintOptions read the selection from the panel.
     */
    private class ImmediateUpdateSelectionObserver implements FontSelectionEvents.SelectionObserver
    {

        public void fontSelected(Font font)
        {
            updatePrintOptions(getPrintInfoHolder());
        }
    }


    public ContentFontPanel(Font defaultFont, boolean immediateUpdate)
    {
        // Passes a null locale on to the FontPanel, together with a fixed English title.
        this(null, "Font", defaultFont, immediateUpdate);
    }


    public ContentFontPanel(String title, Font defaultFont, boolean immediateUpdate)
    {
        this(null, title, defaultFont, immediateUpdate);
    }


    public ContentFontPanel(Locale locale, Font defaultFont, boolean immediateUpdate)
    {
        this(locale, ResourceAdministrator.getLocalizedString("font"), defaultFont, immediateUpdate);
    }


    public ContentFontPanel(Locale locale, String title, Font defaultFont, boolean immediateUpdate)
    {
        super(title);
        buildLayout(locale, title, defaultFont, immediateUpdate);
    }


    public void addFontOptionsControl(JComponent fontOptionsControl)
    {
        getFontComponent().addOptionsControl(fontOptionsControl);
    }


    public void initializePrintOptions(PrintInfoHolder printInfoHolder)
    {
        PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
        Font currentFont = null;

        setPrintInfoHolder(printInfoHolder);
        ContentFont contentFont = (ContentFont) attrSet.get(fontAttributeClass == null ? (fontAttributeClass = classForName("jpdf.attribute.ContentFont")) : fontAttributeClass);
        if (contentFont != null)
        {
            currentFont = contentFont.getValue();
            // With no ContentFont in the set, the FontPanel keeps the default font it was built
            // with.
            getFontComponent().setSelectedFont(currentFont);
        }
        initializeUpdatableContainer(printInfoHolder);
    }


    public void setFontDisplayBackgroundColor(Color color)
    {
        getFontComponent().setDisplayBackgroundColor(color);
    }


    public void setFontDisplayColor(Color color)
    {
        getFontComponent().setDisplayColor(color);
    }


    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
    {
        PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
        Font componentFont = getFontComponent().getSelectedFont();
        Font currentFont = null;
        ContentFont contentFont = null;

        contentFont = (ContentFont) attrSet.get(fontAttributeClass == null ? (fontAttributeClass = classForName("jpdf.attribute.ContentFont")) : fontAttributeClass);
        if (contentFont != null)
        {
            currentFont = contentFont.getValue();
        }

        // Only store the selected font when it differs from the current attribute
        if (!componentFont.equals(currentFont))
        {
            // Example: with ContentFont(Serif 12) in the set and Serif 12 selected, nothing is
            // added. With no ContentFont, currentFont is null, the equals test fails and the
            // selected font is stored, replacing any earlier value of that category.
            attrSet.add(new ContentFont(componentFont));
        }

        updateUpdatableContainer(printInfoHolder);

        return true;
    }


    /**
     * Returns the holder saved by the latest initializePrintOptions call, or null before one has
     * run.
     */
    protected PrintInfoHolder getPrintInfoHolder()
    {
        return printInfoHolder;
    }


    private FontPanel createFontComponent(Locale locale, String panelTitle, Font defaultFont, boolean immediateUpdate)
    {
        FontSelectionEvents.SelectionObserver fontSelectionObserver = null;

        if (immediateUpdate)
        {
            fontSelectionObserver = new ImmediateUpdateSelectionObserver();
        }

        // The observer is null when immediateUpdate is false, so font choices then reach the
        // attribute set only through an explicit updatePrintOptions call. The new panel is also
        // kept in fontComponent, which every font getter and setter in this class relies on.
        fontComponent = new FontPanel(locale, panelTitle, defaultFont, fontSelectionObserver, false, false);
        return fontComponent;
    }


    private FontPanel getFontComponent()
    {
        return fontComponent;
    }


    private void buildLayout(Locale locale, String title, Font defaultFont, boolean immediateUpdate)
    {
        setLayout(new BorderLayout());
        add(createFontComponent(locale, title, defaultFont, immediateUpdate), BorderLayout.CENTER);
    }


    private void setPrintInfoHolder(PrintInfoHolder printInfoHolder)
    {
        this.printInfoHolder = printInfoHolder;
    }

    private FontPanel fontComponent = null;
    private PrintInfoHolder printInfoHolder = null;
    static Class fontAttributeClass;

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
