/*
 * Paints the About text on a panel whose top 90 pixels hold a banner image in a nested transparent
 * panel. paint lets Swing draw the panel and its child first, then draws a rule and fixed product
 * lines below the banner, stacking each line by advancing a y coordinate. When the flag set at
 * construction is on, it also draws operating system, Java runtime and memory lines, with memory
 * figures right-justified to a fixed width by formatMemory.
 */
package bellator.gui.about;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.text.NumberFormat;

import javax.swing.JPanel;

import priritec.gui.constant.GuiConstants;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;

public class AboutPanel
 extends    JPanel
 {

private static class ImagePanel extends JPanel {
    /**
     * The width of 1 does not matter in the NORTH slot of a BorderLayout, which stretches the
     * child to the panel width; only the 90-pixel height counts, and it reserves the band the text
     * drawing skips.
     */
    private final Dimension preferredSize = new Dimension(1, 90);
    private final Image image;

    private ImagePanel() {
        this.image = BasicResourceManager.getImageFromUrl(DemoApplication.getResourceUrl("jpdf_herald.png"));
        // Transparent so the AboutPanel background shows around the image.
        this.setOpaque(false);
    }

    public Dimension getPreferredSize()  {
        return this.preferredSize;
    }

    public void paint(Graphics g) {
        super.paint(g);

        // Passing this as the ImageObserver lets the panel repaint once an image that is still
        // loading becomes available.
        g.drawImage(image, 2, 2, this);
    }
}

    //Instance variables
    private final boolean showSystemInfo;

    public AboutPanel(int panelWidth, boolean showSysInfo) {
        this(panelWidth, null, showSysInfo);
    }

    /**
     * A null bgColor goes to setBackground(null), which in AWT makes the panel take its background
     * from its parent.
     */
    public AboutPanel(int panelWidth, Color bgColor, boolean showSysInfo) {
        super(new BorderLayout());

        this.showSystemInfo = showSysInfo;
        this.initPanel(bgColor);
    }

    // Overidden methods
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        Color[] saveColor = null;
        int width = this.getWidth();
        // 93 places the first rule 3 pixels below the 90-pixel banner band.
        int y = 93;  //leave room for banner image


        // Children are painted first so the text drawn afterward sits on top.
        super.paint(g2d);

        // draw horizontal line
        g2d.setStroke(new BasicStroke(3.0F));
        // Leaves a 10-pixel margin on each side.
        g2d.drawLine(10, y, (width - 10), y);
        g2d.setFont(GuiConstants.titleFont);

        //display info
        y += 25;
        g2d.drawString("Java Print Dialog Framework Demo -- version 2.0.0", 10, y);
        y += 20;
        g2d.drawString("Copyright © 2003-2008 Example Vendor.", 10, y);
        y += 20;
        g2d.drawString("All rights reserved.  NOT FOR RESALE.", 10, y);
        g2d.setColor(Color.BLUE);
        g2d.setFont(GuiConstants.linkFont);
        y += 20;
        g2d.drawString("www.vendor.example", 10, y);

        // Without system info the last line is at y 178; with it the y values run 193, 218, 238,
        // 258, 276 and 294, which fit within the 320 pixels the dialog adds when showSysInfo is
        // on.
        if (this.showSystemInfo)  {
            Runtime rt = Runtime.getRuntime();

            // Switches from the blue link colour back to black for the remaining lines.
            g2d.setColor(Color.BLACK);

            //display more info
            y += 15;
            g2d.drawLine(10, y, (width - 10), y);
            y += 25;
            g2d.drawString(("Operating System: " + System.getProperty("os.name") +
                             " " + System.getProperty("os.version")), 10 ,y);
            y += 20;
            g2d.drawString(("Java Runtime: " + System.getProperty("java.vendor") +
                            " " + System.getProperty("java.version")), 10, y);

            //memory allocation
            y += 20;
            // A width of 11 fits a grouped figure up to 999,999,999 in a locale that uses
            // three-digit groups.
            g2d.drawString(("Memory -- Free:" + this.formatMemory(rt.freeMemory(), 11)), 10, y);
            y += 18;
            g2d.drawString(("     Allocated:" + this.formatMemory(rt.totalMemory(), 11)), 10, y);
            y += 18;
            g2d.drawString(("       Maximum:" + this.formatMemory(rt.maxMemory(), 11)), 10, y);
        }

        return;
    }

    //Display memory value with 000, commas and right justification
    private String formatMemory(long memoryValue, int memoryStringLength) {
        // Example: 1048576 formats as "1,048,576", which is 9 characters; prepending the spaces
        // and keeping the last 11 gives two leading spaces. A result longer than the width is
        // returned unchanged, and the prefix must hold at least memoryStringLength spaces for the
        // substring to work.
        String memoryString = NumberFormat.getIntegerInstance().format(memoryValue);
        int len = memoryString.length();
        if (len < memoryStringLength)  {
            final String prefix = "                   ";
            memoryString = prefix + memoryString;
            len = memoryString.length();
            memoryString = memoryString.substring((len - memoryStringLength), len);
        }
        return(memoryString);
    }

    // private methods
    private void initPanel(Color bgColor) {
        this.setBackground(bgColor);
        this.setOpaque(true);
        // Only the image panel is added, in NORTH; the rest of the panel is blank space that paint
        // draws on.
        this.add(new AboutPanel.ImagePanel(), BorderLayout.NORTH);
    }
}
