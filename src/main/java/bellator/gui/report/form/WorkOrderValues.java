/*
 * Builds a facilities work order filled in with fixed sample data; only the work order number is
 * passed in. layoutForm stacks the header, the requester rows, a bordered description, a labor and
 * materials table with a total row, and an approval row. It advances y past each block and adds a
 * 15 unit gap before the next section title.
 */
package bellator.gui.report.form;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import jpdf.report.form.RowPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.text.HtmlFormEditorPane;

/**
 * A filled in facilities work order: requester, work, labor and materials, approval.
 */
public class WorkOrderValues extends BaseFormPanel
{
    public WorkOrderValues( String workOrderNumber )
    {
        // All layout happens once, at construction.
        layoutForm( workOrderNumber );
    } // constructor

    private void layoutForm( String workOrderNumber )
    {
        int         y       = 0;
        int         h       = 0;
        int         w       = FORM_WIDTH - 4;
        TablePanel  table   = null;

        addFullWidth( buildFormHeader( "Facilities Work Order" ), y - 4, HEADER_HEIGHT );
        // The number box sits at the top right, 100 wide, ending 2 short of the form's right edge.
        add( new FormNumberFieldPanel( "Work Order Number", workOrderNumber ),
             new Rectangle( FORM_WIDTH - 102, 15, 100, 28 ) );
        y += HEADER_HEIGHT;

        addFormSectionTitle( "Requested By", y, w );
        y += 17;
        // Two rows of 28 that share a border line: y advances by 2 × 26 + 2 = 54.
        y = addFormRows( new RowPanel[]
            {
                buildFieldRow( new String[]{ "Name", "Department", "Phone" },
                               new String[]{ "Dr. Otto Von Nostrum", "Product Evaluation", "3-4432" },
                               new int[]{ 200, 200 } ),
                buildFieldRow( new String[]{ "Building", "Room", "Date Needed" },
                               new String[]{ "Rackham", "A1-023", "Sep 14, 2007" },
                               new int[]{ 200, 200 } )
            }, y );
        y += 15;

        addFormSectionTitle( "Description of Work", y, w );
        y += 17;
        h  = 60;
        // A red line border 2 wide, with inner padding, sets the description apart; the box is a
        // fixed 60 high.
        add( new HtmlFormEditorPane( "Replace the exhaust fan motor of fume hood #3 and test the air flow. "
                                     + "The hood is tagged <B>out of service</B> until the repair is done.",
                                     FIELD_VALUE_FONT,
                                     BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( IMPORTANT_DATA_COLOR, 2 ),
                                                                         OFFSET_BORDER ) ),
             new Rectangle( 0, y, FORM_WIDTH - 1, h ) );
        y += h + 15;

        addFormSectionTitle( "Labor and Materials", y, w );
        y += 17;
        // Code is 50 wide, Quantity 60, Unit Cost and Amount 75 each, and the 0 width Description
        // column takes the rest. The six rows are the headings, four items and a 20 high total
        // row.
        table = buildFormTableTable( new int[]{ 50, 0, 60, 75, 75 }, new int[]{ 18, 18, 18, 18, 18, 20 },
                                     new String[]{ "Code", "Description", "Quantity", "Unit Cost", "Amount" } );
        addInTableCol( table, 0, 1, new String[]{ "L-01", "L-02", "M-17", "M-22" }, FIELD_VALUE_FONT, SwingConstants.CENTER );
        // There are five descriptions against four codes, so the fifth, TOTAL, lands in row 5.
        addInTableCol( table, 1, 1, new String[]{ "Electrician, hourly rate", "HVAC technician, air flow test",
                                                  "Exhaust fan motor, 1/3 HP", "Belt and pulley kit", "TOTAL" },
                       FIELD_VALUE_FONT, OFFSET_BORDER_2 );
        addInTableCol( table, 2, 1, new String[]{ "3", "1", "1", "1" }, FIELD_VALUE_FONT, SwingConstants.CENTER );
        // Trailing spaces keep the right aligned amounts off the grid line.
        addInTableCol( table, 3, 1, new String[]{ "$65.00 ", "$80.00 ", "$142.50 ", "$23.75 " },
                       FIELD_VALUE_FONT, SwingConstants.RIGHT );
        // Amounts are quantity × unit cost, for example 3 × $65.00 = $195.00, and the total is
        // 195.00 + 80.00 + 142.50 + 23.75 = 441.25. All are literals, so changing a quantity or
        // cost means updating its amount and the total by hand.
        addInTableCol( table, 4, 1, new String[]{ "$195.00 ", "$80.00 ", "$142.50 ", "$23.75 ", "$441.25 " },
                       FIELD_VALUE_FONT, SwingConstants.RIGHT );
        // Shades the total row, row 5, like the heading row.
        table.setBackgroundColorRow( SHADED_FIELD_COLOR, 5 );
        add( table, new Rectangle( 0, y, table.getTotalRequiredWidth() + 1, table.getTotalRequiredHeight() + 1 ) );
        y += table.getTotalRequiredHeight() + 15;

        addFormSectionTitle( "Approval (F&M use only.)", y, w );
        y += 17;
        // Shades the band of the approval row before the row is added over it.
        addBackgroundFillRect( SHADED_FIELD_COLOR, 1, y, w, 26 );
        // The fields are 180, 90 and 180 wide; the second Date takes the remaining 540 - 450 = 90.
        addFormRows( new RowPanel[]{ buildFieldRow( new String[]{ "Approved by", "Date", "Completed by", "Date" },
                                                    null, new int[]{ 180, 90, 180 } ) }, y );
    } // layoutForm
} // class WorkOrderValues
