package priritec.gui.component.select;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A grid of colour cells; a click selects a colour and tells the observer.
 */
public class ColorSelectionGrid extends JComponent {
  /**
   * The pitch of a cell. The swatch is inset 3 pixels on each side, which leaves the margin for
   * the two-pixel selection frame.
   */
  private static final int CELL = 18;

  /**
   * Told about each colour the user picks.
   */
  public interface ColorSelectionObserver {
    void colorSelected(Color color);
  }

  private final ColorSelectionObserver observer;
  private final boolean rollover;
  private Color[] colors;
  private final int gridWidth;
  private int selectedIndex;
  private int rolloverIndex = -1;
  private boolean borderEnabled = false;

  /**
   * @param observer told about each pick, may be null
   * @param gridWidth cells per row
   * @param selected the colour selected first, may be null
   * @param rollover marks the cell under the mouse
   * @param toolTips shows the RGB value of the cell under the mouse
   */
  public ColorSelectionGrid(final ColorSelectionObserver observer, final Color[] colors, final int gridWidth,
      final Color selected, final boolean rollover, final boolean toolTips) {
    this.observer = observer;
    // Copied, so later changes to the caller's array do not reach the grid. setSelectedColor()
    // replaces this array and never grows it in place.
    this.colors = (Color[]) colors.clone();
    this.gridWidth = Math.max(1, gridWidth);
    this.rollover = rollover;
    // An unknown colour gives -1: no cell is selected.
    selectedIndex = indexOf(selected);
    final MouseAdapter mouse = new MouseAdapter() {
      // A release outside every cell changes nothing.
      public void mouseReleased(final MouseEvent e) {
        final int index = indexAt(e.getX(), e.getY());

        if (index >= 0) {
          selectedIndex = index;
          repaint();
          if (ColorSelectionGrid.this.observer != null) {
            // Read through the field and not the parameter, because setSelectedColor() may have
            // replaced the array since.
            ColorSelectionGrid.this.observer.colorSelected(ColorSelectionGrid.this.colors[index]);
          }
        }
      } // mouseReleased

      public void mouseMoved(final MouseEvent e) {
        setRolloverIndex(indexAt(e.getX(), e.getY()));
      } // mouseMoved

      public void mouseExited(final MouseEvent e) {
        setRolloverIndex(-1);
      } // mouseExited
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    if (toolTips) {
      // A non-null tip registers the grid with the tool tip manager. The shown text comes from
      // getToolTipText(MouseEvent).
      setToolTipText("");
    }
  } // ColorSelectionGrid

  /**
   * Draws a frame around every cell.
   */
  public void enableBorder() {
    borderEnabled = true;
    repaint();
  } // enableBorder

  /**
   * Selects the colour without telling the observer; a colour not in the grid is appended when addIfMissing is set,
   * otherwise no cell is selected.
   */
  public void setSelectedColor(final Color color, final boolean addIfMissing) {
    selectedIndex = indexOf(color);
    if (selectedIndex < 0 && color != null && addIfMissing) {
      final Color[] more = new Color[colors.length + 1];

      System.arraycopy(colors, 0, more, 0, colors.length);
      more[colors.length] = color;
      colors = more;
      selectedIndex = colors.length - 1;
      revalidate();
    }
    repaint();
  } // setSelectedColor

  public String getToolTipText(final MouseEvent e) {
    final int index = indexAt(e.getX(), e.getY());

    if (index < 0) {
      return null;
    }
    final Color c = colors[index];
    return "RGB " + c.getRed() + ", " + c.getGreen() + ", " + c.getBlue();
  } // getToolTipText

  public Dimension getPreferredSize() {
    final Insets in = getInsets();
    // Rounds up: 10 colours at 4 per row take 3 rows.
    final int rows = (colors.length + gridWidth - 1) / gridWidth;

    return new Dimension(in.left + in.right + gridWidth * CELL, in.top + in.bottom + rows * CELL);
  } // getPreferredSize

  /**
   * Equal to the preferred size, so a layout never squeezes the cells.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  } // getMinimumSize

  protected void paintComponent(final Graphics g) {
    final Insets in = getInsets();

    for (int i = 0; i < colors.length; i++) {
      final int x = in.left + (i % gridWidth) * CELL, y = in.top + (i / gridWidth) * CELL;

      g.setColor(colors[i]);
      // With CELL 18 the swatch is 12 x 12 pixels.
      g.fillRect(x + 3, y + 3, CELL - 6, CELL - 6);
      if (borderEnabled) {
        g.setColor(Color.GRAY);
        // drawRect covers width + 1 pixels, so CELL - 7 frames exactly the 12-pixel swatch.
        g.drawRect(x + 3, y + 3, CELL - 7, CELL - 7);
      }
      if (i == selectedIndex || i == rolloverIndex) {
        // A selected cell is framed in black even while the mouse is over it.
        g.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
        g.drawRect(x, y, CELL - 1, CELL - 1);
        g.drawRect(x + 1, y + 1, CELL - 3, CELL - 3);
      }
    }
  } // paintComponent

  private void setRolloverIndex(final int index) {
    if (rollover && index != rolloverIndex) {
      rolloverIndex = index;
      repaint();
    }
  } // setRolloverIndex

  private int indexAt(final int px, final int py) {
    final Insets in = getInsets();
    // Division rounds toward zero, so points up to a cell left of or above the insets would give
    // column or row 0. The check below rejects them first.
    final int col = (px - in.left) / CELL, row = (py - in.top) / CELL;

    if (px < in.left || py < in.top || col >= gridWidth) {
      return -1;
    }
    final int index = row * gridWidth + col;
    // Also rejects the empty cells after the last colour in a partial last row.
    return index < colors.length ? index : -1;
  } // indexAt

  private int indexOf(final Color color) {
    for (int i = 0; i < colors.length; i++) {
      // Colours match on RGB and alpha.
      if (colors[i].equals(color)) {
        return i;
      }
    }
    return -1;
  } // indexOf
}
