/*
 * Builds the instructions page of the enrollment form: a full-width header, then two HTML
 * instruction documents loaded from bundled resources and shown side by side, with a vertical line
 * drawn down the page between them.
 */
package bellator.gui.report.form;

import java.awt.Color;
import java.awt.GridLayout;

import jpdf.report.form.FormPanel;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.DemoApplication;

public class EnrollmentInstructionsForm extends BaseFormPanel
{

    public EnrollmentInstructionsForm()
    {
        layoutPage();
    } // constructor
    
    private FormPanel buildInstructionsPane()
    {
        // One row of two equal cells with a 30-pixel horizontal gap; the first resource added
        // fills the left cell.
        FormPanel pnl = new FormPanel( new GridLayout( 1, 2, 30, 5 ) );
        HtmlFormEditorPane ep  = null;
        java.net.URL  urlStr  = null;
        
        urlStr  = DemoApplication.getResourceUrl( "acme/401KFormInstructions_1.html" );
        ep      = HtmlFormEditorPane.createInstance( urlStr, INSTRUCTIONS_FONT );
        pnl.add( ep );
        
        urlStr  = DemoApplication.getResourceUrl( "acme/401KFormInstructions_2.html" );
        ep      = HtmlFormEditorPane.createInstance( urlStr, INSTRUCTIONS_FONT );
        pnl.add( ep );
        
        return pnl;
    }
    
    private void layoutPage()
    {
        int y = 0;
        
        addFullWidth( buildFormHeader( "401K Plan Employee Enrollment Form - Instructions", 15, true )
                        , y - 4, HEADER_HEIGHT );
        
        y  +=  HEADER_HEIGHT + 10;
        
        int h = FORM_HEIGHT - HEADER_HEIGHT - 5;
        
        addFullWidth( buildInstructionsPane(), y, h );
        
        // The line starts 5 pixels below the top of the instructions panel and is 20 pixels
        // shorter than it.
        addVerticalBisectLine( LINE_STROKE, Color.BLACK, y + 5, h - 20 );
        
    } // layoutPage
} // class EnrollmentInstructionsForm
