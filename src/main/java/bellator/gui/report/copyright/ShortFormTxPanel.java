package bellator.gui.report.copyright;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

import jpdf.report.form.FormPanel;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.SelectionIconPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.VerticalTextPanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;
import jpdf.report.form.painter.ImagePainter;
import jpdf.report.form.text.FormTextArea;
import jpdf.report.form.text.HtmlFormEditorPane;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.SimpleOverlayLayout;

import bellator.DemoApplication;

public class ShortFormTxPanel extends CopyrightFormComponents
{
   /**
    * Preferred pixel width of the name labels for Phone, Email, Date and Nation, so that their
    * values start in one column. Fax is built without it.
    */
   public static final int FIELD_WIDTH = 40;

   private static class FormStepPanel extends AnnotatedStepPanel
   {
      private FormStepPanel(int step)
      {
         super("copyright/Form_step_" + step + ".html", step, OFFSET_ALL_BORDER);
      }
   }

   public ShortFormTxPanel(CopyrightFormData data)
   {
      super();
      // Layout runs after super() so that the superclass sizing is set before any component is
      // added.
      layoutForm(data);
   }

   /**
    * Step 8: the number and a bold caption on the left, three bordered address rows on the right,
    * 7 pixels apart.
    */
   private FormPanel buildNameAddressPanel(CopyrightFormData data)
   {
      FormPanel form = new FormPanel(new BorderLayout(7, 7));
      FormPanel left = new FormPanel(new BorderLayout());
      // The negative vertical gap makes each of the three rows overlap its neighbour by 2 pixels
      // instead of leaving a gap between their borders.
      FormPanel addressPanel = new FormPanel(new GridLayout(3, 1, -2, -2));

      HtmlFormEditorPane label;
      label = null;
      // Formatted as "city, state  zip", with two spaces before the zip code.
      String cityStateZip = data.city + ", " + data.state + "  " + data.zipCode;

      left.add(new StepPanel(8), BorderLayout.NORTH);
      left.add(new HtmlFormEditorPane(
         "<B>Your Copyright<BR>Certificate will<BR>be mailed to<BR>this address: </B>",
         DEFAULT_FONT),
         BorderLayout.CENTER);

      addressPanel.add(new AddressFieldPanel("Name", data.authorName));
      addressPanel.add(new AddressFieldPanel("Number/Street/Apt", data.streetAddress));
      addressPanel.add(new AddressFieldPanel("City/State/Zip", cityStateZip));

      form.add(left, BorderLayout.WEST);
      form.add(addressPanel, BorderLayout.CENTER);
      return form;
   }

