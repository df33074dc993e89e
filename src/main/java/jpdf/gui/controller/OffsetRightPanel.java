/*
 * Connects the inherited measurement spinner to the OffsetRight attribute in a print request
 * attribute set. initializePrintOptions shows an existing OffsetRight length, taken in
 * OFFSET_UNITS, in the spinner and then initializes the updatable container from the same holder.
 * updatePrintOptions stores the spinner value as a new OffsetRight only if the set holds none or a
 * different length, then updates the container. The OffsetRight Class used as the category key is
 * resolved by name on first use and cached in a static field.
 */
package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.OffsetRight;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 *Sets the print request and document attribute <code>OffsetRight</code>.
 */
public class OffsetRightPanel extends AbstractOffsetPanel
{
   /**
    * Border title is the literal English "Right".
    */
   public OffsetRightPanel(boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super("Right", inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   /**
    * The locale argument is unused; the title is the localized "marginRight" string.
    */
   public OffsetRightPanel(Locale guiLocale, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(ResourceAdministrator.getLocalizedString("marginRight"), inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public OffsetRightPanel(String borderTitle, boolean inches, boolean placeSpinnerOnLower, boolean updatedImmediately)
   {
      super(borderTitle, inches, placeSpinnerOnLower, updatedImmediately);
   }
   
   public void initializePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetRight off = null;
      
      setPrintInfoHolder(printHolder);
      // Category lookup by the OffsetRight class, fetched by name the first time and cached for
      // later calls.
      off = (OffsetRight) attrSet.get(((OffsetRightPanel.class$jpdf$attribute$OffsetRight == null) ? (OffsetRightPanel.class$jpdf$attribute$OffsetRight = OffsetRightPanel.class$("jpdf.attribute.OffsetRight")) : OffsetRightPanel.class$jpdf$attribute$OffsetRight));
      // Without a stored OffsetRight the spinner is not touched.
      if(off != null) getMeasurementSpinner().setValue(off.getLength(OFFSET_UNITS));
      initializeUpdatableContainer(printHolder);
   }
   
   public boolean updatePrintOptions(PrintInfoHolder printHolder)
   {
      PrintRequestAttributeSet attrSet = printHolder.getAttributeSet();
      OffsetRight off = null;
      float measurement = getMeasurementSpinner().getFloatValue();
      
      off = (OffsetRight) attrSet.get(((OffsetRightPanel.class$jpdf$attribute$OffsetRight == null) ? (OffsetRightPanel.class$jpdf$attribute$OffsetRight = OffsetRightPanel.class$("jpdf.attribute.OffsetRight")) : OffsetRightPanel.class$jpdf$attribute$OffsetRight));
      // Exact float inequality decides the write: equal values keep the existing attribute, a
      // differing value such as 2.0 against 2.25 adds a replacement for the same category.
      if(off == null || off.getLength(OFFSET_UNITS) != measurement) 
      {
         attrSet.add(new OffsetRight(measurement, OFFSET_UNITS));
      }
      updateUpdatableContainer(printHolder);
      // The update is reported successful unconditionally.
      return(true);
   }  

   /**
    * Name-based class loading; ClassNotFoundException is rethrown as NoClassDefFoundError with the
    * original as cause.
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
    * Lazily set cache of the OffsetRight Class; stays null until the first lookup.
    */
   static Class class$jpdf$attribute$OffsetRight;
}
