package priritec.help;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;
import priritec.system.manage.IconRetriever;

/**
 * A button that opens a help page in a {@link HelpDialog}. The page is
 * <code>&lt;url prefix&gt;&lt;help file name&gt;[_&lt;language&gt;].html</code>; the language part is
 * added when a locale other than English is given (see {@link #setUrlPrefix(String)}).
 */
public class HelpButton extends JButton implements ActionListener {
  /**
   * Shared by all buttons and by HelpDialog. A change applies to every page opened afterwards.
   */
  private static String urlPrefix = BasicResourceManager.RESOURCE_URL_PREFIX;

  private final String helpFileName;
  private final Locale locale;
  private final String label;

  /**
   * Creates a button for the help page of the given name.
   */
  public HelpButton(final String helpFileName) {
    this(helpFileName, null, null);
  }

  /**
   * Creates a button for the help page of the given name in the locale's language.
   */
  public HelpButton(final String helpFileName, final Locale locale) {
    this(helpFileName, locale, null);
  }

  /**
   * Creates a button for the help page of the given name in the locale's language.
   * @param label the tool tip of the button and title of its help dialog; null for "Help".
   */
  public HelpButton(final String helpFileName, final Locale locale, final String label) {
    // The button shows only an icon and the label becomes its tool tip, so ComponentSet leaves its
    // size alone.
    super(IconRetriever.getHelpTopicIcon());
    this.helpFileName = helpFileName;
    this.locale = locale;
    if (label != null) {
      this.label = label;
    } else {
      // Without a locale the label stays English and no localized string is looked up.
      this.label = (locale == null) ? "Help" : BasicLocalizationManager.getLocalizedString("help");
    }
    setToolTipText(this.label);
    addActionListener(this);
  }

  /**
   * Sets the URL prefix (ending with '/') under which all help pages lie.
   */
  public static void setUrlPrefix(final String prefix) {
    urlPrefix = prefix;
  } // setUrlPrefix

  /**
   * Opens the help dialog for this button's page.
   */
  public void actionPerformed(final ActionEvent e) {
    // A new dialog is built on each click, so several help windows can be open at once.
    createHelpDisplayDialog(SwingUtilities.getWindowAncestor(this), locale, label,
        HelpButton.createHelpUrl(helpFileName, locale), true);
  } // actionPerformed

  /**
   * Creates the dialog for the help page at the given URL, owned by the given dialog or frame.
   * @param showWhenBuilt true to show the dialog.
   */
  protected HelpDialog createHelpDisplayDialog(final Window parent, final Locale locale, final String buttonLabel,
      final URL url, final boolean showWhenBuilt) {
    final HelpDialog dialog;

    // A null parent takes the Frame constructor.
    if (parent instanceof Dialog) {
      // The dialog is given no page name, because the URL below already carries the locale. It is
      // not shown yet, so the page loads before the window appears.
      dialog = new HelpDialog((Dialog) parent, buttonLabel, null, locale, null, false);
    } else {
      dialog = new HelpDialog((Frame) parent, buttonLabel, null, locale, null, false);
    }
    dialog.loadUrl(url);
    if (showWhenBuilt) {
      dialog.setVisible(true);
    }
    return dialog;
  } // createHelpDisplayDialog

  /**
   * Returns the URL of the named help page in the locale's language (none: English).
   */
  static URL createHelpUrl(final String helpFileName, final Locale locale) {
    String name = helpFileName;

    // English, like a null locale, uses the plain name. Example: "index" with German gives
    // index_de.html. Only the language is added, never the country.
    if (locale != null && !"en".equals(locale.getLanguage())) {
      name += "_" + locale.getLanguage();
    }
    try {
      return new URL(urlPrefix + name + ".html");
    } catch (final MalformedURLException e) {
      // A bad prefix is a set-up error, so it is reported unchecked.
      throw new IllegalStateException("Invalid help URL prefix: " + urlPrefix, e);
    }
  } // createHelpUrl
} // HelpButton
