package bellator.gui.report;

import java.net.URL;
import java.text.NumberFormat;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.attribute.PageFootHtml;
import jpdf.attribute.PageFooterOnFirst2LastPages;
import jpdf.attribute.PageHeadHtml;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.renderer.FormattedCellRenderer;

import priritec.system.constant.SystemConstants;

import bellator.DemoApplication;
import bellator.attribute.DemoAttributes;
import bellator.gui.DemoDriverFrame;

/**
 * Provides basic functionality for a sample report.  Also, provides common
 * number formats used in the sample programs.
 * 
 */
public abstract class AbstractDemoReport 
{
    /** Common number format shared by all report sections */
    public final static NumberFormat integerFormat =
        NumberFormat.getIntegerInstance( Locale.US );
    
    /** Common number format shared by all report sections to format currency
     * values. 
     */
    public final static NumberFormat currencyFormat =
        NumberFormat.getCurrencyInstance( Locale.US );
    
    /** Common number format shared by all report section to format currency
     * values in whole dollars.
     */
    public final static NumberFormat wholeCurrencyFormat =
        NumberFormat.getCurrencyInstance( Locale.US );
    
    /** Common number format shared by all report section to format currency
     * values with one decimal precision. */ 
    public final static NumberFormat oneDecimalCurrencyFormat =
        NumberFormat.getCurrencyInstance( Locale.US );
    
    /** user visible title */
    public final String title;
    
    /** The attribute set */
    protected final PrintRequestAttributeSet reportAttributes; 
    
    /**
     * Runs once when the class loads, before any report is built. The three currency formats start
     * identical and are narrowed here; they are shared by every report, so any later change to
     * them shows in all reports.
     */
    static 
    {
        // Whole dollars: 1234.56 formats as "$1,235".
        wholeCurrencyFormat.setMinimumFractionDigits( 0 );
        wholeCurrencyFormat.setMaximumFractionDigits( 0 );

        // One decimal: 12.34 formats as "$12.3".
        oneDecimalCurrencyFormat.setMinimumFractionDigits( 1 );
        oneDecimalCurrencyFormat.setMaximumFractionDigits( 1 );        
        
        // Installs the centered header renderer before any subclass builds a table. A single table
        // can still replace it with its own header renderer.
        configureGlobalTableStyle();
    }
               
    /**
     * Creates the report and adds its attributes.
     * @param title user visible title
     */
    public AbstractDemoReport( String title )
    {
        super();
                                
        // Must be assigned before addAttributes is called below, because the overrides read title.
        this.title = title;
        
        // Each report instance gets its own attribute set, so one report's attributes never reach
        // another's.
        reportAttributes = DemoAttributes.createTransientAttributeSet();
        
        // Overridable call from the constructor: subclass overrides run before the subclass
        // constructor body and its non-constant field initializers. They may rely only on title,
        // reportAttributes, static members and compile-time constants.
        addAttributes( reportAttributes );        
    }
        
    /***
     * Must return a non-null value object.
     * @return A non-null object.
     */
    public abstract ReportPrinter buildPrinter();
        
    /**
     * Shows a print preview for this type of report.  The type of dialog 
     * is controlled by isModalPreview().
     */
    public void showPreview()
    {
        // A new printer is built on every call, so each preview reflects the current data.
        final ReportPrinter reportPrinter = buildPrinter();
        
        final DemoDriverFrame frame = DemoDriverFrame.getInstance();
        
        // The wait cursor covers only the dialog construction.
        frame.setWaitCursor();
        
        final PreviewPrintableDialog previewDialog =
            new PreviewPrintableDialog( frame, reportPrinter, isModalPreview(), true );
        
        final boolean includePrintLayoutTab = includePrintLayoutTab();
        
        previewDialog.getDialogFactory().setToIncludePrintLayoutTab( includePrintLayoutTab );
        
        // Reset before setVisible, because for a modal dialog setVisible does not return until the
        // dialog is closed.
        frame.setDefaultCursor();
                
        // Blocks here while the preview is open when isModalPreview() returns true.
        previewDialog.setVisible( true );
    }
        
