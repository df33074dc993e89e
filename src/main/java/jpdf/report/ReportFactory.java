package jpdf.report;

import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.ability.PrintAttributeSetGettable;
import jpdf.report.decoration.ReportDecoration;

/**
 * <P>
 * The {@code jpdf.report.ReportFactory} class provides factory methods for 
 * creating section reports. Using the provided report {@code ReportOptions}, 
 * a report consisting of one or more fully configured {@code JComponent} 
 * sections, and a primary section, a {@code ReportPrinter} object 
 * is returned that can be used to render the report.
 * </P>
 * 
 * @see ReportOptions
 * @see ReportPrinter
 * @see AbstractSectionOptions
 */
public class ReportFactory {
  
  /* This class only has static members and creates no objects */
  private ReportFactory() {}
  
  
  /**
   * <P>
   * A factory method to create a {@code ReportPrinter} ready for 
   * printing. The specified {@code SectionOptions} object is the only 
   * section and therefore the primary section of the report.
   * </P>
   *   
   * <P>See the {@link #createReportPrinter(ReportOptions, 
   * AbstractSectionOptions[], int)} for the more complete discussion.
   * </P>
   * 
   * @param reportName the {@code String} used to describe this report.
   * @param mainSectionOptions the {@code SectionOptions} object that 
   * comprises the primary report section (and thus the entire printed 
   * report, itself).
   * 
   * @return the {@code ReportPrinter} that can print the report.
   */
  public static ReportPrinter createReportPrinter(String reportName, 
      AbstractSectionOptions mainSectionOptions) {
    // Wraps the single section in an array. Index 0 makes it the primary section.
    AbstractSectionOptions[] mainSectionOptionsArray = 
      new AbstractSectionOptions[1];
    
    mainSectionOptionsArray[0] = mainSectionOptions;
    
    return createReportPrinter(new ReportOptions(reportName), mainSectionOptionsArray, 0);
  }
  
  
  /**
   * <P>
   * A factory method to create a {@code ReportPrinter} ready for 
   * printing. The specified {@code SectionOptions} object is the only 
   * section and therefore the primary section of the report.
   * </P>
   * 
   * <P>See the {@link #createReportPrinter(ReportOptions, 
   * AbstractSectionOptions[], int)} for the more complete discussion.
   * </P>
   * 
   * @param reportOptions the {@code ReportOptions} for controlling how the 
   * report is rendered.
   * @param mainSectionOptions the {@code SectionOptions} object that 
   * comprises the primary report section (and thus the entire printed 
   * report, itself).
   * 
   * @return the {@code ReportPrinter} that can print the report.
   */
  public static ReportPrinter createReportPrinter(ReportOptions reportOptions, 
      AbstractSectionOptions mainSectionOptions) {
    AbstractSectionOptions[] mainSectionOptionsArray = 
      new AbstractSectionOptions[1];
    
    mainSectionOptionsArray[0] = mainSectionOptions;
    
    return createReportPrinter(reportOptions, mainSectionOptionsArray, 0);
  }
  
  
  /**
   * <P>
   * A factory method to create a {@code ReportPrinter} ready for printing a 
   * report consisting of multiple sections, using new {@code ReportOptions} 
   * with the specified report name.
   * </P>
   * 
   * <P>See the {@link #createReportPrinter(ReportOptions, 
   * AbstractSectionOptions[], int)} for the more complete discussion.
   * </P>
   * 
   * @param reportName the {@code String} used to describe this report.
   * @param sectionOptions the {@code SectionOptions[]} array of section 
   * options objects that contain the contents of each section.
   * @param primarySectionIndex the {@code int} within the {@code 
   * sectionOptions} specifying the primary section in this report.
   * 
   * @return the {@code ReportPrinter} that can print the report.
   */
  public static ReportPrinter createReportPrinter(String reportName, 
      AbstractSectionOptions[] sectionOptions, int primarySectionIndex) {
    return createReportPrinter(new ReportOptions(reportName), sectionOptions, 
        primarySectionIndex);
  }
  
  
  /** 
   * <P>
   * A factory method to create a {@code ReportPrinter} ready for 
   * printing. For the purpose of this method, the specified report 
   * consists of multiple sections. Each section is specified by a {@code 
   * SectionOptions} object within the {@code SectionOptions[]} array. Any 
   * section can be chosen as the primary section. See the 
   * {@link AbstractSectionOptions} class documentation for additional details.
   * </P>
   * 
   * <P>
   * If the report consists of a single section, the {@link 
   * #createReportPrinter(String, AbstractSectionOptions)} method is more 
   * appropriate. See {@link ReportOptions} for more detailed discussion.
   * </P>
   * 
   * @param reportOptions the {@code ReportOptions} for the report.
   * @param sectionOptions the {@code SectionOptions[]} array of section 
   * options objects that contain the contents of each section.
   * @param primarySectionIndex the {@code int} within the {@code 
   * sectionOptions} specifying the primary section in this report.
   * 
   * @return the {@code ReportPrinter} that can print the report.
   * 
   * @throws IllegalArgumentException if {@code primarySectionIndex} is not 
   * less than {@code sectionOptions.length}.
   */
  public static ReportPrinter createReportPrinter(ReportOptions reportOptions, 
      AbstractSectionOptions[] sectionOptions, int primarySectionIndex) {
    JComponent[] sectionComponents = null;
    PrintRequestAttributeSet[] printAttributeSet = null;
    int primarySectionComponentsStartIndex = 0;
    ReportPrinter reportPrinter = null;
    
    // Only the upper bound is checked. An empty array therefore throws for any non-negative index,
    // and with 3 sections index 3 throws. A negative index reaches findPrimarySectionStart, which
    // then returns 0.
    if (primarySectionIndex >= sectionOptions.length) {
      throw new IllegalArgumentException("Invalid Primary Section Index: " + 
        primarySectionIndex + ".\n" + "Must not exceed the index of the last" + 
        " section (" + (sectionOptions.length - 1) + ").");
    }
    
    // Order matters here. collectComponents stores each section's component count, and the next
    // two steps read those counts to walk the shared array.
    sectionComponents = collectComponents(sectionOptions);
    printAttributeSet = collectPrintAttributeSets(sectionOptions, sectionComponents);
    primarySectionComponentsStartIndex = findPrimarySectionStart(sectionOptions, 
        sectionComponents, primarySectionIndex);
    reportPrinter = new ReportPrinter(reportOptions, sectionOptions, sectionComponents, 
        primarySectionComponentsStartIndex, printAttributeSet);
    
    return reportPrinter;
  }
  
  
  /**
   * Walks sections in the same order as collectComponents, so componentIndex stays aligned with
   * sectionComponents. This relies on the stored counts summing to the array length.
   */
  private static PrintRequestAttributeSet[] collectPrintAttributeSets(
      AbstractSectionOptions[] sectionOptions, JComponent[] sectionComponents) {
    PrintRequestAttributeSet[] printAttributeSet = null;
    AbstractSectionOptions options = null;
    JComponent component = null;
    int componentIndex = 0;
    int componentCount = 0;
    
    printAttributeSet = new PrintRequestAttributeSet[sectionComponents.length];
    
    for (int i = 0; i < sectionOptions.length; i++) {
      options = sectionOptions[i];
      componentCount = options.getComponentCount();
      
      for (int j = 0; j < componentCount; j++) {
        component = sectionComponents[componentIndex];
        
        // A set supplied by the component itself takes precedence over the section's choice,
        // including the decoration set.
        if (component instanceof PrintAttributeSetGettable) {
          printAttributeSet[componentIndex] = 
            ( (PrintAttributeSetGettable) component).getPrintAttributeSet();
        } else {
          
          printAttributeSet[componentIndex] = options.getPrintAttributeSet(component);
        }
        
        componentIndex++;
      }
    }
    
    return printAttributeSet;
  }
  
  
  private static JComponent[] collectComponents(AbstractSectionOptions[] sectionOptions) {
    ArrayList sectionComponents = null;
    AbstractSectionOptions options = null;
    int componentCount = 0;
    JComponent[] sectionComponentsArray = null;
    
    // Anticipate 3 components (section header, content and footer) per section
    sectionComponents = new ArrayList(3 * sectionOptions.length);
    
    for (int i = 0; i < sectionOptions.length; i++) {
      options = sectionOptions[i];
      // All sections append to one shared list. Each returned count is saved so the combined array
      // can later be split back into sections.
      componentCount = options.addSectionComponents(sectionComponents);
      options.setComponentCount(componentCount);
    }
    
    // toArray with a JComponent array throws ArrayStoreException if a section added anything that
    // is not a JComponent.
    sectionComponentsArray = (JComponent[]) 
      sectionComponents.toArray(new JComponent[sectionComponents.size()]);
    
    return sectionComponentsArray;
  }
  
  
  /**
   * Returns the index of the first non-decoration at or after the primary section's first element.
   * With sections [header, content, footer] and [header, content] and primary index 1, scanning
   * starts at 3, skips the header and returns 4.
   */
  private static int findPrimarySectionStart(AbstractSectionOptions[] sectionOptions, 
      JComponent[] sectionComponents, int primarySectionOptionsIndex) {
    int componentCount = 0;
    
    for (int i = 0; i < sectionOptions.length; i++) {
      if (i == primarySectionOptionsIndex) {
        // The scan runs to the end of the whole array, not the end of the section. A primary
        // section holding only decorations yields the first content of a later section.
        for (int j = componentCount; j < sectionComponents.length; j++) {
          if (sectionComponents[j] instanceof ReportDecoration) {
            // Decorations (headers and footers) are skipped
            continue;
          }
          
          return j;
        }
      }
      
      componentCount += sectionOptions[i].getComponentCount();
    }
    
    // No content component was found
    return 0;
  }
  
}
