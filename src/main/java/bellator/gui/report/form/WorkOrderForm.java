/*
 * Produces a one-section work order report. Each createPrinter call builds fresh values for a
 * fixed form identifier and passes them, with the inherited report attributes and the title, to
 * the report factory.
 */
package bellator.gui.report.form;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

public class WorkOrderForm extends BaseReportForm
{

    /**
     * Creates a new <tt>WorkOrderForm</tt> object.
     */
    public WorkOrderForm()
    {
        super( "Work Order Form" );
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
        WorkOrderValues values = null;
        
        sectionOpts = new AbstractSectionOptions[ 1 ];
        
        // A new values object is built on every call from the same identifier.
        values = new WorkOrderValues( "FM-1539" );

        sectionOpts[ 0 ] = new ComponentSectionOptions( reportAttributes, values );

        return ReportFactory.createReportPrinter( title, sectionOpts, 0 );
    }


} // class WorkOrderForm
