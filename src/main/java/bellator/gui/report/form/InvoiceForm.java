/*
 * Lays out a one-page sales invoice for an order at fixed positions. The page has a letterhead
 * with logo, the invoice number and title, a double divider, boxed customer and order details, a
 * grid of line items with a totals grid attached at its lower right, payment choices, an
 * office-use box and a closing line. layoutPage runs from the constructor, moves a y coordinate
 * down the page and builds each block from the order data just before placing it. The item rows in
 * orderInfo.items are read by position and feed both the items grid and the totals. Borders, fonts
 * and colours are shared static constants.
 */
package bellator.gui.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

import jpdf.report.border.PrintableTitledBorder;
import jpdf.report.border.RoundedStrokeBorder;
import jpdf.report.form.DoubleDividerPanel;
import jpdf.report.form.FixedFormPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.TopLevelFormPanel;
import jpdf.report.form.icon.RadioButtonOffIcon;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;

import priritec.system.utility.TextWrapper;

import bellator.DemoApplication;
import bellator.gui.report.data.CustomerInfo;
import bellator.gui.report.data.OrderInfo;
import bellator.gui.report.AbstractDemoReport;

public class InvoiceForm extends TopLevelFormPanel
{

    private static final Stroke  GRID_STROKE = new BasicStroke( 0.6f );

    private static final Color   SHADING_COLOR      = new Color( 222, 222, 222 );
    private static final Color   NAVY_COLOR         = new Color( 0, 0, 128 );
    private static final Color   LIGHT_CYAN_COLOR   = new Color( 195, 255, 255 );

    private static final Font    DEFAULT_FONT      = new Font( "Sans Serif", Font.PLAIN, 11 );
    private static final Font    BOLD_FONT         = DEFAULT_FONT.deriveFont( Font.BOLD );
    private static final Font    TITLE_FONT        = DEFAULT_FONT.deriveFont( Font.BOLD, 13 );
    private static final Font    SMALL_FONT        = DEFAULT_FONT.deriveFont( 10f );

