package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URI;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jpdf.attribute.RequestDestinationFile;
import jpdf.attribute.RequestFileDestination;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.QuadrantLayout;
import priritec.gui.layout.RowLayout;
import priritec.gui.layout.TripletLayout;

/**
 * This is the panel that displayes controls to allow the user to
 * specify if "File" was chosen as the print destination and if so,
 * the filepath the user entered as well as any optional controls
 * that were passed in.  This can be used, for example, to allow the
 * user to specify the type of output file to create when the
 * destination is "File".
 */


public class FileDestinationPanel extends FileOutputPanel {

   /**
    * Created lazily by getPathField and null until its first call, so always read it through that
    * method.
    */
   private JTextField pathField = null;
   /**
    * Set only by createPrintToFileRow while the constructor builds the panel; addOptionalControl
    * relies on it being non-null.
    */
   private JPanel optionsPanel = null;


   //*****************************************************************
   //                          CONSTRUCTORS
   //*****************************************************************



   /**
    * Creates a new FileDestinationPanel titled "Destination".
    */


   public FileDestinationPanel(boolean fourthQuadrant) {
      // A null locale makes the labels the built-in English "File:" and "Browse" instead of
      // localized strings.
      this(null, "Destination", fourthQuadrant);
   }



   /**
    * Creates a new FileDestinationPanel with the "Destination" title
    * taken from the localized resources.
    */


   public FileDestinationPanel(Locale locale, boolean fourthQuadrant) {
      this(locale, ResourceAdministrator.getLocalizedString("destination"), fourthQuadrant);
   }



   /**
    * Creates a new FileDestinationPanel.
    *
    * @param title String The title to display on the panel.
    */


   public FileDestinationPanel(String title, boolean fourthQuadrant) {
      this(null, title, fourthQuadrant);
   }



   /**
    * Creates a new FileDestinationPanel.
    *
    * @param title String The title to display on the panel.
    * @param fourthQuadrant true to lay out the file controls in a
    * quadrant layout, false to lay them out in a single row.
    */


   public FileDestinationPanel(Locale locale, String title, boolean fourthQuadrant) {
      super(locale, title, false, null);

      // The file controls must exist before initializeBorderLayoutContents receives them.
      JPanel fileInputPanel = createFilePanel(locale, fourthQuadrant);

      initializeBorderLayoutContents(fileInputPanel, title);
   }




   //*****************************************************************
   //                         PUBLIC METHODS
   //*****************************************************************



   /**
    * Adds the given control to the row that holds the "print to file"
    * check box.
    */


   public void addOptionalControl(JComponent component) {

      this.getOptionsPanel().add(component);
   }



   /**
    * Initializes the display of this component with the printing
    * options the given attribute set contains.
    */


   public void initializePrintOptions(PrintInfoHolder infoHolder) {

      PrintRequestAttributeSet reqAtts = infoHolder.getAttributeSet();

      Destination dest = null;
      RequestFileDestination reqFileDest = null;
      URI fileUri = null;

      // Without file access, any Destination already in the set is removed, and the check box and
      // path field stay as they are.
      if (FILE_ACCESS_ALLOWED) {
         // Each class lookup is cached in a static field on first use. A missing class surfaces as
         // NoClassDefFoundError.
         dest = (Destination) reqAtts.get((destinationClass == null)?(destinationClass = loadClass("javax.print.attribute.standard.Destination")):destinationClass);
         RequestDestinationFile reqDestFile = (RequestDestinationFile) reqAtts.get((requestDestinationFileClass == null)?(requestDestinationFileClass = loadClass("jpdf.attribute.RequestDestinationFile")):requestDestinationFileClass);
         // An existing RequestDestinationFile wins over Destination. Otherwise one is derived from
         // Destination and added, so later calls find it directly.
         if(reqDestFile == null){
            if(dest != null){
               fileUri = dest.getURI();
               reqAtts.add(new RequestDestinationFile(fileUri));
            }
         }else
            fileUri = reqDestFile.getURI();
         reqFileDest = (RequestFileDestination) reqAtts.get((requestFileDestinationClass == null)?(requestFileDestinationClass = loadClass("jpdf.attribute.RequestFileDestination")):requestFileDestinationClass);
         // Without a stored RequestFileDestination, the check box state follows Destination: TRUE
         // if one was present, FALSE if not. The choice is added to the set.
         if(reqFileDest == null){
            reqFileDest = (dest == null)? RequestFileDestination.FALSE : RequestFileDestination.TRUE;
            reqAtts.add(reqFileDest);
         }

         getPrintToFileCheckBox().setSelected(reqFileDest.equals(RequestFileDestination.TRUE));

         // With neither attribute present, the path field keeps whatever text it already holds.
         if(fileUri != null)
            setPathFromUri(fileUri);
      } else {
         reqAtts.remove((destinationClass == null)?(destinationClass = loadClass("javax.print.attribute.standard.Destination")):destinationClass);
      }

      // Registers for service changes, so selectedPrintService runs each time another service is
      // picked.
      infoHolder.getPrintServiceSetter().addSelectionObserver(this);
   }



