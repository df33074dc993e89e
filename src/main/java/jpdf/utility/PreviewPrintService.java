package jpdf.utility;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.AttributeSetUtilities;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.ColorSupported;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrinterInfo;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.PrinterState;
import javax.print.attribute.standard.RequestingUserName;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Fake Print Service. Handles requests to print to a specific printer, allowing
 * only previewing to be used to display the print job in a window.
 */
public class PreviewPrintService implements PrintService {
/*
 * Supported DocFlavors: Printable, Pageable, for SERVICE_FORMATTED only
 */
    private final static DocFlavor[] supportedDocFlavors = {DocFlavor.SERVICE_FORMATTED.PRINTABLE, DocFlavor.SERVICE_FORMATTED.PAGEABLE};

    /**
     * The supported Media Size Names are based on Media.
     */
    private static final MediaSizeName mediaSizeNames[] = {
        MediaSizeName.NA_LETTER,
        MediaSizeName.LEDGER,
        MediaSizeName.NA_LEGAL,
        MediaSizeName.EXECUTIVE,
        MediaSizeName.ISO_A3,
        MediaSizeName.ISO_A4,
        MediaSizeName.ISO_A5,
        MediaSizeName.ISO_B4,
        MediaSizeName.ISO_B5
    };

    /**
     * Orientation is based on OrientationRequested.
     */
    private static final OrientationRequested[] orientations
            = {
                OrientationRequested.PORTRAIT,
                OrientationRequested.LANDSCAPE,
                OrientationRequested.REVERSE_LANDSCAPE,};

    /**
     * The attributes for this service.
     */
    private final PrintServiceAttributeSet serviceAttributes = new HashPrintServiceAttributeSet();

    /**
     * The default attributes for printing.
     */
    private final PrintRequestAttributeSet requestAttributes = new HashPrintRequestAttributeSet();

    /**
     * The supported attribute categories.
     */
    private final Class[] attributeCategories;

    /*
     * Name of the printer represented by this Print Service   
     */
    private final String printerName;

    /**
     * Create a service with all of the supported Attributes and their default
     * values.
     *
     * @param thisPrinterName - Name of the printer corresponding to this Print
     * Service
     */
    public PreviewPrintService(String thisPrinterName) {
        /*
         * Print Service Attributes
         */
        this.printerName = thisPrinterName;
        // The default locale is read once here and stamped on every text attribute. Changing the
        // default locale later does not update this service.
        Locale locale = Locale.getDefault();
        serviceAttributes.add(new PrinterName(printerName, locale));
        serviceAttributes.add(ColorSupported.SUPPORTED);
        serviceAttributes.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
        serviceAttributes.add(PrinterState.IDLE);
        serviceAttributes.add(new PrinterInfo("PreviewPrintService", locale));
        /*
         * Print Request Attributes
         */
        requestAttributes.add(Chromaticity.COLOR);
        requestAttributes.add(new Copies(1));
        requestAttributes.add(new JobName("Java Printing", locale));
        requestAttributes.add(new RequestingUserName("JPDF", locale));
        // This must come before the category snapshot below, or the page format categories would
        // be reported as unsupported.
        PrintUtility.addDefaultPageFormatAttributes(requestAttributes);
        /*
         * Supported categories are those of the default request attributes
         */
        final Attribute[] attrs = requestAttributes.toArray();
        attributeCategories = new Class[attrs.length];
        for (int i = 0; i < attributeCategories.length; ++i) {
            attributeCategories[i] = attrs[i].getCategory();
        }
    }

