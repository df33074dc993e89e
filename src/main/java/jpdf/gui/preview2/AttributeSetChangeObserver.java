package jpdf.gui.preview2;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 *	Interface for an observer that is called when an attribute set is changed
 *	or set into a component.
 *
 */
public interface AttributeSetChangeObserver
{
	/**
	 * Runs on any change, including when a set is first installed.
	 */
	public void handleAttributeSetChange( PrintRequestAttributeSet attributeSet );
}
