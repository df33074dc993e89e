/*
 * A panel with a title bar and a tabbed pane of option pages. The title bar's min/max button, or a
 * double click on the bar, hides or shows child component 1 of this view, which is expected to
 * hold the tabbed pane that the constructor adds. cloneView builds a new view from new pages and a
 * new StateHolder, then copies this view's visible properties onto it.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

import jpdf.ability.CloneableViewComponent;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.system.manage.IconRetriever;

import bellator.DemoApplication;

/** Options panel with a title bar whose button hides or
 *  shows the tabbed content.
 */
public class OptionsView extends DemoPanelBase
    implements CloneableViewComponent {

  private class MinMaxButton extends FixedSizeButton
      implements ActionListener {
    /**
     * The flag starts as true while the content is visible. It is true exactly when the minimize
     * icon is shown, and each click flips the visibility, the icon and the flag together.
     */
    private boolean minimized = true;
    
    private MinMaxButton() {
      super(IconRetriever.getWindowMinimizeIcon());
      configure();
    }
    
    public void actionPerformed(ActionEvent ae) {
      // The content is reached by its child index rather than through a stored reference, so it
      // must stay at index 1 of this view.
      Component details = OptionsView.this.getComponent(1);
      if(isMinimized()) {
        details.setVisible(false);
        setIcon(IconRetriever.getWindowMaximizeIcon());
        setMinimized(false);
      }else {
        details.setVisible(true);
        setIcon(IconRetriever.getWindowMinimizeIcon());
        setMinimized(true);
      }
      
    }
    
    private void configure() {
      Insets margin = getMargin();
      setFocusable(false);
      addActionListener(this);
      // This narrows the left margin by 2 pixels, then sets the insets back on the button.
      margin.left -= 2;
      setMargin(margin);
    }
    
    private boolean isMinimized() {
      return(minimized);
    }
    
    private void setMinimized(boolean minimized) {
      this.minimized = minimized;
    }
  }
  
  private static class DoubleClickMouseListener extends MouseAdapter {
    private final MinMaxButton button;
    
    private DoubleClickMouseListener(MinMaxButton button) {
      this.button = button;
    }
    
    public void mouseClicked(MouseEvent me) {
      if(me.getClickCount() == 2) {
        // A null event can be passed because actionPerformed never reads its event.
        button.actionPerformed(null);
      }
    }
  }
 
  public OptionsView(JPanel[] pages) {
    super("Options", SystemColor.activeCaptionText);
    addTabbedPane(pages);
  }
  
  public JComponent cloneView() throws Exception {
    // The clone gets a new StateHolder rather than this view's state. Building the preference
    // panel from it also pushes that holder's values into the global settings.
    DemoDriverFrame.StateHolder hemp = new DemoDriverFrame.StateHolder();
    JPanel[] pages = null;
    OptionsView clearing =null;
    
    // The page list matches the test-mode choice made in the constructor's caller: the test page
    // is added only in test mode.
    if(DemoApplication.isInTestMode()) {
      pages = new JPanel[] {
        new DialogOptionsPanel(false, hemp),
        new DemoPreferencesPanel(DemoDriverFrame.getInstance(), hemp, false),
        new TestModePanel(false)
      };
    } else {
      pages = new JPanel[] {
        new DialogOptionsPanel(false, hemp),
        new DemoPreferencesPanel(DemoDriverFrame.getInstance(), hemp, false)
      };
    }
    clearing = new OptionsView(pages);
  
    // The properties are copied after the clone is fully built, so they override what its
    // constructor set.
    SwingPropertyCopier.copyContainerVisibleProperties(this, clearing);
    return(clearing);
  }
  
  /** Make title panel that has at top right a
   *  button which alternates between minimizing and
   *  maximizing the content panel.
   */
  protected JPanel createTitlePanel(String title, Color foreColor) {
    MinMaxButton restorer = new MinMaxButton();
    JPanel titlePanel = new JPanel(new BorderLayout()),
           lPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
    Color backColor = SystemColor.activeCaption;
    int val1, val2;
    
    // The sums of red, green and blue range from 0 to 765. For example, a navy caption of
    // (0,0,128) sums to 128, and black text sums to 0; both are below 155, so the title is drawn
    // in white.
    val1 = backColor.getRed() + backColor.getGreen() + backColor.getBlue();
    val2 = foreColor.getRed() + foreColor.getGreen() + foreColor.getBlue();
      
    // dark text on a dark caption is switched to white
    if(val1 < 155 && val2 < 155) {
      foreColor = Color.white;
    }
    
    lPanel.setOpaque(false);
    lPanel.add(createTitleLabel(title, foreColor));
    // Topic index 0 is the help link this title bar opens.
    lPanel.add(new HelpTopicButton(0));
    
    titlePanel.setOpaque(true);
    titlePanel.setBackground(backColor);
    titlePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    titlePanel.add(lPanel, BorderLayout.CENTER);
    titlePanel.add(restorer, BorderLayout.EAST);
    titlePanel.addMouseListener(new DoubleClickMouseListener(restorer));
    
    return(titlePanel);
  }
  
  private JTabbedPane createTabbedPane(JPanel[] pages) {
    JTabbedPane panel = new JTabbedPane();
    for(int i=0; i<pages.length; i++) {
      // Each page's component name becomes its tab title.
      panel.add(pages[i]);
    }
    return(panel);
  }
  
  private void addTabbedPane(JPanel[] pages) {
    add(createTabbedPane(pages));
  }
  
}
