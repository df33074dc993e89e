package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.field.PageRangeField;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.TripletLayout;

/**
 This panel class permits the user to specify the initial page in the
 document range to print and, optionally, subsequent page ranges.
 <p>
	 The GUI consists of radio buttons to choose between printing all
	 pages or a page range and a text field that accepts a set of page
	 ranges that begins with an initial page and optionally follows with
	 additional page ranges.  An example of usage text is displayed
	 beneath the text field to assist in providing correct input format.
 <p>
	 This component is comparable to
	 {@link PrintPageRangePanel}, although that class limits the
	 range to a single page range with beginning and ending page
	 numbers and does not provide for multiple page ranges.

 @see PrintPageRangePanel
 */
public class PrintPageMultiRangePanel
			extends AbstractRadioButtonPanel
			implements PrintServiceSelectionObserver{
	/**
	 * Built lazily by getRangeField, which createPagesRow calls during construction, so the field
	 * exists before any listener can reach it.
	 */
	private JTextField rangeField = null;

	/**
	 * A press on the field switches the panel to the page-range choice, enables the field and
	 * gives it focus.
	 */
	private class RangeTextFieldMouseListener
						extends MouseAdapter{
		public void mousePressed(MouseEvent evt){
			JTextField field = getRangeField();
			field.setEnabled(true);
			// setSelected does not fire the radio button's ActionListener, so this listener
			// enables the field itself.
			getButtonList()[1].setSelected(true);
			field.requestFocus();
		}
	}

	private class AllRangeSelectionActionListener
						implements ActionListener{

		public void actionPerformed(ActionEvent e){
			JRadioButton actionSource = (JRadioButton)e.getSource();

			JTextField toRangeField = getRangeField();
			// Index 1 is the "Pages" button; any other button disables the field.
			boolean isPages = (getButtonIndex(actionSource) == 1);
			toRangeField.setEnabled(isPages);
			if(isPages){
				toRangeField.requestFocus();
			}
		}
	};

	public PrintPageMultiRangePanel(){
		this(null, "Page Range");
	}

/**
 Constructs and initializes a {@code PrintPageMultiRangePanel}
 component with a localized title and in the specified locale.
 */
	public PrintPageMultiRangePanel(Locale loc){
		this(loc,
				ResourceAdministrator.getLocalizedString("printrange.title"));
	}

/**
 Constructs a {@code PrintPageMultiRangePanel} instance with
 the specified title and initializes and the component in the
 current locale.

 @param title Title text to display above panel.
 */
	public PrintPageMultiRangePanel(String title){
		this(null, title);
	}

/**
 Constructs a {@code PrintPageMultiRangePanel} instance with
 the specified title and locale and initializes the component.

 @param title Title text to display above panel.
 */
	public PrintPageMultiRangePanel(Locale loc, String title){
		super(title);
		initializeBorderLayoutContents(
				createPanel(loc), title);
	}

/**
 Adds a new component below the standard contents of this panel.
 The contents use a {@link java.awt.BorderLayout BorderLayout}, and
 this method adds the component to their <i>south</i> area.
 */
	public void addComponentBelow(JComponent comp){
		((Container)getComponent(0)).add(comp, BorderLayout.SOUTH);
	}

/**
 Initializes panel's state based on attribute set, if any,
 in the provided {@code PrintInfoHolder}.
 */
	public void initializePrintOptions(PrintInfoHolder infoHolder){
		PrintRequestAttributeSet attSet = infoHolder.getAttributeSet();
		// Null when the set holds no PageRanges, which means all pages.
		PageRanges pageRanges = (PageRanges)attSet.get(pageRangesClass());

		if(pageRanges != null){
			JTextField field = getRangeField();
			// toString gives the comma-separated form, e.g. "1-3,5", which the PageRanges(String)
			// constructor in updatePrintOptions parses back.
			field.setText(pageRanges.toString());
			// Keeps the start of a long range list in view.
			field.setCaretPosition(0);
			getButtonList()[1].setSelected(true);
		}else{
			getButtonList()[0].setSelected(true);
		}

		infoHolder.getPrintServiceSetter().addSelectionObserver(this);
	}

/**
 Alters state of panel based on capability of the indicated
 {@code PrintService} to manage {@code PageRanges}.
 */
	public void selectedPrintService(PrintInfoHolder infoHolder){
		JRadioButton[] buttons = getButtonList();
		PrintService service = infoHolder.getSelectedPrintService();
		boolean selectedPages = buttons[1].isSelected();
		// The selected service must be non-null here.
		boolean isSupported = service.isAttributeCategorySupported(
					pageRangesClass());

		//	Enable/disable the choice and text field.
		buttons[0].setEnabled(isSupported);
		buttons[1].setEnabled(isSupported);
		// The field is usable only when the service supports page ranges and "Pages" is chosen.
		getRangeField().setEnabled(isSupported && selectedPages);
	}

/**
 Updates the {@code PrintInfoHolder} with options selected by
 the user or reflecting the default values.
 If the user elects to enter a page range in the text field,
 and if the value is invalid, the method throws an {@code
 InputDataException} with a customized message describing the
 error condition and placing the input focus in the field.

 @throws InputDataException If the range text is invalid.
 */
	public boolean updatePrintOptions(PrintInfoHolder infoHolder)
			throws InputDataException{
		PrintRequestAttributeSet attSet = infoHolder.getAttributeSet();
		PageRanges rangeAttr = null;
		JRadioButton[] buttons = getButtonList();
		// "All" removes any PageRanges so the service prints every page.
		boolean useDefaults = buttons[0].isSelected();

		if(useDefaults){
			attSet.remove(pageRangesClass());
		}else{
			JTextField field = getRangeField();
			String fieldText = field.getText();
			try{
				// Rejects text that breaks the range syntax, has a lower bound below 1, or yields
				// no ranges.
				rangeAttr = new PageRanges(fieldText);
			}catch(IllegalArgumentException iae){
				// The field goes with the exception so the caller can return focus to it; the
				// attribute set stays unchanged.
				throw new InputDataException(
					ResourceAdministrator.getLocalizedString("error.pagerange"),
											 field);
			}
			attSet.add(rangeAttr);
		}
		// Always true; invalid input is reported only by the exception.
		return true;
	}

	private JPanel createPanel(Locale loc){
		JRadioButton[] buttons = createRangeButtons(loc);
		JPanel mainPanel = new JPanel(new BorderLayout());
		JPanel radioButtonPanel = new JPanel(new ColLayout(1));
		JPanel pageRangePanel =
					createPagesRow(loc, buttons[1]);

		mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 7));

		setPreferredWidth(pageRangePanel, 0);

		radioButtonPanel.add(buttons[0]);
		radioButtonPanel.add(pageRangePanel);
		mainPanel.add(radioButtonPanel, BorderLayout.NORTH);
		mainPanel.add(createExampleArea(), BorderLayout.CENTER);
		// Registered only after both buttons exist; the listeners look buttons up by index in this
		// list.
		setButtonList(buttons);

		return mainPanel;
	}

	/**
	 * Read-only usage example shown beneath the range field.
	 */
	private JTextArea createExampleArea(){
		JTextArea textArea = null;
		String detailText = null;

		detailText =
			ResourceAdministrator.getLocalizedString("msg.multiRangeExample");

		textArea = new JTextArea(detailText, 3, 22);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		textArea.setEnabled(false);
		textArea.setOpaque(false);

//		Disabled text color makes documentation text legible
		textArea.setDisabledTextColor(Color.BLACK);
		textArea.setFont(UIManager.getFont("Label.font"));
		// getLineCount counts only explicit line breaks in the text, not wrapped lines, so this
		// replaces the initial 3 rows.
		textArea.setRows(textArea.getLineCount());
		// The 20-pixel left margin indents the example under the radio buttons.
		textArea.setMargin(new Insets(0, 20, 0, 0));

		return textArea;
	}

	private JRadioButton[] createRangeButtons(Locale loc){
		ActionListener listener = new AllRangeSelectionActionListener();
		JRadioButton[] buttons = new JRadioButton[2];
		ButtonGroup buttonGroup = getButtonGroup();
		String text;

		// A null locale uses fixed English labels; otherwise the labels come from the resource
		// bundle.
		if(loc == null){
			buttons[0] = new JRadioButton("All");
			buttons[1] = new JRadioButton("Pages");
		}else{
			text = ResourceAdministrator.getLocalizedString(
											"printrange.rangeall");
			buttons[0] = new JRadioButton(text);

			text = ResourceAdministrator.getLocalizedString(
											"printrange.rangepages");
			buttons[1] = new JRadioButton(text);
		}

		for(int k = 0; k < buttons.length; ++k){
			buttons[k].addActionListener(listener);
			// Both choices start disabled until selectedPrintService reports that the service
			// supports page ranges.
			buttons[k].setEnabled(false);
			buttonGroup.add(buttons[k]);
		}

		return buttons;
	}

	private JPanel createPagesRow(Locale loc, JRadioButton radioButton){
		JPanel triplet = new JPanel(new TripletLayout());

		triplet.add(radioButton, "Left");
		triplet.add(getRangeField(), "Center");
		return triplet;
	}

/**
 Creates (if necessary) and retrieves the field
 responsible for accepting the page range text.
 */
	private JTextField getRangeField(){
		if(rangeField == null){
			rangeField = new PageRangeField();
			rangeField.setEnabled(false);
			// Starts at page 1 so choosing "Pages" without typing still gives a valid range.
			rangeField.setText("1");
			rangeField.addMouseListener(new RangeTextFieldMouseListener());
		}

		return rangeField;
	}


	/**
	 * Loaded on first use and cached.
	 */
	private static Class pageRangesClass;
	private static Class pageRangesClass(){
		if(pageRangesClass == null){
			pageRangesClass = loadClass(
									"javax.print.attribute.standard.PageRanges");
		}
		return pageRangesClass;
	}

	/**
	 * Package-level access to the range field.
	 */
	static JTextField fieldOf(PrintPageMultiRangePanel panel){
		return panel.getRangeField();
	}

	static private Class loadClass(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException thrown){
			// Turns the checked exception into an Error that keeps the original as its cause, so
			// callers need no throws clause.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(thrown);
		}
	}
}