   /**
    * Called when the file type changes. typeExtension arrives without a leading period and
    * replaces the extension of the typed path.
    */
   public void selectedFileType(String typeExtension) {
      JTextField pathField = getPathField();

      String fullPath = pathField.getText();
      fullPath = replaceExtension(fullPath, typeExtension);

      pathField.setText(fullPath);
   }



   /**
    * This method enables or disables the controls in this component
    * depending on the capabilities of the given PrintService.
    */


   public void selectedPrintService(PrintInfoHolder infoHolder) {

      PrintService service = infoHolder.getSelectedPrintService();
      JCheckBox toFileBox = getPrintToFileCheckBox();
      boolean enable = false;

      if (FILE_ACCESS_ALLOWED) {
         // A service that does not support the Destination category cannot print to a file, so the
         // box is disabled and cleared. Otherwise the service default may fill an empty path.
         enable = service.isAttributeCategorySupported((destinationClass == null)?(destinationClass = loadClass("javax.print.attribute.standard.Destination")):destinationClass);

         toFileBox.setEnabled(enable);

         if (enable)
            applyDefaultDestination(service);
         else
            toFileBox.setSelected(false);
      }
   }



   /**
    * Validates the entered file path and stores the destination
    * settings of this component in the attribute set.
    */


   public boolean updatePrintOptions(PrintInfoHolder infoHolder) throws InputDataException {

      PrintRequestAttributeSet reqAtts = infoHolder.getAttributeSet();

      // The path is trimmed, so a path of only spaces counts as empty.
      String path = getPathField().getText().trim();
      boolean valid = true;

      if (FILE_ACCESS_ALLOWED) {
         if (getPrintToFileCheckBox().isSelected()) {
            // Print to file with no path is rejected. The exception carries the path field.
            if (path.length() == 0) {
               String msg = ResourceAdministrator.getLocalizedString("msg.noDestinationFile");
               throw new InputDataException(msg, getPathField());
            }

            File pathFile = new File(path);
            // getParentFile is null for a bare name such as "out.pdf", which is accepted. Only a
            // named directory that does not exist is rejected.
            File dir = pathFile.getParentFile();
            if (dir != null && !dir.exists()) {
               String msg = ResourceAdministrator.getLocalizedString("msg.invalidDestinationDirectory") + dir;
               throw new InputDataException(msg, getPathField());
            }

            updateAttributeSet(reqAtts, true, pathFile, true);
         } else {
            // With the box unchecked, a typed path is still passed on; a blank field passes null.
            File pathFile = null;

            if (path.length() > 0)
               pathFile = new File(path);

            updateAttributeSet(reqAtts, false, pathFile, true);
         }
      }

      // Always true here; invalid input is reported by throwing InputDataException instead.
      return valid;
   }







   //*****************************************************************
   //                         PRIVATE METHODS
   //*****************************************************************



   private JButton createBrowseButton(Locale locale) {

      String label = null;

      if (locale == null)
         label = "Browse";
      else
         label = ResourceAdministrator.getLocalizedString("browse");

      JButton browseButton = new JButton(label);

      browseButton.addActionListener(new BrowseButtonEventListener());
      // Keeps the button out of keyboard focus traversal.
      browseButton.setFocusable(false);

      return browseButton;
   }



