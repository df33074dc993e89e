package bellator.gui.report;

import java.awt.Color;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportOptions;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.TableData;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.ReportDataCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;

import bellator.gui.report.data.ProductSalesData;

/** 
 * This sample report shows a standard size table of new product sales with 
 * formatted number columns, an HTML column and a footer that is printed on 
 * the first page only.  Slow selling products are highlighted.
 */
public class NewProductSalesReport extends AbstractDemoReport  
{    
    // Renderers are made once for a report instance for reuse...
    private final FormattedCellRenderer integerRenderer;
    /**
     * Each renderer is created once and reused for every cell of its columns.
     */
    private final FormattedCellRenderer wideIntegerRenderer;
    private final FormattedCellRenderer currencyRenderer;
    private final ReportDataCellRenderer dataRenderer;

    /**
     * @see AbstractDemoReport#AbstractDemoReport(String)
     */
    public NewProductSalesReport() {
        super( "New Product Sales" );
        
        // Add insets to make a small amount of margin above the content...
        final Border b = BorderFactory.createEmptyBorder(3, 0, 0, 0);    
        
        currencyRenderer = buildCellRenderer( currencyFormat, b, 10, 0 );
        
        integerRenderer =  buildCellRenderer( integerFormat, b, 10, 0 );
        
        // Same integer format as integerRenderer, but with width scale 20 instead of 10.
        wideIntegerRenderer =  buildCellRenderer( integerFormat, b, 20, 0 );
        
        dataRenderer = new ReportDataCellRenderer();
        dataRenderer.setBorder( b );        
    }
    
    /**
     * @see bellator.gui.report.AbstractDemoReport#buildPrinter()
     */
    @Override
    public ReportPrinter buildPrinter() 
    {
        TableData data = new TableData( ProductSalesData.getColumnNames(), ProductSalesData.getRows() );
        
        return 
            ReportFactory.createReportPrinter( 
                new ReportOptions( title, false ),
                createSectionOptions( reportAttributes, data ) );              
    }

    /**
     * @see bellator.gui.report.AbstractDemoReport#addAttributes(PrintRequestAttributeSet)
     */
    @Override
    protected void addAttributes( PrintRequestAttributeSet reportAttributes )
    {
        // A value of 1 places the footer on the first page only. Any other value adds no placement
        // attribute.
        final int pagesAffected = 1;
        
        final float margin = 0.5F;
        
        ReportStandardizer.addReportAttributes( reportAttributes, title, true, margin );
        ReportStandardizer.addReportTableAttributes( reportAttributes, true, false, true, false );
        
        final String subheaderContent = "Products introduced within the past 12 months.";
        
        reportAttributes.add( buildPageHeader( title, subheaderContent ) );
        
        // The footer note refers to the highlight rule in CellColorlizer; keep the two in step.
        addFooter( reportAttributes, 
            "<HTML bgcolor='#CCDDDD'><FONT size='-1'>* Highlighted <B>Sales per Day</B> values identify products which have been available for over 30 days and have a sales rate of less than $10.00 per day.  These products may be considered for either discontinuation or enhanced marketing/promotional efforts.</FONT></HTML>.", 
            pagesAffected == 1 );        
    }   
    
    /**
     * Builds the section options for the primary section of this report.  
     * 
     * @param basePrintRequestAttributeSet
     * @param tableData
     * @return A non-null object.
     */
    private AbstractSectionOptions createSectionOptions( PrintRequestAttributeSet basePrintRequestAttributeSet,
        TableData tableData )
    {
        // null means this table section has no title.
        final TableSectionOptions options =
            new TableSectionOptions( basePrintRequestAttributeSet, tableData, null );
        
        options.setTableCellCustomizer( new CellColorlizer() );
        
        applyColumnRenderers( options );
                        
        return options;
    }
    
    private static class CellColorlizer implements TableCellCustomizer
    {
        private final Color highlightColor = Color.YELLOW;
        
        // The two columns being compared to decide whether to highlight
        private final int daysAvailableColumn = 5;
        private final int salesPerDayColumn = 6;
               
        /**
         * Constructs a colorizer that colors the Sales/Day * column when the 
         * product has been available for more than 30 days and has a sales 
         * per day less than $10.
         * 
         */
        private CellColorlizer() { }
        
        /**
         * Highlights column 6 only when the product has been available more than 30 days and sells
         * under $10 per day. For example, 45 days at 7.5 is highlighted, while 30 days or 10.0 per
         * day is not. Column 5 must hold an Integer and column 6 a Float, or the casts fail.
         */
        public void customizeTableCell( JTable table, int row, int column, JComponent cell )
        {
            if ( column != salesPerDayColumn ) return;
            
            if ( ((Integer) table.getValueAt( row, daysAvailableColumn )
                ).intValue() <= 30 )
            {
                return;
            }
            
            if ( ((Float) table.getValueAt( row, salesPerDayColumn )
                ).floatValue() >= 10F )
            {
                return;
            }
            
            cell.setBackground( highlightColor );            
        }
    }       
    
    /**
     * Applies renderers for the columns of a table model. 
     * @param sectionOptions A non-null object.
     */
    private void applyColumnRenderers( TableSectionOptions sectionOptions )
    {
        // Column layout: 0 data, 1 HTML (400 wide), 2, 4 and 6 currency, 3 integer, 5 wide
        // integer.
        sectionOptions.setColumnRenderer( 0, dataRenderer );
        sectionOptions.setColumnRendererForHtml( 1, 400 );        
        sectionOptions.setColumnRenderer( 2, currencyRenderer );        
        sectionOptions.setColumnRenderer( 3, integerRenderer );        
        sectionOptions.setColumnRenderer( 4,currencyRenderer );            
        sectionOptions.setColumnRenderer( 5, wideIntegerRenderer );        
        sectionOptions.setColumnRenderer( 6, currencyRenderer );

        // The header of column 1 (the HTML column) is left aligned
        sectionOptions.setColumnHeaderRenderer( 1,         
            new GlobalTableCustomizer.DefaultTableHeaderCellRenderer( SwingConstants.LEFT ) );
    }
}
