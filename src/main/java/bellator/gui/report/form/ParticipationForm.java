/*
 * Produces a one-section participation report from values read once, for library index 0, when the
 * object is created. createPrinter wraps those values with the inherited report attributes and
 * hands them, with the title, to the report factory.
 */
package bellator.gui.report.form;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

import bellator.gui.report.data.LibraryData;

public class ParticipationForm extends BaseReportForm
{
    private final FormValues formValues = new FormValues();
    
    /**
     * Creates a new <tt>ParticipationForm</tt> object.
     */
    public ParticipationForm()
    {
        super( "MARLS Participation Form" );

        formValues.setFormValues( LibraryData.getLibrary( 0 ) );
    } // constructor

    

    /**
     * Creates the report
     * 
     * @return A new <tt>ReportPrinter</tt>
     * 
     */
    public ReportPrinter createPrinter()
    {
        AbstractSectionOptions[] sectionOpts = null;

        sectionOpts = new AbstractSectionOptions[ 1 ];
        // The same formValues object is reused on every call, so each printer shows the values
        // loaded in the constructor.
        sectionOpts[ 0 ] = new ComponentSectionOptions( reportAttributes, formValues );

        return ReportFactory.createReportPrinter( title, sectionOpts, 0 );
    }

} // class ParticipationForm
