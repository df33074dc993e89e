package bellator_common.gui.component.link;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that looks and acts like a hypertext link: it is drawn in the link
 * colour, underlined while the mouse is over it and activated by a click.
 */
public abstract class LinkLabel extends JLabel
{
  public static final Color LINK_COLOR = new Color(0, 0, 192);

  /**
   * Shared by all links, but read only in the constructor, so changing it leaves existing links as
   * they are.
   */
  private static Font defaultFont = null;

  private Font plainFont = null;

  public LinkLabel(String text, Icon icon)
  {
    super(text, icon, LEADING);
    if (defaultFont != null)
    {
      setFont(defaultFont);
    }
    setForeground(LINK_COLOR);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    addMouseListener(new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e)
      {
        Map underline = new HashMap();
        underline.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        // The current font is saved on each entry, so the exit puts back the font in use at that
        // time.
        plainFont = getFont();
        setFont(plainFont.deriveFont(underline));
      }

      public void mouseExited(MouseEvent e)
      {
        // Guards an exit that comes with no entry before it.
        if (plainFont != null)
        {
          setFont(plainFont);
        }
      }

      public void mouseClicked(MouseEvent e)
      {
        // A disabled link ignores clicks but is still underlined under the mouse.
        if (isEnabled())
        {
          linkActivated();
        }
      }
    });
  }

  /**
   * Sets the font of the links created from now on.
   */
  public static void setDefaultFont(Font font)
  {
    defaultFont = font;
  }

  /**
   * Called when the user clicks the link.
   */
  protected abstract void linkActivated();
}
