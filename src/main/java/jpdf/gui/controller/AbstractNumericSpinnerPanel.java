/*
 * Builds integer or decimal spinners and their labels for subclasses, and keeps the most recently
 * created spinner and label so later code can fetch them through the getters. Both spinner
 * builders pass the immediate-update flag fixed at construction and a 50 by 25 size to a
 * six-argument createNumericSpinner overload. The print info holder starts null and changes only
 * through setPrintInfoHolder.
 */
package jpdf.gui.controller;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.gui.PrintInfoHolder;

import priritec.gui.component.spinner.NumericSpinner;

/**
*
* The {@link AbstractPrintOptionsControllerPanel
*  AbstractPrintOptionsControllerPanel} associated
*  with many Numeric Spinner Controls.
*
**/
public abstract class AbstractNumericSpinnerPanel 
       extends AbstractPrintOptionsControllerPanel
{

   /**
    * Set once in the constructor and passed to every spinner this class builds, so all spinners of
    * one panel share the same update mode.
    */
   protected final boolean UPDATED_IMMEDIATELY;   // on/off state for immediate update

   private PrintInfoHolder infoHolder = null;
   /**
    * Holds only the latest spinner; a second call to either create method replaces it, and
    * getNumericSpinner then returns the newer one.
    */
   private NumericSpinner numericSpinner = null;
   private JLabel spinnerLabel = null;



   public AbstractNumericSpinnerPanel(
                           String name,
                           boolean spinnerUpdate )
   {
      super( name );

      UPDATED_IMMEDIATELY = spinnerUpdate;
   }



/**
*
* Creates an integer spinner that uses this panel's
*  immediate update state.
*
**/
   protected NumericSpinner createNumericSpinner(
                                 final int START,
                                 final int END,
                                 final int INITIAL,
                                 final int STEP )
   {
      // The fixed 50 by 25 size is the preferred size given to the six-argument builder; keeping
      // the result here is what getNumericSpinner returns.
      numericSpinner =
            createNumericSpinner(
                     START, END, INITIAL, STEP, 
                     UPDATED_IMMEDIATELY, new Dimension( 50, 25 ) );

      return numericSpinner;
   }



/**
*
* Creates a decimal spinner that uses this panel's
*  immediate update state.
*
**/
   protected NumericSpinner createNumericSpinner(
                                 final float START,
                                 final float END,
                                 final float INITIAL,
                                 final float STEP )
   {
      numericSpinner =
            createNumericSpinner(
                     START, END, INITIAL, STEP,
                     UPDATED_IMMEDIATELY, new Dimension( 50, 25 ) );

      return numericSpinner;
   }



/**
*
* Creates a right aligned label ending in a colon
*  for the target spinner.
*
**/
   protected JLabel createSpinnerLabel(
                        String spinnerName,
                        NumericSpinner targetSpinner )
   {
      // Adds a colon only when none ends the name, e.g. "Copies" becomes "Copies:" while "Copies:"
      // is kept. The name needs at least one non-blank character, since a blank name makes the
      // index -1.
      if ( spinnerName.charAt( spinnerName.trim().length() - 1 ) != ':' )
         spinnerName = new StringBuffer().append( spinnerName ).append( ':' ).toString(); 

      spinnerLabel = new JLabel( spinnerName );
      // Points the label at the spinner's editor component, so accessibility and mnemonic lookups
      // reach the text editor that takes input.
      spinnerLabel.setLabelFor(  targetSpinner.getEditorComponent() );
      spinnerLabel.setHorizontalAlignment(  SwingConstants.RIGHT );

      return spinnerLabel;
   }



   protected NumericSpinner getNumericSpinner()
   { return numericSpinner; }



   protected PrintInfoHolder getPrintInfoHolder()
   { return infoHolder; }



   protected JLabel getSpinnerLabel()
   { return spinnerLabel; }



   protected void setPrintInfoHolder(
                     final PrintInfoHolder INFO_HOLDER )
   {
      infoHolder = INFO_HOLDER;
   }

}