   /**
    * Two-column table with one row per step. Column 0 holds the step text and column 1 holds the
    * data for that step. Column 1 is filled top-down through the counter r, so the order of the
    * addInCell calls below must match the row order.
    */
   private TablePanel buildMainTablePanel(CopyrightFormData data)
   {
      Insets valueInsets = new Insets(0, 4, 2, 0);
      // Checkbox cells get 4 extra pixels at the top compared with plain value cells.
      Insets checkInsets = new Insets(4, 4, 2, 0);

      FieldValueLabel dummy = null;
      VerticalTextPanel requiredVertical = null;
      VerticalTextPanel optionalLabel = null;
      FormPanel lastStepPanel = null;
      FormPanel certificationLine;
      SelectionIconPanel capacityBox;
      Rectangle blankCell;
      SelectionIconPanel depositAcctPanel;
      ImagePainter sigPainter;
      certificationLine = null;
      capacityBox = null;
      blankCell = null;
      depositAcctPanel = null;
      sigPainter = null;

      int[] columnWidths = { 170, 0 };
      // Seven rows totalling 405 pixels; the loop below relies on the last row being the optional
      // step.
      int[] rowHeights = { 65, 80, 30, 45, 55, 60, 70 };

      int gap = 0;

      TablePanel table = buildTablePanel(columnWidths, rowHeights, FORM_WIDTH);

      // Gray vertical grid line
      table.addGridRangeVertical(1, 0, 1, rowHeights.length - 1, SHADED_COLOR, LINE_STROKE);

      // Horizontal lines
      table.addGridRangeHorizontal(0, 0, columnWidths.length - 1, rowHeights.length, Color.BLACK, LINE_STROKE_2);

      // n is 6, so steps 1 through 6 go into rows 0 through 5.
      for (int i = 0, n = rowHeights.length - 1; i < n; ++i)
      {
         table.addInCell(new FormStepPanel(i + 1), 0, i);
      }

      // Last step panel with a vertical OPTIONAL label
      optionalLabel = new VerticalTextPanel("OPTIONAL",
                                            LARGE_INSTRUCTIONS_FONT,
                                            Color.WHITE,
                                            false,
                                            OFFSET_ALL_BORDER,
                                            SHADED_COLOR);
      // Step 7 is built separately so the gray vertical OPTIONAL strip can occupy the east side of
      // its BorderLayout. AnnotatedStepPanel uses only the west and center regions, so the east is
      // free.
      lastStepPanel = new FormStepPanel(rowHeights.length - 1 + 1);
      lastStepPanel.add(optionalLabel, BorderLayout.EAST);
      table.addInCell(lastStepPanel, 0, rowHeights.length - 1);

      // Each addInCell below uses r and then increments it, so each call lands one row lower.
      int r = 0;

      // Title
      table.addInCell(new FieldValueLabel(data.workTitle), 1, r++, valueInsets);
      // Name, address, etc.
      table.addInCell(buildContactPanel(buildAddressLabelsPanel(data), data.phone, data.fax, data.email), 1, r++, valueInsets);
      // Year of creation
      table.addInCell(new FieldValueLabel(data.yearOfCreation), 1, r++, valueInsets);
      // Date, nation
      table.addInCell(buildDateNationPanel(data), 1, r++);
      // Work types
      table.addInCell(buildWorkTypePanel(data), 1, r++, checkInsets);

      certificationLine = buildCertificationPanel();
      table.addInCell(certificationLine, 1, r++, valueInsets);
      // r was already incremented, so r - 1 is the certification row (row 5). The signature is
      // positioned 15 and 30 pixels into that cell's bounds and drawn at half scale behind the
      // certification text.
      blankCell = table.getBoundsCell(1, r - 1);
      URL resource = DemoApplication.getResourceUrl("copyright/signature.jpg");
      sigPainter = new ImagePainter(new ImageIcon(resource),
                                    blankCell.x + 15,
                                    blankCell.y + 30);
      sigPainter.setScaleFactor(0.5f);
      table.addBackgroundPainter(sigPainter);

      // This checkbox uses the checked icon regardless of the data object.
      depositAcctPanel = new SelectionIconPanel("Check here if same as #2 above.", ON_CHECKBOX_ICON, DEFAULT_FONT);
      // Reuses the contact layout with blank phone, fax and email values, placing the checkbox
      // where the address lines go.
      table.addInCell(buildContactPanel(depositAcctPanel, "", "", ""), 1, r++, checkInsets);
      return table;
   }

   /**
    * Stacks name, street, "city, state  zip" and country as four value labels in one column.
    */
   private FormPanel buildAddressLabelsPanel(CopyrightFormData data)
   {
      FormPanel contactPanel = new FormPanel(new ColLayout(1));
      String cityStateZip = data.city + ", " + data.state + "  " + data.zipCode;

      contactPanel.add(new FieldValueLabel(data.authorName));
      contactPanel.add(new FieldValueLabel(data.streetAddress));
      contactPanel.add(new FieldValueLabel(cityStateZip));
      contactPanel.add(new FieldValueLabel(data.country));
      return contactPanel;
   }

