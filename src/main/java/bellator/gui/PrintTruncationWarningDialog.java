/*
 * A warning dialog that asks whether to print portrait, print landscape or cancel when content may
 * be too wide for a portrait page. The constructor does all the work. When the static warning flag
 * is on, it builds the content, beeps, places the dialog and shows it; when the flag is off, it
 * records portrait and disposes without showing anything. Each print button records its
 * orientation and disposes, while Cancel records nothing, so a null result means no orientation
 * was chosen. The check box clears the static flag, which then affects every later dialog.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import priritec.gui.dialog.BaseDialog;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.BasicResourceManager;

public class PrintTruncationWarningDialog extends BaseDialog {
  
  /**
   * Checking the box turns the warning off, hence the negation. Unchecking it in the same dialog
   * turns the warning back on.
   */
  private class DoNotWarnAgainCheckBox extends JCheckBox
       implements ActionListener {

    public DoNotWarnAgainCheckBox() {
      super("Do not show this warning again");
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
      PrintTruncationWarningDialog.applyWarningSetting(!isSelected());
    }
  }
  
  private class PrintPortraitButton extends JButton
       implements ActionListener {

    public PrintPortraitButton() {
      super("Print Portrait");
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
      setPrintOrientationRequested(OrientationRequested.PORTRAIT);
      dispose();
    }
  }


  private class PrintLandscapeButton extends JButton
       implements ActionListener {

    public PrintLandscapeButton() {
      super("Print Landscape");
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
      setPrintOrientationRequested(OrientationRequested.LANDSCAPE);
      dispose();
    }
  }
  
  private class CancelPrintingButton extends JButton
       implements ActionListener {

    public CancelPrintingButton() {
      super("Cancel Printing");
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
      dispose();
    }
  }


  /**
   * This is static, so the setting is shared by every instance and lasts only while this class
   * stays loaded.
   */
  private static boolean warningEnabled = true;
  /**
   * The value stays null until a print button is pressed or the warning is skipped.
   */
  private OrientationRequested printOrientation = null;

  public PrintTruncationWarningDialog() {
    super(DemoDriverFrame.getInstance(), 
          "Print Truncation Warning", null,
          true, 2);

    if(isWarningEnabled()) {
      initContent();
      BasicResourceManager.beep();
      pack();
      WindowUtility.setNewWindowLocation(getOwner(), this);
      setVisible(true);
    } else {
      // With the warning off, the caller gets portrait without being asked.
      setPrintOrientationRequested(OrientationRequested.PORTRAIT);
      dispose();
    }
  }

  /** Determines if the user has made a selection
   *  of orientation.
   */
  public OrientationRequested getPrintOrientationRequested() {
    return(printOrientation);
  }

  private JPanel createButtonPanel() {
    JPanel panel = new JPanel();

    panel.add(new PrintPortraitButton());
    panel.add(new PrintLandscapeButton());
    panel.add(new CancelPrintingButton());

    return(panel);
  }

  private JPanel createMainPanel() {
    JPanel panel = new JPanel(new BorderLayout());

    panel.add(createMessageLabel(), BorderLayout.CENTER);
    panel.add(createButtonPanel(), BorderLayout.SOUTH);
    return(panel);
  }

  private JLabel createMessageLabel() {
    Icon warningIcon = null;
    JLabel label = null;
    String text = null;

    warningIcon = UIManager.getIcon("OptionPane.warningIcon");
    // The HTML text lets the label break lines with BR tags and colour the closing question blue.
    text =
      "<HTML><FONT size=\"+0\">" +
      "The material to be printed may not fit on the page in portrait mode. <BR>" +
      "This may be due to a wide image or a java source code listing " +
      "in the content. <BR>You can continue to print this conent on a portrait" +
      " page, specify that a <BR>landscape page be used for just this " + 
      "content, or cancel the printing. <BR><BR>" +
      "<FONT Color=\"blue\"><B> What do you want to do? </B></FONT></FONT></HTML>";
    label = new JLabel(text, warningIcon, SwingConstants.LEFT);
    label.setIconTextGap(8);

    return(label);
  }

  private void initContent() {
    Container content = getContentPane();

    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    // The message and buttons go on the west side and the do-not-warn box along the bottom of the
    // content pane.
    content.add(createMainPanel(), BorderLayout.WEST);
    content.add(new DoNotWarnAgainCheckBox(), BorderLayout.SOUTH);
  }
 
  private static boolean isWarningEnabled() {
    return(warningEnabled);
  }

  public void setPrintOrientationRequested(OrientationRequested val) {
    printOrientation = val;
  }
 
  private static void setWarningEnabled(boolean enableIt) {
    warningEnabled = enableIt;
  }

  /**
   * This package-level entry point is what the check box calls to change the static flag.
   */
  static void applyWarningSetting(boolean enableIt) {
    setWarningEnabled(enableIt);
  }
}
