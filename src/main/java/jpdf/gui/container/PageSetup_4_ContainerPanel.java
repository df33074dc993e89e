/*
 * Builds a page setup tab from four controllers: orientation, page size, page source and margins.
 * They are placed as three children of a FullHeightRowLayout: the paper column, then orientation,
 * then margins. Static factories build the controller array before the superclass constructor
 * stores it. initLayout reads the array back and places components by fixed index. An optional
 * button from SelectPrintServiceDialog can go below the paper group, and the size and source
 * labels share a widened width.
 */
package jpdf.gui.container;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PageSizePanel;
import jpdf.gui.controller.PageSourcePanel;
import jpdf.gui.dialog.SelectPrintServiceDialog;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullHeightRowLayout;

public class PageSetup_4_ContainerPanel extends AbstractPrintOptionsContainerPanel {
   public PageSetup_4_ContainerPanel(boolean allowLandscape, boolean displayPrinterButton) {
      // Uses the literal tab name and a null locale, which selects the English "Paper" border
      // text.
      this("Page Setup", allowLandscape, displayPrinterButton);
   }

   public PageSetup_4_ContainerPanel(Locale locale, boolean allowLandscape, boolean displayPrinterButton) {
      super(ResourceAdministrator.getLocalizedString("tab.pagesetup"), createLocalizedControllers(locale, allowLandscape));

      initLayout(locale, displayPrinterButton);
   }

   public PageSetup_4_ContainerPanel(String tabName, boolean allowLandscape, boolean displayPrinterButton) {
      super(tabName, createControllers(allowLandscape));

      initLayout(null, displayPrinterButton);
   }

   /**
    * Slots: 0 orientation, 1 size, 2 source, 3 margins. initLayout and createPaperPanel depend on
    * this order.
    */
   private static PrintOptionsController[] createControllers(boolean allowLandscape) {
      PrintOptionsController[] controllers = new PrintOptionsController[4];

      controllers[0] = new PageOrientationPanel(allowLandscape, 25);
      controllers[1] = new PageSizePanel(-1);
      controllers[2] = new PageSourcePanel(-1);
      controllers[3] = new PageMarginsPanel();

      return controllers;
   }

   private static PrintOptionsController[] createLocalizedControllers(Locale locale, boolean allowLandscape) {
      PrintOptionsController[] controllers = new PrintOptionsController[4];

      controllers[0] = new PageOrientationPanel(locale, allowLandscape, 25);
      controllers[1] = new PageSizePanel(locale, -1);
      controllers[2] = new PageSourcePanel(locale, -1);
      controllers[3] = new PageMarginsPanel(locale);

      return controllers;
   }

   private JPanel createPaperPanel(Locale locale,
                                   PrintOptionsController[] controllers,
                                   boolean displayPrinterButton) {
      // The outer column holds the titled paper group and, when requested, the button panel
      // beneath it.
      JPanel panel = new JPanel(new ColLayout(1, 7));
      Border paperBorder = null;
      String paperBorderText =
         (locale == null) ? "Paper"
                          : ResourceAdministrator.getLocalizedString("media");
      JPanel paperPanel = new JPanel(new ColLayout(1, 7));

      paperBorder = BorderFactory.createTitledBorder(paperBorderText);
      paperPanel.setBorder(paperBorder);

      paperPanel.add(controllers[1].getDisplayComponent());
      paperPanel.add(controllers[2].getDisplayComponent());

      panel.add(paperPanel);

      // When false, the column holds only the paper group.
      if (displayPrinterButton) {
         JButton printerButton = SelectPrintServiceDialog.createDialogDisplayButton(locale);
         // The FlowLayout's vertical gap pads the button 10 pixels above and below
         JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 10));

         buttonPanel.add(printerButton);
         panel.add(buttonPanel);
      }

      return panel;
   }

   private void initLayout(Locale locale, boolean displayPrinterButton) {
      PrintOptionsController[] controllers = getPrintOptionsControllerList();

      // Runs before the paper column is built, so the size and source rows already share one label
      // width when they are added.
      alignLabelWidths(controllers);

      // Children are added in a fixed order: paper column, orientation, margins.
      setLayout(new FullHeightRowLayout(2, 7));
      setBorder(EMPTY_BORDER);

      add(createPaperPanel(locale, controllers, displayPrinterButton));
      add(controllers[0].getDisplayComponent());
      add(controllers[3].getDisplayComponent());
   }

   /**
    * Slots 1 and 2 must be AbstractPrintOptionsPanel instances or the casts throw. Both get the
    * larger preferred label width plus 4 pixels; for widths 66 and 58, each becomes 70.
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
