package jpdf.report;

import java.awt.Color;
import java.awt.Font;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.UIManager;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.attribute.UseBackgroundColor;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.utility.PrintUtility;

/**
 *
 * Centralized management of standard properties for jPDF reports
 * 
 */
public class ReportStandardizer {

    /** The default font for section titles. */
    public static final Font DEFAULT_SECTION_TITLE_FONT = new Font("Sans Serif", Font.BOLD, 16);

    /** The default font for subsection titles. */
    public static final Font DEFAULT_SUBSECTION_TITLE_FONT = new Font("Sans Serif", Font.BOLD, 12);

    /**
     * Defaults: column headers and both grid directions on, row numbers and fit-to-width off.
     */
    public static class TableOptions {
        public boolean colHeaders = true;
        public boolean rowNumbers = false;
        public boolean horizontalGridLines = true;
        public boolean verticalGridLines = true;
        public boolean sizeToFitPageWidth = false;

        public TableOptions() {}
        public TableOptions(boolean horizontalGridLines, boolean verticalGridLines) {
            this.horizontalGridLines = horizontalGridLines;
            this.verticalGridLines = verticalGridLines;
        }
    }

    /**
     * Only the report methods read centerAlignedContent and pageContentFrame; the form methods
     * ignore both.
     */
    protected static abstract class AbstractPageOptions {
        public boolean landscapePage = false, centerAlignedContent = true, pageContentFrame = false;
        public AbstractPageOptions(boolean landscapePage) {
            this.landscapePage = landscapePage;
        }
    }
    public static class PageOptionsInches extends AbstractPageOptions {
        /**
         * These defaults are final instance fields, not static ones. Field initializers run before
         * any constructor body, so every margin starts at 0.5 inch and the top offset at 0 unless
         * a constructor or caller overwrites them.
         */
        public final float DEFAULT_MARGIN_WIDTH_INCHES = 0.5f, DEFAULT_TOP_OFFSET_WIDTH_INCHES = 0;
        public float topMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES,
                leftMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES,
                bottomMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES,
                rightMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES,
                topOffsetInInches = DEFAULT_TOP_OFFSET_WIDTH_INCHES;

        public PageOptionsInches(boolean landscapePage) {
            super(landscapePage);
        }

        public PageOptionsInches(boolean landscapePage, float marginInInches) {
            this(landscapePage, marginInInches, marginInInches, marginInInches, marginInInches);
        }

        public PageOptionsInches(boolean landscapePage, float topMarginInInches, float leftMarginInInches, float bottomMarginInInches, float rightMarginInInches) {
            super(landscapePage);
            this.topMarginInInches = topMarginInInches;
            this.leftMarginInInches = leftMarginInInches;
            this.bottomMarginInInches = bottomMarginInInches;
            this.rightMarginInInches = rightMarginInInches;
        }
    }

    public static class PageOptionsMillimeters extends AbstractPageOptions {
        /**
         * Millimeter margins and offsets are whole numbers; the defaults are 15 mm per edge and no
         * top offset.
         */
        public final int DEFAULT_MARGIN_WIDTH_MILLIMETERS = 15, DEFAULT_TOP_OFFSET_WIDTH_MILLIMETERS = 0;
        public int topMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS,
                leftMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS,
                bottomMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS,
                rightMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS,
                topOffsetInMillimeters = DEFAULT_TOP_OFFSET_WIDTH_MILLIMETERS;

        public PageOptionsMillimeters(boolean landscapePage) {
            super(landscapePage);
        }

        public PageOptionsMillimeters(boolean landscapePage, int marginInMillimeters) {
            this(landscapePage, marginInMillimeters, marginInMillimeters, marginInMillimeters, marginInMillimeters);
        }

        public PageOptionsMillimeters(boolean landscapePage, int topMarginInMillimeters, int leftMarginInMillimeters, int bottomMarginInMillimeters, int rightMarginInMillimeters) {
            super(landscapePage);
            this.topMarginInMillimeters = topMarginInMillimeters;
            this.leftMarginInMillimeters = leftMarginInMillimeters;
            this.bottomMarginInMillimeters = bottomMarginInMillimeters;
            this.rightMarginInMillimeters = rightMarginInMillimeters;
        }
    }

