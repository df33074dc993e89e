package jpdf.gui.preview2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.Unscalable;
import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintableViewer;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.preview2.toolbar.PageFormatDisplayToolbarPanel;
import jpdf.gui.preview2.toolbar.PageLayoutToolbarPanel;
import jpdf.gui.preview2.toolbar.PageNavigationFieldToolbarPanel;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.gui.preview2.toolbar.ZoomFactorToolbarPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.ValidatingPrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.popupmenu.PopupMenuInstaller;
import priritec.gui.component.toolbar.ToolbarPanel;
import priritec.gui.mouse.ScrollPaneMouseInstaller;
import priritec.system.constant.SystemConstants;

/**
 * Instances of this class may be used in an implementation of 
 * {@link PrintableViewer}.
 */
public class PreviewPrintableControlPanel 
extends AbstractPreviewControlPanel
implements InitializableDisplay, UpdatableDisplay, PrintableViewer {


	
	// --------   Properties
	

	
	/**
	 *  The optional {@link AttributeSetUpdateObserver} notified of 
	 *  attribute set updates; 
	 *  <code>null</code> if none.
	 */
	private final AttributeSetUpdateObserver observer;


	
	/**
	 *  The {@link ToolbarPanel} container for the {@link JComponent}s 
	 *  registered via an <code>add()</code> method 
	 *  ({@link #addStandardToolBars(Locale) addStandardToolBars()} and/or 
	 *  {@link #addToolBarComponent(JComponent, boolean) addToolBarComponent()}).
	 *  <p>
	 *  These components are subject to auto-hide behavior ({@link #toolBarAutoHider} use).
	 */
	private final ToolbarPanel toolBar;



	/**
	 *  The display area for the page(s).
	 *  <p>
	 *  The contents of the <i>previewPrintable</i> retrieved via 
	 *  {@link #getPrintable() getPrintable()} (see {@link #setPrintable(Printable)}) 
	 *  are distributed and drawn on this panel - see {@link PreviewPagesPanel}. 
	 */
	private final PreviewPagesPanel pagesPanel;
	
	
	
	/**
	 *  The {@link JScrollPane} within which the {@link #pagesPanel} is displayed.
	 */
	private final JScrollPane scrollPane;
	
	
	
	/**
	 *  The list of {@link AttributeSetChangeObserver}s which are to be notified of 
	 *  changes in the {@link PrintRequestAttributeSet} being used.
	 */
	private final ArrayList attributeSetObservers = new ArrayList(4);
	
	
	
	/**
	 *  The list of {@link ZoomFactorChangeObserver}s which are to be notified of 
	 *  changes in the zoom factor being used.
	 */
	private final ArrayList zoomObservers = new ArrayList(4);
	
	
	
	/**
	 *  The list of {@link PageNavigationObserver}s which are to be notified of 
	 *  changes in the page being displayed.
	 */
	private final ArrayList pageNavigationObservers = new ArrayList(4);
	
	
	
	/**
	 *  The list of {@link PageLayoutObserver}s which are to be notified of 
	 *  changes in the page layout being used.
	 */
	private final ArrayList pageLayoutObservers = new ArrayList(4);
	


	/**
	 * The popup which may be displayed on the {@link #pagesPanel}.
	 */
	private final PreviewPopupMenu popupMenu = new PreviewPopupMenu();
	

	
	/**
	 *  The component responsible for auto-hiding the toolBars
	 */
	private final ToolBarAutoHider toolBarAutoHider;
	
	
	
	/**
	 * The toolBar whose state is kept in step with the auto-hide setting.
	 */
	private final LocalizedToolBar localizedToolBar;
	
	
	
	
	/**
	 *  Flag used to indicate that a page navigation is underway.
	 *  Set to <code>true</code> immediately before, and <code>false</code>
	 *  immediately after, the view position is set as a result of a page navigation.
	 *  Thus a <code>true</code> value indicates that viewport <code>ChangeEvent</code>s
	 *  resulting from the navigation are to be ignored.
	 */
	private boolean navigating = false;
	


	/**
	 * Flag used to indicate that the preview popup has been added.
	 */
	private boolean popupAdded = false;
	
	
	
	// --------   Construction
	

	/**
	 *  Initializes a newly-created object to display a 
	 *  {@link NullPreviewPrintable}.
	 *  
	 *  @param  title
	 *          The String used for the <code>title</code> property.
	 *
	 *  @param  observer
	 *          optional <i>attributeSetObserver</i>; may be <code>null</code>.
	 *          
	 *  @param  withToolBars
	 *          Flag indicating whether or not toolBar auto-hide support is to be 
	 *          set up (<code>true</code>) or NOT (<code>false</code>).
	 */
	public PreviewPrintableControlPanel(
								String title, 
								AttributeSetUpdateObserver observer,
								boolean withToolBars
								) {
		this(title, new NullPreviewPrintable(), null, observer, withToolBars);
	}

	

	/**
	 *  Initializes a newly-created object for a predefined 
	 *  {@link FullyNavigableAttributeSetPrintable}.
	 *  
	 *  @param  title
	 *          The String used for the <code>title</code> property.
	 *
	 *  @param  previewPrintable
	 *          The {@link FullyNavigableAttributeSetPrintable} whose results 
	 *          are to be previewed.
	 *          
	 *  @param  printInfoHolder
	 *          Optional <i>printInfoHolder</i>; may be <code>null</code>.
	 *
	 *  @param  observer
	 *          optional <i>attributeSetObserver</i>; may be <code>null</code>.
	 *          
	 *  @param  withToolBars
	 *          Flag indicating whether or not toolBar auto-hide support is to be 
	 *          set up (<code>true</code>) or NOT (<code>false</code>).
	 */
	public PreviewPrintableControlPanel(
								String title, 
								FullyNavigableAttributeSetPrintable previewPrintable,
								PrintInfoHolder printInfoHolder, 
								AttributeSetUpdateObserver observer,
								boolean withToolBars
								) {

		super(title, null);

		// -- 
		toolBar = new ToolbarPanel(PagesPanel.getFrameColor());
		this.observer = observer;
		if(withToolBars) {
			toolBarAutoHider = new ToolBarAutoHider(this, toolBar);
			localizedToolBar = new LocalizedToolBar(this, Locale.getDefault());
		} else {
			toolBarAutoHider = null;
			localizedToolBar = null;
			// Only this branch sets a BorderLayout here, and the NORTH/CENTER adds below rely on
			// one.
			setLayout(new BorderLayout());
		}
		
		// --
		setPrintInfoHolder(printInfoHolder);
		
		// -- 
		pagesPanel = new PreviewPagesPanel(this, previewPrintable);
		// When display initialization is deferred, the pages are prepared in initializeDisplay()
		// instead.
		if(!SystemConstants.DEFER_DISPLAY_INITIALIZATION) {
			pagesPanel.preparePages();
		}
		scrollPane = createScrollPane(pagesPanel);
		// The listener must be attached before the first view change so that it can track
		// lastRectangle.
		scrollPane.getViewport().addChangeListener(new ViewportChangeListener());
		
		// ---
		add(toolBar, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		
		// -- 
		if(withToolBars) {
			toolBarAutoHider.attachScrollPane(scrollPane);
			toolBarAutoHider.attachPagesPanel(pagesPanel);
			toolBarAutoHider.attachContainer(this);
			// The toolbar starts hidden and is shown by the auto-hider. localizedToolBar is both
			// its first component and its control component.
			toolBar.setVisible(false);
			this.addToolBarComponent(localizedToolBar);
			toolBar.setControlComponent(localizedToolBar);
		}

	}



	// --------   Instance Methods

	
	/**
	 *  Adds the specified {@link JMenuItem} at the end of this preview's 
	 *  {@link JPopupMenu}.
	 *  
	 *  @param  menuItem
	 *          The {@link JMenuItem} to be added.
	 */
	public void addPopupMenuItem(JMenuItem menuItem) {
		popupMenu.add(menuItem);
		ensurePopupMenu();
	}




	/**
	 *  Adds the specified {@link JMenuItem} at the specified position in this 
	 *  preview's {@link JPopupMenu} (if specified position is greater than 
	 *  the number of items in the menu, the item is added last).
	 *  
	 *  @param  menuItem
	 *          The {@link JMenuItem} to be added.
	 *
	 *  @param  index
	 *          The position in the menu at which the item should be inserted.
	 */
	public void addPopupMenuItem(JMenuItem menuItem, int index) {
		popupMenu.insert(menuItem, index);
		ensurePopupMenu();
	}




	/**
	 *  Populates this preview's {@link JPopupMenu} using the specified factory.
	 *
	 *  @param  menuItemFactory
	 *          the {@link MenuItemFactory} used to create {@link JMenuItem}s 
	 *          to be added to this preview's {@link #popupMenu}.
	 *
	 *  @param  separateGroup
	 *          flag specifying whether or not a separator should be inserted 
	 *          between existing items (if any) and the newly-added group.
	 */
	public void addPopupMenuItems(
							MenuItemFactory menuItemFactory, 
							boolean separateGroup
							) {
		JMenuItem[] items = menuItemFactory.buildMenuItemList();
		// A null or empty list leaves the menu untouched. The separator is added only when the
		// menu already has items and separateGroup is true.
		if(items != null && items.length != 0) {
			if(popupMenu.getComponentCount() > 0) {
				if(separateGroup) {
					popupMenu.addSeparator();
				}
			}
			for(int i = 0; i < items.length; i++) {
				this.popupMenu.add(items[i]);
			}
			ensurePopupMenu();
		}
	}




	/**
	 *  Adds a separator to the end of this preview's {@link JPopupMenu}.
	 */
	public void addPopupMenuSeparator() {
		// Separators do not install the popup, so a menu holding only separators is never shown.
		popupMenu.addSeparator();
	}




	/**
	 *  Adds a separator at the specified position in this preview's 
	 *  {@link JPopupMenu} (if specified position is greater than 
	 *  the number of items in the menu, the separator is added last).
	 *  
	 *  @param  index
	 *          The position in the menu at which the separator should be inserted.
	 */
	public void addPopupMenuSeparator(int index) {
		popupMenu.insert(new JPopupMenu.Separator(), index);
	}
	
	
	

	
	/**
	 *  Adds all relevant standard toolBars to this panel.
	 * 
	 *  @param  locale
	 *          The {@link Locale} to use when localizing the toolBars.
	 */
	public void addStandardToolBars(Locale locale) {
		// --
		FullyNavigableAttributeSetPrintable previewPrintable = getPreviewPrintable();
		JComponent toolBar = null;
		
		// --
		toolBar = new PageNavigationToolbarPanel(
					this, 
					locale, 
					PreviewPrintableDialog.isPageNavigationAudible());
		addToolBarComponent(toolBar, false);
				
		// --
		toolBar = new PageLayoutToolbarPanel(this, locale);
		addToolBarComponent(toolBar, true);
		
		// -- 
		if(!(previewPrintable instanceof Unscalable)) {
			toolBar = new ZoomFactorToolbarPanel(this, locale);
			addToolBarComponent(toolBar, false);
		}
	}
	
	
	
	
	/**
	 *  Appends the specified component at the end of this preview's 
	 *  {@link #toolBar}.<p>
	 *  {@link AttributeSetChangeObserver}, {@link ZoomFactorChangeObserver}, 
	 *  {@link PageNavigationObserver} and {@link PageLayoutObserver} components 
	 *  are notified on appropriate events.
	 *   
	 *  @param  component
	 *          The component to be added.
	 */
	public void addToolBarComponent(JComponent component) {
		addToolBarComponent(component, false, 9999);
	}
	
	
	
	
	/**
	 *  Appends the specified component at the end of this preview's 
	 *  {@link #toolBar}.<p>
	 *  <code>Observer</code> components are notified on appropriate events.
	 *   
	 *  @param  component
	 *          The component to be added.
	 *          
	 *  @param  includeInPopup
	 *          If <code>true</code> and the component is a {@link MenuItemFactory}, 
	 *          its menu items are added to the preview's popup menu.
	 */
	public void addToolBarComponent(JComponent component, boolean includeInPopup) {
		addToolBarComponent(component, includeInPopup, 9999);
	}
	
	
	
	
	/**
	 *  Adds the specified component at the specified index in this preview's 
	 *  {@link #toolBar}.<p>
	 *  <code>Observer</code> components are notified on appropriate events.
	 *   
	 *  @param  component
	 *          The component to be added.
	 *          
	 *  @param  includeInPopup
	 *          If <code>true</code> and the component is a {@link MenuItemFactory}, 
	 *          its menu items are added to the preview's popup menu.
	 *          
	 *  @param  index
	 *          The index; negative values count back from the end.
	 */
	public void addToolBarComponent(
						JComponent component, 
						boolean includeInPopup, 
						int index
						) {

		// Index rules: a negative index counts from the end, and the result is held within
		// 0..count. Example with 3 components: -1 gives 2, which inserts before the last one; -5
		// gives 0; 9999 gives 3, which appends.
		int componentCount = this.toolBar.getComponentCount();
		if(index < 0) {
			index = this.getToolBarCount() + index;
		}
		if(index < 0) {
			index = 0;
		} else if(index > componentCount) {
			index = componentCount;
		}
		
		// --
		toolBar.add(component, index);
		// A component is registered in every observer list whose interface it implements.
		// Registration is never undone.
		registerObserver(component);
		if(includeInPopup) {
			// Popup items are taken only from MenuItemFactory components, and always separated
			// from existing items.
			if(component instanceof MenuItemFactory) {
				this.addPopupMenuItems((MenuItemFactory)component, true);
			}
		}
	}



	

	/**
	 * This method is used to generate an embeddable instance of this preview.
	 * 
	 * @param  observer
	 *         An {@link AttributeSetUpdateObserver} used to notify the parent.
	 *         
	 * @param  withToolBars
	 *         Flag indicating whether or not the page format and page navigation 
	 *         panels are to be shown below the preview (<code>true</code>) or 
	 *         NOT (<code>false</code>).
	 *
	 * @return A new instance of {@link PreviewPrintableControlPanel}.
	 */
	public static PreviewPrintableControlPanel createEmbeddableInstance(
												AttributeSetUpdateObserver observer, 
												boolean withToolBars
												) {
		PreviewPrintableControlPanel result = null;
		JComponent component = null;
		JPanel panel = null;

		Locale locale = Locale.getDefault();
		String title = ResourceAdministrator.getLocalizedString("preview");
		
		// --
		result = new PreviewPrintableControlPanel(title, observer, false);
		// The null sender notifies all layout observers.
		result.setPageLayout(null, PageLayout.SINGLE_COL);
		result.setZoomFactorFitWidth(null);
		result.setPreferredSize(new Dimension(200,200));
		
		// --
		boolean navigationAudible = PreviewPrintableDialog.isPageNavigationAudible();
		component = new PageNavigationFieldToolbarPanel(
							result, 
							locale, 
							navigationAudible);
		component.setBorder(null);
		// The navigation field is registered as an observer even when it is not added to the
		// layout.
		result.registerObserver(component);
		if(withToolBars) {
			JComponent formatComponent = new PageFormatDisplayToolbarPanel(result, locale);
			formatComponent.setBorder(null);
			result.registerObserver(formatComponent);

			panel = new JPanel(new BorderLayout());
			panel.setBorder(
					BorderFactory.createEmptyBorder(
							4, //top 
							0, //left
							0, //bottom
							0)); //right
			panel.add(formatComponent, BorderLayout.WEST);
			panel.add(component, BorderLayout.EAST);
			
			result.add(panel, BorderLayout.SOUTH);
		}
		
		// --
		return result;
	}
	



	/* (non-Javadoc)
	 * @see jpdf.gui.PrintableViewer#createPageImage(int, boolean)
	 */
	public BufferedImage createPageImage(int pageIndex, boolean showMargins) {
		return pagesPanel.renderPage(pageIndex, showMargins);
	}
	
	
	
	
	/**
	 *  Gets the zero-based page index of the current page.
	 *
	 *  @return The zero-based page index of the current page.
	 */
	public int getCurrentPageIndex() {
		return this.pagesPanel.getCurrentPage();
	}
	
	
	
	
	/**
	 *  Gets the number of pages to be displayed.
	 *
	 *  @return The number of pages to be displayed.
	 */
	public int getPageCount() {
		return this.pagesPanel.getPageCount();
	}
	
	
	
	
	/**
	 *  Gets the page layout mode being used for the preview.
	 *
	 *  @return The current <code>PageLayout</code>.
	 *  @see    jpdf.gui.preview2.PageLayout
	 */
	public PageLayout getPageLayout() {
		return this.pagesPanel.getPageLayout();
	}
	
	
	
	
	/**
	 *  Gets the <i>previewPrintable</i>.
	 *
	 *  @return The <i>previewPrintable</i>
	 */
	public FullyNavigableAttributeSetPrintable getPreviewPrintable() {
		return this.pagesPanel.getPrintable();
	}
	
	
	
	
	/**
	 *  Gets the <i>previewPrintable</i>.
	 *  
	 *  @return the <i>previewPrintable</i> of this panel.
	 *  @see jpdf.gui.PrintableViewer#getPrintable()
	 */
	public Printable getPrintable() {
		return pagesPanel.getPrintable();
	}
	
	
	
	

	/**
	 *  Gets the {@link PrintRequestAttributeSet} being used for the preview.
	 *
	 *  @return The current {@link PrintRequestAttributeSet}
	 */
	public PrintRequestAttributeSet getPrintAttributeSet() {
		return this.pagesPanel.getPrintable().getAttributeSet();
	}
	
	
	
	
	/**
	 * Method to return a {@link JComponent component} from the preview's 
	 * {@link #toolBar toolBar} at the specified index.
	 *
	 * @param   index
	 *          The formal index of the <code>JComponent</code> within the 
	 *          collection currently in place on the <code>toolBar</code>.
	 *
	 * @return  The <code>JComponent</code> at the specified index; 
	 *          <code>null</code> if index is out-of-range.
	 */
	public JComponent getToolBarComponent(int index) {
		JComponent result = null;
		// An out-of-range index returns null rather than throwing.
		if(index >= 0 && index < getToolBarCount()) {
			result = (JComponent)toolBar.getComponent(index);
		}
		return result;
	}




	/**
	 * Method to return a {@link JComponent component} from the preview's 
	 * {@link #toolBar toolBar} by {@link Class}.
	 *
	 * @return  The first <code>JComponent</code> encountered from the 
	 *          current collection which has the specified class; 
	 *          <code>null</code> if none.
	 */
	public JComponent getToolBarComponent(Class jComponentClass) {
		JComponent result = null;
		Component[] components = null;
		
		// --
		for(int i = 0, len = toolBar.getComponentCount(); i < len; i++) {
			Component c = toolBar.getComponent(i);
			// Exact class match, so subclasses of jComponentClass are not found.
			if(c.getClass() == jComponentClass) {
				result = (JComponent)c;
				break;
			}
		}
		
		// --
		return result;
	}




	/**
	 *  Method to obtain the number of {@link JComponent components} on 
	 *  the preview's {@link #toolBar toolBar}.
	 *
	 *  @return  The count of <code>JComponent</code>s on the <code>toolBar</code>.
	 */
	public int getToolBarCount() {
		return this.toolBar.getComponentCount();
	}
	
	
	
	
	/**
	 *  Gets the current zoom factor used for the preview.
	 *
	 *  @return The current zoom factor.
	 */
	public float getZoomFactor() {
		return pagesPanel.getZoomFactor();
	}
	


	//**
	//* ------------------------------------------------------------
	//                               AttributeSetUpdateObserver API
	//**
	
	
	
	/**
	 *  This implementation applies the current {@link PrintRequestAttributeSet} 
	 *  to the preview;
	 *  <code>AttributeSetChangeObservers</code> other than <code>sender</code> 
	 *  are notified of the change, and the parent is notified (via 
	 *  <code>updatedAttributeSet</code>) when <code>sender</code> is neither 
	 *  <code>null</code> nor an {@link AbstractPrintDialog}.
	 *  If validation of the settings fails, the attribute set is restored 
	 *  from the preview's {@link PageFormat}.
	 *
	 *  @param  sender The originator of the change.
	 */
	public void handleAttributeSetUpdate(Object sender) {

		// -- 
		FullyNavigableAttributeSetPrintable previewPrintable = getPreviewPrintable();
		PrintRequestAttributeSet attributeSet = getPrintAttributeSet();
		
		// Snapshot taken before the page format changes, used below to detect and compensate a
		// zoom change.
		PreviewInfoHolder previousState = new PreviewInfoHolder(this);
		PageFormat pageFormat = null;
		float zoomFactor = 0f;


		//-- validate current settings
		if(previewPrintable instanceof ValidatingPrintable) {
			try {
				pageFormat = PrintUtility.createPageFormat(attributeSet);
				((ValidatingPrintable)previewPrintable).validate(pageFormat);
			} catch(Exception ex) {
				PrintManager.handleException(ex);
				PrintUtility.updateAttributeSet(
						this.pagesPanel.pageFormat, 
						attributeSet, 
						false);
				// A null sender means every attribute-set observer, the originator included,
				// redisplays the restored values. The early return comes before the wait cursor is
				// set, so there is no cursor to reset.
				notifyAttributeSetChange(null);
				return;
			}
		}

		// --
		Window window = SwingUtilities.windowForComponent(this);
		if(window instanceof WaitCursorable) {
			((WaitCursorable)window).setWaitCursor();
		}

		// --
		pagesPanel.updatePageFormat(attributeSet);
		this.setPageLayout(sender, pagesPanel.getPageLayout());

		// --
		pagesPanel.refreshPages();
			
		// -- notify attributeSetObervers other than sender
		notifyAttributeSetChange(sender);
		
		zoomFactor = getZoomFactor();
		// Zoom observers are told only when the new format changed the zoom, for example under a
		// fit mode.
		if(zoomFactor != PreviewInfoHolder.zoomOf(previousState)) {
			notifyZoomChange(
					sender,
					previousState,
					zoomFactor,
					isFitWidthZoomSelected(),
					isFitPageZoomSelected());
		}

		// --
		if(observer != null) {
			// The parent is told only of changes from an identifiable non-dialog source.
			// setPrintable() and updateDisplay() pass null, so they never reach it.
			if(sender != null && !(sender instanceof AbstractPrintDialog)) {
				observer.updatedAttributeSet(attributeSet, sender);
			}
		}
		
		// --
		if(window instanceof WaitCursorable) {
			((WaitCursorable)window).setDefaultCursor();
		}


	}

	
	
	
	// --------   InitializableDisplay API


	
	
	/**
	 * Prepares this panel for showing.  When 
	 * <code>SystemConstants.DEFER_DISPLAY_INITIALIZATION</code> is set, the 
	 * preparation of the pages skipped during construction is performed here 
	 * and the pages are refreshed.  Focus is then requested.
	 */
	public void initializeDisplay() {
		if(SystemConstants.DEFER_DISPLAY_INITIALIZATION) {
			pagesPanel.preparePages();
			pagesPanel.refreshPages();
		}
		// a page setup that leaves no room is reported, as in handleAttributeSetUpdate()
		if(getPreviewPrintable() instanceof ValidatingPrintable) {
			try {
				((ValidatingPrintable)getPreviewPrintable()).validate(PrintUtility.createPageFormat(getPrintAttributeSet()));
			} catch(Exception ex) {
				PrintManager.handleException(ex);
			}
		}
		requestFocus();
	}

	
	

	// --------   Supplemental Zoom API
	
	
	
	
	/**
	 * Returns the status of {@link #setZoomFactorFitPage(Object) "fit page"} 
	 * zooming setting.  When true, the currently displayed page fills the 
	 * preview viewport.
	 * 
	 * @return <code>true</code> iff fit height zoom mode currently in effect.
	 */
	public boolean isFitPageZoomSelected() {
		return this.pagesPanel.isFitHeight();
	}
	
	
	
	
	/**
	 * Returns the status of {@link #setZoomFactorFitWidth(Object) "fit width"} 
	 * zooming setting.  When true, the preview operates in a special state where
	 * the currently displayed columns fill the preview viewport.
	 * 
	 * @return <code>true</code> iff fit width zoom mode currently in effect.
	 */
	public boolean isFitWidthZoomSelected() {
		return this.pagesPanel.isFitWidth();
	}
	
	
	

	// --------   Supplemental Configuration Access
		
	
	
	/**
	 * Returns the <i>optimizedDrawingEnabled</i> flag.  In this implementation
	 * the flag is <code>false</code> IFF a {@link #toolBarAutoHider} is in use and
	 * <code>{@link #toolBar}.{@link ToolbarPanel#isVisible() isVisible()}</code>
	 * returns <code>true</code>.
	 * 
	 * @return  <code>true</code> iff <code>this</code> may be drawn efficiently.
	 * 
	 * @see  #toolBar
	 * @see  javax.swing.JComponent#isOptimizedDrawingEnabled()
	 */
	public boolean isOptimizedDrawingEnabled() {
		// When the auto-hider shows the toolbar it can overlap the scroll pane, so Swing must not
		// assume the children do not overlap.
		return toolBarAutoHider == null || !toolBar.isVisible();
	}

	
	
	// -------- Supplemental Navigation API

	
	
	/**
	 *  Causes the preview to navigate to the specified page.
	 * 
	 * @param  source
	 *         The originator of the navigation; may be {@link Object null}.
	 * 
	 * @param  gotoPage
	 *         Zero-based page index of the page to which navigation is to go.
	 * 
	 * @return true iff navigation was effective (pageIndex != currentPageIndex)
	 */
	public boolean navigateToPage(Object source, int gotoPage) {
		final int currentPageIndex = getCurrentPageIndex();
		final PageLayout pageLayout = null;
		final int zoomMode = 0;
		
		// While navigating is true, the viewport listener ignores the events caused by
		// clampViewPosition(). Observers are notified inside that window, and the flag is cleared
		// afterwards.
		setNavigating(true);
		clampViewPosition(pagesPanel.goToPage(gotoPage));
		final int navigatedPageIndex = getCurrentPageIndex();
		
		// The result is true only when the visible page index actually changed. Scrolling within
		// the same page returns false and sends no notification.
		boolean result = currentPageIndex != navigatedPageIndex;
		if(result) {
			notifyPageNavigation(source, navigatedPageIndex);
		}
		setNavigating(false);
		
		return result;
	}

	
	
	
	/**
	 *  Causes the preview to navigate to the last page.
	 * 
	 * @param  source
	 *         The originator of the navigation; may be {@link Object null}.
	 * 
	 * @return true iff navigation was effective (pageIndex != currentPageIndex)
	 */
	public boolean navigateToPageLast(Object source) {
		// With no pages this passes -1.
		return navigateToPage(source, getPageCount()-1);
	}

	
	
	
	/**
	 *  Causes the preview to scroll to the next page.
	 * 
	 * @param  source
	 *         The originator of the navigation; may be {@link Object null}.
	 * 
	 * @return true iff navigation was effective (pageIndex != currentPageIndex)
	 */
	public boolean navigateToPageNext(Object source) {
		final int currentPageIndex = getCurrentPageIndex();
		final PageLayout pageLayout = null;
		final int zoomMode = 0;
		
		setNavigating(true);
		// The target location is computed from the current view rectangle, so "next" is relative
		// to what is visible, not to the current page index.
		clampViewPosition(pagesPanel.getNextPageLocation(visibleRect()));
		final int navigatedPageIndex = getCurrentPageIndex();
		
		boolean result = currentPageIndex != navigatedPageIndex;
		if(result) {
			notifyPageNavigation(source, navigatedPageIndex);
		}
		setNavigating(false);
		
		return result;
	}

	
	
	
	/**
	 *  Causes the preview to scroll to the previous page.
	 * 
	 * @param  source
	 *         The originator of the navigation; may be {@link Object null}.
	 * 
	 * @return true iff navigation was effective (pageIndex != currentPageIndex)
	 */
	public boolean navigateToPagePrevious(Object source) {
		int currentPageIndex = getCurrentPageIndex();
		final PageLayout pageLayout = null;
		final int zoomMode = 0;
		
		setNavigating(true);
		clampViewPosition(pagesPanel.getPreviousPageLocation(visibleRect()));
		final int navigatedPageIndex = getCurrentPageIndex();
		
		final boolean result = currentPageIndex != navigatedPageIndex;
		if(result) {
			notifyPageNavigation(source, navigatedPageIndex);
		}
		setNavigating(false);
		
		return result;
	}

	
	
	
	/**
	 * Sets whether or not the page margins are highlighted in the preview.
	 * 
	 * @param  enabled
	 *         <code>true</code> iff the margins are to be highlighted.
	 */
	public void setHighlightingMargins(boolean enabled) {
		pagesPanel.setHighlightingMargins(enabled);
	}


	
	
	// --------   Supplemental Page Layout API
	

	
	
	/**
	 * Sets the page layout mode for the preview.
	 *
	 *  @param  sender The originator of the change.
	 *  @param  pageLayout The {@link PageLayout} to be used.
	 */
	public void setPageLayout(
					Object sender, 
					PageLayout pageLayout
					) {
		// --
		PreviewInfoHolder previousState = new PreviewInfoHolder(this);
		Rectangle visibleRect = visibleRect();
		PageLayout currentPageLayout = null;
		FullyNavigableAttributeSetPrintable previewPrintable = null;
		int columnCount = 1;
		boolean pageLayoutUpdated = false;
		
		// --
		pageLayoutUpdated = pageLayout != pagesPanel.getPageLayout();
		Point viewPosition = pagesPanel.applyPageLayout(pageLayout, visibleRect);
		
		// The view is re-clamped only when the layout changed or the old view rectangle now
		// overhangs the resized pages panel. Otherwise the view stays where it was.
		if(pageLayoutUpdated || !fitsInside(visibleRect)) {
			clampViewPosition(viewPosition);
		}
		
		// -- notify observers of change
		if(pageLayoutUpdated) {
			notifyPageLayoutChange(sender, pageLayout);
		}

		// -- ensure navigation state is updated
		this.notifyCurrentPage(null);
		
		// -- if zoom fit is selected, re-evaluate zoom factor and notify change
		if(pagesPanel.isFitWidth() || pagesPanel.isFitHeight()) {
			notifyZoomChange(
					null,
					previousState,
					getZoomFactor(),
					isFitWidthZoomSelected(),
					isFitPageZoomSelected());
		}
			
	}




	/**
	 * Applies the specified previewState (page layout, zoom and auto-hide 
	 * settings) to the preview.
	 *
	 *  @param  state The previewState to be assumed.
	 */
	public void setPreviewState(PreviewState state) {
		
		// -- page layout
		if(state.pageLayout != getPageLayout()) {
			this.setPageLayout(this, state.pageLayout);
		}
		
		// -- zoom factor	
		if(state.fitWidthZoomSelected) {
			setZoomFactorFitWidth(this);
		}
		else if(state.fitPageZoomSelected) {
			setZoomFactorFitPage(this);
		}
		else if(state.zoomFactor != getZoomFactor()) {
			setZoomFactor(this, state.zoomFactor);
		}
		
		// -- autohide toolbars
		applyAutoHide(this, state.autoHideEnabled);
	}




	/**
	 *  Sets a new <i>previewPrintable</i> for the preview.
	 *
	 *  @param  printable
	 *          The new {@link FullyNavigableAttributeSetPrintable previewPrintable}.
	 */
	public void setPrintable(Printable printable) {
		FullyNavigableAttributeSetPrintable np = null;
		
		// A null printable fails this test too and is rejected with the same exception.
		if(printable instanceof FullyNavigableAttributeSetPrintable) {
			np = (FullyNavigableAttributeSetPrintable)printable;
		}
		else {
			throw new IllegalArgumentException(
					"This dialog can only be used with a FullyNavigableAttributeSetPrintable.\n"
					+ " Invalid Printable: " + printable);		
		}
		// The holder is given the new attribute set before the pages panel switches printables, so
		// both refer to the same set when the update below runs.
		getPrintInfoHolder().setAttributeSet(np.getAttributeSet());
		
		pagesPanel.setPrintable(np, 0);
		// Sends a null sender, so the parent observer is not called for a printable change.
		handleAttributeSetUpdate(null);
	}




	// --------   Supplemental Zoom Support
	


	/**
	 * Sets a specific zoom factor for the preview.<p>
	 * In this implementation the page layout is not changed.
	 *
	 *  @param  sender The originator of the change.
	 *  @param  zoomFactor The zoom factor to be applied to the pages.
	 */
	public void setZoomFactor(Object sender, float zoomFactor) {
		// --
		PreviewInfoHolder previousState = new PreviewInfoHolder(this);
		
		// --
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		pagesPanel.setZoomFactor(zoomFactor);
		
		// notify observers of change
		notifyZoomChange(
				sender,
				previousState,
				zoomFactor,
				false,
				false);
	}




	/**
	 * Sets a zoom factor such that the page sized to fill the viewport.<p>
	 * All non-<i>sender</i> {@link ZoomFactorChangeObserver}s are notified.<p>
	 * The returned value is the calculated zoom factor.
	 *
	 *  @param  sender The originator of change.
	 *  @return The calculated zoom factor
	 */
	public float setZoomFactorFitPage(Object sender) {
		// --
		PreviewInfoHolder previousState = new PreviewInfoHolder(this);
		float zoomFactor = 0f;
		
		// --
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		// -- define zoom factor
		zoomFactor = 
			pagesPanel.fitToHeight(
						visibleRect());
		
		// notify observers of fit page mode selection
		notifyZoomChange(
				sender,
				previousState,
				zoomFactor,
				false,
				true);
		
		return zoomFactor;
	}




	/**
	 * Sets a zoom factor such that columns may fill the viewport width.<p>
	 * All non-<i>sender</i> {@link ZoomFactorChangeObserver}s are notified.<p>
	 * The returned value is the calculated zoom factor.<p>
	 * The preview's {@link PageLayout} is not changed.
	 *
	 *  @param  sender The originator of change.
	 *  @return The calculated zoom factor
	 */
	public float setZoomFactorFitWidth(Object sender	) {
		// --
		PreviewInfoHolder previousState = new PreviewInfoHolder(this);
		float zoomFactor = 0f;
		
		// --
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		// -- define zoom factor
		zoomFactor = 
			pagesPanel.fitToWidth(
						visibleRect());
		
		// notify observers of fit width mode selection
		notifyZoomChange(
				sender,
				previousState,
				zoomFactor,
				true,
				false);
		
		return zoomFactor;
	}




	/**
	 * Stores previewState data.
	 *
	 *  @param  state The previewState to be stored.
	 */
	public void storePreviewState(PreviewState state) {
		// -- save state settings
		state.pageLayout = getPageLayout();
		state.fitWidthZoomSelected = isFitWidthZoomSelected();
		state.fitPageZoomSelected = isFitPageZoomSelected();
		state.zoomFactor = getZoomFactor();
		
		state.autoHideEnabled = isAutoHideEnabled();
	}
	

	
	
	// --------   UpdatableDisplay API
	
	
	
	
	public void updateDisplay() {
		handleAttributeSetUpdate(null);
	}
	
	


	// -------- Supplemental Configuration Access
	
	
	
	/**
	 *  Applies the auto-hide setting; if it was applied and the source is 
	 *  different from this panel's {@link #localizedToolBar}, the latter's 
	 *  state is modified to match the parameter.
	 *  
	 *  @param source The source of the auto-hide change.
	 *  @param selected <code>true</code> if auto-hiding is to be enabled.
	 *  @see ToolBarAutoHider#setAutoHideEnabled(boolean)
	 */
	void applyAutoHide(Object source, boolean selected) {
		// Without an auto-hider (withToolBars false) this does nothing, and localizedToolBar is
		// null.
		if(toolBarAutoHider == null) {
			return;
		}
		
		// localizedToolBar is updated only when the auto-hider accepted the change, and only if it
		// did not originate the change, so its own toggle does not echo back to it.
		boolean processed = this.toolBarAutoHider.setAutoHideEnabled(selected);
		if(processed) {
			if( source != this.localizedToolBar ) {
				localizedToolBar.configure(selected);
			}
		}
	}
	
	
	
	
	/**
	 *  This method reports the indicated {@link Throwable} to the user.
	 *  
	 *  @param t The <code>Throwable</code> to be reported.
	 */
	void reportError(final Throwable t) {
		// The error page is installed first, so the preview shows it. The dialog is deferred with
		// invokeLater so it runs after the current event. The message may be null.
		setPrintable(new PreviewErrorPrinter(t, t.getMessage()));
		SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						PrintManager.handleException(t);
					}
				});
	}
	
	
	
	
	/* returns false when no toolBar auto-hider is in use */
	boolean isAutoHideEnabled() {
		if(toolBarAutoHider == null) {
			return false;
		}
		return toolBarAutoHider.isAutoHideEnabled();
	}

	
	
	
	// --------   Internal Methods and/or Helper Classes
	
	
	
	/**
	 * Resize this component in an attempt to accommodate added pages if possible.
	 * 
	 * @param  addHeight
	 *         the amount added to the preferred height of this component.
	 * @param  updateZoomFactor
	 *         <code>true</code> iff zoom factor observers are to be notified 
	 *         (when {@link #isFitWidthZoomSelected()} 
	 *         or {@link #isFitPageZoomSelected()} returns <code>true</code>).
	 */
	void resizeForPages(int addHeight, boolean updateZoomFactor) {
		// --
		PreviewInfoHolder previousState = new PreviewInfoHolder(this);
		
		Dimension size = null;
		Dimension scrollPaneSize = null;
		FullyNavigableAttributeSetPrintable previewPrintable = null;
		Dimension originalSize = pagesPanel.getPreferredSize();
		int columnCount = 0;
		int pageCount = 0;
		boolean isFitHeight = false;
		boolean isFitWidth = false;

		// --
		isFitHeight = pagesPanel.isFitHeight();
		isFitWidth = pagesPanel.isFitWidth();
		
		// --
		if(isFitHeight || isFitWidth) {
			pagesPanel.setZoomFactor(1f);
			columnCount = pagesPanel.getColumnCount();
		} else {
			columnCount = 1;
		}

		// --
		size = pagesPanel.computeCellSize(columnCount, 1);
		if(isFitHeight || isFitWidth) {
			size.height += 10;
		} else {
			size.width += 5;
			size.height += 5;
		}

		// -- set preferred size of this component to accommodate the page(s) /
		// margins / gaps.
		this.pagesPanel.setPreferredSize(size);
		this.setPreferredSize(null);
		scrollPaneSize = getPreferredSize();
		scrollPaneSize.width = size.width;
		if(size.height <= originalSize.height) {
			// accommodate vertical scroll bar
			scrollPaneSize.width += 25;
		}
		scrollPaneSize.height += addHeight;
		this.setPreferredSize(scrollPaneSize);
		
		// -- restore the pages panel's preferred size
		this.pagesPanel.setPreferredSize(originalSize);
		
		// -- notify zoom factor observers of change
		if(isFitHeight || isFitWidth) {
			if(isFitHeight) {
				this.pagesPanel.fitToHeight(visibleRect());
			} else {
				this.pagesPanel.fitToWidth(visibleRect());
			}
			// The fit is re-applied regardless of the flag. The flag controls only whether
			// observers are told.
			if(updateZoomFactor) {
				notifyZoomChange(
					null,
					previousState,
					getZoomFactor(),
					isFitWidth,
					isFitHeight);
			}
		}

	}
	
	
	
	
	private void ensurePopupMenu() {
		
		// The popup is installed on the pages panel only once. Later items go into the same menu
		// instance.
		if(!isPopupAdded()) {
			PopupMenuInstaller.install(pagesPanel, this.popupMenu);
			markPopupAdded();
		}
	}


	
	
	
	private static JScrollPane createScrollPane(PagesPanel pp) {
		// --
		JScrollPane jsp = new JScrollPane(pp);
		
		// WHEN_IN_FOCUSED_WINDOW makes the arrow keys scroll whenever the window has focus, 5
		// pixels a step, matching the unit increment.
		InputMap inputMap = jsp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = jsp.getActionMap();
		String actionKey;

		// --
		jsp.getVerticalScrollBar().setUnitIncrement(5);
		jsp.getHorizontalScrollBar().setUnitIncrement(5);
		
		// -- 
		actionKey = "arrowDown";			
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), actionKey);
		actionMap.put(actionKey, new AbstractAction(actionKey) {
			public void actionPerformed(ActionEvent e) {
				JScrollBar sb = jsp.getVerticalScrollBar();
				sb.setValue(sb.getValue() + 5);
			}
		});
		
		// -- 
		actionKey = "arrowUp";
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), actionKey);
		actionMap.put(actionKey, new AbstractAction(actionKey) {
			public void actionPerformed(ActionEvent e) {
				JScrollBar sb = jsp.getVerticalScrollBar();
				sb.setValue(sb.getValue() - 5);
			}
		});
		
		// -- 
		actionKey = "arrowRight";
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), actionKey);
		actionMap.put(actionKey, new AbstractAction(actionKey) {
			public void actionPerformed(ActionEvent e) {
				JScrollBar sb = jsp.getHorizontalScrollBar();
				sb.setValue(sb.getValue() + 5);
			}
		});
				
		// -- 
		actionKey = "arrowLeft";
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), actionKey);
		actionMap.put(actionKey, new AbstractAction(actionKey) {
			public void actionPerformed(ActionEvent e) {
				JScrollBar sb = jsp.getHorizontalScrollBar();
				sb.setValue(sb.getValue() - 5);
			}
		});


		ScrollPaneMouseInstaller.install(jsp);

		// --
		return jsp;
	}
	
	
	
	
	private Rectangle visibleRect() {
		return this.scrollPane.getViewport().getViewRect();
	}
	
	
	
	
	private Point viewPosition() {
		return this.scrollPane.getViewport().getViewPosition();
	}

	
	
	
	// -------- Observers Notification

	
	
	private void notifyAttributeSetChange(Object sender) {
		AttributeSetChangeObserver observer = null;
		
		// -- 
		PrintRequestAttributeSet attributeSet = getPrintAttributeSet();
	
		// --			
		for(int i = 0, len = this.attributeSetObservers.size(); i < len; i++) {
			observer = (AttributeSetChangeObserver)attributeSetObservers.get(i);
			if(observer != sender) {
				observer.handleAttributeSetChange(attributeSet);
			}
		}
	}
	
	
	
	
	private void notifyPageLayoutChange(Object sender, PageLayout pageFormat) {
		PageLayoutObserver observer = null;
		
		// -- 
		for(int i = 0, len = pageLayoutObservers.size(); i < len; i++) {
			observer = (PageLayoutObserver)pageLayoutObservers.get(i);
			if(observer != sender) {
				observer.handlePageLayoutChange(pageFormat);
			}
		}
	}
	
	
	
	
	private void notifyCurrentPage(Object sender) {
		notifyPageNavigation(sender, getCurrentPageIndex(), getPageCount());
	}

	

	
	private void notifyPageNavigation(Object sender, int pageIndex) {
		notifyPageNavigation(sender, pageIndex, getPageCount());
	}
	
	
	

	private void notifyPageNavigation(Object sender, int pageIndex, int pageCount) {
		PageNavigationObserver observer = null;
		
		// -- 
		for(int i = 0, len = pageNavigationObservers.size(); i < len; i++) {
			observer = (PageNavigationObserver)pageNavigationObservers.get(i);
			if(observer != sender) {
				observer.handlePageNavigation(pageIndex, pageCount);
			}
		}
	}
	
	
	
	
	private void notifyZoomChange(
					Object sender, 
					PreviewInfoHolder previousState,
					float zoomFactor, 
					boolean isFitWidth, 
					boolean isFitHeight
					) {
		ZoomFactorChangeObserver observer = null;
		
		// -- 
		for(int i = 0, len = zoomObservers.size(); i < len; i++) {
			observer = (ZoomFactorChangeObserver)zoomObservers.get(i);
			if(observer != sender) {
				observer.handleZoomFactorChange(zoomFactor, isFitWidth, isFitHeight);
			}
		}
		
		// -- keep the view on the same part of the current page after a zoom change
		if(zoomFactor != PreviewInfoHolder.zoomOf(previousState)) {
			// Runs only when the zoom really changed, so a fit re-notification at the same zoom
			// leaves the view alone.
			clampViewPosition(PreviewInfoHolder.pointFor(previousState,
					this));
		}
	}
	
	
	
	
	private boolean isNavigating() {
		return this.navigating;
	}
	



	private boolean isPopupAdded() {
		return popupAdded;
	}




	private static class PreviewPopupMenu extends JPopupMenu {
		private PreviewPopupMenu() {
			super();
			this.setBorder(BorderFactory.createLineBorder(
					PagesPanel.getFrameColor(), 3));
		}
	}




	/**
	 * True when the last visible pixel column and row lie within the pages panel's current size.
	 */
	private boolean fitsInside(Rectangle visibleRect) {
		int w = this.pagesPanel.getWidth();
		int h = this.pagesPanel.getHeight();
		int right = visibleRect.x + visibleRect.width - 1;
		int bottom = visibleRect.y + visibleRect.height -1;
		
		return (right <= w) && (bottom <= h);
	}
	
	
	
	private void registerObserver(Object o) {
		if(o instanceof AttributeSetChangeObserver) {
			this.attributeSetObservers.add(o);
		}
		if(o instanceof ZoomFactorChangeObserver) {
			this.zoomObservers.add(o);
		}
		if(o instanceof PageNavigationObserver) {
			this.pageNavigationObservers.add(o);
		}
		if(o instanceof PageLayoutObserver) {
			this.pageLayoutObservers.add(o);
		}

	}
	
	
	
	
	private void setNavigating(boolean navigating) {
		this.navigating = navigating;
	}
	
	
	
	
	private void markPopupAdded() {
		this.popupAdded = true;
	}
	
	
	
	/**
	 * Moves p so the viewport stays inside the pages panel, then applies it. The caller's Point is
	 * changed in place. Example: panel width 800, view width 300, p.x 600 gives an overhang of
	 * 100, so p.x becomes 500. If the panel is narrower than the view (width 200, p.x 50), the
	 * result is negative and is held at 0.
	 */
	private void clampViewPosition(Point p) {
		Rectangle visibleRect = visibleRect();
		int w = this.pagesPanel.getWidth();
		int h = this.pagesPanel.getHeight();
				
		if(p.x < 0) {
			p.x = 0;
		} else if(p.x + visibleRect.width > w) {
			p.x -= (p.x + visibleRect.width - w);
			if(p.x < 0) {
				p.x = 0;
			}
		}
		
		if(p.y < 0) {
			p.y = 0;
		} else if(p.y + visibleRect.height > h) {
			p.y -= (p.y + visibleRect.height -h);
			if(p.y < 0) {
				p.y = 0;
			}
		}

		// Setting the view position fires a viewport ChangeEvent. The ViewportChangeListener sees
		// it unless the navigating flag is set.
		this.scrollPane.getViewport().setViewPosition(p);
		
	}
	
	


	// --------   Nested Classes
	
	
	
	
	private class ViewportChangeListener 
	implements ChangeListener {
		
		
		private final PreviewPrintableControlPanel panel =
			PreviewPrintableControlPanel.this;
		
		
		private ViewportChangeListener() {}
		
		
		
		private Rectangle lastRectangle = null;


		/**
		 * Runs on every viewport change. It re-applies a fit zoom when the view was resized, and
		 * reports the page that is now visible.
		 */
		public void stateChanged(ChangeEvent e) {
			Rectangle visibleRect = panel.visibleRect();
			Rectangle lr = this.lastRectangle;
			boolean moved = true;
			boolean xResized = true;
			boolean yResized = true;
			PageLayout pageLayout;
			int currentPageIndex;
			int newPageIndex;
			
			// -- changes caused by a page navigation are ignored
			if(panel.isNavigating()) {
				// The rectangle is still recorded, so the next user-driven event is compared with
				// the post-navigation view rather than the old one.
				this.lastRectangle = visibleRect;
				return;
			}
			
			// -- determine whether the view was moved or resized
			if(lr != null) {
				// On the first event lastRectangle is null, so the view counts as moved and
				// resized in both directions.
				moved = visibleRect.x != lr.x || visibleRect.y != lr.y;
				xResized = visibleRect.width != lr.width;
				yResized = visibleRect.height != lr.height;
			} 
			
			if(!moved && !xResized && !yResized) {
				return;
			}
			
			// -- re-apply fit zoom settings when the viewport was resized
			if(panel.pagesPanel.isFitWidth()) {
				if(xResized) {
					panel.setZoomFactorFitWidth(panel);
				}
			} else if(panel.pagesPanel.isFitHeight()) {
				if(xResized || yResized) {
					panel.setZoomFactorFitPage(panel);
				}
			}
			
			// -- 
			currentPageIndex = panel.getCurrentPageIndex();
			newPageIndex = panel.pagesPanel.findVisiblePage(visibleRect);
			if(newPageIndex != currentPageIndex) {
				// The panel is passed as sender. Only toolbar components are ever registered as
				// observers, so every observer is told.
				panel.notifyPageNavigation(panel, newPageIndex);
			}

			this.lastRectangle = visibleRect;
		}
	}
	
	




	private static class PreviewInfoHolder {
		
		
		private Point pageOrigin = null;
		private Point viewPosition = null;
		private float zoomFactor = 0f;
		private int pageIndex = -1;
		
		
		/**
		 * Captures the current page, its origin, the view position and the zoom. It must be built
		 * before any change that is to be compared against it.
		 */
		private PreviewInfoHolder(
					PreviewPrintableControlPanel panel
					) {
		
			pageIndex = panel.getCurrentPageIndex();
			this.pageOrigin = panel.pagesPanel.getPageLocation(pageIndex);
			this.viewPosition = panel.viewPosition();
			this.zoomFactor = panel.getZoomFactor();
			
		}
		
		
		
		/**
		 * The page keeps its index, but its origin is re-read at the new zoom. Only the vertical
		 * offset from that origin is scaled. Example: origin y 1000, view y 1200 at zoom 1.0 gives
		 * distance 200. At zoom 1.5 that becomes 300 below the page's new origin. The x coordinate
		 * is the page's new x, so any horizontal offset is dropped.
		 */
		private Point computeViewPosition(
							PreviewPrintableControlPanel panel
							) {
			// --
			panel.viewPosition();
			float zoomFactor = panel.getZoomFactor();
			float zoomDelta = 0f;
			int distance = 0;
			
			// --
			Point p1 = 
				panel.pagesPanel.getPageLocation(pageIndex);
			
			// -- scale the vertical offset from the page origin
			zoomDelta = zoomFactor / this.zoomFactor;
			// pageOrigin and viewPosition were captured together in the constructor, so this
			// distance belongs to the old zoom.
			distance = this.viewPosition.y - this.pageOrigin.y;
			p1.y += (int)(distance * zoomDelta);
			
			
			// --
			return p1;
		}
		
		
		
		private static float zoomOf(PreviewInfoHolder pih) {
			return pih.zoomFactor;
		}
		
		
		
		private static Point pointFor(
								PreviewInfoHolder pih, 
								PreviewPrintableControlPanel panel
								) {
			return pih.computeViewPosition(panel);
		}
	}
	


	

	// --------   Public Inner Classes
	
	
	
	
	/**
	 * An encapsulation of the settings of a 
	 * {@link PreviewPrintableControlPanel PreviewPrintableControlPanel}.
	 */
	public static class PreviewState implements Serializable {
		

		/**
		 * Changing this value makes previously serialized states unreadable.
		 */
		private static final long serialVersionUID = 200L;
		
		
		/**
		 * The {@link PageLayout}.
		 */
		public PageLayout pageLayout = PageLayout.SINGLE_PAGE;
		
		
		/**
		 * Flag indicating whether the <i>fit to width</i> mode is active.
		 */
		public boolean fitWidthZoomSelected = false;
		
		
		/**
		 * Flag indicating whether the <i>fit to page/height</i> mode is active.
		 */
		public boolean fitPageZoomSelected = false;
		
		
		/**
		 * The zoom factor being used (only relevant when neither of the flags 
		 * <i>fitWidthZoomSelected</i> or <i>fitPageZoomSelected</i> is set 
		 * <code>true</code>).
		 */
		public float zoomFactor = 1.0f;
		
		
		/**
		 * Flag indicating whether toolBar auto-hiding is enabled.
		 */
		public boolean autoHideEnabled = false;
		
		
		public PreviewState() {}

		
		/**
		 * Builds a fixed-zoom state: both fit flags are false, so setPreviewState() applies
		 * zoomFactor.
		 */
		public PreviewState(float zoomFactor) {
			this.zoomFactor = zoomFactor;
			this.fitWidthZoomSelected = false;
			this.fitPageZoomSelected = false;
		}
		

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			StringBuffer sb = 
				new StringBuffer()
					.append("\n  pageLayout = ").append(pageLayout)
					.append("\n  fitWidthZoomSelected = ").append(fitWidthZoomSelected)
					.append("\n  fitPageZoomSelected = ").append(fitPageZoomSelected)
					.append("\n  zoomFactor = ").append(zoomFactor)
					.append("\n  autohideToolbars = ").append(autoHideEnabled);
			return sb.toString();
		}
	}
}
