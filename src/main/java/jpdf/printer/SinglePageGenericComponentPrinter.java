package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintManager;
import jpdf.utility.AttributeSetFactory;

/**
 * <code>Printer</code> class which prints a component on a single page.
 */
public class SinglePageGenericComponentPrinter
    extends GenericComponentPrinter
{
//-> Constructors

    public SinglePageGenericComponentPrinter (Component component, String jobTitle) {
        super(component, jobTitle);
    }
    
    public SinglePageGenericComponentPrinter (Component component, String jobTitle, AttributeSet attributes) {
        super(component, jobTitle, attributes);
    }


//-> Custom Printing

    public static void printComponent (Component comp, String jobTitle) {
        printComponent(
            comp, 
            jobTitle, 
            AttributeSetFactory.buildFromDefaultAttributeSet(true),
            PrintCustomizationFacade.isStatusDisplayedByDefault(),
            false);
    }
    
    public static void printComponent (Component comp, PrintRequestAttributeSet attributes) {
        printComponent (
            comp, 
            AbstractComponentPrinter.getTitleForComponent(comp),
            attributes, 
            PrintCustomizationFacade.isStatusDisplayedByDefault(),
            false);
    }
    
    public static void printComponent (Component comp, String jobTitle, final PrintRequestAttributeSet attributes) {
        printComponent (comp, jobTitle, attributes,
            PrintCustomizationFacade.isStatusDisplayedByDefault(),false);
    }
    
    public static void printComponent (
            Component comp, 
            String jobTitle, 
            final PrintRequestAttributeSet attributes,
            final boolean displayStatus,
            final boolean invokeAndWait) {
        
        Printable printable = null;
        
        // A component that is already Printable is printed as it is. In that case jobTitle is not
        // used, and the attributes reach only PrintManager.
        if (comp instanceof Printable)
            printable = (Printable)comp;
        else {
            SinglePageGenericComponentPrinter printer = 
                new SinglePageGenericComponentPrinter(comp, jobTitle);
            // With null attributes the printer keeps the attribute set its constructor gave it.
            if (attributes != null)
                printer.setAttributeSet(attributes);
            printable = printer;
        }
    
        PrintManager.printPrintable(printable, attributes, null, null, false, displayStatus, invokeAndWait);
    }
    
//-> Methods Override


    /**
     * Sets the page grid to a single page.
     */
    protected void computePageGridSize (PageFormat pf, AttributeSet as, Dimension dim) {
        // The grid is always one column by one row, whatever the page format, so the whole
        // component goes on one page.
        dim.width = 1; dim.height = 1;
    }
    
   
    protected void drawComponentImage (Graphics2D g2, Rectangle clip, 
            int pageWidth, int pageHeight, float fontSizeScalingFactor, 
            Dimension pageGridSize, int pageX, int pageY, 
            float translateX, float translateY, boolean drawSeparatorLines) {
        
        Image image = null;
                
        // EXTRA_SPACE is overwritten here on every call, and the offsets below depend on it.
        computeExtraSpace(clip, pageWidth, pageHeight);
        
        // The offset is negative and the translate below negates it again. For example, with an
        // extra width of 100 and translateX 0.5, offsetX is -50 and the image moves 50 to the
        // right.
        int offsetX = - (int) (EXTRA_SPACE.width * translateX);
        int offsetY = - (int) (EXTRA_SPACE.height * translateY);
        
        // The image is rendered at the clip's size and drawn at the clip origin after the
        // translation.
        image = createComponentImage(g2, fontSizeScalingFactor, 0, 0, 0, 0 , clip.width, clip.height,
            isToPrintContentFrame());
        g2.translate(-offsetX, -offsetY);
        g2.drawImage(image,clip.x,clip.y,null);
    }

    /**
     * Paints the target <code>Component</code> on a <code>Graphics2D</code> context
     * after performing some required transformations:
     * <ul>
     *  <li> offset of the drawing location within the clipping area by a fraction
     *       of the extra space
     *  <li> clipping and translation of the origin of the graphics context to the drawing location
     *  <li> optional scaling 
     * </ul>
     * 
     * @param g2 the Graphics2D context for printing
     * @param clip the clipping rectangle for the current page
     * @param pageWidth the width (in pixels) of the drawing area
     * @param pageHeight the height (in pixels) of the drawing area
     * @param scalingFactor the factor used for downscaling the printed page
     * @param pageGridSize dimension with number of pages fitting printed area
     * @param pageX current page column
     * @param pageY current page row
     * @param translateX fraction of the horizontal extra space by which the drawing location is offset
     * @param translateY fraction of the vertical extra space by which the drawing location is offset
     * @param drawSeparatorLines indicates whether a content frame is to be drawn
     */
    protected void paintComponent (Graphics2D g2, Rectangle clip, 
            int pageWidth, int pageHeight, float scalingFactor, 
            Dimension pageGridSize, int pageX, int pageY, 
            float translateX, float translateY, boolean drawSeparatorLines) {
        
        computeExtraSpace(clip, pageWidth, pageHeight);
        
        // For example, with clip.x 10, an extra width of 200 and translateX 0.5, x is 110. A
        // fraction of exactly 0 instead moves the drawing one pixel inside the clip, giving 11.
        int x = clip.x + (int) (EXTRA_SPACE.width * translateX);
        if (translateX == 0f) x++;
        int y = clip.y + (int) (EXTRA_SPACE.height * translateY);
        if (translateY == 0f) y++;
        
        // The clip is set before the translation, so it is given in page coordinates. Scaling
        // comes after the translation, so the scaled drawing stays anchored at (x, y).
        g2.clipRect(x,y,pageWidth,pageHeight);
        g2.translate(x,y);
        if (scalingFactor != 1)
            g2.scale(scalingFactor,scalingFactor);
        paintTargetComponent(g2);
        
        if (drawSeparatorLines)
            drawContentFrame(g2,Color.BLACK);
    }//end :: paintComponent( ... )

    
//-> Private Methods

    private void computeExtraSpace (Rectangle clip, int pageWidth, int pageHeight) {
                
        // Extra space is clamped at zero when the page area is larger than the clip. For example,
        // a clip 500 wide with a page 400 wide gives 100, while a page 600 wide gives 0.
        EXTRA_SPACE.width = clip.width - pageWidth;
        if (EXTRA_SPACE.width < 0) EXTRA_SPACE.width = 0;
        EXTRA_SPACE.height = clip.height - pageHeight;
        if (EXTRA_SPACE.height < 0) EXTRA_SPACE.height = 0;
    }
}
