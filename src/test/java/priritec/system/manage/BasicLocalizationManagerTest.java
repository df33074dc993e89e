/*
 * Checks BasicLocalizationManager's text lookup and its locale-dependent formats. Tests switch the
 * shared static locale, and an after-each method returns it to the JVM default. One test walks
 * every media size name and tray the Java print API defines and requires each to have a localized
 * text. Two small subclasses exist only to reach the protected enum tables.
 */
package priritec.system.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BasicLocalizationManagerTest {

  @AfterEach
  void restoreLocale() {
    BasicLocalizationManager.setLocalizationLocale(Locale.getDefault());
  }

  @Test
  void knownKeyGivesEnglishTextAndUnknownKeyGivesNull() {
    BasicLocalizationManager.setLocalizationLocale(Locale.US);
    assertEquals("Print", BasicLocalizationManager.getLocalizedString("print"));
    assertEquals("Previous Page", BasicLocalizationManager.getLocalizedString("navitageToPage.previous"));
    // An unknown key gives null from the one-argument form and the supplied default from the
    // two-argument form; for a known key the default is ignored.
    assertNull(BasicLocalizationManager.getLocalizedString("no.such.key"));
    assertEquals("fallback", BasicLocalizationManager.getLocalizedString("no.such.key", "fallback"));
    assertEquals("Letter", BasicLocalizationManager.getLocalizedString("size.na-letter", "na-letter"));
  }

  @Test
  void localeSwitchChangesTextsAndFormats() {
    final Date date = new Date(0L);

    BasicLocalizationManager.setLocalizationLocale(Locale.GERMANY);
    assertEquals("Drucken", BasicLocalizationManager.getLocalizedString("print"));
    // Expected strings come from the JDK's own DateFormat for the same locale and style, so the
    // check does not depend on a fixed date text.
    assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMANY).format(date),
        BasicLocalizationManager.formatAsDate(date));
    BasicLocalizationManager.setLocalizationLocale(Locale.US);
    assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(date),
        BasicLocalizationManager.getDateFormat().format(date));
    assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(date),
        BasicLocalizationManager.getTimeFormat().format(date));
    // The US counts as non-metric and Germany as metric.
    assertFalse(BasicLocalizationManager.isMetricLocale(Locale.US));
    assertTrue(BasicLocalizationManager.isMetricLocale(Locale.GERMANY));
  }

  @Test
  void everyMediaSizeNameAndTrayHasAText() {
    final EnumSyntax[] sizes = new SizeNames().values();
    final EnumSyntax[] trays = new Trays().values();

    for (int i = 0; i < sizes.length; i++) {
      // Size keys are "size." plus the media name with spaces turned into hyphens and # into n; a
      // name such as "x y#1" would give size.x-y-n1. The name is the failure message.
      assertNotNull(BasicLocalizationManager.getLocalizedString(
          "size." + sizes[i].toString().replace(' ', '-').replace('#', 'n')), sizes[i].toString());
    }
    for (int i = 0; i < trays.length; i++) {
      // Tray keys are "source." plus the tray's text unchanged; auto-select is checked on its own
      // as well.
      assertNotNull(BasicLocalizationManager.getLocalizedString("source." + trays[i]), trays[i].toString());
    }
    assertNotNull(BasicLocalizationManager.getLocalizedString("source.auto-select"));
  }

  /**
   * Built with value 0 only to get an object through which the protected getEnumValueTable can be
   * called; the instance is not used as a media name.
   */
  private static class SizeNames extends MediaSizeName {
    SizeNames() {
      super(0);
    }

    EnumSyntax[] values() {
      return getEnumValueTable();
    }
  }

  private static class Trays extends MediaTray {
    Trays() {
      super(0);
    }

    EnumSyntax[] values() {
      return getEnumValueTable();
    }
  }
}
