package jpdf.gui;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PageSizePanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.preview.PreviewCustomizationFacade;
import jpdf.gui.preview.ViewWindowAdministrator;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.help.PrintableHelpButton;

/**
 * The Gui Customization Facade provides all methods of 
 * customizing the graphical user interface of this package.
 * <p>Some methods are used to configure print dialogs;  
 * hence it is advised to only call those during the program 
 * startup process.</p>
 */
public final class GuiCustomizationFacade
	{
	/*
	 * Public Static Methods
	 */

	/**
	 * Specifies the <code>AttributeSetUpdateObserver</code> to be used 
	 * by all Print Dialog instances of this package.
	 *
	 * @param   observer  the observer of this package print dialog uses.
	 */
	public static void setAttributeSetUpdateObserver(final AttributeSetUpdateObserver observer)
		{
		// The same observer is handed to the print dialog, the preview dialog and the view window
		// so that all three report attribute updates the same way. Dialogs already built may not
		// pick it up, which is why this belongs in startup code.
		AbstractPrintDialog.setAttributeSetUpdateObserver(observer);
		PreviewPrintableDialog.setAttributeSetUpdateObserver(observer);
		ViewWindowAdministrator.setAttributeSetUpdateObserver(observer);

		return;
		} // end of setAttributeSetUpdateObserver(AttributeSetUpdateObserver)

	/**
	 * Customizes whether the dialogs allow the user to select a Help button.
	 *
	 * @param  displayHelpButton  the boolean choice to display help button.
	 */
	public static void setDialogHelpButtonDisplayed(final boolean displayHelpButton)
		{
		// All three dialog kinds get the same choice, so the help button shows in all of them or
		// in none.
		AbstractPrintDialog.setToDisplayHelpButton(displayHelpButton);
		PreviewPrintableDialog.setToDisplayHelpButton(displayHelpButton);
		ViewWindowAdministrator.setToDisplayHelpButton(displayHelpButton);

		return;
		} // end of setDialogHelpButtonDisplayed(boolean)

	/**
	 * Customizes the location of help content.
	 * <p>This method provides a means of either adding a new prefix 
	 * to the default help urls, or changing the entire set, such 
	 * as to specific zip files or local contents.</p>
	 *
	 * @param  urlPrefixWithPathFile  the new prefix for all help topics.
	 */
	public static void setDialogHelpUrlPrefix(final String urlPrefixWithPathFile)
		{
		// This becomes the prefix for every help topic, so a partial path here changes where all
		// help buttons look.
		PrintableHelpButton.setUrlPrefix(urlPrefixWithPathFile);

		return;
		} // end of setDialogHelpUrlPrefix(String)

	/**
	 * Specifies whether to allow the reverse orientations 
	 * within the Print Dialog Orientation Controller.
	 */
	public static void setDialogToAllowReverseOrientations(final boolean allow)
		{
		// Setting this alone does not change which reverse orientation is used for landscape;
		// setToUseReverseForLandscape controls that.
		PrintDialogPreferences.setToAllowReverseOrientations(allow);

		return;
		} // end of setDialogToAllowReverseOrientations(boolean)

	/**
	 * Specifies whether to use the print service selection icons within 
	 * the Print Service Controller.
	 */
	public static void setDialogToUsePrintServiceSelectionIcons(final boolean use)
		{
		PrintDialogPreferences.setToUsePrintServiceSelectionIcons(use);

		return;
		} // end of setDialogToUsePrintServiceSelectionIcons(boolean)

	/**
	 * Sets the Spinner Increment value of the Page Margins Panel 
	 * to the specified inch value.
	 *
	 * @param  inchIncrement  the amount of increment/decrement to use 
	 *                        when adjusting a value through a Spinner 
	 *                        using the inch unit.
	 */
	public static void setMarginSpinnerIncrementInch(final float inchIncrement)
		{
		// Used only while margins are shown in inches; the millimeter increment is set separately
		// below.
		PageMarginsPanel.setSpinnerIncrementInch(inchIncrement);

		return;
		} // end of setMarginSpinnerIncrementInch(float)

	/**
	 * Sets the Spinner Increment value of the Page Margins Panel 
	 * to the specified millimeter value.
	 *
	 * @param  milliIncrement  the amount of increment/decrement to use 
	 *                         when adjusting a value through a Spinner 
	 *                         using the millimeter unit.
	 */
	public static void setMarginSpinnerIncrementMillimeter(final int milliIncrement)
		{
		// The millimeter increment is an int, so steps finer than one millimeter cannot be set
		// here.
		PageMarginsPanel.setSpinnerIncrementMillimeter(milliIncrement);

		return;
		} // end of setMarginSpinnerIncrementMillimeter(int)

	/**
	 * List available media names with printed dimensions or just 
	 * the names alone?
	 */
	public static void setMediaListDisplayedWithDimensions(final boolean display)
		{
		PageSizePanel.setDisplayedWithDimensions(display);

		return;
		} // end of setMediaListDisplayedWithDimensions(boolean)

	/**
	 * Sets whether to permit print dialogs to use minimum margins.
	 *
	 * @param  allow  the option determinining whether to allow 
	 *                minimum margins.
	 *
	 * @see  jpdf.gui.controller.PageMarginsPanel
	 */
	public static void setToAllowMinimumMargins(final boolean allow)
		{
		PageMarginsPanel.setToAllowMinimumMargins(allow);

		return;
		} // end of setToAllowMinimumMargins(boolean)

	/**
	 * Sets whether to permit print dialogs to set margins with 
	 * uniform values.
	 *
	 * @param  allow  the option determinining whether to allow 
	 *                uniform margins.
	 *
	 * @see  jpdf.gui.controller.PageMarginsPanel
	 */
	public static void setToAllowUniformMargins(final boolean allow)
		{
		PageMarginsPanel.setToAllowUniformMargins(allow);

		return;
		} // end of setToAllowUniformMargins(boolean)

	/**
	 * Customizes whether the Print Dialogs are displayed centered 
	 * on the screen.
	 *
	 * @param  centeredOnScreen  the selection for displaying in the center.
	 */
	public static void setToDisplayPrintDialogsCenteredOnScreen(final boolean centeredOnScreen)
		{
		// Applies only to AbstractPrintDialog; the preview dialog and view windows are not
		// changed.
		AbstractPrintDialog.setToCenterOnScreen(centeredOnScreen);

		return;
		} // end of setToDisplayPrintDialogsCenteredOnScreen(boolean)

	/**
	 * <p>Specifies whether to use the reverse orientation for Landscape.</p>
	 * <p>The method {@link #setDialogToAllowReverseOrientations(boolean)}
	 * relates to this setting.</p>
	 *
	 * @param  useSwappedOrientations  the option to use reverse selections.
	 *
	 * @see  PageOrientationPanel
	 */
	public static void setToUseReverseForLandscape(final boolean useSwappedOrientations)
		{
		PageOrientationPanel.setToUseReverseForLandscape(useSwappedOrientations);

		return;
		} // end of setToUseReverseForLandscape(boolean)

	/*
	 * Preview Dialog Methods
	 */

	/**
	 * Sets whether to display a "Please Wait" message during updates 
	 * of the Preview Dialog.
	 */
	public static void setOverviewToDisplayPleaseWaitMessage(final boolean display)
		{
		// Everything from here down is passed to PreviewCustomizationFacade and affects only the
		// preview dialogs and windows.
		PreviewCustomizationFacade.setOverviewToDisplayPleaseWaitMessage(display);

		return;
		} // end of setOverviewToDisplayPleaseWaitMessage(boolean)

	/**
	 * <p>Specifies to select all pages when in Page Range mode when 
	 * the Pages Panel opens.</p>
	 */
	public static void setOverviewToInitiallySelectAllPages()
		{
		// Each of these four calls names a different initial page selection for the Pages Panel.
		PreviewCustomizationFacade.setOverviewToInitiallySelectAllPages();

		return;
		} // end of setOverviewToInitiallySelectAllPages()

	/**
	 * <p>Specifies to select the default pages when in Page Range mode when 
	 * the Pages Panel opens.</p>
	 */
	public static void setOverviewToInitiallySelectDefaultPages()
		{
		PreviewCustomizationFacade.setOverviewToInitiallySelectDefaultPages();

		return;
		} // end of setOverviewToInitiallySelectDefaultPages()

	/**
	 * <p>Specifies to select only the first page when in Page Range 
	 * mode when the Pages Panel opens.</p>
	 */
	public static void setOverviewToInitiallySelectFirstPage()
		{
		PreviewCustomizationFacade.setOverviewToInitiallySelectFirstPage();

		return;
		} // end of setOverviewToInitiallySelectFirstPage()

	/**
	 * <p>Specifies the initial selection of the first row of pages when 
	 * in Page Range mode when the Pages Panel opens;  this delegates 
	 * to the first page selection.</p>
	 */
	public static void setOverviewToInitiallySelectFirstRowOfPages()
		{
		PreviewCustomizationFacade.setOverviewToInitiallySelectFirstRowOfPages();

		return;
		} // end of setOverviewToInitiallySelectFirstRowOfPages()

	/**
	 * <p>Specifies the number of columns to use for the Overview Dialog.</p>
	 *
	 * @param  numberOfVisibleColumns  the number of columns to use in the 
	 *                                 display.
	 */
	public static void setOverviewWindowFixedColumnCount(final int numberOfVisibleColumns)
		{
		PreviewCustomizationFacade.setOverviewWindowFixedColumnCount(numberOfVisibleColumns);

		return;
		} // end of setOverviewWindowFixedColumnCount(int)

	/**
	 * Sets the audible feature to be on (true) or off (false) for 
	 * the navigational movements of the pages within Preview Windows 
	 * and Dialogs.
	 *
	 * @param  audible  the choice to make the page navigations audible.
	 */
	public static void setPageNavigationAudible(final boolean audible)
		{
		PreviewCustomizationFacade.setPageNavigationAudible(audible);

		return;
		} // end of setPageNavigationAudible(boolean)

	/**
	 * Sets whether the Preview Dialog closes after its print 
	 * operation completes.
	 *
	 * @param  close  the choice to close the dialog after print.
	 */
	public static void setPreviewDialogToCloseAfterPrint(final boolean close)
		{
		PreviewCustomizationFacade.setPreviewDialogToCloseAfterPrint(close);

		return;
		} // end of setPreviewDialogToCloseAfterPrint(boolean)

	/**
	 * Specifies the Maximum Fit Zoom Factor.
	 * <p>This method is only of significance when the Preview Window 
	 * is set to &quot;Zoom to Fit&quot; mode.</p>
	 *
	 * @param  zoomFactor  the new maximum zoom factor.
	 */
	public static void setPreviewMaximumFitZoomFactor(final float zoomFactor)
		{
		// Affects only the zoom-to-fit mode set through setPreviewWindowZoomToFit.
		PreviewCustomizationFacade.setPreviewMaximumFitZoomFactor(zoomFactor);

		return;
		} // end of setPreviewMaximumFitZoomFactor(float)

	/**
	 * Specifies the initial Zoom Factor to use for all Preview 
	 * Windows and Dialogs.
	 *
	 * @param  zoomFactor  the Zoom Factor to use for Preview Windows 
	 *                     and Dialogs.
	 */
	public static void setPreviewWindowZoomFactor(final float zoomFactor)
		{
		PreviewCustomizationFacade.setPreviewWindowZoomFactor(zoomFactor);

		return;
		} // end of setPreviewWindowZoomFactor(float)

	/**
	 * Specifies the Zoom to Fit Mode of the Preview Window.
	 *
	 * @param  centerPrintableWithinClipMargins  the option to calculate  
	 *                                           the zoom factor and center 
	 *                                           based on showing the entire 
	 *                                           printable area (false) rather 
	 *                                           than the page clip margins 
	 *                                           (true).
	 */
	public static void setPreviewWindowZoomToFit(final boolean centerPrintableWithinClipMargins)
		{
		PreviewCustomizationFacade.setPreviewWindowZoomToFit(centerPrintableWithinClipMargins);

		return;
		} // end of setPreviewWindowZoomToFit(boolean)

	/**
	 * Sets whether new instances of Viewer Windows use the previous 
	 * size and location of preview window instances.
	 *
	 * @param  init  the choice to retain the previous print preview 
	 *               window's bounds.
	 */
	public static void setViewWindowToUsePreviousSizeLocation(final boolean init)
		{
		PreviewCustomizationFacade.setViewWindowToUsePreviousSizeLocation(init);

		return;
		} // end of setViewWindowToUsePreviousSizeLocation(boolean)

	} // end of class GuiCustomizationFacade
