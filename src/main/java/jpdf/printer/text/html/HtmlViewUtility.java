/*
 * Works over the Swing view tree of an HTML text component to choose and report vertical
 * page-break positions. adjustCandidatePageBreak descends from the root view through the views
 * that contain the text offset at a candidate break. It moves the break up to the top of a header,
 * table, row or other block when the space left below it on the page is within a per-element
 * limit, then checks the views just before and after. The computeElementViewTopBreak methods
 * instead search the tree recursively for elements by tag name, text or regular expression. They
 * turn each matching view's start offset into a y coordinate less its CSS top spacing. All methods
 * are static and read the pane's current layout through modelToView and viewToModel.
 */
package jpdf.printer.text.html;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.CompositeView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.CSS;

import jpdf.manage.PrintManager;
import jpdf.printer.text.ViewUtility;

public class HtmlViewUtility extends ViewUtility
{
   /**
    * Grouped limits, one value for all header levels, converted into AdjustBreakPreferences before
    * use; each is the largest gap in the pane's y units that may be left empty at a page bottom
    * when the break is moved above such an element.
    */
   public static class BreakAdjustmentPreferences
   {
      public int  maxEmptySpaceForHeaderElement          = 2 * 72;
      public int  maxEmptySpaceForDefinitionTermElement  = 3 * 72 / 2;
      public int  maxEmptySpaceForTableElement           = 3 * 72 / 2;
      public int  maxEmptySpaceForTableRowElement        = 72;
      public int  maxEmptySpaceForTopMargin              = 80;
      public int  maxEmptySpaceForOtherBlockElement      = 36;
   }

   /**
    * Per-element limits read by adjustCandidatePageBreak; the defaults give h1 and h2 144, h3 108,
    * other headers 72, table and dt 108, tr 72 and other blocks 36.
    */
   public static class AdjustBreakPreferences
   {
      public int  maxEmptySpaceFor_H1_Element         = 2 * 72;
      public int  maxEmptySpaceFor_H2_Element         = 2 * 72;
      public int  maxEmptySpaceFor_H3_Element         = 3 * 72 / 2;
      public int  maxEmptySpaceFor_Hx_Element         = 72;
      public int  maxEmptySpaceFor_TABLE_Element      = 3 * 72 / 2;
      public int  maxEmptySpaceFor_TR_Element         = 72;
      public int  maxEmptySpaceFor_DT_Element         = 3 * 72 / 2;
      public int  maxEmptySpaceForOtherBlockElement   = 72 / 2;
      /**
       * When false, the descent in adjustCandidatePageBreak stops at a table row instead of
       * walking on into its cells.
       */
      public boolean examine_TR_contents              = false;
      public int  maxEmptySpaceForTopMargin           = 80;

      public AdjustBreakPreferences() {}

      /**
       * Copies the single header limit into h1, h2 and h3; maxEmptySpaceFor_Hx_Element and
       * examine_TR_contents keep their defaults of 72 and false.
       */
      private AdjustBreakPreferences(BreakAdjustmentPreferences preferences)
      {
         this.maxEmptySpaceFor_H1_Element       = preferences.maxEmptySpaceForHeaderElement;
         this.maxEmptySpaceFor_H2_Element       = preferences.maxEmptySpaceForHeaderElement;
         this.maxEmptySpaceFor_H3_Element       = preferences.maxEmptySpaceForHeaderElement;
         this.maxEmptySpaceFor_TABLE_Element    = preferences.maxEmptySpaceForTableElement;
         this.maxEmptySpaceFor_TR_Element       = preferences.maxEmptySpaceForTableRowElement;
         this.maxEmptySpaceFor_DT_Element       = preferences.maxEmptySpaceForDefinitionTermElement;
         this.maxEmptySpaceForOtherBlockElement = preferences.maxEmptySpaceForOtherBlockElement;
         this.maxEmptySpaceForTopMargin         = preferences.maxEmptySpaceForTopMargin;
      }

