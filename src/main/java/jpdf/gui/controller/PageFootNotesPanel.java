/*
 * Edits footer notes plus a color and a font, stored as PageFootNotes under the
 * PageFooterAttribute category, which other footer types share. All constructors reach the
 * five-argument one, which builds the content panel from the locale and the color and font
 * switches. initializePrintOptions passes the stored notes to initializeControls, or null when the
 * footer is absent or of another type. updatePrintOptions writes on every call: whitespace-only
 * input removes whatever footer the category holds, other input adds a new PageFootNotes from the
 * first three entries and the selected color and font.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFooterAttribute;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Sets the print request attribute {@link PageFootNotes} (as a special type of <code>PageFooterAttribute</code>) 
 * for specifying footer lines.
 */
public class PageFootNotesPanel extends AbstractPageNotesPanel
{
   public PageFootNotesPanel(boolean hardWrapEnabled, boolean colorSelectionEnabled, boolean fontSelectionEnabled)
   {
      // A null locale with the English title "Foot Notes".
      this(null, "Foot Notes", hardWrapEnabled, colorSelectionEnabled, fontSelectionEnabled);
   }
   
   public PageFootNotesPanel(Locale guiLocale, boolean hardWrapEnabled, boolean colorSelectionEnabled, boolean fontSelectionEnabled)
   {
      // The locale is passed on here, unlike the other localized constructors in this package.
      this(guiLocale, ResourceAdministrator.getLocalizedString("footnote"), hardWrapEnabled, colorSelectionEnabled, fontSelectionEnabled);
   }
   
   public PageFootNotesPanel(String borderTitle, boolean hardWrapEnabled, boolean colorSelectionEnabled, boolean fontSelectionEnabled)
   {
      this(null, borderTitle, hardWrapEnabled, colorSelectionEnabled, fontSelectionEnabled);
   }
   
   public PageFootNotesPanel(Locale guiLocale, String borderTitle, boolean hardWrapEnabled, boolean colorSelectionEnabled, boolean fontSelectionEnabled)
   {
      super(borderTitle, hardWrapEnabled);
      // guiLocale is used only to build the content panel; borderTitle is applied to the border
      // layout as well.
      initializeBorderLayoutContents(createContentPanel(guiLocale, colorSelectionEnabled, fontSelectionEnabled), borderTitle);
   }

   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageFooterAttribute footerAttribute = null;
      PageFootNotes notes = null;
      
      setPrintInfoHolder(printHolder);
      footerAttribute = (PageFooterAttribute) attrSet.get(((PageFootNotesPanel.class$jpdf$attribute$PageFooterAttribute == null) ? (PageFootNotesPanel.class$jpdf$attribute$PageFooterAttribute = PageFootNotesPanel.class$("jpdf.attribute.PageFooterAttribute")) : PageFootNotesPanel.class$jpdf$attribute$PageFooterAttribute));
      // notes stays null for a missing footer or one of another type, such as a PageFootDocument,
      // and initializeControls receives that null.
      if(footerAttribute instanceof PageFootNotes) notes = (PageFootNotes) footerAttribute;
      initializeControls(notes);
      initializeUpdatableContainer(printHolder);
   }
   
   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageFooterAttribute footerAttr = null;   
      // Entries 0 to 2 are read below, so for non-blank input the array must hold at least three
      // strings.
      String[] inputNotesArray = getInputNotesArray();
      
      footerAttr = (PageFooterAttribute) attrSet.get(((PageFootNotesPanel.class$jpdf$attribute$PageFooterAttribute == null) ? (PageFootNotesPanel.class$jpdf$attribute$PageFooterAttribute = PageFootNotesPanel.class$("jpdf.attribute.PageFooterAttribute")) : PageFootNotesPanel.class$jpdf$attribute$PageFooterAttribute));
      // If every entry is whitespace the footer is cleared rather than stored as empty notes.
      if(PageFootNotes.isContainingOnlyWhitespace(inputNotesArray)) 
      {
         // Removes the stored footer whatever its type, so clearing the notes also drops a footer
         // written by another panel.
         if(footerAttr != null) attrSet.remove(footerAttr);
      } else attrSet.add(new PageFootNotes(inputNotesArray[0], inputNotesArray[1], inputNotesArray[2],
                                           getColorSelectionPanel().getSelectedColor(), getFontSelectionPanel().getSelectedFont()));
      updateUpdatableContainer(printHolder);
      return(true);  
   }

   /**
    * Resolves a class by name, reporting absence as NoClassDefFoundError with the original
    * exception as cause.
    */
   static Class class$(String x0)
   {
      try
      {
         return(Class.forName(x0));
      } catch(ClassNotFoundException x1) {
         throw(NoClassDefFoundError)(new NoClassDefFoundError()).initCause(x1);
      } 
   }
   
   /**
    * Static cache of the PageFooterAttribute Class; null before the first lookup.
    */
   static Class class$jpdf$attribute$PageFooterAttribute;
}
