package bellator.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTabbedPane;

import bellator.gui.info.InfoItem;
import bellator.gui.info.InfoPanel;

/** Shows the demo's help topics: the "Help Topics" item of the JPDF
 *  Information tab and the information panel that shows their pages.
 */
public class HelpDisplayer {
  private static InfoItem helpTopics = null;
  private static InfoPanel infoPanel = null;

  private HelpDisplayer() {
  }

  /** Registers the help topics item and the panel showing its pages.
   */
  public static void setHelpTopics(InfoItem topics, InfoPanel viewer) {
    // Must be called before displayHelpTopicFile or selectLink, which use these fields without a
    // null check.
    helpTopics = topics;
    infoPanel = viewer;
  }

  /** Shows the page of a help topic in the given background colour.
   */
  public static void displayHelpTopicFile(String fileName, Color bg) {
    infoPanel.showDemoPageInColor(fileName, bg);
  }

  /** Gets the item that in-page "demolink.helpTopic" links lead to.
   */
  public static InfoItem getLinkPanel() {
    return(helpTopics);
  }

  /** Brings the tab of the help topics to the front and shows the topic.
   */
  public static void selectLink(int topicIndex) {
    // Walks up to the direct child of the enclosing JTabbedPane, which is the tab page that holds
    // the topics item.
    Component tab = helpTopics;
    while(tab.getParent() != null && !(tab.getParent() instanceof JTabbedPane)) {
      tab = tab.getParent();
    }
    // Without a tabbed pane above it, only the topic is selected.
    if(tab.getParent() != null) {
      ((JTabbedPane)tab.getParent()).setSelectedComponent(tab);
    }
    helpTopics.select(topicIndex, false);
  }
}
