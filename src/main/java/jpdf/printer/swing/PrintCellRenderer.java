package jpdf.printer.swing;

import java.awt.Rectangle;

/**
 * A {@link PrintLabel} for use in cell renderers: repaints, validation and
 * property change notifications are no-ops, except for changes of the
 * <i>"text"</i> property.
 */
public class PrintCellRenderer extends PrintLabel {

	public PrintCellRenderer() {
	}

	/**
	 * Property changes for primitive values are never fired, for any property name.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	}

	public void firePropertyChange(String propertyName, char oldValue, char newValue) {
	}

	public void firePropertyChange(String propertyName, short oldValue, short newValue) {
	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
	}

	public void firePropertyChange(String propertyName, long oldValue, long newValue) {
	}

	public void firePropertyChange(String propertyName, float oldValue, float newValue) {
	}

	public void firePropertyChange(String propertyName, double oldValue, double newValue) {
	}

	/**
	 * Layout and repaint requests are no-ops, so this renderer never queues work of its own. Size
	 * and painting come only from whoever stamps it.
	 */
	public void invalidate() {
	}

	public void repaint(long tm, int x, int y, int width, int height) {
	}

	public void repaint(Rectangle r) {
	}

	public void repaint() {
	}

	public void revalidate() {
	}

	public void validate() {
	}

	/**
	 * {@code firePropertyChange(String, Object, Object)} only fires for
	 * <i>"text"</i>.
	 * 
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 * 
	 * @see #setText(String)
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Only "text" changes reach listeners. Every other property, and a null name, is dropped.
		if (propertyName != null && propertyName.equals("text")) {
			super.firePropertyChange(propertyName, oldValue, newValue);
		}
	}
}
