package jpdf.attribute;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * The <code>PrintPageOddEven</code> determines which pages will be printed among even and odd numbered pages. 
 * Two predefined 
 * <code>PrintPageOddEven<code> constants are provided:
 * {@link #ODD_ONLY ODD_ONLY} and
 * {@link #EVEN_ONLY EVEN_ONLY}.
 */
public class PrintPageOddEven extends EnumSyntax implements PrintRequestAttribute
{
	/**
	 * The serial version unique identifier of this object.
	 */
	private static final long serialVersionUID = 120;
	/**
	 * The predefined value indicating that only odd numbered pages will be printed.
	 */
	public static final PrintPageOddEven ODD_ONLY = new PrintPageOddEven(0);
	/**
	 * The predefined value indicating that only even numbered pages will be printed.
	 */
	public static final PrintPageOddEven EVEN_ONLY = new PrintPageOddEven(1);
	/**
	 * Each constant must sit at the index equal to its value, since EnumSyntax looks up the value
	 * table and the string table by value.
	 */
	private static final PrintPageOddEven[] allValues = new PrintPageOddEven[] {
		ODD_ONLY,
		EVEN_ONLY
	};
	private static final String[] stringValues = new String[] {
		"Only Odd Numbered Pages",
		"Only Even Numbered Pages"
	};

	/**
	 * Construct a new page odd even print attribute with the given value. The values entered must be between 0 and 1.
	 * 
	 * @param value 0 for {@link #ODD_ONLY ODD_ONLY} and 1 for {@link #EVEN_ONLY EVEN_ONLY}
	 */
	private PrintPageOddEven(int value) {
		super(value);
	}

	/**
	 * @see javax.print.attribute.PrintRequestAttribute#getCategory()
	 */
	public final Class getCategory() {
		return PrintPageOddEven.class;
	}

	/**
	 * @see EnumSyntax#getName()
	 */
	public final String getName() {
		return "@print-odd-even-pages";
	}

	public static boolean isEven(int i) {
		// Java's % keeps the sign of the dividend, so -3 % 2 is -1 and negative odd numbers still
		// count as odd. 0 counts as even.
		return 0 == (i % 2);
	}
	
	public boolean isToPrint(int page) {
		if (this == EVEN_ONLY) {
			return isEven(page);
		}
		//i.e. must be ODD_ONLY
		else {
			// Any instance other than EVEN_ONLY prints odd pages only.
			return !isEven(page);
		}
	}

	/**
	 * @see EnumSyntax#getStringTable()
	 */
	protected String[] getStringTable() {
		return stringValues;
	}

	/**
	 * @see EnumSyntax#getEnumValueTable()
	 */
	protected EnumSyntax[] getEnumValueTable() {
		return allValues;
	}
}
