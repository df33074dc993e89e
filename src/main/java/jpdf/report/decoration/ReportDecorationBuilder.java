package jpdf.report.decoration;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JComponent;

import jpdf.printer.GapPainter;

/**
 * Builds a document decoration for a component, such as
 * a section header or a section footer.
 *
 * <p>Implementations are responsible for applying the
 * {@link Color background color}, the bottom margin and the
 * bottom margin painter received by the setters to the
 * components they build.
 */
public interface ReportDecorationBuilder {
	
	
	/**
	 * Builds the decoration component for the given target component.
	 */
	public JComponent buildDecorationComponent (
		final ArrayList argAllReportColumnOrder,
		final JComponent argTargetComp
		);
	
	
	/**
	 * The color may be null; the built components are then
	 * made non-opaque.
	 */
	public void setBackgroundColor (final Color argBackgroundColor);
	
	
	/**
	 * Sets the margin below the decoration.
	 */
	public void setBottomMargin (final int argMargin);
	
	
	/**
	 * Sets the painter of the bottom margin; null is allowed.
	 */
	public void setBottomMarginPainter (
		final GapPainter argBottomMarginPainter
		);

}
