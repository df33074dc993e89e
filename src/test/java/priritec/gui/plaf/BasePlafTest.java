/*
 * Checks that BasePlaf.getCurrent picks the adapter class for the installed look and feel and
 * keeps one instance while it stays. It checks that the Windows adapter reports no XP style here,
 * and that a ButtonComponent paints its arrow in the button foreground colour. Tests that change
 * the look and feel restore the previous one in finally, so later tests are unaffected.
 */
package priritec.gui.plaf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

import priritec.gui.component.button.ButtonComponent;

class BasePlafTest {

  @Test
  void getCurrentFollowsTheInstalledLookAndFeel() throws Exception {
    final LookAndFeel before = UIManager.getLookAndFeel();

    try {
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      final BasePlaf metal = BasePlaf.getCurrent();
      assertEquals(BasePlaf.class, metal.getClass());
      // getInstance returns the adapter that getCurrent made, for as long as the look and feel is
      // unchanged.
      assertSame(metal, BasePlaf.getInstance(), "one adapter while the look and feel stays");

      // Set by class name, so this test needs the Motif look and feel on the class path. Switching
      // back to Metal must give the base adapter again.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
      assertEquals(MotifPlaf.class, BasePlaf.getCurrent().getClass());
      assertSame(Class.forName("priritec.gui.plaf.MotifPlaf"), BasePlaf.getInstance().getClass());
      assertEquals("Motif", BasePlaf.getCurrent().getDisplayName());

      UIManager.setLookAndFeel(new MetalLookAndFeel());
      assertEquals(BasePlaf.class, BasePlaf.getCurrent().getClass());
    }
    finally {
      UIManager.setLookAndFeel(before);
    }
  }

  @Test
  void windowsAdapterLoadsHereWithoutXpStyle() {
    assertFalse(WindowsPlaf.isXpStyle());
  }

  @Test
  void buttonComponentArrowIsPaintedInTheForegroundColour() throws Exception {
    final LookAndFeel before = UIManager.getLookAndFeel();

    try {
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      final ButtonComponent button = new ButtonComponent();
      // Colours are compared masked to 24 bits because Color.getRGB carries an alpha byte.
      final BufferedImage image = new BufferedImage(15, 15, BufferedImage.TYPE_INT_RGB);
      final Graphics g = image.getGraphics();

      button.setSize(15, 15);
      button.paint(g);
      g.dispose();
      // icon size (15 - 4) / 3 = 3, centred at (6, 6): its widest row starts there
      assertEquals(UIManager.getColor("Button.foreground").getRGB() & 0xffffff, image.getRGB(6, 6) & 0xffffff);
      assertEquals(UIManager.getColor("Button.foreground").getRGB() & 0xffffff, image.getRGB(4, 6) & 0xffffff);
    }
    finally {
      UIManager.setLookAndFeel(before);
    }
  }
}
