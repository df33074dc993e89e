package jpdf.report.decoration;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * The <code>TableRowCountTitleBuilder</code> class builds a
 * Report <i>Title</i> that displays the total number of <i>Table Rows</i> in the
 * Report's tables.
 * The <i>Table Count</i> is appended to the String prefix.
 *
 */
public class TableRowCountTitleBuilder extends AbstractReportTitleBuilder
{
  private final String titlePrefix; // Table Count Prefix
  private Class countTableClass = null; // Table Class to count


  /**
   * Constructs a <code>TableRowCountTitleBuilder</code>
   *
   * @param header
   *          Is this Table Title a Header?
   * @param titlePrefix
   *          The String to place before the total count.
   * @param titleOptions
   *          The <code>TitleOptions</code> for this
   *          <code>ReportTitleBuilder</code>
   */
  public TableRowCountTitleBuilder(boolean header, String titlePrefix,
      TitleOptions titleOptions)
  {
    super(header, titleOptions);

    this.titlePrefix = titlePrefix;
  }


  /**
   * Constructs a <code>TableRowCountTitleBuilder</code>
   *
   * @param header
   *          Is this Table Title a Header?
   * @param titlePrefix
   *          The String to place before the total count.
   * @param foregroundColor
   *          The Foreground Color to use.
   * @param font
   *          The <code>Font</code> to use.
   * @param topInset
   *          The number of Dots Per Inch to allow for the top inset.
   * @param bottomInsets
   *          The number of Dots Per Inch to allow for the bottom inset.
   * @param horizontalAlignment
   *          The Horizontal Alignment. Use
   *          <code>SwingConstants.LEFT</code>
   *          <code>SwingConstants.CENTER</code>
   *          <code>SwingConstants.RIGHT</code>
   */
  public TableRowCountTitleBuilder(boolean header, String titlePrefix,
      Color foregroundColor, Font font, int topInset,
      int bottomInsets, int horizontalAlignment)
  {
    super(header, foregroundColor, font, topInset, bottomInsets,
        horizontalAlignment);

    this.titlePrefix = titlePrefix;
  }


  /**
   * Builds a Report Table <i>Title</i> to be inserted into the Layout component.
   * <p>
   * Note: the string is prefixed to the total number of rows in the counted
   * tables of the given <code>List</code>, or to the row count of the given
   * component if no Table Class is set.
   *
   * @param componentList
   *          The list of <code>Component</code>s that precede this one.
   * @param component
   *          The Component that a Report Table decoration will be built for.
   * @return The <code>JComponent</code> to add.
   */
  public JComponent buildDecorationComponent(ArrayList componentList,
      JComponent component)
  {
    // This local copy hides the field. All reads go through getCountTableClass.
    Class countTableClass = null;
    int rowCount = 0;
    String titleString = null;

    countTableClass = getCountTableClass();

    // See if we're only counting specific Tables
    if (countTableClass != null)
      rowCount = computeTableRowCount(componentList, countTableClass);
    else
    {
      // With no class set, the decorated component itself must be a JTable, otherwise
      // IllegalArgumentException is thrown.
      if (component instanceof JTable)
        rowCount = ((JTable) component).getRowCount();
      else
      {
        final StringBuffer errorMessage = new StringBuffer(60);

        errorMessage.append("This component is not a Table: ");
        errorMessage.append(component.getClass().getName());
        throw new IllegalArgumentException(errorMessage.toString());
      }
    }

    // For example, the prefix "Rows: " and 42 rows give "Rows: 42".
    titleString = new StringBuffer().append(titlePrefix)
        .append(rowCount).toString();

    return (buildTitlePanel(titleString));
  }


  /**
   * Returns the total number of <i>Table Rows</i> in the given JTable subclass.
   *
   * @param componentList
   *          The <code>List</code> of <code>Component</code>s that
   *          precede this <code>Title</code>.
   * @param countTableClass
   *          The JTable Class to count rows in.
   * @return The total number of <i>Table Rows</i> (not including <i>column
   *         headers</i>).
   */
  public static int computeTableRowCount(List componentList, Class countTableClass)
  {
    Object element = null;
    int tableRowCount = 0;
    // An empty list gives 0.
    int componentCount = componentList.size();

    for (int index = 0; index < componentCount; ++index)
    {
      element = componentList.get(index);

      // isInstance also matches subclasses. A class that is not a JTable subclass makes the cast
      // throw for matching elements.
      if (countTableClass.isInstance(element))
        tableRowCount += ((JTable) element).getRowCount();
    }

    return (tableRowCount);
  }


  /**
   * Returns the Table Class that the total is computed for. By default, this is
   * <code>null</code>, meaning that the row count of the decorated table is
   * used.
   *
   * @return The Table Class that the total is computed for or <code>null</code>
   *         if none is set.
   */
  public Class getCountTableClass()
  {
    return countTableClass;
  }


  /**
   * Sets the Table Class that rows will be counted for.
   *
   * @param countTableClass
   *          The JTable Class that the total is computed for.
   * @throws IllegalArgumentException
   *           if this is not a <code>JTable</code> subclass.
   */
  public void setCountTableClass(Class countTableClass)
  {
    // A null class makes isAssignableFrom throw NullPointerException. Once set, the class cannot
    // be reset to null through this method.
    if (JTable.class.isAssignableFrom(countTableClass) == false)
      throw new IllegalArgumentException(new StringBuffer(50).append(
          "This is not a JTable class: ").append(countTableClass)
          .toString());

    this.countTableClass = countTableClass;
  }

} // End TableRowCountTitleBuilder class