      /**
       * Header names choose among h1, h2, h3 and the shared Hx value; otherwise a table wins over
       * tr, and anything else, dt included, gets the other-block value. For example "h4" with
       * bHeader true returns 72 by default.
       */
      protected int computeMaxEmptySpaceForBlockElement(int yPageBottom, String name,
                                                        boolean bHeader, boolean bTable,
                                                        boolean bTR, boolean bCell)
      {
         int maxEmptySpace = maxEmptySpaceForOtherBlockElement;

         if (bHeader)
         {
            if (name.equals("h1"))
               maxEmptySpace = maxEmptySpaceFor_H1_Element;
            else if (name.equals("h2"))
               maxEmptySpace = maxEmptySpaceFor_H2_Element;
            else if (name.equals("h3"))
               maxEmptySpace = maxEmptySpaceFor_H3_Element;
            else
               maxEmptySpace = maxEmptySpaceFor_Hx_Element;
         }
         else
         {
            if (bTable)
               maxEmptySpace = maxEmptySpaceFor_TABLE_Element;
            else if (bTR)
               maxEmptySpace = maxEmptySpaceFor_TR_Element;
         }

         return maxEmptySpace;
      }
   }

   /**
    * Pairs a view with the allocation rectangle its parent gave it, as returned by findViewAfter
    * and findViewBefore; the view may be null.
    */
   private static class ViewInfo
   {
      private final View view;
      private final Rectangle rectangle;

      private ViewInfo(View view, Rectangle rectangle)
      {
         this.view = view;
         this.rectangle = rectangle;
      }

      static View getView(ViewInfo viewInfo)
      {
         return viewInfo.view;
      }

      static Rectangle getRectangle(ViewInfo viewInfo)
      {
         return viewInfo.rectangle;
      }
   }

   private HtmlViewUtility() {}

   /**
    * Uses the default AdjustBreakPreferences limits.
    */
   public static int adjustCandidatePageBreak(JTextComponent htmlPane,
      int lineHeight, int yBreak, int yPageBottom)
   {
      return adjustCandidatePageBreak(htmlPane, lineHeight, yBreak,
         yPageBottom, new AdjustBreakPreferences());
   }

   /**
    * Maps the grouped preferences onto AdjustBreakPreferences first.
    */
   public static int adjustCandidatePageBreak(JTextComponent htmlPane,
      int lineHeight, int yBreak, int yPageBottom, BreakAdjustmentPreferences preferences)
   {
      return adjustCandidatePageBreak(htmlPane, lineHeight, yBreak, yPageBottom,
         new AdjustBreakPreferences(preferences));
   }

