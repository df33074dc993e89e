package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.BannerPagePanel;
import jpdf.gui.controller.ChromaticitySpecificationPanel;
import jpdf.gui.controller.CoverPagePanel;
import jpdf.gui.controller.JobNameInputPanel;
import jpdf.gui.controller.JobPriorityPanel;
import jpdf.gui.controller.QualitySpecificationPanel;
import jpdf.gui.controller.SidesSpecificationPanel;
import jpdf.gui.controller.UserNameInputPanel;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.FullColLayout;
import priritec.gui.layout.QuadrantLayout;

/**
 * JobOptions_1_ContainerPanel is a class to group PrintOptionsControllers into a single panel to fulfill the
 * job options category of print options needed to generate a printable.  A controller group is a set of various
 * controllers that when gathered in a container presents users with all the necessary information to make a printable.
 * The PrintOptionsController group included in the JobOptions_1_ContainerPanel is comprised of the following:<br>
 * <br>
 * a) ChromaticitySpecificationPanel - for printable chromaticity selection<br>
 * <br>
 * b) QualitySpecificationPanel - for printable quality selection<br>
 * <br>
 * c) SidesSpecificationPanel - for selecting which sides of the printable cause printing to occur<br>
 * <br>
 * d) JobNameInputPanel - for overall job identification<br>
 * <br>
 * e) UserNameInputPanel - for the request originator<br>
 * <br>
 * f) BannerPagePanel - if the print dialog preferences include this controller<br>
 * <br>
 * g) JobPriorityPanel - for identifying the requested job priority<br>
 * <br>
 * h) CoverPagePanel - if a cover page factory is defined<br>
 * <br>
 * The constructors delegate tasks to remaining class methods for setting up and formatting the printable
 * controller's container.
 */
public class JobOptions_1_ContainerPanel extends AbstractPrintOptionsContainerPanel
{
    /**
     * JobOptions_1_ContainerPanel Constructor establishes a PrintOptionsController container titled "Options" holding
     * the controllers listed for this class.
     */
    public JobOptions_1_ContainerPanel()
    {
        // Fixed English title "Options" with unlocalized controllers.
        this("Options");
    }


    /**
     * JobOptions_1_ContainerPanel Constructor establishes a PrintOptionsController container holding localized
     * service controllers for use with toolkit dialog boxes and user interface controls.<br>
     * <br>
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     *
     * @see #createControllers(Locale)
     * @see #buildLayout(Locale)
     */
    public JobOptions_1_ContainerPanel(Locale locale)
    {
        // The title is looked up under "jobOptions". The controller array is built by the static
        // factory as a super argument.
        super(ResourceAdministrator.getLocalizedString("jobOptions"), createControllers(locale));
        buildLayout(locale);
    }


    /**
     * JobOptions_1_ContainerPanel Constructor establishes a PrintOptionsController container with a custom title
     * holding the controllers listed for this class.<br>
     * <br>
     * @param title Title to be used for this new PrintOptionsController container of this instance
     *
     * @see #createControllers()
     * @see #buildLayout(Locale)
     */
    public JobOptions_1_ContainerPanel(String title)
    {
        super(title, createControllers());
        // Null makes the job attributes border fall back to its fixed English title.
        buildLayout((Locale) null);
    }


    /**
     * createControllers is a method responsible for creating instances of PrintOptionsController subclasses that
     * will be contained by this object.  The banner page controller is only created when the print dialog preferences
     * include it, and the cover page controller only when a cover page factory is defined.
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     * @see ChromaticitySpecificationPanel
     * @see QualitySpecificationPanel
     * @see SidesSpecificationPanel
     * @see JobNameInputPanel
     * @see UserNameInputPanel
     * @see BannerPagePanel
     * @see JobPriorityPanel
     * @see CoverPagePanel
     */
    private static PrintOptionsController[] createControllers()
    {
        // Eight slots: 0 chromaticity, 1 quality, 2 sides, 3 job name, 4 user name, 5 banner page
        // or null, 6 job priority, 7 cover page or null. Slots 5 and 7 stay null when their
        // condition fails, so layout code must test them for null rather than rely on the array
        // length.
        PrintOptionsController controllerList[] = new PrintOptionsController[8];

        controllerList[0] = new ChromaticitySpecificationPanel();
        controllerList[1] = new QualitySpecificationPanel();
        controllerList[2] = new SidesSpecificationPanel(35, true);

        controllerList[3] = new JobNameInputPanel(-1);
        controllerList[4] = new UserNameInputPanel(-1);

        // Both conditions are checked once, when the controllers are created. An existing panel
        // does not gain or lose these controllers if the preference or factory changes later.
        if (PrintDialogPreferences.isToIncludeBannerPageController())
        {
            controllerList[5] = new BannerPagePanel("West");
        }

        controllerList[6] = new JobPriorityPanel(false, "East");

        if (PrintCustomizationFacade.getCoverPagePrintableFactory() != null)
        {
            controllerList[7] = new CoverPagePanel();
        }

        return(controllerList);
    }


