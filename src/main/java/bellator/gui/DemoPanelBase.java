package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import priritec.gui.layout.RowLayout;

/** Base of the demo's titled panels: the title panel is the first
 *  component, the content (added by the subclass or the caller) the second.
 */
public class DemoPanelBase extends JPanel {
  /**
   * Dark blue (0, 0, 128) is used when no colour is given.
   */
  private static final Color defaultTitleColor = new Color(0, 0, 128);
  /**
   * null keeps the label's look-and-feel font.
   */
  private static Font titleFont = null;

  public DemoPanelBase(String title) {
    this(title, defaultTitleColor, false);
  }

  public DemoPanelBase(String title, Color foreColor) {
    this(title, foreColor, false);
  }

  /** @param floating true when the panel stands alone, framed by a
   *         raised border.
   */
  public DemoPanelBase(String title, boolean floating) {
    this(title, defaultTitleColor, floating);
  }

  private DemoPanelBase(String title, Color foreColor, boolean floating) {
    // A gap of 4 pixels separates the title from the content.
    super(new BorderLayout(0, 4));
    // The title takes NORTH. A plain add() by a subclass or caller then goes to CENTER, the
    // BorderLayout default.
    add(createTitlePanel(title, foreColor), BorderLayout.NORTH);
    if(floating) {
      setBorder(BorderFactory.createRaisedBevelBorder());
    }
  }

  /** Sets the font of the titles created from now on.
   */
  public static void setTitleFont(Font font) {
    // Static: it affects every panel created afterwards, and labels that already exist keep their
    // font.
    titleFont = font;
  }

  protected JPanel createTitlePanel(String title, Color foreColor) {
    JPanel titlePanel = new JPanel(new BorderLayout());
    // Transparent so that the parent's background shows behind the title.
    titlePanel.setOpaque(false);
    titlePanel.add(createTitleLabel(title, foreColor), BorderLayout.WEST);
    return(titlePanel);
  }

  protected JLabel createTitleLabel(String title, Color foreColor) {
    JLabel label = new JLabel(title);
    if(titleFont != null) {
      label.setFont(titleFont);
    }
    label.setForeground(foreColor);
    return(label);
  }

  /** Makes a panel holding a check box that tells the listener when it
   *  is clicked.
   */
  protected JPanel createCheckBoxPanel(String label, boolean selected,
      ActionListener acl) {
    JPanel panel = new JPanel(new RowLayout(2));
    JCheckBox box = new JCheckBox(label, selected);
    box.addActionListener(acl);
    panel.add(box);
    return(panel);
  }
}