    /**
     * A plain black box with 3 pixels of left padding, used for the office-use box.
     */
    private static final AbstractBorder BOX_BORDER =
            BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( Color.BLACK ),
                                                BorderFactory.createEmptyBorder( 0, 3, 0, 0 ) );
    /**
     * A rounded outline with the same left padding; titledBorder puts section titles on it.
     */
    private static final AbstractBorder ROUNDED_BORDER =
            BorderFactory.createCompoundBorder( new RoundedStrokeBorder( 20 ),
                                                BorderFactory.createEmptyBorder( 0, 3, 0, 0 ) );

    /**
     * Runs once, when this class is loaded. setDefaultFont is static on FormLabel, so its effect
     * is not limited to this form's labels.
     */
    static
    {
        FormLabel.setDefaultFont( DEFAULT_FONT );
    } // initializer

    public InvoiceForm( OrderInfo orderInfo )
    {
        super( 540, 710, 25 );
        layoutPage( orderInfo );
    } // constructor

    /**
     * Builds the customer box as a two-column HTML table, with bold right-aligned captions on the
     * left and values on the right. Company shares the name row, and state and ZIP share the city
     * row. The two street lines are joined by a space, and the non-breaking spaces keep values on
     * one row apart. Values are written into the markup as they are.
     */
    private HtmlFormLabel buildCustomerInfoLabel( CustomerInfo customer )
    {
        StringBuffer sb         = null;
        String       txt        = null;

        sb  = new StringBuffer ();

        sb.append( "<TABLE cellpadding='0' cellspacing='0'>" )
          .append( "<TR>" )
          .append( "<TD align='right'><B>Name: </B></TD><TD valign='top'>" ).append( customer.getName() ).append( "&nbsp;&nbsp;&nbsp;<B>Company: </B>" ).append( customer.company ).append( "</TD>" )
          .append( "</TR>" )
          .append( "<TR>" )
          .append( "<TD align='right'><B>Address: </B></TD>" )
          .append( "<TD valign='top'>" ).append( customer.street ).append( " " ).append( customer.street2 ).append( "&nbsp;&nbsp;&nbsp;</TD>" )
          .append( "</TR>" )
          .append( "<TR>" )
          .append( "<TD align='right'><B>City: </B></TD>" )
          .append( "<TD valign='top'>" ).append( customer.city ).append( "&nbsp;&nbsp;&nbsp;" )
                                       .append( "<B>State: </B>" ).append( customer.state ).append( "&nbsp;&nbsp;&nbsp;" )
                                       .append( "<B>ZIP:   </B>" ).append( customer.zip )
          .append( "</TD>" )
          .append( "</TR>" )
          .append( "<TR>")
          .append( "<TD align='right'><B>Phone: </B></TD><TD>").append( customer.phone ).append( "</TD>" )
          .append( "</TR>" )
          .append( "</TABLE>" );

        txt = sb.toString();

        return new HtmlFormLabel( txt, titledBorder( "Customer" ) );
    }

    private HtmlFormLabel buildLogoLabel()
    {
        StringBuffer     txt = null;
        HtmlFormLabel   lbl  = null;

        txt = new StringBuffer();

        txt.append( "<B><FONT face='Poor Richard' color='#AA0000' style='FONT-SIZE: 36pt; '>Acme Lab Supplies</FONT></B>" )
           .append( "<BR>" )
           .append( "<FONT style='FONT-SIZE: 20pt; '>123 Wobbly Way, Alexandria VA, 22306<BR>Phone: 703-555-0100</FONT>" );

        lbl = new HtmlFormLabel( txt.toString() );

        lbl.setIcon( new ImageIcon( DemoApplication.getResourceUrl( "acme/Acme_logo.jpeg" ) ) );

        lbl.setFont( SMALL_FONT );
        lbl.setScaleFactor( 0.5f  );

        return lbl;
    }

    private HtmlFormLabel buildOrderInfoLabel( OrderInfo orderInfo )
    {
        DateFormat   dateFormat = null;
        String       dateStr    = null;
        StringBuffer sb         = null;
        String       txt        = null;

        // The medium US date style makes the date read the same whatever the machine's locale.
        dateFormat  = DateFormat.getDateInstance( DateFormat.MEDIUM, Locale.US );
        dateStr     = dateFormat.format( orderInfo.orderDate );

        sb  = new StringBuffer ();

        sb.append( "<TABLE cellpadding='0' cellspacing='0'>" )
          .append(  "<TR><TD align='right'><B>Date: </B>   </TD><TD>")
                        .append( dateStr )
                        .append( "</TD></TR>" )
          .append(  "<TR><TD align='right'><B>Order No: </B></TD><TD>")
                        .append( orderInfo.orderNo )
                        .append( "</TD></TR>" )
          .append( "<TR><TD align='right'><B>Rep: </B></TD><TD>&nbsp;</TD></TR>" )
          .append( "<TR><TD align='right'><B>FOB: </B></TD><TD>&nbsp;</TD></TR>" )
          .append( "</TABLE>" );

        txt = sb.toString();

        return new HtmlFormLabel( txt, titledBorder( "Order" ) );
    }

    /**
     * Builds a two-row grid: row 0 holds the bold headings and row 1, 300 pixels tall, holds one
     * HTML table listing every item. Each item row is read by position: 0 is quantity, 1 item
     * number, 2 description, 3 unit price and 4 line total. The last two must be Float objects, or
     * the cast throws ClassCastException. The grid's height does not change with the number of
     * items.
     */
    private TablePanel buildItemsTable( OrderInfo orderInfo )
    {
        int                      cols[]     = null;
        int                      rows[]     = null;
        NumberFormat             currNFmt   = null;
        StringBuffer             html       = null;
        StringBuffer             sb         = null;
        TablePanel               table      = null;
        String[]                 hdgs       = null;
        String                   desc       = null;
        String                   unitPrice  = null;
        String                   total      = null;

        currNFmt = AbstractDemoReport.currencyFormat;
        html   = new StringBuffer( 512 );
        sb     = new StringBuffer( 128 );

        hdgs = new String[]{ "Qty", "Description (Item No.)", "Unit Price", "TOTAL" };

        cols = new int[]{ 42, 340, 72, 72 };
        rows = new int[]{ 18, 300 };

        table = new TablePanel( cols, rows );
        table.setGridLineStroke( GRID_STROKE );

        for ( int col=0; col < hdgs.length; col++ )
        {
            table.addInCell( new FormLabel( hdgs[ col ], BOLD_FONT, SwingConstants.CENTER ), col, 0 );
        }
        html.append( "<TABLE cellpadding='0' cellspacing='0'>" );
        for ( int row=0; row < orderInfo.items.length; row++ )
        {
            // sb is reused for each item, so it is cleared first. Newlines in the description
            // become line breaks, and the item number follows in monospace: description
            // "Beaker\n250 ml" with number B-1 becomes "Beaker<BR>250 ml<TT> (B-1)</TT>".
            sb.setLength( 0 );
            sb.append( orderInfo.items[ row ][ 2 ] );
            TextWrapper.replace( sb, "\n", "<BR>" );
            desc      = sb.toString() + "<TT> (" + orderInfo.items[ row ][ 1 ] + ")</TT>";
            unitPrice = currNFmt.format( ( (Float)orderInfo.items[ row ][ 3 ] ).floatValue() );
            total     = currNFmt.format( ( (Float)orderInfo.items[ row ][ 4 ] ).floatValue() );

            // Each HTML cell takes the width of the matching grid column from cols, so the values
            // line up under the grid's headings.
            html.append( "<TR valign='top'>" )
                .append(   "<TD align='center' width='" ).append( cols[ 0 ] ).append( "'>" ).append( orderInfo.items[ row ][ 0 ] ).append( "</TD>" )
                .append(   "<TD align='left'   width='" ).append( cols[ 1 ] ).append( "' style='PADDING-LEFT: 4px; PADDING-BOTTOM: 4px;'>" ).append( desc ).append( "</TD>" )
                .append(  "<TD align='right'  width='" ).append( cols[ 2 ] ).append( "'>" ).append( unitPrice ).append( "&nbsp;" ).append( "</TD>" )
                .append(  "<TD align='right'  width='" ).append( cols[ 3 ] ).append( "'>" ).append( total ).append( "&nbsp" ).append( "</TD>" )
                .append( "</TR>" );
        }
        html.append( "</TABLE>" );
        // The whole list goes into row 1 as a single label instead of one cell per item.
        table.addInRow( new HtmlFormLabel( html.toString() ), 1 );

        table.setBackgroundColorRow( SHADING_COLOR, 0 );
        // The heading row is shaded grey, and only the TOTAL column of the item row is tinted
        // cyan.
        table.setBackgroundColorCell( LIGHT_CYAN_COLOR, 3, 1 );

        return table;
    }

    /**
     * Builds the five-row totals grid. vals holds, in order, the subtotal, shipping, state tax,
     * other taxes and total, matching the five labels below. If the line totals add up to 200,
     * shipping is the fixed 50, state tax is 5% or 10, other taxes are 0 and the total is 260.
     */
    private TablePanel buildTotalsTable( OrderInfo orderInfo )
    {
        int          cols[]      = null;
        int          rows[]      = null;
        TablePanel   table       = null;
        float        vals[]      = null;
        NumberFormat currNFmt    = null;
        String       lbl         = null;
        String       strVal      = null;

        currNFmt    = AbstractDemoReport.currencyFormat;
        vals        = new float[ 5 ];
        cols        = new int[]{ 130, 72 };
        rows        = new int[]{ 18, 18, 18, 18, 18 };

        table = new TablePanel( cols, rows );
        table.setGridLineStroke( GRID_STROKE );

        // This uses the same cast as buildItemsTable: column 4 of each item must be a Float.
        for ( int row=0; row < orderInfo.items.length; row++ )
        {
            vals[ 0 ] += ( (Float)orderInfo.items[ row ][ 4 ] ).floatValue();
        }
        vals[ 1 ]  = 50f;
        vals[ 2 ]  = 0.05f * vals[ 0 ];
        vals[ 3 ]  = 0f;
        // Only indexes 0 to 3 are summed; vals[4] starts at 0 from the array allocation.
        for ( int i=0; i < 4; i++ )
        {
            vals[ 4 ] += vals[ i ];
        }

        lbl = null;
        for ( int row=0; row < 5; row++ )
        {
            if ( 0 == row )     lbl = "SubTotal: ";
            if ( 1 == row )     lbl = "Shipping & Handling: ";
            if ( 2 == row )     lbl = "State Taxes: ";
            if ( 3 == row )     lbl = "Other Taxes: ";
            if ( 4 == row )     lbl = "TOTAL: ";
            table.addInCell( new FormLabel( lbl, BOLD_FONT, SwingConstants.RIGHT ), 0, row );
            // An amount of zero or less leaves its cell blank, so Other Taxes never shows an
            // amount. With no items, only shipping and the total, both 50, appear.
            if ( vals[ row ] > 0f )
            {
                // A trailing space follows the right-aligned amount, as the non-breaking space
                // does after the item prices.
                strVal = currNFmt.format( vals[ row ] ) + " ";
                table.addInCell( new FormLabel( strVal, SwingConstants.RIGHT ), 1, row );
            }
        }

        table.setBackgroundColorCol( LIGHT_CYAN_COLOR, 1 );
        table.addGridRange( 1, 0, 1, 4 );

        return table;
    }

    /**
     * Builds the payment box in its own fixed layout. Three radio-style choices are indented 20
     * pixels, 16 apart, at y 18, 34 and 50. Below them, right-aligned captions sit in a 70-pixel
     * column at y 66, 82 and 98. The three choices share one icon object.
     */
    private FixedFormPanel buildPaymentPanel( )
    {
        Rectangle        bnds      = null;
        int              x         = 0;
        int              y         = 0;
        int              w         = 0;
        int              h         = 0;
        FormLabel       lbl        = null;
        RadioButtonOffIcon rbIcon = null;

        FixedFormPanel form = new FixedFormPanel( titledBorder( "Payment Details" ));

        rbIcon = new RadioButtonOffIcon();

        x      = 0;
        y      = 0;
        w      = 111;
        h      = 16;
        x     += 20;
        y     += 18;

        lbl = new FormLabel( "Paypal", rbIcon );
        bnds = new Rectangle( x,y,w,h );
        form.add( lbl, bnds );
        y += h;

        lbl = new FormLabel( "Check", rbIcon );
        bnds = new Rectangle( x,y,w,h );
        form.add( lbl, bnds );
        y += h;

        lbl = new FormLabel( "Credit Card", rbIcon );
        bnds = new Rectangle( x,y,w,h );
        form.add( lbl, bnds );
        y += h;

        x = 0;
        w = 70;

        lbl = new FormLabel( "Name: ", BOLD_FONT, SwingConstants.RIGHT );
        bnds = new Rectangle( x,y,w,h );
        form.add( lbl, bnds );
        y += h;

        lbl = new FormLabel( "CC#: ", BOLD_FONT, SwingConstants.RIGHT );
        bnds = new Rectangle( x,y,w,h );
        form.add( lbl, bnds );
        y += h;

        lbl = new FormLabel( "Expires: ", BOLD_FONT, SwingConstants.RIGHT );
        bnds = new Rectangle( x,y,w,h );
        form.add( lbl, bnds );

        return form;
    } // buildPaymentPanel



    /**
     * Returns a new divider on each call because layoutPage adds one at the top and one at the
     * bottom, and a Swing component can be in only one container at a time.
     */
    private static DoubleDividerPanel buildDividerPanel()
    {
        DoubleDividerPanel divPnl = new DoubleDividerPanel( 2f, 4f, 4, 8 );
        divPnl.setFirstLineColor( NAVY_COLOR );
        divPnl.setSecondLineColor( Color.BLUE );

        return divPnl;
    }

    /**
     * Wraps the rounded border with a title in the title font and navy; the customer, order and
     * payment boxes use it.
     */
    private static AbstractBorder titledBorder( String title )
    {
        AbstractBorder b  = null;

        b = new PrintableTitledBorder( title, ROUNDED_BORDER, TITLE_FONT, NAVY_COLOR );

        return b;

    }

    private void layoutPage( OrderInfo orderInfo )
    {
        Rectangle    bnds          = null;
        int          leftW         = 0;
        int          w             = 0;
        int          h             = 0;
        int          x             = 0;
        int          y             = 0;
        TablePanel  itemsTbl       = null;
        TablePanel  totalsTbl      = null;
        FixedFormPanel paymentPnl = null;

        y  = 1;
        h  = 55;
        // The logo strip spans the full width from y 1 and is 55 high.
        addFullWidth( buildLogoLabel(), y, h + 0 );

        // The invoice number box ends 10 pixels short of the right edge and right-aligns its text.
        x  = FORM_WIDTH - 300;
        y  = 5;
        w  = 290;
        h  = 70;

        add( new HtmlFormLabel( "<B>Invoice No:&nbsp;<TT><FONT color='red'>12345</FONT></TT></B>", SwingConstants.RIGHT )
             , new Rectangle( x, y, w, h ) );

        // The title starts 150 pixels from the right edge and spans y 45 to 95, overlapping the
        // divider placed next at y 55 to 70. Its 280 width runs past the right edge.
        x  = FORM_WIDTH - 150;
        y  = 45;
        w  = 280;
        h  = 50;
        add( new HtmlFormLabel( "<FONT size='+1' style='BACKGROUND-COLOR: #FFFFFF;'><I>&nbsp;INVOICE&nbsp;</I></FONT>" )
                , new Rectangle( x, y, w, h ) );

        y += 10;
        h = 15;
        add( buildDividerPanel(), new Rectangle( 0, y, FORM_WIDTH, h ) );

        // Customer and Order Info
        y += 20;
        // The customer box takes the form width minus 170. The order box starts 10 pixels to its
        // right and is 160 wide, so it ends at the form's right edge.
        h  = 85;
        leftW = FORM_WIDTH - 170;
        add( buildCustomerInfoLabel( orderInfo.customer )
             , new Rectangle( 0, y, leftW + 0, h ) );
        add( buildOrderInfoLabel( orderInfo )
             , new Rectangle( leftW + 10, y, 160, h ) );

        y += h;

        // Items Table
        y += 15;
        itemsTbl = buildItemsTable( orderInfo );

        // The items grid sits 6 pixels in from the left and is one pixel wider and taller than its
        // required size.
        bnds = new Rectangle( 6
                              , y
                              , itemsTbl.getTotalRequiredWidth() + 1
                              , itemsTbl.getTotalRequiredHeight() + 1 );
        add( itemsTbl, bnds );

        // the totals table overlaps the bottom of the items table
        y  = bnds.y + bnds.height - 2;

        totalsTbl = buildTotalsTable( orderInfo );

        // Right-aligns the totals grid with the items grid, so both right edges are at bnds.x +
        // bnds.width.
        x  = bnds.x + bnds.width - (totalsTbl.getTotalRequiredWidth() + 1 );
        w  = totalsTbl.getTotalRequiredWidth() + 1;
        h  = totalsTbl.getTotalRequiredHeight() + 1;
        add( totalsTbl, new Rectangle( x, y, w, h ) );

        // Payment Info, to the left of the totals table
        y += 15;
        // The payment box starts 15 pixels below the top of the totals grid, at the left edge,
        // beside it.
        x  = 0;
        w  = 280;
        h  = 125;
        paymentPnl = buildPaymentPanel();
        bnds = new Rectangle( x, y, w, h );
        add( paymentPnl, bnds );

        // For Office Use
        w = 200;
        h = 50;
        // The office-use box is pinned to the page bottom instead of following y: 8 pixels in from
        // the right and 35 pixels above the bottom.
        x = FORM_WIDTH - w - 8;
        y = FORM_HEIGHT - h - 35;
        add( new FormLabel( "Office Use Only", BOX_BORDER, SHADING_COLOR, SMALL_FONT )
             , new Rectangle( x, y, w, h ) );

        // The closing divider and thank-you line are also measured from the bottom; the thank-you
        // line starts 12 pixels below the divider's top.
        y  = FORM_HEIGHT - 30;
        h  = 15;
        addFullWidth( buildDividerPanel(), y, h );
        y += 12;
        h = 25;

        addFullWidth( new HtmlFormLabel( "<FONT color='blue'><B><I>Thank you for your purchase!</I></B></FONT>", SwingConstants.CENTER )
                        , y, h );
    } // layoutPage

} // class InvoiceForm
