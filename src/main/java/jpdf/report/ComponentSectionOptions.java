package jpdf.report;

import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

/**
 * <P>
 * The {@code ComponentSectionOptions} class represents options for printing 
 * individual section components of a report using the {@link ReportPrinter} 
 * class.
 * </P>
 * 
 * <P>
 * For reports with only a single {@code JComponent} per section, 
 * {@code ComponentSectionOptions} (typically with multiple 
 * {@code ReportDecorationBuilder}s) is the most appropriate method for designing 
 * reports.
 * </P>
 * 
 * <P>
 *  The {@link AbstractSectionOptions#setSectionHeaderBuilder} and {@link 
 *  AbstractSectionOptions#setSectionFooterBuilder} methods allow 
 *  {@code jpdf.report.decoration.ReportDecoration}s to be added 
 *  prior to or following this section component, respectively.
 * </P>
 * 
 * <P>
 * Please read <A href="AbstractSectionOptions.html#decoration_painting_considerations">
 * Section Decoration Painting Considerations</A> in the {@code AbstractSectionOptions} 
 * class before using a section header or footer with a {@code ComponentSectionOptions}.
 * </P>
 * 
 * <P>
 * The <A href="AbstractSectionOptions.html#section_print_attribute_set">
 * Section Print Attribute Sets</A> discussion of the {@code AbstractSectionOptions} 
 * class is applicable to {@code ComponentSectionOptions} because the 
 * {@code JComponent}'s {@code PrintRequestAttributeSet} can be overriden by 
 * developing a custom {@code jpdf.ability.PrintAttributeSetGettable}.
 * </P>
 * 
 * @see ReportOptions
 * @see ReportPrinter
 * @see AbstractSectionOptions
 * @see jpdf.report.decoration.ReportDecorationBuilder
 * @see jpdf.ability.PrintAttributeSetGettable
 * @see jpdf.report.decoration.ReportDecoration
 */
public class ComponentSectionOptions extends AbstractSectionOptions {
  /**
   * The single content component of this section, placed between the optional header and footer.
   */
  public final JComponent SECTION_COMPONENT;
  
  
  /**
   * Instantiates {@code ComponentSectionOptions} with the specified {@code 
   * PrintRequestAttributeSet}.
   * 
   * @param printAttributeSet the {@code PrintRequestAttributeSet} used for all 
   * section components.
   * @param sectionComponentObject the {@code JComponent} that comprises the 
   * entire report section.
   */
  public ComponentSectionOptions(PrintRequestAttributeSet printAttributeSet, 
      JComponent sectionComponentObject) {
    // Starts with no header or footer. Add them with the inherited builder or title setters.
    super(printAttributeSet);
    this.SECTION_COMPONENT = sectionComponentObject;
  }
  
  
  @Override
  public int addSectionComponents(ArrayList reportElements) {
    // Overwrites the component's name with the computed one. An existing name is kept because it
    // is checked first, but the result may be null. Each call appends the component to
    // reportElements again.
    this.SECTION_COMPONENT.setName(computeContentComponentName(SECTION_COMPONENT));
    return addSectionComponents(reportElements, this.SECTION_COMPONENT);
  }
  
}
