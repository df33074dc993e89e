package jpdf.gui.preview;

/**
 * Each method forwards one setting by calling static setters on the overview, preview and view
 * classes.
 */
public final class PreviewCustomizationFacade
{
   // specifies if a "Please Wait..." message should appear in an overview panel
   public static void setOverviewToDisplayPleaseWaitMessage(boolean isToDisplay)
   {
      AbstractOverviewPanel.setToDisplayPleaseWaitMessage(isToDisplay);
   }


   // specifies that all overview pages are initially selected
   public static void setOverviewToInitiallySelectAllPages()
   {
      // The initial selection modes are passed as numbers: 0 is the first page, 1 is the first
      // row, 2 is all pages and 3 is the default pages.
      AbstractOverviewControlPanel.setInitialSelectionMode(2);
   }


   // specifies that the default overview pages are initially selected
   public static void setOverviewToInitiallySelectDefaultPages()
   {
      AbstractOverviewControlPanel.setInitialSelectionMode(3);
   }


   // specifies that just the first overview page is initially selected
   public static void setOverviewToInitiallySelectFirstPage()
   {
      AbstractOverviewControlPanel.setInitialSelectionMode(0);
   }


   // specifies that the first row of overview pages is initially selected
   public static void setOverviewToInitiallySelectFirstRowOfPages()
   {
      AbstractOverviewControlPanel.setInitialSelectionMode(1);
   }


   // specifies the fixed column count of the overview windows
   public static void setOverviewWindowFixedColumnCount(int fixedColumnCount)
   {
      // set all overview dialogs and frames to the same columnCount
      OverviewPrintableDialog.setFixedColumnCount(fixedColumnCount);
      // The same count is given to dialogs and frames, for both printable and pageable overviews,
      // so they all lay out alike.
      OverviewPageableDialog.setFixedColumnCount(fixedColumnCount);
      OverviewPrintableFrame.setFixedColumnCount(fixedColumnCount);
      OverviewPageableFrame.setFixedColumnCount(fixedColumnCount);
   }


   // specifies if page navigation in a preview window should be audible
   public static void setPageNavigationAudible(boolean isToAudio)
   {
      AbstractViewControlPanel.setPageNavigationAudible(isToAudio);
   }


   // specifies if a preview dialog should close upon print or remain open
   public static void setPreviewDialogToCloseAfterPrint(boolean isToDispose)
   {
      AbstractViewDialog.setToCloseAfterPrint(isToDispose);
   }


   // sets a maximum zoom-to-fit factor like 1.0f for 100% size
   public static void setPreviewMaximumFitZoomFactor(float zoomFactor)
   {
      AbstractPreviewControlPanel.setMaximumFitZoomFactor(zoomFactor);
   }


   // sets a floating-point zoom factor value like 1.0f for 100% size
   public static void setPreviewWindowZoomFactor(float zoomFactor)
   {
      // set all preview dialogs and frames to the same zoomFactor
      PreviewPrintableDialog.setZoomFactor(zoomFactor);
      // The zoom goes to all four preview window kinds, both dialogs and frames.
      PreviewPageableDialog.setZoomFactor(zoomFactor);
      PreviewPrintableFrame.setZoomFactor(zoomFactor);
      PreviewPageableFrame.setZoomFactor(zoomFactor);
   }


   // sets whether previews should be displayed in a zoom-to-fit view
   public static void setPreviewWindowZoomToFit(boolean isZoomToFit)
   {
      // set all preview dialogs and frames to the same zoom-to-fit value
      PreviewPrintableDialog.setZoomToFit(isZoomToFit);
      PreviewPageableDialog.setZoomToFit(isZoomToFit);
      PreviewPrintableFrame.setZoomToFit(isZoomToFit);
      PreviewPageableFrame.setZoomToFit(isZoomToFit);
   }


   // sets whether a view dialog or frame should use the previous size and location
   public static void setViewWindowToUsePreviousSizeLocation(boolean isToUsePrevious)
   {
      AbstractViewDialog.setToUsePreviousSizeLocation(isToUsePrevious);
      // Dialogs and frames are set together so both kinds of view window behave the same.
      AbstractViewFrame.setToUsePreviousSizeLocation(isToUsePrevious);
   }
}