    /**
     * These four instances are shared by every report. Callers get the same objects from the
     * getters, and the setAll methods change them in place, so any change applies to every later
     * title.
     */
    private static final TitleOptions sectionHeaderTitleOptions = new TitleOptions(DEFAULT_SECTION_TITLE_FONT, 10, 5),
                                      sectionFooterTitleOptions = new TitleOptions(DEFAULT_SECTION_TITLE_FONT, 5, 5),
                                      subsectionHeaderTitleOptions = new TitleOptions(DEFAULT_SUBSECTION_TITLE_FONT, 5, 5),
                                      subsectionFooterTitleOptions = new TitleOptions(DEFAULT_SUBSECTION_TITLE_FONT, 1, 1);

    /**
     * Process-wide default, replaced through setDefaultSectionContentFont so the global table font
     * can follow it.
     */
    private static Font defaultSectionContentFont = new Font("Sans Serif", Font.PLAIN, 10);
    private static GlobalTableCustomizer globalTableCustomizer = new GlobalTableCustomizer();

    //Utility classes cannot be instantiated
    private ReportStandardizer() {}


    public static void addFormAttributes( PrintRequestAttributeSet attrSet, String printJobTitle, PageOptionsInches pageOptions ) {
        PrintUtility.updateAttributeSet(pageOptions.landscapePage, pageOptions.topMarginInInches, pageOptions.leftMarginInInches,
                                        pageOptions.bottomMarginInInches, pageOptions.rightMarginInInches, attrSet, false);
        // Only a positive offset is added. The true flag is used with inches here, and false with
        // millimeters in the millimeter overloads.
        if (pageOptions.topOffsetInInches > 0) {
            attrSet.add(new OffsetTop(pageOptions.topOffsetInInches, true));
        } else {
            // When the offset is zero or negative, any OffsetTop left from an earlier call is
            // removed from the set, so a reused set never keeps a stale offset. The attribute
            // class is looked up once, cached in offsetTopClass, and reused by all four add
            // methods below.
            attrSet.remove(offsetTopClass == null ? (offsetTopClass = loadClass("jpdf.attribute.OffsetTop")) : offsetTopClass);
        }
        addCommonFormAttributes(attrSet, printJobTitle);
    }

    public static void addFormAttributes( PrintRequestAttributeSet attrSet, String printJobTitle, PageOptionsMillimeters pageOptions ) {
        PrintUtility.updateAttributeSet(pageOptions.landscapePage, pageOptions.topMarginInMillimeters, pageOptions.leftMarginInMillimeters,
                                        pageOptions.bottomMarginInMillimeters, pageOptions.rightMarginInMillimeters, attrSet, false);
        if (pageOptions.topOffsetInMillimeters > 0) {
            attrSet.add(new OffsetTop(pageOptions.topOffsetInMillimeters, false));
        } else {
            attrSet.remove(offsetTopClass == null ? (offsetTopClass = loadClass("jpdf.attribute.OffsetTop")) : offsetTopClass);
        }
        addCommonFormAttributes(attrSet, printJobTitle);
    }

    public static void addReportAttributes( PrintRequestAttributeSet attrSet, String printJobTitle, PageOptionsInches pageOptions ) {
        PrintUtility.updateAttributeSet(pageOptions.landscapePage, pageOptions.topMarginInInches, pageOptions.leftMarginInInches,
                                        pageOptions.bottomMarginInInches, pageOptions.rightMarginInInches, attrSet, false);
        if (pageOptions.topOffsetInInches > 0) {
            attrSet.add(new OffsetTop(pageOptions.topOffsetInInches, true));
        } else {
            attrSet.remove(offsetTopClass == null ? (offsetTopClass = loadClass("jpdf.attribute.OffsetTop")) : offsetTopClass);
        }
        addReportPageAttributes(attrSet, printJobTitle, pageOptions.centerAlignedContent, pageOptions.pageContentFrame);
    }

