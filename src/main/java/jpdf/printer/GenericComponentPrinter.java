package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.print.attribute.AttributeSet;
import javax.swing.RootPaneContainer;

import jpdf.attribute.BackgroundColor;

/**
 * <code>Printer</code> class which prints any component, either by painting it on the page
 * ({@link #PAINT_MODE}) or by drawing an image of it ({@link #IMAGE_MODE}).
 * A window is printed without its decorations, unless
 * {@link #setToUseNativeWindowDecorations(boolean) native window decorations} are used.
 */
public class GenericComponentPrinter
    extends AbstractComponentPrinter
{
    /** Print mode: the component paints itself on the page. */
    public static final int PAINT_MODE = 1;

    /** Print mode: an image of the component is drawn on the page. */
    public static final int IMAGE_MODE = 2;

    /**
     * Shared by all instances, and set only through setToUseNativeWindowDecorations.
     */
    private static boolean toUseNativeWindowDecorations = false;

    /** The space left beside the component on the page being printed. */
    protected final Dimension EXTRA_SPACE = new Dimension();

    private final int printMode;
    private Rectangle pageRegion = new Rectangle();

//-> Constructors

    public GenericComponentPrinter (Component component, String jobTitle) {
        this(component, jobTitle, getDefaultPrintMode());
    }

    public GenericComponentPrinter (Component component, String jobTitle, AttributeSet attributes) {
        super(component, jobTitle, attributes);
        printMode = getDefaultPrintMode();
    }

    /**
     * @param mode {@link #PAINT_MODE} or {@link #IMAGE_MODE}; any other value stands for the default mode
     */
    public GenericComponentPrinter (Component component, String jobTitle, int mode) {
        super(component, jobTitle);
        // Any value other than the two modes falls back to the default mode.
        printMode = (mode == IMAGE_MODE || mode == PAINT_MODE) ? mode : getDefaultPrintMode();
    }

//-> Static Methods

    /** Returns the print mode used when none is given: {@link #PAINT_MODE}. */
    public static int getDefaultPrintMode () {
        return PAINT_MODE;
    }

    /**
     * Sets whether a window is printed whole, in the space of its native decorations,
     * or (by default) by its root pane only.
     */
    public static void setToUseNativeWindowDecorations (boolean toUse) {
        toUseNativeWindowDecorations = toUse;
    }

//-> Methods

    public Dimension getPrintSize () {
        Component printed = getPrintedComponent();

        // When the root pane is printed, the print size is its size rather than the window's.
        return (printed != TARGET_COMPONENT) ? printed.getSize() : super.getPrintSize();
    }

    protected Component getPrintedComponent () {
        // A window with a root pane is printed by its root pane, leaving out decorations, unless
        // native decorations are used. The flag is static and applies to every printer.
        if (TARGET_COMPONENT instanceof Window && TARGET_COMPONENT instanceof RootPaneContainer && !toUseNativeWindowDecorations) {
            return ((RootPaneContainer)TARGET_COMPONENT).getRootPane();
        }
        return TARGET_COMPONENT;
    }

    /**
     * Prints the page by {@link #paintComponent paintComponent()} or
     * {@link #drawComponentImage drawComponentImage()}, depending on the print mode.
     */
    protected void printPageContent (Graphics2D g2D, Rectangle area, Rectangle region, float scaleFactor,
            Dimension pageGridSize, int pageX, int pageY, float translateX, float translateY) {
        // The printed size is rounded up to whole points. Example: width 101 at scale 0.75 gives
        // 75.75, so 76.
        int pageWidth = (int)Math.ceil(region.width * scaleFactor);
        int pageHeight = (int)Math.ceil(region.height * scaleFactor);

        // The region is kept because paintComponent and drawComponentImage receive no region
        // parameter.
        pageRegion = region;
        if (printMode == IMAGE_MODE) {
            drawComponentImage(g2D, area, pageWidth, pageHeight, scaleFactor, pageGridSize, pageX, pageY,
                translateX, translateY, isToPrintContentFrame());
        }
        else {
            paintComponent(g2D, area, pageWidth, pageHeight, scaleFactor, pageGridSize, pageX, pageY,
                translateX, translateY, isToPrintContentFrame());
        }
    }

    /**
     * Paints the part of the target <code>Component</code> given to {@link #printPageContent printPageContent()},
     * offset within the clipping area by a fraction of the extra space.
     *
     * @param g2 the Graphics2D context for printing
     * @param clip the page content area
     * @param pageWidth the width of the printed part, in points
     * @param pageHeight the height of the printed part, in points
     * @param scalingFactor the scale factor
     * @param pageGridSize the page grid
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

        // The part is offset by a fraction of the unused space. Example: clip width 500 and page
        // width 300 give extra space 200. A translateX of 0.5 moves it 100 to the right, centering
        // it.
        printRegion(g2,
            clip.x + (int)(EXTRA_SPACE.width * translateX),
            clip.y + (int)(EXTRA_SPACE.height * translateY),
            pageRegion, scalingFactor, getAttributeSet(), drawSeparatorLines);
    }

    /**
     * Draws an image of the part of the target <code>Component</code> given to {@link #printPageContent printPageContent()};
     * the parameters are those of {@link #paintComponent paintComponent()}.
     */
    protected void drawComponentImage (Graphics2D g2, Rectangle clip,
            int pageWidth, int pageHeight, float fontSizeScalingFactor,
            Dimension pageGridSize, int pageX, int pageY,
            float translateX, float translateY, boolean drawSeparatorLines) {

        Image image;

        computeExtraSpace(clip, pageWidth, pageHeight);

        image = createComponentImage(g2, fontSizeScalingFactor, pageRegion.x, pageRegion.y, 0, 0, pageWidth, pageHeight,
            drawSeparatorLines);
        g2.drawImage(image,
            clip.x + (int)(EXTRA_SPACE.width * translateX),
            clip.y + (int)(EXTRA_SPACE.height * translateY), null);
    }

    /**
     * Creates an image of a part of the target component.
     *
     * @param g2 the graphics context the image is for (its rendering hints are used)
     * @param scalingFactor the scale factor
     * @param componentX the left side of the part, in component coordinates
     * @param componentY the top of the part, in component coordinates
     * @param imageX where the part starts in the image
     * @param imageY where the part starts in the image
     * @param width the image width
     * @param height the image height
     * @param drawContentFrame whether a frame is drawn around the component
     * @return the image
     */
    protected Image createComponentImage (Graphics2D g2, float scalingFactor,
            int componentX, int componentY, int imageX, int imageY, int width, int height,
            boolean drawContentFrame) {

        // BufferedImage rejects a zero width or height, so the image is at least 1 by 1.
        // TYPE_INT_RGB has no alpha and starts black.
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        AttributeSet attributeSet = getAttributeSet();
        Dimension size = getPrintSize();

        g.setRenderingHints(g2.getRenderingHints());
        // The image is filled with the background color when backgrounds print, else with white,
        // before the component is drawn over it.
        g.setColor(isToPrintBackground(attributeSet) ?
            BackgroundColor.getColor(attributeSet, getTargetComponentBackgroundColor()) : Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());

        g.translate(imageX, imageY);
        // The component is shifted by minus the part's origin, so the part starting at componentX,
        // componentY lands at imageX, imageY.
        printTargetComponent(g, -componentX, -componentY, attributeSet, scalingFactor);

        if (drawContentFrame) {
            // The frame is drawn in scaled component coordinates and clipped to the print size, so
            // only the component's outline shows.
            g.scale(scalingFactor, scalingFactor);
            g.translate(-componentX, -componentY);
            g.clipRect(0, 0, size.width, size.height);
            drawContentFrame(g, Color.BLACK);
        }
        g.dispose();

        return image;
    }

//-> Private Methods

    private void computeExtraSpace (Rectangle clip, int pageWidth, int pageHeight) {
        // When the part is wider or taller than the clip, the extra space is 0, never negative.
        EXTRA_SPACE.width = Math.max(0, clip.width - pageWidth);
        EXTRA_SPACE.height = Math.max(0, clip.height - pageHeight);
    }
}
