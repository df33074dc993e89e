package jpdf.ability;

import javax.print.attribute.AttributeSet;

public interface AttributeSetUpdateObserver
// ============================================================
// This interface is notified when an AttributeSet was updated
// ============================================================
{
	/**
	 * Receives the updated set plus a second Object argument, passed as given by the notifier.
	 */
	public void updatedAttributeSet(AttributeSet as, Object obj);
}
