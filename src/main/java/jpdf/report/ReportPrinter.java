package jpdf.report;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.manage.PrintParameterHolder;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.ComponentPrinterBuilder;
import jpdf.printer.DefaultComponentPrinterBuilder;
import jpdf.printer.TableComponentPrinter;
import jpdf.report.decoration.ReportDecoration;
import jpdf.report.table.ReportTable;
import jpdf.report.table.SlicedReportTable;
import jpdf.utility.PageDecorationPainter;

/**
 * <P>
 * The {@code ReportPrinter} prints the components of the sections of a report 
 * one after another across pages, each component with the 
 * {@code PrintRequestAttributeSet} of its section. Each component starts on a 
 * new page when less than its section's start new page height is left on the 
 * current page (see {@link AbstractSectionOptions#getStartNewPageHeight}); the 
 * gap below a component is the gap it asks for (a {@code PrintGapGettable}), 
 * painted by the gap painter of a {@code ReportDecoration}.
 * </P>
 * 
 * <P>
 * The pages carry the page decorations of the primary section's attribute set, 
 * followed by the page subheader painter of the {@code ReportOptions}, if any, 
 * and by the continuation text of a component continued from the previous page 
 * (see {@link ReportOptions#isToIncludeContinuationText()}).
 * </P>
 * 
 * <P>Use {@link ReportFactory} to build a {@code ReportPrinter}.</P>
 * 
 * @see ReportFactory
 * @see ReportOptions
 */
public class ReportPrinter extends AbstractComponentListPrinter {
  
  /** 
   * A start new page height of a section meaning that the component always 
   * starts on a new page.
   */
  private static final int START_NEW_PAGE = -1;
  
  /** The space below the continuation text. */
  private static final int CONTINUATION_TEXT_GAP = 4;
  
  public final ReportOptions REPORT_OPTIONS;
  