   /**
    * Returns a y at or above yBreak where the page ending at yPageBottom should be cut. At each
    * level the descent takes the child holding the offset at the break. It stops at the first
    * block that ends on the page when that block is html, table or tr, or at one whose top lies
    * within its empty-space limit of the page bottom. An error during the descent returns yBreak
    * unchanged.
    */
   public static int adjustCandidatePageBreak(JTextComponent htmlPane,
      int lineHeight, int yBreak, int yPageBottom, AdjustBreakPreferences preferences)
   {
      Rectangle rectangle = new Rectangle();
      String name = null;

      View rootView = ((BasicTextUI)htmlPane.getUI()).getRootView(htmlPane);
      View view = rootView;
      View child = null;
      int pos = 0;

      int maxEmptySpace = 0;
      boolean isHeader = false;
      boolean isTable = false;
      boolean isTR = false;
      boolean isTD = false;
      boolean inTable = false;

      int newYBreak = yBreak;

      int y1;

      int t, b;
      // offs is the text position whose line ends at or above yBreak; every level of the descent
      // looks it up.
      int offs = findBreakOffset(htmlPane, yBreak);

      while (pos >= 0)
      {
         // Backward bias picks the child ending at offs when offs sits on a boundary; a negative
         // index means a leaf was reached.
         pos = view.getViewIndex(offs, Position.Bias.Backward);
         if (pos < 0)
            break;

         child = view.getView(pos);
         name = child.getElement().getName();
         // The rectangle from the level above serves as the parent allocation, starting from an
         // empty rectangle at the root.
         rectangle = (Rectangle)view.getChildAllocation(pos, rectangle);

         // A center wrapper is looked through to its first child, so the name tested below is that
         // of the element it holds while the rectangle stays the wrapper's.
         if (name.equals("center"))
            if (((CompositeView)child).getViewCount() > 0)
            {
               child = ((CompositeView)child).getView(0);
               name = child.getElement().getName();
            }

         // Any two-character name starting with h counts as a header, so h1 to h6 and also hr.
         isHeader = ((name.length() == 2) && (name.charAt(0) == 'h'));
         isTable = name.equals("table");

         // Swing's HTML table view classes are not public, so any view whose class name contains
         // that text is matched by name; such views skip the start-line test below.
         isTD = child.getClass().getName().indexOf("swing.text.html.TableView") >= 0;
         if (isHeader || isTD || child instanceof BlockView)
         {
            // b is the last pixel row of the block and t its first.
            b = rectangle.y + rectangle.height - 1;
            t = rectangle.y;

            isTR = name.equals("tr");

            try
            {
               // For a block ending on the page: html means the whole document fits, so the break
               // goes to the page bottom, while a table or row sets the break at its own last row.
               if ((b > 0) && (b <= yPageBottom))
               {
                  if (name.equals("html"))
                  {
                     newYBreak = yPageBottom;
                     break;
                  }
                  else if (isTable || isTR)
                  {
                     newYBreak = b;
                     break;
                  }
               }

               maxEmptySpace = preferences.computeMaxEmptySpaceForBlockElement(lineHeight,
                  name, isHeader, isTable, isTR, inTable);

               // A block must start at or above the break; one starting below it, or exactly on
               // it, ends the descent without moving the break.
               if (!isTD) // skip check for table cells
               {
                  y1 = htmlPane.modelToView(child.getStartOffset()).y;
                  if (y1 > yBreak)
                     break;
                  if (y1 == yBreak)
                  {
                     yBreak -= 2;
                     break;
                  }
               }

               // Blocks whose top is 0 or less skip the gap test, and the descent continues into
               // them.
               if (t > 0)
               {
                  if (t > yBreak)
                     break;

                  // Worked case: a page ending at 700 and a table top of 600 with limit 108 leave
                  // 100 empty, so the break moves to 598, two above the table.
                  if ((yPageBottom - t) <= maxEmptySpace)
                  {
                     newYBreak = t;
                     if (isTable)
                        newYBreak -= 2;

                     // If the block is, or lies inside, a dd, the break may move further up to the
                     // top (margin included) of the dd's preceding sibling. That happens when that
                     // top is at or above yBreak and within the dt limit of the page bottom; child
                     // then becomes that sibling for the neighbour checks below.
                     View dt = (name.equals("dd")) ? child : findAncestorView(child, "dd");
                     if (dt != null)
                     {
                        View dtTerm = getPrecedingSiblingView(dt);
                        int dtTop = computeViewTop(htmlPane, dtTerm, true);
                        if ((dtTop <= yBreak) &&
                            ((yPageBottom - dtTop) <= preferences.maxEmptySpaceFor_DT_Element))
                        {
                           newYBreak = dtTop;
                           child = dtTerm;
                        }
                     }

                     break;
                  }
               }
            }
            catch (Throwable e)
            {
               // Layout lookups can throw; the failure goes to PrintManager.handleException and
               // the candidate break is kept as given.
               PrintManager.handleException(e, false);
               return yBreak;
            }
         }

         // Rows end the descent unless examine_TR_contents asks for their cells.
         if (isTR && !preferences.examine_TR_contents)
            break;

         // The next level searches within this child; once a table is passed, deeper blocks are
         // looked up as inside a table.
         view = child;
         if (isTable)
            inTable = true;
      }

      // Second phase: examine the views next to child, the last view the descent reached; errors
      // here are reported but keep the break found so far.
      try
      {
         // keep a TABLE that follows closely below the break on the same page
         ViewInfo viewInfo = findViewAfter(rootView, child);
         View view1;
         if (viewInfo != null && ViewInfo.getView(viewInfo) != null)
         {
            Rectangle rect = ViewInfo.getRectangle(viewInfo);
            // Only a table whose top is above the break by less than 30 pulls the break up to that
            // top; for example, break 500 and table top 480 gives 480.
            if (rect.y < newYBreak)

               if (ViewInfo.getView(viewInfo).getElement().getName().equals("table"))
               {
                  if (newYBreak - rect.y < 30)
                     newYBreak = rect.y; // keep TABLE element on same page
               }
         }

         // If the element before the break is an H element, move the break above it.
         if (!name.equals("content"))
         {
            // Skipped when the last name seen is content, a text run; otherwise a header just
            // before child may pull the break up to its top.
            viewInfo = findViewBefore(rootView, child);
            if (viewInfo != null)
               if ((view1 = ViewInfo.getView(viewInfo)) != null)
               {
                  name = ViewInfo.getView(viewInfo).getElement().getName();
                  isHeader = ((name.length() == 2) && (name.charAt(0) == 'h'));
                  if (isHeader)
                  {
                     maxEmptySpace = preferences.computeMaxEmptySpaceForBlockElement(lineHeight,
                        name, isHeader, false, false, false);

                     // The test is strict: an h2 top of 580 on a page ending at 700 leaves 120,
                     // which is below 144, so the break moves to 580.
                     if (yPageBottom - ViewInfo.getRectangle(viewInfo).y < maxEmptySpace)
                        newYBreak = ViewInfo.getRectangle(viewInfo).y;
                  }
               }
         }
      }
      catch (Throwable e)
      {
         PrintManager.handleException(e, false);
      }

      return newYBreak;
   }

