/*
 * A fixed-size button with the help topic icon that cannot take focus. When clicked, it asks
 * HelpDisplayer to select the link at the index it was built with.
 */
package bellator.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

import priritec.system.manage.IconRetriever;

public class HelpTopicButton extends FixedSizeButton 
    implements ActionListener {
  public static final Color helpColor = new Color(0,99,0);
  /**
   * The icon is loaded once when the class is initialized and shared by every instance.
   */
  private static final Icon helpIcon = IconRetriever.getHelpTopicIcon();
  
  private final int topicIndex;
  
  public HelpTopicButton(int topicIndex) {
    super(helpIcon);
    this.topicIndex = topicIndex;
    initialize();
  }

  public void actionPerformed(ActionEvent ae) {
    HelpDisplayer.selectLink(topicIndex);
  }
  
  private void initialize() {
    setToolTipText("Display Help Topic");
    setFocusable(false);
    addActionListener(this);
  }
}
