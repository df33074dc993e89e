/*
 * Shows a borderless window, 360 by 200, with a thick rounded navy border around an AboutPanel
 * that leaves out the system info, optionally owned by a frame. Both constructors run the same
 * setupWindow and then make the window visible. The window asks to stay on top unless a system
 * constant disables that, and it raises itself whenever the mouse enters it or is pressed on it.
 */
package bellator.gui.about;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import priritec.gui.utility.WindowUtility;
import priritec.system.constant.SystemConstants;

public class HeraldWindow
 extends JWindow
 {

    //Class variables
    private static final Color BACKGROUND_COLOR = new Color(225, 235, 255);

    //Inner class
    private class MouseToFrontListener extends MouseAdapter  {
        /**
         * Captures the enclosing window once, so the handlers below call toFront on it directly.
         */
        private final HeraldWindow window;

        private MouseToFrontListener() {
            this.window = HeraldWindow.this;
        }
        // Overridden MouseAdapter methods
        public void mouseEntered(MouseEvent e) {
            this.window.toFront();
        }
        public void mousePressed(MouseEvent e) {
            this.window.toFront();
        }
    }// end-of MouseToFrontListener

    //Constructor
    public HeraldWindow() {
        // Creates the window with no owner frame.
        this.setupWindow(360, 200, HeraldWindow.BACKGROUND_COLOR);
        this.setVisible(true);
    }

    // Constructor
    public HeraldWindow(JFrame invokingFrame)  {
        super(invokingFrame);
        this.setupWindow(360, 200, HeraldWindow.BACKGROUND_COLOR);
        this.setVisible(true);
    }

    // Private methods
    private void setupWindow(int width, int height, Color bgColor) {
        JComponent contentPane = (JComponent)this.getContentPane();
        Border bder = null;

        //add cool border
        bder = new LineBorder(new Color(0, 0, 128), 6, true);

        // Set the size on-screen location
        this.setSize(width, height);
        // Runs after setSize, so any placement that depends on the window's size sees 360 by 200.
        WindowUtility.setNewWindowLocation(this);

        //draw the cool border
        contentPane.setBorder(bder);

        // setAlwaysOnTop can throw, for example a SecurityException; any Throwable is ignored, so
        // the window still opens, just not pinned on top.
        if (!SystemConstants.disableAlwaysOnTop) try {
            this.setAlwaysOnTop(true);
        } catch (Throwable  t){}

        // false hides the system and memory lines; the background is the light blue class
        // constant.
        contentPane.add(new AboutPanel(width, bgColor, false), BorderLayout.CENTER);

        //bring this window to front on mouse activity
        this.addMouseListener(new HeraldWindow.MouseToFrontListener());
        return;
    }
}
