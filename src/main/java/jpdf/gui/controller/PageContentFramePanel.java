/*
 * Presents one check box that mirrors the PageContentFrame attribute in a print request attribute
 * set. Every constructor ends in the four-argument one, which lays the box out in a BorderLayout
 * region with PageContentFrame.getDefaultValue() as its starting state. initializePrintOptions
 * selects the box only when the stored value equals PageContentFrame.TRUE, and updatePrintOptions
 * writes TRUE or FALSE on every call, so after an update the set holds the attribute explicitly.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageContentFrame;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>PageContentFrame</code>.
 */
public class PageContentFramePanel extends AbstractImmediateUpdateCheckBoxPanel
{
   public PageContentFramePanel(boolean enabled)
   { 
      // English title with the check box in the CENTER region.
      this("Page Content Frame", enabled, BorderLayout.CENTER);
   }
   
   /**
    * guiLocale is not used; the title is the "pageContentFrame" resource string.
    */
   public PageContentFramePanel(Locale guiLocale, boolean enabled)
   { 
      this(ResourceAdministrator.getLocalizedString("pageContentFrame"), enabled, BorderLayout.CENTER);
   }
   
   public PageContentFramePanel(String borderTitle, boolean enabled)
   {
      this(borderTitle, enabled, BorderLayout.CENTER);
   }
   
   public PageContentFramePanel(String borderTitle, boolean enabled, String checkBoxPlacement)
   { 
      super(borderTitle);
      // borderTitle serves both as the superclass title and as the check box text.
      initializeLayout(borderTitle, enabled, checkBoxPlacement);
   }
   
   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      PageContentFrame frame = null;   
      
      setPrintInfoHolder(printHolder);
      frame = (PageContentFrame) attrSet.get(((PageContentFramePanel.class$jpdf$attribute$PageContentFrame == null) ? (PageContentFramePanel.class$jpdf$attribute$PageContentFrame = PageContentFramePanel.class$("jpdf.attribute.PageContentFrame")) : PageContentFramePanel.class$jpdf$attribute$PageContentFrame));
      // Any stored value other than TRUE clears the box; with no attribute the box keeps its
      // current state, at first the default.
      if(frame != null) getControlCheckBox().setSelected(frame.equals(PageContentFrame.TRUE));
      initializeUpdatableContainer(printHolder);
   }

   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      // No comparison with the stored value: the attribute is added again on each update,
      // replacing the previous entry.
      printHolder.getAttributeSet().add(getControlCheckBox().isSelected() ? PageContentFrame.TRUE : PageContentFrame.FALSE);
      updateUpdatableContainer(printHolder);
      return(true);
   }

   private void initializeLayout(String frameText, boolean enabled, String placement)
   {
      // Seven-pixel horizontal and vertical gaps between regions.
      setLayout(new BorderLayout(7, 7));
      add(createControlCheckBox(frameText, enabled, PageContentFrame.getDefaultValue()), placement);
   }  

   /**
    * Loads a class by name, rethrowing a missing class as NoClassDefFoundError with the original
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
    * Caches the PageContentFrame Class after its first lookup; null before that.
    */
   static Class class$jpdf$attribute$PageContentFrame;
}