    /**
     * createControllers is a method responsible for creating localized instances of PrintOptionsController subclasses
     * that will be contained by this object.  The banner page controller is only created when the print dialog
     * preferences include it, and the cover page controller only when a cover page factory is defined.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     * @see ChromaticitySpecificationPanel
     * @see QualitySpecificationPanel
     * @see SidesSpecificationPanel
     * @see JobNameInputPanel
     * @see UserNameInputPanel
     * @see BannerPagePanel
     * @see JobPriorityPanel
     * @see CoverPagePanel
     */
    private static PrintOptionsController[] createControllers(Locale locale)
    {
        PrintOptionsController controllerList[] = new PrintOptionsController[8];

        controllerList[0] = new ChromaticitySpecificationPanel(locale);
        controllerList[1] = new QualitySpecificationPanel(locale);
        controllerList[2] = new SidesSpecificationPanel(locale, 35, true);

        controllerList[3] = new JobNameInputPanel(locale, -1);
        controllerList[4] = new UserNameInputPanel(locale, -1);

        if (PrintDialogPreferences.isToIncludeBannerPageController())
        {
            controllerList[5] = new BannerPagePanel(locale, "West");
        }

        controllerList[6] = new JobPriorityPanel(locale, false, "East");

        if (PrintCustomizationFacade.getCoverPagePrintableFactory() != null)
        {
            controllerList[7] = new CoverPagePanel(locale);
        }

        return(controllerList);
    }


    /**
     * createJobAttributesPanel is a method setting up the job attributes presentation of this container.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language, or null for the default title
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     * @param labelWidth consistent preferred width for all labels necessary in the entire container
     *
     * @return JobOptions panel with controls arranged to form the job attributes panel
     */
    private JPanel createJobAttributesPanel(Locale locale, PrintOptionsController[] controllerList, int labelWidth)
    {
        JPanel jobAttrPanel = new JPanel(new BorderLayout());
        JPanel jobAttrSet = new JPanel(new FullColLayout(7));
        String title;

        // Only the nullness of locale matters here; the locale value is not passed to the lookup.
        if (locale == null)
        {
            title = "Job Attributes";
        }
        else
        {
            title = ResourceAdministrator.getLocalizedString("jobAttributes");
        }

        jobAttrPanel.setBorder(BorderFactory.createTitledBorder(title));
        jobAttrSet.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // Rows are added top to bottom: the banner/cover/priority row, then job name, then user
        // name.
        jobAttrSet.add(createJobOptionsPanel(controllerList, labelWidth));
        jobAttrSet.add(controllerList[3].getDisplayComponent()); // Job Name
        jobAttrSet.add(controllerList[4].getDisplayComponent()); // User Name
        jobAttrPanel.add(jobAttrSet, BorderLayout.NORTH);

        return(jobAttrPanel);
    }


