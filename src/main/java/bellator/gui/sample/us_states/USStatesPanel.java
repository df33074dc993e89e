package bellator.gui.sample.us_states;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;

import jpdf.ability.BackgroundColorSettable;
import jpdf.ability.CloneableViewComponent;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.BackgroundColor;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.component.scroll.ScrollablePanel;
import priritec.gui.component.spinner.SpinnerComponent;
import priritec.gui.constant.GuiConstants;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullColLayout;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;
import bellator.gui.sample.PrintableSample;

/**
 * A Component containing a list of States, a table of State information,
 * and a short history.
 */
public class USStatesPanel extends ScrollablePanel
	implements CloneableViewComponent, PrintableSample, BackgroundColorSettable
{
	/** Attributes to use with printing */
	private static final PrintRequestAttributeSet printAttributes = createPrintAttributes();

	/** Flag Icon */
	private static final Icon flagIcon =
		BasicResourceManager.getIconFromUrl(DemoApplication.getResourceUrl("sample/USFlag.gif"));

	/** Icon used for Star Bullet for State Listing */
	private static final Icon starIcon =
		BasicResourceManager.getIconFromUrl(DemoApplication.getResourceUrl("sample/yellowStar.gif"));

	/** Font for Text Area */
	private static final Font textFont = new Font("SansSerif", Font.BOLD, 15);

	/**
	 * Data regarding States.
	 * [*][0] - States' Names
	 * [*][1] - States' Dates of Entering the Union
	 * [*][2] - States' Capitals
	 * [*][3] - States' Mottoes
	 */
	final Object[][] stateData;

	/** State's having been visited by the User */
	final boolean[] visited;

	/** Number of times a State has been visited by the User */
	final int[] timesVisited;

	//
	// User Interface Elements
	//

	/** Label for State's Capital */
	private final JLabel capitalLabel = createIconLabel(starIcon);

	/** Label for State's Statehood Date */
	private final JLabel statehoodLabel = createIconLabel((Icon)null);

	/** Label for Number of Times State has been Visited */
	private final JLabel timesLabel = new JLabel(" Times:");

	/** Times State has been Visited Spinner */
	private final JSpinner timesSpinner = createTimesSpinner();

	/** State Visited Check Box */
	private final JCheckBox visitedBox = createVisitedBox();

	/** State Motto Area */
	private final JTextArea mottoArea = createMottoArea();

	/** Table Containing State Information */
	private StateTable stateTable = null;

	/**
	 * Constructs a USStatesPanel from scratch.
	 * @param containStateTable true displays State
	 * Table and Colonies history, which is
	 * suitable for printing.
	 */
	public USStatesPanel(boolean containStateTable)
	{
		super(new FullColLayout(), 5);

		// stateData, visited and timesVisited must be assigned before buildLayout. Building the
		// StateList selects row 0 at once, and its listener reads all three arrays.
		this.stateData = createStateData();
		this.visited = new boolean[stateData.length];
		Arrays.fill(this.visited, false);

		this.timesVisited = new int[stateData.length];
		// Starts every count at 1 to match the spinner model's minimum of 1 (range 1 to 99), so
		// loading a count never falls outside the model.
		Arrays.fill(this.timesVisited, 1);

		buildLayout(null, containStateTable);
	}

	/**
	 * Creates a separate unit of this component, sharing the same data.
	 * @param source the source of the data for this panel.
	 */
	private USStatesPanel(USStatesPanel source)
	{
		super(new FullColLayout(), 5);

		// The clone shares these arrays with its source instead of copying them. Visited flags and
		// counts saved in one view are read by every other view, but only when that view's list
		// selection changes.
		this.stateData = source.stateData;
		this.visited = source.visited;
		this.timesVisited = source.timesVisited;

		// The clone takes the compact or table form from its source.
		boolean containStateTable = source.getStateTable() != null;
		buildLayout(source, containStateTable);
	}

	/**
	 * Gets a printer with the appropriate elements
	 * of this panel for printing.
	 * @return a printable object containing the appropriate elements
	 * of this panel for printing, or null if this panel has no State Table.
	 */
	public FullyNavigableAttributeSetPrintable buildPrinter()
	{
		JComponent[] comps = null;
		PrintRequestAttributeSet[] attributes = null;
		ComponentListPrinter ret = null;
		USStatesPanel copyProvider = null;

		// Only the table form can be printed; the compact form yields no printer.
		if(getStateTable() == null)
			return null;

		try
		{
			comps = new JComponent[4];
			attributes = new PrintRequestAttributeSet[4];
			// Prints a fresh view rather than this panel. The opacity and background changes made
			// for printing therefore never touch the panel on screen.
			copyProvider = (USStatesPanel)cloneView();

			// make State Table & History the separately
			// printable Components

			comps[0] = copyProvider.getMainPanel();
			comps[1] = copyProvider.getStateTable();

			comps[2] = copyProvider.getColoniesHeaderPanel();
			// Transparent so that the printed background colour, when one is used, shows through
			// the header.
			comps[2].setOpaque(false);

			comps[3] = copyProvider.getColoniesArea();

			// make sure printAttributes of correct sizing

			attributes[0] = new HashPrintRequestAttributeSet(printAttributes);
			// Main panel: printed at 1:1 scale, without fitting to page width or pages, and
			// anchored at the top left (alignment 0,0).
			attributes[0].add(new ScaleFactor(1.0f));
			attributes[0].add(SizeToFitPageWidth.FALSE);
			attributes[0].add(ContentFrame.FALSE);
			attributes[0].add(FitToPagesSelected.FALSE);
			attributes[0].add(UseBackgroundColor.FALSE);
			attributes[0].add(new AlignmentFactorHorizontal(0.0f));
			attributes[0].add(new AlignmentFactorVertical(0.0f));

			// the parts but the table are printed on the background colour chosen for the sample
			if(!(getBackground() instanceof UIResource))
			{
				// Adding an attribute of the same category replaces the earlier entry, so this
				// overrides the UseBackgroundColor.FALSE added above.
				attributes[0].add(UseBackgroundColor.TRUE);
				attributes[0].add(new BackgroundColor(getBackground()));
			}

			// The table keeps the shared defaults: centred horizontally (0.5) and drawn inside a
			// page content frame.
			attributes[1] = printAttributes;

			// Copied from the main panel's set, so it inherits the background choice, with both
			// frames turned off.
			attributes[2] = new HashPrintRequestAttributeSet(attributes[0]);
			attributes[2].add(ContentFrame.FALSE);
			attributes[2].add(PageContentFrame.FALSE);
			// The header and the history text are printed with one and the same attribute set
			// object.
			attributes[3] = attributes[2];

			ret = new ComponentListPrinter(
				comps, 1, this.getName(), attributes, 1);

			// Values are in points, as the 18 = 1/4 inch gap below implies. 36 is half an inch and
			// 72 one inch. Entries 2 and 3 override the general value of 36.
			ret.setStartNewPageHeight(36);
			ret.setStartNewPageHeight(2, 72);
			ret.setStartNewPageHeight(3, 0);

			// 1/4 inch gap between main panel and table
			ret.setGapHeight(0, 18);
			ret.setGapPainter(0, new AbstractComponentListPrinter.LineGapPainter(6));
		}
		catch(Exception e)
		{
			// If the failure happens before the printer is constructed, null is returned, just as
			// for a panel without a table.
			DemoApplication.handleException(e);
		}

		return ret;
	}

	/**
	 * Creates a newly constructed View of this JComponent.
	 * @return a newly constructed View of this JComponent.
	 * @exception Exception upon some error creating the new JComponent
	 */
	public JComponent cloneView() throws Exception
	{
		JComponent ret = null;

		USStatesPanel origProvider;
		USStatesPanel stateTabProvider;
		JPanel mainPanel;

		boolean hasStateTable = (getStateTable() != null);
		origProvider = this;

		ret = stateTabProvider = new USStatesPanel(origProvider);
		// Runs after the clone's layout is built, so the copied properties are applied to the
		// clone's existing components.
		SwingPropertyCopier.copyContainerVisibleProperties(origProvider, stateTabProvider);

		if(hasStateTable)
		{
			// With a table, only the main panel takes the settable background, so the table keeps
			// its own colour. Without one, the whole clone does.
			mainPanel = stateTabProvider.getMainPanel();
			PrintSwingUtility.makeBackgroundColorSettable(mainPanel);
		}
		else
			PrintSwingUtility.makeBackgroundColorSettable(stateTabProvider);

		return ret;
	}

	/**
	 * Gets a value indicating whether or not this component tracks
	 * the height of its container.
	 * @return false.
	 * @see javax.swing.Scrollable
	 */
	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}

	/**
	 * Gets a value indicating whether or not this component tracks
	 * the width of its container.
	 * @return true if this panel contains the StateTable Panel and
	 * the width of its container, false otherwise
	 * @see javax.swing.Scrollable
	 */
	public boolean getScrollableTracksViewportWidth()
	{
		// In the table form, the panel stretches with the viewport width. The compact form keeps
		// its preferred width and scrolls horizontally instead.
		return (getStateTable() != null);
	}

	/**
	 * Created the Attributes for Printing.
	 * @return the Attributes for Printing.
	 */
	private static PrintRequestAttributeSet createPrintAttributes()
	{
		PrintRequestAttributeSet ret = null;
		PrintRequestAttributeSet defaultAttributes = null;

		defaultAttributes = PrintManager.getDefaultPrintAttributes();
		ret = new HashPrintRequestAttributeSet(defaultAttributes);

		ret.add(new ScaleFactor(1.0f));
		ret.add(new AlignmentFactorHorizontal(.5f));
		ret.add(ContentFrame.FALSE);
		ret.add(PageContentFrame.TRUE);
		ret.add(FitToPagesSelected.FALSE);

		return ret;
	}

	/**
	 * Creates the State Table.
	 * @return the State Table.
	 */
	private StateTable createStateTable(USStatesPanel origProvider)
	{
		StateTable origTable = null;
		Dimension tableSize = null;

		if(origProvider == null)
		{
			// Also assigns the stateTable field, which getStateTable and the printing code depend
			// on.
			stateTable = new StateTable();

			// Make light green
			stateTable.setBackground(new Color(200, 255, 200));

			tableSize = stateTable.getPreferredScrollableViewportSize();
			// Only the height is fixed, at 160; the preferred width is kept.
			tableSize.height = 160;
			stateTable.setPreferredScrollableViewportSize(tableSize);
		}

		else
		{
			origTable = origProvider.getStateTable();
			// The clone's table shares the original's model, so its data is the same in both
			// views.
			stateTable = new StateTable(origTable.getModel());
		}

		return stateTable;
	}

	/**
	 * Creates the JLabel with the fixed width.
	 * @param text the text for the Label.
	 * @param width the fixed width.
	 * @return the JLabel.
	 */
	private JLabel createFixedWidthLabel(String text, int width)
	{
		JLabel ret = new JLabel(text);
		Dimension labelSize = null;

		// Right alignment puts the shorter title next to its value within the shared fixed width.
		ret.setHorizontalAlignment(JLabel.RIGHT);
		labelSize = ret.getPreferredSize();
		labelSize.width = width;
		ret.setPreferredSize(labelSize);

		return ret;
	}

	/**
	 * Creates an icon label with the specified Icon.
	 * @param icon the Icon to use for the Label.
	 * @return the Icon Label.
	 */
	private JLabel createIconLabel(Icon icon)
	{
		JLabel ret = null;

		ret = new JLabel();
		ret.setForeground(Color.BLUE);
		ret.setIcon(icon);
		ret.setFont(textFont);

		return ret;
	}

	/**
	 * Creates a horizontal row of labels at left.
	 * @param title the title for the row.
	 * @param titleWidth the width of the title Label.
	 * @param valueLabel the Label regarding the State value.
	 * @return the horizontal row of Labels.
	 */
	private JPanel createLabelRow(String title, int titleWidth, JLabel valueLabel)
	{
		JPanel ret = null;

		ret = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 5));
		ret.add(createFixedWidthLabel(title, titleWidth));
		ret.add(valueLabel);

		return ret;
	}

	/**
	 * Creates the panel with information about the selected State
	 * (Capital, Statehood Date, Motto).
	 * @return the piece showing information about the selected State.
	 */
	private JPanel createInfoPanel()
	{
		JPanel ret = new JPanel(new ColLayout(1));
		JLabel sizingLabel = null;
		String statehoodTitle = null;
		int labelWidth = 0;

		statehoodTitle = "Statehood Date: ";
		sizingLabel = new JLabel(statehoodTitle);
		// Both title labels get the width of the longer title plus 10, so the value labels in the
		// two rows line up.
		labelWidth = sizingLabel.getPreferredSize().width + 10;

		// add State Capital row
		ret.add(createLabelRow("Capital: ", labelWidth, capitalLabel));

		// add Statehood row
		ret.add(createLabelRow(statehoodTitle, labelWidth, statehoodLabel));

		// add Motto Text Area
		ret.add(mottoArea);

		// add visited and times panel
		ret.add(createTimesPanel());

		return ret;
	}

	/**
	 * Gets the data regarding States.
	 * [*][0] - States' Names
	 * [*][1] - States' Dates of Entering the Union
	 * [*][2] - States' Capitals
	 * [*][3] - States' Mottoes
	 * @return data regarding States.
	 */
	private static Object[][] createStateData()
	{
		Object[][] stateData =
		{
			{ "Alabama", "Dec. 14, 1819", "Montgomery", "Audemus jura nostra defendere" },
			{ "Alaska", "Jan. 3, 1959", "Juneau", "North to the future" },
			{ "Arizona", "Feb. 14, 1912", "Phoenix", "Ditat Deus" },
			{ "Arkansas", "June 15, 1836", "Little Rock", "Regnat populus" },
			{ "California", "Sept. 9, 1850", "Sacramento", "Eureka" },
			{ "Colorado", "Aug. 1, 1876", "Denver", "Nil sine numine" },
			{ "Connecticut", "Jan. 9, 1788", "Hartford", "Qui transtulit sustinet" },
			{ "Delaware", "Dec. 7, 1787", "Dover", "Liberty and independence" },
			{ "Florida", "March 3, 1845", "Tallahassee", "In God we trust" },
			{ "Georgia", "Jan. 2, 1788", "Atlanta", "Wisdom, justice, and moderation" },
			{ "Hawaii", "Aug. 21, 1959", "Honolulu", "Ua mau ke ea o ka aina i ka pono" },
			{ "Idaho", "July 3, 1890", "Boise", "Esto perpetua" },
			{ "Illinois", "Dec. 3, 1818", "Springfield", "State sovereignty, national union" },
			{ "Indiana", "Dec. 11, 1816", "Indianapolis", "The crossroads of America" },
			{ "Iowa", "Dec. 28, 1846", "Des Moines", "Our liberties we prize and our rights we will maintain" },
			{ "Kansas", "Jan. 29, 1861", "Topeka", "Ad astra per aspera" },
			{ "Kentucky", "June 1, 1792", "Frankfort", "United we stand, divided we fall" },
			{ "Louisiana", "April 30, 1812", "Baton Rouge", "Union, justice, and confidence" },
			{ "Maine", "March 15, 1820", "Augusta", "Dirigo" },
			{ "Maryland", "April 28, 1788", "Annapolis", "Fatti maschi, parole femmine" },
			{ "Massachusetts", "Feb. 6, 1788", "Boston", "Ense petit placidam sub libertate quietem" },
			{ "Michigan", "Jan. 26, 1837", "Lansing", "Si quaeris peninsulam amoenam, circumspice" },
			{ "Minnesota", "May 11, 1858", "Saint Paul", "L'\u00e9toile du Nord" },
			{ "Mississippi", "Dec. 10, 1817", "Jackson", "Virtute et armis" },
			{ "Missouri", "Aug. 10, 1821", "Jefferson City", "Salus populi suprema lex esto" },
			{ "Montana", "Nov. 8, 1889", "Helena", "Oro y plata" },
			{ "Nebraska", "March 1, 1867", "Lincoln", "Equality before the law" },
			{ "Nevada", "Oct. 31, 1864", "Carson City", "All for our country" },
			{ "New Hampshire", "June 21, 1788", "Concord", "Live free or die" },
			{ "New Jersey", "Dec. 18, 1787", "Trenton", "Liberty and prosperity" },
			{ "New Mexico", "Jan. 6, 1912", "Santa Fe", "Crescit eundo" },
			{ "New York", "July 26, 1788", "Albany", "Excelsior" },
			{ "North Carolina", "Nov. 21, 1789", "Raleigh", "Esse quam videri" },
			{ "North Dakota", "Nov. 2, 1889", "Bismarck", "Liberty and union, now and forever, one and inseparable" },
			{ "Ohio", "March 1, 1803", "Columbus", "With God, all things are possible" },
			{ "Oklahoma", "Nov. 16, 1907", "Oklahoma City", "Labor vincit omnia" },
			{ "Oregon", "Feb. 14, 1859", "Salem", "Alis volat propiis" },
			{ "Pennsylvania", "Dec. 12, 1787", "Harrisburg", "Virtue, liberty, and independence" },
			{ "Rhode Island", "May 29, 1790", "Providence", "Hope" },
			{ "South Carolina", "May 23, 1788", "Columbia", "Dum spiro, spero" },
			{ "South Dakota", "Nov. 2, 1889", "Pierre", "Under God the people rule" },
			{ "Tennessee", "June 1, 1796", "Nashville", "Agriculture and commerce" },
			{ "Texas", "Dec. 29, 1845", "Austin", "Friendship" },
			{ "Utah", "Jan. 4, 1896", "Salt Lake City", "Industry" },
			{ "Vermont", "March 4, 1791", "Montpelier", "Freedom and unity" },
			{ "Virginia", "June 25, 1788", "Richmond", "Sic semper tyrannis" },
			{ "Washington", "Nov. 11, 1889", "Olympia", "Al-ki" },
			{ "West Virginia", "June 20, 1863", "Charleston", "Montani semper liberi" },
			{ "Wisconsin", "May 29, 1848", "Madison", "Forward" },
			{ "Wyoming", "July 10, 1890", "Cheyenne", "Equal rights" },
		};

		return stateData;
	}

	/**
	 * Creates the panel for the list of the States.
	 * @return the list of the States.
	 */
	private JPanel createStateListPanel()
	{
		JPanel ret = new JPanel();
		ret.add(new JScrollPane(new StateList()));
		return ret;
	}

	/**
	 * Creates a Text Area for the State's Motto.
	 * @return the Text Area for the State's Motto.
	 */
	private JTextArea createMottoArea()
	{
		JTextArea ret = null;

		ret = new JTextArea("The motto...", 4, 28);
		ret.setBorder(BorderFactory.createTitledBorder("State Motto"));
		ret.setLineWrap(true);
		ret.setWrapStyleWord(true);
		ret.setEditable(false);
		ret.setOpaque(false);
		ret.setForeground(Color.BLUE);
		ret.setFont(textFont);

		return ret;
	}

	/**
	 * Creates a Text Area for the Colonies History.
	 * @return the Text Area for the Colonies History.
	 */
	private JTextArea createHistoryArea()
	{
		JTextArea ret = null;
		String historyText = null;

		historyText = ("The first colonies in North America were " +
			"along the eastern coast. Settlers from Spain, France, " +
			"Sweden, Holland, and England claimed land beginning in " +
			"the 17th century. The struggle for control of this land would " +
			"continue for more than a hundred years.  The first permanent " +
			"settlement in North America was the English colony at Jamestown, " +
			"in 1607, in what is now Virginia. John Smith and company had come " +
			"to stay. The Pilgrims followed, in 1620, and set up a colony " +
			"at Plymouth, in what is now Massachusetts.\n\n" +

			"Other English colonies sprang up all along the Atlantic coast, " +
			"from Maine in the north to Georgia in the south.  Swedish and Dutch " +
			"colonies took shape in and around what is now New York.  As " +
			"more and more people arrived in the New World, more and more " +
			"disputes arose over territory.\n\n" +

			"Many wars were fought in the 1600s and 1700s. Soon, the two " +
			"countries with the largest presence were England and France.  " +
			"The two nations fought for control of North America in what " +
			"Americans call the French and Indian War (1754-1763).  " +
			"England won the war and got control of Canada, as well as " +
			"keeping control of all the English colonies.\n\n" +

			"By this time, the English colonies numbered 13. They were " +
			"Massachusetts, New Hampshire, Connecticut, Rhode Island, " +
			"New York, New Jersey, Pennsylvania, Maryland, " +
			"Delaware, Virginia, North Carolina, South Carolina, " +
			"and Georgia.");

		ret = new JTextArea(historyText);
		ret.setOpaque(false);
		ret.setEditable(false);
		ret.setMargin(new Insets(0, 4, 4, 4));
		ret.setWrapStyleWord(true);
		ret.setLineWrap(true);

		return ret;
	}

	/**
	 * Creates the panel which allows one to flag
	 * the current State as Visited and access the
	 * number of times it has been visited.
	 * @return the Panel for Visiting a State.
	 */
	private JPanel createTimesPanel()
	{
		JPanel ret = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ret.add(visitedBox);
		ret.add(timesLabel);
		ret.add(timesSpinner);
		return ret;
	}

	/**
	 * Creates the CheckBox on whether a State has been visited.
	 * @return the CheckBox on whether a State has been visited.
	 */
	private JCheckBox createVisitedBox()
	{
		JCheckBox ret = null;
		ret = new JCheckBox("Visited");

		ret.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					boolean selected = false;
					selected = ((JCheckBox)e.getSource()).isSelected();

					// The check box always belongs to this panel, so it toggles this panel's own
					// spinner and label.
					getTimesSpinner(USStatesPanel.this).setVisible(selected);
					getTimesLabel(USStatesPanel.this).setVisible(selected);

					// An unchecked State goes back to the minimum count of 1. The value reaches
					// timesVisited only when the selection moves to another row.
					if(! selected)
						getTimesSpinner(USStatesPanel.this).setValue(new Integer(1));
				}
			});

		return ret;
	}

	/**
	 * Creates the spinner for the Number of Times a State has been Visited.
	 * @return the spinner for the Number of Times a State has been Visited.
	 */
	private JSpinner createTimesSpinner()
	{
		JSpinner ret = null;

		ret = new SpinnerComponent(new SpinnerNumberModel(1, 1, 99, 1));
		ret.setForeground(Color.BLUE);

		return ret;
	}

	/**
	 * Builds the Layout for the JComponent.
	 * @param origProvider ths original provider of the information for a State.
	 * @param withStateTable true, if the State table and
	 * Colonies History Area are to be shown, false otherwise.
	 */
	private void buildLayout(USStatesPanel origProvider, boolean withStateTable)
	{
		// holds headers
		FlowLayout headerLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		JPanel headerPanel = new JPanel(headerLayout);

		// Main Panel
		LayoutManager mainLayout = null;
		JPanel mainPanel = null;
		JPanel tablePanel = null;

		// Table
		StateTable stateTab = null;

		setOpaque(true);

		// The orange border is drawn only in the compact form.
		if(! withStateTable)
			setBorder(new LineBorder(Color.ORANGE, 5, true));

		// Header
		headerPanel.add(new JLabel("<HTML><H2>US States</H2></HTML>",
			flagIcon, SwingConstants.LEFT));

		// Main Panel
		mainLayout = new BorderLayout();
		mainPanel = new BackgroundColorSettablePanel(mainLayout);

		mainPanel.add(headerPanel, BorderLayout.NORTH);
		mainPanel.add(createStateListPanel(), BorderLayout.WEST);
		mainPanel.add(createInfoPanel(), BorderLayout.CENTER);

		add(mainPanel);

		if(withStateTable)
		{
			// Table
			tablePanel = new JPanel(headerLayout);
			stateTab = createStateTable(origProvider);
			tablePanel.add(new JScrollPane(stateTab));
			add(tablePanel);

			// Colonies History Area
			JPanel colonyPanel = new JPanel(headerLayout);
			colonyPanel.setBorder(BorderFactory.createEmptyBorder(6, 4, 0, 0));
			JLabel colonyLabel = new JLabel("The 13 Original Colonies");
			colonyLabel.setFont(GuiConstants.HEADING_FONT);

			colonyPanel.add(colonyLabel);

			JPanel historyHeaderPanel = new JPanel(new BorderLayout());
			historyHeaderPanel.add(colonyPanel, BorderLayout.NORTH);
			historyHeaderPanel.add(createHistoryArea(), BorderLayout.CENTER);

			add(historyHeaderPanel);
		}
	}

	//
	// Package-Private Accessors for Inner Classes
	//

	/**
	 * Gets the spinner regarding the number of times a State has been visited.
	 * @param provider the provider of the State information.
	 */
	static JSpinner getTimesSpinner(USStatesPanel provider)
	{
		return provider.timesSpinner;
	}

	/**
	 * Gets the CheckBox regarding the visited State.
	 * @param provider the provider of the State information.
	 */
	static JCheckBox getVisitedBox(USStatesPanel provider)
	{
		return provider.visitedBox;
	}

	/**
	 * Gets the Label for the Statehood Date of the selected State.
	 * @param provider the provider of the State information.
	 */
	static JLabel getStatehoodLabel(USStatesPanel provider)
	{
		return provider.statehoodLabel;
	}

	/**
	 * Gets the Label for the Capital of the selected State.
	 * @param provider the provider of the State information.
	 */
	static JLabel getCapitalLabel(USStatesPanel provider)
	{
		return provider.capitalLabel;
	}

	/**
	 * Gets the Text Area for the Motto of the selected State.
	 * @param provider the provider of the State information.
	 */
	static JTextArea getMottoArea(USStatesPanel provider)
	{
		return provider.mottoArea;
	}

	/**
	 * Gets the Label regarding Num of Times a State has been Visited.
	 * @param provider the provider of the State information.
	 */
	static JLabel getTimesLabel(USStatesPanel provider)
	{
		return provider.timesLabel;
	}

	//
	// Package-Private Component Accessors
	//

	/**
	 * Gets the State Table.
	 * @return the State Table.
	 */
	StateTable getStateTable()
	{
		return stateTable;
	}

	/**
	 * Gets the Text Area for the Colonies History.
	 * @return the Text Area for the Colonies History.
	 */
	JTextArea getColoniesArea()
	{
		// Relies on the order in which buildLayout adds children. Child 2 is the history panel,
		// which only exists when a State Table was built. Inside it, child 1 is the history text
		// area, added after the colonies header.
		return (JTextArea)((JPanel)getComponent(2)).getComponent(1);
	}


	/**
	 * Gets the Colonies Header Panel.
	 * @return the Colonies Header Panel.
	 */
	JPanel getColoniesHeaderPanel()
	{
		// Same index dependency as getColoniesArea. Child 0 of the history panel is the colonies
		// header, because it is added first, at NORTH.
		return (JPanel)((JPanel)getComponent(2)).getComponent(0);
	}

	/**
	 * Gets the main panel with US States List, Flag, and State
	 * Information.
	 * @return the main panel.
	 */
	JPanel getMainPanel()
	{
		// The main panel is always the first child added by buildLayout, in both the compact and
		// the table form.
		return (JPanel)getComponent(0);
	}

	//
	// Inner classes
	//

	/**
	 * A List of States where a single interval can be selected.
	 */
	private class StateList extends JList implements ListSelectionListener
	{
		/** Affiliated USStatesPanel Object */
		private final USStatesPanel owner = USStatesPanel.this;

		/** Last selectedIndex */
		private int lastIndex = -1;

		/**
		 * Constructs a StateList.
		 */
		private StateList()
		{
			super(new StateListModel());
			setVisibleRowCount(12);
			// getSelectedIndex returns the lowest index of a selected interval, so the first row
			// of a multi-row selection is the one displayed.
			setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			addListSelectionListener(this);
			// Called after the listener is registered, so the labels and motto area show the first
			// State as soon as the list is built.
			setSelectedIndex(0);
		}

		/**
		 * Gets a value indicating whether or not this
		 * component tracks its height corresponding to its
		 * enclosing viewport.
		 * @return false.
		 * @see javax.swing.Scrollable
		 */
		public boolean getScrollableTracksViewportHeight()
		{
			return false;
		}

		/**
		 * Called whenever the value of the selection changes.
		 * @param e the event that characterizes the change.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			int selectedIndex = getSelectedIndex();
			int newIndex = this.lastIndex;


			int timesVisited = 0;

			// Ignores cleared selections (index -1) and repeated events for the row already shown.
			// Without this, an unchanged row could be saved and reloaded needlessly, and a -1
			// index would fail on the arrays.
			if(selectedIndex != this.lastIndex && selectedIndex >= 0)
			{
				if(newIndex >= 0)
				{
					timesVisited = ((Integer)getTimesSpinner(owner).getValue()).intValue();
					// newIndex holds the previously selected row here. Its spinner and check box
					// values must be saved before the calls below overwrite them with the new
					// row's values. While lastIndex is still -1 on the first selection, nothing is
					// saved.
					owner.timesVisited[newIndex] = timesVisited;
					owner.visited[newIndex] = getVisitedBox(owner).isSelected();
				}

				// Column indexes follow the stateData layout: 1 is the statehood date, 2 the
				// capital, 3 the motto.
				getStatehoodLabel(owner).setText((String)owner.stateData[selectedIndex][1]);
				getCapitalLabel(owner).setText((String)owner.stateData[selectedIndex][2]);
				getMottoArea(owner).setText((String)owner.stateData[selectedIndex][3]);

				// update true visited and time counter
				getTimesSpinner(owner).setValue(new Integer(owner.timesVisited[selectedIndex]));
				// Setting the box programmatically does not fire its ActionListener. That is why
				// the spinner and label visibility are set explicitly just below.
				getVisitedBox(owner).setSelected(owner.visited[selectedIndex]);

				getTimesSpinner(owner).setVisible(owner.visited[selectedIndex]);
				getTimesLabel(owner).setVisible(owner.visited[selectedIndex]);
				this.lastIndex = selectedIndex;
			}
		}
	}

	/**
	 * A Model for the List of States.
	 */
	private class StateListModel extends AbstractListModel
	{
		/** Affiliated USStatesPanel Object */
		private final USStatesPanel owner = USStatesPanel.this;


		/**
		 * Creates an element at the specified index.
		 * @param index of the element requested.
		 * @return the desired element.
		 */
		public Object getElementAt(int index)
		{
			// Column 0 of stateData holds the State's name.
			return owner.stateData[index][0];
		}

		/**
		 * Returns the length of the list.
		 * @return the length of the list.
		 */
		public int getSize()
		{
			// The list has exactly one row per stateData entry, so list indexes match the visited
			// and timesVisited indexes.
			return owner.stateData.length;
		}
	}

	/**
	 * Simple JPanel extension which is also a BackgroundColorSettable.
	 */
	private static class BackgroundColorSettablePanel extends JPanel
		implements BackgroundColorSettable
	{
		/**
		 * Creates a panel with the specified layout manger.
		 */
		public BackgroundColorSettablePanel(LayoutManager layout)
		{
			super(layout);
		}
	}


}
