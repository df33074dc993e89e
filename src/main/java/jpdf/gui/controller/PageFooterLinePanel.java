/*
 * Shows one check box that mirrors the PageFooterLine attribute in a print request attribute set.
 * Every constructor ends in the four-argument one, which places the box in a BorderLayout region
 * with PageFooterLine.getDefaultValue() as its first state. initializePrintOptions selects the box
 * when the stored value equals PageFooterLine.TRUE, and updatePrintOptions writes TRUE or FALSE on
 * each call regardless of the stored value.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageFooterLine;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>PageFooterLine</code>.
 */
public class PageFooterLinePanel extends AbstractImmediateUpdateCheckBoxPanel
{
   public PageFooterLinePanel(boolean enabled)
   { 
      // English title "Line" with the check box in the CENTER region.
      this("Line", enabled, BorderLayout.CENTER);
   }
   
   /**
    * The locale argument is unused; the "line" resource string supplies the title.
    */
   public PageFooterLinePanel(Locale guiLocale, boolean enabled)
   { 
      this(ResourceAdministrator.getLocalizedString("line"), enabled, BorderLayout.CENTER);
   }
   
   public PageFooterLinePanel(String borderTitle, boolean enabled)
   { 
      this(borderTitle, enabled, BorderLayout.CENTER); 
   }
   
   public PageFooterLinePanel(String borderTitle, boolean enabled, String checkBoxPlacement)
   { 
      super(borderTitle);
      // borderTitle becomes both the superclass title and the check box text.
      initializeLayout(borderTitle, enabled, checkBoxPlacement);
   }
   
   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageFooterLine line = null;
      
      setPrintInfoHolder(printHolder);
      line = (PageFooterLine) attrSet.get(((PageFooterLinePanel.class$jpdf$attribute$PageFooterLine == null) ? (PageFooterLinePanel.class$jpdf$attribute$PageFooterLine = PageFooterLinePanel.class$("jpdf.attribute.PageFooterLine")) : PageFooterLinePanel.class$jpdf$attribute$PageFooterLine));
      // Values other than TRUE clear the box; with no attribute the box keeps its current state.
      if(line != null) getControlCheckBox().setSelected(line.equals(PageFooterLine.TRUE));
      initializeUpdatableContainer(printHolder); 
   }

   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      // Always re-added, replacing any earlier PageFooterLine entry even if the value is the same.
      printHolder.getAttributeSet().add(getControlCheckBox().isSelected() ? PageFooterLine.TRUE : PageFooterLine.FALSE);
      updateUpdatableContainer(printHolder);
      return(true); 
   }

   private void initializeLayout(String lineText, boolean enabled, String placement)
   {
      // Seven-pixel gaps in both directions.
      setLayout(new BorderLayout(7, 7));
      add(createControlCheckBox(lineText, enabled, PageFooterLine.getDefaultValue()), placement);
   }

   /**
    * Name-based class loading that rethrows a missing class as NoClassDefFoundError carrying the
    * original exception.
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
    * Holds the PageFooterLine Class once looked up; null until then.
    */
   static Class class$jpdf$attribute$PageFooterLine;
}
