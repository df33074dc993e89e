package jpdf.gui.preview;

import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;

import jpdf.manage.PrintManager;
import jpdf.printable.AttributeSetPrintable;

import priritec.gui.layout.RowLayout;

/**
 * A window for previewing the content of a printable page range.
 */
public class PreviewPrintableFrame extends AbstractPrintableViewFrame
{
    /**
     * Shared by every frame of this class and separate from the state in PreviewPrintableDialog.
     * It starts at zoom factor 1.0 and is given to each new frame's control panel in
     * configureToolBar, so the static setters only reach frames configured later.
     */
    private static final AbstractPreviewControlPanel.ControlState   controlState = new AbstractPreviewControlPanel.ControlState(1.0f);

    /**
     * Constructs a window to preview the content of <em>printable</em>.
     * 
     * @param printable
     *            the printable
     * 
     */
    public PreviewPrintableFrame (AttributeSetPrintable printable)
    {
        // Both tool bar panels are shown by default.
        this(printable,
            true,
            true);
    }

    /**
     * Constructs a window to preview the content of <em>printable</em>.
     * 
     * @param printable
     *            the printable
     * @param showOrientation
     *            shall the panel for selecting the paper orientation be shown
     *            in the tool bar of this window?
     * @param showOperations
     *            shall the panel for executing printing operations be shown in
     *            the tool bar of this window?
     * 
     */
    public PreviewPrintableFrame (AttributeSetPrintable printable,
                               boolean showOrientation,
                               boolean showOperations)
    {
        // The attributes are taken from the printable itself. The flavor marks the document as a
        // Printable object handed to the print service.
        this(ViewWindowAdministrator.getPreviewTitle(printable),
            Locale.getDefault(),
            printable,
            printable.getAttributeSet(),
            PrintManager.getDefaultPrintService(),
            DocFlavor.SERVICE_FORMATTED.PRINTABLE,
            showOrientation,
            showOperations);
    }

    /**
     * Constructs a window to preview the content of <em>printable</em>.
     * 
     * @param locale
     *            Locale-specific resources of the window
     * @param printable
     *            the printable
     * @param attributes
     *            the printing attributes related to the printable
     * @param printService
     *            the print service for initializing the printing-related
     *            dialogs
     * @param flavor
     *            the Java Print Service print data flavor of the printable
     * 
     */
    public PreviewPrintableFrame (Locale locale,
                               Printable printable,
                               PrintRequestAttributeSet attributes,
                               PrintService printService,
                               DocFlavor flavor)
    {
        // The title is derived from the printable, and both tool bar panels are shown.
        this(ViewWindowAdministrator.getPreviewTitle(printable),
            locale,
            printable,
            attributes,
            printService,
            flavor,
            true,
            true);
    }

    /**
     * Constructs a window to preview the content of <em>printable</em>.
     * 
     * @param locale
     *            Locale-specific resources of the window
     * @param printable
     *            the printable
     * @param attributes
     *            the printing attributes related to the printable
     * @param printService
     *            the print service for initializing the printing-related
     *            dialogs
     * @param flavor
     *            the Java Print Service print data flavor of the printable
     * @param showOrientation
     *            shall the panel for selecting the paper orientation be shown
     *            in the tool bar of this window?
     * @param showOperations
     *            shall the panel for executing printing operations be shown in
     *            the tool bar of this window?
     * 
     */
    public PreviewPrintableFrame (Locale locale,
                               Printable printable,
                               PrintRequestAttributeSet attributes,
                               PrintService printService,
                               DocFlavor flavor,
                               boolean showOrientation,
                               boolean showOperations)
    {
        this(ViewWindowAdministrator.getPreviewTitle(printable),
            locale,
            printable,
            attributes,
            printService,
            flavor,
            showOrientation,
            showOperations);
    }

    /**
     * Constructs a window to preview the content of <em>printable</em>.
     * 
     * @param title
     *            the title of the window
     * @param locale
     *            Locale-specific resources of the window
     * @param printable
     *            the printable
     * @param attributes
     *            the printing attributes related to the printable
     * @param printService
     *            the print service for initializing the printing-related
     *            dialogs
     * @param flavor
     *            the Java Print Service print data flavor of the printable
     * @param showOrientation
     *            shall the panel for selecting the paper orientation be shown
     *            in the tool bar of this window?
     * @param showOperations
     *            shall the panel for executing printing operations be shown in
     *            the tool bar of this window?
     * 
     */
    public PreviewPrintableFrame (String title,
                               Locale locale,
                               Printable printable,
                               PrintRequestAttributeSet attributes,
                               PrintService printService,
                               DocFlavor flavor,
                               boolean showOrientation,
                               boolean showOperations)
    {
        super(title,
            locale,
            ViewWindowAdministrator.createPreviewPrintablePanel(locale),
            printable,
            attributes,
            printService,
            flavor);
        // This must follow super, because it uses the panel returned by getViewControlPanel().
        // configureToolBar casts it, so createPreviewPrintablePanel must return an
        // AbstractPreviewControlPanel.
        configureToolBar(locale,
            getViewControlPanel(),
            showOrientation,
            showOperations);
    }

