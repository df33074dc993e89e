package jpdf.gui.controller;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.field.NumericField;

/**
 This panel class permits the user to specify a single page range to print (a
 beginning page number and an ending page number).  The GUI consists of radio
 buttons to choose between printing all pages or a page range and text fields
 that collect the beginning and ending pages.
 */
public class PrintPageRangePanel
			extends AbstractRadioButtonPanel
			implements PrintServiceSelectionObserver{
	/**
	 * One listener is shared by both fields, so leaving either field checks the pair together.
	 */
	private final FromToFocusListener focusListener = new FromToFocusListener();

	private JTextField fromField = null;
	private JTextField toField = null;

	private class FromToFocusListener
						extends FocusAdapter{
		/**
		 * Corrects the pair when either field loses focus. From "0" and an empty to field becomes
		 * 1 and 1; from "7" and to "3" becomes 7 and 7. The texts are rewritten only when a
		 * correction was made.
		 */
		public void focusLost(FocusEvent evt){
			JTextField fromField = getFromField();
			JTextField toField = getToField();
			int fromValue, toValue;
			boolean invalidChange = false;
			try{
				fromValue = Integer.parseInt(fromField.getText());
			}catch(NumberFormatException ex){
				fromValue = 1;
				invalidChange = true;
			}
			try{
				toValue = Integer.parseInt(toField.getText());
			}catch(NumberFormatException ex){
				// An unreadable to value copies the from value before the from value is clamped to
				// 1 below.
				toValue = fromValue;
				invalidChange = true;
			}
			if(fromValue < 1){
				fromValue = 1;
				invalidChange = true;
			}
			if(toValue < fromValue){
				toValue = fromValue;
				invalidChange = true;
			}
			if(invalidChange){
				fromField.setText(Integer.toString(fromValue));
				toField.setText(Integer.toString(toValue));
			}
		}
	}

	private class FromToTextFieldMouseListener
						extends MouseAdapter{
		public void mousePressed(MouseEvent evt){
			// Focus goes to whichever field was pressed; both fields are enabled together.
			JTextField field = (JTextField)evt.getSource();
			getFromField().setEnabled(true);
			getToField().setEnabled(true);
			getButtonList()[1].setSelected(true);
			field.requestFocus();
		}
	}

	private class AllRangeSelectionActionListener
						implements ActionListener{

		public void actionPerformed(ActionEvent evt){
			JRadioButton actionSource = (JRadioButton)evt.getSource();

			JTextField toFromField = getFromField();
			boolean isPages = (getButtonIndex(actionSource) == 1);
			toFromField.setEnabled(isPages);
			getToField().setEnabled(isPages);
			if(isPages){
				toFromField.requestFocus();
			}
		}
	};

/**
 Constructs a {@code PrintPageRangePanel} instance with the
 title "Page Range" and in the current locale.
 */
	public PrintPageRangePanel(){
		this(null, "Page Range");
	}

/**
 Constructs a {@code PrintPageRangePanel} instance with a
 localized title and in the specified locale.

 @param loc Argument that may be {@code null} to indicate the default locale
 or a specific locale.  If the latter, all strings shown will be retrieved from
 a resource bundle for that locale, if translations are available.
 */
	public PrintPageRangePanel(Locale loc){
		this(loc,
				ResourceAdministrator.getLocalizedString("printrange.title"));
	}

/**
 Constructs a {@code PrintPageRangePanel} instance with the
 specified title and initializes and the component in the
 specified locale.

 @param title Title text to display above panel.  Uses default locale
 for this implementation.
 */
	public PrintPageRangePanel(String title){
		this(null, title);
	}

/**
 Constructs a {@code PrintPageRangePanel} instance with the
 specified locale and title.

 @param loc Argument that may be {@code null} to indicate the default locale
 or a specific locale.  If the latter, all strings shown will be retrieved from
 a resource bundle for that locale, if translations are available.
 @param title title text to display above panel.
 */
	public PrintPageRangePanel(Locale loc, String title){
		super(title);
		initializeBorderLayoutContents(
				createContents(loc), title);
	}

/**
 Adds a new component below the standard contents of this panel.
 The contents use a {@link java.awt.GridLayout GridLayout}, and
 this method appends the component as a new row.
 */
	public void addComponentBelow(JComponent comp){
		// The first child must be the GridLayout panel built by createContents, or the casts fail.
		Container container = (Container)getComponent(0);
		GridLayout layout = (GridLayout)container.getLayout();

		container.add(comp);
		// With a fixed row count, GridLayout puts extra components in new columns. Raising rows
		// from 2 to 3 keeps a single column.
		layout.setRows(layout.getRows() + 1);
	}

/**
 Initializes panel's state based on attribute set, if any,
 in the provided {@code PrintInfoHolder}.
 */
	public void initializePrintOptions(PrintInfoHolder infoHolder){
		PrintRequestAttributeSet attSet = infoHolder.getAttributeSet();
		PageRanges pageRanges = null;

		int[][] rangeMembers = null;
		int beginRange, endRange;
		boolean allPages = true;

		// Fields show 1 to 1 whenever no usable range is found.
		beginRange = endRange = 1;

		pageRanges = (PageRanges)attSet.get(pageRangesClass());
		if(pageRanges != null){
			rangeMembers = pageRanges.getMembers();
			// Only one span can be shown, so the span runs from the first lower bound to the last
			// upper bound: "1-3,7-9" shows as 1 to 9, and the gap pages are printed if the user
			// keeps it.
			if(rangeMembers.length > 0){
				int last = rangeMembers.length - 1;
				// An upper bound above 9999 leaves the panel on "All" with fields at 1 to 1.
				if(rangeMembers[last][1] <= 9999){
					beginRange = rangeMembers[0][0];
					endRange = rangeMembers[last][1];
					allPages = false;
				}
			}
		}

		// Index 0 is "All" and index 1 is "Pages".
		getButtonList()[allPages ? 0 : 1].setSelected(true);
		getFromField().setText(Integer.toString(beginRange));
		getToField().setText(Integer.toString(endRange));

		infoHolder.getPrintServiceSetter().addSelectionObserver(this);
	}

/**
 Alters state of panel based on capability of the indicated
 {@code PrintService} to manage {@code PageRanges}.
 */
	public void selectedPrintService(PrintInfoHolder infoHolder){
		PrintService service = null;
		boolean selectedPages = false;
		boolean isSupported = false;

		service = infoHolder.getSelectedPrintService();
		selectedPages = false;
		isSupported = service.isAttributeCategorySupported(
					pageRangesClass());

		//	Enable/disable the choice and text controls.
		JRadioButton[] buttons = getButtonList();
		buttons[0].setEnabled(isSupported);
		buttons[1].setEnabled(isSupported);
		// Reads the current choice so the fields are enabled only while "Pages" is selected.
		selectedPages = buttons[1].isSelected();

		getFromField().setEnabled(isSupported && selectedPages);
		getToField().setEnabled(isSupported && selectedPages);
	}

/**
 Updates the {@code PrintInfoHolder} with options selected by the user or
 reflecting the default values.  If the user elects to enter a page
 range in the two text fields, and if the values are invalid, the method
 throws an {@code InputDataException} with a customized message describing
 the error condition and placing the input focus in the problem field.

 @throws InputDataException If non-numeric data is entered in the range
 fields.
 */
	public boolean updatePrintOptions(PrintInfoHolder infoHolder)
			throws InputDataException{
		PrintRequestAttributeSet attSet = infoHolder.getAttributeSet();
		JRadioButton[] buttons = null;
		boolean useDefaults;
		int fromPage = 1;
		int toPage = 1;

		JTextField fromField = null;
		JTextField toField = null;

		buttons = getButtonList();
		useDefaults = buttons[0].isSelected();
		if(useDefaults){
			attSet.remove(pageRangesClass());
		}else{
			fromField = getFromField();
			toField = getToField();
			try{
				// parseInt rejects blank or padded text. Blank text gets the missing-page message;
				// anything else, including " 5" with a space, gets the non-numeric one.
				fromPage = Integer.parseInt(fromField.getText());
			}catch(NumberFormatException exc){
				String msg = null;
				if(fromField.getText().trim().length() == 0){
					msg = ResourceAdministrator.getLocalizedString(
											"msg.missingFromPage");
				}else{
					msg = ResourceAdministrator.getLocalizedString(
											"msg.nonNumericFromPage");
				}

				throw new InputDataException(msg, fromField);
			}

			try{
				toPage = Integer.parseInt(toField.getText());
			}catch(NumberFormatException exc){
				String msg = null;
				if(toField.getText().trim().length() == 0){
					msg = ResourceAdministrator.getLocalizedString(
											"msg.missingToPage");
				}else{
					msg = ResourceAdministrator.getLocalizedString(
											"msg.nonNumericToPage");
				}

				throw new InputDataException(msg, toField);
			}

			// Out-of-order values are clamped, not rejected: from 0 and to -3 become 1 to 1; from
			// 5 and to 2 become 5 to 5. This meets the PageRanges(int, int) rule of lower at least
			// 1 and upper at least lower.
			if(fromPage < 1){
				fromPage = 1;
			}
			if(toPage < fromPage){
				toPage = fromPage;
			}
			attSet.add(new PageRanges(fromPage, toPage));
		}
		return true;
	}

	private JPanel createSingleButtonPanel(JRadioButton button){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		panel.add(button);
		return panel;
	}

	private JPanel createContents(Locale loc){
		JRadioButton[] buttons = createRangeButtons(loc);
		// Two rows, one per radio choice; addComponentBelow raises the row count for each added
		// row.
		JPanel contentPanel = new JPanel(new GridLayout(2, 1, 0, 0));

		contentPanel.add(createSingleButtonPanel(buttons[0]));
		contentPanel.add(createFromToRow(loc, buttons[1]));
		setButtonList(buttons);

		return contentPanel;
	}

	private JTextField createFromField(
								FromToTextFieldMouseListener listener){
		// Also sets the fromField member that getFromField returns.
		fromField = createRangeField();
		fromField.addMouseListener(listener);
		return fromField;
	}

	private JTextField createRangeField(){
		// Shared by both fields: the local name does not limit it to the from field. Each field
		// starts disabled.
		JTextField fromField = new NumericField(4, true, false);
		fromField.setEnabled(false);
		fromField.addFocusListener(focusListener);
		return fromField;
	}

	private JRadioButton[] createRangeButtons(Locale loc){
		ActionListener listener = new AllRangeSelectionActionListener();
		JRadioButton[] buttons = new JRadioButton[2];
		ButtonGroup buttonGroup = getButtonGroup();
		String text;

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
			buttons[k].setEnabled(false);
			buttonGroup.add(buttons[k]);
		}

		return buttons;
	}

	private JPanel createFromToRow(Locale loc, JRadioButton radioButton){
		FromToTextFieldMouseListener listener =
					new FromToTextFieldMouseListener();
		JTextField fromField = createFromField(listener);
		JTextField toField = createToField(listener);
		JLabel toLabel = null;
		JPanel pagesRow = new JPanel(new FlowLayout(FlowLayout.LEFT, -2, 0));
		JPanel fromRadioButtonPanel =
					new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));


		if(loc == null){
			toLabel = new JLabel("To");
		}else{
			String toText =
				ResourceAdministrator.getLocalizedString(
										"printrange.rangeto");
			toLabel = new JLabel(toText);
		}
		// Ties the label to the to field for accessibility and mnemonic focus.
		toLabel.setLabelFor(toField);

		fromRadioButtonPanel.add(radioButton);
		fromRadioButtonPanel.add(fromField);
		fromRadioButtonPanel.add(toLabel);
		fromRadioButtonPanel.add(toField);

		pagesRow.add(fromRadioButtonPanel);
		return pagesRow;
	}

	private JTextField createToField(
								FromToTextFieldMouseListener listener){
		// Also sets the toField member that getToField returns.
		toField = createRangeField();
		toField.addMouseListener(listener);
		return toField;
	}

	private JTextField getFromField(){
		return fromField;
	}

	private JTextField getToField(){
		return toField;
	}

	/**
	 * Package-level access to the range fields.
	 */
	static JTextField getFromFieldOf(PrintPageRangePanel panel){
		return panel.getFromField();
	}

	static JTextField getToFieldOf(PrintPageRangePanel panel){
		return panel.getToField();
	}

	private static Class pageRangesClass;
	private static Class pageRangesClass(){
		if(pageRangesClass == null){
			pageRangesClass = loadClass(
									"javax.print.attribute.standard.PageRanges");
		}
		return pageRangesClass;
	}

	static private Class loadClass(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException thrown){
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(thrown);
		}
	}
}
