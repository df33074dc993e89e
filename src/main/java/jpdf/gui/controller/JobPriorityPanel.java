/*
 * Edits the JobPriority attribute of a print job with a numeric spinner. initializePrintOptions
 * loads the spinner from the attribute set, or from the selected print service's default when the
 * set has none. updatePrintOptions writes the spinner's value back as a new JobPriority.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobPriority;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.NumericSpinner;

/**
*
* The controller of the priority of the print job
*  (the <code>JobPriority</code> attribute, 1 to 100).
*
**/
public class JobPriorityPanel
       extends AbstractNumericSpinnerPanel
{

   public JobPriorityPanel(
                  boolean updatedImmediately,
                  String layoutConstraint )
   {
      this( null, updatedImmediately, layoutConstraint );
   }



   public JobPriorityPanel(
                  Locale locale,
                  boolean updatedImmediately,
                  String layoutConstraint )
   {
      // A null Locale gives the fixed English title, any other Locale the localized one.
      super( ( locale == null ) ? "Priority"
                                : ResourceAdministrator.getLocalizedString( "jobPriority" ),
             updatedImmediately );

      JPanel rowPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, DEFAULT_LABEL_CONTROL_GAP, 0 ) );
      // The range 1 to 100 matches the values JobPriority accepts, so every spinner value can be
      // stored as an attribute.
      NumericSpinner spinner = createNumericSpinner( 50, 1, 100, 1 );   // initial, minimum, maximum, step

      rowPanel.add( createSpinnerLabel( getName(), spinner ) );
      rowPanel.add( spinner );

      setLayout( new BorderLayout() );
      // The layout constraint is a BorderLayout position, so the caller chooses where the row sits
      // in this panel.
      add( rowPanel, layoutConstraint );
   }



/**
*
* Shows the priority of the attribute set, else the print service's default.
*
**/
   public void initializePrintOptions(
                     PrintInfoHolder holder )
   {
      PrintService service = holder.getSelectedPrintService();
      JobPriority priority =
            (JobPriority) holder.getAttributeSet().get( JobPriority.class );

      setPrintInfoHolder( holder );

      // The service default is only consulted when the attribute set holds no priority.
      if ( priority == null )
         priority = (JobPriority) service.getDefaultAttributeValue( JobPriority.class );

      // When neither the set nor the service has a priority, the spinner keeps its current value,
      // 50 on a new panel.
      if ( priority != null )
         getNumericSpinner().setValue( new Integer( priority.getValue() ) );

      initializeUpdatableContainer( holder );
   }



   public boolean updatePrintOptions(
                     PrintInfoHolder holder )
   {
      PrintRequestAttributeSet attributeSet = holder.getAttributeSet();

      // An attribute set keeps one value per category, so this replaces any earlier JobPriority.
      attributeSet.add(
            new JobPriority( ((Number) getNumericSpinner().getValue()).intValue() ) );

      return true;
   }

}
