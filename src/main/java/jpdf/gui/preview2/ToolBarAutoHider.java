package jpdf.gui.preview2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import priritec.gui.component.toolbar.ToolbarPanel;

/**
 *	Auto-hides the toolbar of a {@link PreviewPrintableControlPanel}: while
 *	auto-hide is on, the toolbar is shown over the pages only while the mouse
 *	is near the top edge of the preview. It is also the layout of the preview:
 *	the toolbar at the top and the pages below it (or under it while auto-hide
 *	is on).
 *
 */
class ToolBarAutoHider extends MouseMotionAdapter
	implements LayoutManager
{
	// ------------------------------------ Data Members

	private static final int SHOW_ZONE = 8; // pixels near the top that show the toolbar.
	/**
	 * Only the toolbar is needed here; the panel argument of the constructor is not kept.
	 */
	private final ToolbarPanel toolBar;
	private JScrollPane scrollPane = null;
	private JComponent container = null;
	private boolean autoHideEnabled = false;

	// ------------------------------------ Constructors

	/**
	 *	@param panel the preview, laid out once attached as container.
	 *	@param toolBar the toolbar of the preview.
	 */
	ToolBarAutoHider( PreviewPrintableControlPanel panel, ToolbarPanel toolBar ) {
		this.toolBar = toolBar;
	}

	// ------------------------------------ Attaching

	void attachScrollPane( JScrollPane scrollPane ) {
		this.scrollPane = scrollPane;
		scrollPane.getViewport().addMouseMotionListener( this );
	}

	void attachPagesPanel( PreviewPagesPanel pagesPanel ) {
		pagesPanel.addMouseMotionListener( this );
	}

	/**
	 *	Lays out the specified container, which holds the toolbar and the scroll pane.
	 */
	void attachContainer( JComponent container ) {
		this.container = container;
		container.setLayout( this );
		container.addMouseMotionListener( this );
	}

	// ------------------------------------ Auto-hide

	boolean isAutoHideEnabled() {
		return autoHideEnabled;
	}

	/**
	 *	Turns auto-hide on (the toolbar is hidden) or off (it is shown).
	 *	@return false if nothing had to change.
	 */
	boolean setAutoHideEnabled( boolean enabled ) {
		// Nothing changes when the flag already has this value and the toolbar is in the state it
		// implies: hidden while auto-hide is on, shown while it is off.
		if (enabled == autoHideEnabled && toolBar.isVisible() != enabled) {
			return false;
		}
		autoHideEnabled = enabled;
		showToolBar( !enabled );

		return true;
	}

	/**
	 *	Shows the toolbar when the mouse nears the top edge and hides it
	 *	when the mouse leaves it downwards.
	 */
	public void mouseMoved( MouseEvent e ) {
		if ( !autoHideEnabled || container == null) {
			return;
		}
		// The listener is on the viewport, the pages panel and the container, so the point is
		// converted to container coordinates before being compared with the zone.
		int y = SwingUtilities.convertPoint( e.getComponent(), e.getPoint(), container ).y;
		int limit = SHOW_ZONE;

		// While the toolbar is shown, the zone grows by its height, so the mouse can move over the
		// toolbar without hiding it. With a 30-point toolbar it shows at y < 8 and hides only at y
		// >= 38.
		if (toolBar.isVisible()) {
			// The preferred height covers the case where the toolbar has not been laid out yet and
			// its height is still 0.
			limit += Math.max( toolBar.getHeight(), toolBar.getPreferredSize().height );
		}
		// The toolbar is toggled only when its state changes, so a mouse move does not revalidate
		// every time.
		if ((y < limit) != toolBar.isVisible()) {
			showToolBar( y < limit );
		}
	}

	private void showToolBar( boolean visible ) {
		toolBar.setVisible( visible );
		if (container != null) {
			// Revalidating runs layoutContainer again, which places the scroll pane for the new
			// toolbar state.
			container.revalidate();
			container.repaint();
		}
	}

	// ------------------------------------ LayoutManager

	public void addLayoutComponent( String name, Component comp ) {}

	public void removeLayoutComponent( Component comp ) {}

	public Dimension preferredLayoutSize( Container parent ) {
		Insets insets = parent.getInsets();
		Dimension size = new Dimension( insets.left + insets.right, insets.top + insets.bottom );

		if (scrollPane != null) {
			Dimension paneSize = scrollPane.getPreferredSize();
			size.width += paneSize.width;
			size.height += paneSize.height;
		}
		// With auto-hide on, the toolbar lies over the pages, so it adds no height.
		if (toolBar.isVisible() && !autoHideEnabled) {
			size.height += toolBar.getPreferredSize().height;
		}

		return size;
	}

	public Dimension minimumLayoutSize( Container parent ) {
		return preferredLayoutSize( parent );
	}

	public void layoutContainer( Container parent ) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		int barHeight = 0;

		if (toolBar.isVisible()) {
			// The width is set first so that the preferred height read next is the height at this
			// width.
			toolBar.setSize( width, toolBar.getHeight()); // the toolbar wraps its rows at this width.
			barHeight = toolBar.getPreferredSize().height;
			toolBar.setBounds( insets.left, insets.top, width, barHeight );
		}
		if (scrollPane != null) {
			// With auto-hide on, the scroll pane takes the whole height from the top, and the
			// shown toolbar overlaps its top.
			int top = autoHideEnabled ? 0 : barHeight;
			scrollPane.setBounds( insets.left, insets.top + top, width, height - top );
		}
	}
}
