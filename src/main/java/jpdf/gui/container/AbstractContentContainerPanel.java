/*
 * Base class for content option tabs, adding a container-type string to
 * AbstractPrintOptionsContainerPanel plus helpers that build titled "Options" and "Size" panels.
 * ConstructionOptions bundles flags telling which option groups to include, derived either from a
 * target component or from a printer. Panel titles come from ResourceAdministrator unless the
 * locale is null, in which case fixed English titles are used. setOptionCheckboxMargins pads the
 * checkboxes of immediate-update panels placed directly in a given panel.
 */
package jpdf.gui.container;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractImmediateUpdateCheckBoxPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.AbstractComponentPrinter;

import priritec.gui.layout.ColLayout;

public abstract class AbstractContentContainerPanel extends AbstractPrintOptionsContainerPanel
{
   /**
    * Defaults: border and both background option groups included, no immediate update, no height
    * minimizing, and both scale bounds 0.
    */
   public static class ConstructionOptions
   {
      public ConstructionOptions()
      {
      }

      
      public ConstructionOptions(boolean updatedImmediately, boolean toMinimizeHeight)
      {
         this.updatedImmediately =updatedImmediately;
         this.toMinimizeHeight =toMinimizeHeight;
      }

      
      public ConstructionOptions(float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight)
      {
         this.updatedImmediately =updatedImmediately;
         this.toMinimizeHeight =toMinimizeHeight;
         this.minScaleFactor =minScaleFactor;
         this.maxScaleFactor =maxScaleFactor;
      }


      /**
       * A null component leaves all three include flags true; a grey background without a border
       * gives both background flags true and the border flag false, while a white background sets
       * both background flags false.
       */
      public ConstructionOptions(JComponent printerComponent, float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight)
      {
         this(minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
         if (printerComponent!=null)
         {
            // Compares packed ARGB values, so a white colour with a different alpha counts as
            // non-white.
            boolean doIncludeColorOptions =((printerComponent.getBackground().getRGB()!=Color.white.getRGB()));

            useBackgroundOptionIncluded =doIncludeColorOptions;
            backgroundOnPageOptionIncluded =doIncludeColorOptions;
            borderOptionsIncluded =(printerComponent.getBorder()!=null);
         }
      }

      
      /**
       * The printer must not be null; unlike the component constructor, the two background flags
       * are decided separately, one from the target component colour and one from the page colour.
       */
      public ConstructionOptions(AbstractComponentPrinter printer, float minScaleFactor, float maxScaleFactor, boolean updatedImmediately, boolean toMinimizeHeight)
      {
         this(minScaleFactor, maxScaleFactor, updatedImmediately, toMinimizeHeight);
         useBackgroundOptionIncluded =printer.getTargetComponentBackgroundColor().getRGB()!=WHITE_RGB;
         backgroundOnPageOptionIncluded =printer.getPageBackgroundColor().getRGB()!=WHITE_RGB;
         borderOptionsIncluded =printer.isBorderControlAllowed();
      }

      
      public boolean updatedImmediately =false;

      public boolean toMinimizeHeight =false;

      public boolean borderOptionsIncluded =true;

      public boolean useBackgroundOptionIncluded =true;

      public boolean backgroundOnPageOptionIncluded =true;
      
      public float minScaleFactor =0.0f;
      public float maxScaleFactor =0.0f;

   }


   /**
    * Cached once so the constructors compare ints instead of calling getRGB on Color.white each
    * time.
    */
   final static int WHITE_RGB =Color.white.getRGB();


   private final String containerType;


   public AbstractContentContainerPanel(String visibleTabName, PrintOptionsController[] controller)
   {
      this(visibleTabName, controller, "Other");
   }


   public AbstractContentContainerPanel(String visibleTabName, PrintOptionsController[] controller, String containerType)
   {
      super(visibleTabName, controller);
      this.containerType =containerType;
   }


   public String getContentType()
   {
      return containerType;
   }


   protected JPanel createOptionsPanel(Locale desiredLocale)
   {
      return createOptionsPanel(new ColLayout(1), desiredLocale);
   }


   protected JPanel createOptionsPanel(LayoutManager layout, Locale desiredLocale)
   {
      JPanel optionsPanel =new JPanel(layout);
      String title =null;
      
      // Any non-null locale takes the title from the "options" resource key; the locale object
      // itself is not passed to the lookup.
      if (desiredLocale==null)
      {
         title ="Options";
      }
      else
      {
         title =ResourceAdministrator.getLocalizedString("options");
      }
      optionsPanel.setBorder(BorderFactory.createTitledBorder(title));
 
      return optionsPanel;
   }


   protected JPanel createScalePanel(PrintOptionsController spinnerController, Locale desiredLocale)
   {
      JPanel panel =new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
      String title =null;
      
      if (desiredLocale==null)
      {
         title ="Size";
      }
      else
      {
         title =ResourceAdministrator.getLocalizedString("size");
      }
      panel.setBorder(BorderFactory.createTitledBorder(title));
      // Only the controller's display component is placed in the panel, left-aligned with a
      // 7-pixel horizontal gap.
      panel.add(spinnerController.getDisplayComponent());
      
      return panel;
   }


   /**
    * Only direct children are inspected, so checkbox panels nested deeper are untouched. One
    * shared empty border replaces each checkbox's existing border; for example Insets(0, 20, 0, 0)
    * indents every checkbox by 20 pixels.
    */
   protected void setOptionCheckboxMargins(JPanel panel, Insets insets)
   {
      AbstractImmediateUpdateCheckBoxPanel imageAspectPanel =null;
      Component[] components =panel.getComponents();
      Border border =BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
      
      for (int i=0; i<components.length; i++)
      {
         if (!(components[i] instanceof AbstractImmediateUpdateCheckBoxPanel))
         {
            continue;
         }
         
         imageAspectPanel =(AbstractImmediateUpdateCheckBoxPanel)components[i];
         
         for (int k=0, count=imageAspectPanel.getControlCheckBoxCount(); k<count; k++)
         {
            imageAspectPanel.getControlCheckBox(k).setBorder(border);
         }
      }
   }

}
