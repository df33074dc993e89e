package jpdf.ability;

import java.util.Date;

public interface PrintTimeUpdateable
// =========================================================================================
// This interface is used by objects whose print time can be updated.
// =========================================================================================
{
	/**
	 * Two forms exist: one takes no time, and the other takes an explicit Date.
	 */
	public void updatePrintTime();
	public void updatePrintTime(Date printTime);
}