    public static void addReportAttributes( PrintRequestAttributeSet attrSet, String printJobTitle, PageOptionsMillimeters pageOptions ) {
        PrintUtility.updateAttributeSet(pageOptions.landscapePage, pageOptions.topMarginInMillimeters, pageOptions.leftMarginInMillimeters,
                                        pageOptions.bottomMarginInMillimeters, pageOptions.rightMarginInMillimeters, attrSet, false);
        if (pageOptions.topOffsetInMillimeters > 0) {
            attrSet.add(new OffsetTop(pageOptions.topOffsetInMillimeters, false));
        } else {
            attrSet.remove(offsetTopClass == null ? (offsetTopClass = loadClass("jpdf.attribute.OffsetTop")) : offsetTopClass);
        }
        addReportPageAttributes(attrSet, printJobTitle, pageOptions.centerAlignedContent, pageOptions.pageContentFrame);
    }

    public static void addReportTableAttributes( PrintRequestAttributeSet reportAttrSet, TableOptions tableOptions ) {
        // Content headers are always repeated on every page; TableOptions has no switch for this.
        reportAttrSet.add(ContentHeadersOnEveryPage.TRUE);
        reportAttrSet.add(tableOptions.colHeaders ? ColumnHeaders.TRUE : ColumnHeaders.FALSE);
        reportAttrSet.add(tableOptions.rowNumbers ? RowHeaders.TRUE : RowHeaders.FALSE);
        reportAttrSet.add(tableOptions.horizontalGridLines ? TableGridHorizontal.TRUE : TableGridHorizontal.FALSE);
        reportAttrSet.add(tableOptions.verticalGridLines ? TableGridVertical.TRUE : TableGridVertical.FALSE);
        // sizeToFitPageWidth can only be turned on through TableOptions. The boolean overload of
        // addReportTableAttributes leaves it at its default of false.
        reportAttrSet.add(tableOptions.sizeToFitPageWidth ? SizeToFitPageWidth.TRUE : SizeToFitPageWidth.FALSE);
    }

    public static Font getDefaultSectionContentFont() {
        return defaultSectionContentFont;
    }

    public static GlobalTableCustomizer getGlobalTableCustomizer() {
        return globalTableCustomizer;
    }

    public static TitleOptions getSectionFooterTitleOptions() {
        return sectionFooterTitleOptions;
    }

    public static TitleOptions getSectionHeaderTitleOptions() {
        return sectionHeaderTitleOptions;
    }

    public static TitleOptions getSubsectionFooterTitleOptions() {
        return subsectionFooterTitleOptions;
    }

    public static TitleOptions getSubsectionHeaderTitleOptions() {
        return subsectionHeaderTitleOptions;
    }

    public static Color getStandardTableHeaderBackgroundColor() {
        // Reads the color from the current look and feel at call time. It is null when that look
        // and feel defines no Color for this key.
        return UIManager.getColor("TableHeader.background");
    }

    /**
     * Applies one background color to all four shared title styles at once.
     */
    public static void setAllTitleBackgroundColors(Color backgroundColor) {
        sectionHeaderTitleOptions.setBackgroundColor(backgroundColor);
        sectionFooterTitleOptions.setBackgroundColor(backgroundColor);
        subsectionHeaderTitleOptions.setBackgroundColor(backgroundColor);
        subsectionFooterTitleOptions.setBackgroundColor(backgroundColor);
    }

    /**
     * Applies one font color to all four shared title styles at once.
     */
    public static void setAllTitleForegroundColors(Color fontColor) {
        sectionHeaderTitleOptions.setForegroundColor(fontColor);
        sectionFooterTitleOptions.setForegroundColor(fontColor);
        subsectionHeaderTitleOptions.setForegroundColor(fontColor);
        subsectionFooterTitleOptions.setForegroundColor(fontColor);
    }

    public static void setDefaultSectionContentFont(Font sectionContentFont) {
        GlobalTableCustomizer tCust = getGlobalTableCustomizer();
        // The table font follows the new content font only while it is the very same object as the
        // current default (identity, not equals). A table font set on its own, even one equal in
        // value, is left alone. This check must run before the default is replaced below.
        if (tCust.getTableFont() == ReportStandardizer.defaultSectionContentFont) {
            tCust.setTableFont(sectionContentFont);
        }
        ReportStandardizer.defaultSectionContentFont = sectionContentFont;
    }

