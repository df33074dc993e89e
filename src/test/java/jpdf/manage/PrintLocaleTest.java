/*
 * Checks that ResourceAdministrator.setPrintLocale changes the strings that getLocalizedString
 * returns, both for every dialog language offered and for a partial translation. The print locale
 * is shared static state, so each test resets it to the JVM default afterwards.
 */
package jpdf.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The dialog languages that the demo's LanguageComboBox offers, switched through ResourceAdministrator.setPrintLocale.
 */
public class PrintLocaleTest {
    @AfterEach
    public void backToTheDefault() {
        ResourceAdministrator.setPrintLocale(Locale.getDefault());
    }

    @Test
    public void eachOfferedLanguageShowsThePrintDialogInIt() {
        // Each row holds a locale, the expected print-dialog title and the expected page-setup
        // text; the locale's name labels a failing row.
        final Object[][] expected = {
            { Locale.UK, "Print", "Page Setup" },
            { Locale.US, "Print", "Page Setup" },
            { Locale.FRENCH, "Imprimer", "Mise en page" },
            { Locale.GERMAN, "Drucken", "Seite einrichten" },
            { Locale.ITALIAN, "Stampa", "Imposta pagina" },
            { new Locale("pl"), "Drukuj", "Ustawienia strony" },
            { new Locale("es"), "Imprimir", "Configurar p\u00e1gina" },
        };
        for (final Object[] row : expected) {
            ResourceAdministrator.setPrintLocale((Locale) row[0]);
            assertEquals(row[1], ResourceAdministrator.getLocalizedString("title.printDialog"), row[0].toString());
            assertEquals(row[2], ResourceAdministrator.getLocalizedString("pageSetup"), row[0].toString());
        }
    }

    @Test
    public void aKeyMissingFromATranslationFallsBackToEnglish() {
        // src/test/resources holds a Portuguese bundle with the single key "print"
        ResourceAdministrator.setPrintLocale(new Locale("pt"));
        // "print" comes from the Portuguese bundle, while "pageSetup", which that bundle lacks, is
        // answered with the English text.
        assertEquals("Imprimir", ResourceAdministrator.getLocalizedString("print"));
        assertEquals("Page Setup", ResourceAdministrator.getLocalizedString("pageSetup"));
    }
}
