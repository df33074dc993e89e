/*
 * Lays out a fixed-position chemical pickup request form for one request number. The form has a
 * header with the number box in its top-right corner, the request's facility rows, a bordered
 * instruction box, a table of waste categories and a shaded processing row. The constructor does
 * all the work through layoutForm, which moves a running y coordinate down the page and places
 * each block at absolute bounds. Each block's height must be added to y before the next block is
 * placed. The request is looked up once by number and feeds only the facility rows; the
 * instruction text and the category table come from constants.
 */
package bellator.gui.report.form;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

import jpdf.report.form.RowPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.gui.report.data.PickupRequestData;
import bellator.gui.report.data.RequestFactory;

public class ChemicalPickupForm extends BaseFormPanel
{
    public ChemicalPickupForm( String requestNumber )
    {
        layoutForm( requestNumber );
    } // constructor

    /**
     * Builds the instruction box as HTML: a bold first line followed by a numbered list of three
     * steps. The compound border draws a 3-pixel line in the highlight colour on the outside and
     * the panel's offset border on the inside, so the text does not touch the line.
     */
    private HtmlFormEditorPane buildWarningPane()
    {
        CompoundBorder   border   = null;
        
        final String l0 = "This form is for containers less than 100ml or 100g in size.";
        final String l1 = "Separate the containers into the categories listed below.  Place each chemical into the highest category into which it fits.  (Consult the MSDS if unsure of category.) ";
        final String l2 = "Write that number of small containers in each grouping in the appropriate column.";
        final String l3 = "Use small boxes or bags to consolidate each group, and write the total number of boxes/bags in the appropriate column.";
        
        StringBuilder txt = new StringBuilder();
        txt.append( "<HTML>" );
        txt.append( "<B>" ).append( l0 ).append( "</B>" );
        // The list's left margin and padding are trimmed and its top margin is zeroed, so the
        // numbered steps sit directly under the bold line in the fixed-height box.
        txt.append( "<OL style='MARGIN-LEFT: 8px; PADDING-LEFT: 5px; MARGIN-TOP: 0px; '>" );
        txt.append( "<LI>" ).append( l1 ).append( "</LI>" );
        txt.append( "<LI>" ).append( l2 ).append( "</LI>" );
        txt.append( "<LI>" ).append( l3 ).append( "</LI>" );
        txt.append( "</OL></HTML>" );
        
        border = BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( IMPORTANT_DATA_COLOR, 3 )
                                                       , BaseFormPanel.OFFSET_BORDER );
        return new HtmlFormEditorPane( txt.toString(), FIELD_VALUE_FONT, border );
    }

    /**
     * Builds the category table. Row 0 holds the headings, and rows 1 to 10 each hold one
     * category: its code in column 0, name in column 1 and description in column 2. The count
     * columns 3 and 4 are left for writing in. The codes, names and descriptions must stay in the
     * same order and number, and rows needs one height per table row, so adding a category means
     * adding to all four arrays.
     */
    private TablePanel buildCategoryTable()
    {
        int              cols[]     = null;
        int              rows[]     = null;
        TablePanel        table     = null;
        String[]         hdgs       = null;
        int              row        = 0;
        HtmlFormEditorPane lbl      = null;
        
        final String ctrLbl      = "<HTML><CENTER>Number of<BR>Containers<BR></CENTER></HTML>";
        final String boxLbl      = "<HTML><CENTER>Number of<BR>bags or<BR>boxes</CENTER></HTML>";
        
        cols  = new int[]{ 32, 112, 0,   45,  45 };
        // There are eleven heights: 33 for the heading row, then one per category sized to its
        // description. For example, index 3 is the organic peroxides row at 121 pixels because its
        // description carries two extra paragraphs, while the reactive rows at indexes 4 and 5
        // need only 14.
        rows  = new int[]{ 33, 14, 44, 121, 14, 14, 33, 14, 38, 22, 22 };
        hdgs  = new String[]{ "UI#", "Category", "Description", ctrLbl, boxLbl };
        
        table = buildFormTableTable( cols, rows, hdgs );

        // Both columns are filled from row 1 downward, below the headings; the names get the inset
        // border and the codes do not.
        addInTableCol( table, 0, 1, new String[]{ "95100", "95101", "95102", "95103", "95104", "95107", "95108", "95109", "95112", "95113" }, FIELD_NAME_FONT, 0 );
        addInTableCol( table, 1, 1, new String[]{ "PCB's (all isomers)"
                                                   , "Potentially explosive"
                                                   , "<HTML>Organic Peroxides<BR>(NOTE: Hydrogen Peroxide<BR>is not an organic peroxide.)</HTML>"
                                                   , "Air Reactive"
                                                   , "Water Reactive"
                                                   , "<HTML>Compounds with Ag, As, <BR>Ba, Cd, Cr, Pb or Se"
                                                   , "Flamable Liquids"
                                                   , "Amines"
                                                   , "<HTML>Other organic or<BR>organometallic compounds</HTML>"
                                                   , "<HTML>Other inorganic<BR>compounds</HTML>"
                }, FIELD_NAME_FONT, BaseFormPanel.OFFSET_BORDER_2  );
        final String categoryDescs[] =
            {
                "Any compound containing any isomer of PCB (polychloronated biphenyls)."
              , "These are compounds that may explode upon shock, heat, or friction. Many chemicals that have the " +
                "following in the name are potentially explosive: picric acid, picryl, picrate, dinitro, trinitro, " +
                "diazo, nitroso, and dynomite.  Check the MSDS of the chemical to verify if it is explosive."
              , "These are compounds that are either organic peroxides (and hydroperoxides) or form peroxides over " +
                "time upon exposure to air."
                + "<P style='MARGIN-TOP: 3px; MARGIN-BOTTOM: 0px; '>Organic peroxides are organic compounds (those containing carbon) with two oxygens linked together" +
                " (chemical notation: R-O-O-R' where R and R' are organic groups -- commonly alkyl groups -- and O is oxygen). " +
                "Common examples are benzol peroxide, peracetic acid, cumenene hydroperoxide, and methyl ethyl ketone peroxide." +
                "<P style='MARGIN-TOP: 3px; MARGIN-BOTTOM: 0px; '>Ethers are the most common peroxide-compounds. (Chemical notation for ethers: R-O-R' where R and R' are alkyl or aryl " +
                "groups, and O is oxygen.)  Common peroxide forming ethers are diethyl (also known as ethyl ether), isopropyl ether, tetrahydrofuran, and 1,4-dioxane."
              , "These compounds ignite or give off toxic gasses when exposed to air."
              , "These compounds ignite or give off toxic gasses when exposed to water."
              , "Includes any compound with Silver (Ag), Arsenic (As), Barium (Ba), Cadmium (Cd) " +
                "Chromium (Cr), Lead (Pb), or Selenium (Se) in the formula.  Examples: Potasium dichromate, " +
                "Silver nitrate, and Disodium arsenate."
              , "Liquid compounds which are flammable (flashpoint less than 140<SUP>o</SUP> F)."
              , "Any organic compound derived from ammonia (NH<SUB>3</SUB>) where one or more of the hydrogens" +
                " (H) have been replaced with an alkyl group.  Typically 'amine' or 'amino' is in the name."
              , "Any other organic compound (i.e. other compounds containing carbon)."
              , "Any other inorganic compound (i.e. other compounds NOT containing carbon)."
            };
        
        // Each description goes in column 2 at row + 1, so categoryDescs[0] lands in the first
        // category row under the headings.
        for ( row = 0; row < categoryDescs.length; row++ )
        {
            lbl = new HtmlFormEditorPane( categoryDescs[ row ], FIELD_NAME_FONT, BaseFormPanel.OFFSET_BORDER_2 );
            table.addInCell( lbl, 2, row + 1 );
        }
        
        // Column 3 is the container count and column 4 the bags-or-boxes count, so row 1 (PCBs)
        // gets 5 and 1, and row 5 (water reactive) gets 2 and 1.
        table.addInCell( new FieldValueLabel( "5", SwingConstants.CENTER ), 3, 1 );
        table.addInCell( new FieldValueLabel( "1", SwingConstants.CENTER ), 4, 1 );
        table.addInCell( new FieldValueLabel( "2", SwingConstants.CENTER ), 3, 5 );
        table.addInCell( new FieldValueLabel( "1", SwingConstants.CENTER ), 4, 5 );
        
        return table; 
    }

    /**
     * Places each block at absolute bounds and moves y down after it. The order is: header,
     * section title, facility rows, a 15-pixel gap, the 100-pixel instruction box, another gap,
     * the category table at its required size, another gap, then the processing section.
     */
    private void layoutForm( String requestNumber )
    {
        int                 x           = 0;
        int                 y           = 0;
        int                 h           = 0;
        int                 sepY        = 0;
        int                 maxHeight   = 0;
        int                 numFieldW   = 0;
        int                 sepH        = 2;
        int                 w           = FORM_WIDTH - 4;
        JComponent          field       = null;
        TablePanel          table       = null;
        RowPanel            rowPnl      = null;
        PickupRequestData   request     = null;
        
        request = RequestFactory.getRequest( requestNumber );
        
        y  = 0;
        x  = 0;
        
        field = buildFormHeader( "Chemical Pickup Request");
        // The header starts 4 pixels above the top edge, but y then advances by the full header
        // height without counting that offset.
        add( field, new Rectangle( x, y - 4, FORM_WIDTH, HEADER_HEIGHT ) );
        
        y += HEADER_HEIGHT;
        
        numFieldW   = 100;
        field       = new FormNumberFieldPanel( "Pickup Request Number", requestNumber );
        // The number box sits against the right edge, 100 wide plus a 2-pixel margin. Its y is
        // fixed at 15 rather than taken from the running y, so it overlaps the header band.
        add( field, new Rectangle( FORM_WIDTH - (numFieldW + 2 ), 15, numFieldW, 28 ) );
        
        addFormSectionTitle( "Pickup Request", y, w );
        y += 17;
        // addFormRows returns the y just below the rows it added, and the layout continues from
        // there.
        y = addFormRows( buildFacilityRequestInfoRows( request ), y );
        
        y += 15;
        h  = 100;
        add( buildWarningPane(), new Rectangle( 0, y, FORM_WIDTH - 1, h ) );
        y += h + 15;
        
        table  = buildCategoryTable();
        h      = table.getTotalRequiredHeight();
        
        // The bounds are one pixel wider and taller than the table's required size; the required
        // height alone is used to advance y.
        add( table, new Rectangle( 0, y, table.getTotalRequiredWidth() + 1, h + 1 ) );
                
        y  += h + 15;
        h   = 18;
                        
        addFormSectionTitle( "Pickup Processing (F&M use only.)", y, w );
        
        // sepY marks one pixel above the processing row; the shaded rectangle starts sepH pixels
        // below that.
        y  += h - 2;
        sepY = y - 1;
        
        rowPnl = new RowPanel( 28, -2 );
        rowPnl.addToRow( new FieldPanel( "Date Received" ), 180 );
        rowPnl.addToRow( new FieldPanel( "Date Picked-up" ), 180 );
        // The third, empty field takes whatever width the two date fields leave, so the row runs
        // across the form.
        rowPnl.addToRow( new EmptyFieldPanel(), BaseFormPanel.FORM_WIDTH - rowPnl.getRowWidth() );
        add( rowPnl, new Rectangle( 0, y, FORM_WIDTH + 2, 30 ) );
        
        maxHeight = 28;
        // Shades the processing row behind its fields. Because y is one more than sepY, the height
        // is 1 - 2 + 28 - 1 = 26, covering y + 1 to y + 27 inside the 28-pixel row, 1 pixel in
        // from the left and 4 narrower than the form.
        addBackgroundFillRect( SHADED_FIELD_COLOR, 1, sepY + sepH, BaseFormPanel.FORM_WIDTH - 4, y - sepY - sepH + maxHeight - 1 );
        y += maxHeight;

        add( new FormLabel( "(06/2007)", FIELD_NAME_FONT ), new Rectangle( 2, y, 50, 20 ) );

    } // layoutForm
      

} // ChemicalPickupForm