    /**
     * createJobOptionsPanel is a method preparing the banner page and cover page controllers (where present) with the
     * print job priority control inside a JPanel.  With neither of them present, the job priority controller itself is
     * returned.
     *
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     * @param labelWidth consistent preferred width for all labels necessary in the entire container
     *
     * @return new panel with the optional banner page and cover page controllers and the job priority controller
     */
    private JPanel createJobOptionsPanel(PrintOptionsController[] controllerList, int labelWidth)
    {
        // There are three shapes. With both optional controllers, a 2x2 grid holds banner,
        // priority and cover. With neither, the priority controller itself is returned. With
        // exactly one, that one goes WEST and priority goes EAST.
        JPanel result = null;
        boolean hasBannerPageController = (controllerList[5] != null);
        boolean hasCoverPageController = (controllerList[7] != null);

        if (hasBannerPageController && hasCoverPageController)
        {
            // GridLayout fills row by row, so banner and priority share the top row, cover takes
            // the bottom-left cell and the fourth cell stays empty.
            result = new JPanel(new GridLayout(2, 2));

            result.add(controllerList[5].getDisplayComponent()); // Banner Page
            result.add(controllerList[6].getDisplayComponent()); // Job Priority
            result.add(controllerList[7].getDisplayComponent()); // Cover Page
        }
        else if (!hasBannerPageController && !hasCoverPageController)
        {
            // The job priority controller is used directly as the returned panel, which requires
            // it to be a JPanel. Its own layout is replaced by a left-aligned FlowLayout with no
            // gaps. Only in this branch does it get the shared label width, which lines its label
            // up with job name and user name.
            result = (JPanel) controllerList[6];

            result.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            ((AbstractPrintOptionsPanel) result).setLabelPreferredWidth(labelWidth);
        }
        else
        {
            result = new JPanel(new BorderLayout(7, 0));

            if (hasBannerPageController)
            {
                result.add(controllerList[5].getDisplayComponent(), BorderLayout.WEST);
            }
            else
            {
                result.add(controllerList[7].getDisplayComponent(), BorderLayout.WEST);
            }

            result.add(controllerList[6].getDisplayComponent(), BorderLayout.EAST);
        }

        return(result);
    }


    /**
     * buildLayout is a method establishing the overall layout of this container panel.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     *
     * @see QuadrantLayout
     */
    private void buildLayout(Locale locale)
    {
        PrintOptionsController[] controllerList = getPrintOptionsControllerList();
        // The width must be known before createJobAttributesPanel runs, because that call hands it
        // on to the priority controller.
        int labelWidth = alignLabelWidths(controllerList);

        setLayout(new QuadrantLayout(7, 7));
        setBorder(EMPTY_BORDER);
        // Quadrant placement does not follow array order: chromaticity NW, quality NE, sides SW,
        // job attributes SE.
        add(controllerList[0].getDisplayComponent(), "NW");
        add(controllerList[2].getDisplayComponent(), "SW");
        add(controllerList[1].getDisplayComponent(), "NE");
        add(createJobAttributesPanel(locale, controllerList, labelWidth), "SE");
    }


    /**
     * alignLabelWidths is a method that sets the labels of the job name and user name controllers to the wider of
     * their preferred widths.
     *
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     *
     * @return the preferred label width to manually align all labels within this container
     *
     * @see AbstractPrintOptionsPanel#getLabelPreferredWidth
     * @see AbstractPrintOptionsPanel#setLabelPreferredWidth
     */
    private static int alignLabelWidths(PrintOptionsController[] controllerList)
    {
        // Only the job name and user name labels are measured; the priority label does not affect
        // the result. The casts require both controllers to extend AbstractPrintOptionsPanel.
        // Example: widths 70 and 82 set both labels to 82 and return 82. wMax starts at 0, so
        // negative widths come out as 0.
        int wLabel;
        int wMax = 0;

        // Step 1:  Obtain label widths and select the widest
        wLabel = ((AbstractPrintOptionsPanel) controllerList[3]).getLabelPreferredWidth();

        if (wLabel > wMax)
        {
            wMax = wLabel;
        }

        wLabel = ((AbstractPrintOptionsPanel) controllerList[4]).getLabelPreferredWidth();

        if (wLabel > wMax)
        {
            wMax = wLabel;
        }

        // Step 2:  Apply the widest label width to both
        ((AbstractPrintOptionsPanel) controllerList[3]).setLabelPreferredWidth(wMax);
        ((AbstractPrintOptionsPanel) controllerList[4]).setLabelPreferredWidth(wMax);

        return(wMax);
    }
}
