/*
 * Warning whose message is looked up from resources under msg.notEnoughPageSpace at construction,
 * which is why it reports itself as localized.
 */
package jpdf.diagnostics;

import jpdf.manage.ResourceAdministrator;

public class JpdfNotEnoughPageSpaceException extends JpdfExpectedException {
    public JpdfNotEnoughPageSpaceException () {
        super(ResourceAdministrator.getLocalizedString("msg.notEnoughPageSpace"));
    }

    public boolean isLocalized() {
        return true;
    }

    public boolean isWarning() {
        return true;
    }
}
