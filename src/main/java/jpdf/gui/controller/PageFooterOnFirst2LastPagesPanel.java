/*
 * Uses two check boxes, at indices 0 and 1, to choose whether the footer appears on the first page
 * and on pages two to last. Initialization reads any attribute in the PageFooterIncludedAttribute
 * category and sets each box from isFooterIncludedOnPage for the same index. Update turns the two
 * flags into one of four PageFooterOnFirst2LastPages constants and adds it to the set on every
 * call. The box captions are English literals when no locale is given and resource strings
 * otherwise.
 */
package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;

import jpdf.attribute.PageFooterIncludedAttribute;
import jpdf.attribute.PageFooterOnFirst2LastPages;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>PageFooterOnFirst2LastPages</code>.
 */
public class PageFooterOnFirst2LastPagesPanel extends AbstractImmediateUpdateCheckBoxPanel
{
   public PageFooterOnFirst2LastPagesPanel(boolean enabled)
   {
      // A null locale, so the captions are the English "First" and "2 to Last".
      this(null, "Include On Pages", enabled); 
   }
   
   public PageFooterOnFirst2LastPagesPanel(Locale guiLocale, boolean enabled)
   {
      this(guiLocale, ResourceAdministrator.getLocalizedString("includeOnPages"), enabled); 
   }
   
   public PageFooterOnFirst2LastPagesPanel(String borderTitle, boolean enabled)
   {
      this(null, borderTitle, enabled); 
   }
   
   public PageFooterOnFirst2LastPagesPanel(Locale guiLocale, String borderTitle, boolean enabled)
   {
      super(borderTitle, 2);
      // The locale decides the captions of the two boxes and borderTitle becomes the titled
      // border.
      initializeLayout(guiLocale, borderTitle, enabled);
   }

   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageFooterIncludedAttribute footerIncluded = null;
      boolean firstPageFlag = false;
      boolean lastPagesFlag = false;
      
      setPrintInfoHolder(printHolder);
      // Looks up the PageFooterIncludedAttribute category rather than PageFooterOnFirst2LastPages,
      // so any attribute stored under that category can set the boxes.
      footerIncluded = (PageFooterIncludedAttribute) attrSet.get(((PageFooterOnFirst2LastPagesPanel.class$jpdf$attribute$PageFooterIncludedAttribute == null) ? (PageFooterOnFirst2LastPagesPanel.class$jpdf$attribute$PageFooterIncludedAttribute = PageFooterOnFirst2LastPagesPanel.class$("jpdf.attribute.PageFooterIncludedAttribute")) : PageFooterOnFirst2LastPagesPanel.class$jpdf$attribute$PageFooterIncludedAttribute));
      // Without a stored attribute both boxes keep their current state.
      if(footerIncluded != null) 
      {
         // Page argument 0 pairs with box 0 and argument 1 with box 1.
         firstPageFlag = footerIncluded.isFooterIncludedOnPage(0);
         getControlCheckBox(0).setSelected(firstPageFlag);
         lastPagesFlag = footerIncluded.isFooterIncludedOnPage(1); 
         getControlCheckBox(1).setSelected(lastPagesFlag); 
      }
      initializeUpdatableContainer(printHolder);
   }

   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageFooterOnFirst2LastPages attr = null;
      boolean firstPageFlag = getControlCheckBox(0).isSelected();
      boolean lastPagesFlag = getControlCheckBox(1).isSelected();
      
      // Both checked gives ALL_PAGES, first only gives FIRST_PAGE_ONLY, second only gives
      // TWO_TO_LAST_PAGES_ONLY, neither gives NO_PAGES; e.g. first unchecked and second checked
      // yields TWO_TO_LAST_PAGES_ONLY.
      if(firstPageFlag && lastPagesFlag) attr = PageFooterOnFirst2LastPages.ALL_PAGES;
      else if(firstPageFlag) attr = PageFooterOnFirst2LastPages.FIRST_PAGE_ONLY;
      else if(lastPagesFlag) attr = PageFooterOnFirst2LastPages.TWO_TO_LAST_PAGES_ONLY;
      else attr = PageFooterOnFirst2LastPages.NO_PAGES; 
      // Added unconditionally, replacing any earlier entry of the same category.
      attrSet.add(attr);
      updateUpdatableContainer(printHolder);
      return(true); 
   }

   private void initializeLayout(Locale guiLocale, String firstPageYCaption, boolean enabled)
   {
      String firstPageTitle = null;
      String lastPagesTitle = null;
      
      // Centered flow with 5-pixel horizontal and no vertical gaps.
      setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
      setBorder(BorderFactory.createTitledBorder(firstPageYCaption));
      // A null locale selects the English literals; any other locale reads the "page.first" and
      // "page.2ToLast" resource keys.
      if(guiLocale == null)
      { 
         firstPageTitle = "First";
         lastPagesTitle = "2 to Last";
      } else
      {
         firstPageTitle = ResourceAdministrator.getLocalizedString("page.first");
         lastPagesTitle = ResourceAdministrator.getLocalizedString("page.2ToLast");
      }
      // Both boxes receive true in the argument that the single-box panels fill with the
      // attribute's default value; the last argument is the box index read back by
      // getControlCheckBox.
      add(createControlCheckBox(firstPageTitle, enabled, true, 0));
      add(createControlCheckBox(lastPagesTitle, enabled, true, 1));
   }
   
   /**
    * Loads a class by name; absence becomes NoClassDefFoundError with the ClassNotFoundException
    * as cause.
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
    * Lazily filled cache of the PageFooterIncludedAttribute Class, null before the first lookup.
    */
   static Class class$jpdf$attribute$PageFooterIncludedAttribute;
}
