package priritec.gui.utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for sizing and finding components.
 */
public class ComponentUtility {
  private ComponentUtility() {
    super();
  }

  /**
   * Returns the size of the whole screen.
   */
  public static Dimension getScreenSize() {
    return Toolkit.getDefaultToolkit().getScreenSize();
  } // getScreenSize

  /**
   * Returns the size of the usable screen area, without task bars and docks.
   */
  public static Dimension getScreenSize2() {
    // Use this for placing windows. getScreenSize includes the areas that task bars cover.
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
  } // getScreenSize2

  /**
   * Returns the scroll pane that the component lies in, or null.
   */
  public static JScrollPane getScrollPane(final Component comp) {
    // Returns the nearest enclosing scroll pane, not only a direct parent. Subclasses of
    // JScrollPane count, unlike in findAncestorOfExactClass.
    return (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, comp);
  } // getScrollPane

  /**
   * Returns the scroll pane that the component lies in, or null.
   */
  public static JScrollPane getEnclosingScrollPane(final Component comp) {
    return ComponentUtility.getScrollPane(comp);
  } // getEnclosingScrollPane

  /**
   * Marks the component and its ancestors for a new layout and repaints it.
   */
  public static void revalidateComponent(final Component comp) {
    // revalidate also schedules the new layout. A plain AWT component is only marked invalid, and
    // its layout waits until a container is validated.
    if (comp instanceof JComponent) {
      ((JComponent) comp).revalidate();
    } else {
      comp.invalidate();
    }
    comp.repaint();
  } // revalidateComponent

  /**
   * Returns the nearest ancestor whose class is exactly the given class, or null.
   */
  public static Component findAncestorOfExactClass(final Component comp, final Class cls) {
    // The search starts at the parent, so the component itself is never returned.
    Component parent = comp.getParent();

    // An exact class match: instances of subclasses are passed over.
    while (parent != null && parent.getClass() != cls) {
      parent = parent.getParent();
    }
    return parent;
  } // findAncestorOfExactClass

  /**
   * Gives the component one fixed size: minimum, preferred and maximum.
   */
  public static void setFixedSize(final JComponent comp, final Dimension size) {
    // All three sizes are set, so layouts that honour minimum or maximum sizes can neither stretch
    // nor shrink it.
    comp.setMinimumSize(size);
    comp.setPreferredSize(size);
    comp.setMaximumSize(size);
  } // setFixedSize
}
