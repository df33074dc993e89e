/*
 * Builds a column of test-mode controls that keep no state of their own. Each check box starts
 * from the current value of a static flag and writes clicks straight back through a static setter,
 * so the flags stay shared with the rest of the demo. The two buttons below them act on the
 * frame's log.
 */
package bellator.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jpdf.manage.PrintJobAdministrator;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

import bellator.DemoApplication;

/** Options page shown in test mode: test print jobs, saving the demo
 *  state, and the log tools.
 */
public class TestModePanel extends DemoPanelBase {
  public TestModePanel(boolean floating) {
    super("", floating);
    setName("Test");
    JPanel stack = new JPanel(new ColLayout(1));

    // The initial value comes from PrintJobAdministrator, but clicks go through
    // DemoApplication.setToSubmitTestJob, which updates PrintCustomizationFacade and also reports
    // the change to the frame.
    stack.add(createCheckBoxPanel("Use Test Print Jobs (nothing is printed)",
        PrintJobAdministrator.isToSubmitTestJob(), new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        DemoApplication.setToSubmitTestJob(((JCheckBox)ae.getSource()).isSelected());
      }
    }));
    stack.add(createCheckBoxPanel("Save Demo State on Exit",
        DemoDriverFrame.isToPersistState(), new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        DemoDriverFrame.setToPersistState(((JCheckBox)ae.getSource()).isSelected());
      }
    }));
    // These flags toggle independently here, whereas the -persistPrinter option of main sets both
    // this one and the save-state one.
    stack.add(createCheckBoxPanel("Save Printer and Print Attributes",
        DemoDriverFrame.isToPersistPrinterAndAttributes(), new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        DemoDriverFrame.setToPersistPrinterAndAttributes(((JCheckBox)ae.getSource()).isSelected());
      }
    }));
    stack.add(createLogButtons());
    add(stack);
  }

  private JPanel createLogButtons() {
    JPanel row = new JPanel(new RowLayout(2, 6));
    JButton keys = new JButton("Log Keystrokes");
    keys.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // The keystroke list is taken and logged through static frame methods, so it needs no
        // reference to the frame.
        DemoDriverFrame.logMessage(DemoDriverFrame.getHelpInfoDefinedKeystrokes());
      }
    });
    JButton erase = new JButton("Erase Log");
    erase.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        DemoDriverFrame.eraseLog();
      }
    });
    row.add(keys);
    row.add(erase);
    return(row);
  }
}
