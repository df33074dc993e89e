/*
 * Builds and paints a print-job cover page: a rounded, bordered box holding a title, a rule under
 * it, and label/value lines for printer, user, workstation, date, time and page count. The nested
 * Factory takes the user name from the request attributes or the system property, counts pages
 * with computePageCount, and constructs the printable with the shared default layout attributes.
 * The constructor fills a six-slot values array whose indexes match labelKeys and defaultLabels.
 * paintPageContents then localizes the labels, joins them with the non-null values, sizes the box
 * from font metrics and the imageable width, and draws the title, rule, fields and border in that
 * order.
 */
package jpdf.manage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.net.InetAddress;
import java.util.Date;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.RequestingUserName;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.PageFrame;
import jpdf.printable.AbstractPageContentPrintable;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;
import jpdf.wrap.AbstractPrintableWrapper;
import jpdf.wrap.PageUpPrintableWrapper;

import priritec.gui.constant.GuiConstants;

/** 
 *  The default implementation of a cover page: a framed box containing info about the 
 *  print job, as follows:
 *
 *  <pre>
 *
 *            -------------------------------------
 *            |         Cover Page Title          |
 *            |-----------------------------------|
 *            |     Printer: xxxxxxxxxxxxxxxxxxx  |
 *            |   User Name: xxxxxxxxxxxxxxxxxxx  |
 *            | Workstation: xxxxxxxxxxxxxxxxxxx  |
 *            |        Date: xxxxxxxxxxxxxxxxxxx  |
 *            |        Time: xxxxxxxxxxxxxxxxxxx  |
 *            |       Pages: xxxxxxxxxxxxxxxxxxx  |
 *            -------------------------------------
 *
 *  </pre>
 *
 *  Fields without a value are omitted.  The label values for the fields are localized 
 *  through the ResourceAdministrator.
 *
 *  One can also provide one's own version of a CoverPagePrintable by using the 
 *  CoverPagePrintableFactory interface.
 *
 *  @see CoverPagePrintableFactory
 *  @see PrintManager#setCoverPagePrintableFactory(jpdf.manage.CoverPagePrintableFactory)
 */
public class DefaultCoverPagePrintable extends AbstractPageContentPrintable
{
  /**  Factory for creating a default cover page printable.  */
  public static class Factory implements CoverPagePrintableFactory
  {
    /** Basic constructor.  */
    public Factory()
    {
    }

    /**
     * Both attributes and printService are dereferenced here, so neither may be null.
     */
    public Printable buildCoverPagePrintable(java.lang.String title, 
                                             java.lang.Object jobPrintable, 
                                             javax.print.attribute.PrintRequestAttributeSet attributes, 
                                             javax.print.PrintService printService)
    {
      String userName = null;
      int pages = -1;

      // An explicit RequestingUserName attribute takes precedence. Otherwise the JVM user name is
      // used, or "???" if that property is absent.
      Object userNameAttr = attributes.get(RequestingUserName.class);
      
      if (userNameAttr != null)
        userName = ((RequestingUserName) userNameAttr).getValue();
      else
        userName = System.getProperty("user.name", "???");

      // A result of -1 means the count is unknown; the constructor then omits the Pages line.
      pages = computePageCount(jobPrintable, attributes); 

      return new DefaultCoverPagePrintable(title, 
                                           printService.getName(), 
                                           userName, 
                                           getDefaultAttributes(), 
                                           pages);
    }
  }

  /** The host name of the local computer, or <code>null</code> if it could not be determined.  */
  public static final String WORKSTATION_NAME;

  /**
   * Built once and shared by every cover page the Factory creates, through getDefaultAttributes.
   */
  private static final AttributeSet defaultAttributes;

  private static final BasicStroke borderStroke;
  private static final Font largeFont;
  private static final Font smallFont;
  /**
   * Parallel to defaultLabels and to each instance's values: index i of all three describes the
   * same field, so the constructor's slot numbers 0 to 5 depend on this order.
   */
  private static final String[] labelKeys;
  private static final String[] defaultLabels;

