/*
 * Lays out an HTML block like Swing's BlockView but caps its preferred and maximum widths at the
 * page width reported by the editor kit passed in, and reports no minimum width. Wide content can
 * therefore be narrowed to the page, while vertical spans pass through unchanged.
 */
package jpdf.printer.text.html;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.BlockView;

/**
 * This class extends default Java BlockView functionality by limiting horizontal
 * spans to the available page width.
 */
public class PrintHtmlBlockView extends BlockView
{
   /**
    * Queried for the available width on every horizontal span request rather than cached.
    */
   protected final PrintHtmlEditorKit EDITOR_KIT;

   public PrintHtmlBlockView(Element elem, int axis, PrintHtmlEditorKit printEditorKit)
   {
      super(elem, axis);
      EDITOR_KIT = printEditorKit;
   }

   public float getMaximumSpan(int axis)
   {
      float maxSpan = super.getMaximumSpan(axis);
      float adjustedMaxSpan = maxSpan;

      if (axis == View.X_AXIS)
      {
         int availWidth = EDITOR_KIT.getAvailablePageWidth();
         if (maxSpan > availWidth)
            adjustedMaxSpan = availWidth;
      }

      return adjustedMaxSpan;
   }

   /*
   * Reports no minimum horizontal span.
   */
   public float getMinimumSpan(int axis)
   {
      if (axis == View.X_AXIS)
         return 0;
      else
         return super.getMinimumSpan(axis);
   }

   /**
    * Clamping the preferred width as well as the maximum keeps the requested width within the
    * page; a preferred width of 800 with 540 available yields 540.
    */
   public float getPreferredSpan(int axis)
   {
      float prefSpan = super.getPreferredSpan(axis);
      float adjustedPrefSpan = prefSpan;

      if (axis == View.X_AXIS)
      {
         int availWidth = EDITOR_KIT.getAvailablePageWidth();
         if (prefSpan > availWidth)
            adjustedPrefSpan = availWidth;
      }

      return adjustedPrefSpan;
   }
}
