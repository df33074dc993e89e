/*
 * Builds the print-options panel for font content from four controllers in fixed slots: 0 page
 * frame, 1 font, 2 offsets, 3 foreground color popup. The array is handed to the superclass, then
 * read back and laid out either in one compact row or with the font panel above the offsets and
 * frame options. The color popup's component is embedded in the font panel rather than laid out on
 * its own, and an action listener copies each selected color into the font panel's display.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.ContentFontPanel;
import jpdf.gui.controller.ForegroundColorPopupPanel;
import jpdf.gui.controller.PageFramePanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.FullHeightRowLayout;
import priritec.gui.layout.RowLayout;

@SuppressWarnings("serial")
public class ContentFontContainerPanel extends AbstractContentContainerPanel
{
    /**
     * Create panel for recognizing opts.updatedImmediately parameter to default content type. 
     */
    public ContentFontContainerPanel(final Font printFont, final ConstructionOptions opts)
    {
        this("Content", printFont, opts);
    }

    /**
     * Create panel for recognizing opts.updatedImmediately parameter. 
     */
    public ContentFontContainerPanel(final Locale locale, final Font printFont, final ConstructionOptions opts)
    {
        // Content type is fixed to "Font"; the controllers come from a static builder because
        // super(...) arguments cannot use the instance.
        super(ResourceAdministrator.getLocalizedString("content"), createLocalizedControllers(locale, printFont, opts), "Font");
        initPanel(locale, opts);
    }
    
    // create panel with the given type for the content object (no localization)
    public ContentFontContainerPanel(final String typeStr, final Font printFont, final ConstructionOptions opts)
    {
        super(typeStr, createControllers(printFont, opts), "Font");
        initPanel((Locale) null, opts);
    }

    /**
     * Create a font content panel, localized if a locale is given.
     */
    public static ContentFontContainerPanel createInstance(final Locale locale, final Font printFont, boolean updatedImmediately, boolean toMinimizeHeight)
    {
        // A null locale selects the non-localized constructor with the "Content" type text.
        ConstructionOptions customOptions = new ConstructionOptions(updatedImmediately, toMinimizeHeight);
    	return (locale == null)? new ContentFontContainerPanel(printFont, customOptions) : new ContentFontContainerPanel(locale, printFont, customOptions);
    }

    /**
     * Slots must stay in this order because setupFontPanel, createLayoutPanel, initPanel and the
     * color listener all address them by index.
     */
    private static PrintOptionsController[] createControllers(final Font printFont, final ConstructionOptions opts)
    {
        PrintOptionsController[] controllers = new PrintOptionsController[4];
        controllers[0] = new PageFramePanel(opts.updatedImmediately);
        controllers[1] = new ContentFontPanel(printFont, opts.updatedImmediately);
    	controllers[2] = new OffsetsContainerPanel.DiamondLayout(opts.updatedImmediately, PageFormat.PORTRAIT, true);
    	controllers[3] = new ForegroundColorPopupPanel(opts.updatedImmediately, true);
        return controllers;
    }
    
    /**
     * Same slots as createControllers, with the locale passed to every controller.
     */
    private static PrintOptionsController[] createLocalizedControllers(final Locale locale, final Font printFont, final ConstructionOptions opts)
    {
        PrintOptionsController[] controllers = new PrintOptionsController[4];
        controllers[0] = new PageFramePanel(locale, opts.updatedImmediately);
        controllers[1] = new ContentFontPanel(locale, printFont, opts.updatedImmediately);
    	controllers[2] = new OffsetsContainerPanel.DiamondLayout(locale, opts.updatedImmediately, PageFormat.PORTRAIT, true);
    	controllers[3] = new ForegroundColorPopupPanel(locale, opts.updatedImmediately, true);
        return controllers;
    }

    private JPanel createLayoutPanel(final Locale locale, final PrintOptionsController[] controllers)
    {
        JPanel innerPanel = null;
        JPanel outerPanel = null;
        
        ContentFontPanel fontPanel = setupFontPanel(controllers, false);
        innerPanel = new JPanel(new BorderLayout(7, 7));
        innerPanel.add((JComponent) controllers[2].getDisplayComponent(), BorderLayout.WEST);
        innerPanel.add(createFrameOptionsPanel(locale, controllers), BorderLayout.CENTER);
        outerPanel = new JPanel(new BorderLayout(7, 7));
        outerPanel.add(fontPanel, BorderLayout.NORTH);
        outerPanel.add(innerPanel, BorderLayout.CENTER);
        return outerPanel;
    }

    /**
     * In the full layout the preferred height of 150 applies in the BorderLayout north slot, which
     * stretches the width to the container, so the width of 10 has little effect; the compact row
     * keeps the panel's own preferred size. The popup component from slot 3 is placed inside the
     * font panel, so it is added nowhere else.
     */
    private ContentFontPanel setupFontPanel(final PrintOptionsController[] controllers, boolean compact)
    {
    	JComponent optionsComponent = null;
    	
    	ContentFontPanel fontPanel = (ContentFontPanel) controllers[1].getDisplayComponent();
    	if (!compact)
    	{
        	fontPanel.setPreferredSize(new Dimension(10, 150));
    	}
        optionsComponent = (JComponent) controllers[3].getDisplayComponent();
        fontPanel.addFontOptionsControl(optionsComponent);
        return fontPanel;
    }
    
    /**
     * Only the page frame controller goes into this titled options group.
     */
    private JPanel createFrameOptionsPanel(final Locale locale, final PrintOptionsController[] controllers)
    {
        JPanel labeledPanelTemp = createOptionsPanel(new RowLayout(2, 1, 7), locale);
        labeledPanelTemp.add(controllers[0].getDisplayComponent());
        return labeledPanelTemp;
    }

    /**
     * Both branches end with the color listener attached to slot 3, so color changes reach the
     * font panel in either layout.
     */
    private void initPanel(final Locale locale, final ConstructionOptions opts)
    {
        PrintOptionsController[] controllers = getPrintOptionsControllerList();
        setBorder(EMPTY_BORDER);
        if (opts.toMinimizeHeight)
        {
            setLayout(new FullHeightRowLayout(2, 7));
            add(setupFontPanel(controllers, true));
        	add((JComponent) controllers[2].getDisplayComponent());
            add(createFrameOptionsPanel(locale, controllers));
        }
        else
        {
            setLayout(new BorderLayout(0, 7));
            add(createLayoutPanel(locale, controllers), BorderLayout.NORTH);
        }
        ((ForegroundColorPopupPanel) controllers[3]).addActionListener(new SelectedFontColorActionListener());
    }
    
    // shows the selected foreground color in the font panel
    private class SelectedFontColorActionListener implements ActionListener 
    {
    	/**
    	 * Holds the enclosing panel so the listener reads the current controller list on every
    	 * event.
    	 */
    	private final ContentFontContainerPanel outerPanel = ContentFontContainerPanel.this;
        /**
         * Casts slot 3 back to the popup to read its color, and slot 1 to the font panel to show
         * that color.
         */
        public void actionPerformed(final ActionEvent e) 
        {
            PrintOptionsController[] controllers = outerPanel.getPrintOptionsControllerList();
        	final Color FONT_COLOR = ((ForegroundColorPopupPanel) controllers[3]).getSelectedColor();
            ((ContentFontPanel) controllers[1]).setFontDisplayColor(FONT_COLOR);
        }
    }
}