    /**
     * Configures the global table customizer so that all tables use the same
     * table header renderer.
     */
    public static void configureGlobalTableStyle()
    {
        // Applies to every table header through the shared global customizer, not just this
        // report's tables.
        final int align = SwingConstants.CENTER;

        final GlobalTableCustomizer c =
            ReportStandardizer.getGlobalTableCustomizer();
        
        c.setTableHeaderCellRenderer( 
            new GlobalTableCustomizer.DefaultTableHeaderCellRenderer( align ) );
    }
                
    /**
     * Adds attributes that define the page or document.
     * @param reportAttributeSet An non-null object.
     */
    protected abstract void addAttributes( PrintRequestAttributeSet reportAttributeSet );
    
    /**
     * Subclasses override this to get a non-modal preview; the default is modal.
     */
    protected boolean isModalPreview()
    {
        return true;
    }
    
    /**
     * Subclasses override this to hide the print layout tab in the preview; it is shown by
     * default.
     */
    protected boolean includePrintLayoutTab()
    {
        return true;
    }
            
    /**
     * Adds attributes used to place and transform footer content for the given
     * report.
     * 
     * @param reportAttributes
     * @param htmlContents
     * @param addForFirstPageOnly
     */
    protected static void addFooter( 
        PrintRequestAttributeSet reportAttributes, 
        String htmlContents,
        boolean addForFirstPageOnly )
    {
        // htmlContents is used as is, so any HTML in it is rendered.
        reportAttributes.add( new PageFootHtml( htmlContents ) );
    
        // When false, no placement attribute is added and the footer placement is left to the
        // library.
        if ( addForFirstPageOnly )
        {
            reportAttributes.add( PageFooterOnFirst2LastPages.FIRST_PAGE_ONLY );
        }                
    }
    
