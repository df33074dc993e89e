/*
 * Builds a page setup tab from five print option controllers: orientation, page size, page source,
 * margins and sides. Static factories create the controllers before the superclass constructor
 * stores them. initLayout then reads them back from getPrintOptionsControllerList and places each
 * one by its array index, so factory order and layout indices must agree. The size and source
 * labels are widened to a common width before layout. A null locale selects the English border
 * text; otherwise the text comes from ResourceAdministrator.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PageSizePanel;
import jpdf.gui.controller.PageSourcePanel;
import jpdf.gui.controller.SidesSpecificationPanel;
import jpdf.manage.ResourceAdministrator;

public class PageSetup_1_ContainerPanel extends AbstractPrintOptionsContainerPanel {
   /**
    * Delegates with the literal tab name and a null locale, so the paper border reads "Paper".
    */
   public PageSetup_1_ContainerPanel(boolean allowLandscape) {
      this("Page Setup", allowLandscape);
   }

   public PageSetup_1_ContainerPanel(Locale locale, boolean allowLandscape) {
      // The controllers are built in a static call because they are passed to super before any
      // instance code can run.
      super(ResourceAdministrator.getLocalizedString("tab.pagesetup"), createLocalizedControllers(locale, allowLandscape));

      initLayout(locale);
   }

   public PageSetup_1_ContainerPanel(String tabName, boolean allowLandscape) {
      super(tabName, createControllers(allowLandscape));

      initLayout(null);
   }

   /**
    * Slot order is fixed: 0 orientation, 1 size, 2 source, 3 margins, 4 sides. Every layout method
    * below addresses controllers by these numbers.
    */
   private static PrintOptionsController[] createControllers(boolean allowLandscape) {
      PrintOptionsController[] controllers = new PrintOptionsController[5];

      controllers[0] = new PageOrientationPanel(allowLandscape, 25);
      controllers[1] = new PageSizePanel(-1);
      controllers[2] = new PageSourcePanel(-1);
      controllers[3] = new PageMarginsPanel();
      controllers[4] = new SidesSpecificationPanel(-1, false);

      return controllers;
   }

   private static PrintOptionsController[] createLocalizedControllers(Locale locale, boolean allowLandscape) {
      PrintOptionsController[] controllers = new PrintOptionsController[5];

      controllers[0] = new PageOrientationPanel(locale, allowLandscape, 25);
      controllers[1] = new PageSizePanel(locale, -1);
      controllers[2] = new PageSourcePanel(locale, -1);
      controllers[3] = new PageMarginsPanel(locale);
      controllers[4] = new SidesSpecificationPanel(locale, -1, false);

      return controllers;
   }

   /**
    * Puts the orientation and margins row at the top and lets the sides panel in slot 4 take the
    * remaining space in the center.
    */
   private JPanel createCenterPanel(PrintOptionsController[] controllers) {
      JPanel centerPanel = new JPanel(new BorderLayout(7, 7));

      centerPanel.add(createOrientationMarginsPanel(controllers), BorderLayout.NORTH);

      centerPanel.add(controllers[4].getDisplayComponent(), BorderLayout.CENTER);

      return centerPanel;
   }

   private JPanel createOrientationMarginsPanel(PrintOptionsController[] controllers) {
      JPanel orientationPanel = new JPanel(new GridLayout(1, 2, 7, 0));

      orientationPanel.add(controllers[0].getDisplayComponent());
      orientationPanel.add(controllers[3].getDisplayComponent());

      return orientationPanel;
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

   private void initLayout(Locale locale) {
      PrintOptionsController[] controllers = getPrintOptionsControllerList();

      // Runs before any panel is assembled, so the size and source rows already share one label
      // width when they go into the paper grid.
      alignLabelWidths(controllers);

      setLayout(new BorderLayout(7, 7));
      setBorder(EMPTY_BORDER);

      add(createPaperPanel(locale, controllers), BorderLayout.NORTH);
      add(createCenterPanel(controllers), BorderLayout.CENTER);
   }

   /**
    * Casts slots 1 and 2 to AbstractPrintOptionsPanel, so a controller of another type there
    * throws ClassCastException. Both labels get the larger preferred width plus 4 pixels; for
    * widths 60 and 72, each becomes 76.
    */
   private static void alignLabelWidths(PrintOptionsController[] controllers) {
      int size = 0;
      int labelWidth = 0;
      int maxLabelWidth = 0;

      labelWidth = ((AbstractPrintOptionsPanel) controllers[1]).getLabelPreferredWidth();
      maxLabelWidth = (labelWidth > maxLabelWidth) ? labelWidth : maxLabelWidth;

      labelWidth = ((AbstractPrintOptionsPanel) controllers[2]).getLabelPreferredWidth();
      maxLabelWidth = (labelWidth > maxLabelWidth) ? labelWidth : maxLabelWidth;

      maxLabelWidth += 4;

      ((AbstractPrintOptionsPanel) controllers[1]).setLabelPreferredWidth(maxLabelWidth);
      ((AbstractPrintOptionsPanel) controllers[2]).setLabelPreferredWidth(maxLabelWidth);
   }
}
