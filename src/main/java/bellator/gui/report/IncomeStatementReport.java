/*
 * Builds a one-table income statement. buildPrinter fetches the sales rows for fiscalYear and
 * wraps them in a single TableSectionOptions with an italic note below the table. Two nested
 * customizers then shape the rendered JTable: one empties and narrows the first column's header
 * and makes selected rows taller. The other bolds the total rows and shades the last total row's
 * value cells. fiscalYear feeds both the data rows and the page subheader, and one shared currency
 * renderer formats all value columns.
 */
package bellator.gui.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.AbstractStatisticsTableBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.TableCustomizer;
import jpdf.report.table.TableData;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.renderer.EmptyCellRenderer;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;

import bellator.gui.report.data.SampleTables;

/** 
 * Consolidated income statement report shows a table with taller rows on 
 * some lines, bold total rows, an empty header for the first column and an 
 * italic note under the table.
 */
public class IncomeStatementReport extends AbstractDemoReport  
{    
    /**
     * Built once per report and reused for columns 1 to 5. It formats with one decimal, so 12.34
     * prints as $12.3.
     */
    private final FormattedCellRenderer currencyRenderer; 
    
    /**
     * This is a final field with a constant initializer, so Java inlines its value. addAttributes
     * reads it while the super constructor is still running, and still gets the year.
     */
    private final int fiscalYear = 2008;
    
    public IncomeStatementReport() 
    {
        super( "Consolidated Income Statement" );
        
        // Assigned only after super returns, so addAttributes, which runs inside the super
        // constructor, must not use this renderer.
        currencyRenderer = 
            buildCellRenderer( oneDecimalCurrencyFormat, null, 22, 20 );          
    }
        
    public ReportPrinter buildPrinter() 
    {                                       
        final Object[][] salesTable = SampleTables.createSalesTable( fiscalYear );
        
        final AbstractSectionOptions[] options = 
            createSectionOptions( reportAttributes, salesTable );
              
        // Only the title and the section options come from this report. The page setup comes from
        // reportAttributes, which each section already holds.
        return ReportFactory.createReportPrinter( title, options, 0 );             
    }

    @Override
    protected void addAttributes( PrintRequestAttributeSet reportAttributes )
    {
        final float bottomMargin = 0.5F;
        final float leftRightMargin = 0.4F; 
        
        ReportStandardizer.addReportAttributes( reportAttributes, title, 
            false, true, false, bottomMargin, leftRightMargin );
        
        ReportStandardizer.addReportTableAttributes( reportAttributes, 
            true,
            false,
            false, false );   
        
        // The subheader becomes the text "Fiscal Year " followed by fiscalYear, shown under the
        // title.
        reportAttributes.add( buildPageHeader( title, "Fiscal Year " + fiscalYear ) ); 
    }   
   
    /**
     * Builds the section options for the income statement table.
     * 
     * @param baseAttributeSet
     * @param rows the rows of the income statement table
     * @return An non-null object.
     */
    private AbstractSectionOptions[] createSectionOptions( 
        PrintRequestAttributeSet baseAttributeSet, Object[][] rows )
    {                                                
        // The report has exactly one section, so the array has length 1.
        final TableSectionOptions[] options = new TableSectionOptions[ 1 ];
        
        final String[] columnNames;
        
        columnNames = SampleTables.getColumnNames();
        
        final TableData tableData = new TableData( columnNames, rows );        
                
        final Font font = new Font( "Sans Serif", Font.ITALIC, 10 );
        final int topMargin = 15;
        final int bottomMargin = 0;
                
        // The note is drawn in the italic 10 point font, with a top margin of 15 and a bottom
        // margin of 0.
        final TitleOptions titleOptions = new TitleOptions( font, topMargin, bottomMargin );        

        final AbstractStatisticsTableBuilder.TitleBuilder builder = 
            new AbstractStatisticsTableBuilder.TitleBuilder( false, 
                "* All values in millions of dollars.", titleOptions, 
                3 );
      
        options[ 0 ] = 
            new TableSectionOptions( baseAttributeSet, tableData, builder );
        
        options[ 0 ].setTableBottomMargin( 1 );
        options[ 0 ].setContentName( "2008 Income Statement" );
        // The table customizer adjusts the whole table, while the cell customizer runs for each
        // cell as it is rendered.
        options[ 0 ].setTableCustomizer( new IncomeStmtTableCustomizer() );
        options[ 0 ].setTableCellCustomizer(  new IncomeStmtTableCellCustomizer() );
        
        applyColumnRenderers( options[ 0 ] );
                
        return options;
    }    
    
    /**
     * Applies renderers for the columns of a table model. 
     * @param options a non-null object.     
     */
    private void applyColumnRenderers( TableSectionOptions options )
    {        
        // Only columns 1 through 5 receive the currency renderer. Column 0 keeps its default
        // renderer, and the table must have at least six columns.
        for ( int col = 1; col < 6; col++ )
        {
            options.setColumnRenderer( col, currencyRenderer );
        }               
    }
        
    public static class IncomeStmtTableCustomizer implements TableCustomizer
    {     
        public void customizeTable( JTable table )
        {
            final TableColumn column = table.getColumnModel().getColumn( 0 );
            
            final Dimension size = table.getTableHeader().getPreferredSize();
            
            // Make the empty header of column zero very narrow
            size.width = 1;
            
            // The header renderer for column 0 gets the header's height but a width of 1, so the
            // first column shows no header text.
            column.setHeaderRenderer( new EmptyCellRenderer( size ) );
            
            // Make some rows taller...

            table.setRowHeight( 1, 25 );
            // Rows are zero-based view indices. Rows 1, 2, 4, 5, 7 and 9 become 25 pixels tall,
            // and the other rows keep the table's default height.
            table.setRowHeight( 2, 25 );            
            table.setRowHeight( 4, 25 );
            table.setRowHeight( 5, 25 );
            table.setRowHeight( 7, 25 );
            table.setRowHeight( 9, 25 );
        }
    }
    
    public static class IncomeStmtTableCellCustomizer implements TableCellCustomizer
    {
        private final Font boldFont;
        private final Color headerBackground;
        
        public IncomeStmtTableCellCustomizer()
        {
            super();
            
            // Derived from the default section font, so the bold rows keep the same size as the
            // other table content.
            boldFont = ReportStandardizer.getDefaultSectionContentFont().deriveFont( Font.BOLD );
            
            headerBackground = ReportStandardizer.getStandardTableHeaderBackgroundColor(); 
        }
        
        public void customizeTableCell( JTable table, int row, int col, JComponent comp )
        {
            // Rows 2, 5, 8 and 10 fall through to the bold font. Other rows are left untouched
            // because the switch has no default.
            switch ( row )
            {
                case 2:
                case 5:
                case 8:
                case 10:
                    comp.setFont( boldFont );
                    
                    // Only row 10 gets the header background, and column 0 is skipped. So cell
                    // (10, 3) is bold and shaded, while cell (10, 0) is only bold.
                    if ( row == 10 && col > 0 )
                    {
                        comp.setBackground( headerBackground );
                    }
            }            
        }
    }
}
