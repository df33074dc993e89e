/*
 * Builds a scrollable column of titled sections, each holding a list of links that ask the shared
 * SampleComponentPanel to display a sample component. Selections from every link list come back to
 * select, which records the choice in a LinkHistory, refreshes the Previous and Next buttons,
 * moves the current-link marker and clears the earlier list's selection, then runs the link's
 * operation. Next replays forward history when there is any; otherwise it advances within the
 * current list or jumps to the first link of the following section. Sections must be added before
 * selectFirstLink is called.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

import priritec.gui.component.scroll.ScrollPanel;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.IconRetriever;

import bellator.gui.DemoPanelBase;
import bellator_common.gui.component.link.LinkAction;
import bellator_common.gui.component.link.LinkListPanel;
import bellator_common.gui.component.link.LinkSelectionListener;

class SampleNavigationPanel extends ScrollPanel
    implements LinkSelectionListener {

// Instance Data:

  /*
   * The navigation history of the selected links.
   */
  private final LinkHistory navigator = new LinkHistory();
  /**
   * Receives every display request from the link operations, and is also set as the scroll panel's
   * linked component.
   */
  private final SampleComponentPanel factory;

  /*
   * The buttons on this panel:
   */
  private final NextButton nextButton = new NextButton();
  private final PrevButton prevButton = new PrevButton();


  /**
   * Stays null until the first selection, so goNext does nothing if Next is pressed before any
   * link is chosen and there is no history.
   */
  private LinkListPanel currentLink = null;

// Constructors:

  /**
   * Creates a samples panels.
   * @param factory The component factory to use.
   */
  public SampleNavigationPanel( SampleComponentPanel factory) {
    super( new ColLayout( 1, 15), 20);
    this.factory = factory;
    setLinkedComponent( factory);
  }

  public void select(LinkListPanel source, LinkAction action,
                     boolean fromPreviousLink) {
    LinkListPanel oldLink = getCurrentLink();
    // History and button states are updated from the source's selected index before the link's
    // operation runs.
    updateButtons( source);
    // Reselecting within the same list keeps its selection; only a switch to another list clears
    // the old list's selection.
    if( oldLink != source) {
    // Clear selection on the old link:
      if( oldLink != null) {
        oldLink.clearSelection();
      }
      setCurrentLink( source);
    }
    ((InfoOperation)action.getValue()).perform();
  }

  void addSection( String pageName, String title,
      SampleComponentPanel.AbstractSampleComponentFactory[] linkComps,
      int topSpace) {
    // A topSpace of zero or less adds no empty border.
    DemoPanelBase section = new DemoPanelBase( title);
    section.setName( pageName);
    if( topSpace > 0) {
      section.setBorder( BorderFactory.createEmptyBorder( topSpace, 0, 0, 0));
    }
    // selectFirstLink and findNextSection read the link list back as child index 1 of its section,
    // so this add must put it at that position.
    LinkListPanel linkPanel = createLinkPanel( linkComps);
    section.add( linkPanel, BorderLayout.CENTER);
    add( section);
  }

  JPanel createButtonPanel() {
    JPanel panel = new JPanel( new RowLayout( 2, 3));
    panel.add( prevButton);
    panel.add( nextButton);
    return panel;
  }

  void selectFirstLink() {
    // Expects at least one section; with none, getComponent(0) fails.
    DemoPanelBase section = (DemoPanelBase) getComponent( 0);
    LinkListPanel linkPanel = null;
    linkPanel = (LinkListPanel) section.getComponent( 1);
    linkPanel.setSelectedIndex( 0, false);
  }