   /**
    * Returns the top, less CSS top padding and border, of the first element with this tag name
    * whose trimmed text equals elementText. It returns -1 when none matches or when its position
    * cannot be mapped.
    */
   public static int computeElementViewTopBreak(JTextComponent htmlPane, String elementName, String elementText)
   {
      int top = -1;

      View view = findView(htmlPane, elementName, elementText);
      if (view == null)
         return -1;

      try
      {
         top = computeViewTop(htmlPane, view, false);
      }
      catch (BadLocationException e)
      {}

      return top;
   }

   /**
    * The tag name is lowercased and trimmed; tops come out in document order, and elements nested
    * inside a match are not collected because the recursion stops there.
    */
   public static int[] computeElementViewTopBreaks(JTextComponent htmlPane, String elementName)
   {
      View view = htmlPane.getUI().getRootView(htmlPane);

      Vector breaks = new Vector();

      collectTopBreaks(htmlPane, view, elementName.toLowerCase().trim(), breaks);

      int[] topBreaks = new int[breaks.size()];
      for (int inx = 0; inx < topBreaks.length; inx++)
         topBreaks[inx] = ((Integer)breaks.elementAt(inx)).intValue();

      return topBreaks;
   }

   /**
    * Keeps only elements whose trimmed text matches the whole pattern, and the children of a
    * non-matching element are still searched; a malformed expression makes Pattern.compile throw
    * PatternSyntaxException.
    */
   public static int[] computeElementViewTopBreaks(JTextComponent htmlPane,
      String elementName, String regexMatch)
   {
      View view = htmlPane.getUI().getRootView(htmlPane);

      Vector breaks = new Vector();
      Pattern pattern = null;

      pattern = Pattern.compile(regexMatch);
      collectTopBreaksMatching(htmlPane, view, elementName.toLowerCase().trim(), pattern, breaks);

      int[] topBreaks = new int[breaks.size()];
      for (int inx = 0; inx < topBreaks.length; inx++)
         topBreaks[inx] = ((Integer)breaks.elementAt(inx)).intValue();

      return topBreaks;
   }

   /**
    * The name is trimmed but not lowercased, unlike the computeElementViewTopBreaks methods.
    */
   public static View findView(JTextComponent htmlPane, String name, String text)
   {
      View view = htmlPane.getUI().getRootView(htmlPane);
      return view = findViewByText(view, name.trim(), text);
   }

