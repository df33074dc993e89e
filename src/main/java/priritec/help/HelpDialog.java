package priritec.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import priritec.gui.component.html.HtmlPageLoader;
import priritec.gui.component.html.HtmlPane;
import priritec.gui.component.html.HyperlinkHandler;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.component.toolbar.ToolbarPanel;
import priritec.gui.dialog.BaseDialog;
import priritec.system.manage.BasicResourceManager;
import priritec.system.manage.IconRetriever;

/**
 * A modeless window that shows HTML help pages, follows their links, and has a tool bar with
 * back and forward buttons. A missing page is reported in the window itself
 * ({@link #handleException(FileNotFoundException, String)}).
 */
public class HelpDialog extends BaseDialog {
  private static final Dimension DEFAULT_SIZE = new Dimension(640, 480);
  /**
   * Shared by all help windows and read at each navigation, so a change also affects windows that
   * are already open.
   */
  private static boolean htmlNavigationAudible = true;

  /** The HTML view of the help page. */
  protected final HtmlPane HTML_VIEWER = new HtmlPane(true, new HtmlPageLoader.PageLoadObserver() {
    public void loadedHtmlPage(final URL pageUrl) {
      backButton.setEnabled(HTML_VIEWER.canGoBack());
      forwardButton.setEnabled(HTML_VIEWER.canGoForward());
    }
  });

  private final ToolbarPanel toolBar = new ToolbarPanel();

  private final ToolbarButton backButton = new ToolbarButton(IconRetriever.getArrowLeftIcon(), "Back") {
    public void actionPerformed(final ActionEvent e) {
      navigate(false);
    }
  };

  private final ToolbarButton forwardButton = new ToolbarButton(IconRetriever.getArrowRightIcon(), "Forward") {
    public void actionPerformed(final ActionEvent e) {
      navigate(true);
    }
  };

  /**
   * Creates a help window owned by a dialog.
   * @param size the window size; null for a default size.
   * @param locale the language of the help page named by <code>helpFileName</code>; may be null.
   * @param helpFileName the name of the help page to show (see {@link HelpButton}); null for none.
   * @param show true to show the window at once.
   */
  public HelpDialog(final Dialog owner, final String title, final Dimension size, final Locale locale,
      final String helpFileName, final boolean show) {
    this((Window) owner, title, size, locale, helpFileName, show);
  }

  /**
   * Creates a help window owned by a frame; see {@link #HelpDialog(Dialog, String, Dimension, Locale, String, boolean)}.
   */
  public HelpDialog(final Frame owner, final String title, final Dimension size, final Locale locale,
      final String helpFileName, final boolean show) {
    this((Window) owner, title, size, locale, helpFileName, show);
  }

  private HelpDialog(final Window owner, final String title, final Dimension size, final Locale locale,
      final String helpFileName, final boolean show) {
    super(owner, title, (size != null) ? size : DEFAULT_SIZE, false, DISPOSE_ON_CLOSE);
    // Disabled until the first load reports a history.
    backButton.setEnabled(false);
    forwardButton.setEnabled(false);
    toolBar.add(backButton);
    toolBar.add(forwardButton);
    // Links load through loadUrl, so a failed link is reported just like a direct load.
    HTML_VIEWER.addHyperlinkListener(new HyperlinkHandler() {
      protected void linkActivated(final URL url) {
        playNavigationSound();
        loadUrl(url);
      }
    });
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().add(HTML_VIEWER.getViewComponent(), BorderLayout.CENTER);
    // With a null name the window stays empty until loadUrl is called, as HelpButton does.
    if (helpFileName != null) {
      loadUrl(HelpButton.createHelpUrl(helpFileName, locale));
    }
    // Shown last, after the page has loaded.
    if (show) {
      setVisible(true);
    }
  }

  /**
   * Sets whether following a link or going back or forward plays the page-turn sound.
   */
  public static void setHtmlNavigationAudible(final boolean audible) {
    htmlNavigationAudible = audible;
  } // setHtmlNavigationAudible

  /**
   * Shows the page at the given URL; a page that cannot be loaded is reported in the window.
   */
  public void loadUrl(final URL url) {
    // Example: the path /help/index_de.html gives index_de.html for the report. A path without '/'
    // is used whole, because lastIndexOf gives -1.
    final String path = url.getPath();

    // The finally block restores the cursor even when loading throws an unchecked exception.
    setWaitCursor();
    try {
      HTML_VIEWER.loadPage(url);
    } catch (final FileNotFoundException e) {
      // A missing page goes to the overridable handler. Other read errors are shown directly.
      handleException(e, path.substring(path.lastIndexOf('/') + 1));
    } catch (final IOException e) {
      showProblem("The help page <TT>" + url + "</TT> could not be loaded: " + e.getMessage());
    } finally {
      setDefaultCursor();
    }
  } // loadUrl

  /**
   * Adds a component (e.g. a tool bar button) to the end of the tool bar.
   */
  public void addToolBarComponent(final Component component) {
    toolBar.add(component);
    // The tool bar may already be showing, so it must lay out again.
    toolBar.revalidate();
  } // addToolBarComponent

  /**
   * Called when a help page does not exist: shows a page that says so.
   * @param helpFileName the file name of the missing page.
   */
  protected void handleException(final FileNotFoundException e, final String helpFileName) {
    showProblem("The help page <TT><B>" + helpFileName + "</B></TT> was not found.");
  } // handleException

  private void showProblem(final String text) {
    // The message page replaces whatever the viewer shows.
    HTML_VIEWER.setHtmlText("<HTML><BODY><H2>Help Not Available</H2><P>" + text + "</P></BODY></HTML>");
  } // showProblem

  private void navigate(final boolean forward) {
    // The sound plays before the move, and also when reloading fails.
    playNavigationSound();
    try {
      if (forward) {
        HTML_VIEWER.goForward();
      } else {
        HTML_VIEWER.goBack();
      }
    } catch (final IOException e) {
      showProblem("The help page could not be loaded again: " + e.getMessage());
    }
  } // navigate

  private void playNavigationSound() {
    if (htmlNavigationAudible) {
      BasicResourceManager.playPageTurn();
    }
  } // playNavigationSound
} // HelpDialog
