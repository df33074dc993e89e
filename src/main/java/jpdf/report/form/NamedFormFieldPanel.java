package jpdf.report.form;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class takes a field name component
 * and associates it with a component that would
 * represent the value that should be in the field.
 * The location of the name is one of:
 * {@link #NAME_TOP}
 * {@link #NAME_BOTTOM}
 * {@link #NAME_LEFT}
 * {@link #NAME_RIGHT}
 **/
public class NamedFormFieldPanel extends FormPanel {

  /**
   * These equal the BorderLayout region names, so they are passed to add unchanged.
   */
  public static final String NAME_TOP    = "North";
  public static final String NAME_BOTTOM = "South";
  public static final String NAME_LEFT   = "West";
  public static final String NAME_RIGHT  = "East";

  /**
   * Given the name of the field component and a border
   * to place around the two components, create this panel.
   * @param fieldName      The component that represents the field name.
   *                       This is required.
   * @param panelBorder    The border to place around the field name and
   *                       value components. This can be null.
   **/
  public NamedFormFieldPanel(JComponent fieldName, Border panelBorder) {
    this(fieldName, null, panelBorder, null, NAME_TOP);
  }

  /**
   * Given the name of the field component, its
   * corresponding value, a border and a background color
   * to place around the two components, create this panel.
   * @param fieldName      The component that represents the field name.
   *                       This is required.
   * @param fieldValue  The component that represents the value of the field.
   *                       This can be null.
   * @param panelBorder    The border to place around the field name and
   *                       value components. This can be null.
   * @param panelBackground The background color for this panel.
   **/
  public NamedFormFieldPanel(JComponent fieldName, JComponent fieldValue, Border panelBorder,
      Color panelBackground) {
    this(fieldName, fieldValue, panelBorder, panelBackground, NAME_TOP);
  }

  /**
   * Given the name of the field component, its
   * corresponding value, a border and a background color
   * to place around the two components, create this panel.
   * @param fieldName The component that represents the field name.
   *                  This is required.
   * @param fieldValue The component that represents the value of the field.
   *                   This can be null.
   * @param panelBorder The border to place around the field name and
   *                    value components. This can be null.
   * @param panelBackground The background color for this panel.
   * @param locationOfName  One of {@link #NAME_TOP},
   *                                {@link #NAME_BOTTOM},
   *                                {@link #NAME_LEFT}, or
   *                                {@link #NAME_RIGHT}.
   **/
  public NamedFormFieldPanel(JComponent fieldName, JComponent fieldValue, Border panelBorder,
      Color panelBackground, String locationOfName) {
    // No gap between the name and the value.
    super(new BorderLayout(0, 0), panelBorder, panelBackground);

    if (fieldName == null) {
      throw new IllegalArgumentException("The Field Name Component cannot be NULL.");
    }

    // Compared by reference: only these constants, or the identical BorderLayout NORTH, SOUTH,
    // WEST and EAST literals, pass. An equal string built at runtime is rejected.
    if ((locationOfName == NAME_TOP) || (locationOfName == NAME_BOTTOM)
        || (locationOfName == NAME_LEFT) || (locationOfName == NAME_RIGHT)) {
        // Valid location.
    } else {
      final StringBuffer buf = new StringBuffer();
      buf.append("Invalid Name Location: ").append(locationOfName);
      throw new IllegalArgumentException(buf.toString());
    }
    addFieldComponents(fieldName, fieldValue, panelBorder, panelBackground, locationOfName);
  }

  /**
   * Return the component that represents the name of this field panel.
   **/
  public JComponent getFieldNameComponent() {
    // Relies on the name being added first; component 0 is the name as long as nothing is inserted
    // ahead of it.
    return (JComponent) this.getComponent(0);
  }

  /**
   * Return the component that will be used as the value of this field.
   * This returns null if the value was not specified when this class
   * was created.
   **/
  public JComponent getFieldValueComponent() {
    // A second component exists only when a value was given.
    if (this.getComponentCount() < 2) {
      return null;
    }
    return (JComponent) this.getComponent(1);
  }

  private void addFieldComponents(JComponent fieldName, JComponent fieldValue, Border panelBorder,
      Color panelBackground, String locationOfName) {
    // Order matters: the getters read the name at index 0 and the value at index 1.
    this.add(fieldName, locationOfName);
    if (fieldValue != null) {
      // The value takes the center, so it gets all the space the name does not use.
      this.add(fieldValue, BorderLayout.CENTER);
    }
  }
}
