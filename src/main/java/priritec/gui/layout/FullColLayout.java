package priritec.gui.layout;

import java.awt.Component;

/**
 * Lays out the components from top to bottom at their preferred heights,
 * each stretched to the full width of the container.
 */
public class FullColLayout extends ColLayout {
  /**
   * A column without gaps.
   */
  public FullColLayout() {
    this(0);
  }

  /**
   * @param vgap the vertical gap between the components
   */
  public FullColLayout(final int vgap) {
    // Row, column and gap arguments go to ColLayout; only the gap comes from the caller.
    super(1, 2, vgap);
  }

  /**
   * @return the column width
   */
  protected int getChildWidth(final Component comp, final int preferredWidth, final int width) {
    // Ignores the preferred width, so every component spans the whole column.
    return width;
  }
} // FullColLayout