    /**
     * Creates a preview window using the default print attributes and the
     * default print service.
     * 
     * @param printable
     *            the page printable
     * @param showOrientation
     *            shall the panel for selecting the paper orientation be shown
     *            in the tool bar of this window?
     * @param showOperations
     *            shall the panel for executing printing operations be shown in
     *            the tool bar of this window?
     * 
     * @return the preview window instance
     */
    public static PreviewPrintableFrame createDefaultInstance (Printable printable,
                                                         boolean showOrientation,
                                                         boolean showOperations)
    {
        // Uses the default attributes from PrintManager instead of a printable's own set, so any
        // Printable is accepted.
        return new PreviewPrintableFrame(ViewWindowAdministrator.getPreviewTitle(printable),
            Locale.getDefault(),
            printable,
            PrintManager.getDefaultPrintAttributes(),
            PrintManager.getDefaultPrintService(),
            DocFlavor.SERVICE_FORMATTED.PRINTABLE,
            showOrientation,
            showOperations);
    }

    /**
     * Switches the zoom to fit mode for all preview windows created from then
     * on or back to manual zoom mode. In manual zoom mode the zoom factor
     * defined by <code>setZoomFactor(float)</code> is used.
     * 
     * @param zoomedToFit
     *            <code>true</code> for zoom to fit mode, <code>false</code>
     *            for manual zoom mode.
     * 
     * @see #setZoomFactor(float)
     */
    public static void setZoomToFit (boolean zoomedToFit)
    {

        // The flag is stored in the shared state and takes effect only for frames configured after
        // this call.
        controlState.zoomedToFit = zoomedToFit;
    }

    /**
     * Sets the zoom factor initially applied to preview windows created from
     * then on.
     * 
     * @param zoomFactor
     *            The zoom factor to use
     * 
     * @see #setZoomToFit(boolean)
     */
    public static void setZoomFactor (float zoomFactor)
    {

        // The factor is not checked. Frames that are already configured keep their zoom.
        controlState.zoomFactor = zoomFactor;
    }

    /**
     * Displays this window on the screen.
     */
    public void show ()
    {
        // For a frame, super.show() returns as soon as the window is visible, so this runs when
        // the window opens, not when it closes.
        super.show();
        ((AbstractPreviewControlPanel)getViewControlPanel()).storeControlState(controlState);
    }

    /**
     * Stores the current page preview on a file image.
     * 
     * @param saveFile
     *            file to save the page image
     * @param imageType
     *            image file type
     * @param updateFolder
     *            also update the previous save folder?
     * 
     * @return <CODE>true<CODE> if the page image had successfully been saved, 
     * otherwise <CODE>false<CODE>
     * 
     * @throws IOException
     *             in case any error with creating the image file occurs
     */
    public boolean writePageImageFile (File saveFile,
                                    int imageType,
                                    boolean updateFolder) throws IOException
    {
        Object imageSize = null;
        // The cast requires an AbstractPreviewControlPanel. The result and any IOException are
        // passed through.
        return ViewWindowAdministrator.savePageImage((AbstractPreviewControlPanel)getViewControlPanel(),
            saveFile,
            imageType,
            updateFolder);
    }

    /**
     * Configures the tool buttons and tool button pop-up menus of this preview
     * window and adds them to the frame's tool bar.
     * 
     * @param locale
     *            Locale-specific resources for the preview window
     * @param controlPanel
     *            tool bar control panel
     * @param showOrientation
     *            shall the panel for selecting the paper orientation be shown
     *            in the tool bar of this window?
     * @param showOperations
     *            shall the panel for executing printing operations be shown in
     *            the tool bar of this window?
     */
    private void configureToolBar (Locale locale,
                                   AbstractViewControlPanel controlPanel,
                                   boolean showOrientation,
                                   boolean showOperations)
    {
        JPanel job = null;
        JPanel toolButtonPanel = null;

        // This throws ClassCastException for any other panel type.
        AbstractPreviewControlPanel previewControlPanel = (AbstractPreviewControlPanel)controlPanel;
        // The shared state is applied before any tool bar component is added.
        previewControlPanel.setControlState(controlState);
        if (showOrientation) {
            // The orientation panel is only added on request and always before the operations
            // panel.
            previewControlPanel.addToolBarComponent(createOrientationSelectionPanel(
                locale,
                true), true, true);
        }
        // The operations panel is always created, even when showOperations is false; the flags
        // decide its content.
        job = createToolBarOperationsPanel(locale,
            new RowLayout(2, 2),
            showOrientation,
            showOperations);
        previewControlPanel.addToolBarComponent(job, true, true);
        // The pop-up menu belongs to the operations panel, which exists in every configuration.
        addToolBarPopupMenu(job);
    }
}
