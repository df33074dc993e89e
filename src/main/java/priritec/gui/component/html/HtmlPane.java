package priritec.gui.component.html;

import java.awt.Component;

/**
 * A read-only HTML view for text set by the program, shown in its own scroll pane.
 */
public class HtmlPane extends HtmlViewer {
  /**
   * Creates the pane.
   * @param drawBackground true to paint the background colour.
   * @param observer told when a page has loaded; may be null.
   */
  public HtmlPane(final boolean drawBackground, final PageLoadObserver observer) {
    super(drawBackground, observer);
  }

  /**
   * Shows the given HTML text.
   */
  public void setHtmlText(final String html) {
    // Replaces the shown text but keeps the page history.
    showText(html);
  } // setHtmlText

  /**
   * Returns the component to add to a container: the scroll pane around this pane.
   */
  public Component getViewComponent() {
    // This pane lives inside the scroll pane, so the scroll pane is what gets added.
    return getScrollPane();
  } // getViewComponent
} // HtmlPane
