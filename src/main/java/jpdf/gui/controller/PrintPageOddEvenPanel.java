package jpdf.gui.controller;

import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComboBox;

import jpdf.attribute.PrintPageOddEven;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.PrintComponentFactory;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.utility.ComboBoxKeyUtil;

/**
 This panel consists of a {@code JComboBox} with choices indicating
 which range of pages to print.  The choices are <i>All pages in range</i>,
 <i>Odd pages only</i>, and <i>Even pages only</i>.  The default choice is
 <i>All pages in range</i>.
 */
public class PrintPageOddEvenPanel extends AbstractPrintOptionsControllerPanel{
	/**
	 * The combo holds these same String instances, which updatePrintOptions compares by identity.
	 */
	private final String allLabel, oddLabel, evenLabel;

	private JComboBox combo = null;

/**
 Constructs a {@code PrintPageOddEvenPanel} instance with
 the title "Include" and in the current locale.
 */
	public PrintPageOddEvenPanel(){
		this(null, "Include");
	}

/**
 Constructs a {@code PrintPageOddEvenPanel} instance with
 a localized title and in the specified locale.

 @param loc Argument that may be {@code null} to indicate the default locale
 or a specific locale.
 */
	public PrintPageOddEvenPanel(Locale loc){
		this(loc, ResourceAdministrator.getLocalizedString("include"));
	}

/**
 Constructs a {@code PrintPageOddEvenPanel} instance with the
 specified locale and title.

 @param loc Argument that may be {@code null} to indicate the default
 locale or a specific locale.  If the latter, all combo box choice
 strings are retrieved from a resource bundle for that locale,
 if translations are available.
 @param title Title text to display above panel.
 */
	public PrintPageOddEvenPanel(Locale loc, String title){
		super(title);

		if(loc == null){
			allLabel = "All pages in range";
			oddLabel = "Odd pages only";
			evenLabel = "Even pages only";
		}else{
			allLabel = ResourceAdministrator.getLocalizedString("rangeAll");
			oddLabel = ResourceAdministrator.getLocalizedString("rangeOdd");
			evenLabel = ResourceAdministrator.getLocalizedString("rangeEven");
		}

		// The labels are already fixed above, so createCombo needs no locale.
		PrintComponentFactory.arrangeLabeledComponentContents(
									this,
									title,
									-1,
									createCombo(null),
									4);
	}

/**
 Initializes panel's state based on attribute set, if any,
 in the provided {@code PrintInfoHolder}.
 */
	public void initializePrintOptions(PrintInfoHolder infoHolder){
		PrintRequestAttributeSet attSet = infoHolder.getAttributeSet();
		PrintPageOddEven oddEvenChoice;
		// Null when absent; the combo then keeps its first item, all pages.
		oddEvenChoice = (PrintPageOddEven)attSet.get(oddEvenClass());

		if(oddEvenChoice != null){
			// Any value other than ODD_ONLY selects the even label.
			if(oddEvenChoice == PrintPageOddEven.ODD_ONLY){
				getCombo().setSelectedItem(oddLabel);
			}else{
				getCombo().setSelectedItem(evenLabel);
			}
		}
	}

/**
 Updates the {@code PrintInfoHolder} with options selected by
 the user or reflecting the default values.
 */
	public boolean updatePrintOptions(PrintInfoHolder infoHolder){
		PrintRequestAttributeSet attSet = infoHolder.getAttributeSet();
		JComboBox comboBox = getCombo();
		String selected = (String)comboBox.getSelectedItem();

		// Identity comparison holds only while getSelectedItem returns one of the instances passed
		// to the combo; any other string falls through to removal.
		if(selected == oddLabel){
			attSet.add(PrintPageOddEven.ODD_ONLY);
		}else if(selected == evenLabel){
			attSet.add(PrintPageOddEven.EVEN_ONLY);
		}else{
			// All pages in range: no odd/even filter is sent.
			attSet.remove(oddEvenClass());
		}
		return true;
	}

	private JComboBox createCombo(Locale loc){
		// Array order sets the default: the first item, all pages, starts selected.
		combo = new JComboBox(new String[]{allLabel, oddLabel, evenLabel});
		ComboBoxKeyUtil.configure(combo);
		return combo;
	}

	private JComboBox getCombo(){
		return combo;
	}

	private static Class oddEvenClass = null;
	private static Class oddEvenClass(){
		if(oddEvenClass == null){
			oddEvenClass = loadClass(
									"jpdf.attribute.PrintPageOddEven");
		}
		return oddEvenClass;
	}

	static private Class loadClass(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException thrown){
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(thrown);
		}
	}
}