   /**
    * Takes the first view under the root and returns the bottom y of its last child, 0 when it has
    * no children and -1 when no allocation is returned. The empty rectangle is the parent
    * allocation, so y is measured from that view's origin.
    */
   public static int getBodyViewBottom(JTextComponent htmlPane)
   {
      View view = ((BasicTextUI)htmlPane.getUI()).getRootView(htmlPane);

      int y = 0;
      Rectangle r = null;

      CompositeView[] bodyViews = new CompositeView[1];
      bodyViews[0] = (CompositeView)view.getView(0);

      int count = bodyViews[0].getViewCount();
      if (count > 0)
      {
         r = (Rectangle)bodyViews[0].getChildAllocation(count-1, new Rectangle());
         if (r == null)
            return -1;
         y = r.y + r.height; // body view bottom;
      }

      return y;
   }

   /**
   * Checks whether a table view contains the offset found at the horizontal
   * center of the html pane at the specified y coordinate.
   */
   public static boolean isTablePresent(JTextComponent htmlPane, int desiredTop)
   {
      View rootView = ((BasicTextUI)htmlPane.getUI()).getRootView(htmlPane);

      View view = rootView;
      View child = null;

      boolean found = false;

      int pos = 0;
      // Descends through the views containing that offset until a leaf, returning true at the
      // first table on the path.
      int offset = findOffsetAtCenterY(htmlPane, desiredTop);

      while (pos >= 0)
      {
         pos = view.getViewIndex(offset, Position.Bias.Backward);
         if (pos < 0)
            break;

         child = view.getView(pos);

         found = child.getElement().getName().equals("table");
         if (found)
            break;

         view = child;
      }

      return found;
   }

   /**
    * Depth-first: a matching view adds its top and its subtree is not searched, content views are
    * skipped, and a position that cannot be mapped adds nothing.
    */
   private static void collectTopBreaks(JTextComponent htmlPane, View rootView,
      String elementName, Vector breaks)
   {
      String name = rootView.getElement().getName();
      View view;
      int topPos;

      if (name.equals(elementName))
      {
         try
         {
            topPos = computeViewTop(htmlPane, rootView, false);
            breaks.add(new Integer(topPos));
         }
         catch (BadLocationException e)
         {}

         return;
      }

      for (int inx = 0, cnt = rootView.getViewCount(); inx < cnt; inx++)
      {
         view = rootView.getView(inx);
         if (view.getElement().getName().equals("content"))
            continue;
         collectTopBreaks(htmlPane, view, elementName, breaks);
      }
   }

   /**
    * Unlike collectTopBreaks, a name match whose text fails the pattern still has its children
    * searched.
    */
   private static void collectTopBreaksMatching(JTextComponent htmlPane, View rootView,
      String elementName, Pattern pattern, Vector breaks)
   {
      String name = rootView.getElement().getName();
      View view;
      int topPos;

      if (name.equals(elementName))
      {
         try
         {
            String elementText = getViewText(rootView).trim();
            if (pattern.matcher(elementText).matches())
            {
               topPos = computeViewTop(htmlPane, rootView, false);
               breaks.add(new Integer(topPos));
               return;
            }
         }
         catch (BadLocationException e)
         {}
      }

      for (int inx = 0, cnt = rootView.getViewCount(); inx < cnt; inx++)
      {
         view = rootView.getView(inx);
         if (view.getElement().getName().equals("content"))
            continue;
         collectTopBreaksMatching(htmlPane, view, elementName, pattern, breaks);
      }
   }

   /**
    * An offset of 0 gives 0 without reading CSS. Otherwise it is the y of the offset's line minus
    * the CSS spacing, which includes the view's own top margin when cssTopBorder is true. For
    * example, line y 240 with padding 4px, border 1px and the flag false gives 240 - (4 + 1 + 4) =
    * 231.
    */
   private static int computeViewTop(JTextComponent htmlPane, View view, boolean cssTopBorder) throws BadLocationException
   {
      int pChar = view.getStartOffset();
      int y = 0;

      if (pChar > 0)
         y = htmlPane.modelToView(pChar).y - getCssTopSpacing(view, cssTopBorder);

      return y;
   }

