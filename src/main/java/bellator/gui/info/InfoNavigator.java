package bellator.gui.info;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import priritec.gui.layout.RowLayout;
import priritec.system.manage.IconRetriever;

/**
 * The "Next" control of the information list: it steps through the pages of
 * the current item, then on to the next item, and shows how far it got.
 */
public class InfoNavigator extends JPanel
{
  /**
   * The layout of the demo's small titled panels: one left-aligned row.
   */
  public static final LayoutManager panelLayout = new RowLayout(2, 4);

  private final JButton nextButton = new JButton("Next", IconRetriever.getArrowRightIcon());
  private final JLabel stateLabel = new JLabel();
  private InfoListPanel listPanel = null;

  public InfoNavigator()
  {
    super(panelLayout);
    nextButton.setToolTipText("Show the next information page");
    nextButton.setHorizontalTextPosition(JButton.LEADING);
    // Disabled until the list panel enables it. setListPanel must be called before the button can
    // be pressed, because the listener uses listPanel directly.
    nextButton.setEnabled(false);
    nextButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        listPanel.advance();
      }
    });
    add(nextButton);
    add(stateLabel);
    // The position label is hidden until stepping starts.
    setActive(false);
  }

  InfoListPanel getListPanel()
  {
    return listPanel;
  }

  void setListPanel(InfoListPanel listPanel)
  {
    this.listPanel = listPanel;
  }

  /**
   * Shows the position reached while stepping through the pages.
   */
  void setActive(boolean active)
  {
    stateLabel.setVisible(active);
  }

  void setNextEnabled(boolean enabled, String state)
  {
    nextButton.setEnabled(enabled);
    // The text is updated even while the label is hidden.
    stateLabel.setText(state);
  }
}
