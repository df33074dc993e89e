package priritec.gui.component.spinner;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

/**
 * A spinner of whole or fractional numbers within bounds, for the print option panels.
 */
public class NumericSpinner extends JSpinner {
  public NumericSpinner(final int value, final int minimum, final int maximum, final int stepSize) {
    super(new NumberSpinnerModel(value, minimum, maximum, stepSize));
  }  // NumericSpinner

  public NumericSpinner(final float value, final float minimum, final float maximum, final float stepSize) {
    super(new NumberSpinnerModel(value, minimum, maximum, stepSize));
  }  // NumericSpinner

  /**
   * The text field of the editor: the part a label points to.
   */
  public Component getEditorComponent() {
    // The cast holds while the editor is a DefaultEditor, like the NumberEditor that JSpinner
    // creates for a number model.
    return ((JSpinner.DefaultEditor) getEditor()).getTextField();
  }  // getEditorComponent

  /**
   * Preferred width of the editor field, in pixels.
   */
  public double getFieldWidth() {
    // Follows the field's columns and font.
    return getEditorComponent().getPreferredSize().getWidth();
  }  // getFieldWidth

  /**
   * Answers a panel holding this spinner at the given SwingConstants alignment (LEFT, CENTER, RIGHT).
   */
  public JComponent createAlignedPanel(final int alignment) {
    // Any alignment other than LEFT or RIGHT centres the spinner.
    final int align = alignment == SwingConstants.LEFT ? FlowLayout.LEFT
        : alignment == SwingConstants.RIGHT ? FlowLayout.RIGHT : FlowLayout.CENTER;
    // No gaps, so the panel adds no space around the spinner.
    final JPanel panel = new JPanel(new FlowLayout(align, 0, 0));

    // Not opaque, so the parent's background shows around the spinner.
    panel.setOpaque(false);
    // Adding moves the spinner out of any earlier parent, so after repeated calls only the last
    // panel holds it.
    panel.add(this);
    return panel;
  }  // createAlignedPanel
} // NumericSpinner