   /**
    * Sums the view's top padding, top border and, if allowed, top margin, then the padding, border
    * and margin of each first child down the chain, since the first line sits below all of them.
    * The float total is truncated to int.
    */
   private static int getCssTopSpacing(View view, boolean allowMargin)
   {
      AttributeSet attributes = view.getAttributes();
      AttributeSet attributes1;
      View view1;
      float topBorder;
      Object paddingTop, borderTopWidth, marginTop;
      float value = 0.0f;

      paddingTop = attributes.getAttribute(CSS.Attribute.PADDING_TOP);
      if (paddingTop != null)
        value += parsePixels(paddingTop);

      borderTopWidth = attributes.getAttribute(CSS.Attribute.BORDER_TOP_WIDTH);
      if (borderTopWidth != null)
         if ((topBorder = parsePixels(borderTopWidth)) > 0)
         {
            value += topBorder;
            if (!allowMargin)
               // extra spacing above a top border
               value += 4.0f;
         }

      if (allowMargin)
      {
         // top margin of the current view only
         marginTop = attributes.getAttribute(CSS.Attribute.MARGIN_TOP);
         if (marginTop != null)
            value += parsePixels(marginTop);
      }

      // same for the chain of first children
      while (view instanceof CompositeView)
      {
         // The chain ends at a composite with no children or at any view that is not composite.
         if (((CompositeView)view).getViewCount() == 0)
            break;

         view1 = ((CompositeView)view).getView(0);
         attributes1 = view1.getAttributes();

         paddingTop = attributes1.getAttribute(CSS.Attribute.PADDING_TOP);
         if (paddingTop != null)
            value += parsePixels(paddingTop);

         borderTopWidth = attributes1.getAttribute(CSS.Attribute.BORDER_TOP_WIDTH);
         if (borderTopWidth != null)
            value += parsePixels(borderTopWidth);

         marginTop = attributes1.getAttribute(CSS.Attribute.MARGIN_TOP);
         if (marginTop != null)
            value += parsePixels(marginTop);

         view = view1;
      }

      return (int)value;
   }

   /**
    * Matches on element name and trimmed text, skipping content leaves, and returns null when
    * nothing in the subtree matches.
    */
   private static View findViewByText(View rootView, String name, String elementText)
   {
      String currName = rootView.getElement().getName();
      View view2 = null;
      View child;

      if (currName.equals(name))
      {
         try
         {
            String text = getViewText(rootView).trim();
            if (elementText.equals(text))
               return rootView;
         }
         catch (BadLocationException e)
         {}
      }

      for (int inx = 0, cnt = rootView.getViewCount(); inx < cnt; inx++)
      {
         child = rootView.getView(inx);
         if (child.getElement().getName().equals("content"))
            continue;
         // returns the first match in document order
         view2 = findViewByText(child, name, elementText);
         if (view2 != null)
            return view2;
      }

      return view2;
   }

   /**
   * Returns an offset corresponding to the center of the JTextComponent at
   * the specified height.
   */
   private static int findOffsetAtCenterY(JTextComponent htmlPane, int height)
   {
      int x = 0;

      Insets insets = htmlPane.getInsets();
      // Width inside the insets; halving it and adding the left inset gives the center x, so a
      // width of 600 with insets of 10 and 10 gives 10 + 290 = 300.
      int paneWidth = htmlPane.getWidth() - (insets.left+insets.right);

      x = insets.left + paneWidth / 2;

      return htmlPane.viewToModel(new Point(x, height));
   }

