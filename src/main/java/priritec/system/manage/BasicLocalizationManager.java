package priritec.system.manage;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized strings and date formats for the current localization locale.
 * The strings come from the bundle <code>priritec/resources/localization</code>;
 * a locale without its own variant uses the English base bundle.
 */
public class BasicLocalizationManager extends BasicResourceManager {
  private static final String BUNDLE_NAME = "priritec.resources.localization";
  /** Countries whose measures are not metric. */
  private static final String NON_METRIC_COUNTRIES = " US LR MM ";

  private static Locale locale = Locale.getDefault();
  /**
   * Uses the default lookup, which can fall back to the default locale's bundle before the base
   * bundle.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);

  protected BasicLocalizationManager() {
  }

  /**
   * Switches the strings and formats to the given locale.
   */
  public static synchronized void setLocalizationLocale(final Locale newLocale) {
    // The no-fallback control skips the default locale, so a locale without its own variant gets
    // the English base bundle. The bundle is loaded before the locale is assigned, so a failed
    // lookup leaves both fields as they were.
    bundle = ResourceBundle.getBundle(BUNDLE_NAME, newLocale, ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
    locale = newLocale;
  } // setLocalizationLocale

  /**
   * The localized string for the key, or null when the key is unknown.
   */
  public static synchronized String getLocalizedString(final String key) {
    try {
      // An unknown key makes getString throw MissingResourceException, which is caught and turned
      // into null.
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      return null;
    }
  } // getLocalizedString

  /**
   * The localized string for the key, or <code>defaultValue</code> when the key is unknown.
   */
  public static String getLocalizedString(final String key, final String defaultValue) {
    final String value = getLocalizedString(key);

    return (value == null) ? defaultValue : value;
  } // getLocalizedString

  /**
   * Tells whether the locale's country measures in metric units (its country is not US, Liberia or Myanmar).
   */
  public static boolean isMetricLocale(final Locale aLocale) {
    // The spaces make only whole codes match: "US" is found as " US ", but "U" is not. An empty
    // country gives "  ", which never occurs in the list, so the locale counts as metric.
    return NON_METRIC_COUNTRIES.indexOf(" " + aLocale.getCountry() + " ") < 0;
  } // isMetricLocale

  /**
   * The DateFormat style of dates: {@link DateFormat#MEDIUM}.
   */
  public static int getDateStyle() {
    return DateFormat.MEDIUM;
  } // getDateStyle

  /**
   * The DateFormat style of times: {@link DateFormat#SHORT}.
   */
  public static int getTimeStyle() {
    return DateFormat.SHORT;
  } // getTimeStyle

  /**
   * A new date format in the date style for the localization locale.
   */
  public static synchronized DateFormat getDateFormat() {
    return DateFormat.getDateInstance(getDateStyle(), locale);
  } // getDateFormat

  /**
   * A new time format in the time style for the localization locale.
   */
  public static synchronized DateFormat getTimeFormat() {
    return DateFormat.getTimeInstance(getTimeStyle(), locale);
  } // getTimeFormat

  /**
   * The date formatted with {@link #getDateFormat()}.
   */
  public static String formatAsDate(final Date date) {
    return getDateFormat().format(date);
  } // formatAsDate
}