   /**
    * workTypes and selection are parallel arrays: selection[i] picks the on or off icon for
    * workTypes[i], so both must keep the same length and order as the four data flags.
    */
   private SelectionIconPanel buildWorkTypePanel(CopyrightFormData data)
   {
      SelectionIconPanel workTypePanel;
      Icon hCheckBox;
      Icon vCheckBox = null;
      hCheckBox = null;

      String workTypes[] = null;
      boolean selection[] = null;

      workTypes = new String[]
         {
            "Text (includes fiction, nonfiction, poetry, computer programs, etc.)",
            "Illustrations",
            "Photographs",
            "Compilation of terms or data"
      };

      selection = new boolean[]
                  {
                  data.textWorkChecked,
                  data.illustrationsChecked,
                  data.photographsChecked,
                  data.compilationChecked};

      workTypePanel = new SelectionIconPanel(workTypes,
                                             selection,
                                             ON_CHECKBOX_ICON,
                                             OFF_CHECKBOX_ICON,
                                             DEFAULT_FONT);

      return workTypePanel;
   }

   /**
    * Step 9 heading above two blank fields, Deposit Account# and Name, stacked in one column.
    */
   private FormPanel buildDepositAccountPanel()
   {
      FormPanel masterPanel = new FormPanel(new BorderLayout(7, 7));
      FormPanel acctPanel = new FormPanel(new BorderLayout(7, 7));
      FormPanel delivAddr = new FormPanel(new ColLayout(1, 2));
      HtmlFormLabel label;
      label = null;

      acctPanel.add(new StepPanel(9), BorderLayout.WEST);
      acctPanel.add(new HtmlFormEditorPane(
         "<B>Complete this space only if you currently hold a Deposit Account in the Copyright Office.</B>",
         DEFAULT_FONT),
         BorderLayout.CENTER);

      delivAddr.add(new FieldPanel("Deposit Account#: "));
      delivAddr.add(new FieldPanel("Name: "));

      masterPanel.add(acctPanel, BorderLayout.NORTH);
      masterPanel.add(delivAddr, BorderLayout.CENTER);
      return masterPanel;
   }

   /**
    * Office-use table of two 95-pixel columns and five rows. Rows 0, 1, 2 and 4 each hold one
    * field across the row, while row 3 is split into two cells.
    */
   private TablePanel buildRegistrationTablePanel(CopyrightFormData data)
   {
      OfficeFieldPanel cell;
      OfficeFieldPanel fieldPanel;
      TablePanel regTablePanel;
      NamedFormFieldPanel dummy1 = null;
      NamedFormFieldPanel dummy2 = null;
      int cellWidths[] = null;
      int cellHeights[] = null;
      int columns;
      int rows;

      cellWidths = new int[]
         {
            95, 95};
      cellHeights = new int[]
                    {
                    30, 30, 25, 25, 25};

      rows = cellHeights.length;
      columns = cellWidths.length;

      regTablePanel = new TablePanel(cellWidths, cellHeights);
      regTablePanel.setGridLineStroke(LINE_STROKE_2);

      // The vertical rule is limited to index 3 on both ends, matching the only row split into two
      // cells.
      regTablePanel.addGridRangeVertical(1, 3, 1, 3);
      regTablePanel.addGridRangeHorizontal(0, 0, columns - 1, rows - 1);

      regTablePanel.addInRow(new RegNumberFieldPanel("REGISTRATION NUMBER", data.registrationNumber), 0);
      regTablePanel.addInRow(new RegNumberFieldPanel("Effective Date of Registration", data.effectiveRegistrationDate), 1);
      regTablePanel.addInRow(new OfficeFieldPanel("Application Received", data.applicationReceivedDate), 2);
      regTablePanel.addInRow(new OfficeFieldPanel("Fee Received", data.feeReceivedDate), 4);

      // Deposit received is split into two cells
      cell = new OfficeFieldPanel("Deposit Received", data.depositReceivedDate);
      // Adds a "One" prefix on the west of the first deposit cell, next to the Deposit Received
      // field.
      cell.add(new OfficeFieldNameLabel("One  "), BorderLayout.WEST);
      regTablePanel.addInCell(cell, 0, 3);
      // true selects the SOUTH placement in OfficeFieldPanel; this second cell never shows a date.
      fieldPanel = new OfficeFieldPanel("Two", true);

      fieldPanel.setBorder(OFFSET_ALL_BORDER);
      regTablePanel.addInCell(fieldPanel, 1, 3);
      return regTablePanel;
   }

