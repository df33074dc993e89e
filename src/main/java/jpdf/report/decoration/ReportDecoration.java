package jpdf.report.decoration;

import jpdf.ability.PrintGapGettable;
import jpdf.printer.GapPainter;

/**
 * A header or footer placed around a report section. Its print gap below can be painted by an
 * optional GapPainter.
 */
public interface ReportDecoration
	extends PrintGapGettable
	{
	
	/**
	 * The {@link GapPainter gap-painter} used to paint the gap
	 * below this decoration.
	 *
	 * @return null, or the {@link GapPainter} to do the job.
	 */
	public GapPainter getGapPainter ();
	
	
	/**
	 * Returns whether this decoration is a header.
	 *
	 * @return true, if this decoration is a section header.
	 */	
	public boolean isHeader ();

	/**
	 * Returns whether this decoration is a footer.
	 *
	 * @return true, if this decoration is a section footer.
	 */	
	public boolean isFooter ();

}