    /**
     * Replaces the customizer for every later caller. A later setDefaultSectionContentFont
     * compares against this new customizer's table font.
     */
    public static void setGlobalTableCustomizer(GlobalTableCustomizer customizer) {
        globalTableCustomizer = customizer;
    }

    //Utility methods

    private static void addJobAttributes( PrintRequestAttributeSet printAttrs, String jobName ) {
        // A null locale makes JobName use the default locale.
        printAttrs.add(new JobName(jobName, null));
        printAttrs.add(UseBackgroundColor.TRUE);
        printAttrs.add(BackgroundColorOnPage.FALSE);
        printAttrs.add(HeaderFooterDateFormat.MEDIUM);
        printAttrs.add(HeaderFooterTimeFormat.SHORT);
    }

    //Assumes not a report
    private static void addCommonFormAttributes( PrintRequestAttributeSet printAttrs, String jobName ) {
        addJobAttributes(printAttrs, jobName);
        // 0.0 aligns content to the left edge.
        printAttrs.add(new AlignmentFactorHorizontal(0.0f));
        printAttrs.add(FitToPagesSelected.FALSE);
        printAttrs.add(new ScaleFactor(1.0f));
    }

    //Assumes not a form
    private static void addReportPageAttributes( PrintRequestAttributeSet reportAttrs, String jobName, boolean centerAlignedContent, boolean applyContentFrame ) {
        // 0.5 centers the content horizontally; 0.0 aligns it to the left.
        float centeredContentVal = centerAlignedContent ? 0.5f : 0.0f;
        // Job attributes go in first; the report-specific attributes below are added after them.
        addJobAttributes(reportAttrs, jobName);
        reportAttrs.add(applyContentFrame ? PageContentFrame.TRUE : PageContentFrame.FALSE);
        reportAttrs.add(new AlignmentFactorHorizontal(centeredContentVal));
        reportAttrs.add(FitToPagesSelected.TRUE);
        reportAttrs.add(new ScaleFactorMax(1.0f));
    }


    //Convenience overloads that build the page or table options


