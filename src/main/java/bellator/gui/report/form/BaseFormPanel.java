package bellator.gui.report.form;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.report.border.StrokeBorder;
import jpdf.report.form.FormPanel;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.RowPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.TopLevelFormPanel;

import bellator.DemoApplication;
import bellator.gui.report.data.PickupRequestData;

/**
 * Base of the Acme Lab Supplies forms: a letter size form with the shared
 * fonts, colors and borders, and builders for the form header, section
 * titles, rows of named fields and tables with headings.
 */
public class BaseFormPanel extends TopLevelFormPanel
{
    /**
     * At 72 units per inch, 720 is 11 inches less the half-inch top and bottom margins that
     * BaseReportForm sets.
     */
    public static final int     FORM_WIDTH          = 540;
    public static final int     FORM_HEIGHT         = 720;
    public static final int     HEADER_HEIGHT       = 44;

    public static final Color   IMPORTANT_DATA_COLOR = new Color( 170, 0, 0 );
    public static final Color   SHADED_FIELD_COLOR   = new Color( 225, 225, 225 );

    public static final Font    FIELD_VALUE_FONT    = new Font( "Sans Serif", Font.PLAIN, 10 );
    public static final Font    FIELD_NAME_FONT     = new Font( "Sans Serif", Font.PLAIN, 8 );
    public static final Font    INSTRUCTIONS_FONT   = new Font( "Serif", Font.PLAIN, 10 );

    public static final BasicStroke LINE_STROKE     = new BasicStroke( 1f );

    public static final Border  OFFSET_BORDER       = BorderFactory.createEmptyBorder( 4, 6, 4, 6 );
    public static final Border  OFFSET_BORDER_2     = BorderFactory.createEmptyBorder( 1, 3, 1, 3 );

    /**
     * The top-level form and every field row built here use this row height.
     */
    private static final int    FIELD_ROW_HEIGHT    = 28;
    private static final int    SECTION_TITLE_HEIGHT = 15;
    private static final Color  SECTION_COLOR       = new Color( 0, 0, 128 );
    private static final Color  FIELD_VALUE_COLOR   = new Color( 0, 0, 160 );
    private static final Font   SECTION_FONT        = new Font( "Sans Serif", Font.BOLD, 9 );
    private static final Font   HEADING_FONT        = new Font( "Sans Serif", Font.BOLD, 7 );
    private static final Font   TITLE_FONT          = new Font( "Sans Serif", Font.BOLD, 20 );
    private static final Font   NUMBER_FONT         = new Font( "Courier", Font.BOLD, 13 );
    /**
     * Fields in a row and rows in addFormRows overlap by 2, so the stroke lines of neighbouring
     * boxes fall on each other.
     */
    private static final Border FIELD_BORDER        =
            BorderFactory.createCompoundBorder( new StrokeBorder( LINE_STROKE ),
                                                BorderFactory.createEmptyBorder( 1, 3, 1, 3 ) );

    /** The value of a field. */
    public static class FieldValueLabel extends JLabel
    {
        public FieldValueLabel( String value, int alignment )
        {
            super( value, alignment );
            setFont( FIELD_VALUE_FONT );
            setForeground( FIELD_VALUE_COLOR );
        }
    } // class FieldValueLabel

    /** A boxed field: its name small on top, its value under it. */
    public static class FieldPanel extends NamedFormFieldPanel
    {
        public FieldPanel( String name )
        {
            // Starts with an empty value rather than null.
            this( name, "" );
        }

        public FieldPanel( String name, String value )
        {
            // A null value is shown as an empty label.
            super( createLabel( name, FIELD_NAME_FONT, SwingConstants.LEFT, Color.BLACK ),
                   new FieldValueLabel( value == null ? "" : value, SwingConstants.LEFT ),
                   FIELD_BORDER, null );
        }
    } // class FieldPanel

    /** An empty field box. */
    public static class EmptyFieldPanel extends FormPanel
    {
        public EmptyFieldPanel()
        {
            super( new BorderLayout(), FIELD_BORDER );
        }
    } // class EmptyFieldPanel

