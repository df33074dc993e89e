/*
 * Lays out one row of components, but when the first or last component is a HelpButton it is taken
 * out of the normal flow and pinned to the row's left inset or right edge. The remaining
 * components are placed left to right from a start x that depends on the horizontal alignment and
 * the extra offset passed in as foo. Each visible component keeps its current size, is separated
 * from the next by the horizontal gap, and is centred vertically in line_height.
 */
package priritec.gui.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import priritec.help.HelpButton;

/**
 * Row layout for using the standard help button.<br>
 * It moves the button to the start or end of the alignment.
 */
public class HelpRowLayout extends RowLayout {
  /**
   * The middle argument handed to RowLayout is fixed at 0, so only the alignment and the
   * horizontal gap can be set.
   */
  public HelpRowLayout(final int alignment, final int hgap) {
    super(alignment, 0, hgap);
  }

  @Override
  protected void moveComponents(final Component[] components, final Insets insets, final int width, int foo,
      final int line_height) {
    final int vElbow = getVerticalAlignment();
    final Dimension d = new Dimension();
    final int x0 = insets.left;
    int x = x0;
    final int y0 = insets.top;
    int i, y;
    int firstComp = 0, lastComp = components.length - 1;
    int helpWidth = 0;

    final int hElbow = getHorizontalAlignment();
    final int hgap = getHorizontalGap();
    // The array must not be empty, because both ends are read before any check and a zero-length
    // array throws ArrayIndexOutOfBoundsException; with a single HelpButton both flags are true.
    final boolean firstHelp = (components [firstComp] instanceof HelpButton);
    final boolean lastHelp = (components [lastComp] instanceof HelpButton);

    switch (hElbow) {
    // Centred case: the help button's width plus one gap is added to foo, so half of it shifts the
    // rest right. For example, foo 40, help width 20 and hgap 5 give foo 65 and a start x of
    // insets.left + 32. A leading help button takes precedence, so a trailing one is then laid out
    // as an ordinary component.
    case 0:
      if (firstHelp) {
        // at begin.
        helpWidth = components [firstComp].getPreferredSize().width;
        foo += (helpWidth + hgap);
        firstComp++;
      } else if (lastHelp) {
        helpWidth = components [lastComp].getPreferredSize().width;
        foo += (helpWidth + hgap);
        lastComp--;
      }
      x += foo / 2;
      for (i = firstComp; i <= lastComp; i++) {
        if (components [i].isVisible()) {
          components [i].getSize(d);
          // With line_height 24 and a component 18 high, y is insets.top + 3; integer division
          // puts an odd leftover pixel below the component.
          y = y0 + (line_height - d.height) / 2;
          components [i].setLocation(x, y);
          x += (d.width + hgap);
        }
      }

      if (firstHelp) {
        if (components [0].isVisible()) {
          components [0].getSize(d);
          y = y0 + (line_height - d.height) / 2;
          components [0].setLocation(x0, y);
        }

      } else if (lastHelp) {
        i = components.length - 1;
        if (components [i].isVisible()) {
          components [i].getSize(d);
          // The trailing button is right-aligned by its preferred width: a left inset of 4, width
          // 200 and help width 20 give x 184.
          x = x0 + width - helpWidth;
          y = y0 + (line_height - d.height) / 2;
          components [i].setLocation(x, y);
        }
      }
      break; // centered
    case 2:
      // Only a trailing help button is treated specially here; a leading one is laid out as an
      // ordinary component from the left inset.
      if (lastHelp) {
        // at end.
        helpWidth = components [lastComp].getPreferredSize().width;
        lastComp--;
      }
      x = x0;

      for (i = 0; i <= lastComp; i++) {
        if (components [i].isVisible()) {
          components [i].getSize(d);
          y = y0 + (line_height - d.height) / 2;
          components [i].setLocation(x, y);
          x += (d.width + hgap);
        }
      }

      if (lastHelp) {
        i = components.length - 1;
        if (components [i].isVisible()) {
          components [i].getSize(d);
          x = x0 + width - helpWidth;
          y = y0 + (line_height - d.height) / 2;
          components [i].setLocation(x, y);
        }
      }
      break;
    // The ordinary components are shifted right by the whole of foo, plus the help button's width
    // and one gap when it comes first; the help button itself goes to the left inset. A trailing
    // help button gets no special treatment here.
    case 4:
      if (firstHelp) {
        // at begin
        foo += (components [firstComp].getPreferredSize().width + hgap);
        firstComp++;
      }
      x += (foo);
      for (i = firstComp; i <= lastComp; i++) {
        if (components [i].isVisible()) {
          components [i].getSize(d);
          y = y0 + (line_height - d.height) / 2;
          components [i].setLocation(x, y);
          x += (d.width + hgap);
        }
      }
      if (firstHelp) {
        if (components [0].isVisible()) {
          components [0].getSize(d);
          y = y0 + (line_height - d.height) / 2;
          components [0].setLocation(x0, y);
        }
      }
      break;
    // Any other alignment value leaves every component where it already is.
    default:
      break;
    }
  } // moveComponents
} // HelpRowLayout
