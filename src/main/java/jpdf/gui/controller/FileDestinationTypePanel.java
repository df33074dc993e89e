/*
 * Offers a combo box of output file types and keeps it in step with the FileDestinationType
 * attribute of a print request. The constructor builds one item per type, taking labels from
 * ResourceAdministrator or English defaults, and the combo box lists only the PDF and TIFF items
 * that PrintCustomizationFacade allows. initializePrintOptions selects the item matching the
 * attribute already in the set, and updatePrintOptions writes the current choice back. Each
 * selection change passes the item's extension to the observer, if one has been set.
 */
package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComboBox;

import jpdf.attribute.FileDestinationType;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.utility.ComboBoxKeyUtil;

/**
 * This panel controller is used to choose the print destination file type.
 * The control will notify the FileTypeSelectionObserver when the file type
 * selection is changed.
 */


public class FileDestinationTypePanel extends AbstractPrintOptionsControllerPanel {

   /**
    * Each item pairs a display label, an extension without a leading period and the attribute
    * constant it stands for.
    */
   private final FileTypeItem printerFileItem;
   private final FileTypeItem jpegItem;
   private final FileTypeItem pngItem;
   private final FileTypeItem pdfItem;
   private final FileTypeItem tiffItem;

   private FileTypeSelectionComboBox typeComboBox = null;
   /**
    * Stays null until setSelectionObserver is called, and selection changes before that notify no
    * one.
    */
   private FileTypeSelectionObserver selectionObserver = null;



   //  ***************************************************************
   //                          CONSTRUCTORS
   // ****************************************************************



   public FileDestinationTypePanel() {
      this(null, "Destination File Type");
   }



   public FileDestinationTypePanel(Locale locale) {
      // The locale is only tested against null: any non-null locale takes every label from
      // ResourceAdministrator, and the locale itself is never passed on.
      this(locale, ResourceAdministrator.getLocalizedString("fileType"));
   }



   public FileDestinationTypePanel(Locale locale, String title) {

      super(title);

      if (locale == null) {
         this.printerFileItem = new FileTypeItem("Printer File", "prn", FileDestinationType.PRINTER_FILE);
         this.jpegItem = new FileTypeItem("JPEG Image File", "jpg", FileDestinationType.JPEG_IMAGE_FILE);
         this.pngItem = new FileTypeItem("PNG Image File", "png", FileDestinationType.PNG_IMAGE_FILE);
         this.pdfItem = new FileTypeItem("PDF File", "pdf", FileDestinationType.PDF_FILE);
         this.tiffItem = new FileTypeItem("TIFF Image File", "tiff", FileDestinationType.TIFF_FILE);
      } else {
         this.printerFileItem = new FileTypeItem(ResourceAdministrator.getLocalizedString("fileTypePrinter"), "prn", FileDestinationType.PRINTER_FILE);
         this.jpegItem = new FileTypeItem(ResourceAdministrator.getLocalizedString("fileTypeJpeg"), "jpg", FileDestinationType.JPEG_IMAGE_FILE);
         this.pngItem = new FileTypeItem(ResourceAdministrator.getLocalizedString("fileTypePng"), "png", FileDestinationType.PNG_IMAGE_FILE);
         this.pdfItem = new FileTypeItem(ResourceAdministrator.getLocalizedString("fileTypePdf"), "pdf", FileDestinationType.PDF_FILE);
         this.tiffItem = new FileTypeItem(ResourceAdministrator.getLocalizedString("fileTypeTiff"), "tiff", FileDestinationType.TIFF_FILE);
      }

      // FlowLayout uses no constraints, so the combo box added before the layout is set is still
      // placed by it.
      add(createTypeComboBox());

      setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
   }




   //  ***************************************************************
   //                         PUBLIC METHODS
   // ****************************************************************



   /**
    * Attemps to initialize the display of this component with any printing
    * options the given attribute set contains.
    */


   public void initializePrintOptions(PrintInfoHolder infoHolder) {

      PrintRequestAttributeSet reqAtts = infoHolder.getAttributeSet();

      FileDestinationType fileType = null;

      // The attribute category class is loaded on first use and cached in the shared static field.
      fileType = (FileDestinationType) reqAtts.get((fileDestinationTypeClass == null)?(fileDestinationTypeClass = FileDestinationTypePanel.loadClass("jpdf.attribute.FileDestinationType")):fileDestinationTypeClass);
      if (fileType != null) {
         JComboBox typeBox = getTypeComboBox();
         int numItems = typeBox.getItemCount();
         for (int i = 0; i < numItems; i++) {
            FileTypeItem currentType = (FileTypeItem) typeBox.getItemAt(i);
            // Items are matched by reference, so the attribute must be the very constant an item
            // holds; with no match, for example a PDF type when PDF is not offered, the selection
            // is left as it was.
            if (currentType.type == fileType) {
               typeBox.setSelectedItem(currentType);
               return;
            }
         }
      }
   }