// Private Methods;

  private LinkListPanel createLinkPanel(
      SampleComponentPanel.AbstractSampleComponentFactory[] linkComps) {
    LinkListPanel linkPanel = null;
    int linkCount = linkComps.length;
    InfoOperation[] links = null;
    links = new DisplaySampleComponentOperation[ linkCount];
    for( int i = 0; i < linkCount; i++) {
      // Each factory is wrapped in an operation whose toString supplies the link's text.
      links[i] = new DisplaySampleComponentOperation( linkComps[i]);
    }
    linkPanel = new DemoLinkListPanel( links);
    // Registers this panel, so selections in every section's list are routed to select.
    linkPanel.addSelectionListener( this, false);
    return linkPanel;
  }

  private LinkListPanel findNextSection( LinkListPanel linkPanel) {
    LinkListPanel nextPanel = null;
    DemoPanelBase section = (DemoPanelBase) linkPanel.getParent();
    Component[] sections = getComponents();
    // The bound stops one short of the last section, so sections[i+1] is always valid; with three
    // sections i runs 0 to 1, and the last section yields null.
    for( int i = 0, last = sections.length - 2; i <= last; i++) {
      if( sections[i] == section) {
        DemoPanelBase s2 = (DemoPanelBase) sections[i+1];
        nextPanel = (LinkListPanel) s2.getComponent( 1);
        break;
      }
    }
    return nextPanel;
  }

  private LinkListPanel getCurrentLink() {
    return currentLink;
  }

  /**
   * Next is enabled by forward history, else by a later link in this list, else by a following
   * section; for the last link of the last section with no forward history it is disabled.
   */
  private void updateButtons( LinkListPanel panel) {
    int linkIndex = 0;
    linkIndex = panel.getSelectedIndex();
    navigator.add( panel, linkIndex);
    boolean next;
    next = navigator.hasNext();
    if( !next) {
      next = !panel.isLastSelected();
      if( !next) {
        next = findNextSection( panel) != null;
      }
    }
    nextButton.setEnabled( next);
    prevButton.setEnabled( navigator.hasPrevious());
  }

  private void goNext() {
    LinkListPanel panel = null;
    int index = 0;
    boolean linkExists;
    linkExists = navigator.hasNext();
    // Forward history takes priority over advancing through the lists.
    if( linkExists) {
      navigator.next();
    } else {
      panel = getCurrentLink();
      if( panel != null) {
        if( panel.isLastSelected()) {
          panel = findNextSection( panel);
          if( panel != null) {
            // Activating a link fires a selection that reaches select, which updates currentLink
            // and the buttons.
            panel.activateLink( 0);
          }
        } else {
          index = panel.getSelectedIndex();
          panel.activateLink( index + 1);
        }
      }
    }
  }

  private void goPrevious() {
    navigator.previous();
  }

  private void setCurrentLink( LinkListPanel panel) {
    currentLink = panel;
  }

// Inner Classes:

  private class DisplaySampleComponentOperation implements InfoOperation {

    private final SampleComponentPanel.AbstractSampleComponentFactory factory;

    protected DisplaySampleComponentOperation(
        SampleComponentPanel.AbstractSampleComponentFactory factory) {
      this.factory = factory;
    }

    public void perform() {
      SampleNavigationPanel.this.factory.displaySampleComponent( factory);
    }

    /**
     * Returns no description.
     */
    public String getDescription() { return null; }

    public String toString() {
      return factory.toString();
    }
  }

  private static class DemoLinkListPanel extends LinkListPanel {

    private DemoLinkListPanel( InfoOperation[] links) {
      super( links, true);
    }

    /** Creates a list link two pixels taller than the default. */
    protected LinkListPanel.ListLink createListLink(
        Object value, Icon icon) {
      LinkListPanel.ListLink link =
          super.createListLink( value, icon);
      Dimension size = link.getPreferredSize();
      size.height += 2;
      link.setPreferredSize( size);
      return link;
    }
  }

  private class PrevButton extends ToolbarButton {

    public PrevButton() {
      super( IconRetriever.getArrowLeftIcon(), "Previous");
    // Initially no history so disable button:
      this.setEnabled( false);
    }

    public void actionPerformed( ActionEvent e) {
      goPrevious();
    }
  }

  private class NextButton extends ToolbarButton {

    public NextButton() {
      super( IconRetriever.getArrowRightIcon(), "Next");
    // Initially no history so disable button:
      this.setEnabled( false);
    }

    public void actionPerformed( ActionEvent e) {
      goNext();
    }
  }
}
