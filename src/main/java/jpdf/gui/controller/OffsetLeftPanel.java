/*
 * Binds the inherited measurement spinner to the OffsetLeft attribute of a print request attribute
 * set. On initialization a stored OffsetLeft, if present, sets the spinner value in OFFSET_UNITS
 * before the holder goes to the updatable container. On update the spinner value is written back
 * as a new OffsetLeft, but only when the set lacks one or holds a different length. The OffsetLeft
 * Class used as the lookup key is loaded by name once and cached statically.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.OffsetLeft;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>OffsetLeft</code>.
 */
public class OffsetLeftPanel extends AbstractOffsetPanel
{
   /**
    * Uses the fixed English border title "Left".
    */
   public OffsetLeftPanel(boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super("Left", inches, placeSpinnerOnLower, updatedImmediately);
   }

   /**
    * guiLocale is ignored; the title comes from the "marginLeft" resource key.
    */
   public OffsetLeftPanel(Locale guiLocale, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(ResourceAdministrator.getLocalizedString("marginLeft"), inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public OffsetLeftPanel(String borderTitle, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(borderTitle, inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetLeft off = null;
      
      setPrintInfoHolder(printHolder);
      // Looks up by the OffsetLeft category; the Class object is loaded on the first call and
      // reused from the static field afterwards.
      off = (OffsetLeft) attrSet.get(((OffsetLeftPanel.class$jpdf$attribute$OffsetLeft == null) ? (OffsetLeftPanel.class$jpdf$attribute$OffsetLeft = OffsetLeftPanel.class$("jpdf.attribute.OffsetLeft")) : OffsetLeftPanel.class$jpdf$attribute$OffsetLeft));
      // A missing attribute leaves the spinner at its current value.
      if(off != null) getMeasurementSpinner().setValue(off.getLength(OFFSET_UNITS));
      initializeUpdatableContainer(printHolder);
   }

   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetLeft off = null;
      float measurement = getMeasurementSpinner().getFloatValue();
      
      off = (OffsetLeft) attrSet.get(((OffsetLeftPanel.class$jpdf$attribute$OffsetLeft == null) ? (OffsetLeftPanel.class$jpdf$attribute$OffsetLeft = OffsetLeftPanel.class$("jpdf.attribute.OffsetLeft")) : OffsetLeftPanel.class$jpdf$attribute$OffsetLeft));
      // Compares floats exactly, so re-adding happens only on a real change; e.g. stored 0.5 and
      // spinner 0.5 write nothing, spinner 0.75 replaces the entry.
      if(off == null || off.getLength(OFFSET_UNITS) != measurement) 
      {
         attrSet.add(new OffsetLeft(measurement, OFFSET_UNITS));
      }
      updateUpdatableContainer(printHolder);
      // Always true; this panel never rejects its input.
      return(true);
   }

   /**
    * Loads a class by name, turning ClassNotFoundException into a NoClassDefFoundError whose cause
    * is the original exception.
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
    * Holds the OffsetLeft Class once looked up; null before the first use.
    */
   static Class class$jpdf$attribute$OffsetLeft;
      
}
