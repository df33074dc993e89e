/*
 * Binds the inherited measurement spinner to the OffsetBottom attribute of a print request
 * attribute set. initializePrintOptions copies a stored OffsetBottom, when one exists, into the
 * spinner in OFFSET_UNITS and then passes the holder to the updatable container.
 * updatePrintOptions reads the spinner back and writes a new OffsetBottom only when the set has
 * none or its length differs. Both lookups key on the OffsetBottom Class object, which is resolved
 * by name once and then cached in a static field.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.OffsetBottom;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>OffsetBottom</code>.
 */
public class OffsetBottomPanel extends AbstractOffsetPanel
{
   /**
    * The border title is the fixed English word "Bottom"; no resource lookup is made.
    */
   public OffsetBottomPanel(boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super("Bottom", inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   /**
    * guiLocale is not passed on; the title comes from the "marginBottom" resource key resolved by
    * ResourceAdministrator.
    */
   public OffsetBottomPanel(Locale guiLocale, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(ResourceAdministrator.getLocalizedString("marginBottom"), inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public OffsetBottomPanel(String borderTitle, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(borderTitle, inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetBottom off = null;
      
      setPrintInfoHolder(printHolder);
      // The category key is the OffsetBottom class, loaded by name on first use and kept in the
      // static field so later calls skip the lookup.
      off = (OffsetBottom) attrSet.get(((OffsetBottomPanel.class$jpdf$attribute$OffsetBottom == null) ? (OffsetBottomPanel.class$jpdf$attribute$OffsetBottom = OffsetBottomPanel.class$("jpdf.attribute.OffsetBottom")) : OffsetBottomPanel.class$jpdf$attribute$OffsetBottom));
      // With no OffsetBottom in the set the spinner keeps the value it already shows.
      if(off != null) getMeasurementSpinner().setValue(off.getLength(OFFSET_UNITS));
      initializeUpdatableContainer(printHolder);
   }
   
   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetBottom off = null;
      float measurement = getMeasurementSpinner().getFloatValue();
      
      off = (OffsetBottom) attrSet.get(((OffsetBottomPanel.class$jpdf$attribute$OffsetBottom == null) ? (OffsetBottomPanel.class$jpdf$attribute$OffsetBottom = OffsetBottomPanel.class$("jpdf.attribute.OffsetBottom")) : OffsetBottomPanel.class$jpdf$attribute$OffsetBottom));
      // Exact float comparison: an unchanged spinner leaves the stored attribute object in place,
      // while any difference, e.g. 1.0 stored versus 1.5 entered, adds a new one, which replaces
      // the entry of the same category.
      if(off == null || off.getLength(OFFSET_UNITS) != measurement) 
      {
         attrSet.add(new OffsetBottom(measurement, OFFSET_UNITS));
      }
      updateUpdatableContainer(printHolder);
      // Returns true on every path; the measurement is not range-checked here.
      return(true);
   }

   /**
    * Resolves a class by fully qualified name; a missing class surfaces as NoClassDefFoundError
    * with the ClassNotFoundException attached as its cause.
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
    * Cache for the OffsetBottom Class, null until the first lookup fills it.
    */
   static Class class$jpdf$attribute$OffsetBottom;
}
