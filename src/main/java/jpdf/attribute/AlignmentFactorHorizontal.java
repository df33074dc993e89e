package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class AlignmentFactorHorizontal extends FloatSyntax implements PrintRequestAttribute
// ===========================================================================
// This class is used for horizontal alignment of segments on the print page.
// ===========================================================================
{
	private static final long serialVersionUID = 120L;

	// Default alignment should be set to 'center' if this is true.
	private static boolean defaultCenterAlignment = false;


	public AlignmentFactorHorizontal(float alignmentFactor)
	{
		// Java requires the super call to come first; the range check after it still throws, so no
		// out-of-range instance escapes.
		super(alignmentFactor);

		// Allow only 0.0 ... 1.0 values.
		if ((alignmentFactor < 0) || (alignmentFactor > 1))
		{
			String errorMessage =
				"Invalid Horizontal Alignment Factor (" + alignmentFactor + ").  " +
				"The Alignment Factor must be between 0.0 and 1.0.";
			throw new IllegalArgumentException(errorMessage);
		}
	}

	public boolean equals(Object obj)
	{
		// Rejects other FloatSyntax subclasses, such as AlignmentFactorVertical, even when they
		// hold the same value.
		if (!(obj instanceof AlignmentFactorHorizontal))
		{
			return false;
		}
		return super.equals(obj);
	}

    /**
     * Get the alignment factor to be used for horizontal alignment.
     *  The value is between a left align (0), a
     *  middle align (0.5) and a right align (1.0).
     * @param attrSet   The attributeset containing the alignment.
     */
	public static float getAlignmentFactor(AttributeSet attrSet)
	{
		// When the set has no entry, the default is 0.5 (center) if the static flag is on, else
		// 0.0 (left).
		float defaultAlignment = AlignmentFactorHorizontal.isDefaultCenterAlignment() ?
			0.5f :
			0.0f;

		return getAlignmentFactor(attrSet, defaultAlignment);
	}

    /**
     * A null set or a missing entry gives back defaultAlignmentFactor unchanged.
     */
    public static float getAlignmentFactor(AttributeSet attrSet, float defaultAlignmentFactor)
    {
		float result = defaultAlignmentFactor;

		if (attrSet != null)
		{
			AlignmentFactorHorizontal alignmentAttr = (AlignmentFactorHorizontal)
				attrSet.get(AlignmentFactorHorizontal.class);

			if (alignmentAttr != null)
			{
				result = alignmentAttr.getValue();
			}
		}

		return result;
    }

	public final Class getCategory()
	{
		return AlignmentFactorHorizontal.class;
	}

	public final String getName()
	{
		return "@alignment-factor-horizontal";
	}

	public static boolean isDefaultCenterAlignment()
	{
		return defaultCenterAlignment;
	}

	/**
	 * Static, so this changes the default for every later one-argument lookup in this JVM.
	 */
	public static void setDefaultCenterAlignment(boolean defaultCenterAlignment)
	{
		AlignmentFactorHorizontal.defaultCenterAlignment = defaultCenterAlignment;
	}
}
