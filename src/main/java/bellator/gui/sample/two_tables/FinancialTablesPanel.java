/*
 * Shows two financial tables stacked in one panel and builds a multi-part print job for them. On
 * screen, each table sits in a scroll pane under a bold title. For printing, buildPrinter puts a
 * new title panel and a cloned view of each table into a four-entry list, and pairs each entry
 * with its own attribute set. One static attribute set, built once when the class loads, carries
 * the shared job name, page headers, footers, framing and fit settings. The title entries use a
 * copy of it with fit-to-width settings and, when explicitly set, the panel's background colour.
 */
package bellator.gui.sample.two_tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColor;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadFirst2Last;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.TableComponentPrinter;

import bellator.DemoApplication;
import bellator.attribute.DemoAttributes;
import bellator.gui.sample.PrintableSample;

public class FinancialTablesPanel extends JPanel implements PrintableSample {

   /**
    * Built in a static initializer, so the label font and the header image resource are read when
    * the class first loads, and all panels share this one set. The table entries in buildPrinter
    * use it directly.
    */
   private static final PrintRequestAttributeSet printAttributes =

      createPrintAttributes();

   private final CashFlowTable cashFlowTable = new CashFlowTable();
   private final DebtTable debtTable = new DebtTable();

   public FinancialTablesPanel() {

      super(new BorderLayout());

      layoutComponents();

   }

   /**
    * Components and attribute sets are parallel arrays: indices 0 and 2 hold titles, 1 and 3 hold
    * table views, and each component goes with the set at the same index. Any exception during
    * building is passed to PrintManager.handleException and null is returned, so callers must
    * handle a null printer.
    */
   public FullyNavigableAttributeSetPrintable buildPrinter() {

      ComponentListPrinter printer = null;

      JComponent[] components = new JComponent[4];
      PrintRequestAttributeSet[] attributeSets = new PrintRequestAttributeSet[4];

      try {

         JPanel cashFlowTitle = createTitlePanel(

            "Table 1.1—SUMMARY OF CASH FLOWS (millions): 1940–1960"

         );

         cashFlowTitle.setOpaque(false);

         components[0] = cashFlowTitle;

         components[1] = TableComponentPrinter.cloneTableView(cashFlowTable);

         JPanel debtTitle = createTitlePanel(

            "Table 7.1—FEDERAL DEBT AT THE END OF YEAR: 1940–1976"

         );

         debtTitle.setOpaque(false);

         components[2] = debtTitle;

         components[3] = TableComponentPrinter.cloneTableView(debtTable);

         // A copy, so adding the title-only settings leaves the shared set used by the tables
         // unchanged; titles are sized to the page width rather than fitted to a page count.
         attributeSets[0] = new HashPrintRequestAttributeSet(printAttributes);
         attributeSets[0].add(FitToPagesSelected.FALSE);
         attributeSets[0].add(SizeToFitPageWidth.TRUE);

         // the titles are printed on the background colour chosen for the sample
         if (!(getBackground() instanceof UIResource)) {

            // A UIResource background comes from the look and feel, so only a colour set
            // explicitly on this panel reaches the title attributes.
            attributeSets[0].add(new BackgroundColor(getBackground()));

         }

         attributeSets[1] = printAttributes;

         // the second title shares the first title's attributes
         attributeSets[2] = attributeSets[0];

         attributeSets[3] = printAttributes;

         printer = new ComponentListPrinter(

            components, 1,

            "Financial Tables", attributeSets,

            0

         );

         // The single-argument call sets 144 as a general value, and the indexed calls set 0 for
         // the two table entries at positions 1 and 3.
         printer.setStartNewPageHeight(144);

         printer.setStartNewPageHeight(1, 0);

         printer.setStartNewPageHeight(3, 0);

      }

      catch (Exception exc) { PrintManager.handleException(exc); printer = null; }

      return printer;

   }

