/*
 * Builds a labeled offset spinner whose unit factor and spinner type depend on whether inches are
 * used, and lays it out either stacked or side by side. The constructor sets the unit factor and
 * then calls initLayout, which picks BorderLayout for the stacked form and a left-aligned
 * FlowLayout otherwise. centerAlignment can be called afterwards and changes only the FlowLayout
 * form.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jpdf.gui.component.MeasurementSpinner;

/**
*
* The {@link AbstractMeasurementSpinnerPanel
*  AbstractMeasurementSpinnerPanel} associated with
*  Offset Value Spinner Controls.
*
**/
public abstract class AbstractOffsetPanel 
       extends AbstractMeasurementSpinnerPanel
{

   /**
    * Micrometers per unit: 25400 per inch when inches are chosen, otherwise 1000, which is one
    * millimeter.
    */
   protected final int OFFSET_UNITS;


   public AbstractOffsetPanel(
                        String name,
                        boolean inches,
                        boolean placeSpinnerOnLower,
                        boolean spinnerUpdate )
   {
      super( name, spinnerUpdate );

      OFFSET_UNITS = inches ? 25400 : 1000;

      initLayout( name, inches, placeSpinnerOnLower );
   }



/**
* Centers the contents if this panel uses a
*  <code>FlowLayout</code>.
*
**/
   public void centerAlignment()
   {
      // In the stacked form the layout is a BorderLayout, so this call leaves it unchanged.
      LayoutManager panelLayout = getLayout();

      if ( panelLayout instanceof FlowLayout )
          ((FlowLayout)panelLayout).setAlignment( FlowLayout.CENTER );
   }



   private void initLayout(
                        final String NAME,
                        final boolean USE_INCHES,
                        final boolean PLACE_SPINNER_ON_LOWER )
   {
      JLabel spinnerLabel = null;
      JPanel sizeSpinnerPanel = null;
      // Inches take the float overload so offsets can hold fractions such as 0.10; the other unit
      // takes the int overload and whole numbers only.
      MeasurementSpinner spinner = ( USE_INCHES ?
               createMeasurementSpinner(
                        0.0f, 0.0f, 10.0f, 0.10f ) :
               createMeasurementSpinner( 0, 0, 1000, 5 )
                          );

      // Stacked form: label in NORTH, aligned to the bottom and centered, so it sits directly
      // above the spinner.
      if ( PLACE_SPINNER_ON_LOWER )
         {
         setLayout( new BorderLayout() );

         spinnerLabel = 
               createSpinnerLabel( NAME, spinner, false );
         spinnerLabel.setHorizontalAlignment(
                           SwingConstants.CENTER );
         spinnerLabel.setVerticalAlignment( 
                           SwingConstants.BOTTOM );
         add( spinnerLabel, BorderLayout.NORTH );

         // The zero-gap FlowLayout wrapper lets the spinner keep its preferred size rather than
         // stretching across the BorderLayout center.
         sizeSpinnerPanel = new JPanel(
               new FlowLayout( 
                     FlowLayout.CENTER, 0, 0 ) );

         
         sizeSpinnerPanel.add( spinner );

         add( sizeSpinnerPanel, BorderLayout.CENTER );
         }
      else
         {                                           // utilize JPanel Flow layout
         // FlowLayout defaults to center, so LEFT is set explicitly; zero gaps keep label and
         // spinner together.
         setLayout( new FlowLayout(                  // .. default is center alignment
                              FlowLayout.LEFT,
                              0, 0 ) );

         // The ": " suffix supplies the spacing between label and spinner, e.g. "Top" is shown as
         // "Top: ".
         add( createSpinnerLabel(
                     new StringBuffer()
                              .append( NAME )
                              .append( ": " )   // space between label 
                              .toString(),      // .. and spinner
                     spinner,
                     false ) );
         add( spinner );
         }

   }

}
