/*
 * Builds a report in which each employee from EmployeeData becomes its own HTML section. All
 * sections share the attribute set that the base constructor fills through addAttributes.
 * buildPrinter fetches the employees, turns each one into a section through createSectionOptions
 * and passes the array to ReportFactory.
 */
package bellator.gui.report;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportOptions;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.text.HtmlSectionOptions;

import bellator.gui.report.data.EmployeeData;
import bellator.gui.report.data.EmployeeInfo;

/** 
 * Employee Details report shows one HTML section per employee.
 */
public class EmployeeDetailsReport extends AbstractDemoReport  
{           
    /**
     * @see AbstractDemoReport#AbstractDemoReport(String)
     */
    public EmployeeDetailsReport() {
        // The base constructor stores the title before it calls addAttributes, so addAttributes
        // can read the title safely.
        super( "Employee Details" );
    }
    
    /**
     * @see bellator.gui.report.AbstractDemoReport#buildPrinter()
     */
    @Override
    public ReportPrinter buildPrinter() 
    {
        // The employee list is fetched on every call to buildPrinter rather than kept in a field.
        final EmployeeInfo[] infos = EmployeeData.getEmployees();
                
        return
            ReportFactory.createReportPrinter(
                new ReportOptions( title, false ), 
                createSectionOptions( reportAttributes, infos ),
                0 );
    }

    /**
     * @see bellator.gui.report.AbstractDemoReport#addAttributes(PrintRequestAttributeSet)
     */
    @Override
    protected void addAttributes( PrintRequestAttributeSet reportAttributes )
    {
        final float margin = 0.4F;
        final boolean hasFooter = false;
        
        // hasFooter is false, and the header is built with a null subheader, so only the title
        // appears in the header's middle cell.
        ReportStandardizer.addReportAttributes( reportAttributes, title, hasFooter, margin );
        
        reportAttributes.add( buildPageHeader( title, null ) );        
    }   
    
    /**
     * Builds section options for this report.
     * @param basePrintRequestAttributeSet
     * @param employees
     * @return A non-null object.
     */
    private AbstractSectionOptions[] 
        createSectionOptions( PrintRequestAttributeSet basePrintRequestAttributeSet,
        EmployeeInfo[] employees ) 
    {
        // The array is sized to the employee count, so an empty employee array yields a report
        // with zero sections.
        final HtmlSectionOptions[] sectionOptions = new HtmlSectionOptions[ employees.length ];             
        
        for ( int i = 0; i < sectionOptions.length; i++ ) {    
            
            // One HTML section per employee
            sectionOptions[ i ] = 
                new HtmlSectionOptions( 
                    basePrintRequestAttributeSet,
                    employees[ i ].toHtml() );
        
            // The same value is applied to every section, so all employee sections share one
            // page-start setting.
            sectionOptions[ i ].setSectionStartNewPageHeight( -91 );
        }
        
        return sectionOptions;
    }
}
