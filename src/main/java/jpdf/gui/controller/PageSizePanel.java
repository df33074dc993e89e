package jpdf.gui.controller;

import java.util.Locale;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.attribute.RequestMediaSizeName;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

/**
 * A controller panel for page sizes.
 */
@SuppressWarnings("serial")
public class PageSizePanel
	extends AbstractMediaSelectionPanel
        {

    private static boolean displayedWithDimensions = true;

    private PrintInfoHolder printInfoHolder = null;


    /**
     * Creates the panel with an English title.
     *
     * @param columns The number of columns.
     */
    public PageSizePanel(int columns) {
        // English title:
		super("Size", columns);
	}

    /**
     * Creates the panel with a localized title.
     *
     * @param locale The locale to be used.
     * @param columns The number of columns.
     */
    public PageSizePanel(Locale locale, int columns) {
		super(ResourceAdministrator.getLocalizedString("label.size"), columns);
	}

    /**
     * Creates the panel.
     *
     * @param title The panel's title.
     * @param columns The number of columns.
     */
    public PageSizePanel(String title, int columns) {
		super(title, columns);
	}

    /**
     * Returns the localized media size name for the specified media (or
     * media size name).
     *
     * @param attributes A collection of print attributes that might
     * contain a Media object or MediaSizeName.
     */
    public static String getMediaSizeDisplayName(AttributeSet attributes) {
		return ResourceAdministrator.
			getMediaSizeName(PrintUtility.getMediaSizeName(attributes));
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
        MediaSizeName mediaSizeName = PrintUtility.getMediaSizeName(pras);
        PrintService printService = printInfoHolder.getSelectedPrintService();
        // RequestMediaSizeName is kept separately from the Media attribute, which can hold a tray
        // instead of a size.
        RequestMediaSizeName requestMediaSizeName =
             (RequestMediaSizeName) pras.get((requestMediaSizeNameClass == null) ?
                                             (requestMediaSizeNameClass = loadClass("jpdf.attribute.RequestMediaSizeName")) :
                                             requestMediaSizeNameClass);
        // Remember the holder for later updates:
        setPrintInfoHolder(printInfoHolder);

        // Only when no request is present is one added. The size comes from the set, else from the
        // service default, else from PrintUtility.DEFAULT_MEDIA_SIZE_NAME.
        if (requestMediaSizeName == null) {
            if (mediaSizeName == null)
                mediaSizeName = getDefaultMediaSizeName(printInfoHolder.getSelectedPrintService());
            pras.add(new RequestMediaSizeName(mediaSizeName));
        }

        // Create panel's client area:
        initializeUpdatableContainer(printInfoHolder);

        // Create print region:
        initializePrintableArea(pras, printService);

        // Remember the current media size:
        super.setLastSelectedMedia(mediaSizeName);

        // Now this panel listens to print service changes:
        printInfoHolder.getPrintServiceSetter().addSelectionObserver(this);
    }

    /**
     * Returns TRUE, if the media size names will be displayed by
     * using a (width x height) notation.
     */
    public static boolean isDisplayedWithDimensions() {
        return displayedWithDimensions;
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
		MediaName nextStandardName = null;
		String mediaName = null;
		Media defaultMedia = null;

		Vector mediaNames = null;

		boolean isDisplayedWithDimensions = isDisplayedWithDimensions();

		// A null supported list is treated as empty. Trays and other non-size media are skipped,
		// so every combo entry carries a MediaSizeName.
		supportedMedia =
			(Media[]) printService.getSupportedAttributeValues((mediaClass == null) ?
					(mediaClass = loadClass("javax.print.attribute.standard.Media")) :
					mediaClass, docFlavor, null);


		if (supportedMedia == null)
			supportedMedia = new Media[0];
		mediaNames = new Vector(supportedMedia.length);

		// Extract the medias that are of type <tt>MediaSizeName</tt>:
		for (int i = 0; i < supportedMedia.length; ++i) {
			if (supportedMedia[i] instanceof MediaSizeName) {
				mediaName =
					ResourceAdministrator.
					getMediaSizeName((MediaSizeName) supportedMedia[i],
									 isDisplayedWithDimensions, true);
				mediaNames.add(new AbstractMediaSelectionPanel.MediaName(supportedMedia[i], mediaName));
			}
		}

        // Convert the collected names to an array:
        mediaList = (AbstractMediaSelectionPanel.MediaName[])
                     mediaNames.toArray(new AbstractMediaSelectionPanel.MediaName[0]);
        // Sort the supported media sizes:
		java.util.Arrays.sort(mediaList);

		// Load the names; fall back to the service's default size if needed:
		if (! mediaCombo.loadMediaNameList(mediaList, getLastSelectedMedia())) {
			 // When the last selection is not in the new list, the service default is selected,
			 // but only if it is a size name. Otherwise the combo box is left as loadMediaNameList
			 // set it.
			 if (((defaultMedia =
					(Media) printService.
					getDefaultAttributeValue((mediaClass == null) ?
							(mediaClass = loadClass("javax.print.attribute.standard.Media")) :
							mediaClass)) != null) &&
					(defaultMedia instanceof MediaSizeName)) {
				 mediaCombo.selectMedia(defaultMedia);
			 }
		 }
	 }

    /**
     * Sets if the media size name will be displayed by using a
     * (width x height) notation.
     *
     * @param displayWithDimensions TRUE to display using a dimension notation.
     */
    public static void setDisplayedWithDimensions(boolean displayWithDimensions) {
		displayedWithDimensions = displayWithDimensions;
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
        AbstractPrintOptionsControllerPanel.MarginValuesHolder marginValuesHolder = null;
        MediaName mediaName = null;
        Media newMediaSize = null;
        Media oldMediaSize = null;

        // Save Margin values into a data holder:
        marginValuesHolder = computeMarginValues(pras, null);

        // Media combo box must supply a MediaSizeName object at this point:
		mediaName =
			(MediaName) ((AbstractMediaSelectionPanel.MediaSelectionComboBox)
			getMediaSelectionComboBox()).getSelectedItem();
        oldMediaSize =
            (Media) pras.get((mediaClass == null) ?
                             (mediaClass = loadClass("javax.print.attribute.standard.Media")) :
                             mediaClass);
        newMediaSize = mediaName.MEDIA;

        // MediaSizeName and MediaTray share the Media category, so adding a size replaces any tray
        // in the set. The cast is valid only because selectedPrintService loads size names alone.
        if (! newMediaSize.equals(oldMediaSize)) {
            pras.add(newMediaSize);
            pras.add(new RequestMediaSizeName((MediaSizeName) newMediaSize));
		}

        // Update the printable area:
        updatePrintableArea(printInfoHolder, marginValuesHolder, true, true);

		return true;
    }




    // ##################
    // # Internal stuff #
    // ##################

    protected static MediaSizeName getDefaultMediaSizeName(PrintService service) {

		MediaSizeName result = null;
		Media defaultMedia = null;

        // A null default fails the instanceof check and also falls back to
        // PrintUtility.DEFAULT_MEDIA_SIZE_NAME.
        defaultMedia =
            (Media) service.getDefaultAttributeValue((mediaClass == null) ?
                                                     (mediaClass = loadClass("javax.print.attribute.standard.Media")) :
                                                     mediaClass);
        if (defaultMedia instanceof MediaSizeName)
			result = (MediaSizeName) defaultMedia;
		else
			result = PrintUtility.DEFAULT_MEDIA_SIZE_NAME;

		return result;
	}

    protected PrintInfoHolder getPrintInfoHolder() {
		return printInfoHolder;
	}

    /**
     * Every remembered choice is also written to the attribute set. Before initializePrintOptions
     * has stored a holder, only the choice is kept.
     */
    protected void setLastSelectedMedia(Media media) {

        PrintInfoHolder printInfoHolder = getPrintInfoHolder();

        // Remember this media choice:
        super.setLastSelectedMedia(media);

        // Sets the printable area:
        if (printInfoHolder != null)
            updatePrintOptions(printInfoHolder);
	}

    private void setPrintInfoHolder(PrintInfoHolder printInfoHolder) {
		this.printInfoHolder = printInfoHolder;
	}

    static Class requestMediaSizeNameClass = null;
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