   /**
    * Single 77-pixel column with two rows: a Correspondence checkbox and Examined By.
    */
   private TablePanel buildCorrespondenceTablePanel(CopyrightFormData data)
   {
      TablePanel corrTablePanel;
      OfficeFieldPanel dummy = null;
      int cellWidths[] = null;
      int cellHeights[] = null;
      int columns;
      int rows;

      cellWidths = new int[]
         {
            77};

      cellHeights = new int[]
                    {
                    25, 25};

      rows = cellHeights.length;
      columns = cellWidths.length;

      corrTablePanel = new TablePanel(cellWidths, cellHeights);
      corrTablePanel.setGridLineStroke(LINE_STROKE_2);

      corrTablePanel.addGridRangeHorizontal(0, 1, columns - 1, rows - 1);

      // Despite its name, checkOffIcon holds the checked icon when sameAsAbove is true.
      Icon checkOffIcon = data.sameAsAbove
                          ? ON_CHECKBOX_ICON
                          : OFF_CHECKBOX_ICON;

      FormLabel checkLabel = new FormLabel(checkOffIcon);
      checkLabel.setBorder(OFFSET_ALL_BORDER);
      corrTablePanel.addInRow(new OfficeComponentFieldPanel("Correspondence", checkLabel), 0);
      corrTablePanel.addInRow(new OfficeFieldPanel("Examined By", data.examinedBy), 1);
      return corrTablePanel;
   }

   /**
    * A 2x2 grid holding Phone, Fax and Email; the fourth cell stays empty. The grid goes to the
    * south and the optional labels panel to the north, so a null labels argument leaves only the
    * contact grid.
    */
   private FormPanel buildContactPanel(FormPanel labels, String phone, String fax, String email)
   {
      FormPanel info = new FormPanel(new GridLayout(2, 2));
      FormPanel panel = new FormPanel(new BorderLayout());

      info.add(new FieldPanel("Phone: ", phone, FIELD_WIDTH));
      info.add(new FieldPanel("Fax: ", fax));
      info.add(new FieldPanel("Email: ", email, FIELD_WIDTH));

      panel.add(info, BorderLayout.SOUTH);

      if (labels != null)
      {
         panel.add(labels, BorderLayout.NORTH);
      }

      return panel;
   }

   private FormPanel buildDateNationPanel(CopyrightFormData data)
   {
      FormPanel dateNationPanel = new FormPanel(new ColLayout(1));

      dateNationPanel.add(new FieldPanel("Date: ", data.completionDate, FIELD_WIDTH));
      dateNationPanel.add(new FieldPanel("Nation: ", data.nation, FIELD_WIDTH));
      return dateNationPanel;
   }

