/*
 * Builds and shows the About dialog: a navy banner strip with a small herald icon at the top, an
 * AboutPanel with the product text in the middle, and a separator with an OK button at the bottom.
 * The constructor sizes the dialog through the superclass first, then builds the content, then
 * shows it, so the content exists before the dialog appears.
 */
package bellator.gui.about;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import priritec.gui.dialog.BaseDialog;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;

public class AboutDialog extends BaseDialog
 {

    public AboutDialog(JFrame parentFrame, String title, boolean showSysInfo) {
        // Width is fixed at 350 and height is 90 plus 320 with system info or 220 without, so the
        // dialog is 410 or 310 pixels high.
        super(parentFrame, title, new Dimension(350, (90 + (showSysInfo ? 320 : 220))), true, JFrame.DISPOSE_ON_CLOSE);

        this.initContent(showSysInfo);

        // Comes after initContent so the dialog is never shown without its content.
        setVisible(true);
    }

    //private methods
    private JPanel buildFooter() {
        JPanel p = new JPanel(new BorderLayout());

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(this.createOkButton());
        p.add(new JSeparator(), BorderLayout.NORTH);
        p.add(buttonPanel, BorderLayout.CENTER);

        return p;
    }

    private JButton createOkButton() {
        JButton b = new JButton("OK");
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AboutDialog.this.remove();
            }
        });
        return b;
    }

    private void initContent(boolean showSysInfo) {
        // The NORTH, CENTER and SOUTH regions below rely on the content pane using a BorderLayout.
        JComponent contentPane = (JComponent)this.getContentPane();

        URL imageUrl = DemoApplication.getResourceUrl("sfw_herald_small.png");
        Border bder = null;

        // Left alignment with zero gaps pins the icon to the top-left corner of the navy strip.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p.add(new JLabel(BasicResourceManager.getIconFromUrl(imageUrl)));
        p.setBackground(new Color(0, 0, 128));
        contentPane.add(p, BorderLayout.NORTH);

        // Passes the dialog's current width, which is one reason the size is set in the super call
        // before initContent runs.
        AboutPanel aboutPanel = new AboutPanel(this.getWidth(), showSysInfo);
        contentPane.add(aboutPanel, BorderLayout.CENTER);

        contentPane.add(this.buildFooter(), BorderLayout.SOUTH);
    }
}
