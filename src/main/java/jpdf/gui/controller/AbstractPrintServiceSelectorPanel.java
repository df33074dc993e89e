package jpdf.gui.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelector;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.manage.PrintServiceRegistry;
import jpdf.manage.ResourceAdministrator;

/**
 * The base of the controllers that let the user choose the print service from a list of the
 * available ones; the subclasses show the list. It also offers a button that shows the
 * properties of the selected print service.
 */
public abstract class AbstractPrintServiceSelectorPanel extends AbstractPrintServiceSetterPanel
	implements PrintServiceSelector {

	/**
	 * Static, so one setting applies to every selector panel. Null keeps the full service names.
	 */
	private static Character prefixDelimiterCharacter = null;
	private static boolean toShowNativePropertiesDialog = true;

	/** Sorts print services by their displayed names. */
	protected final Comparator printServiceComparator = new Comparator() {
		public int compare(Object service1, Object service2) {
			return getServiceName((PrintService)service1).compareToIgnoreCase(getServiceName((PrintService)service2));
		}
	};

	private final Locale locale;
	private JButton propertiesButton = null;

	public AbstractPrintServiceSelectorPanel(Locale locale, String title) {
		super(title);
		this.locale = locale;
	}

	/**
	 * Returns the displayed name of the print service: its name without the prefix that ends
	 * with the prefix delimiter character, when one is set.
	 */
	public static String getServiceName(PrintService printService) {
		String name = printService.getName();

		if (prefixDelimiterCharacter != null) {
			// Only the part after the last delimiter is kept. With no delimiter, lastIndexOf gives
			// -1, so + 1 gives 0 and the whole name stays.
			name = name.substring(name.lastIndexOf(prefixDelimiterCharacter.charValue()) + 1);
		}
		return name;
	}

	public static void setPrefixDelimiterCharacter(Character delimiter) {
		prefixDelimiterCharacter = delimiter;
	}

	/**
	 * Sets whether the properties button shows the print service's own user interface, when it
	 * has one, rather than the list of its attributes.
	 */
	public static void setToShowNativePropertiesDialog(boolean toShow) {
		toShowNativePropertiesDialog = toShow;
	}

	/**
	 * Returns the button showing the properties of the selected print service, or
	 * <code>null</code> when the print dialog preferences leave it out.
	 */
	public JButton getPropertiesButton() {
		// The English text is used when the panel has no locale.
		String text = "Properties...";

		// The button is created once, on the first call the preferences allow. Every later call
		// returns that same button.
		if ((propertiesButton == null) && PrintDialogPreferences.isToDisplayPrintServicePropertiesButton()) {
			if (locale != null) {
				text = ResourceAdministrator.getLocalizedString("printService.properties");
			}
			propertiesButton = new JButton(text);
			propertiesButton.addActionListener(new PropertiesButtonListener());
		}
		return propertiesButton;
	}

	/**
	 * Loads the print services for the holder's doc flavor and selects the holder's print service.
	 */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
		// Read before the list is rebuilt, so the holder's service is the one selected afterwards.
		PrintService printService = printInfoHolder.getSelectedPrintService();

		super.initializePrintOptions(printInfoHolder);
		initializeSelectionList(printInfoHolder.getDocFlavor());
		setSelectedPrintService(printService);
	}

	public void initializeSelectionList() {
		// The cast picks the DocFlavor overload.
		initializeSelectionList((DocFlavor)null);
	}

	public void initializeSelectionList(DocFlavor docFlavor) {
		initializeSelectionList(PrintServiceRegistry.lookupPrintServices(docFlavor, null));
	}

	/**
	 * Shows the properties of the selected print service.
	 */
	private class PropertiesButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			PrintService printService = getSelectedPrintService();
			ServiceUIFactory uiFactory = printService.getServiceUIFactory();
			Object properties = null;
			Attribute[] attributes = null;
			StringBuffer text = new StringBuffer();

			if (toShowNativePropertiesDialog && (uiFactory != null)) {
				// getUI gives null when the service has no main component UI. In that case the
				// attribute list is shown instead.
				properties = uiFactory.getUI(ServiceUIFactory.MAIN_UIROLE, ServiceUIFactory.JCOMPONENT_UI);
			}
			if (properties == null) {
				attributes = printService.getAttributes().toArray();
				for (int i = 0; i < attributes.length; i++) {
					text.append(attributes[i].getName()).append(": ").append(attributes[i]).append('\n');
				}
				properties = text.toString();
			}
			// The message is either the service's own component or the attribute text. The dialog
			// accepts both.
			JOptionPane.showMessageDialog(AbstractPrintServiceSelectorPanel.this, properties,
				getServiceName(printService), JOptionPane.PLAIN_MESSAGE);
		}
	}
}