   /**
    * SimpleOverlayLayout puts the statement and the capacity choices in the same area. The empty
    * border of 20 pixels at the top and 120 at the left pushes the checkboxes below and to the
    * right of the statement's start.
    */
   private FormPanel buildCertificationPanel()
   {
      FormPanel certPanel;
      HtmlFormLabel certStatement;
      SelectionIconPanel capacity;
      Border emptyBorder;
      String capacityStrings[] = null;
      boolean capacitySelection[] = null;
      SimpleOverlayLayout layout = null;

      capacityStrings = new String[]
                        {
                        "Author",
                        "Authorized Agent"};

      // Author is preset as the selected capacity; the data object is not consulted.
      capacitySelection = new boolean[]
                          {
                          true,
                          false};

      layout = new SimpleOverlayLayout();

      certPanel = new FormPanel(layout);

      certStatement = new HtmlFormLabel(
         "<I>I certify that the statements made by me"
         + " in this application are correct"
         + " to the best of my knowledge.*</I> Check one:", DEFAULT_FONT);

      certPanel.add(certStatement);

      capacity = new SelectionIconPanel(capacityStrings,
                                        capacitySelection,
                                        ON_CHECKBOX_ICON,
                                        OFF_CHECKBOX_ICON, DEFAULT_FONT, 5);
      emptyBorder = BorderFactory.createEmptyBorder(20, 120, 0, 0);
      capacity.setBorder(emptyBorder);
      certPanel.add(capacity);
      return certPanel;
   }

