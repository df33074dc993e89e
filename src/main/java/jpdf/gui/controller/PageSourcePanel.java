package jpdf.gui.controller;

import java.util.Locale;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaTray;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * A controller panel for paper sources.
 */
@SuppressWarnings("serial")
public class PageSourcePanel
	extends AbstractMediaSelectionPanel
        {


    /**
     * Creates the panel with an English title.
     *
     * @param columns The number of columns.
     */
    public PageSourcePanel(int columns) {
        // English title:
		super("Source", columns);
	}

    /**
     * Creates the panel with a localized title.
     *
     * @param locale The locale to be used.
     * @param columns The number of columns.
     */
    public PageSourcePanel(Locale locale, int columns) {
        // The locale argument is not passed to the lookup.
        super(ResourceAdministrator.getLocalizedString("label.source"), columns);
	}

    /**
     * Creates the panel.
     *
     * @param title The panel's title.
     * @param columns The number of columns.
     */
    public PageSourcePanel(String title, int columns) {
		super(title, columns);
	}

    /**
     * Initializes this panel with considering the PrintRequestAttributeSet
     * used within the given PrintInfoHolder.  The panel listens to the
     * print service changes afterwards.
     *
     * @param printInfoHolder An object for holding information about the print
     * service and the chosen print attributes.
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {

        PrintRequestAttributeSet pras = printInfoHolder.getAttributeSet();
        // Only a tray is remembered. The Media category may hold a size name set by the size
        // panel, which is ignored here.
        Media mediaSource =
            (Media) pras.get((mediaClass == null) ?
                             (mediaClass = loadClass("javax.print.attribute.standard.Media")) :
                             mediaClass);

        // Remember the current media source:
        if (mediaSource instanceof MediaTray)
            setLastSelectedMedia(mediaSource);

        // Now this panel listens to print service changes:
        printInfoHolder.getPrintServiceSetter().addSelectionObserver(this);
    }

    /**
     * Responsible for handling print service events - in this case:  Updates
     * the media selection combo box.
     *
     * @param printInfoHolder An object for holding information about the print
     * service and the chosen print attributes.
     */
    public void selectedPrintService(PrintInfoHolder printInfoHolder) {
		PrintService printService = printInfoHolder.getSelectedPrintService();
		DocFlavor docFlavor = printInfoHolder.getDocFlavor();
        AbstractMediaSelectionPanel.MediaSelectionComboBox mediaCombo =
			(AbstractMediaSelectionPanel.MediaSelectionComboBox)
            getMediaSelectionComboBox();

		AbstractMediaSelectionPanel.MediaName[] mediaList = null;
		Media[] supportedMedia = null;
        Media nextStandardMediaSource = null;
        String mediaSourceName = null;
        Media defaultMediaSource = null;

		Vector mediaSourceNames = null;

		supportedMedia =
			(Media[]) printService.getSupportedAttributeValues((mediaClass == null) ?
					(mediaClass = loadClass("javax.print.attribute.standard.Media")) :
					mediaClass, docFlavor, null);
		// A null supported list is treated as empty, leaving only the auto-select entry.
		if (supportedMedia == null)
			supportedMedia = new Media[0];


		mediaSourceNames = new Vector(supportedMedia.length);

		// Extract the medias that are of type <tt>MediaTray</tt>:
		for (int i = 0; i < supportedMedia.length; ++i) {
			if (supportedMedia[i] instanceof MediaTray) {
				mediaSourceName = ResourceAdministrator.
                    getMediaSourceName((MediaTray) supportedMedia[i]);
				mediaSourceNames.add(new AbstractMediaSelectionPanel.MediaName(supportedMedia[i], mediaSourceName));
			}
		}

        // Convert the collected names to an array:
        mediaList = (AbstractMediaSelectionPanel.MediaName[])
                     mediaSourceNames.toArray(new AbstractMediaSelectionPanel.MediaName[0]);
        java.util.Arrays.sort(mediaList);

        // Load the names after an auto-select entry; fall back to the service's default source if needed:
        mediaSourceName = ResourceAdministrator.getMediaSourceNameAutoSelect();
		// The auto-select entry, with null media, is placed ahead of the trays. When the last
		// choice is missing from the list, the service default is selected only if it is a tray.
		if (! mediaCombo.loadMediaNameList(new MediaName(null, mediaSourceName),
            mediaList, getLastSelectedMedia())) {
            if (((defaultMediaSource =
					(Media) printService.
					getDefaultAttributeValue((mediaClass == null) ?
							(mediaClass = loadClass("javax.print.attribute.standard.Media")) :
                            mediaClass)) != null) &&
                    (defaultMediaSource instanceof MediaTray)) {
                 mediaCombo.selectMedia(defaultMediaSource);
             }
         }
	 }

    /**
     * Keeps the specified print attribute set of the print info holder
     * up to date.
     *
     * @param printInfoHolder An object for holding information about the print
     * service and the chosen print attributes.
     */
    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {

        PrintRequestAttributeSet pras = printInfoHolder.getAttributeSet();
        MediaName mediaName = null;
        Media mediaSource = null;
        Media oldMediaSource = null;

        // Media combo box supplies a MediaTray object or null (auto-select):
		mediaName =
			(MediaName) ((AbstractMediaSelectionPanel.MediaSelectionComboBox)
			getMediaSelectionComboBox()).getSelectedItem();
        oldMediaSource =
            (Media) pras.get((mediaClass == null) ?
                             (mediaClass = loadClass("javax.print.attribute.standard.Media")) :
                             mediaClass);
        // Null media means auto-select.
        mediaSource = (Media) mediaName.MEDIA;

        // Auto-select removes only a tray. A size name in the shared Media category stays, since a
        // tray and a size cannot both be in the set.
        if ((mediaSource != null) && ! mediaSource.equals(oldMediaSource)) {
            pras.add(mediaSource);
		} else if ((mediaSource == null) && (oldMediaSource instanceof MediaTray)) {
            pras.remove(oldMediaSource);
		}

		return true;
    }




    // ##################
    // # Internal stuff #
    // ##################

    static Class mediaClass = null;

    static Class loadClass(String className) {
        try{
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            NoClassDefFoundError  ncdfe = new NoClassDefFoundError();
            ncdfe.initCause(cnfe);
            throw ncdfe;
        }
    }
}
