package priritec.gui.component.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

import priritec.gui.component.select.ColorSelectionGrid;

/**
 * A colour swatch that opens a grid of colours; the colour picked there becomes the selected colour and the
 * selection listeners are told.
 */
public class ColorPopupPanel extends PopupPanel {
  private Color selectedColor;

  /**
   * @param columns cells per row of the grid
   * @param selectedIndex the colour selected first
   */
  protected ColorPopupPanel(final Color[] colors, final int columns, final int selectedIndex) {
    // selectedIndex must lie within colors.
    super(new JLabel(), new ColorContent(colors, columns, colors[selectedIndex]));
    selectedColor = colors[selectedIndex];
    ((JLabel) getHeaderComponent()).setIcon(new Icon() {
      public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        g.setColor(selectedColor);
        g.fillRect(x, y, getIconWidth(), getIconHeight());
        g.setColor(Color.BLACK);
        // One less than the size keeps the black outline inside the 28 x 14 swatch.
        g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
      } // paintIcon

      public int getIconWidth() {
        return 28;
      } // getIconWidth

      public int getIconHeight() {
        return 14;
      } // getIconHeight
    });
  } // ColorPopupPanel

  /**
   * Adds a listener told each time the user picks a colour.
   */
  public void addSelectionListener(final ActionListener listener) {
    listenerList.add(ActionListener.class, listener);
  } // addSelectionListener

  public Color getSelectedColor() {
    return selectedColor;
  } // getSelectedColor

  /**
   * Selects the colour without telling the listeners; a colour missing from the grid is added to it when
   * addIfMissing is set.
   */
  public void setSelectedColor(final Color color, final boolean addIfMissing) {
    selectedColor = color;
    ((ColorContent) getContentContainer().getComponent(0)).grid.setSelectedColor(color, addIfMissing);
    getHeaderComponent().repaint();
  } // setSelectedColor

  protected void itemSelected(final SelectedValuePanel panel) {
    // Listeners added while they are being told are not told this time.
    final ActionListener[] listeners = (ActionListener[]) listenerList.getListeners(ActionListener.class);
    final ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "colorSelected");

    // Selected before the listeners run, so getSelectedColor gives the picked colour; it came from
    // the grid, so nothing is added.
    setSelectedColor((Color) panel.getSelectedValue(), false);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].actionPerformed(e);
    }
  } // itemSelected

  protected void cancelled() {
    // the selection stays as it was
  } // cancelled

  protected void updatePanel() {
    // the grid follows setSelectedColor
  } // updatePanel

  /**
   * The popup content: a colour grid whose pick closes the popup.
   */
  private static class ColorContent extends SelectedValuePanel implements ColorSelectionGrid.ColorSelectionObserver {
    private final ColorSelectionGrid grid;

    ColorContent(final Color[] colors, final int columns, final Color selected) {
      super(new BorderLayout());
      // The grid reports each pick to this content, which hands it on as the selected value.
      grid = new ColorSelectionGrid(this, colors, columns, selected, true, true);
      grid.enableBorder();
      add(grid, BorderLayout.CENTER);
    } // ColorContent

    public void colorSelected(final Color color) {
      selectValue(color);
    } // colorSelected
  }
}
