package jpdf.gui.controller;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.TextSyntax;
import javax.swing.JTextField;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.PrintComponentFactory;

/**
*  Superclass for PrintOptionsController classes that contain a JTextfield for input.
*/
abstract public class AbstractTextInputPanel extends AbstractPrintOptionsControllerPanel {

  /**
  *  The default number of columns in the TextField
  */
  public static final int DEFAULT_FIELD_COLUMNS = 20;

  private JTextField textInputField = null;
  private Class attributeCategory = null;

  /**
  *  Constructs an AbstractTextInputPanel with the given panel name, text location,
  *   attribute category and field size.
  *  @throws IllegalArgumentException  if the given attribute category is not a subclass
  *  of javax.print.attribute.TextSyntax.
  */
  public AbstractTextInputPanel(String name, int textLoc, Class attributeCategory, int fieldSize) {
    super(name);

    // A null category throws NullPointerException here. The check runs after super(name) because
    // that call must come first.
    if (TextSyntax.class.isAssignableFrom(attributeCategory) == false) {
      String message = "Invalid Attribute Category: " + attributeCategory.getName();
      message += "\n" +
        "The Attribute Category must be a subclass of javax.print.attribute.TextSyntax."
      ;
      throw new IllegalArgumentException(message);
    }

    this.attributeCategory = attributeCategory;

    // createTextField also stores the field, so getTextInputField works once arrangement
    // completes.
    PrintComponentFactory.arrangeLabeledComponentContents(this, name, textLoc, createTextField(fieldSize), 4);
  }

  /**
  *  Initializes the Print Options for this Component.
  */
  public void initializePrintOptions(PrintInfoHolder printInfo) {
    String attr_value = null;

    // The selected service must be non-null whenever the set lacks this attribute.
    attr_value = getAttributeValue(printInfo.getAttributeSet(), printInfo.getSelectedPrintService());

    // A null value leaves the current text unchanged. Moving the caret to 0 shows the start of
    // long values.
    if (attr_value != null) {
      JTextField field = getTextInputField();
      field.setText(attr_value);
      field.setCaretPosition(0);
    }
  }

  /**
  *  Updates the print Options for this Component to the data given in the PrintInfoHolder.
  */
  public boolean updatePrintOptions(PrintInfoHolder printInfo) {
    PrintRequestAttributeSet aSet = null;
    String field_value = null;

    aSet = printInfo.getAttributeSet();

    field_value = getTextInputField().getText();

    // Blank or whitespace-only text removes the attribute. Other text is stored untrimmed.
    if (field_value.trim().equals("")) {
      aSet.remove(getAttributeCategory());
    }
    else {
      // Adds only when the value differs. Adding replaces any existing attribute of the same
      // category. The method always returns true.
      if (field_value.equals(getAttributeValue(aSet)) == false) {
        aSet.add((Attribute)createAttribute(field_value));
      }
    }

    return true;
  }

  /** Abstract Methods */

  /**
  *  Returns a TextSyntax attribute from the given value.
  */
  abstract protected TextSyntax createAttribute(String value);

  /** Implemented Methods */

  /**
  *  Returns the Attribute category created by this Controller.
  */
  protected Class getAttributeCategory() {
    return attributeCategory;
  }

  /**
  *  Returns the print attribute value retrieved from the given
  *   PrintRequest AttributeSet, or null if none is set.
  */
  protected String getAttributeValue(PrintRequestAttributeSet aSet) {
    TextSyntax attr = null;
    String value = null;

    // The cast holds because the constructor only accepts TextSyntax subclasses.
    attr = (TextSyntax)aSet.get(getAttributeCategory());
    if (attr != null) {
      value = attr.getValue();
    }

    return value;
  }

  /**
  *  Returns the print attribute value retrieved from either
  *   the given PrintRequest AttributeSet or the given PrintService
  *   defaults, or null if neither has one.
  */
  protected String getAttributeValue(PrintRequestAttributeSet aSet, PrintService ps) {
    Attribute attr = null;
    Class cat = null;
    String value = null;

    cat = getAttributeCategory();

    attr = (Attribute)aSet.get(cat);

    if (attr == null) {
      // Falls back to the service's default when the request set has no value.
      attr = (Attribute)ps.getDefaultAttributeValue(cat);
    }

    if (attr != null) {
      value = ((TextSyntax)attr).getValue();
    }

    return value;
  }

  /**
  *  Returns the text input field for this Controller.
  */
  protected JTextField getTextInputField() {
    return textInputField;
  }

  /** Helper Methods */

  /**
  *  Creates the text input field for this Controller with the given
  *   number of columns.
  */
  private JTextField createTextField(int fieldSize) {
    textInputField = new JTextField(fieldSize);
    return textInputField;
  }
}
