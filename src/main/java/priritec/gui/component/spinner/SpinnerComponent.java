package priritec.gui.component.spinner;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * A spinner whose foreground colour also colours the text of its editor.
 */
public class SpinnerComponent extends JSpinner {
  public SpinnerComponent(final SpinnerModel model) {
    super(model);
  }  // SpinnerComponent

  public void setForeground(final Color color) {
    // The editor is fetched on every call, so only the current editor is recoloured. An editor set
    // later keeps its own text colour until this is called again.
    final JComponent editor = getEditor();

    super.setForeground(color);
    // instanceof is false for null and for editors that are not DefaultEditor subclasses; such
    // editors get no text colour.
    if (editor instanceof JSpinner.DefaultEditor) {
      ((JSpinner.DefaultEditor) editor).getTextField().setForeground(color);
    }
  }  // setForeground
} // SpinnerComponent
