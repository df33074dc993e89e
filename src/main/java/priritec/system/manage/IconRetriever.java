package priritec.system.manage;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * The application's named icons, loaded once through {@link BasicResourceManager}.
 */
public class IconRetriever {
  /**
   * Maps file name to loaded icon and is never emptied. It is only touched inside the synchronized
   * get.
   */
  private static final Map<String, ImageIcon> ICONS = new HashMap<String, ImageIcon>();

  private IconRetriever() {
  }

  /**
   * Synchronized so that concurrent first requests do not corrupt the map and the cached icon is
   * looked up under the lock.
   */
  private static synchronized ImageIcon get(final String fileName) {
    ImageIcon icon = ICONS.get(fileName);

    if (icon == null) {
      // If this throws, nothing is cached and the next call tries again.
      icon = BasicResourceManager.getIconResource(fileName);
      ICONS.put(fileName, icon);
    }
    return icon;
  } // get

  /** Icon of the buttons that open a help topic. */
  public static ImageIcon getHelpTopicIcon() {
    return get("helpTopic.png");
  } // getHelpTopicIcon

  /** Icon of a button that minimizes a view. */
  public static ImageIcon getWindowMinimizeIcon() {
    return get("windowMinimize.png");
  } // getWindowMinimizeIcon

  /** Icon of a button that maximizes a view. */
  public static ImageIcon getWindowMaximizeIcon() {
    // Names are relative to the resource folder and may include subfolders.
    return get("preview/windowMaximize.png");
  } // getWindowMaximizeIcon

  /** Left arrow: back one step. */
  public static ImageIcon getArrowLeftIcon() {
    return get("arrowLeft.png");
  } // getArrowLeftIcon

  /** Right arrow: forward one step. */
  public static ImageIcon getArrowRightIcon() {
    return get("arrowRight.png");
  } // getArrowRightIcon

  /** Left arrow against a bar: to the first. */
  public static ImageIcon getArrowLeftStopIcon() {
    return get("arrowLeftStop.png");
  } // getArrowLeftStopIcon

  /** Right arrow against a bar: to the last. */
  public static ImageIcon getArrowRightStopIcon() {
    return get("arrowRightStop.png");
  } // getArrowRightStopIcon

  /** Large printer icon (32 x 32). */
  public static ImageIcon getPrinterIcon() {
    return get("printer.png");
  } // getPrinterIcon

  /** Small printer icon (16 x 16). */
  public static ImageIcon getPrinterSmallIcon() {
    return get("preview/print.png");
  } // getPrinterSmallIcon

  /** Icon of print preview. */
  public static ImageIcon getPrintPreviewIcon() {
    return get("printPreview.png");
  } // getPrintPreviewIcon

  /** Icon of a button that removes or closes. */
  public static ImageIcon getRemoveButtonIcon() {
    return get("remove.gif");
  } // getRemoveButtonIcon
}
