/*
 * Builds a report from the library-by-region rows as one segmented table section. The section has
 * a bold row-count title, rows striped by OddRowColorizer, and three wrapped columns.
 * addAttributes runs from the base constructor and adds margins, table attributes and a
 * PageReportHeader. MassLibTableCustomizer gives each rendered table a one-pixel vertical cell gap
 * and a left-aligned header renderer.
 */
package bellator.gui.report;

import java.awt.Dimension;
import java.awt.Font;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jpdf.attribute.PageReportHeader;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.TableRowCountTitleBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.SegmentedTableSectionOptions;
import jpdf.report.table.TableCustomizer;
import jpdf.report.table.TableData;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.renderer.BasicReportCellRenderer;
import jpdf.report.table.renderer.OddRowColorizer;

import bellator.gui.sample.LibraryRegionData;

/** 
 * Libraries by region is a sample report that displays a long segmented 
 * table with striped rows and wrapped columns.
 */
public class MassLibrariesReport extends AbstractDemoReport  
{    
    /**
     * @see AbstractDemoReport#AbstractDemoReport(String)
     */
    public MassLibrariesReport() {
        super( "Massachussets Libraries" );
    }
    
    /**
     * @see bellator.gui.report.AbstractDemoReport#buildPrinter()
     */
    @Override
    public ReportPrinter buildPrinter() 
    {                
        // The column names and rows are fetched again on every build.
        final TableData data = new TableData( LibraryRegionData.getColumnNames(), LibraryRegionData.getRows() );
        
        final Font font = ReportStandardizer.getDefaultSectionContentFont().deriveFont( Font.BOLD );
        
        // The title has no space above it and 8 units of space below it, before the table starts.
        final TitleOptions titleOptions =  new TitleOptions( font, 0, 8 );
        
        final TableRowCountTitleBuilder titleBuilder = 
            new TableRowCountTitleBuilder( false, "Region Count: ", titleOptions );
                        
        // The section uses reportAttributes, which addAttributes filled while the object was being
        // constructed.
        final TableSectionOptions sectionOptions = 
            new SegmentedTableSectionOptions( reportAttributes, data, titleBuilder, 1 );
        
        // Sets the intercell spacing and the header renderer
        sectionOptions.setTableCustomizer( new MassLibTableCustomizer() );
                        
        sectionOptions.setTableCellCustomizer( new OddRowColorizer() );
        
        // Set word wrap width for some columns in this report:
        sectionOptions.setColumnToWrap( 1, 140 );
        sectionOptions.setColumnToWrap( 2, 160 ); 
        // Columns 1, 2 and 4 wrap at widths of 140, 160 and 100. Column 3 and any later columns
        // are not wrapped.
        sectionOptions.setColumnToWrap( 4, 100 );
                
        final ReportPrinter printer = 
            ReportFactory.createReportPrinter( "Massachussets Libraries", sectionOptions );
        
        // This is set on the printer itself, so it has to be called after createReportPrinter
        // returns.
        printer.setPageSubheaderPainterToFirstTableHeader(5, 0, 3, false);
        
        return printer;
    }

    /**
     * @see bellator.gui.report.AbstractDemoReport#addAttributes(PrintRequestAttributeSet)
     */
    @Override
    protected void addAttributes( PrintRequestAttributeSet reportAttributes )
    {    
        final float margin = 0.35F;
        
        // The same text as title is passed here as a literal. The third argument enables a footer,
        // unlike EmployeeDetailsReport.
        ReportStandardizer.addReportAttributes( reportAttributes, "Massachussets Libraries", 
            true, margin );
                
        ReportStandardizer.addReportTableAttributes( reportAttributes, false, false, false, false );
        
        // This header replaces the HTML header that the other reports build with buildPageHeader.
        reportAttributes.add( createPageHeader() );
    }
    
    // The page header has a centered title and two columns of labeled data:
    // date and time on the left, and page number on the right.
    private PageReportHeader createPageHeader()
    {
        // Each heading pairs with the content at the same index, so "Time:" goes with "[-t-]".
        final String[] leftHeadings = { "Date:", "Time:" };
        final String[] rightHeadings = { "Page:" };
        
        final String[] leftContent = { "[-d-]", "[-t-]" };
        final String[] rightContent = { "[-p-] of [-n-]" };
        
        // The centered title uses a 14 point font, and the labeled side columns use 12 point.
        final int centerFontSize = 14;
        final int columnFontSize = 12;
        
        final PageReportHeader header = 
            new PageReportHeader( 
                "<HTML><CENTER>Massachussets Libraries<BR><FONT size='-1'>Segmented by Region</FONT></CENTER></HTML>",
                leftHeadings, leftContent,
                rightHeadings, rightContent,                
                centerFontSize, columnFontSize );
        
        return header;
    }
    
    private static class MassLibTableCustomizer implements TableCustomizer
    {
        private final BasicReportCellRenderer headerRenderer;       
        
        /**
         * The horizontal gap is 0 and the vertical gap is 1. This single Dimension is reused for
         * every table this customizer handles.
         */
        private final Dimension intercellSpacing = new Dimension( 0, 1 );
        
        private MassLibTableCustomizer() {
            // Left-aligned, unlike the centered header renderer that the base class registers with
            // the global table customizer.
            headerRenderer = new GlobalTableCustomizer.DefaultTableHeaderCellRenderer( SwingConstants.LEFT, 2 );
        }
        
        public void customizeTable( JTable table ) 
        {
            table.setIntercellSpacing( intercellSpacing );
            
            // Replaces the table header's default renderer, so every column header in this table
            // uses the left-aligned renderer.
            table.getTableHeader().setDefaultRenderer( headerRenderer );   
        }                
    }
}
