/*
 * Supplies an info page of help topics whose operations each open a help file, tinted with this
 * page's background color, through HelpDisplayer.
 */
package bellator.gui.info;

import java.awt.Color;

import bellator.gui.HelpDisplayer;
import bellator.gui.HelpTopicButton;

public class HelpTopicsInfo extends InfoPage
{
  protected class DisplayHelpTopicFileOperation extends DisplayInfoFileOperation
  {
    protected DisplayHelpTopicFileOperation(String title, String topic)
    {
      super(title, topic);
    }

    public void execute()
    {
      // Uses the file name kept by the inherited operation, built from the topic passed to the
      // constructor.
      HelpDisplayer.displayHelpTopicFile(fileName, HelpTopicsInfo.helpTopicColor);
    }
  }

  /**
   * Light green background shared by every help topic this page displays.
   */
  public static final Color helpTopicColor = new Color( 222, 255, 222 );

  public HelpTopicsInfo(InfoNavigator navigator, InfoPanel infoPanel)
  {
    super("helpTopic", "Help Topics", HelpTopicButton.helpColor, navigator, infoPanel);
  }

  InfoOperation[] createOperations()
  {
    // Each entry pairs a displayed title with the topic name passed on as the file to open.
    InfoOperation[] infoOperations =
    {
      new DisplayHelpTopicFileOperation("Options Panel", "Help_OptionsPanel"),
      new DisplayHelpTopicFileOperation("Head/Foot Notes", "Help_HeadFootNotes")
    };
    return infoOperations;
  }
}
