/*
 * Builds a page setup tab with six controllers: orientation, page size, page source, margins, a
 * two-row printer selection and a page preview. Static factories build the array handed to the
 * superclass. initLayout reads it back to assemble a top area, where the print service and paper
 * groups sit left of the preview, above the orientation and margins row. The class implements
 * UpdatableDisplay by forwarding updateDisplay to the preview in slot 5. Its nested preview
 * subclasses replace the default page positioning with one that puts more space above the page
 * than below when there is room.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PageSizePanel;
import jpdf.gui.controller.PageSourcePanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.gui.preview.PageSetupPreviewPanel;
import jpdf.gui.preview.PreviewPageSetupControlPanel;
import jpdf.manage.ResourceAdministrator;

public class PageSetup_3_ContainerPanel extends AbstractPrintOptionsContainerPanel
                                     implements UpdatableDisplay {
   public PageSetup_3_ContainerPanel(boolean allowLandscape) {
      // Delegates with literal tab and printer-name labels and a null locale, so the border texts
      // read "Paper" and "Print Service".
      this("Page Setup", allowLandscape);
   }

   public PageSetup_3_ContainerPanel(Locale locale, boolean allowLandscape) {
      super(ResourceAdministrator.getLocalizedString("tab.pagesetup"), createLocalizedControllers(locale, allowLandscape));

      initLayout(locale);
   }

   public PageSetup_3_ContainerPanel(String tabName, boolean allowLandscape) {
      super(tabName, createControllers(allowLandscape));

      initLayout(null);
   }

   /**
    * Relies on slot 5 holding an UpdatableDisplay; any other object there makes this cast throw
    * ClassCastException.
    */
   public void updateDisplay() {
      PrintOptionsController[] controllerList = getPrintOptionsControllerList();
      UpdatableDisplay setupPreview = (UpdatableDisplay) controllerList[5];

      setupPreview.updateDisplay();
   }

   /**
    * Slots: 0 orientation, 1 size, 2 source, 3 margins, 4 printer selection, 5 preview. The layout
    * methods, alignLabelWidths and updateDisplay address controllers by these numbers.
    */
   private static PrintOptionsController[] createControllers(boolean allowLandscape) {
      PrintOptionsController[] controllers = new PrintOptionsController[6];
      // The preview control is given a minimum size of 150 by 10 pixels.
      Dimension minSize = new Dimension(150, 10);

      controllers[4] = new PrinterSelectionPanel.TwoRowLayout("Name", -1);

      controllers[0] = new PageOrientationPanel(allowLandscape, 25);
      controllers[1] = new PageSizePanel(-1);
      controllers[2] = new PageSourcePanel(-1);
      controllers[3] = new PageMarginsPanel();
      controllers[5] = new SetupControlPanel(minSize);

      return controllers;
   }

   private static PrintOptionsController[] createLocalizedControllers(Locale locale, boolean allowLandscape) {
      PrintOptionsController[] controllers = new PrintOptionsController[6];
      Dimension minSize = new Dimension(150, 10);
      // The printer name label is looked up by key here, while the other controllers receive the
      // locale directly.
      String psNameLabel = ResourceAdministrator.getLocalizedString("label.psname");

      controllers[4] = new PrinterSelectionPanel.TwoRowLayout(locale, psNameLabel, -1);

      controllers[0] = new PageOrientationPanel(locale, allowLandscape, 25);
      controllers[1] = new PageSizePanel(locale, -1);
      controllers[2] = new PageSourcePanel(locale, -1);
      controllers[3] = new PageMarginsPanel(locale);
      controllers[5] = new SetupControlPanel(locale, minSize);

      return controllers;
   }

   private JPanel createPaperPanel(Locale locale, PrintOptionsController[] controllers) {
      JPanel paperPanel = new JPanel(new GridLayout(2, 1, 0, 7));
      Border paperBorder = null;
      String paperBorderText =
         (locale == null) ? "Paper"
                          : ResourceAdministrator.getLocalizedString("media");

      paperBorder = BorderFactory.createTitledBorder(paperBorderText);
      paperPanel.setBorder(paperBorder);

      paperPanel.add(controllers[1].getDisplayComponent());
      paperPanel.add(controllers[2].getDisplayComponent());

      return paperPanel;
   }

   private JPanel createOrientationMarginsPanel(PrintOptionsController[] controllers) {
      JPanel orientationPanel = new JPanel(new GridLayout(1, 2, 7, 0));

      orientationPanel.add(controllers[0].getDisplayComponent());
      orientationPanel.add(controllers[3].getDisplayComponent());

      return orientationPanel;
   }

   /**
    * Places the printer selection at NORTH so it keeps its preferred height inside the titled box
    * instead of stretching.
    */
   private JPanel createPrintServicePanel(Locale locale, PrintOptionsController[] controllers) {
      JPanel printServicePanel = new JPanel(new BorderLayout());
      Border border = null;
      String borderText =
         (locale == null) ? "Print Service"
                          : ResourceAdministrator.getLocalizedString("printService");

      border = BorderFactory.createTitledBorder(borderText);
      printServicePanel.setBorder(border);
      printServicePanel.add(controllers[4].getDisplayComponent(), BorderLayout.NORTH);

      return printServicePanel;
   }

   /**
    * Stacks the print service box above the paper box. The paper box, in the center, takes any
    * extra height.
    */
   private JPanel createSettingsPanel(Locale locale, PrintOptionsController[] controllers) {
      JPanel panel = new JPanel(new BorderLayout(7, 7));

      panel.add(createPrintServicePanel(locale, controllers), BorderLayout.NORTH);
      panel.add(createPaperPanel(locale, controllers), BorderLayout.CENTER);

      return panel;
   }

   /**
    * The preview sits at EAST with its preferred width, and the settings column takes the rest of
    * the width.
    */
   private JPanel createTopPanel(Locale locale, PrintOptionsController[] controllers) {
      JPanel topPanel = new JPanel(new BorderLayout(7, 7));

      topPanel.add(createSettingsPanel(locale, controllers), BorderLayout.CENTER);
      topPanel.add(controllers[5].getDisplayComponent(), BorderLayout.EAST);

      return topPanel;
   }

   private void initLayout(Locale locale) {
      PrintOptionsController[] controllers = getPrintOptionsControllerList();

      // Aligns labels across three controllers, including the printer selection, before the panels
      // that hold them are built.
      alignLabelWidths(controllers);

      setLayout(new BorderLayout(7, 7));
      setBorder(EMPTY_BORDER);

      add(createTopPanel(locale, controllers), BorderLayout.NORTH);
      add(createOrientationMarginsPanel(controllers), BorderLayout.CENTER);
   }

   /**
    * Takes the largest preferred label width among slots 4, 1 and 2 and adds 4 pixels, so widths
    * 50, 70 and 64 all become 74. Each of those slots must be an AbstractPrintOptionsPanel or the
    * cast throws.
    */
   private static void alignLabelWidths(PrintOptionsController[] controllers) {
      int size = 0;
      int labelWidth = 0;
      int maxLabelWidth = 0;

      labelWidth = ((AbstractPrintOptionsPanel) controllers[4]).getLabelPreferredWidth();
      maxLabelWidth = (labelWidth > maxLabelWidth) ? labelWidth : maxLabelWidth;

      labelWidth = ((AbstractPrintOptionsPanel) controllers[1]).getLabelPreferredWidth();
      maxLabelWidth = (labelWidth > maxLabelWidth) ? labelWidth : maxLabelWidth;

      labelWidth = ((AbstractPrintOptionsPanel) controllers[2]).getLabelPreferredWidth();
      maxLabelWidth = (labelWidth > maxLabelWidth) ? labelWidth : maxLabelWidth;

      maxLabelWidth += 4;

      ((AbstractPrintOptionsPanel) controllers[4]).setLabelPreferredWidth(maxLabelWidth);
      ((AbstractPrintOptionsPanel) controllers[1]).setLabelPreferredWidth(maxLabelWidth);
      ((AbstractPrintOptionsPanel) controllers[2]).setLabelPreferredWidth(maxLabelWidth);
   }

   /**
    * Positions the scaled page inside the preview by writing the inherited START_POINT.
    */
   private static class SetupDisplayPanel extends PageSetupPreviewPanel {
      protected void centerInPanel() {
         Dimension panelSize = getSize();
         float zoomLevel = getZoomFactor();
         // The page dimensions are scaled by the zoom factor and truncated to whole pixels.
         int width = (int) (PAGE_FORMAT.getWidth() * zoomLevel);
         int height = (int) (PAGE_FORMAT.getHeight() * zoomLevel);
         int heightOffset = panelSize.height - height;

         // Centers the page horizontally. For a 300 pixel wide panel and a 153 pixel page, x is
         // (300 - 153) / 2 = 73 after integer division.
         START_POINT.x = (panelSize.width - width) / 2;

         // With more than 15 pixels of vertical slack, three quarters of it goes above the page:
         // slack 100 puts the top at 75. Smaller slack is split evenly, including negative slack
         // when the page is taller than the panel: slack 10 gives 5 and slack -20 gives -10.
         if (heightOffset > 15) {
            START_POINT.y = (heightOffset * 3) / 4;
         } else {
            START_POINT.y = heightOffset / 2;
         }
      }
   }

   /**
    * Overrides createDisplayPanel to supply SetupDisplayPanel, so the preview uses the positioning
    * defined above.
    */
   private static class SetupControlPanel extends PreviewPageSetupControlPanel {
      public SetupControlPanel(Dimension minSize) {
         super(minSize);
      }

      public SetupControlPanel(Locale locale, Dimension minSize) {
         super(locale, minSize);
      }

      protected PageSetupPreviewPanel createDisplayPanel() {
         return new SetupDisplayPanel();
      }
   }
}