    /** A boxed form number: its label small on top, the number large and red under it. */
    public static class FormNumberFieldPanel extends NamedFormFieldPanel
    {
        public FormNumberFieldPanel( String label, String value )
        {
            // The label is 7 points, derived from the 8-point field name font.
            super( createLabel( label, FIELD_NAME_FONT.deriveFont( 7f ), SwingConstants.CENTER, Color.BLACK ),
                   createLabel( value, NUMBER_FONT, SwingConstants.CENTER, IMPORTANT_DATA_COLOR ),
                   FIELD_BORDER, Color.WHITE );
        }
    } // class FormNumberFieldPanel

    public BaseFormPanel()
    {
        super( FORM_WIDTH, FORM_HEIGHT, FIELD_ROW_HEIGHT );
    } // constructor

    private static JLabel createLabel( String text, Font font, int alignment, Color color )
    {
        JLabel lbl = new JLabel( text, alignment );
        lbl.setFont( font );
        lbl.setForeground( color );
        return lbl;
    }

    protected JComponent buildFormHeader( String title )
    {
        // Defaults: a 20-point title with the logo at its left.
        return buildFormHeader( title, 20, false );
    }

    /**
     * Builds the header: the Acme logo and name at left, then the title.
     * @param title the title of the form
     * @param titleSize the font size of the title
     * @param centered true centers the title on the full width, without the logo
     */
    protected JComponent buildFormHeader( String title, int titleSize, boolean centered )
    {
        FormPanel   header  = new FormPanel( new BorderLayout( 12, 0 ) );
        JLabel      logo    = null;

        if ( !centered )
        {
            // The logo stays null when the header is centered. The label shows both the image and
            // the HTML name.
            logo = createLabel( "<HTML><B>Acme<BR>Lab Supplies</B></HTML>", FIELD_NAME_FONT,
                                SwingConstants.LEFT, IMPORTANT_DATA_COLOR );
            logo.setIcon( new ImageIcon( DemoApplication.getResourceUrl( "acme/Acme_logo.jpeg" ) ) );
            header.add( logo, BorderLayout.WEST );
        }
        // The title font keeps TITLE_FONT's family and style at the requested size.
        header.add( createLabel( title, TITLE_FONT.deriveFont( (float)titleSize ),
                                 centered ? SwingConstants.CENTER : SwingConstants.LEFT, SECTION_COLOR ),
                    BorderLayout.CENTER );
        return header;
    }

    /**
     * Builds a table whose first row holds the headings. The column of width 0
     * takes the width left over by the others.
     */
    protected TablePanel buildFormTableTable( int[] cols, int[] rows, String[] headings )
    {
        // Callers place the table with getTotalRequiredWidth() + 1. A column of width 0 takes what
        // the others leave of FORM_WIDTH - 2.
        TablePanel  table   = buildTablePanel( cols, rows, FORM_WIDTH - 2 );
        JLabel      lbl     = null;

        table.setGridLineStroke( LINE_STROKE );
        // Row 0 is the heading row. Callers put their values from row 1 on.
        table.setBackgroundColorRow( SHADED_FIELD_COLOR, 0 );
        // One heading per column from column 0. Columns with no heading keep an empty heading
        // cell.
        for ( int col = 0; col < headings.length; col++ )
        {
            lbl = createLabel( headings[ col ], HEADING_FONT, SwingConstants.CENTER, Color.BLACK );
            table.addInCell( lbl, col, 0 );
        }
        return table;
    }

    /** Adds the values to the cells of a column, one per row from the given row on. */
    protected void addInTableCol( TablePanel table, int col, int row, String[] values, Font font, int alignment )
    {
        // The values fill rows row to row + values.length - 1. The table must have that many rows.
        for ( int i = 0; i < values.length; i++ )
        {
            table.addInCell( buildCellLabel( values[ i ], font, alignment ), col, row + i );
        }
    }