   /**
    * Later attributes are added to the set from DemoAttributes. The title entries override
    * FitToPagesSelected on a copy, so the TRUE added here takes effect only for the table entries.
    */
   private static PrintRequestAttributeSet createPrintAttributes() {

      final PrintRequestAttributeSet answer;

      final Font headerFont = UIManager.getFont("Label.font").deriveFont(12.0F);
      String leftFoot = null, centerFoot = null, rightFoot = null;

      answer = DemoAttributes.createSynchronizedAttributeSet(true, 0.5F);

      // centerFoot is empty, so only the left and right footers carry text.
      leftFoot = "[-d-] [-t-]"; centerFoot = ""; rightFoot = "Page [-p-] of [-n-]";

      answer.add(new JobName("Financial Tables", null));

      answer.add(createPageHeader());
      answer.add(new PageFootNotes(

         leftFoot, centerFoot, rightFoot, Color.blue, headerFont

      ));

      answer.add(new AlignmentFactorHorizontal(0.5F));
      answer.add(new OffsetTop(0.1F, true));

      answer.add(PageFrame.FALSE);

      answer.add(PageContentFrame.TRUE);

      answer.add(UseBackgroundColor.TRUE);

      answer.add(BackgroundColorOnPage.FALSE);

      answer.add(ContentHeadersOnEveryPage.TRUE);

      answer.add(HighlightSelections.TRUE);

      answer.add(RowHeaders.FALSE);

      answer.add(FitToPagesSelected.TRUE);

      return answer;

   }

   /**
    * The image URL is resolved at class load through createPrintAttributes and embedded in the
    * HTML, with the image drawn at a fixed 702 by 96 size on a black body.
    */
   private static String createHeaderHtml() {

      String imgSrc = null;

      String headerHtml = null;

      imgSrc = DemoApplication.getResourceUrl(

         "sample/OMG-HeaderImage.jpg"

      ).toString();

      headerHtml = new StringBuffer().

        append("<BODY ").
        append("bgcolor='#000000'").
        append("> ").
        append("<IMG ").
        append("height=96 ").
        append("width=702 ").
        append("alt='").
        append("Office of Management and Budget").
        append("' ").
        append("src='").
        append(imgSrc).
        append("' ").
        append("border=0").
        append("> ").
        
        append("</BODY>").

        toString();

      return headerHtml;

   }

   private static PageHeaderAttribute createPageHeader() {

      return new PageHeadFirst2Last(
         new PageHeadHtml(createHeaderHtml()), // for the first page
         new PageHeadHtml(getAgencyHeaderHtml()) // for 2nd<->last page
      );

   }

   private static String getAgencyHeaderHtml() {

      return "<BODY "+
         "style='" +
         "MARGIN-LEFT: 10px; " +
         "'" +
         ">" + // left margin so it won't butt up against left edge of page
         "<FONT " +
         "size='-2' " +
         "color='#000099'" +
         ">" +
         "<B>" +
         "OFFICE OF" +
         "</B>" +
         "</FONT>" +
         "<BR>" +
         "<FONT " +
         "size='+2' " +
         "color='#000099'" +
         ">" +
         "<B>" +
         "MANAGEMENT AND BUDGET" +
         "</B>" +
         "</FONT>" +
         "</BODY>";

   }

   /**
    * The scroll pane is what displays the JTable's column header, including the grouped header of
    * the cash flow table; without it the header would not appear.
    */
   private JPanel createTablePanel(JTable table, String title) {

      final JPanel answer = new JPanel(new BorderLayout());

      answer.add(createTitlePanel(title), BorderLayout.NORTH);

      answer.add(new JScrollPane(table), BorderLayout.CENTER);

      return answer;

   }

   /**
    * Returns a new panel on each call, so the titles printed by buildPrinter are separate from
    * those on screen. Zero flow gaps and the 8-pixel top, 1-pixel left border set the spacing. The
    * title strings are repeated in layoutComponents and buildPrinter and must be changed in both
    * places.
    */
   private JPanel createTitlePanel(String aTitle) {

      final JPanel answer = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

      final JLabel titleLabel = new JLabel(aTitle);

      titleLabel.setFont(new Font("Sans Serif", Font.BOLD, 16));

      answer.add(titleLabel);

      answer.setBorder(BorderFactory.createEmptyBorder(8, 1, 0, 0));

      return answer;

   }

   /**
    * NORTH gives the cash flow table its preferred height, which CashFlowTable sizes to show every
    * row, while CENTER gives the debt table whatever space remains.
    */
   private void layoutComponents() {

      add(createTablePanel(

         cashFlowTable,

         "Table 1.1—SUMMARY OF CASH FLOWS (millions): 1940–1960"

      ), BorderLayout.NORTH);

      add(createTablePanel(

         debtTable,

         "Table 7.1—FEDERAL DEBT AT THE END OF YEAR: 1940–1976"

      ), BorderLayout.CENTER);

   }

}
