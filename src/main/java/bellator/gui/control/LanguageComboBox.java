/*
 * A combo box of seven fixed languages that drives the print locale. At construction it preselects
 * the entry that matches the default locale and only then registers itself as its own listener, so
 * that first selection neither sets a locale nor logs a message. Each later selection sets the
 * print locale through ResourceAdministrator and logs the language name to the driver frame.
 * Entries show their name through toString.
 */
package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComboBox;

import jpdf.manage.ResourceAdministrator;

import bellator.gui.DemoDriverFrame;

public class LanguageComboBox
 extends JComboBox
 implements ActionListener
 {
    /**
     * Pairs a display name with the locale it selects; toString supplies the combo's visible text.
     */
    private static class LanguageInfo {
        public final String name;
        public final Locale locale;

        private LanguageInfo(String name, Locale locale) {
            this.name = name;
            this.locale = locale;
            return;
        }

        public String toString() {
            return(this.name);
        }
    }

    public LanguageComboBox() {
        // Items keep the order from createLanguageInfos, with English/UK at 0 and English/US at 1;
        // selectLocale relies on these indices.
        super(LanguageComboBox.createLanguageInfos());

        this.initialize();
    }

    // Public methods
    // Overridden methods
    public void actionPerformed(ActionEvent e) {
        LanguageInfo li = (LanguageInfo)this.getSelectedItem();
        ResourceAdministrator.setPrintLocale(li.locale);

        DemoDriverFrame.logMessage(("\n Language: " + li.name));
    }

    public void addLanguage(String name, Locale locale) {
        this.addItem(new LanguageInfo(name, locale));
    }

    public Locale getSelectedLocale() {
        return(((LanguageInfo)this.getSelectedItem()).locale);
    }

    /**
     * English picks index 1 for USA, CAN or no country, 0 for GBR, and 0 with the print locale
     * forced to UK for any other country. Other languages scan every item; each language match
     * updates the index, and an exact country match also stops the scan. Example: a
     * French-language locale with country CAN matches French at index 2, whose locale has no
     * country, so the scan goes on, finds nothing else, and selects 2. With no match, or a
     * Throwable inside the try, it stays at 1, English/US. It returns true in every case that
     * returns.
     */
    public boolean selectLocale(Locale textLocale) {
        Locale locale = null;
        String language = null;
        String country = null;
        int count = 0;
        int selectedIndex = 1;

        //compute language and country for match.
        // If country is not there set to ""
        locale = textLocale;
        language = locale.getISO3Language();
        country = locale.getISO3Country();
        count = this.getItemCount();
        selectedIndex = 1;

        try  {
            if (language.equals("eng")) {
                if (country.equals("USA") || country.equals("CAN") || country.equals(""))  {
                    selectedIndex = 1;
                } else if (country.equals("GBR"))  {
                    selectedIndex = 0;
                } else  {
                    //Force UK for any other English locale
                    ResourceAdministrator.setPrintLocale(Locale.UK);
System.out.println("   ... Forced to UK ");
                    selectedIndex = 0;
                }
            } else {
                // match on ISO 3 letter language and country codes
                for (int x = 0; x < count; x++) {
                    locale = ((LanguageInfo)this.getItemAt(x)).locale;
                    String language1 = locale.getISO3Language();
                    String country1 = locale.getISO3Country();

                    if (language1.equals(language))  {
                        selectedIndex = x;
                        if (country1.equals(country))  {
                            break;
                        }
                    }
                }
            }
        } catch (Throwable t)  {
            selectedIndex = 1;
        }

        // Fires an action event, which reaches actionPerformed only once initialize has registered
        // the listener.
        this.setSelectedIndex(selectedIndex);
        return(true);
    }// end-of selectLocale

    // Private methods
    private static LanguageInfo[] createLanguageInfos() {
        LanguageInfo[] langInfos = null;
        int x = 0;

        langInfos = new LanguageInfo[7];
        x = 0;

        langInfos[x++] = new LanguageInfo("English/UK", Locale.UK);
        langInfos[x++] = new LanguageInfo("English/US", Locale.US);
        langInfos[x++] = new LanguageInfo("French", Locale.FRENCH);
        langInfos[x++] = new LanguageInfo("German", Locale.GERMAN);
        langInfos[x++] = new LanguageInfo("Italian", Locale.ITALIAN);
        langInfos[x++] = new LanguageInfo("Polish", new Locale("pl"));
        langInfos[x++] = new LanguageInfo("Spanish", new Locale("es"));

        return langInfos;
    }

    private void initialize() {
        this.selectLocale(Locale.getDefault());
        this.addActionListener(this);
    }
}
