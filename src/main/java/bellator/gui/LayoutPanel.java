package bellator.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import bellator.gui.about.AboutDialog;

/** The north strip of the demo window: the button of the About dialog
 *  and the caption of the selected printer's label (which follows it).
 */
public class LayoutPanel extends JPanel {
  public LayoutPanel() {
    super(new BorderLayout());
    JButton aboutButton = new JButton("About...");
    aboutButton.setToolTipText("About the JPDF Demo");
    aboutButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // A new dialog is created on every click.
        new AboutDialog(DemoDriverFrame.getInstance(), "About the JPDF Demo", true);
      }
    });
    add(aboutButton, BorderLayout.WEST);
    // Placed at EAST, opposite the About button at WEST, with its text right-aligned.
    add(new JLabel("Selected Printer: ", JLabel.RIGHT), BorderLayout.EAST);
  }
}
