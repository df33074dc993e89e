/*
 * Lays out a one page library participation form and fills in a library's details afterwards. The
 * constructor places the header, intro text, library field rows, a services table and a signature
 * row from top to bottom, tracking a running y. The library rows and the division box are kept in
 * fields so setFormValues can later write into their value labels. setFormValues relies on the
 * fields of the rows appearing in the same order as its value array.
 */
package bellator.gui.report.form;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.RowPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.gui.report.data.LibraryInfo;

/**
 * The MARLS participation form of a library; setFormValues fills in the library's data.
 */
public class FormValues extends BaseFormPanel
{
    private static final String INTRO =
        "<B>Metrowest Massachusetts Regional Library System</B><BR>"
        + "Please confirm the participation of your library in the regional services for the coming year, "
        + "sign this form and return it to the MARLS office by June 30.";

    /**
     * Kept so setFormValues can set the division after layout.
     */
    private final FormNumberFieldPanel divisionField;
    /**
     * Built with null values, so the boxes are empty until setFormValues fills them.
     */
    private final RowPanel[]           libraryRows;

    public FormValues()
    {
        int         y       = 0;
        int         w       = FORM_WIDTH - 4;
        TablePanel  table   = null;

        // The header is raised 4 units above the top edge.
        addFullWidth( buildFormHeader( "MARLS Participation Form" ), y - 4, HEADER_HEIGHT );

        divisionField = new FormNumberFieldPanel( "Member Division", "" );
        // The box is 100 wide and 28 high, ending 2 short of the right edge, with its top 15 down
        // inside the header band.
        add( divisionField, new Rectangle( FORM_WIDTH - 102, 15, 100, 28 ) );

        y += HEADER_HEIGHT;
        addFullWidth( new HtmlFormEditorPane( INTRO, INSTRUCTIONS_FONT, OFFSET_BORDER ), y, 50 );
        // 5 units of space under the 50 high intro.
        y += 55;

        addFormSectionTitle( "Participating Library", y, w );
        // 17 is the 15 high title bar plus 2 of spacing.
        y += 17;
        libraryRows = new RowPanel[]
        {
            buildFieldRow( new String[]{ "Library Name", "Institution" }, null, new int[]{ 280 } ),
            buildFieldRow( new String[]{ "Street", "City", "ZIP" }, null, new int[]{ 260, 160 } ),
            buildFieldRow( new String[]{ "Recipient of Mailings", "Contact Person", "Phone" }, null, new int[]{ 200, 200 } )
        };
        // addFormRows returns the y under the last row: three rows of 28, each advancing 26
        // because neighbours share a border, plus 2, move y by 80.
        y = addFormRows( libraryRows, y );
        y += 15;

        addFormSectionTitle( "Regional Services", y, w );
        y += 17;
        // Service is 140 wide and Participate 70; the 0 width Description column takes the rest.
        // The 18 high first row holds the headings, so the four services go in rows 1 to 4.
        table = buildFormTableTable( new int[]{ 140, 0, 70 }, new int[]{ 18, 30, 30, 30, 30 },
                                     new String[]{ "Service", "Description", "Participate" } );
        addInTableCol( table, 0, 1, new String[]{ "Delivery", "Interlibrary Loan", "Continuing Education", "Group Purchasing" },
                       FIELD_VALUE_FONT, OFFSET_BORDER_2 );
        addInTableCol( table, 1, 1, new String[]{ "Materials picked up and delivered three times a week.",
                                                  "Requests for items held by other member libraries.",
                                                  "Workshops for library staff and trustees.",
                                                  "Discounts on books, supplies and databases." },
                       FIELD_NAME_FONT, OFFSET_BORDER_2 );
        // Participate answers are centered; the other two columns are left aligned inside a padded
        // border.
        addInTableCol( table, 2, 1, new String[]{ "Yes", "Yes", "Yes", "No" }, FIELD_VALUE_FONT, SwingConstants.CENTER );
        add( table, new Rectangle( 0, y, table.getTotalRequiredWidth() + 1, table.getTotalRequiredHeight() + 1 ) );
        y += table.getTotalRequiredHeight() + 15;

        addFormSectionTitle( "Authorization", y, w );
        y += 17;
        // Shades the band of the signature row before the row is added over it.
        addBackgroundFillRect( SHADED_FIELD_COLOR, 1, y, w, 26 );
        // The returned y is not needed, since nothing is placed below this row.
        addFormRows( new RowPanel[]{ buildFieldRow( new String[]{ "Signature of Director", "Title", "Date" },
                                                    null, new int[]{ 260, 160 } ) }, y );
    } // constructor

    /**
     * Fills in the data of the library.
     */
    public void setFormValues( LibraryInfo library )
    {
        // The order must match the fields of libraryRows, row by row and left to right: 2 + 3 + 3
        // = 8 values.
        String[]    values  = { library.name, library.institution,
                                library.street, library.city, library.zip,
                                library.recipient, library.contact, library.phone };
        int         v       = 0;

        for ( int r = 0; r < libraryRows.length; r++ )
        {
            // Each field of a row is one component, so the counts of the rows drive v; rows with
            // more fields than values would throw ArrayIndexOutOfBoundsException.
            for ( int c = 0; c < libraryRows[ r ].getComponentCount(); c++ )
            {
                // The cast holds because buildFieldRow adds only FieldPanel components.
                setFieldValue( (NamedFormFieldPanel)libraryRows[ r ].getComponent( c ), values[ v++ ] );
            }
        }
        // The division fills the red number box at the top right.
        setFieldValue( divisionField, library.division );
    }

    /**
     * Null becomes an empty string, so missing data leaves the box blank. The cast relies on the
     * value components being JLabels, as FieldPanel and FormNumberFieldPanel create them.
     */
    private static void setFieldValue( NamedFormFieldPanel field, String value )
    {
        ( (JLabel)field.getFieldValueComponent() ).setText( value == null ? "" : value );
    }
} // class FormValues
