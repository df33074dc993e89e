package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.BannerPagePanel;
import jpdf.gui.controller.ChromaticitySpecificationPanel;
import jpdf.gui.controller.JobPriorityPanel;
import jpdf.gui.controller.QualitySpecificationPanel;
import jpdf.gui.controller.SidesSpecificationPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.QuadrantLayout;

/**
 * JobOptions_2_ContainerPanel is a class to group PrintOptionsControllers into a single panel to fulfill the
 * job options category of print options needed to generate a printable.  A controller group is a set of various
 * controllers that when gathered in a container presents users with all the necessary information to make a printable.
 * The PrintOptionsController group included in the JobOptions_2_ContainerPanel is comprised of the following:<br>
 * <br>
 * a) ChromaticitySpecificationPanel - for printable chromaticity selection<br>
 * <br>
 * b) QualitySpecificationPanel - for printable quality selection<br>
 * <br>
 * c) SidesSpecificationPanel - for selecting which sides of the printable cause printing to occur<br>
 * <br>
 * d) BannerPagePanel - for banner page selection<br>
 * <br>
 * e) JobPriorityPanel - for identifying the requested job priority<br>
 * <br>
 * The constructors delegate tasks to remaining class methods for setting up and formatting the printable
 * controller's container.
 */
public class JobOptions_2_ContainerPanel extends AbstractPrintOptionsContainerPanel
{
    /**
     * JobOptions_2_ContainerPanel Constructor establishes a PrintOptionsController container titled "Options" holding
     * the controllers listed for this class.
     */
    public JobOptions_2_ContainerPanel()
    {
        // Fixed English title "Options" with unlocalized controllers.
        this("Options");
    }


    /**
     * JobOptions_2_ContainerPanel Constructor establishes a PrintOptionsController container holding localized
     * service controllers for use with toolkit dialog boxes and user interface controls.<br>
     * <br>
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language
     *
     * @see #createControllers(Locale)
     * @see #buildLayout(Locale)
     */
    public JobOptions_2_ContainerPanel(Locale locale)
    {
        // The title is looked up under "jobOptions". The controller array is built by the static
        // factory as a super argument.
        super(ResourceAdministrator.getLocalizedString("jobOptions"), createControllers(locale));
        buildLayout(locale);
    }


    /**
     * JobOptions_2_ContainerPanel Constructor establishes a PrintOptionsController container with a custom title
     * holding the controllers listed for this class.<br>
     * <br>
     * @param title Title to be used for this new PrintOptionsController container of this instance
     *
     * @see #createControllers()
     * @see #buildLayout(Locale)
     */
    public JobOptions_2_ContainerPanel(String title)
    {
        super(title, createControllers());
        // Null makes the job attributes border use its fixed English title.
        buildLayout(null);
    }


    /**
     * createControllers is a method responsible for creating instances of PrintOptionsController subclasses that
     * will be contained by this object.
     *
     * @return array of PrintOptionsController subclass instances holding various print option controllers selected
     * for this convenience component
     *
     * @see PrintOptionsController
     * @see ChromaticitySpecificationPanel
     * @see QualitySpecificationPanel
     * @see SidesSpecificationPanel
     * @see BannerPagePanel
     * @see JobPriorityPanel
     */
    private static PrintOptionsController[] createControllers()
    {
        // Five slots, all always filled: 0 chromaticity, 1 quality, 2 sides, 3 banner page, 4 job
        // priority. The banner page here does not depend on print dialog preferences, so the
        // layout never needs a null check.
        PrintOptionsController controllerList[] = new PrintOptionsController[5];

        controllerList[0] = new ChromaticitySpecificationPanel();
        controllerList[1] = new QualitySpecificationPanel();
        controllerList[2] = new SidesSpecificationPanel(35, true);
        controllerList[3] = new BannerPagePanel("West");

        controllerList[4] = new JobPriorityPanel(false, "West");

        return(controllerList);
    }


    /**
     * createControllers is a method responsible for creating localized instances of PrintOptionsController subclasses
     * that will be contained by this object.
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
     * @see BannerPagePanel
     * @see JobPriorityPanel
     */
    private static PrintOptionsController[] createControllers(Locale locale)
    {
        // These are the same five slots as the unlocalized overload, which
        // createJobAttributesPanel and buildLayout read by index.
        PrintOptionsController controllerList[] = new PrintOptionsController[5];

        controllerList[0] = new ChromaticitySpecificationPanel(locale);
        controllerList[1] = new QualitySpecificationPanel(locale);
        controllerList[2] = new SidesSpecificationPanel(locale, 35, true);
        controllerList[3] = new BannerPagePanel(locale, "West");

        controllerList[4] = new JobPriorityPanel(locale, false, "West");

        return(controllerList);
    }


    /**
     * createJobAttributesPanel is a method setting up the job attributes presentation of this container with the
     * banner page and job priority controllers.
     *
     * @param locale Locale indicating localized components requiring text to present users with information
     * particular to their language, or null for the default title
     * @param controllerList arranged list of PrintOptionsController instance references selected for inclusion in this
     * container panel
     *
     * @return JobOptions panel with controls arranged to form the job attributes panel
     */
    private JPanel createJobAttributesPanel(Locale locale, PrintOptionsController[] controllerList)
    {
        JPanel jobAttrPanel = new JPanel(new BorderLayout());
        JPanel jobAttrSet = new JPanel(new BorderLayout(0, 7));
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
        // A 5 pixel inset on every side sits inside the titled border. The BorderLayout above puts
        // a 7 pixel gap between banner and priority.
        jobAttrSet.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jobAttrSet.add(controllerList[3].getDisplayComponent(), BorderLayout.NORTH); // Banner Page
        jobAttrSet.add(controllerList[4].getDisplayComponent(), BorderLayout.SOUTH); // Job Priority
        // Placing the set in NORTH keeps it at preferred height, so extra vertical space collects
        // below it instead of stretching the two controls.
        jobAttrPanel.add(jobAttrSet, BorderLayout.NORTH);

        return(jobAttrPanel);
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

        setLayout(new QuadrantLayout(7, 7));
        setBorder(EMPTY_BORDER);
        // Quadrant placement does not follow array order: chromaticity NW, quality NE, sides SW,
        // job attributes SE.
        add(controllerList[0].getDisplayComponent(), "NW");
        add(controllerList[2].getDisplayComponent(), "SW");
        add(controllerList[1].getDisplayComponent(), "NE");
        add(createJobAttributesPanel(locale, controllerList), "SE");
    }
}