    /*---------------------------------------------------------------------------*
     *   Attribute pass through events from Print Service Listener.        *
     *---------------------------------------------------------------------------*/
    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        // Service attributes are set only in the constructor, so there are never change events to
        // deliver.
        throw new UnsupportedOperationException("Print Service Attribute Listeners are not supported.");
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        throw new UnsupportedOperationException("Print Service Attribute Listeners are not supported.");
    }

    /*---------------------------------------------------------------------------*
     *                       Create a Print Job.                                 *
     *                                                                           *
     *---------------------------------------------------------------------------*/
    /**
     * Cannot print to this printer so an Unsupported Operation Exception is
     * thrown.
     *
     * @return - throws exception, never returns.
     */
    @Override
    public DocPrintJob createPrintJob() {
        // Every job request fails. This service exists only so a print job can be shown in a
        // preview window.
        String errMsg = new StringBuffer().append("This Print Service (").append(printerName).append(")").append(" does not support printing.").toString();
        throw new UnsupportedOperationException(errMsg);
    }

    /*---------------------------------------------------------------------------*
     *                  Get PrintService Attributes.                             *
     *                                                                           *
     *---------------------------------------------------------------------------*/
    @Override
    public PrintServiceAttribute getAttribute(Class inputCategory) {
        if (inputCategory == null) {
            throw new NullPointerException("The Category cannot be NULL.");
        }
        // The PrintServiceAttribute class is looked up by name on first use and kept in a static
        // field shared by all instances. Two threads racing here only repeat the lookup and store
        // the same Class.
        Class attributeClass = PreviewPrintService.printServiceAttributeClass != null ? PreviewPrintService.printServiceAttributeClass : (PreviewPrintService.printServiceAttributeClass = PreviewPrintService.loadClass("javax.print.attribute.PrintServiceAttribute"));
        // The category must be PrintServiceAttribute or a subtype of it, so a request-only
        // category such as Copies is rejected here instead of returning null.
        if (!attributeClass.isAssignableFrom(inputCategory)) {
            throw new IllegalArgumentException(new StringBuffer().append("The Category (").append(inputCategory.getName()).append(") is not a PrintServiceAttribute.").toString());
        }
        // Returns null for a category of the right kind that was never added in the constructor.
        // Only PrinterName, ColorSupported, PrinterIsAcceptingJobs, PrinterState and PrinterInfo
        // are present.
        return (PrintServiceAttribute) serviceAttributes.get(inputCategory);
    }
    /**
     * Lazily filled cache used by getAttribute, shared by all instances.
     */
    static Class printServiceAttributeClass;

    @Override
    public PrintServiceAttributeSet getAttributes() {
        // Callers get a read-only view of the live set, not a copy.
        return AttributeSetUtilities.unmodifiableView(serviceAttributes);
    }

    /*---------------------------------------------------------------------------*
     *             Get the Default Attributes. (PrintRequestAttributeSet)        *
     *                                                                           *
     *---------------------------------------------------------------------------*/
    @Override
    public Object getDefaultAttributeValue(Class category) {
        if (category == null) {
            throw new NullPointerException("The Category cannot be NULL.");
        }
        Class attributeClass = PreviewPrintService.attributeClass != null ? PreviewPrintService.attributeClass : (PreviewPrintService.attributeClass = PreviewPrintService.loadClass("javax.print.attribute.Attribute"));
        if (!attributeClass.isAssignableFrom(category)) {
            throw new IllegalArgumentException(new StringBuffer().append("The Category (").append(category.getName()).append(") is not an Attribute.").toString());
        }
        // Returns null when the category is a valid Attribute but has no default here.
        return requestAttributes.get(category);
    }
    /**
     * Lazily filled cache shared by getDefaultAttributeValue and getSupportedAttributeValues.
     */
    static Class attributeClass;

    /**
     * Get the Printer name, or the Queue name.
     *
     * @return Printer name
     */
    @Override
    public String getName() {
        return printerName;
    }

    /*---------------------------------------------------------------------------*
     *                               Get Service UI.                             *
     *---------------------------------------------------------------------------*/
    /**
     * The ServiceUI does not have UIs. So a null is returned.
     *
     * @return null - this service has no Service UI.
     */
    @Override
    public ServiceUIFactory getServiceUIFactory() {
        // A null return means this service offers no UI of its own.
        return null;
    }

    /*---------------------------------------------------------------------*
     *           Supported Attribute Management.                            *
     *---------------------------------------------------------------------*/
    /**
     * Get the supported Attribute Categories.
     *
     * @return The supported Attribute Categories
     */
    @Override
    public Class[] getSupportedAttributeCategories() {
        // A copy is returned so callers cannot alter the array that isAttributeCategorySupported
        // reads.
        return (Class[]) attributeCategories.clone();
    }

    /**
     * Gets the supported values of the given attribute category and Doc Flavor.
     * If the attribute is supported in the given DocFlavor, then a valid
     * response is returned. Otherwise an appropriate response is returned.
     *
     * @param attrCategory - Attribute category to test.
     * @param docFlavor - Doc Flavor the attribute will be used. (Can be NULL)
     * @param attrSet - Set of Print Request Attributes for a job
     *
     * @return - the set of supported attributes for the given Category and
     * Doc Flavor, or null if Attribute Category is not applicable.
     */
    @Override
    public Object getSupportedAttributeValues(Class attrCategory, DocFlavor docFlavor, AttributeSet attrSet) {
        if (attrCategory == null) {
            throw new NullPointerException("The Category cannot be NULL.");
        }
        Class category = PreviewPrintService.attributeClass != null ? PreviewPrintService.attributeClass : (PreviewPrintService.attributeClass = PreviewPrintService.loadClass("javax.print.attribute.Attribute"));
        if (!category.isAssignableFrom(attrCategory)) {
            throw new IllegalArgumentException(new StringBuffer().append("The Category (").append(attrCategory.getName()).append(") is not an Attribute.").toString());
        }
        // A null flavor means "any flavor" and skips the check. A non-null flavor outside
        // supportedDocFlavors is rejected instead.
        if (docFlavor != null) {
            if (!isDocFlavorSupported(docFlavor)) {
                throw new IllegalArgumentException(new StringBuffer().append("Unsupported Doc Flavor: ").append(docFlavor).toString());
            }
        }
        // Branches below are reached only for categories captured in the constructor. An
        // unsupported category yields null, not an exception.
        if (!isAttributeCategorySupported(attrCategory)) {
            return null;
        }
        // Categories are matched by identity, so only the exact category class selects a branch. A
        // subclass falls through to the default lookup.
        if (attrCategory == (PreviewPrintService.orientationRequestedClass != null ? PreviewPrintService.orientationRequestedClass : (PreviewPrintService.orientationRequestedClass = PreviewPrintService.loadClass("javax.print.attribute.standard.OrientationRequested")))) {
            return orientations.clone();
        }
        if (attrCategory == (PreviewPrintService.mediaClass != null ? PreviewPrintService.mediaClass : (PreviewPrintService.mediaClass = PreviewPrintService.loadClass("javax.print.attribute.standard.Media")))) {
            return mediaSizeNames.clone();
        }
        if (attrCategory == (PreviewPrintService.mediaPrintableAreaClass != null ? PreviewPrintService.mediaPrintableAreaClass : (PreviewPrintService.mediaPrintableAreaClass = PreviewPrintService.loadClass("javax.print.attribute.standard.MediaPrintableArea")))) {
            // The printable area depends on the media chosen for the job. Without a job attribute
            // set, or without a media size in it, nothing can be reported.
            if (attrSet == null) {
                return null;
            }
            final MediaSize mediaSize = PrintUtility.getMediaSize(attrSet);
            if (mediaSize == null) {
                return null;
            }
            return new MediaPrintableArea[]{PrintUtility.buildPrintableArea(mediaSize)};
        }
        if (attrCategory == (PreviewPrintService.chromaticityClass != null ? PreviewPrintService.chromaticityClass : (PreviewPrintService.chromaticityClass = PreviewPrintService.loadClass("javax.print.attribute.standard.Chromaticity")))) {
            // Only colour output is advertised.
            return new Chromaticity[]{Chromaticity.COLOR};
        } else {
            // For any other supported category the single default value itself is returned, not an
            // array. For example, Copies yields Copies(1).
            return requestAttributes.get(attrCategory);
        }
    }
    /**
     * Lazily filled caches for the category classes compared in getSupportedAttributeValues.
     */
    static Class mediaClass;
    static Class orientationRequestedClass;
    static Class chromaticityClass;
    static Class mediaPrintableAreaClass;

    /*---------------------------------------------------------------------*
     *           Supported DocFlavor Management.                            *
     *---------------------------------------------------------------------*/
    /**
     * Supported input data formats, i.e. Doc Flavors. Currently only
     * SERVICE_FORMATTED is supported with Printable and Pageable interfaces.
     *
     * @return All the supported Doc Flavors without REPRESENTATION_CLASS being
     * redundant.
     */
    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return supportedDocFlavors;
    }

    /*---------------------------------------------------------------------*
     *                          Flavor & Attribute.                        *
     *---------------------------------------------------------------------*/
    /**
     * Get the unsupported Attributes for a job, when the Doc Flavor is given,
     * and Job Print Request Attributes.
     *
     * @param docFlavor - input Doc Flavor (can be null)
     * @param jobAttributes - Set of Job Print Request Attributes (can be null)
     *
     * @return The unsupported Attributes for the selected Doc Flavor, or null
     * if everything is supported.
     */
    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor docFlavor, AttributeSet jobAttributes) {
        AttributeSet unsupportedAttributes = null;
        if (docFlavor != null) {
            if (!isDocFlavorSupported(docFlavor)) {
                throw new IllegalArgumentException(new StringBuffer().append("Unsupported Doc Flavor: ").append(docFlavor).toString());
            }
        }
        // With no job attributes nothing can be unsupported. This returns early, after the flavor
        // has still been validated.
        if (jobAttributes == null) {
            return null;
        }

        unsupportedAttributes = new HashAttributeSet();
        final Attribute[] attrs = jobAttributes.toArray();
        // Each attribute is reported at most once: either its category is unknown or its value is
        // out of range.
        for (int i = 0; i < attrs.length; ++i) {
            try {
                if (!this.isAttributeCategorySupported(attrs[i].getCategory())) {
                    unsupportedAttributes.add(attrs[i]);
                } else if (!this.isAttributeValueSupported(attrs[i], docFlavor, jobAttributes)) {
                    unsupportedAttributes.add(attrs[i]);
                }
            } catch (ClassCastException e) {
                /* we must ignore because the attribute is not really
                 * Attribute since the cast failed.  
                 */
            }
        }
        // The contract signals "everything supported" with null rather than an empty set.
        if (unsupportedAttributes.isEmpty()) {
            unsupportedAttributes = null;
        }
        return unsupportedAttributes;
    }

    /*---------------------------------------------------------------------*
     *                           Check Support                             *
     *                                                                     *
     *---------------------------------------------------------------------*/
    /**
     * Supports only the defined Categories.
     *
     * @param category - checks if the Attribute Category is supported
     * @return whether the category passed in is supported
     */
    @Override
    public boolean isAttributeCategorySupported(Class category) {
        for (int i = 0; i < attributeCategories.length; ++i) {
            // A null category throws NullPointerException here.
            if (category.equals(attributeCategories[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check to see if the Attribute Value is supported by this service.
     *
     * @param attrVal - the Attribute Value for checking.
     * @param flavor - the Doc Flavor used for checking.
     * @param attrSet - the set of Print Request Attribute.
     *
     * @return if the value is supported by this Print Service
     */
    @Override
    public boolean isAttributeValueSupported(Attribute attrVal,
            DocFlavor flavor, AttributeSet attrSet) {
        // The null check comes before the flavor check, so a null value with a bad flavor reports
        // the null.
        if (attrVal == null) {
            throw new NullPointerException("Null Attribute Value not allowed.");
        }
        if (flavor != null) {
            if (!isDocFlavorSupported(flavor)) {
                throw new IllegalArgumentException(new StringBuffer().append("Unsupported Doc Flavor: ").append(flavor).toString());
            }
        }
        if (!this.isAttributeCategorySupported(attrVal.getCategory())) {
            return false;
        }
        // Only media size names and orientations are checked against a list. Any value of another
        // supported category is accepted, for example Copies(99).
        if (attrVal instanceof MediaSizeName) {
            return isMediaSizeSupported((MediaSizeName) attrVal);
        } else if (attrVal instanceof OrientationRequested) {
            return isOrientationSupported((OrientationRequested) attrVal);
        } else {
            return true;
        }
    }

    /**
     * The supported Doc Flavor in SERVICE FORMAT.
     *
     * @param docFlavor - checks if the Doc Flavor is supported.
     *
     * @return if the Doc Flavor is supported by this Server
     */
    @Override
    public boolean isDocFlavorSupported(DocFlavor docFlavor) {
        // Callers pass only non-null flavors here, because equals on a null docFlavor would throw.
        final DocFlavor[] supportedDocs = getSupportedDocFlavors();
        for (int i = 0; i < supportedDocs.length; ++i) {
            if (docFlavor.equals(supportedDocs[i])) {
                return true;
            }
        }
        return false;
    }

    /*---------------------------------------------------------------------*
     *                     Private Util Methods                            *
     *                                                                     *
     *---------------------------------------------------------------------*/
    /**
     * Checks if the Media Size is supported, by checking the supported list.
     *
     * @param mediaName - Media Name to be checked.
     * @return whether the Media Size is supported.
     */
    private boolean isMediaSizeSupported(MediaSizeName mediaName) {
        // Linear scan is enough for the nine listed sizes. A MediaSizeName not in mediaSizeNames,
        // such as ISO_A6, returns false.
        for (int i = 0; i < mediaSizeNames.length; ++i) {
            if (mediaName.equals(mediaSizeNames[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the Orientation is supported, by checking the supported list.
     *
     * @param orientationRequested - Orientation Attribute.
     * @return if the orientation is supported
     */
    private boolean isOrientationSupported(OrientationRequested orientationRequested) {
        // REVERSE_PORTRAIT is not in orientations and so returns false.
        for (int i = 0; i < orientations.length; ++i) {
            if (orientationRequested.equals(orientations[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * the original as its cause, so the lazy lookups above need no try/catch.
     */
    private static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
        }
    }
}