  private final String title;
  private final Font titleFont;
  /**
   * A null entry means the field has no value; its line is neither counted nor drawn.
   */
  private final String[] values;

  /**
   * Any failure of the host-name lookup is swallowed, leaving WORKSTATION_NAME null, so the
   * Workstation line is omitted.
   */
  static 
  {
    String workstationName = null;

    try 
    {
      workstationName = InetAddress.getLocalHost().getHostName();
    }
    catch (Throwable th) 
    {
    }

    WORKSTATION_NAME = workstationName;
    defaultAttributes = createDefaultAttributes();
    borderStroke = new BasicStroke(4f);
    largeFont = GuiConstants.DEFAULT_FONT.deriveFont(32f);
    smallFont = GuiConstants.DEFAULT_FONT.deriveFont(24f);

    labelKeys = new String[]
                           { "printService",
                             "label.username",
                             "workstation",
                             "date",
                             "time",
                             "pages" };

    defaultLabels = new String []
                           { "Printer:",
                             "User Name:",
                             "Workstation:",
                             "Date:",
                             "Time:",
                             "Pages:" };
  }

  /** 
   *  Basic constructor.
   *
   *  @param title the title of the print job
   *  @param printService the name of the print service
   *  @param userName the name of the user who submitted the print job
   *  @param attributes the attributes governing the layout of the cover page
   *  @param pageCount the page count for the page set being printed, or <code>-1</code> if the 
   *  page count is unknown for any reason
   */
  public DefaultCoverPagePrintable(String title, String printService, String userName, AttributeSet attributes, int pageCount)
  {
    super("Print Job Cover Page", attributes);
    Date now = new Date();
    this.values = new String[labelKeys.length];
    this.title = title;
    // Titles longer than 25 characters use the 24-point font instead of the 32-point one; title
    // must be non-null.
    this.titleFont = this.title.length() > 25 ? smallFont : largeFont;

    this.values[0] = printService;
    this.values[1] = userName;
    this.values[2] = WORKSTATION_NAME;
    // Date and time are formatted from the same Date instance, so the two lines describe the same
    // moment.
    this.values[3] = ResourceAdministrator.getDateFormat().format(now);
    this.values[4] = ResourceAdministrator.getTimeFormat().format(now);

    // A negative count leaves values[5] null, which drops the Pages line.
    if (pageCount >= 0)
      this.values[5] = Integer.toString(pageCount);
  }

  /** 
   *  Counts the number of pages being printed, taking PageUpPrintableWrapper wrapping 
   *  into account.  
   *
   *  @param printable the main printable
   *  @param attributes the print attributes
   *  @return the count of printable pages taking wrappers into account, or <code>-1</code> 
   *  if the count is unknown
   */
  public static int computePageCount(Object printable, PrintRequestAttributeSet attributes)
  {
    int result = -1;
    int printableCount = -1;

    // An object that is neither a Printable nor a Pageable keeps printableCount at -1, so the
    // result is -1 (unknown).
    if (printable instanceof Printable)
    {
      printableCount = PrintUtility.computePrintablePageCount((Printable) printable);
    }
    else if (printable instanceof Pageable)
    {
      printableCount = ((Pageable) printable).getNumberOfPages();

      // The Pageable sentinel is mapped to -1 so that all unknown counts share one value below.
      if (printableCount == Pageable.UNKNOWN_NUMBER_OF_PAGES)
        printableCount = -1;
    }

    // Only a positive count is converted to printed pages, taking the attributes and any page-up
    // wrapping into account. Zero stays zero, and anything negative yields -1.
    if (printableCount > 0)
      result = PrintUtility.computePrintPageCount(attributes, printableCount, isPageUpWrapped(printable));
    else if (printableCount == 0)
      result = 0;

    return result;
  }

