/*
 * Makes sure the images and sounds served by BasicResourceManager and IconRetriever can be loaded.
 * Named images are resolved against RESOURCE_URL_PREFIX. One icon is also loaded from a full URL
 * so its exact size can be checked. Each listed IconRetriever getter is loaded once. The sound
 * methods are only called, to show they return without throwing where there may be no audio
 * device.
 */
package priritec.system.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class BasicResourceManagerTest {
  /** Every image the code loads by name through RESOURCE_URL_PREFIX. */
  private static final String[] NAMES = {
    "preview/zoomFitWidth.png", "preview/zoomFitPage.png", "preview/scaleFitPage.png", "preview/scaleFitWidth.png",
    "preview/windowRestore.png", "preview/windowMaximize.png", "preview/print.png", "preview/pageSetup.png",
    "preview/orientationPortrait.png", "preview/orientationLandscape.png", "preview/previewLayoutPage.png",
    "preview/previewLayoutRow.png", "preview/previewLayoutCol.png", "preview/previewLayoutGrid.png",
    "marker/date.png", "marker/time.png", "marker/pageNumber.png", "marker/pageCount.png", "marker/scaleFactor.png",
    "marker/title.png", "remove.gif", "warning.gif", "error.gif", "jpd.gif", "collateOn.gif", "collateOff.gif",
    "orientPortrait.gif", "orientLandscape.gif", "orientRevPortrait.gif", "orientRevLandscape.gif",
    "sidesOneside.gif", "sidesTumble.gif", "sidesDuplex.gif", "sidesOneside-disabled.gif",
    "sidesTumble-disabled.gif", "sidesDuplex-disabled.gif"};

  @Test
  void prefixPlusFileNameLoadsEveryNamedImage() throws Exception {
    // The prefix ends in a slash, so a file name can be appended directly, as the URL built below
    // does.
    assertTrue(BasicResourceManager.RESOURCE_URL_PREFIX.endsWith("/"));
    for (int i = 0; i < NAMES.length; i++) {
      // A width above zero shows the image was found and decoded; the name serves as the failure
      // message.
      assertTrue(BasicResourceManager.getIconResource(NAMES[i]).getIconWidth() > 0, NAMES[i]);
    }
    final ImageIcon jpd = BasicResourceManager.getIconFromUrl(new URL(BasicResourceManager.RESOURCE_URL_PREFIX + "jpd.gif"));
    // The 70 by 88 size must match jpd.gif exactly, not just be above zero.
    assertEquals(70, jpd.getIconWidth());
    assertEquals(88, jpd.getIconHeight());
    assertTrue(BasicResourceManager.getApplicationIconImage().getWidth(null) > 0);
  }

  @Test
  void iconRetrieverIconsLoad() {
    final ImageIcon[] icons = {IconRetriever.getHelpTopicIcon(), IconRetriever.getWindowMinimizeIcon(),
      IconRetriever.getWindowMaximizeIcon(), IconRetriever.getArrowLeftIcon(), IconRetriever.getArrowRightIcon(),
      IconRetriever.getArrowLeftStopIcon(), IconRetriever.getArrowRightStopIcon(), IconRetriever.getPrinterIcon(),
      IconRetriever.getPrinterSmallIcon(), IconRetriever.getPrintPreviewIcon(), IconRetriever.getRemoveButtonIcon()};

    for (int i = 0; i < icons.length; i++) {
      // The index in the message says which getter failed, counting in the array's order.
      assertTrue(icons[i].getIconWidth() > 0, "icon " + i);
    }
  }

  @Test
  void soundsDoNotThrowWithoutAudioDevice() {
    BasicResourceManager.beep();
    BasicResourceManager.baap();
    BasicResourceManager.playPageTurn();
  }
}