  private final JComponent[] components;
  
  
  /**
   * Creates a printer for the components of a report.
   * 
   * @param reportOptions the report-wide options.
   * @param sectionOptions the sections of the report, which added the components.
   * @param components the components of all sections, in print order.
   * @param primarySectionComponentsStartIndex the index of the first content 
   * component of the primary section, whose attribute set this printer uses.
   * @param printAttributeSets the attribute set of each component.
   */
  public ReportPrinter(ReportOptions reportOptions, AbstractSectionOptions[] sectionOptions, 
      JComponent[] components, int primarySectionComponentsStartIndex, 
      PrintRequestAttributeSet[] printAttributeSets) {
    super(buildPrinters(components, reportOptions.REPORT_TITLE), printAttributeSets, 
        reportOptions.REPORT_TITLE, buildGapArray(components, 0), 
        primarySectionComponentsStartIndex);
    
    int startNewPageHeight = 0;
    int index = 0;
    
    this.REPORT_OPTIONS = reportOptions;
    this.components = components;
    
    // The component counts of the sections must add up to components.length; index walks the
    // components in section order.
    for (int i = 0; i < sectionOptions.length; i++) {
      for (int j = 0; j < sectionOptions[i].getComponentCount(); j++) {
        startNewPageHeight = sectionOptions[i].getStartNewPageHeight(components, index, 
            primarySectionComponentsStartIndex);
        // START_NEW_PAGE becomes a height no page has left, so the component always starts a new
        // page.
        setStartNewPageHeight(index, (startNewPageHeight == START_NEW_PAGE) ? 
            Integer.MAX_VALUE : startNewPageHeight);
        
        // A decoration gets its gap painter; a table gets its first row number instead, never
        // both.
        if (components[index] instanceof ReportDecoration) {
          setGapPainter(index, ( (ReportDecoration) components[index]).getGapPainter());
        } else if (components[index] instanceof ReportTable && 
            PRINTERS[index] instanceof TableComponentPrinter) {
          // Row numbers, counted on across the segments of a table when continuous
          ( (TableComponentPrinter) PRINTERS[index]).setFirstRowNumber(
              (components[index] instanceof SlicedReportTable && 
              reportOptions.isToUseContinuousRowNumbers()) ? 
              ( (SlicedReportTable) components[index]).getStartRow() + 1 : 1);
        }
        
        index++;
      }
    }
  }
  
  
  /**
   * Keeps room at the top of each page for the page subheader painter of the 
   * report options, if any, and, on every page but the first, for the 
   * continuation text (when the report options include it).
   */
  protected int computePageSubheaderHeight(int pageIndex, int width) {
    PageDecorationPainter subheaderPainter = REPORT_OPTIONS.getPageSubheaderPainter();
    int height = 0;
    
    if (subheaderPainter != null) {
      height = subheaderPainter.getRequiredHeight(width, PRINT_PARAM_HOLDER);
    }
    
    // The continuation line is reserved only after the first page, as font size plus gap: a
    // 10-point font needs 14 more.
    if (pageIndex > 0 && REPORT_OPTIONS.isToIncludeContinuationText()) {
      height += getContinuationFont().getSize() + CONTINUATION_TEXT_GAP;
    }
    
    return height;
  }
  
  
  /**
   * Prints the page subheader painter of the report options, if any, then the 
   * continuation text of a component continued from the previous page: the 
   * continuation text of the report options with the name marker replaced by 
   * the component's name.
   */
  protected void printPageSubheader(Graphics2D g2D, Rectangle subheaderArea, int pageIndex, 
      int continuedIndex) {
    PageDecorationPainter subheaderPainter = REPORT_OPTIONS.getPageSubheaderPainter();
    String text = null;
    int y = subheaderArea.y;
    
    if (subheaderPainter != null) {
      // y moves down by the height the subheader painter reports, so the continuation text goes
      // below it.
      y += subheaderPainter.print(g2D, subheaderArea.width, subheaderArea.x, y, PRINT_PARAM_HOLDER);
    }
    
    // A negative continuedIndex means no component runs on from the previous page.
    if (continuedIndex >= 0 && REPORT_OPTIONS.isToIncludeContinuationText()) {
      text = replaceNameMarker(REPORT_OPTIONS.getContinuationText(), 
          components[continuedIndex].getName()).trim();
      g2D.setFont(getContinuationFont());
      g2D.setColor(REPORT_OPTIONS.getContinuationTextColor());
      // drawString takes the baseline, so adding the ascent puts the top of the text at y.
      g2D.drawString(text, subheaderArea.x, y + g2D.getFontMetrics().getAscent());
    }
  }
  
  
  /**
   * <P>
   * Sets the page subheader painter of the report options to one that prints 
   * the column headers of the first table of the report (a decoration table 
   * excepted) below the page decorations of each page, lined up with the table 
   * as it is printed (same scale, offsets and horizontal alignment). This suits 
   * reports whose tables are printed without their own column headers.
   * </P>
   * 
   * @param topMargin the space above the column headers.
   * @param sideMargin the space added left of the column headers.
   * @param bottomMargin the space below the column headers.
   * @param toOmitOnFirstPage whether the first page is printed without the 
   * column headers.
   * 
   * @throws IllegalStateException if the report has no table.
   */
  public void setPageSubheaderPainterToFirstTableHeader(int topMargin, int sideMargin, 
      int bottomMargin, boolean toOmitOnFirstPage) {
    // The first JTable in print order wins; it replaces any subheader painter already set.
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof JTable && !(components[i] instanceof ReportDecoration)) {
        REPORT_OPTIONS.setPageSubheaderPainter(new TableHeaderPainter(i, topMargin, 
            sideMargin, bottomMargin, toOmitOnFirstPage));
        // Called after the painter is replaced, as the subheader height of every page may change.
        reset();
        return;
      }
    }
    
    throw new IllegalStateException("The report \"" + REPORT_OPTIONS.REPORT_TITLE + 
        "\" has no table.");
  }
  
  
  private static Font getContinuationFont() {
    return ReportStandardizer.getSubsectionHeaderTitleOptions().getFont();
  }
  
  
  private static AbstractComponentPrinter[] buildPrinters(JComponent[] components, 
      String reportTitle) {
    AbstractComponentPrinter[] printers = new AbstractComponentPrinter[components.length];
    ComponentPrinterBuilder builder = new DefaultComponentPrinterBuilder();
    String title = null;
    
    for (int i = 0; i < components.length; i++) {
      // An unnamed component is printed with the report title.
      title = (components[i].getName() == null) ? reportTitle : components[i].getName();
      
      // A component that builds its own printer takes precedence over the default builder.
      if (components[i] instanceof ComponentPrinterBuilder) {
        printers[i] = ( (ComponentPrinterBuilder) components[i]).buildComponentPrinter(
            components[i], title);
      } else {
        printers[i] = builder.buildComponentPrinter(components[i], title);
      }
    }
    
    return printers;
  }
  
  
  /*
   * Prints the column headers of a report table, scaled and placed as the 
   * table's printer prints the table.
   */
  private class TableHeaderPainter implements PageDecorationPainter {
    private final int tableIndex;
    private final int topMargin;
    private final int sideMargin;
    private final int bottomMargin;
    private final boolean toOmitOnFirstPage;
    
    private TableHeaderPainter(int tableIndex, int topMargin, int sideMargin, 
        int bottomMargin, boolean toOmitOnFirstPage) {
      this.tableIndex = tableIndex;
      this.topMargin = topMargin;
      this.sideMargin = sideMargin;
      this.bottomMargin = bottomMargin;
      this.toOmitOnFirstPage = toOmitOnFirstPage;
    }
    
    public int getRequiredHeight(int width, PrintParameterHolder holder) {
      if (isOmitted(holder)) {
        return 0;
      }
      
      // The header is scaled like its table and rounded up. A 21-pixel header at scale 0.75 needs
      // 16, plus both margins.
      return topMargin + (int) Math.ceil(getHeader().getPreferredSize().height * 
          PRINTERS[tableIndex].getScaleFactor()) + bottomMargin;
    }
    
    public int print(Graphics2D graphics, int width, int x, int y, PrintParameterHolder holder) {
      AbstractComponentPrinter tablePrinter = PRINTERS[tableIndex];
      float scaleFactor = tablePrinter.getScaleFactor();
      // Only x and width of this area are used; the height of 1 is a placeholder.
      Rectangle memberArea = new Rectangle(x, y, width, 1);
      JTableHeader header = null;
      Graphics2D g2D = null;
      int tableWidth = 0;
      
      if (isOmitted(holder)) {
        return 0;
      }
      
      header = getHeader();
      // The header may never have been laid out, so it is sized to its preferred size before
      // printing.
      header.setSize(header.getPreferredSize());
      
      // Placed as AbstractComponentListPrinter places the table, right of any row header
      applyContentOffsets(memberArea, tablePrinter.getAttributeSet(), 0, 1.0F);
      tableWidth = tablePrinter.getPrintSize().width;
      
      // A copy carries the translation and scaling, so the caller's Graphics is left untouched.
      g2D = (Graphics2D) graphics.create();
      // The alignment part places the table's spare width. With an area of 500, a table of 400 at
      // scale 1 and a factor of 0.5, it shifts the header by 50.
      g2D.translate(memberArea.x + sideMargin + (int) ((tableWidth - header.getWidth()) * scaleFactor) + 
          (int) (Math.max(0, memberArea.width - (int) Math.ceil(tableWidth * scaleFactor)) * 
          AlignmentFactorHorizontal.getAlignmentFactor(tablePrinter.getAttributeSet())), 
          y + topMargin);
      g2D.scale(scaleFactor, scaleFactor);
      header.print(g2D);
      g2D.dispose();
      
      // Returns the same height that getRequiredHeight reserved, so layout and painting agree.
      return getRequiredHeight(width, holder);
    }
    
    private boolean isOmitted(PrintParameterHolder holder) {
      // The first page is the one whose display page number is 1.
      return toOmitOnFirstPage && holder.pageNo - getDisplayPageNumberOffset() == 1;
    }
    
    private JTableHeader getHeader() {
      return ( (JTable) components[tableIndex]).getTableHeader();
    }
  }
  
}