  protected void paintPageContents(Graphics2D gg, PageFormat pageFormat, int pageIndex, AttributeSet attributes, float zoomFactor)
  {
    Point point = new Point();
    Point origin = null;

    int labelWidthLS = 0;
    int ascentLS = 0;
    int descentLS = 0;
    int widthLS = 0;

    int width = 0;
    int height = 0;
    String title = this.title;
    String[] labels = null;

    labels = localizedLabels();

    gg.setFont(titleFont);
    FontMetrics fmLS = gg.getFontMetrics();
    ascentLS = fmLS.getAscent();
    descentLS = fmLS.getDescent();
    widthLS = fmLS.stringWidth(title);

    String[] fieldDisplay = buildDisplayLines(labels);

    // Measures the full display lines, not the title, in the default font, then adds 20 for
    // margins. If every value is null the width helper returns -1, giving 19.
    labelWidthLS = maxLabelWidth(gg, fieldDisplay) + 20;

    int actualLines = countNonNull(fieldDisplay);

    // The box may be at most the imageable width less 20.
    int width2 = (int) pageFormat.getImageableWidth() - 20;

    width = widthLS + 20;
    // Height covers the title line, 20 per shown field and a 20 bottom margin. For example, ascent
    // 30, descent 8 and 6 fields give 30+8+120+20 = 178.
    height = ascentLS + descentLS + 20 * actualLines + 20;

    // Width starts at title width plus 20, is raised to at least 360, capped at width2, and then
    // widened to fit the field lines but still capped. For example, a 200-wide title gives 220,
    // raised to 360; 400-wide lines then make it 420 if width2 allows.
    if (width < 360)
      width = 360;

    if (width > width2)
      width = width2;

    if (labelWidthLS > width)
    {
      width = labelWidthLS;

      if (width > width2)
        width = width2;
    }

    // The top-left corner comes from the box size together with the alignment in attributes.
    origin = computeAlignedContentStartPoint(gg, width, height, attributes, zoomFactor);

    // When the box is wider than the title, the title is centred. Otherwise the cap cut the box
    // short, so the title is left-inset by 10 and truncated to fit.
    if (width > widthLS)
    {
      point.x = origin.x + (width - widthLS) / 2;
    }
    else
    {
      point.x = origin.x + 10;
      title = truncate(title, fmLS, width - 20);
    }

    // Baseline sits one ascent below the box top.
    point.y = origin.y + ascentLS;

    gg.setColor(Color.BLUE);
    gg.drawString(title, point.x, point.y);
    gg.setColor(Color.BLACK);

    point.x = origin.x + 10;
    // The rule is drawn one descent below the title baseline, and field drawing starts from this
    // point, 10 inside the left edge.
    point.y += descentLS;

    gg.drawLine(origin.x, point.y, origin.x + width, point.y);

    drawFields(gg, point, labels, fieldDisplay);

    // The border is drawn last with the 4-unit stroke. That stroke stays set on gg after this
    // method returns.
    gg.setStroke(borderStroke);
    gg.drawRoundRect(origin.x, origin.y, width, height, 8, 8);
  }

  private static AttributeSet createDefaultAttributes()
  {
    AttributeSet result = null;

    result = AttributeSetFactory.buildNew(false, null, .3f);
    // Places the box a quarter of the way down the page, centred horizontally, with a page frame.
    result.add(new AlignmentFactorVertical(.25f));
    result.add(new AlignmentFactorHorizontal(.5f));
    result.add(PageFrame.TRUE);

    return result;
  }

  private String[] buildDisplayLines(String[] labels)
  {
    String[] result = new String[labels.length];

    for (int ii = 0; ii < labels.length; ii++)
    {
      // Lines whose value is null stay null in the result; later steps skip them instead of
      // drawing an empty field.
      if (values[ii] != null)
      {
        result[ii] = new StringBuffer()
                           .append(labels[ii])
                           .append(" ")
                           .append(values[ii])
                           .toString();
      }
    }

    return result;
  }