   /**
   * Starting at the center of htmlPane at breakY + breakBuffer, returns the
   * first offset going backwards whose line bottom is not below breakY.
   */
   private static int findBreakOffset(JTextComponent htmlPane, int breakY)
   {
      int offset = 0;
      // The scan starts 20 below breakY and moves back one offset at a time, so its cost grows
      // with the characters passed.
      int breakBuffer = 20;
      Rectangle r;

      offset = findOffsetAtCenterY(htmlPane, breakY+breakBuffer);

      try
      {
         // step back until the line bottom is at or above breakY
         while (offset > 0)
         {
            r = htmlPane.modelToView(offset);
            // r.y + r.height - 1 is the last pixel row of the character's line; y 480 and height
            // 16 give 495, which is accepted when breakY is 495 or more.
            if (r.y+r.height-1 <= breakY)
               break;
            offset--;
         }
      }
      catch (BadLocationException e)
      {
         // On a mapping error the offset reached so far is returned.
         PrintManager.handleException(e);
      }

      return offset;
   }

   /**
    * Walks the parents up to the root and returns the nearest one with that element name, or null;
    * the view itself is not tested.
    */
   private static View findAncestorView(View view, String name)
   {
      View parent = view.getParent(), found = null;

      while (parent != null)
      {
         if (parent.getElement().getName().equals(name))
         {
            found = parent;
            break;
         }

         parent = parent.getParent();
      }

      return found;
   }

   /**
    * Drops a trailing px and parses the rest as a float; other units fail to parse and count as 0,
    * so "12px" gives 12 and "12pt" gives 0.
    */
   private static float parsePixels(Object o)
   {
      String s = o.toString();
      float value = 0;

      if (s.endsWith("px"))
         s = s.substring(0, s.length() - 2);

      try
      {
         value = Float.valueOf(s).floatValue();
      }
      catch (NumberFormatException nfe)
      {}

      return value;
   }

   /**
    * Descends by the offset one past view's end and returns the first child on the path that
    * starts at or after that end; end offsets are exclusive, so for an end of 120 a child starting
    * at 120 qualifies. An img leaf reached is returned itself. Otherwise the view is null and the
    * rectangle holds the last allocation found.
    */
   private static ViewInfo findViewAfter(View rootView, View view)
   {
      // find the view starting right after the given view, with its allocation

      View viewAfter = null;
      View view1 = rootView;
      View child;
      Rectangle rect = new Rectangle();
      int pos = view.getEndOffset() + 1, pos1 = 0;

      if (pos < rootView.getEndOffset())
         while (pos1 >= 0)
         {
            pos1 = view1.getViewIndex(pos, Position.Bias.Backward);
            if (pos1 < 0)
            {
               if (view1.getElement().getName().equals("img"))
                  viewAfter = view1;
               break;
            }
            rect = (Rectangle)view1.getChildAllocation(pos1, rect);

            child = view1.getView(pos1);
            if (child.getStartOffset() >= pos-1)
            {
               viewAfter = child;
               break;
            }

            view1 = child;
         }

      return new ViewInfo(viewAfter, rect);
   }

   /**
    * Descends by the offset just before view's start and returns the first child on the path
    * ending between two before that start and the start itself; for a start of 200 that is an end
    * of 198 to 200. An img leaf reached is returned itself, otherwise null.
    */
   private static ViewInfo findViewBefore(View rootView, View view)
   {
      // find the view ending right before the given view, with its allocation

      View viewBefore = null;
      View view1 = rootView;
      View child;
      Rectangle rect = new Rectangle();
      int pos0 = view.getStartOffset();
      int pos = pos0 - 1, pos1 = 0;

      if (pos < rootView.getEndOffset())
         while (pos1 >= 0)
         {
            pos1 = view1.getViewIndex(pos, Position.Bias.Backward);
            if (pos1 < 0)
            {
               if (view1.getElement().getName().equals("img"))
                  viewBefore = view1;
               break;
            }
            rect = (Rectangle)view1.getChildAllocation(pos1, rect);

            child = view1.getView(pos1);
            int pos2 = child.getEndOffset();

            if (pos2 >= pos-1 && pos2 <= pos0)
            {
               viewBefore = child;
               break;
            }

            view1 = child;
         }

      return new ViewInfo(viewBefore, rect);
   }
}