    /**
     *	Adds standard attributes for printing a <b>form</b> with the same margin in inches on all four edges.
     *
     *	@param attrSet A handle to a PrintRequestAttributeSet object
     *	@param jobName A string to display in the print job title.
     *	@param landscapePage Indicates whether to print the document in landscape (vs. portrait) mode.
     *	@param marginInInches The margin width in inches for all four edges.
     */
    public static void addFormAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                         boolean landscapePage, float marginInInches) {
        addFormAttributes(attrSet, jobName, new PageOptionsInches(landscapePage, marginInInches));
    }

    /**
     *	Adds standard attributes for printing a <b>form</b> with the same margin in millimeters on all four edges.
     *
     *	@param attrSet A handle to a PrintRequestAttributeSet object
     *	@param jobName A string to display in the print job title.
     *	@param landscapePage Indicates whether to print the document in landscape (vs. portrait) mode.
     *	@param marginInMillimeters The margin width in millimeters for all four edges.
     */
    public static void addFormAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                         boolean landscapePage, int marginInMillimeters) {
        addFormAttributes(attrSet, jobName, new PageOptionsMillimeters(landscapePage, marginInMillimeters));
    }

    /**
     *	Adds specified margins for all four edges in inches and other standard attributes for printing a <b>form</b>.
     */
    public static void addFormAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                         boolean landscapePage, float topMarginInInches,
                                         float leftMarginInInches, float bottomMarginInInches,
                                         float rightMarginInInches) {
        addFormAttributes(attrSet, jobName, new PageOptionsInches(landscapePage, topMarginInInches,
                leftMarginInInches, bottomMarginInInches, rightMarginInInches));
    }

    /**
     *	Adds specified margins for all four edges in millimeters and other standard attributes for printing a <b>form</b>.
     */
    public static void addFormAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                         boolean landscapePage, int topMarginInMillimeters,
                                         int leftMarginInMillimeters, int bottomMarginInMillimeters,
                                         int rightMarginInMillimeters) {
        addFormAttributes(attrSet, jobName, new PageOptionsMillimeters(landscapePage, topMarginInMillimeters,
                leftMarginInMillimeters, bottomMarginInMillimeters, rightMarginInMillimeters));
    }

    /**
     *	Adds standard attributes for printing a <b>report</b> with the default margins in inches.
     */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage) {
        // Uses the default margins of 0.5 inch on each edge and no top offset.
        addReportAttributes(attrSet, jobName, new PageOptionsInches(landscapePage));
    }

    /**
     *	Adds standard attributes for printing a <b>report</b> with the same margin in inches on all four edges.
     */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage, float marginInInches) {
        addReportAttributes(attrSet, jobName, new PageOptionsInches(landscapePage, marginInInches));
    }

    /**
     *	Adds standard attributes for printing a <b>report</b> with the same margin in millimeters on all four edges.
     */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage, int marginInMillimeters) {
        addReportAttributes(attrSet, jobName, new PageOptionsMillimeters(landscapePage, marginInMillimeters));
    }

    /**
	 *	Adds the same margin in inches on all four edges, a top offset and other standard attributes for printing a <b>report</b>.
	 *
	 *	@param attrSet A handle to a PrintRequestAttributeSet object
	 *	@param jobName A string to display in the print job title.
	 *	@param landscapePage Indicates whether to print the document in landscape (vs. portrait) mode.
	 *	@param centerAlignedContent Centers content horizontally if set to true; otherwise this sets the print job to left-align all content resulting in blank space on the right.
	 *	@param pageContentFrame Adds a thin frame border to the main content area of the printing job.
	 *	@param marginInInches The margin width in inches for all four edges.
	 *	@param topOffsetInInches The top offset in inches; removed from the set when not positive.
	 */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage, boolean centerAlignedContent,
                                           boolean pageContentFrame, float marginInInches,
                                           float topOffsetInInches) {
        // The constructor sets only orientation and margins. Offset, alignment and frame are set
        // on the object afterward, before it is passed on.
        PageOptionsInches pageOptions = new PageOptionsInches(landscapePage, marginInInches);
        pageOptions.topOffsetInInches = topOffsetInInches;
        pageOptions.centerAlignedContent = centerAlignedContent;
        pageOptions.pageContentFrame = pageContentFrame;
        addReportAttributes(attrSet, jobName, pageOptions);
    }

    /**
	 *	Adds the same margin in millimeters on all four edges, a top offset and other standard attributes for printing a <b>report</b>.
	 *
	 *	@param attrSet A handle to a PrintRequestAttributeSet object
	 *	@param jobName A string to display in the print job title.
	 *	@param landscapePage Indicates whether to print the document in landscape (vs. portrait) mode.
	 *	@param centerAlignedContent Centers content horizontally if set to true; otherwise this sets the print job to left-align all content resulting in blank space on the right.
	 *	@param pageContentFrame Adds a thin frame border to the main content area of the printing job.
	 *	@param marginInMillimeters The margin width in millimeters for all four edges.
	 *	@param topOffsetInMillimeters The top offset in millimeters; removed from the set when not positive.
	 */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage, boolean centerAlignedContent,
                                           boolean pageContentFrame, int marginInMillimeters,
                                           int topOffsetInMillimeters) {
        // The constructor sets only orientation and margins. Offset, alignment and frame are set
        // on the object afterward, before it is passed on.
        PageOptionsMillimeters pageOptions = new PageOptionsMillimeters(landscapePage, marginInMillimeters);
        pageOptions.topOffsetInMillimeters = topOffsetInMillimeters;
        pageOptions.centerAlignedContent = centerAlignedContent;
        pageOptions.pageContentFrame = pageContentFrame;
        addReportAttributes(attrSet, jobName, pageOptions);
    }

    /**
	 *	Adds specified margins for all four edges in inches, a top offset and other standard attributes for printing a <b>report</b>.
	 *
	 *	@param attrSet A handle to a PrintRequestAttributeSet object
	 *	@param jobName A string to display in the print job title.
	 *	@param landscapePage Indicates whether to print the document in landscape (vs. portrait) mode.
	 *	@param centerAlignedContent Centers content horizontally if set to true; otherwise this sets the print job to left-align all content resulting in blank space on the right.
	 *	@param pageContentFrame Adds a thin frame border to the main content area of the printing job.
	 *	@param topOffsetInInches The top offset in inches; removed from the set when not positive.
	 */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage, boolean centerAlignedContent,
                                           boolean pageContentFrame, float topMarginInInches,
                                           float leftMarginInInches, float bottomMarginInInches,
                                           float rightMarginInInches, float topOffsetInInches) {
        // Builds page options with four separate margins, then sets offset, alignment and frame
        // before passing them on.
        PageOptionsInches pageOptions = new PageOptionsInches(landscapePage, topMarginInInches,
                leftMarginInInches, bottomMarginInInches, rightMarginInInches);
        pageOptions.topOffsetInInches = topOffsetInInches;
        pageOptions.centerAlignedContent = centerAlignedContent;
        pageOptions.pageContentFrame = pageContentFrame;
        addReportAttributes(attrSet, jobName, pageOptions);
    }

    /**
	 *	Adds specified margins for all four edges in millimeters, a top offset and other standard attributes for printing a <b>report</b>.
	 *
	 *	@param attrSet A handle to a PrintRequestAttributeSet object
	 *	@param jobName A string to display in the print job title.
	 *	@param landscapePage Indicates whether to print the document in landscape (vs. portrait) mode.
	 *	@param centerAlignedContent Centers content horizontally if set to true; otherwise this sets the print job to left-align all content resulting in blank space on the right.
	 *	@param pageContentFrame Adds a thin frame border to the main content area of the printing job.
	 *	@param topOffsetInMillimeters The top offset in millimeters; removed from the set when not positive.
	 */
    public static void addReportAttributes(PrintRequestAttributeSet attrSet, String jobName,
                                           boolean landscapePage, boolean centerAlignedContent,
                                           boolean pageContentFrame, int topMarginInMillimeters,
                                           int leftMarginInMillimeters, int bottomMarginInMillimeters,
                                           int rightMarginInMillimeters, int topOffsetInMillimeters) {
        // Builds page options with four separate margins, then sets offset, alignment and frame
        // before passing them on.
        PageOptionsMillimeters pageOptions = new PageOptionsMillimeters(landscapePage, topMarginInMillimeters,
                leftMarginInMillimeters, bottomMarginInMillimeters, rightMarginInMillimeters);
        pageOptions.topOffsetInMillimeters = topOffsetInMillimeters;
        pageOptions.centerAlignedContent = centerAlignedContent;
        pageOptions.pageContentFrame = pageContentFrame;
        addReportAttributes(attrSet, jobName, pageOptions);
    }

    /**
	 * Adds the common standard attributes for a printing a <b>report table</b>.
	 *
	 *	@param reportAttrSet A handle to a PrintRequestAttributeSet object
	 *	@param printColHeaders Prints column headers
	 *	@param printRowHeaders Prints row numbers
	 *	@param printHorizontalGridLines Prints horizontal grid lines, simulating more traditional tabular print formatting
	 *	@param printVerticalGridLines Prints vertical grid lines, simulating more traditional tabular print formatting
	 */
    public static void addReportTableAttributes(PrintRequestAttributeSet reportAttrSet,
                                                boolean printColHeaders, boolean printRowHeaders,
                                                boolean printHorizontalGridLines,
                                                boolean printVerticalGridLines) {
        // The constructor sets only the grid lines. The header flags are set afterward, and
        // sizeToFitPageWidth stays false.
        TableOptions tOptions = new TableOptions(printHorizontalGridLines, printVerticalGridLines);
        tOptions.colHeaders = printColHeaders;
        tOptions.rowNumbers = printRowHeaders;
        addReportTableAttributes(reportAttrSet, tOptions);
    }

    //Utility methods
    static Class offsetTopClass;

    /**
     * Looks up a class by its fully qualified name. A missing class becomes a
     * NoClassDefFoundError.
     */
    static Class loadClass(String dependency) {
        try {
            return Class.forName(dependency);
        } catch (ClassNotFoundException ex) {
            // Rethrows the checked ClassNotFoundException as an unchecked NoClassDefFoundError
            // with the original as its cause, so callers of loadClass need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
