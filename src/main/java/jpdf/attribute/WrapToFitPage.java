/*
 * Defines the wrap-to-fit-page print request attribute as two shared BooleanSyntax constants, plus
 * static helpers that read it from an attribute set.
 */
package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * A utility for <i>wrap-to-fit-page</i> attribute.
 */
public class WrapToFitPage extends BooleanSyntax implements
        PrintRequestAttribute {
   /** 
    * Serialization identifier. 
    */
   private static final long serialVersionUID = 0x78L;

   public final static WrapToFitPage TRUE = new WrapToFitPage(true);

   public final static WrapToFitPage FALSE = new WrapToFitPage(false);

   /**
    * Private, so TRUE and FALSE are the only instances created here; isToWrap depends on that when
    * it compares by reference.
    */
   private WrapToFitPage(boolean value) {
      super(value);
   }

   public final Class getCategory() {
      return WrapToFitPage.class;
   }

   public final String getName() {
      return "@wrap-to-fit-page";
   }

   public static boolean isToWrap(final AttributeSet attrSet) {
      return isToWrap(attrSet, BooleanSyntax.getDefaultValue());
   }

   /**
    * A null set or a missing entry yields defaultValue; an entry counts as true only when it is
    * the TRUE constant itself.
    */
   public static boolean isToWrap(final AttributeSet attrSet, boolean defaultValue) {
      boolean ret = defaultValue;
      WrapToFitPage wrap = null;
      if (attrSet != null && (wrap = (WrapToFitPage)
            attrSet.get(WrapToFitPage.class)) != null) {
         ret = (wrap == WrapToFitPage.TRUE);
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
