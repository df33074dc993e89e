package jpdf.report;

import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.attribute.SizeToFitPageWidth;
import jpdf.report.decoration.BasicReportTitleBuilder;
import jpdf.report.decoration.ReportDecoration;
import jpdf.report.decoration.ReportDecorationBuilder;
import jpdf.report.decoration.TitleOptions;

/**
 * <P>
 * The {@code AbstractSectionOptions} class represents options for printing sections 
 * of a report using the {@link ReportPrinter} class.
 * </P>
 * 
 * <H2><A href="" name="decoration_painting_considerations">Section Decoration 
 * Painting Considerations</A></H2>
 * 
 * <P>
 * The section header (built by the header {@code ReportDecorationBuilder} - if any - 
 * associated with this object) and the section footer (built by the footer 
 * {@code ReportDecorationBuilder} - if any - associated with this object) are added 
 * immediately before and after the components in this section, respectively.
 * </P>
 * 
 * <P>
 * <H2><A href="" name="section_print_attribute_set">Section Print Attribute Sets</A></H2>
 * </P>
 * 
 * <P>
 * Components implementing {@code PrintAttributeSetGettable} supply their own 
 * {@code PrintRequestAttributeSet}; all other section components use the 
 * {@code PrintRequestAttributeSet} returned by the 
 * {@code AbstractSectionOptions#getPrintAttributeSet(JComponent)} method, which 
 * can be overridden.
 * </P>
 * 
 * <P>
 * {@code ReportDecoration} panels use a special {@code PrintRequestAttributeSet}
 * in which the {@link jpdf.attribute.SizeToFitPageWidth#TRUE} attribute is specified. 
 * </P>
 * 
 * @see ReportOptions
 * @see ReportPrinter
 * @see ReportDecorationBuilder
 * @see jpdf.report.decoration.ReportDecoration
 * @see jpdf.report.decoration.BasicReportTitleBuilder
 */
public abstract class AbstractSectionOptions {
  /**
   * Default threshold for starting a section on a new page. At 72 per inch, which matches the 36 =
   * 0.5 inch noted below, 144 is 2 inches.
   */
  public static final int DEFAULT_START_NEW_PAGE_HEIGHT = 144;
  /**
   * One set shared by every section's decoration panels, so changing it affects all of them.
   */
  private static final PrintRequestAttributeSet decorationAttributeSet;
  
  private int sectionStartNewPageHeight;
  private ReportDecorationBuilder sectionHeaderBuilder;
  private ReportDecorationBuilder sectionFooterBuilder;
  private final PrintRequestAttributeSet printAttributeSet;
  private int componentCount;
  private String contentName;
  