  private String[] localizedLabels()
  {
    String[] result = new String[labelKeys.length];

    for (int ii = 0; ii < result.length; ii++)
    {
      try
      {
        // Keys without the "label." prefix get a colon appended, while prefixed keys are used as
        // returned. Any failure falls back to the English default for that slot only.
        if (!labelKeys[ii].startsWith("label."))
          result[ii] = new StringBuffer().append(ResourceAdministrator.getLocalizedString(labelKeys[ii])).append(":").toString();
        else
          result[ii] = ResourceAdministrator.getLocalizedString(labelKeys[ii]);
      }
      catch (Throwable th)
      {
        result[ii] = defaultLabels[ii];
      }
    }

    return result;
  }

  private int maxLabelWidth(Graphics2D g2, String[] labels)
  {
    FontMetrics fmLS = g2.getFontMetrics(GuiConstants.DEFAULT_FONT);
    // Starting at -1 means an all-null array yields -1.
    int labelWidthLS = -1;
    int charWidthLS = -1;

    for (int ii = 0; ii < labels.length; ii++)
    {
      if (labels[ii] != null)
      {
        charWidthLS = fmLS.stringWidth(labels[ii]);

        if (charWidthLS > labelWidthLS)
          labelWidthLS = charWidthLS;
      }
    }

    return labelWidthLS;
  }

  private int countNonNull(String[] lines)
  {
    int result = 0;

    for (int ii = 0; ii < lines.length; ii++)
      if (lines[ii] != null)
        result += 1;

    return result;
  }

  private static boolean isPageUpWrapped(Object p)
  {
    boolean result = false;
    Object printable = p;

    // Follows the chain of wrapped targets until it reaches a non-wrapper, returning true as soon
    // as a PageUpPrintableWrapper appears at any depth.
    while (printable instanceof AbstractPrintableWrapper)
    {
      if (printable instanceof PageUpPrintableWrapper)
      {
        result = true;
        break;
      }

      printable = ((AbstractPrintableWrapper) printable).getTargetPrintable();
    }

    return result;
  }

  /** Draws the field lines below each other, right-aligning their labels.  */
  private void drawFields(Graphics2D gg, Point point, String[] labels, String[] lines)
  {
    FontMetrics fm = null;
    // Only label widths are measured, so each line can be shifted right by its label's shortfall
    // from the widest label, lining up the colons. For example, widest 80 and this label 50 gives
    // a shift of 30.
    int[] cw = new int[labels.length];
    Point p = new Point(point);
    int maxChar = -1;
    int adj = 0;

    gg.setFont(GuiConstants.DEFAULT_FONT);
    fm = gg.getFontMetrics();

    for (int ii = 0; ii < labels.length; ii++)
    {
      cw[ii] = fm.stringWidth(labels[ii]);

      if (cw[ii] > maxChar)
        maxChar = cw[ii];
    }

    for (int ii = 0; ii < labels.length; ii++)
    {
      if (lines[ii] == null)
        continue;

      // The 20-unit step comes before drawing, so the first baseline lies 20 below the rule.
      // Skipped null lines do not advance y, so no gaps appear.
      p.y += 20;
      adj = maxChar - cw[ii];
      p.x = point.x + adj;
      gg.drawString(lines[ii], p.x, p.y);
    }
  }

  /**
   * Adds character widths until the running sum first exceeds width at index ii, then keeps the
   * first ii-2 characters and appends "...". For example, an overflow at ii=10 keeps 8 characters.
   * A string that fits is returned unchanged.
   */
  private String truncate(String s, FontMetrics fm, int width)
  {
    char[] chars = s.toCharArray();
    int sum = 0;
    String result = s;

    for (int ii = 0; ii < chars.length; ii++)
    {
      sum += fm.charWidth(chars[ii]);

      if (sum > width)
      {
        result = new StringBuffer().append(s.substring(0, ii - 2)).append("...").toString();

        break;
      }
    }

    return result;
  }

  /**
   * Returns the single shared instance built in the static initializer.
   */
  static AttributeSet getDefaultAttributes()
  {
    return defaultAttributes;
  }
}
