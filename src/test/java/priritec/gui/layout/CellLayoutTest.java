/*
 * Checks the layouts that place components in named or shared cells: a four-cell quadrant grid, a
 * left/center/right triplet, and an overlay that gives every component the inside of the
 * container. The quadrant and triplet layouts must report each component's constraint. The
 * quadrant layout must also forget a constraint on removal and reject an unknown name.
 */
package priritec.gui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static priritec.gui.layout.RowLayoutTest.box;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The layouts whose components fill cells: QuadrantLayout, TripletLayout and SimpleOverlayLayout.
 */
public class CellLayoutTest {
  @Test
  public void quadrantsFormAGridWhoseRightColumnTakesTheRest() {
    // Column gap 4 and row gap 3, as the sums in the expected preferred size show.
    final QuadrantLayout layout = new QuadrantLayout(4, 3);
    final JPanel panel = new JPanel(layout);
    final Component nw = box(30, 10), ne = box(50, 20), se = box(20, 15);
    panel.add(nw, "NW");
    panel.add(ne, "NE");
    panel.add(se, "SE");
    // The left column is as wide as nw (30) and the right column as wide as ne (50). The top row
    // is the taller of nw and ne (20) and the bottom row is 15.
    assertEquals(new Dimension(30 + 4 + 50, 20 + 3 + 15), panel.getPreferredSize());
    panel.setSize(200, 100);
    panel.doLayout();
    assertEquals(new Rectangle(0, 0, 30, 20), nw.getBounds());
    // The right column takes what the left column and the gap leave: 200 - 30 - 4 = 166.
    assertEquals(new Rectangle(34, 0, 166, 20), ne.getBounds());
    assertEquals(new Rectangle(34, 23, 166, 15), se.getBounds());

    assertEquals("NE", layout.getConstraints(ne)); // copied by PrintSwingUtility
    panel.remove(ne);
    assertNull(layout.getConstraints(ne));
    // Only the quadrant names are accepted, so a border-layout style name throws.
    assertThrows(IllegalArgumentException.class, new Executable() {
      public void execute() {
        panel.add(box(1, 1), "North");
      }
    });
  }

  @Test
  public void tripletStretchesTheCenterBetweenLeftAndRight() {
    final TripletLayout layout = new TripletLayout(4);
    final JPanel panel = new JPanel(layout);
    final Component left = box(40, 10), center = box(60, 20), right = box(30, 16);
    panel.add(left, "Left");
    panel.add(center, "Center");
    panel.add(right, "Right");
    // Preferred width sums the three widths and two gaps of 4; the height is the tallest of the
    // three, 20.
    assertEquals(new Dimension(40 + 60 + 30 + 8, 20), panel.getPreferredSize());
    panel.setSize(300, 40);
    panel.doLayout();
    // Each part gets the tallest preferred height, 20, centred in the 40-high panel at y 10. The
    // center fills 300 - 40 - 30 - 8 = 222.
    assertEquals(new Rectangle(0, 10, 40, 20), left.getBounds());
    assertEquals(new Rectangle(44, 10, 222, 20), center.getBounds());
    assertEquals(new Rectangle(270, 10, 30, 20), right.getBounds());
    assertEquals("Right", layout.getConstraints(right));
  }

  @Test
  public void overlayGivesEveryComponentTheWholeInside() {
    final JPanel panel = new JPanel(new SimpleOverlayLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(1, 2, 3, 4));
    final Component a = box(100, 20), b = box(50, 60);
    panel.add(a);
    panel.add(b);
    // Preferred size is the largest width and height over all components, 100 by 60, plus the
    // insets: 100 + 2 + 4 and 60 + 1 + 3.
    assertEquals(new Dimension(106, 64), panel.getPreferredSize());
    panel.setSize(200, 100);
    panel.doLayout();
    // Every component gets the whole inside, 200 - 6 wide and 100 - 4 high, placed at the left and
    // top insets.
    assertEquals(new Rectangle(2, 1, 194, 96), a.getBounds());
    assertEquals(a.getBounds(), b.getBounds());
  }
}