    /** Adds the values, left aligned inside the border, to the cells of a column. */
    protected void addInTableCol( TablePanel table, int col, int row, String[] values, Font font, Border border )
    {
        JLabel lbl = null;

        for ( int i = 0; i < values.length; i++ )
        {
            lbl = buildCellLabel( values[ i ], font, SwingConstants.LEFT );
            // The border sets the inset of the left-aligned text from the grid lines.
            lbl.setBorder( border );
            table.addInCell( lbl, col, row + i );
        }
    }

    private static JLabel buildCellLabel( String value, Font font, int alignment )
    {
        JLabel lbl = createLabel( value, font, alignment, Color.BLACK );
        // Top alignment keeps cells of one row level when the rows are taller than their text.
        lbl.setVerticalAlignment( SwingConstants.TOP );
        return lbl;
    }

    /** Adds a white on navy section title bar at y. */
    protected void addFormSectionTitle( String title, int y, int w )
    {
        // The bar starts at x 1 and the label at x 6, so the title sits 5 in from the bar's edge.
        addBackgroundFillRect( SECTION_COLOR, 1, y, w, SECTION_TITLE_HEIGHT );
        add( createLabel( title, SECTION_FONT, SwingConstants.LEFT, Color.WHITE ),
             new Rectangle( 6, y, w - 6, SECTION_TITLE_HEIGHT ) );
    }

    /**
     * Adds the rows one under the other from y on; their boxes share their border lines.
     * @return the y under the last row.
     */
    protected int addFormRows( RowPanel[] rows, int y )
    {
        for ( int i = 0; i < rows.length; i++ )
        {
            // Each row box is 2 wider and 2 taller than its row, and the next row starts rowHeight
            // - 2 lower, so their borders coincide. Example: two rows of height 28 from y 100 sit
            // at 100 and 126, and 154 is returned. An empty array returns y + 2.
            add( rows[ i ], new Rectangle( 0, y, FORM_WIDTH + 2, rows[ i ].getRowHeight() + 2 ) );
            y += rows[ i ].getRowHeight() - 2;
        }
        return y + 2;
    }

    /**
     * Builds a row of fields; the last field takes the width left over.
     * @param values the values of the fields, or null for empty fields
     * @param widths the widths of all fields but the last
     */
    protected RowPanel buildFieldRow( String[] names, String[] values, int[] widths )
    {
        RowPanel    row     = new RowPanel( FIELD_ROW_HEIGHT, -2 );
        // names must not be empty. widths needs names.length - 1 entries. values, when not null,
        // needs one entry per name.
        int         last    = names.length - 1;

        for ( int i = 0; i < last; i++ )
        {
            row.addToRow( new FieldPanel( names[ i ], values == null ? "" : values[ i ] ), widths[ i ] );
        }
        // The last field gets whatever is left of FORM_WIDTH after the fields before it.
        row.addToRow( new FieldPanel( names[ last ], values == null ? "" : values[ last ] ),
                      FORM_WIDTH - row.getRowWidth() );
        return row;
    }

    /** Builds the rows of the requester and pickup data of a facility request. */
    protected RowPanel[] buildFacilityRequestInfoRows( PickupRequestData request )
    {
        // Three rows. Each widths array is one shorter than its names, because the last field
        // fills the row.
        return new RowPanel[]
        {
            buildFieldRow( new String[]{ "Department", "Requested by", "Request Date" },
                           new String[]{ request.department, request.requesterName, request.requestDate },
                           new int[]{ 200, 200 } ),
            buildFieldRow( new String[]{ "Phone", "E-mail", "Room" },
                           new String[]{ request.requesterPhone, request.requesterEmail, request.requesterRoom },
                           new int[]{ 120, 240 } ),
            buildFieldRow( new String[]{ "Pickup Contact", "Contact Phone", "Building", "Location", "Urgency" },
                           new String[]{ request.pickupContact, request.pickupPhone, request.pickupBuilding,
                                         request.pickupLocation, request.urgency },
                           new int[]{ 130, 80, 110, 140 } )
        };
    }
} // class BaseFormPanel
