/*
 * Edits footer text as a styled document and stores it as a PageFootDocument under the
 * PageFooterAttribute category, which other footer kinds share. Initialization loads the document
 * from getDocumentClone into the editor only when the stored footer is a PageFootDocument. Update
 * acts only when the editor's edited flag is set: whitespace-only text removes the whole footer
 * category, any other text adds a new PageFootDocument, and the flag is then reset. The multiRow
 * or composite flag chooses between a null size followed by a single-row toolbar at 80 pixels
 * high, and DEFAULT_SIZE with no further change.
 */
package jpdf.gui.controller;

import java.awt.Dimension;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.text.DefaultStyledDocument;

import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFooterAttribute;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.text.TextEditorPanel;

/**
 *Sets the print request attribute <code>PageFooterAttribute</code>. 
 *As input, the <code>DefaultStyledDocument</code> attribute <code>PageFootDocument</code>
 *is expected.
 */
public class PageFootDocumentPanel extends AbstractPageDocumentPanel
{
   public PageFootDocumentPanel(boolean hardWrapEnabled, boolean updateButtonEnabled, boolean multiRow)
   {
      // For multiRow the size passed on is null and applyCompactLayout then fixes the height;
      // otherwise DEFAULT_SIZE is used and applyCompactLayout does nothing.
      super(null, "Foot Notes", hardWrapEnabled, updateButtonEnabled, multiRow ? null : DEFAULT_SIZE); 
      applyCompactLayout(multiRow);
   }
   
   public PageFootDocumentPanel(Locale guiLocale, boolean hardWrapEnabled, boolean updateButtonEnabled, boolean multiRow)
   {
      super(guiLocale, ResourceAdministrator.getLocalizedString("footnote"), hardWrapEnabled, updateButtonEnabled, multiRow ? null : DEFAULT_SIZE); 
      applyCompactLayout(multiRow);
   }
   
   /**
    * composite plays the same role as multiRow in the other constructors.
    */
   public PageFootDocumentPanel(String borderTitle, boolean hardWrapEnabled, boolean updateButtonEnabled, boolean composite)
   {
      super(null, borderTitle, hardWrapEnabled, updateButtonEnabled, composite ? null : DEFAULT_SIZE);
      applyCompactLayout(composite);
   }
   
   public PageFootDocumentPanel(Locale guiLocale, String borderTitle, boolean hardWrapEnabled, boolean updateButtonEnabled, boolean composite)
   {
      super(guiLocale, borderTitle, hardWrapEnabled, updateButtonEnabled, composite ? null : DEFAULT_SIZE);
      applyCompactLayout(composite); 
   }

   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageFooterAttribute footerAttribute = null;
      PageFootDocument doc = null;
      
      // Keyed on the shared PageFooterAttribute category, so the result may be another footer
      // type, e.g. a PageFootNotes.
      footerAttribute = (PageFooterAttribute) attrSet.get(((PageFootDocumentPanel.class$jpdf$attribute$PageFooterAttribute == null) ? (PageFootDocumentPanel.class$jpdf$attribute$PageFooterAttribute = PageFootDocumentPanel.class$("jpdf.attribute.PageFooterAttribute")) : PageFootDocumentPanel.class$jpdf$attribute$PageFooterAttribute));
      // instanceof is false for null as well, so a missing or differently typed footer leaves doc
      // null and the editor unchanged.
      if(footerAttribute instanceof PageFootDocument) 
         doc = (PageFootDocument) footerAttribute; 
      // The editor receives the copy returned by getDocumentClone, cast to DefaultStyledDocument.
      if(doc != null) setDocument((DefaultStyledDocument) doc.getDocumentClone());
      initializeUpdatableContainer(printHolder); 
   }

   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      TextEditorPanel editorPanel = getEditorPanel();
      DefaultStyledDocument doc = null;
      
      // With no edits since the last reset nothing is written, so a footer set by another panel
      // survives an untouched update.
      if(editorPanel.isEditedFlagSet())
      {
         doc = (DefaultStyledDocument) editorPanel.getStyledDocument();
         // A document holding only whitespace counts as empty.
         if(PageFootDocument.isContainingOnlyWhitespace(doc))
         {
            // Removes by category, which also drops a footer of any other type.
            attrSet.remove(((PageFootDocumentPanel.class$jpdf$attribute$PageFooterAttribute == null) ? (PageFootDocumentPanel.class$jpdf$attribute$PageFooterAttribute = PageFootDocumentPanel.class$("jpdf.attribute.PageFooterAttribute")) : PageFootDocumentPanel.class$jpdf$attribute$PageFooterAttribute));
         } else attrSet.add(new PageFootDocument(doc));
         // Cleared after writing so a later update without new edits does nothing.
         editorPanel.resetEditedFlag(); 
      }
      updateUpdatableContainer(printHolder);
      return(true); 
   }
   
   private void applyCompactLayout(boolean multiRow)
   {
      TextEditorPanel editorPanel = null;
      Dimension size = null;
      
      // Only the multiRow case changes the layout; the preferred width is kept and only the height
      // is forced.
      if(multiRow)
      {
         editorPanel = getEditorPanel();
         editorPanel.layoutToolBarSingleRow();
         size = getPreferredSize();
         // Height fixed at 80 pixels.
         size.height = 80;
         setPreferredSize(size);
      }
   }

   /**
    * Loads a class by name; a missing class becomes NoClassDefFoundError with the
    * ClassNotFoundException as cause.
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
    * Cache for the PageFooterAttribute Class, null until first use.
    */
   static Class class$jpdf$attribute$PageFooterAttribute;
}
