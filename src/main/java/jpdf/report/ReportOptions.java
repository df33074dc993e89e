/*
 * Holds report-wide settings: the continuation text and its colour, an optional page subheader
 * painter, and the continuation and row-numbering flags. ReportFactory passes one instance to each
 * ReportPrinter it builds.
 */
package jpdf.report;

import java.awt.Color;

import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PageDecorationPainter;

/**
 * The {@code ReportOptions} object specifies report-wide options for reports.
 * 
 * @see ReportPrinter
 */
public class ReportOptions {
  /**
   * Computed once at class load, using the localized word in lower case.
   */
  private static final String defaultContinuationText;
  
  public final String REPORT_TITLE;
  
  private PageDecorationPainter pageSubheaderPainter;
  private String continuationText;
  private Color continuationTextColor;
  private boolean toIncludeContinuationText;
  private boolean toUseContinuousRowNumbers;
  
  static {
    
    String defaultContinuationTextHolder = null;

    // Catching Throwable covers a failed resource lookup and a null result, which would throw on
    // toLowerCase; either way the English literal is used instead.
    try {
      defaultContinuationTextHolder = "[-N-] (" + 
          ResourceAdministrator.getLocalizedString("continuation").toLowerCase() + ")";
    } catch (Throwable ignored) {
      defaultContinuationTextHolder = "[-N-] (continuation)";
    }
    
    defaultContinuationText = defaultContinuationTextHolder;
  }
  
  
  /**
   * Includes continuation text by default.
   */
  public ReportOptions(String reportTitle) {
    this(reportTitle, true);
  }
  
  
  /**
   * Continuous row numbers start enabled, and the continuation text starts as the shared class
   * default; the flag argument replaces the initial true.
   */
  public ReportOptions(String reportTitle, boolean toIncludeContinuationText) {
    this.pageSubheaderPainter = null;
    this.REPORT_TITLE = reportTitle;
    this.continuationText = null;
    this.continuationTextColor = Color.BLACK;
    this.toIncludeContinuationText = true;
    this.toUseContinuousRowNumbers = true;
    this.toIncludeContinuationText = toIncludeContinuationText;
    this.continuationText = defaultContinuationText;
    
    // Read once at construction from the subsection header title options, so later calls to
    // setContinuationTextColor replace it.
    this.continuationTextColor = 
      ReportStandardizer.getSubsectionHeaderTitleOptions().getForegroundColor();
  }
  
  
  public String getContinuationText() {
    return this.continuationText;
  }
  
  
  public Color getContinuationTextColor() {
    return this.continuationTextColor;
  }
  
  
  public PageDecorationPainter getPageSubheaderPainter() {
    return this.pageSubheaderPainter;
  }
  
  
  public boolean isToIncludeContinuationText() {
    return this.toIncludeContinuationText;
  }
  
  
  public boolean isToUseContinuousRowNumbers() {
    return this.toUseContinuousRowNumbers;
  }
  
  
  public void setContinuationText(String continuationText) {
    this.continuationText = continuationText;
  }
  
  
  public void setContinuationTextColor(Color continuationTextColor) {
    this.continuationTextColor = continuationTextColor;
  }
  
  
  public void setPageSubheaderPainter(PageDecorationPainter pageSubheaderPainter) {
    this.pageSubheaderPainter = pageSubheaderPainter;
  }
  
  
  public void setToIncludeContinuationText(boolean toIncludeContinuationText) {
    this.toIncludeContinuationText = toIncludeContinuationText;
  }
  
  
  public void setToUseContinuousRowNumbers(boolean toUseContinuousRowNumbers) {
    this.toUseContinuousRowNumbers = toUseContinuousRowNumbers;
  }
  
}
