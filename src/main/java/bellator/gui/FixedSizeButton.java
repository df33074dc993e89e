/*
 * A JButton whose preferred size is one constant, worked out once from the layout offsets. Borders
 * supplied by the look and feel are swapped for a raised bevel when either offset is larger than
 * 6.
 */
package bellator.gui;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;

import priritec.gui.constant.LayoutConstants;
import priritec.gui.plaf.BasePlaf;

public class FixedSizeButton extends JButton {
  private static final Dimension fixedSize;
  
  static {
    // The offsets are used only when both are 6 or less. For example, offsets of 2 and 3 give 20
    // by 22, while a width offset of 7 falls back to the base size of 18 by 19.
    int widtho = 0, heighto = 0;
    if(LayoutConstants.WIDTH_OFFSET <= 6 &&
       LayoutConstants.HEIGHT_OFFSET <= 6) {
      widtho = LayoutConstants.WIDTH_OFFSET;
      heighto = LayoutConstants.HEIGHT_OFFSET;
    }
    fixedSize = new Dimension(18 + widtho, 19 + heighto);
  }
  
  public FixedSizeButton(Icon icon) {
    super(icon);
  }
  
  public Dimension getPreferredSize() {
    // Every button returns the same Dimension instance.
    return(fixedSize);
  }
  
  /** Always returns true -- because we are overriding getPreferredSize.
    */
  public boolean isPreferredSizeSet() {
    return(true);
  }
  
  public void setBorder(Border border) {
    // Only UIResource borders, which the look and feel installs, are replaced. A border set
    // directly by code is kept as it is.
    if((border instanceof UIResource) && 
        (LayoutConstants.WIDTH_OFFSET > 6 ||
          LayoutConstants.HEIGHT_OFFSET > 6)) {
      border = new BorderUIResource.BevelBorderUIResource(
          BevelBorder.RAISED, BasePlaf.BEVEL_HIGHLIGHT, BasePlaf.BEVEL_SHADOW);
    }
    super.setBorder(border);
  }
}
