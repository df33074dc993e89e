package priritec.gui.layout;

import java.awt.Component;
import java.awt.LayoutManager;

/**
 * A layout manager that tells the constraints a component was added with,
 * so that a copy of the container (e.g. for printing) can be laid out alike.
 */
public interface ConstraintLayoutManager extends LayoutManager {
  /**
   * @return the constraints of the component, or null if it has none
   */
  Object getConstraints(Component comp);
}