  static {
    decorationAttributeSet = createDecorationAttributeSet();
  }
  
  
  /**
   * Instantiates a {@code SectionOptions} object using the specified {@code 
   * PrintRequestAttributeSet}. Headers and footers that are decoration panels 
   * use another object which specifies {@code SizeToFitPageWidth#TRUE}.
   * <P>
   * See the <A href="#section_print_attribute_set">Section Print Attribute Sets</A> 
   * discussion in the {@code AbstractSectionOptions} class for more information.
   * </P>
   * 
   * @param printAttributeSet the {@code PrintRequestAttributeSet} used for all 
   * section components (with the exception of header and footer components).
   */
  public AbstractSectionOptions(PrintRequestAttributeSet printAttributeSet) {
    // No header or footer builder. The attribute set is stored as given, without a null check.
    this.printAttributeSet = printAttributeSet;
    this.contentName = null;
    this.sectionHeaderBuilder = null;
    this.sectionFooterBuilder = null;
    this.sectionStartNewPageHeight = DEFAULT_START_NEW_PAGE_HEIGHT;
    this.componentCount = 0;
  }
  
  
  /**
   * Instantiates a {@code SectionOptions} object using the specified {@code 
   * PrintRequestAttributeSet} and section header title.
   * 
   * @param printAttributeSet the {@code PrintRequestAttributeSet} used for all 
   * section components (with the exception of header and footer components).
   * @param headerTitle the {@code String} is the section header title. If {@code 
   * null}, then there is no section header.
   */
  public AbstractSectionOptions(PrintRequestAttributeSet printAttributeSet, 
      String headerTitle) {
    // The footer builder is not assigned here and keeps its field default of null.
    this.printAttributeSet = printAttributeSet;
    this.contentName = null;
    this.sectionStartNewPageHeight = DEFAULT_START_NEW_PAGE_HEIGHT;
    this.componentCount = 0;
    setSectionHeaderTitle(headerTitle);
  }
  
  
  /**
   * Instantiates a {@code SectionOptions} object using the specified {@code 
   * PrintRequestAttributeSet} and section header and footer titles.
   * 
   * @param printAttributeSet the {@code PrintRequestAttributeSet} used for all 
   * section components (with the exception of header and footer components).
   * @param headerTitle the {@code String} is the section header title. If {@code 
   * null}, then there is no section header.
   * @param footerTitle the {@code String} is the section footer title. If {@code 
   * null}, then there is no section footer.
   */
  public AbstractSectionOptions(PrintRequestAttributeSet printAttributeSet, 
      String headerTitle, String footerTitle) {
    this.printAttributeSet = printAttributeSet;
    this.contentName = null;
    this.sectionStartNewPageHeight = DEFAULT_START_NEW_PAGE_HEIGHT;
    this.componentCount = 0;
    setSectionHeaderTitle(headerTitle);
    setSectionFooterTitle(footerTitle);
  }
  
  
  /**
   * Instantiates a {@code SectionOptions} object using the specified {@code 
   * PrintRequestAttributeSet} and section header and footer builders.
   * 
   * @param printAttributeSet the {@code PrintRequestAttributeSet} used for all 
   * section components (with the exception of header and footer components).
   * @param headerDecorationBuilder the {@code ReportDecorationBuilder} builds the 
   * section header. If {@code null}, then there is no section header.
   * @param footerDecorationBuilder the {@code ReportDecorationBuilder} builds the 
   * section footer. If {@code null}, then there is no section footer.
   */
  public AbstractSectionOptions(PrintRequestAttributeSet printAttributeSet, 
      ReportDecorationBuilder headerDecorationBuilder, 
      ReportDecorationBuilder footerDecorationBuilder) {
    this.printAttributeSet = printAttributeSet;
    this.contentName = null;
    this.sectionStartNewPageHeight = DEFAULT_START_NEW_PAGE_HEIGHT;
    this.componentCount = 0;
    setSectionHeaderBuilder(headerDecorationBuilder);
    setSectionFooterBuilder(footerDecorationBuilder);
  }
  
  
  /**
   * <P>
   * Populates the {@code ArrayList} with all of the {@code JComponent} objects 
   * representing the section.
   * </P>
   * 
   * @param reportElements the {@code ArrayList} to which {@code JComponent}s are 
   * added using the {@code ArrayList#add(Object)} method that are eventually rendered 
   * into the report.
   * 
   * @return the {@code int} representing the number of {@code JComponent}s that this 
   * {@code SectionOptions} object added to {@code reportElements}.
   */
  public abstract int addSectionComponents(ArrayList reportElements);
  
  
  /**
   * <P>
   * Retrieves the name for the specified {@code JComponent} using the following rules:
   * </P>
   * 
   * <OL>
   * <LI>Uses the {@code String} obtained from the {@code JComponent#getName} 
   * method, if not {@code null}.</LI>
   * <LI>Uses the {@code String} if set using the 
   * {@link #setContentName(String)} method.</LI>
   * <LI>Uses the {@code String} obtained from the 
   * {@link BasicReportTitleBuilder#getTitleText} method if the section header 
   * builder is a {@link BasicReportTitleBuilder}.</LI>
   * <LI>There is no name; a {@code null} is returned.</LI>
   * </OL>
   * 
   * @param component the {@code JComponent} whose name is of interest.
   * 
   * @return {@code null} if there is no appropriate name; otherwise, the content's 
   * name is returned.
   */
  public String computeContentComponentName(JComponent component) {
    // The component must be non-null because getName is called on it directly. A non-null name,
    // even an empty one, wins over the content name and the header title.
    String contentComponentName = null;
    String contentName = null;
    
    contentComponentName = component.getName();
    
    if (contentComponentName != null) {
      return contentComponentName;
    }
    
    contentName = getContentName();
    
    if (contentName != null) {
      return contentName;
    }
    
    ReportDecorationBuilder decorationBuilder = getSectionHeaderBuilder();
    
    if (decorationBuilder instanceof BasicReportTitleBuilder) {
      // Any other kind of header builder, or none at all, leaves the result null.
      contentName = ( (BasicReportTitleBuilder) decorationBuilder).getTitleText();
    }
    
    return contentName;
  }
  
  
  /**
   * Retrieves the number of components in this section, including headers and 
   * footers.
   * 
   * @return an {@code int} representing the number of components in this section, 
   * including headers and footers.
   */
  public int getComponentCount() {
    return this.componentCount;
  }
  
  
  /**
   * Retrieves the {@code String} used for identifying this section to the user.
   * 
   * @return the {@code String} name of this section (for user readability) or {@code null} 
   * if not set.
   */
  public String getContentName() {
    return this.contentName;
  }
  
  
  /**
   * Retrieves the {@code PrintRequestAttributeSet} associated with this section.
   * 
   * @return the {@code PrintRequestAttributeSet} associated with this section.
   */
  public PrintRequestAttributeSet getPrintAttributeSet() {
    return this.printAttributeSet;
  }
  
  
  /**
   * Retrieves the {@code ReportDecorationBuilder} that builds the footer for this 
   * section.
   * 
   * @return the {@code ReportDecorationBuilder} that builds the footer for this 
   * section.
   */
  public ReportDecorationBuilder getSectionFooterBuilder() {
    return this.sectionFooterBuilder;
  }
  
  
  /**
   * Retrieves the {@code ReportDecorationBuilder} that builds the header for this 
   * section.
   * 
   * @return the {@code ReportDecorationBuilder} that builds the header for this 
   * section.
   */
  public ReportDecorationBuilder getSectionHeaderBuilder() {
    return this.sectionHeaderBuilder;
  }
  
  
  /**
   * Retrieves the pixel height remaining on the current page where this report 
   * section will begin on a new page. If the height remaining on the current 
   * page is less than this value when this section begins, we start this section 
   * on the next page.
   * 
   * @return the {@code int} representing the pixel height remaining on the 
   * current page where this report section will begin on a new page.
   */
  public int getSectionStartNewPageHeight() {
    return this.sectionStartNewPageHeight;
  }
  
  
  /**
   * Determines whether the {@code JComponent} is a {@code jpdf.report.decoration.
   * ReportDecoration} {@code JPanel}, which requires the {@code 
   * PrintRequestAttributeSet} specifying the {@code SizeToFitPageWidth} attribute.
   * 
   * @param component the {@code JComponent} to test.
   * 
   * @return {@code true} if this is a {@code jpdf.report.decoration.ReportDecoration} 
   * {@code JPanel};{@code false} otherwise.
   */
  public boolean isDecorationPanel(JComponent component) {
    // Both tests are required. A ReportDecoration that is not a JPanel gets the section's own
    // attribute set.
    if (component instanceof ReportDecoration && component instanceof JPanel) {
      return true;
    }
    
    return false;
  }
  
  
  /**
   * Sets the {@code String} name for the content in this section.
   * 
   * @param contentName the {@code String} for identifying this section to the 
   * user.
   */
  public void setContentName(String contentName) {
    this.contentName = contentName;
  }
  
  
  /**
   * Sets the {@code ReportDecorationBuilder} used to build the footer for this 
   * section.
   * 
   * @param sectionFooterBuilder the {@code ReportDecorationBuilder} used to build 
   * the footer for this section.
   */
  public void setSectionFooterBuilder(ReportDecorationBuilder sectionFooterBuilder) {
    this.sectionFooterBuilder = sectionFooterBuilder;
  }
  
  
  /** Creates a {@code BasicReportTitleBuilder} using the specified title and default 
   * {@code jpdf.report.decoration.TitleOptions} object returned from the {@link 
   * ReportStandardizer#getSectionFooterTitleOptions} method. A {@code null} title 
   * removes the section footer.
   * 
   * @param sectionFooterTitle the {@code String} representing the section footer.
   */
  public void setSectionFooterTitle(String sectionFooterTitle) {
    // A null title clears the footer. Any other title, including an empty one, builds a footer
    // from the standard footer title options.
    BasicReportTitleBuilder buildBasicReportTitle = null;
    TitleOptions sectionHeaderTitleOptions = null;
    
    if (sectionFooterTitle == null) {
      setSectionFooterBuilder(null);
    } else {
      sectionHeaderTitleOptions = 
        ReportStandardizer.getSectionFooterTitleOptions();
      // The first argument is false here and true in setSectionHeaderTitle, which tells footer
      // builders from header builders.
      buildBasicReportTitle = new BasicReportTitleBuilder(false, 
          sectionFooterTitle, sectionHeaderTitleOptions);
      setSectionFooterBuilder(buildBasicReportTitle);
    }
  }
  
  
  /**
   * Sets the {@code ReportDecorationBuilder} used to build the header for this 
   * section.
   * 
   * @param sectionHeaderBuilder the {@code ReportDecorationBuilder} used to build 
   * the header for this section.
   */
  public void setSectionHeaderBuilder(ReportDecorationBuilder sectionHeaderBuilder) {
    this.sectionHeaderBuilder = sectionHeaderBuilder;
  }
  
  
  /** Creates a {@code BasicReportTitleBuilder} using the specified title and default 
   * {@code jpdf.report.decoration.TitleOptions} object returned from the {@link 
   * ReportStandardizer#getSectionHeaderTitleOptions} method. A {@code null} title 
   * removes the section header.
   * 
   * @param sectionHeaderTitle the {@code String} representing the section header.
   */
  public void setSectionHeaderTitle(String sectionHeaderTitle) {
    BasicReportTitleBuilder buildBasicReportTitle = null;
    TitleOptions sectionHeaderTitleOptions = null;
    
    if (sectionHeaderTitle == null) {
      setSectionHeaderBuilder(null);
    } else {
      sectionHeaderTitleOptions = 
        ReportStandardizer.getSectionHeaderTitleOptions();
      buildBasicReportTitle = new BasicReportTitleBuilder(true, 
          sectionHeaderTitle, sectionHeaderTitleOptions);
      setSectionHeaderBuilder(buildBasicReportTitle);
    }
  }
  
  
  /**
   * Sets the pixel height remaining on the current page where this report 
   * section will begin on a new page. If the height remaining on the current 
   * page is less than this value when this section begins, we start this section 
   * on the next page.
   * 
   * @param sectionStartNewPageHeight the {@code int} representing the pixel height 
   * remaining on the current page where this report section will begin on a new 
   * page.
   */
  public void setSectionStartNewPageHeight(int sectionStartNewPageHeight) {
    this.sectionStartNewPageHeight = sectionStartNewPageHeight;
  }
  
  
  /**
   * <P>
   * A convenience method that adds the specified {@code JComponent} to {@code 
   * reportElements} together with section header and footer objects (as specified 
   * in this {@code SectionOptions} object). The standard {@code PrintRequestAttributeSet} 
   * is used for the section component while the {@code PrintRequestAttributeSet} 
   * specifying {@code SizeToFitPageWidth#TRUE} is used for decoration panels.
   * </P>
   * 
   * @param reportElements the {@code ArrayList} to which {@code JComponent}s are 
   * added using the {@code ArrayList#add(Object) } method that are eventually rendered 
   * into the report.
   * @param sectionComponentObject the {@code JComponent} to add to {@code reportElements}.
   * 
   * @return the {@code int} representing the number of {@code JComponent}s that this 
   * {@code SectionOptions} object added to {@code reportElements}.
   */
  protected int addSectionComponents(ArrayList reportElements, 
      JComponent sectionComponentObject) {
    // Produces header, content and footer in that order, skipping any builder that is null.
    ReportDecorationBuilder decorationBuilder = null;
    JComponent decorationComponent = null;
    int startingReportElementsSize = 0;
    int finalReportElementsSize = 0;
    
    // The returned count is the change in list size. For example, header, content and footer give
    // 3, and the content alone gives 1. Anything a builder itself adds to the list is counted too.
    startingReportElementsSize = reportElements.size();
    finalReportElementsSize = startingReportElementsSize;
    decorationBuilder = getSectionHeaderBuilder();
    
    if (decorationBuilder != null) {
      // The header builder sees the list before this section's content is added. The footer
      // builder later sees it with the header and content included.
      decorationComponent = decorationBuilder.buildDecorationComponent(reportElements, 
          sectionComponentObject);
      // The index equals the size recorded on entry, so the header lands right after the elements
      // of earlier sections, just ahead of this content.
      reportElements.add(finalReportElementsSize, decorationComponent);
    }
    
    reportElements.add(sectionComponentObject);
    
    decorationBuilder = getSectionFooterBuilder();
    
    if (decorationBuilder != null) {
      decorationComponent = decorationBuilder.buildDecorationComponent(reportElements, 
          sectionComponentObject);
      reportElements.add(decorationComponent);
    }
    
    finalReportElementsSize = reportElements.size();
    
    return finalReportElementsSize - startingReportElementsSize;
  }
  
  
  /**
   * <P>
   * A convenience method for adding multiple contained {@code JComponent}s to 
   * {@code reportElements} together with section header and footer objects (as 
   * specified in this {@code SectionOptions} object). The standard {@code 
   * PrintRequestAttributeSet} is used for the section components while the {@code 
   * PrintRequestAttributeSet} specifying {@code SizeToFitPageWidth#TRUE} is 
   * used for decoration panels.
   * </P>
   * 
   * @param reportElements the {@code ArrayList} to which {@code JComponent}s are 
   * added using the {@code ArrayList#add(Object)} method that are eventually rendered 
   * into the report.
   * @param sectionComponentObjects the {@code JComponent} array to add to 
   * {@code reportElements}.
   * 
   * @return the {@code int} representing the number of {@code JComponent}s that this 
   * {@code SectionOptions} object added to {@code reportElements}.
   */
  protected int addSectionComponents(ArrayList reportElements, 
      JComponent[] sectionComponentObjects) {
    ReportDecorationBuilder decorationBuilder = null;
    JComponent decorationComponent = null;
    int startingReportElementsSize = 0;
    int finalReportElementsSize = 0;
    
    startingReportElementsSize = reportElements.size();
    finalReportElementsSize = startingReportElementsSize;
    decorationBuilder = getSectionHeaderBuilder();
    
    if (decorationBuilder != null) {
      // No single component is associated with the decoration of several components
      decorationComponent = decorationBuilder.buildDecorationComponent(reportElements, 
          null);
      reportElements.add(finalReportElementsSize, decorationComponent);
    }
    
    // Components are appended in array order. An empty array still adds the header and footer, for
    // example 2 components with both decorations return 4.
    for (int i = 0; i < sectionComponentObjects.length; i++) {
      reportElements.add(sectionComponentObjects[i]);
    }
    
    decorationBuilder = getSectionFooterBuilder();
    
    if (decorationBuilder != null) {
      decorationComponent = decorationBuilder.buildDecorationComponent(reportElements, 
          null);
      reportElements.add(decorationComponent);
    }
    
    finalReportElementsSize = reportElements.size();
    
    return finalReportElementsSize - startingReportElementsSize;
  }
  
  
  /**
   * Retrieves the {@code PrintRequestAtributeSet} used when printing the specified 
   * {@code JComponent}. These methods allow the {@code PrintRequestAttributeSet} to 
   * be overridden for individual {@code JComponent}s. The default implementation returns 
   * one of two {@code PrintRequestAttributeSet} attributes; one specific to a {@code 
   * jpdf.report.decoration.ReportDecoration} {@code JPanel} object and all others 
   * returning the {@code PrintRequestAttributeSet} specified when this 
   * {@code SectionOptions} object was instantiated.
   * 
   * @param sectionComponentObject the {@code JComponent} whose {@code 
   * PrintRequestAttributeSet} is sought.
   * 
   * @return the {@code PrintRequestAttributeSet} used when printing {@code 
   * sectionComponentObject}. 
   */
  protected PrintRequestAttributeSet getPrintAttributeSet(
      JComponent sectionComponentObject) {
    // Decoration panels get the shared SizeToFitPageWidth set. Every other component gets the set
    // given to the constructor.
    if (isDecorationPanel(sectionComponentObject)) {
      return decorationAttributeSet;
    } else {
      return this.printAttributeSet;
    }
  }
  
  
  /**
   * <P>
   * Retrieves the minimum pixel height remaining on the current page where this 
   * {@code JComponent} will be moved to the next page. The default 
   * implementation returns the values described below. This method can be overriden 
   * to provide custom start new page heights for each {@code JComponent}.
   * </P>
   * 
   * <UL>
   * <LI>If {@code sectionComponentObject} is the first component of the primary 
   * section (see the {@link 
   * ReportFactory#createReportPrinter(ReportOptions, AbstractSectionOptions[], int)} 
   * method), {@link #getSectionStartNewPageHeight} is returned.</LI>
   * <LI>If {@code sectionComponentObject} is a section header decoration, then 
   * 108 points is returned.</LI>
   * <LI>If {@code sectionComponentObject} is any other decoration that is a 
   * {@code JPanel}, no minimum page height is enforced (-91 is returned).</LI>
   * <LI>If {@code sectionComponentObject} is any other decoration, then 36 points 
   * is returned.</LI>
   * <LI>If {@code sectionComponentObject} is not a decoration and not immediately 
   * preceded by a section header, then 72 points is returned.</LI>
   * <LI>If {@code sectionComponentObject} is not a decoration and is preceded by 
   * a section header, then 36 points (0.5 inches) is returned.</LI>
   * </UL>
   * 
   * @param components all components that will be printed.
   * @param index the {@code int} index specifying the particular component whose 
   * height should be evaluated.
   * @param primarySectionComponentStartIndex the {@code int} specifying the index 
   * of the first content component of the primary section within the 
   * {@code components} array.
   * 
   * @return the {@code int} representing the minimum pixel height remaining on the 
   * current page where this {@code sectionComponentObject} will be moved to the next 
   * page.
   */
  protected int getStartNewPageHeight(JComponent[] components, int index, 
      int primarySectionComponentStartIndex) {
    // index must be a valid position in components. The primary-section check comes first, so it
    // overrides every decoration rule.
    JComponent sectionComponentObject = components[index];
    int startNewPageHeight = 0;
    
    if (index == primarySectionComponentStartIndex) {
      startNewPageHeight = getSectionStartNewPageHeight();
    } else {
      if (sectionComponentObject instanceof ReportDecoration) {
        if ( ( (ReportDecoration) sectionComponentObject).isHeader()) {
          // 108 is 1.5 inches at 72 per inch. This is larger than the content threshold so that a
          // header is not left alone at the bottom of a page.
          startNewPageHeight = 108;
        } else {
          if (sectionComponentObject instanceof JPanel) {
            // The negative value is what the method's documentation describes as enforcing no
            // minimum for non-header decoration panels.
            startNewPageHeight = -91;
          } else {
            startNewPageHeight = 36;
          }
        }
      } else {
        startNewPageHeight = 72;
        
        // The index > 0 guard avoids reading before the array start. Content right after a section
        // header uses 36, since the header's own 108 threshold already reserved room.
        if (index > 0 && components[index - 1] instanceof ReportDecoration) {
          if ( ( (ReportDecoration) components[index - 1]).isHeader()) {
            startNewPageHeight = 36;
          }
        }
      }
    }
    
    return startNewPageHeight;
  }
  
  
  /**
   * Set by ReportFactory from the return value of addSectionComponents. Until then
   * getComponentCount returns 0.
   */
  void setComponentCount(int componentCount) {
    this.componentCount = componentCount;
  }
  
  
  private static PrintRequestAttributeSet createDecorationAttributeSet() {
    PrintRequestAttributeSet decorationAttributeSet = new HashPrintRequestAttributeSet();
    decorationAttributeSet.add(SizeToFitPageWidth.TRUE);
    return decorationAttributeSet;
  }
  
}
