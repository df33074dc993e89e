package jpdf.gui.dialog;

import jpdf.gui.controller.AbstractPrintServiceSelectorPanel;
import jpdf.manage.PrintServiceRegistry;

/**
 * Used to specify user preference settings which control the content and appearance of print
 * service selection dialogs.
 */
public class PrintDialogPreferences {

	/**
	 * These settings are static, so a change applies to every print dialog opened afterwards in
	 * the same JVM.
	 */
	private static boolean allowReverseOrientations = false;
	private static boolean usePrintServiceSelectionIcons = false;
	private static boolean useTextPaneHeadersFooters = false;
	private static boolean includeBannerPageController = true;
	private static boolean displayPrintServiceInTitleBar = false;
	private static boolean displayPrintServicePropertiesButton = true;

	/**
	 * Threshold for isToUseSmallPrintServiceIcons: with 7, seven or more configured services
	 * switch to small icons and six do not.
	 */
	private static int smallIconPrintServiceCount = 7;
	/**
	 * The setters keep this within 1 to 3 and the row count within 3 to 8; an invalid value throws
	 * and the old value stays.
	 */
	private static int smallIconColCount  = 2;
	private static int smallIconRowCount  = 4;




	/**
	 * Return the number of columns which are displayed in the print service selection tab 1
	 * web page when relatively <i>small</i> print service icons are in use.
	 */
	public static int getSmallIconColCount() {
		return smallIconColCount;
	}

	/**
	 * Return the number of print services which must currently be configured in order to use smaller
	 * print service icons on the print service selection tab 1 web page.
	 */
	public static int getSmallIconPrintServiceCount() {
		return smallIconPrintServiceCount;
	}

	/**
	 * Return the number of rows which are displayed in the print service selection tab 1
	 * web page when relatively <i>small</i> print service icons are in use.
	 */
	public static int getSmallIconRowCount() {
		return smallIconRowCount;
	}

	/**
	 * Returns <code>true</code> if reverse orientations are allowed.  The default entry
	 * is <code>false</code>.
	 */
	public static boolean isToAllowReverseOrientations() {
		return allowReverseOrientations;
	}

	/**
	 * Returns <code>true</code> if the selected print service should be displayed as a part
	 * of the print dialog's title.  The default entry is <code>false</code>.
	 */
	public static boolean isToDisplayPrintServiceInTitleBar() {
		return displayPrintServiceInTitleBar;
	}

	/**
	 * Returns <code>true</code> if print service selection dialogs should display a button
	 * which allows the user to view the native platform's <i>Print Service Properties</i> dialog.
	 * The default entry is <code>true</code>.
	 */
	public static boolean isToDisplayPrintServicePropertiesButton() {
		return displayPrintServicePropertiesButton;
	}

	/**
	 * Returns <code>true</code> if the banner page settings controller should be displayed
	 * on the print service dialog.  The default value is <code>true</code>.
	 */
	public static boolean isToIncludeBannerPageController() {
		return includeBannerPageController;
	}

	/**
	 * Returns <code>true</code> if icons are used to differentiate print services in the
	 * first 'section' of the main web tab on print service selection dialogs.  The default
	 * entry is <code>false</code>.
	 */
	public static boolean isToUsePrintServiceSelectionIcons() {
		return usePrintServiceSelectionIcons;
	}

	/**
	 * Returns <code>true</code> if smaller print service icons will be used, which is the case
	 * when at least <code>getSmallIconPrintServiceCount()</code> print services are configured.
	 */
	public static boolean isToUseSmallPrintServiceIcons() {
		// Worked out on every call rather than stored, so it follows the registry's service count
		// at the moment of the call.
		return (PrintServiceRegistry.getPrintServiceCount() >= getSmallIconPrintServiceCount());
	}

	/**
	 * Returns <code>true</code> if text panes will be used for headers and footers.  If set to
	 * <code>false</code> (the default entry) text fields will be used for text entry.
	 */
	public static boolean isToUseTextPaneHeadersFooters() {
		return useTextPaneHeadersFooters;
	}

