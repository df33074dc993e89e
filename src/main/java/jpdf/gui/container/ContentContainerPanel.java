/*
 * Builds a print-options panel for a content object. The static factories inspect a Printable's
 * capabilities (scalable, alignable, page-grid, fit-coded, component printer with background and
 * border support) and record them as flags in ExtendedConstructionOptions. A constructor turns
 * those flags into an eleven-slot controller array and hands it to the superclass, and initPanel
 * reads the array back to lay it out in one compact row or in quadrant or border form. Slot
 * numbers are fixed positions shared by the controller builders and the layout methods, and a slot
 * is null whenever its flag was off, so the flags must not change between building and laying out.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.ability.ContentAlignable;
import jpdf.ability.FitScalabilityCoded;
import jpdf.ability.Unscalable;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractRadioButtonPanel;
import jpdf.gui.controller.BackgroundColorOnPagePanel;
import jpdf.gui.controller.CenterHorizontallyPanel;
import jpdf.gui.controller.CenterVerticallyPanel;
import jpdf.gui.controller.ContentBorderPanel;
import jpdf.gui.controller.ContentFramePanel;
import jpdf.gui.controller.FitFixedOrScalePanel;
import jpdf.gui.controller.FitOrScalePanel;
import jpdf.gui.controller.FitToPagesPanel;
import jpdf.gui.controller.PageFramePanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.gui.controller.UseBackgroundColorPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.PageGridPrintable;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.AbstractPrinter;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullHeightRowLayout;
import priritec.gui.layout.QuadrantLayout;

@SuppressWarnings("serial")
public class ContentContainerPanel extends AbstractContentContainerPanel
{
	/**
	 * Option flags that decide which controllers get built and shown; the fit and alignment
	 * sub-flags refine the two master flags, and contentType is passed to the superclass as its
	 * third constructor argument.
	 */
	public static class ExtendedConstructionOptions extends ConstructionOptions 
	{
        public boolean fitPagesIncluded = false;
        /**
         * Wide and high both false while fitPagesIncluded is true selects the single
         * fit-to-one-page-wide choice instead of a FitToPagesPanel.
         */
        public boolean fitPagesWideIncluded = false;
        public boolean fitPagesHighIncluded = false;
        public boolean alignmentIncluded = false;
        public boolean horizontalAlignmentIncluded = false;
        public boolean verticalAlignmentIncluded = false;
        public boolean frameContentIncluded = false;
        public String contentType = null;
        
        public ExtendedConstructionOptions(String contentType)
        {
        	super();
        	this.contentType = contentType;
        }
        
        /**
         * Leaves every inclusion flag declared here at false, so callers set them afterwards, as
         * the factories do.
         */
        public ExtendedConstructionOptions(String contentType, boolean updatedImmediately, boolean toMinimizeHeight)
        {
        	super(updatedImmediately, toMinimizeHeight);
        	this.contentType = contentType;
        }
        
        public ExtendedConstructionOptions(String contentType, float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight)
        {
        	super(minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
        	this.contentType = contentType;
        }
        
        /**
         * Each master flag is copied into its sub-flags, so fitPagesIncluded true gives a
         * FitToPagesPanel with both directions, alignmentIncluded true builds both centering
         * controllers, and useBackgroundOptionIncluded also turns on the background-on-page
         * option.
         */
        public ExtendedConstructionOptions(float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight,
        		boolean fitPagesIncluded, boolean alignmentIncluded, boolean useBackgroundOptionIncluded, boolean frameContentIncluded,
        		String contentType)
        {
        	super(minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
        	this.fitPagesIncluded = fitPagesIncluded;
        	this.fitPagesWideIncluded = fitPagesIncluded;
        	this.fitPagesHighIncluded = fitPagesIncluded;
        	this.alignmentIncluded = alignmentIncluded;
        	this.horizontalAlignmentIncluded = alignmentIncluded;
        	this.verticalAlignmentIncluded = alignmentIncluded;
        	this.useBackgroundOptionIncluded = useBackgroundOptionIncluded;
        	this.backgroundOnPageOptionIncluded = useBackgroundOptionIncluded;
        	this.frameContentIncluded = frameContentIncluded;
        	this.contentType = contentType;
        }
	}

    /**
     * Create panel for recognizing opts.updatedImmediately parameter to default content type. 
     */
    public ContentContainerPanel(ExtendedConstructionOptions opts)
    {
        // Delegates with the fixed type text and the non-localized controllers.
        this("Content", opts);
    }

    /**
     * Create panel for recognizing opts.updatedImmediately parameter. 
     */
    public ContentContainerPanel(final Locale locale, final ExtendedConstructionOptions opts)
    {
        // The controllers are built in a static method because the argument list of super(...)
        // cannot use the instance; initPanel then fetches the same array back from the superclass
        // for layout.
        super(ResourceAdministrator.getLocalizedString("content"), createLocalizedControllers(locale, opts), opts.contentType);
        initPanel(locale, opts);
    }
    
    // create panel with the given type for the content object (no localization)
    public ContentContainerPanel(final String typeStr, final ExtendedConstructionOptions opts)
    {
        // Same sequence with fixed English labels; the null locale also makes createAlignmentPanel
        // use the plain "Center" title.
        super(typeStr, createControllers(opts), opts.contentType);
        initPanel(null, opts);
    }

    /**
     * Use basicPrintable as Printable-object in this panel.
     * Scale settings are recognized for other than unscalable objects.
     * Frame content option is included only for AbstractPrinter-objects.
     * Alignment options are set for content alignable objects.
     * Fit pages option is included for page grid printables.
     * No background option is included.
     * Border options are set if any supported.
     */
    public static ContentContainerPanel createInstanceForBasicPrintable(final Printable basicPrintable, final Locale locale,
    		float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight)
    {
        // The three-argument options constructor sets no scale limits, so an Unscalable printable
        // keeps whatever ConstructionOptions gives by default; scale controls appear only when
        // maxScaleFactor ends up above zero.
        ExtendedConstructionOptions opts = new ExtendedConstructionOptions("Printable", updatedImmediately, toMinimizeHeight);
        if (!(basicPrintable instanceof Unscalable))
        {
        	opts.minScaleFactor = minScaleFactor;
        	opts.maxScaleFactor = maxScaleFactor;
        }
        if (basicPrintable instanceof ContentAlignable)
        {
            opts.horizontalAlignmentIncluded = ((ContentAlignable) basicPrintable).isHorizontallyAlignable();
            opts.verticalAlignmentIncluded = ((ContentAlignable) basicPrintable).isVerticallyAlignable();
            opts.alignmentIncluded = (opts.horizontalAlignmentIncluded || opts.verticalAlignmentIncluded);
        }
        // A page-grid printable turns on fitPagesIncluded while the wide and high sub-flags stay
        // false, which makes createControllers build the one-dimensional FitFixedOrScalePanel with
        // the fit-to-one-page-wide choice.
        opts.fitPagesIncluded = basicPrintable instanceof PageGridPrintable;
        opts.useBackgroundOptionIncluded = false;
        opts.backgroundOnPageOptionIncluded = false;
        opts.frameContentIncluded = basicPrintable instanceof AbstractPrinter;
        // Border support is read from the component printer itself or from the primary printer of
        // a component list.
        opts.borderOptionsIncluded = hasBorderControl(basicPrintable);
        // A null locale picks the non-localized constructor with the fixed "Content" type text.
        ContentContainerPanel instance = (locale == null)? new ContentContainerPanel(opts) : new ContentContainerPanel(locale, opts);
    	return instance;
    }
    
    /**
     * Use componentPrintable as Printable-object in this panel.
     * Scale settings are recognized.
     * Frame content option is included.
     * Alignment options are set for content alignable objects.
     * Fit pages option is set if Printable-object defines fit scaling options.
     * Use background option is set if inner printer supports background color; same with background on page.
     * Border options are set if any supported.
     */
    public static ContentContainerPanel createInstanceForComponentPrintable(final Printable componentPrintable, final Locale locale,
    		float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight)
    {
    	// Unlike the basic-printable factory, scale limits are always taken here.
    	ExtendedConstructionOptions opts = new ExtendedConstructionOptions("Component", minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
        if (componentPrintable instanceof ContentAlignable)
        {
            opts.horizontalAlignmentIncluded = ((ContentAlignable) componentPrintable).isHorizontallyAlignable();
            opts.verticalAlignmentIncluded = ((ContentAlignable) componentPrintable).isVerticallyAlignable();
            opts.alignmentIncluded = (opts.horizontalAlignmentIncluded || opts.verticalAlignmentIncluded);
        }
        if (componentPrintable instanceof FitScalabilityCoded)
        {
            // code 0 disables fit options; codes 3 and 4 each drop one fit direction
            int scaleCode = ((FitScalabilityCoded) componentPrintable).getFitScalingSupportCode();
            opts.fitPagesIncluded = (scaleCode != 0);
            // Code 2 skips this block and leaves both sub-flags false, giving the single
            // fit-to-one-page-wide choice; any other nonzero code sets at least one direction,
            // e.g. code 3 gives wide true and high false, and code 1 gives both.
            if (opts.fitPagesIncluded && scaleCode != 2)
            {
                opts.fitPagesWideIncluded = (scaleCode != 4);
                opts.fitPagesHighIncluded = (scaleCode != 3);
            }
        }
        opts.frameContentIncluded = true;
        // These defaults are overridden only when an inner component printer is found.
        opts.borderOptionsIncluded = false;
        opts.useBackgroundOptionIncluded = false;
        opts.backgroundOnPageOptionIncluded = false;
        AbstractComponentPrinter innerPrinter = findComponentPrinter(componentPrintable);  // look for inner primary printer, if any
        if (innerPrinter != null)
        {
            if (innerPrinter.isBackgroundColorSupported())
            {
                // Each background option is offered only when the printer's current color differs
                // from WHITE_RGB, e.g. a target component background equal to WHITE_RGB leaves the
                // use-background controller out.
                opts.useBackgroundOptionIncluded = (innerPrinter.getTargetComponentBackgroundColor().getRGB() != WHITE_RGB);
                opts.backgroundOnPageOptionIncluded = (innerPrinter.getPageBackgroundColor().getRGB() != WHITE_RGB);
            }
            opts.borderOptionsIncluded = innerPrinter.isBorderControlAllowed();
        }
        ContentContainerPanel instance = (locale == null)? new ContentContainerPanel(opts) : new ContentContainerPanel(locale, opts);
    	return instance;
    }


    /**
     * With alignment, uses a QuadrantLayout: scale choice top left, centering top right, offsets
     * bottom left and settings bottom right. Without it, scale goes to the top of a BorderLayout
     * and offsets and settings share the center row. When fit pages are included, slot 3, the
     * radio panel built around the scale factor panel, is shown instead of wrapping slot 1 in
     * createScalePanel.
     */
    private void layoutControllers(final Locale locale, final ExtendedConstructionOptions opts, final PrintOptionsController[] controllers)
    {
    	JComponent scalePanelTemp = null;
        // Scale controls exist only when maxScaleFactor is positive; otherwise createControllers
        // left slots 1 and 3 null, so they must not be touched.
        boolean scaleIncluded = (opts.maxScaleFactor > 0.0f);
        if (opts.alignmentIncluded)
        {
            setLayout(new QuadrantLayout(7, 7));
            if (scaleIncluded)
            {
            	scalePanelTemp = (opts.fitPagesIncluded)?			
                        controllers[3].getDisplayComponent() : 
                    	createScalePanel(controllers[1], locale);
        		add(scalePanelTemp, "NW");
            }
        	add(createAlignmentPanel(locale, controllers), "NE");
            add(controllers[6].getDisplayComponent(), "SW");
            add(createSettingsPanel(locale, controllers, opts), "SE");
        }
        else
        {
            setLayout(new BorderLayout(7, 7));
            if (scaleIncluded)
            {
            	scalePanelTemp = (opts.fitPagesIncluded)?			
                        controllers[3].getDisplayComponent() : 
                    	createScalePanel(controllers[1], locale);
        		add(scalePanelTemp, "North");
            }
            JPanel labeledPanelTemp = new JPanel(new BorderLayout(7, 7));
            labeledPanelTemp.add(controllers[6].getDisplayComponent(), "Center");
        	labeledPanelTemp.add(createSettingsPanel(locale, controllers, opts), "East");
            add(labeledPanelTemp, "Center");
        }
    }

    /**
     * Puts the groups side by side in one FullHeightRowLayout row, in the order scale, offsets,
     * centering, settings, to keep the height low; the scale group uses the same slot choice as
     * the full layout.
     */
    private void layoutCompact(final Locale locale, final ExtendedConstructionOptions opts, final PrintOptionsController[] controllers)
    {
        JComponent scalePanelTemp = null;
        boolean scaleIncluded = (opts.maxScaleFactor > 0.0f);
        setLayout(new FullHeightRowLayout(2, 7));
        if (scaleIncluded)
        {
        	scalePanelTemp = (opts.fitPagesIncluded)?			
                    controllers[3].getDisplayComponent() : 
                	createScalePanel(controllers[1], locale);
    		add(scalePanelTemp);
        }
        add(controllers[6].getDisplayComponent());
        if (opts.alignmentIncluded)
        {
            add(createAlignmentPanel(locale, controllers));
        }
        add(createSettingsPanel(locale, controllers, opts));
    }

    /**
     * Fills an eleven-slot array by fixed index: 0 page frame, 1 scale factor, 2 fit to pages, 3
     * fit-or-scale choice, 4 and 5 horizontal and vertical centering, 6 offsets, 7 use background,
     * 8 background on page, 9 content frame, 10 border. Slots 0, 6 and 9 are always filled and the
     * others stay null unless their flag is set; slots 1 and 3 also need a positive
     * maxScaleFactor, and slot 2 is filled only in the two-dimensional fit case.
     */
    private static PrintOptionsController[] createControllers(final ExtendedConstructionOptions opts)
    {
        PrintOptionsController[] controllers = new PrintOptionsController[11];
        AbstractRadioButtonPanel scaleOptionPanel = null;
        FitToPagesPanel fitPagesPanel = null;
        ScaleFactorPanel scaleFactorPanel = null;
        String wideOnlyLabelTemp = "Fit To 1 Page Wide";
        
        boolean imm = opts.updatedImmediately;
        boolean customChoice = false;
        boolean scaleIncluded = (opts.maxScaleFactor > 0.0f);
        if (scaleIncluded)
        {
        	scaleFactorPanel = new ScaleFactorPanel(opts.minScaleFactor, opts.maxScaleFactor, imm, true, customChoice);
            if (opts.fitPagesIncluded)
            {    
                boolean oneDimensional = !opts.fitPagesWideIncluded && !opts.fitPagesHighIncluded;  // same if not wide and not high
                if (oneDimensional)
                {
                	scaleOptionPanel = new FitFixedOrScalePanel.TwoRowLayout(wideOnlyLabelTemp, scaleFactorPanel, imm);
                }
                else 
                {
                    fitPagesPanel = new FitToPagesPanel(imm, opts.fitPagesWideIncluded, opts.fitPagesHighIncluded);
                    scaleOptionPanel = new FitOrScalePanel.TwoRowLayout(fitPagesPanel, scaleFactorPanel, imm);
                }
            }
        }
        controllers[0] = new PageFramePanel(imm);
        controllers[9] = new ContentFramePanel(imm);
        controllers[3] = scaleOptionPanel;
        controllers[2] = fitPagesPanel;
        controllers[1] = scaleFactorPanel;
        if (opts.horizontalAlignmentIncluded)
        {
        	controllers[4] = new CenterHorizontallyPanel(imm);
        }
        if (opts.verticalAlignmentIncluded)
        {
        	controllers[5] = new CenterVerticallyPanel(imm);
        }
        // The offsets controller starts in portrait orientation.
        controllers[6] = new OffsetsContainerPanel.DiamondLayout(imm, PageFormat.PORTRAIT, true);
       	if (opts.useBackgroundOptionIncluded)
        {
        	controllers[7] = new UseBackgroundColorPanel(imm);
        }
        if (opts.backgroundOnPageOptionIncluded)
        {
        	controllers[8] = new BackgroundColorOnPagePanel(imm);
        }
        if (opts.borderOptionsIncluded)
        {
        	controllers[10] = new ContentBorderPanel(imm);
        }
        return controllers;
    }
    
    /**
     * Mirrors createControllers slot for slot, passing the locale to every controller and taking
     * the fit-wide label from ResourceAdministrator; both methods must keep the same slot numbers,
     * since the layout methods rely on them.
     */
    private static PrintOptionsController[] createLocalizedControllers(final Locale locale, final ExtendedConstructionOptions opts)
    {
        PrintOptionsController[] controllers = new PrintOptionsController[11];
        AbstractRadioButtonPanel scaleOptionPanel = null;
        FitToPagesPanel fitPagesPanel = null;
        ScaleFactorPanel scaleFactorPanel = null;
        String wideOnlyLabelTemp = ResourceAdministrator.getLocalizedString("fitOnePageWide");
        
        boolean imm = opts.updatedImmediately;
        boolean customChoice = false;
        boolean scaleIncluded = (opts.maxScaleFactor > 0.0f);
        if (scaleIncluded)
        {
        	scaleFactorPanel = new ScaleFactorPanel(locale, opts.minScaleFactor, opts.maxScaleFactor, imm, true, customChoice);
            if (opts.fitPagesIncluded)
            {    
                boolean oneDimensional = !opts.fitPagesWideIncluded && !opts.fitPagesHighIncluded;  // same if not wide and not high
                if (oneDimensional)
                {
                	scaleOptionPanel = new FitFixedOrScalePanel.TwoRowLayout(locale, wideOnlyLabelTemp, scaleFactorPanel, imm);
                }
                else 
                {
                    fitPagesPanel = new FitToPagesPanel(locale, imm, opts.fitPagesWideIncluded, opts.fitPagesHighIncluded);
                    scaleOptionPanel = new FitOrScalePanel.TwoRowLayout(locale, fitPagesPanel, scaleFactorPanel, imm);
                }
            }
        }
        controllers[0] = new PageFramePanel(locale, imm);
        controllers[9] = new ContentFramePanel(locale, imm);
        controllers[3] = scaleOptionPanel;
        controllers[2] = fitPagesPanel;
        controllers[1] = scaleFactorPanel;
        if (opts.horizontalAlignmentIncluded)
        {
        	controllers[4] = new CenterHorizontallyPanel(locale, imm);
        }
        if (opts.verticalAlignmentIncluded)
        {
        	controllers[5] = new CenterVerticallyPanel(locale, imm);
        }
        controllers[6] = new OffsetsContainerPanel.DiamondLayout(locale, imm, PageFormat.PORTRAIT, true);
       	if (opts.useBackgroundOptionIncluded)
        {
        	controllers[7] = new UseBackgroundColorPanel(locale, imm);
        }
        if (opts.backgroundOnPageOptionIncluded)
        {
        	controllers[8] = new BackgroundColorOnPagePanel(locale, imm);
        }
        if (opts.borderOptionsIncluded)
        {
        	controllers[10] = new ContentBorderPanel(locale, imm);
        }
        return controllers;
    }
    
    /**
     * Slots 4 and 5 are checked one by one because each is built only when its own sub-flag is
     * set; alignmentIncluded true with only vertical alignment leaves slot 4 null.
     */
    private JPanel createAlignmentPanel(final Locale locale, final PrintOptionsController[] controllers)
    {
        JPanel labeledPanelTemp = new JPanel(new ColLayout(1, 7));  // lines, gap
        String labelStr = (locale == null)? "Center" : ResourceAdministrator.getLocalizedString("alignCenter");
        labeledPanelTemp.setBorder(BorderFactory.createTitledBorder(labelStr));
        if (controllers[4] != null)
        {
            labeledPanelTemp.add(controllers[4].getDisplayComponent());
        }
        if (controllers[5] != null)
        {
            labeledPanelTemp.add(controllers[5].getDisplayComponent());
        }
        return labeledPanelTemp;
    }
    
    /**
     * The page frame in slot 0 is always present; the other entries are added only under the same
     * flags that created their slots, so a flag switched on after building would reach a null
     * slot. Slot 9 is always built but shown only when frameContentIncluded is set.
     */
    private JPanel createSettingsPanel(final Locale locale, final PrintOptionsController[] controllers, final ExtendedConstructionOptions opts)
    {
    	JPanel labeledPanelTemp = createOptionsPanel(locale);
    	labeledPanelTemp.add(controllers[0].getDisplayComponent());
    	if (opts.frameContentIncluded)
    	{
    		labeledPanelTemp.add(controllers[9].getDisplayComponent());
    	}
    	if (opts.useBackgroundOptionIncluded)
    	{
    		labeledPanelTemp.add(controllers[7].getDisplayComponent());
    	}
    	if (opts.backgroundOnPageOptionIncluded)
    	{
    		labeledPanelTemp.add(controllers[8].getDisplayComponent());
    	}
    	if (opts.borderOptionsIncluded)
    	{
    		labeledPanelTemp.add(controllers[10].getDisplayComponent());
    	}
    	return labeledPanelTemp;
    }

    /**
     * Returns the Printable itself when it is a component printer, or the primary printer of a
     * component list. For any other type it returns null, and the factory then keeps its defaults.
     */
    private static AbstractComponentPrinter findComponentPrinter(final Printable componentPrintable)
    {
        AbstractComponentPrinter componentPrinter = null;
        if (componentPrintable instanceof AbstractComponentPrinter)
        {
        	componentPrinter = (AbstractComponentPrinter) componentPrintable;
        }
        else if (componentPrintable instanceof AbstractComponentListPrinter)
        {
        	componentPrinter = (AbstractComponentPrinter) ((AbstractComponentListPrinter) componentPrintable).getPrimaryPrinter();
        }
        return componentPrinter;
    }

    /**
     * Must run after the superclass constructor has stored the controller array; toMinimizeHeight
     * chooses the one-row layout over the quadrant or border layout.
     */
    private void initPanel(final Locale locale, final ExtendedConstructionOptions opts)
    {
        PrintOptionsController[] controllers = getPrintOptionsControllerList();
        setBorder(EMPTY_BORDER);
        if (opts.toMinimizeHeight)
        {
            layoutCompact(locale, opts, controllers);
        }
        else
        {
        	layoutControllers(locale, opts, controllers);
        }
    }
    
    /**
     * Returns false for any Printable that is neither a component printer nor a component list
     * printer.
     */
    private static boolean hasBorderControl(final Printable basicPrintable)
    {
        boolean borderControlSupported = false;
        if (basicPrintable instanceof AbstractComponentPrinter)
        {
        	borderControlSupported =  ((AbstractComponentPrinter) basicPrintable).isBorderControlAllowed();
        }
        else if (basicPrintable instanceof AbstractComponentListPrinter)
        {
        	borderControlSupported =  ((AbstractComponentPrinter) ((AbstractComponentListPrinter) basicPrintable).getPrimaryPrinter()).isBorderControlAllowed();
        }
        return borderControlSupported;
    }
}