   private JPanel createFilePanel(Locale locale, boolean fourthQuadrant) {

      JPanel mainPanel = new JPanel(new ColLayout(1));

      JPanel filePanel = null;

      if (fourthQuadrant)
         filePanel = createFileInputQuadrant(locale);
      else
         filePanel = createFileInputRow(locale);

      // Empty border: 3 px on the left, 7 px on the right.
      mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 7));

      setPreferredWidth(filePanel, 0);

      // The check box row goes first and the file input row below it.
      mainPanel.add(createPrintToFileRow(locale));
      mainPanel.add(filePanel);

      return mainPanel;
   }




   private JPanel createFileInputRow(Locale locale) {

      JTextField pathField = getPathField();

      JPanel mainPanel = new JPanel(new TripletLayout(4));
      JLabel pathLabel = null;
      String label = null;

      if (locale == null)
         label = "File:";
      else
         label = ResourceAdministrator.getLocalizedString("file") + ':';
      pathLabel = new JLabel(label);

      mainPanel.add(pathLabel, "Left");
      mainPanel.add(pathField, "Center");

      pathLabel.setLabelFor(pathField);

      mainPanel.add(createBrowseButton(locale), "Right");

      return mainPanel;
   }




   private JPanel createFileInputQuadrant(Locale locale) {

      JTextField pathField = getPathField();

      JPanel mainPanel = new JPanel(new QuadrantLayout(4, 3));
      JPanel borderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      JLabel pathLabel = null;
      String label = null;

      if (locale == null)
         label = "File:";
      else
         label = ResourceAdministrator.getLocalizedString("file") + ':';
      pathLabel = new JLabel(label);

      mainPanel.add(pathLabel, "NW");
      mainPanel.add(pathField, "NE");

      pathLabel.setLabelFor(pathField);

      borderPanel.add(createBrowseButton(locale));
      mainPanel.add(borderPanel, "SE");

      return mainPanel;
   }




   private JPanel createPrintToFileRow(Locale locale) {

      // This row also receives the components given to addOptionalControl.
      this.optionsPanel = new JPanel(new RowLayout());

      this.optionsPanel.add(createPrintToFileCheckBox(locale));

      return this.optionsPanel;
   }



   private JTextField getPathField() {

      if (this.pathField == null)
         this.pathField = new JTextField();

      return this.pathField;
   }



   private JPanel getOptionsPanel() {
      return this.optionsPanel;
   }



   /**
    * This method will apply the default value held by the PrintService
    * argument for the Java Print Service Destination attribute to this
    * component if no file path has been entered yet.
    */


   private void applyDefaultDestination(PrintService service) {

      JTextField pathField = getPathField();
      // The service default is used only while no path has been typed, so a typed path is never
      // overwritten.
      if (pathField.getText().trim().length() == 0) {
         Destination destAtt = (Destination) service.getDefaultAttributeValue((destinationClass == null)?(destinationClass = loadClass("javax.print.attribute.standard.Destination")):destinationClass);
         if (destAtt != null)
            setPathFromUri(destAtt.getURI());
      }
   }



   private void setPathFromUri(URI fileUri) {

      // URI paths use '/'. For example, "file:/C:/out/a.pdf" gives "/C:/out/a.pdf". On a '\'
      // platform the leading slash is dropped, giving "C:\out\a.pdf".
      String path = fileUri.getPath();

      if (File.separatorChar != '/') {
         if (path.charAt(0) == '/')
            path = path.substring(1);
         path = path.replace('/', File.separatorChar);
      }

      getPathField().setText(path);
   }



   static Class destinationClass = null;
   static Class requestDestinationFileClass = null;
   static Class requestFileDestinationClass = null;



   /**
    * Wraps ClassNotFoundException as an unchecked NoClassDefFoundError and keeps the cause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }



   private class BrowseButtonEventListener implements ActionListener {

      public void actionPerformed(ActionEvent event) {

         JTextField pathField = getPathField();
         File oldFile = new File(pathField.getText());
         File newFile = chooseDestinationFile(oldFile, false);

         // A null result means no file was chosen, and the field is left unchanged.
         if (newFile != null)
            pathField.setText(newFile.toString());
      }
   }

}
