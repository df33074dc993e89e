/*
 * Builds the demo's preference tab as a single column of check boxes, each tied to a global
 * setting. The starting state of each box comes from the given StateHolder. The status,
 * done-dialog and large-job boxes also push that starting value into their global setting while
 * they are built, so the setting matches the box before any click. The audible-link box is added
 * only in test mode and pushes nothing at build time.
 */
package bellator.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jpdf.help.PrintableHelpDisplayDialog;
import jpdf.manage.PrintCustomizationFacade;

import priritec.gui.layout.ColLayout;

import bellator.DemoApplication;

/** Pane for selecting behavior of the Demo. General options regarding the
 *  operation are available.
 */
public class DemoPreferencesPanel extends DemoPanelBase {
  public DemoPreferencesPanel(final DemoDriverFrame owner, 
      final DemoDriverFrame.StateHolder hemp, boolean floating) {
    super("", floating);
    // A JTabbedPane that receives this panel through add(Component) uses this name as the tab
    // title.
    setName("Demo");
    add(createOptionsPanel(owner, hemp));
  }
  
  private JPanel createAudibleLinkPanel(final DemoDriverFrame owner,
      final DemoDriverFrame.StateHolder hemp) {
    // A click updates two places: the owner frame and the help dialog's HTML navigation setting.
    ActionListener acl = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        JCheckBox box = (JCheckBox)ae.getSource();
        boolean selected = box.isSelected();
        owner.setLinksAudible(selected);
        PrintableHelpDisplayDialog.setHtmlNavigationAudible(selected);
      }
    };
    return(createCheckBoxPanel("Audible Link Navigation", hemp.audibleLinks, acl));
  }
  
  private JPanel createConfirmLargeJobsPanel(final DemoDriverFrame.StateHolder hemp) {
    ActionListener acl = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        JCheckBox box = (JCheckBox)ae.getSource();
        DemoApplication.setToConfirmLargePrintJobs(box.isSelected());
      }
    };
    // This sets the global value as soon as the panel is built, which also overwrites whatever
    // value it held before.
    DemoApplication.setToConfirmLargePrintJobs(hemp.confirmLargeJobs);
    return(createCheckBoxPanel("Confirm Large Print Jobs", hemp.confirmLargeJobs, acl));
  }
  
  private JPanel createOptionsPanel(final DemoDriverFrame owner,
      final DemoDriverFrame.StateHolder hemp) {
    JPanel stack = new JPanel(new ColLayout(1));
    
    stack.add(createPrintStatusPanel(hemp));
    stack.add(createPrintDonePanel(hemp));
    stack.add(createConfirmLargeJobsPanel(hemp));
    // Outside test mode, the empty border adds 16 pixels of bottom padding to this panel itself,
    // not to the stack.
    if(DemoApplication.isInTestMode()) {
      stack.add(createAudibleLinkPanel(owner, hemp));
    }else{
      setBorder(BorderFactory.createEmptyBorder(0, 0, 16, 0));
    }
    return(stack);
  }

  private JPanel createPrintDonePanel(final DemoDriverFrame.StateHolder hemp) {
    ActionListener acl = null;
    acl = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        JCheckBox source = (JCheckBox)ae.getSource();
        DemoApplication.setToDisplayPrintCompletionDialog(source.isSelected());
      }
    };
    // This has the same build-time push as the large-jobs box, so building a new panel resets the
    // setting to the holder's value.
    DemoApplication.setToDisplayPrintCompletionDialog(hemp.printCompletionDialog);
    return(createCheckBoxPanel("Display Print Done Dialog", hemp.printCompletionDialog, acl));
  }
   
  private JPanel createPrintStatusPanel(final DemoDriverFrame.StateHolder hemp) {
    ActionListener acl = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        JCheckBox source = (JCheckBox)ae.getSource();
        PrintCustomizationFacade.setStatusDisplayedByDefault(source.isSelected());
      }
    };
    // The default status display is set from the holder before the box is shown, and each toggle
    // afterwards updates it directly.
    PrintCustomizationFacade.setStatusDisplayedByDefault(hemp.statusDisplayed);
    return(createCheckBoxPanel("Display Print Status Dialog", hemp.statusDisplayed, acl));
  }
 
}