   /**
    * Places each section at absolute coordinates, top to bottom. Later positions are computed from
    * the measured sizes of earlier tables, so the sections must be built in this order.
    */
   private void layoutForm(CopyrightFormData data)
   {
      FormTextArea textArea;
      HtmlFormLabel textLine;
      FormLabel officeLabel;
      TablePanel regTablePanel;
      TablePanel mainTablePanel;
      TablePanel corrTablePanel;
      FormPanel contactInfoPanel;
      FormPanel acctPanel;
      FormTextArea legalText;
      LogoPainter logoPainter;
      Rectangle acctPanelRect;
      Rectangle contactInfoRect;
      Rectangle regTablePanelRect;
      Rectangle mainTablePanelRect;
      Rectangle corrTablePanelRect;

      regTablePanel = null;
      corrTablePanel = null;
      acctPanel = null;
      legalText = null;
      logoPainter = null;
      regTablePanelRect = null;
      mainTablePanelRect = null;
      corrTablePanelRect = null;
      acctPanelRect = null;
      contactInfoPanel = null;
      contactInfoRect = null;

      int labelY, labelX;
      int corrPanelX, mainTableX, regPanelX;
      int corrPanelY, mainTableY, regPanelY;
      int lineY;
      int textY;
      int legalY;

      regPanelX = corrPanelX = mainTableX = 0;
      regPanelY = corrPanelY = mainTableY = 0;
      legalY = labelX = labelY = mainTableX = 0;

      // Subtitle
      String subtitle =
         "This Sample Form demonstrates the form composition capabilities of the JPDF."
         + "  Actual copyright forms can be obtained from the Copyright Office website"
         + " at www.copyright.gov.";
      textArea = new FormTextArea(
         subtitle,
         LARGE_INSTRUCTIONS_FONT, null,
         SHADED_COLOR);
      // The subtitle occupies a 250x240 box at the top-left corner.
      add(textArea, new Rectangle(0, 0, 250, 240));

      // The small logo is 30 pixels wide, spanning FORM_WIDTH-190 to FORM_WIDTH-160. The title
      // block starts at FORM_WIDTH-155, leaving a 5-pixel gap.
      logoPainter = new LogoPainter(false, FORM_WIDTH - 190, 0);
      addBackgroundPainter(logoPainter);

      // Title block
      labelX = FORM_WIDTH - 155;
      // The three title lines sit at y = -4, 11 and 24, each in a 155x40 box.
      labelY = -4;
      textLine = new HtmlFormLabel("<H3 style='MARGIN-TOP: 0px; MARGIN-BOTTOM: 0px; '>Short Form TX</H3>", FIELD_NAME_FONT);

      add(textLine, new Rectangle(labelX, labelY, 155, 40));
      labelY += 15;
      textLine = new HtmlFormLabel("<B>For a Nondramatic Literary Work</B>", FIELD_NAME_FONT);
      add(textLine, new Rectangle(labelX, labelY, 155, 40));
      labelY += 13;
      textLine = new HtmlFormLabel("UNITED STATES COPYRIGHT OFFICE", FINE_PRINT_FONT);
      add(textLine, new Rectangle(labelX, labelY, 155, 40));

      // Separating line
      lineY = 95;
      // Separator at y=95 that stops 200 pixels short of the right edge, leaving room for the
      // office tables.
      addBackgroundDrawLine(SHADED_COLOR, LINE_STROKE_4, 0, lineY, FORM_WIDTH - 200, lineY);

      // Registration table and correspondence panel
      regPanelY = 35;
      regTablePanel = buildRegistrationTablePanel(data);
      // The bounds are one pixel larger than the table's reported size. Setting x to FORM_WIDTH
      // minus the width puts the table's right edge at FORM_WIDTH.
      int panelHeight = regTablePanel.getTotalRequiredHeight() + 1;
      int panelWidth = regTablePanel.getTotalRequiredWidth() + 1;
      regPanelX = FORM_WIDTH - panelWidth;
      add(regTablePanel, new Rectangle(regPanelX, regPanelY, panelWidth, panelHeight));            

      corrPanelY = 95;
      corrTablePanel = buildCorrespondenceTablePanel(data);
      int corrPanelHeight = corrTablePanel.getTotalRequiredHeight() + 1;
      int corrPanelWidth = corrTablePanel.getTotalRequiredWidth() + 1;
      // The correspondence table goes 10 pixels left of the registration table, at the separator's
      // y.
      corrPanelX = regPanelX - corrPanelWidth - 10;
      add(corrTablePanel, new Rectangle(corrPanelX, corrPanelY, corrPanelWidth, corrPanelHeight));
      // Office label
      labelY = 180;
      officeLabel = new FormLabel(
         "OFFICE USE ONLY.  DO NOT WRITE ABOVE THIS LINE.", LARGE_INSTRUCTIONS_FONT, 0);
      officeLabel.addToPreferredWidth(30);
      // The office label is placed at y=180, with its preferred width widened by 30 pixels.
      addAlignedComponent(officeLabel, labelY, 0);


      // The main table starts 15 pixels below the office label.
      labelY += 15;

      // This is the most complicated subcomponent
      mainTablePanel = buildMainTablePanel(data);
      int totalRequiredHeight = mainTablePanel.getTotalRequiredHeight();
      add(mainTablePanel, new Rectangle(0, labelY, mainTablePanel.getTotalRequiredWidth() + 1, totalRequiredHeight + 1));

      // The address and account blocks start 12 pixels below the main table's bottom.
      labelY += totalRequiredHeight + 12;
      // Mailing address and deposit account
      mainTablePanelRect = new Rectangle(0, labelY, 340, 85);
      add(buildNameAddressPanel(data), mainTablePanelRect);

      // Starts 10 pixels right of the address block and extends to the right edge of the form.
      acctPanelRect = new Rectangle(350, labelY, FORM_WIDTH - 350, 85);
      acctPanel = buildDepositAccountPanel();
      add(acctPanel, acctPanelRect);

      // A full-width separator 5 pixels below the 85-pixel blocks; the legal text starts 3 pixels
      // under it, in a 55-pixel-tall box.
      labelY = labelY + 85 + 5;
      addBackgroundDrawLine(SHADED_COLOR, LINE_STROKE_4, 0, labelY, FORM_WIDTH, labelY);

      // Legal text
      labelY += 3;
      String legal = "*17 USC \u00A7 506(e): Any person who knowingly makes a false representation"
                     + " of a material fact in the application for copyright registration provided for by section"
                     + " 409, or in any written statement filed in connection with the application, shall be fined"
                     + " not more than $2,500. \n\nForm TX-Short Rev: 07/2006  Print: 07/2006\u201430,000  Printed on recycled paper";
      legalText = new FormTextArea(legal, FINE_PRINT_FONT);
      add(legalText, new Rectangle(0, labelY, FORM_WIDTH, 55));
   }
}
