package priritec.gui.component.combo;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An editable combo box of percentages ("25%") whose value is a fraction (0.25).
 * Typed or set values are rounded to whole percents and kept within [min, max];
 * text that is no number leaves the value as it was.
 */
public class ValueComboBox extends JComboBox {
  /**
   * Entry i of the list is the text of values[i], so a selected index also indexes this array.
   */
  private final float[] values;
  private final float minValue;
  private final float maxValue;
  private float value;

  public ValueComboBox(final float[] values, final float minValue, final float maxValue, final String name) {
    super();
    final String[] items = new String[values.length];

    this.values = values;
    this.minValue = minValue;
    this.maxValue = maxValue;
    for (int i = 0; i < values.length; i++) {
      items[i] = format(values[i]);
    }
    setModel(new ValueModel(items));
    // With no entries the value starts at minValue.
    value = values.length > 0 ? values[0] : minValue;
    setName(name);
    getAccessibleContext().setAccessibleName(name);
    // Editable so the user can type a percentage; typed text also goes through
    // ValueModel.setSelectedItem.
    setEditable(true);
  }  // ValueComboBox

  /**
   * The value of the selected list entry, or the current value if none is selected.
   */
  public float getSelectedValue() {
    final int index = getSelectedIndex();

    return index >= 0 ? values[index] : value;
  }  // getSelectedValue

  public float getValue() {
    return value;
  }  // getValue

  /**
   * Sets the value (rounded and clamped) and fires an action event.
   */
  public void setValue(final float newValue) {
    setSelectedItem(Float.valueOf(newValue));
  }  // setValue

  public float getMinValue() {
    return minValue;
  }  // getMinValue

  public float getMaxValue() {
    return maxValue;
  }  // getMaxValue

  /**
   * Answers this combo box with two arrow buttons that raise and lower the value by step.
   */
  public JComponent createComponent(final float step) {
    final JPanel panel = new JPanel(new BorderLayout());
    final JPanel buttons = new JPanel(new GridLayout(2, 1));

    buttons.add(createStepButton(SwingConstants.NORTH, step));
    buttons.add(createStepButton(SwingConstants.SOUTH, -step));
    panel.add(this, BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.EAST);
    return panel;
  }  // createComponent

  private JButton createStepButton(final int direction, final float delta) {
    final JButton button = new BasicArrowButton(direction);

    button.setFocusable(false);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // Steps from the current value, not the selected entry; the model then rounds and clamps,
        // so with max 1.0 and step 0.1 a value of 0.95 becomes 1.0, and at the limit the value
        // stays put.
        setValue(getValue() + delta);
      }
    });
    return button;
  }  // createStepButton

  private static String format(final float fraction) {
    // Rounds to a whole percent, e.g. 0.125 gives 12.5, rounded to 13, shown as "13%".
    return Math.round(fraction * 100) + "%";
  }  // format

  /**
   * The fraction an item stands for: a Number as it is, text as a percentage; NaN if it is none.
   */
  private static float parse(final Object item) {
    String text;

    // Numbers, as passed by setValue, are already fractions, not percents.
    if (item instanceof Number) {
      return ((Number) item).floatValue();
    }
    text = item.toString().trim();
    if (text.endsWith("%")) {
      text = text.substring(0, text.length() - 1).trim();
    }
    try {
      // "25" gives 0.25.
      return Float.parseFloat(text) / 100;
    }
    catch (final NumberFormatException e) {
      return Float.NaN;
    }
  }  // parse

  /**
   * Turns every item selected into the text of a valid value.
   */
  private class ValueModel extends DefaultComboBoxModel {
    private ValueModel(final Object[] items) {
      super(items);
    }  // ValueModel

    public void setSelectedItem(Object item) {
      final float parsed;
      final boolean same;

      if (item != null) {
        parsed = parse(item);
        if (!Float.isNaN(parsed)) {
          // Rounds to a whole percent before clamping: 0.256 gives 0.26. Unreadable text (NaN)
          // leaves the value unchanged.
          value = Math.max(minValue, Math.min(maxValue, Math.round(parsed * 100) / 100f));
        }
        // The model only ever selects formatted text; refused text shows the previous value again.
        item = format(value);
      }
      // Compared before the selection changes, since afterwards the two are always equal.
      same = item != null && item.equals(getSelectedItem());
      super.setSelectedItem(item);
      if (same) {
        // the editor may still show the refused or unrounded text
        fireContentsChanged(this, -1, -1);
      }
    }  // setSelectedItem
  } // ValueModel
} // ValueComboBox