    /**
     * Builds an HTML page header with a logo and company name on the left,
     * the title and optional subheader in the middle, and the report run date,
     * time and page count on the right.
     * 
     * @param title A non-null object.
     * @param subheaderContent Optional user visible subheader shown under the title.
     * 
     * @return A non-null object.
     */
    public static PageHeadHtml buildPageHeader( 
        String title, String subheaderContent )
    {
        // Passed to PageHeadHtml together with the HTML below.
        final float logoHeightInches = 0.5F;
        
        final URL logoUrl = DemoApplication.getResourceUrl( "acme/Acme_logo.jpeg" );
        
        final String largeTitle2 = "Acme Lab Supplies";
                
        // This three-row table goes into the last, 115-wide cell of the header. Its tokens are
        // filled in for each page with the run date, the time and "Page x of y", as the method
        // comment describes.
        final String leftHtml = new StringBuffer( 200 ).
            append( "<TABLE " ).
                append( "cellpadding='0' ").
                append( "cellspacing='0' ").
                append( "width='100%' " ).
                append( "style='margin-top: 0px;'>" ).
                    append( "<TR>" ).
                        append( "<TD> " ).                                
                            append(
                                "<FONT style='" +
                                "FONT-FAMILY: Sans Serif; " +
                                "FONT-SIZE: 18pt; " +
                                "'>" ).
                                append( "[-d-]" ).
                            append( "</FONT>" ).
                        append( "</TD> " ).
                    append( "</TR>" ).
                    append( "<TR>" ).
                        append( "<TD> " ).                                
                            append(
                                "<FONT style='" +
                                "FONT-FAMILY: Sans Serif; " +
                                "FONT-SIZE: 18pt; " +
                                "'>" ).
                                append( "[-t-]" ).
                            append( "</FONT>" ).
                        append( "</TD> " ).
                    append( "</TR>" ).
                    append( "<TR>" ).
                    append( "<TD> " ).                                
                    append(
                        "<FONT style='" +
                        "FONT-FAMILY: Sans Serif; " +
                        "FONT-SIZE: 18pt; " +
                        "'>" ).
                        append( "Page [-p-]&nbsp;of&nbsp;[-n-]" ).
                    append( "</FONT>" ).
                    append( "</TD> " ).
                append( "</TR>" ).
            append( "</TABLE> " ).
        toString();                
        
        // Four cells in one row: logo and company name (200 wide), a 10-wide spacer, the title,
        // and the date/page table. title and subheaderContent are inserted raw, so markup in them
        // is interpreted. A null subheader drops both the line break and its font; an empty string
        // still adds them.
        final String html = new StringBuffer( 500 ).
            append( "<HTML style=''>" ).
            append( "<BODY>" ).
                append( "<TABLE " ).
                    append( "cellpadding='0' ").
                    append( "cellspacing='0' ").
                    append( "width='100%' " ).
                    append( "style='margin-top: 0px;'>" ).
                append( "<TR valign='top'>" ).
                    append( "<TD width='200'>" ).                                
                        append( "<CENTER>" ).
                            append( "<IMG SRC='" + logoUrl + "'>" ).
                            append( "<BR>" ).
                                append(
                                    "<FONT face='Poor Richard' color='#AA0000' " +
                                        "style='FONT-SIZE: 24pt; " +
                                        "'>" ).
                                    append( "<B>" ).
                                        append( largeTitle2 ).
                                    append( "</B>" ).
                                append( "</FONT>" ).
                        append( "</CENTER>" ).
                    append( "</TD> " ).
                    append( "<TD width='10'> " ).     
                        append( "&nbsp;" ).
                    append( "</TD> " ).                    
                    // The title cell gets a fixed percentage width only when the flag is set
                    append( SystemConstants.USE_TITLE_CELL_WIDTH
                        ? "<TD width='70%'> "
                        : "<TD> " ).
                        append(
                            "<FONT style='" +
                            "FONT-FAMILY: Sans Serif; " +
                            "FONT-SIZE: 44pt; " +
                            "'>" ).
                            append( title ).
                        append( "</FONT>" ).
                        append( ( subheaderContent == null 
                            ? ""
                            : new StringBuffer( 100 ).
                                append( "<BR>" ).
                                append(
                                "<FONT style='" +
                                "FONT-FAMILY: Sans Serif; " +
                                "FONT-SIZE: 30pt; " +
                                "'>" ).
                                append( subheaderContent ).
                                append( "</FONT>" ).
                            toString() ) ).
                    append( "</TD> " ).
                    append( "<TD width='115'> " ).
                        append( leftHtml ).
                    append( "</TD> " ).
                append( "</TR>" ).
                append( "</TABLE> " ).
            append( "</BODY>" ).
        append( "</HTML>" ).toString();
        
        final PageHeadHtml ph = 
            new PageHeadHtml( html, logoHeightInches );
        
        return ph;
    }
    
    /**
     * Builds a cell renderer used to render a single valued numeric cell.  
     * Insets can be specified using the border parameter.
     * 
     * @param numberFormat required object
     * @param cellInsets optional border, null means no border 
     * @param cellWidthScale cell width scale
     * @param cellWidthPadding
     * @return A non-null object.
     */
    protected static FormattedCellRenderer buildCellRenderer( 
        NumberFormat numberFormat, Border cellInsets, 
        int cellWidthScale, int cellWidthPadding )
    {
        final FormattedCellRenderer cellRenderer;
        
        // A null border selects the overload without insets. A non-null border is passed through
        // as the cell insets.
        if ( cellInsets == null ) 
        {        
            cellRenderer = 
                FormattedCellRenderer.buildNumberFormatInstance( 
                    numberFormat, cellWidthScale );
        }
        else
        {
            cellRenderer = 
                FormattedCellRenderer.buildNumberFormatInstance( 
                    numberFormat, 
                    cellInsets, 
                    cellWidthScale );
        }
        
        // Padding is applied in both branches.
        cellRenderer.setCellWidthPadding( cellWidthPadding );

        return cellRenderer;        
    }
}
