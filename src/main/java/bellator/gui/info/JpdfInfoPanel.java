/*
 * Builds the JPDF information tab, with three information items listed on the left, the page panel
 * and its tool bar in the centre, and the given options view below. The list items, the list panel
 * and the tool bar all use the one InfoPanel and InfoNavigator held in fields, so each of them
 * acts on the same page display. JpdfInfo and DemoInfo only supply the operations of their items,
 * each of which displays a named info file. The help topics item is also handed to HelpDisplayer.
 * The first item is selected only when onFrameOpened is called.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.IconRetriever;

import bellator.gui.HelpDisplayer;
import bellator.gui.OptionsView;

/**
 * The "JPDF Information" tab: the list of information pages and help topics
 * beside the panel that shows them (with its tool bar), and the Options view.
 */
public class JpdfInfoPanel extends JPanel implements LinkPanelHolder
{
  /**
   * A dark blue (RGB 0, 0, 128) passed as the title colour to both page items defined here.
   */
  private static final Color titleColor = new Color(0, 0, 128);

  private static class JpdfInfo extends InfoPage
  {
    JpdfInfo(InfoNavigator navigator, InfoPanel infoPanel)
    {
      super("jpdf", "The JPDF", titleColor, navigator, infoPanel);
    }

    /**
     * Each operation pairs the link text with the name of the info file it displays, and the array
     * order is the order handed back to InfoPage.
     */
    InfoOperation[] createOperations()
    {
      InfoOperation[] infoOperations =
      {
        new DisplayInfoFileOperation("Introduction", "Jpdf_Introduction"),
        new DisplayInfoFileOperation("Print Dialogs", "Jpdf_Dialogs"),
        new DisplayInfoFileOperation("Print Preview", "Jpdf_Preview"),
        new DisplayInfoFileOperation("Reports and Forms", "Jpdf_Reports")
      };
      return infoOperations;
    }
  }

  private static class DemoInfo extends InfoPage
  {
    DemoInfo(InfoNavigator navigator, InfoPanel infoPanel)
    {
      super("demo", "Using the Demo", titleColor, navigator, infoPanel);
    }

    InfoOperation[] createOperations()
    {
      InfoOperation[] infoOperations =
      {
        new DisplayInfoFileOperation("The Demo Tabs", "Demo_Tabs"),
        new DisplayInfoFileOperation("Printing the Samples", "Demo_Samples")
      };
      return infoOperations;
    }
  }

  private final InfoPanel infoPanel = new InfoPanel();
  private final InfoNavigator navigator = new InfoNavigator();
  private final InfoListPanel listPanel;

  public JpdfInfoPanel(OptionsView optionsView)
  {
    super(new BorderLayout(5, 5));

    // Kept in its own variable because it is both a list item and, at the end of the constructor,
    // the argument given to HelpDisplayer.
    HelpTopicsInfo helpTopics = new HelpTopicsInfo(navigator, infoPanel);
    InfoItem[] items = { new JpdfInfo(navigator, infoPanel), new DemoInfo(navigator, infoPanel), helpTopics };

    JPanel listHolder = new JPanel(new BorderLayout());
    // Only the width of 200 pixels matters here, since a BorderLayout WEST component gets its
    // preferred width and is stretched to the panel's height.
    listHolder.setPreferredSize(new Dimension(200, 100));
    // The list panel is given its holder and is never added to this panel itself; only listHolder
    // is added, in WEST.
    listPanel = new InfoListPanel(listHolder, navigator, items);
    listPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    JPanel pagePanel = new JPanel(new BorderLayout());
    pagePanel.add(createToolBar(), BorderLayout.NORTH);
    pagePanel.add(infoPanel, BorderLayout.CENTER);

    add(listHolder, BorderLayout.WEST);
    add(pagePanel, BorderLayout.CENTER);
    add(optionsView, BorderLayout.SOUTH);

    HelpDisplayer.setHelpTopics(helpTopics, infoPanel);
  }

  /**
   * Answers LinkPanelHolder lookups by delegating to the list panel, so a name with no matching
   * item gives null, as that interface allows.
   */
  public InfoItem getLinkPanel(String name)
  {
    return listPanel.findItem(name);
  }

  /**
   * Shows the first information page.
   */
  public void onFrameOpened()
  {
    listPanel.selectFirstItem();
  }

  /**
   * Print, preview and reload all act on the shared infoPanel, and the navigator component itself
   * is placed last in the tool bar, after a separator.
   */
  private InfoToolBar createToolBar()
  {
    InfoToolBar toolBar = new InfoToolBar(true);

    toolBar.add(new ToolbarButton(IconRetriever.getPrinterSmallIcon(), "Print this page")
    {
      public void actionPerformed(ActionEvent e)
      {
        infoPanel.printAsync();
      }
    });
    toolBar.add(new ToolbarButton(IconRetriever.getPrintPreviewIcon(), "Preview this page")
    {
      public void actionPerformed(ActionEvent e)
      {
        infoPanel.showPrintPreview();
      }
    });
    JButton reload = new JButton("Reload");
    reload.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        infoPanel.reload();
      }
    });
    toolBar.add(reload);
    toolBar.add(InfoToolBar.createSeparatorPanel());
    toolBar.add(navigator);
    return toolBar;
  }
}