   public void setSelectionObserver(FileTypeSelectionObserver observer) {
      this.selectionObserver = observer;
   }



   /**
    * Always returns true, as no choice in this control can be invalid.
    */
   public boolean updatePrintOptions(PrintInfoHolder infoHolder) {
      PrintRequestAttributeSet reqAtts = infoHolder.getAttributeSet();

      FileTypeItem selectedItem = (FileTypeItem) getTypeComboBox().getSelectedItem();

      // The printer file type is stored as the absence of the attribute, so choosing it removes
      // any FileDestinationType left in the set, and every other type replaces the value in that
      // category.
      if (selectedItem.type == FileDestinationType.PRINTER_FILE)
         reqAtts.remove((fileDestinationTypeClass == null)?(fileDestinationTypeClass = loadClass("jpdf.attribute.FileDestinationType")):fileDestinationTypeClass);
      else
         reqAtts.add(selectedItem.type);

      return true;
   }




   // ****************************************************************
   // *******************PRIVATE CONTROLLER ACTION CODE***************
   // ****************************************************************



   private FileTypeSelectionComboBox createTypeComboBox() {

      // At most five items are ever added, so the capacity of seven is always enough.
      ArrayList typeList = new ArrayList(7);

      // The printer file item goes first, so a new combo box starts with it selected and an
      // attribute set without a FileDestinationType matches that default.
      typeList.add(this.printerFileItem);
      if (PrintCustomizationFacade.isPdfPrintingAllowed())
         typeList.add(this.pdfItem);
      typeList.add(this.jpegItem);
      typeList.add(this.pngItem);
      if (PrintCustomizationFacade.isTiffPrintingAllowed())
         typeList.add(this.tiffItem);

      // The list order becomes the display order: printer, PDF, JPEG, PNG and then TIFF.
      FileTypeItem[] typeArray = (FileTypeItem[]) typeList.toArray(new FileTypeItem[0]);

      this.typeComboBox = new FileTypeSelectionComboBox(typeArray);

      // ComboBoxKeyUtil is installed once, after the box holds its full item array.
      ComboBoxKeyUtil.install(this.typeComboBox);

      return this.typeComboBox;
   }



   private FileTypeSelectionComboBox getTypeComboBox() {
      return this.typeComboBox;
   }



   private FileTypeSelectionObserver getSelectionObserver() {
      return this.selectionObserver;
   }




   // ****************************************************************
   // ******************END PRIVATE CONTROLLER ACTION CODE************
   // ****************************************************************



   private static class FileTypeItem {

      protected final FileDestinationType type;
      protected final String label;
      protected final String extension;



      protected FileTypeItem(String label, String extension, FileDestinationType type) {

         this.label = label;
         this.extension = extension;
         this.type = type;
      }



      /**
       * JComboBox renders each item through toString, so the label is what the user sees.
       */
      public String toString() {
         return this.label;
      }
   }




   // ****************************************************************
   // *******************BEGIN COMBO BOX CODE*************************
   // ****************************************************************



   /**
    * This class is a JComboBox with an ActionListener that informs
    * the observer given to this controller when the file type setting
    * has changed.
    */


   private class FileTypeSelectionComboBox extends JComboBox implements ActionListener {

      private FileTypeSelectionComboBox(FileTypeItem[] typeArray) {
         super(typeArray);

         // The box listens to itself, so selections made in code, such as the one in
         // initializePrintOptions, reach the observer just as user choices do.
         addActionListener(this);
      }



      public void actionPerformed(ActionEvent e) {

         FileTypeSelectionObserver myObserver = getSelectionObserver();
         FileTypeItem item = (FileTypeItem) getTypeComboBox().getSelectedItem();

         // The observer receives the bare extension, for example "pdf" for the PDF item, which a
         // file path control can use to replace the extension of the entered path.
         if (myObserver != null)
            myObserver.selectedFileType(((FileTypeItem) getTypeComboBox().getSelectedItem()).extension);
      }
   }



   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
    * original as its cause, so the conditional expressions that fill the class caches need no try
    * blocks.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }




   // ****************************************************************
   // *************************INTERFACES*****************************
   // ****************************************************************




   /**
    * These implementors of this interface want to be notified of a user's
    * chosen preferred file type.  The type extension chosen is passed to
    * the method without a leading period.
    */


   public static interface FileTypeSelectionObserver {

      /**
       * Called on each action event of the combo box, even when the same item is chosen again.
       */
      public void selectedFileType(String typeExtension);
   }



   /**
    * Shared by every instance and filled lazily by the first method that needs the category class.
    */
   static Class fileDestinationTypeClass = null;


}