	/**
	 * Sets the number of columns which are dislayed on print service selection dialogs
	 * which use relatively <i>small</i> icons.  Valid values are 1 to 3 (inclusive).
	 */
	public static void setSmallIconColCount(int val) {
		// The range check comes before the assignment, so an invalid value throws and leaves the
		// previous setting in place.
		if (val >= 1  &&  val <= 3)
			smallIconColCount = val;
		else
			throw new IllegalArgumentException("Invalid Column Count: " +val+".  Must be between 1 and 3 (inclusive).");
	}

	/**
	 * Sets the number of print services which must be configured on the current platform
	 * in order to enable the use of relatively <i>small</i> icons in the first 'section'
	 * of the main web tab on print service selection dialogs.
	 */
	public static void setSmallIconPrintServiceCount(int val) {
		// Any int is accepted; a value of 0 or less makes isToUseSmallPrintServiceIcons true for
		// any non-negative service count.
		smallIconPrintServiceCount = val;
	}

	/**
	 * Sets the number of rows which are dislayed on print service selection dialogs
	 * which use relatively <i>small</i> icons.  Valid values are 3 to 8 (inclusive).
	 */
	public static void setSmallIconRowCount(int val) {
		if (val >= 3  &&  val <= 8)
			smallIconRowCount = val;
		else
			throw new IllegalArgumentException("Invalid Row Count: " +val+".  Must be between 3 and 8 (inclusive).");
	}

	/**
	 * Sets whether or not reverse orientations are allowed.  The default entry is <code>false</code>.
	 */
	public static void setToAllowReverseOrientations(boolean val) {
		allowReverseOrientations = val;
	}

	/**
	 * Sets whether or not the selected print service should be displayed as a part of the
	 * print dialog's title.  The default entry is <code>false</code>.
	 */
	public static void setToDisplayPrintServiceInTitleBar(boolean val) {
		displayPrintServiceInTitleBar = val;
	}

	/**
	 * Sets whether or not print service selection dialogs should display a button
	 * which allows the user to view the native platform's <i>Print Service Properties</i>
	 * dialog.  The default entry is <code>true</code>.
	 *
	 * @see #setToShowNativePrinterPropertiesDialog(boolean)
	 */
	public static void setToDisplayPrintServicePropertiesButton(boolean val) {
		displayPrintServicePropertiesButton = val;
	}

	/**
	 * Sets whether or not the banner page settings controller should be displayed
	 * on the print service dialog.  The default value is <code>true</code>.
	 */
	public static void setToIncludeBannerPageController(boolean val) {
		includeBannerPageController = val;
	}

	/**
	 * Sets whether the native platform's <i>Print Service Properties</i> dialog should
	 * be displayed by the print service selector panels.
	 *
	 * @see #setToDisplayPrintServicePropertiesButton(boolean)
	 */
	public static void setToShowNativePrinterPropertiesDialog(boolean val) {
		// Not stored in this class; the flag is held by the selector panel class, and is separate
		// from the button setting above.
		AbstractPrintServiceSelectorPanel.setToShowNativePropertiesDialog(val);
	}

	/**
	 * Sets whether or not icons are used to differentiate print services in the
	 * first 'section' of the main web tab on print service selection dialogs.
	 * The default entry is <code>false</code>.
	 */
	public static void setToUsePrintServiceSelectionIcons(boolean val) {
		usePrintServiceSelectionIcons = val;
	}

	/**
	 * Sets whether or not text panes will be used for headers and footers.  If set to
	 * <code>false</code> (the default entry) text fields will be used for text entry.
	 */
	public static void setToUseTextPaneHeadersFooters(boolean val) {
		useTextPaneHeadersFooters = val;
	}

	/**
	 * Strips printer name prefixes delimited by the back-slash '\\' character.
	 *
	 * @see #stripPrinterNamePrefix(Character)
	 */
	public static void stripPrinterNamePrefix() {
		// A back-slash is the delimiter used when the caller gives none.
		stripPrinterNamePrefix(new Character('\\'));
	}

	/**
	 * Sets the delimiter character which separates a prefix from the rest of a printer name,
	 * so that the prefix is stripped from displayed printer names.
	 *
	 * @param ch printer name segment delimiter character
	 */
	public static void stripPrinterNamePrefix(Character ch) {
		// Stored statically on the selector panel class, so it affects the names shown by every
		// selector panel.
		AbstractPrintServiceSelectorPanel.setPrefixDelimiterCharacter(ch);
	}


}
