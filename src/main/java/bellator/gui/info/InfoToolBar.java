package bellator.gui.info;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import priritec.gui.component.toolbar.ToolbarPanel;

/**
 * Provides toolbar panels with a padded compound border and factory methods for right-aligned
 * vertical separator panels.
 */
class InfoToolBar extends ToolbarPanel
{
  private static class SeparatorPanel extends JPanel
  {
    public SeparatorPanel()
    {
      // Right-aligned flow with a 2-pixel horizontal gap and no vertical gap keeps the separator
      // at the panel's right edge.
      super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
      JSeparator sep = new JSeparator(JSeparator.VERTICAL);
      sep.setPreferredSize(new Dimension(3, 20));
      add(sep);
    }
  }
  
  /**
   * Built by createBorder with a 3-pixel top inset; it relies on the inherited defaultBorder being
   * set when this class initializes.
   */
  private static final Border defaultBorder2 = createBorder(3);
  
  public InfoToolBar(boolean ltr)
  {
    this(defaultBorder2, ltr);
  }

  public InfoToolBar(boolean ltr, int top)
  {
    this(createBorder(top), ltr);
  }
  
  public InfoToolBar(Border border, boolean ltr)
  {
    super(border, 5, 5);
    setFillEnabled(ltr);
  }

  public static JPanel createSeparatorPanel() 
  {
    return new SeparatorPanel();
  }
    
  public static JPanel createSpacedSeparatorPanel(int gapSize)
  {
    JPanel panel = new SeparatorPanel();
    // Adds an empty margin of gapSize pixels below the separator.
    panel.setBorder(BorderFactory.createEmptyBorder(0, 0, gapSize, 0));
    return panel;
  }

  private static Border createBorder(int top)
  {
    Border border = null;

    // Insets: top as given, 5 left, 2 bottom, 5 right; the result is nested inside the inherited
    // default border.
    border = BorderFactory.createEmptyBorder(top, 5, 2, 5);
    return BorderFactory.createCompoundBorder(defaultBorder, border);
  }
}
