/*
 * Maps the inherited measurement spinner to the OffsetTop attribute in a print request attribute
 * set. Initialization reads any stored OffsetTop length in OFFSET_UNITS into the spinner, then
 * initializes the updatable container. Update writes the spinner value as a new OffsetTop only
 * when no OffsetTop exists or its length differs, then updates the container. The OffsetTop Class
 * serving as the category key is looked up by name once and cached in a static field.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.OffsetTop;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>OffsetTop</code>.
 */
public class OffsetTopPanel extends AbstractOffsetPanel
{
   /**
    * Fixed English border title "Top".
    */
   public OffsetTopPanel(boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super("Top", inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   /**
    * guiLocale goes unused; the "marginTop" resource key supplies the title.
    */
   public OffsetTopPanel(Locale guiLocale, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(ResourceAdministrator.getLocalizedString("marginTop"), inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public OffsetTopPanel(String borderTitle, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(borderTitle, inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetTop off = null;
      
      setPrintInfoHolder(printHolder);
      // The OffsetTop class is the category key; it is loaded on the first call and then served
      // from the static field.
      off = (OffsetTop) attrSet.get(((OffsetTopPanel.class$jpdf$attribute$OffsetTop == null) ? (OffsetTopPanel.class$jpdf$attribute$OffsetTop = OffsetTopPanel.class$("jpdf.attribute.OffsetTop")) : OffsetTopPanel.class$jpdf$attribute$OffsetTop));
      // If the set holds no OffsetTop, the spinner shows whatever it held before.
      if(off != null) getMeasurementSpinner().setValue(off.getLength(OFFSET_UNITS));
      initializeUpdatableContainer(printHolder);
   }
   
   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();    
      OffsetTop off = null;
      float measurement = getMeasurementSpinner().getFloatValue();
      
      off = (OffsetTop) attrSet.get(((OffsetTopPanel.class$jpdf$attribute$OffsetTop == null) ? (OffsetTopPanel.class$jpdf$attribute$OffsetTop = OffsetTopPanel.class$("jpdf.attribute.OffsetTop")) : OffsetTopPanel.class$jpdf$attribute$OffsetTop));
      // Float values are compared exactly: a spinner still at the stored 1.0 writes nothing, while
      // 1.2 adds an OffsetTop that replaces the old entry.
      if(off == null || off.getLength(OFFSET_UNITS) != measurement) 
      {
         attrSet.add(new OffsetTop(measurement, OFFSET_UNITS));   
      }
      updateUpdatableContainer(printHolder);
      // No validation here, so the result is always true.
      return(true);
   }

   /**
    * Looks a class up by name and reports absence as NoClassDefFoundError, keeping the
    * ClassNotFoundException as the cause.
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
    * Cache for the OffsetTop Class; null until first filled.
    */
   static Class class$jpdf$attribute$OffsetTop;
}
