/*
 * Defines a print request attribute that says whether background color is printed, as two shared
 * constants built on BooleanSyntax, with static helpers that read it from an attribute set.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * This class defines whether background color need to be printed or not.
 */
public class UseBackgroundColor extends BooleanSyntax implements
        PrintRequestAttribute {
	
    /**
	 * Serialization identifier.
	 */
	private static final long serialVersionUID = 0x78L;

	public final static UseBackgroundColor TRUE = new UseBackgroundColor(true);

	public final static UseBackgroundColor FALSE = new UseBackgroundColor(
	        false);

	/**
	 * Private, so TRUE and FALSE are the only instances this class makes, which the reference
	 * check below relies on.
	 */
	private UseBackgroundColor(boolean value) {
		super(value);
	}

	public final Class getCategory() {
		return UseBackgroundColor.class;
	}

	public final String getName() {
		return "@background-color-used";
	}

	public static boolean isToUseBackgroundColor(final AttributeSet attrSet) {
		return isToUseBackgroundColor(attrSet, BooleanSyntax.getDefaultValue());
	}

	/**
	 * Returns defaultValue when attrSet is null or has no entry of this category; otherwise true
	 * only if the entry is the TRUE constant itself.
	 */
	public static boolean isToUseBackgroundColor(final AttributeSet attrSet,
	        boolean defaultValue) {
		boolean ret = defaultValue;
		UseBackgroundColor useBg = null;
		if (attrSet != null
		        && (useBg = (UseBackgroundColor) attrSet
		                .get(UseBackgroundColor.class)) != null) {
			ret = (useBg == UseBackgroundColor.TRUE);
		}
		return ret;
	}

	protected BooleanSyntax getFalseInstance() {
		return FALSE;
	}

	protected BooleanSyntax getTrueInstance() {
		return TRUE;
	}

  }
