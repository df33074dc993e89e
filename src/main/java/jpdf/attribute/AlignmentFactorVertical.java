package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

public class AlignmentFactorVertical extends FloatSyntax implements PrintRequestAttribute
// ===============================
// This class is used for vertical
//	alignment of segments on the print page.
// ===============================
{
	private static final long serialVersionUID = 120L;

	// Default alignment should be set to 'center' if this is true.
	private static boolean defaultCenterAlignment = false;


	/**
	 * Constructs an AlignmentFactorVertical attribute with the specified alignment
	 *  value.
	 *
	 * @param  alignmentFactor  The alignment value. This value must be
	 *                          between <TT>0.0</TT> and
	 *                          <TT>1.0</TT>, inclusive.
	 */
	public AlignmentFactorVertical(float alignmentFactor)
	{
		// Java requires the super call to come first; the range check after it still throws, so no
		// out-of-range instance escapes.
		super(alignmentFactor);

		// Allow only 0.0 ... 1.0 values.
		if ((alignmentFactor < 0) || (alignmentFactor > 1))
		{
			String errorMessage =
				"Invalid Vertical Alignment Factor (" + alignmentFactor + ").  " +
				"The Alignment Factor must be between 0.0 and 1.0.";
			throw new IllegalArgumentException(errorMessage);
		}
	}

	public boolean equals(Object obj)
	{
		// Rejects other FloatSyntax subclasses, such as AlignmentFactorHorizontal, even when they
		// hold the same value.
		if (!(obj instanceof AlignmentFactorVertical))
		{
			return false;
		}
		return super.equals(obj);
	}

    public static float getAlignmentFactor(AttributeSet attrSet)
    {
		// When the set has no entry, the default is 0.5 if the static flag is on, else 0.0.
		float defaultAlignment = AlignmentFactorVertical.isDefaultCenterAlignment() ?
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
			AlignmentFactorVertical alignmentAttr = (AlignmentFactorVertical)
				attrSet.get(AlignmentFactorVertical.class);

			if (alignmentAttr != null)
			{
				result = alignmentAttr.getValue();
			}
		}

		return result;
    }

	public final Class getCategory()
	{
		return AlignmentFactorVertical.class;
	}

	public final String getName()
	{
		return "@alignment-factor-vertical";
	}

	public static boolean isDefaultCenterAlignment()
	{
		return defaultCenterAlignment;
	}

	/**
	 * This flag is separate from AlignmentFactorHorizontal's and affects every later lookup in
	 * this JVM.
	 */
	public static void setDefaultCenterAlignment(boolean defaultCenterAlignment)
	{
		AlignmentFactorVertical.defaultCenterAlignment = defaultCenterAlignment;
	}
}
