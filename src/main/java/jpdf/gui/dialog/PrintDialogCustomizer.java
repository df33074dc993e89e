package jpdf.gui.dialog;

/**
 * The implementations of this callback customize
 * a {@linkplain AbstractPrintDialog print dialog object}.
 */
public interface PrintDialogCustomizer
	{
	/**
	 * This is the callback that customizes the given dialog.
	 *
	 * @param dialog the print dialog to adjust.
	 */
	public void customizePrintDialog (AbstractPrintDialog dialog);
	} // PrintDialogCustomizer interface
