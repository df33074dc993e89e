package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.net.URI;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

import jpdf.attribute.RequestDestinationFile;
import jpdf.attribute.RequestFileDestination;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.manage.BasicOptionPaneManager;

/**
 * Print option that allows a user to specify that output
 * should be sent to a file rather than a printer.
 *
 * @see javax.print.attribute.standard.Destination
 * @see RequestDestinationFile
 * @see RequestFileDestination
 */
public class FileOutputPanel extends AbstractPrintOptionsControllerPanel
    implements PrintServiceSelectionObserver,
               FileDestinationTypePanel.FileTypeSelectionObserver {
  /**
   * The file name used when neither the attributes nor the
   * print service specify a destination file.
   * @see #getDestinationFile(PrintService, PrintRequestAttributeSet, boolean)
   */
  protected static final String DEFAULT_DESTINATION_FILE = "out.prn";
  /**
   * When true, file access is allowed.
   * @see #isFileSystemAccessAllowed()
   */
  protected final boolean FILE_ACCESS_ALLOWED;
  /**
   * The box to display and checked to show whether or not
   * printing is to a file.
   */
  private JCheckBox printToFileCheckBox = null;
  /**
   * The selected file type.
   * @see #selectedFileType(String)
   */
  private String fileType = null;

  /**
   * Create a control panel for this option.
   *
   * @param constraints the layout constraints for placing the
   *                    "Print to File" checkbox.
   */
  public FileOutputPanel(String constraints) {
    this(null, "Print To File", true, constraints);
  }

  /**
   * Create a control panel for this option, titled with the
   * localized "Print to File" text.
   *
   * @param locale currently not used.
   * @param constraints the layout constraints for placing the
   *                    "Print to File" checkbox.
   */
  public FileOutputPanel(Locale locale, String constraints) {
    this(locale, ResourceAdministrator.getLocalizedString("printToFile.title"),
         true, constraints);
  }

  /**
   * Create a control panel for this option.
   *
   * @param printToFileConstraints the title of this control panel and
   *                    the text of the "Print to File" checkbox.
   * @param destinationFileConstraints the layout constraints for placing
   *                    the "Print to File" checkbox.
   */
  public FileOutputPanel(String printToFileConstraints, String destinationFileConstraints) {
    this(null, printToFileConstraints, true, destinationFileConstraints);
  }

  /**
   * Create a control panel for this option.
   *
   * @param locale currently not used.
   * @param printToFileConstraints the title of this control panel and
   *                    the text of the "Print to File" checkbox.
   * @param destinationFileConstraints the layout constraints for placing
   *                    the "Print to File" checkbox.
   */
  public FileOutputPanel(Locale locale, String printToFileConstraints, String destinationFileConstraints) {
    this(locale, printToFileConstraints, true, destinationFileConstraints);
  }

  /**
   * Create a control panel for this option.
   *
   * @param locale currently not used.
   * @param title the title for this control panel.
   * @param layout whether or not to lay out the panel contents.
   * @param constraints the layout constraints for placing the
   *                    "Print to File" checkbox.
   */
  FileOutputPanel(Locale locale, String title, boolean layout, String constraints) {
    super(title);
    // Computed once per panel, so a security manager installed or changed later has no effect
    // here. When false, every method leaves the checkbox alone and file output cannot be
    // requested.
    FILE_ACCESS_ALLOWED = isFileSystemAccessAllowed();
    if (layout)
      layoutPanel(title, constraints);
  }

  /**
   * Update the contents of this control panel from the
   * specified information.
   *
   * @param printHolder the information to use when updating
   * the contents of this panel.
   */
  public void initializePrintOptions(PrintInfoHolder printHolder) {
    Destination dest;
    boolean enableControls;
    PrintRequestAttributeSet attrs =  printHolder.getAttributeSet();

    // Without file access the checkbox is left unset and any Destination is stripped, so the job
    // cannot be sent to a file.
    if (FILE_ACCESS_ALLOWED) {
      dest = (Destination)attrs.get(Destination.class);
      // The checkbox starts selected only when the attributes already carry a Destination.
      enableControls = (dest != null);
      getPrintToFileCheckBox().setSelected(enableControls);
    }
    else {
      attrs.remove(Destination.class);
    }
    // Registers for service changes so the checkbox's enabled state and tooltip follow the
    // selected service.
    printHolder.getPrintServiceSetter().addSelectionObserver(this);
  }

  public void selectedFileType(String type) {
    // A non-null type replaces the extension of the file offered in the chooser; null keeps the
    // resolved name.
    fileType = type;
  }

  /**
   * Update this control panel from the specified information.
   *
   * @param printHolder the information to use when updating
   * the contents of this panel.
   */
  public void selectedPrintService(PrintInfoHolder printHolder) {
    PrintService service;
    PrintRequestAttributeSet attrs;
    JCheckBox cb;
    boolean enable;
    String toolTipText;

    service = printHolder.getSelectedPrintService();
    attrs = printHolder.getAttributeSet();
    enable = false;
    toolTipText = null;
    if (FILE_ACCESS_ALLOWED) {
      // The checkbox is enabled only for services that support the Destination category; its
      // selected state is kept.
      enable = service.isAttributeCategorySupported(Destination.class);
      cb = getPrintToFileCheckBox();
      cb.setEnabled(enable);
      // With displayChooser false the result is never null, because the lookup falls back to the
      // default name, so toString() is safe.
      toolTipText= getDestinationFile(service, attrs, false).toString();
      cb.setToolTipText(toolTipText);
    }
  }

  /**
   * Update the specified attributes from the data in this
   * control panel.
   *
   * @param printHolder the information to be updated
   * based on the contents of this panel.
   *
   * @return false, if the update cannot be performed
   * based on this panel's contents.
   */
  public boolean updatePrintOptions(PrintInfoHolder printHolder)
  throws InputDataException {
    PrintService service;
    // false if the file chooser is canceled
    boolean updateSuccess = true;
    PrintRequestAttributeSet attrs;
    JCheckBox cb;
    File destFile;

    service = printHolder.getSelectedPrintService();
    attrs = printHolder.getAttributeSet();
    if (FILE_ACCESS_ALLOWED) {
      cb = getPrintToFileCheckBox();
      destFile = null;
      if (cb.isSelected()) {
        // The chooser is shown on every update while the box is checked, even if the attributes
        // already name a file.
        destFile = getDestinationFile(service, attrs, true);
        if (destFile != null) {
          updateAttributeSet(attrs, true, destFile, false);
        }
        else {
          // A cancelled chooser leaves the attributes untouched and reports failure.
          updateSuccess = false;
        }
      }
      else {
        updateAttributeSet(attrs, false, null, false);
        attrs.remove(Destination.class);
      }
    }
    // True whenever file access is denied or the box is unchecked.
    return updateSuccess;
  }

  /**
   * Display a file chooser dialog for selecting a destination file when printing to a file.
   *
   * @param initialFile the file to initially be selected, or {@code null}
   *        if no file should be initially selected.
   * @param ensureFileVisible if true, the user is asked to confirm
   *        before an existing file is overwritten.
   *
   * @return the file chosen by the user, possibly {@code null}.
   * A null return value should be treated to indicate that printing should not proceed because the user
   * indicated that he wants printing to a file but the dialog was canceled.
   */
  protected File chooseDestinationFile(File initialFile, boolean ensureFileVisible) {
    File dstFile;
    String chooserTitle;
    String approveButtonText;
    DestinationFileChooser destFileChooser;
    int status;

    dstFile = null;
    // Requires the checkbox to exist, which holds only when the panel was laid out by its
    // constructor.
    chooserTitle = getPrintToFileCheckBox().getText();
    approveButtonText = ResourceAdministrator.getLocalizedString("button.ok");
    destFileChooser = new DestinationFileChooser(chooserTitle, approveButtonText, null,
                                                 initialFile, ensureFileVisible);
    status = destFileChooser.showSaveDialog(this);
    // Cancel and error both yield null, which callers treat as "do not print".
    if (status == JFileChooser.APPROVE_OPTION) {
      dstFile = destFileChooser.getSelectedFile();
    }
    return dstFile;
  }
  /**
   * Create the checkbox for specifying whether or not printing
   * is to a file.
   *
   * @param locale if {@code null}, an English label is used;
   *               otherwise the localized label.
   *
   * @return a newly created checkbox.
   */
  protected JCheckBox createPrintToFileCheckBox(Locale locale) {
    String label;

    label = null;
    if (locale == null) {
      label = "Output to File";
    }
    else {
      // The locale value is not passed on; only null or non-null matters.
      label = ResourceAdministrator.getLocalizedString("printToFile.title");
    }

    return createPrintToFileCheckBox(label);
  }

  /**
   * Create the checkbox for specifying whether or not printing
   * is to a file.
   *
   * @param title the title for the checkbox.
   *
   * @return a newly created checkbox.
   */
  protected JCheckBox createPrintToFileCheckBox(String title) {
    // Replaces the field, so getPrintToFileCheckBox() returns the most recently created box.
    printToFileCheckBox = new JCheckBox(title);
    // Only the enabled state follows the RequestFileDestination default; the selected state is
    // left unset.
    printToFileCheckBox.setEnabled(RequestFileDestination.getDefaultValue());

    return printToFileCheckBox;
  }

  /**
   * Retrieve the destination file from the specified attribute set.
   * If the attributes do not specify one, the print service's default
   * destination is used, and failing that {@link #DEFAULT_DESTINATION_FILE}.
   * Optionally a file chooser dialog is then displayed and the file
   * chosen there is returned.
   *
   * @param printService the print service to retrieve a default value
   *        from if no value can be found in the attribute set.
   * @param attrs the attribute set from which to obtain the destination
   *        file.
   * @param displayChooser if true, the file chooser is displayed.
   *
   * @return the destination file, or the file chosen from the destination
   * file chooser; null if the chooser was canceled.
   */
  protected File getDestinationFile(PrintService printService,
                                    PrintRequestAttributeSet attrs,
                                    boolean displayChooser) {
    File dstFile;
    Destination dst;
    RequestDestinationFile dstFileAttr;
    boolean fileFound;
    File chosenFile;
    String fileType;

    dstFile = null;
    chosenFile = null;
    dst = null;
    dstFileAttr = null;
    fileType = null;

    fileFound = false;
    // Lookup order: Destination in the attributes, then RequestDestinationFile, then the service's
    // default Destination, then the fixed default name.
    try {
      dst = (Destination)attrs.get(Destination.class);
      if (dst != null) {
        dstFile = new File(dst.getURI());
        fileFound = true;
      }
      if (!fileFound) {
        dstFileAttr = (RequestDestinationFile)attrs.get(RequestDestinationFile.class);
        if (dstFileAttr != null) {
          dstFile = new File(dstFileAttr.getURI());
          fileFound = true;
        }
      }
      if (!fileFound) {
        dst = (Destination)printService.getDefaultAttributeValue(Destination.class);
        if (dst != null) {
          dstFile = new File(dst.getURI());
          fileFound = true;
        }
      }
    }
    catch (Throwable t) {}
    if (!fileFound) {
      // A relative path, so it resolves against the working directory.
      dstFile = new File(DEFAULT_DESTINATION_FILE);
      fileFound = true;
    }
    chosenFile = dstFile;
    if (displayChooser) {
      fileType = getFileType();
      if (fileType != null) {
        try {
          // The canonical path makes the chooser start in a definite directory, e.g.
          // "/tmp/out.prn" with type "pdf" gives "/tmp/out.pdf". On IOException the name keeps its
          // extension.
          dstFile = new File(replaceExtension(dstFile.getCanonicalPath(), fileType));
        }
        catch (IOException ignored) {
          ;
        }
      }
      // Passing true makes the chooser ask before overwriting an existing file.
      chosenFile = chooseDestinationFile(dstFile, true);
    }
    return chosenFile;
  }

  /**
   * Return the checkbox for specifying whether or not printing
   * is to a file.
   *
   * @return the checkbox for specifying whether or not printing
   * is to a file.
   */
  protected JCheckBox getPrintToFileCheckBox() {
    return printToFileCheckBox;
  }

  /**
   * Determine whether the file system access is allowed.
   * @return true if the file system access is allowed.
   */
  protected static boolean isFileSystemAccessAllowed() {
    SecurityManager securityManager;
    boolean isAllowed = true;

    securityManager = System.getSecurityManager();
    // With no security manager installed, access is always allowed.
    if (securityManager != null) {
      try {
        // Both read and write on all files are required; denial of either counts as no access.
        securityManager.checkPermission(new FilePermission("<<ALL FILES>>", "read,write"));
      }
      catch (SecurityException ignored) {
        isAllowed = false;
      }
    }
    return isAllowed;
  }

  /**
   * Update the attributes that specify whether the print job
   * result is a file, and which file.
   *
   * @param printAttrs the attributes to update.
   * @param result true if the request attribute corresponds to
   * producing a file; false if it indicates that a file should not
   * be generated.
   * @param dstFile the destination file, or {@code null}.
   * @param override if true and {@code dstFile} is null, the requested
   * destination file is removed from the attributes.
   */
  protected void updateAttributeSet(PrintRequestAttributeSet printAttrs,
                                    boolean result,
                                    File dstFile,
                                    boolean override) {
    RequestFileDestination currentFileRequest;
    RequestFileDestination attrsSpecifiesFile;
    RequestDestinationFile attrsSpecifiesFileDst;
    Destination dstFileAttr;
    URI requestURI;

    attrsSpecifiesFile = result ? RequestFileDestination.TRUE : RequestFileDestination.FALSE;

    requestURI = null;

    currentFileRequest = (RequestFileDestination)printAttrs.get(RequestFileDestination.class);
    attrsSpecifiesFileDst = (RequestDestinationFile)printAttrs.get(RequestDestinationFile.class);
    dstFileAttr = (Destination)printAttrs.get(Destination.class);
    // if present and the same as the desired value,
    // don't modify the request value
    if (currentFileRequest == null || currentFileRequest.getValue() != result) {
      printAttrs.add(attrsSpecifiesFile);
    }
    if (dstFile != null) {
      requestURI = dstFile.toURI();
      // The request URI is replaced only when it differs from the one already present.
      if (attrsSpecifiesFileDst == null || !attrsSpecifiesFileDst.getURI().equals(requestURI)) {
        printAttrs.add(new RequestDestinationFile(requestURI));
      }
    }
    else if (override && attrsSpecifiesFileDst != null)
      printAttrs.remove(RequestDestinationFile.class);
    // With result true, dstFile must be non-null: requestURI stays null otherwise, and Destination
    // does not accept a null URI. With result false, any Destination is removed.
    if (result) {
      if (dstFileAttr == null) {
        dstFileAttr = new Destination(requestURI);
        printAttrs.add(dstFileAttr);
      }
      else if (!dstFileAttr.getURI().equals(requestURI))
        printAttrs.add(new Destination(requestURI));
    }
    else
      printAttrs.remove(Destination.class);
  }

  private String getFileType() {
    return fileType;
  }
  String replaceExtension(String filename, String newExtension) {
    int pos;

    // Examples: "/tmp/out.prn" with "pdf" gives "/tmp/out.pdf", and "/tmp/out" gives
    // "/tmp/out.pdf". A name whose only dot is at index 0 is returned unchanged.
    pos = filename.lastIndexOf('.');
    if (pos > 0)
      filename =  filename.substring(0, pos) + '.' + newExtension;
    else if (pos < 0)
      filename += '.' + newExtension;
    return filename;
  }
  private void layoutPanel(String title, String constraints) {
    setLayout(new BorderLayout());
    // Constraints are BorderLayout positions such as BorderLayout.NORTH.
    add(createPrintToFileCheckBox(title), constraints);
  }

  private static class DestinationFileChooser extends JFileChooser {
    private boolean confirmOverwrite;

    private DestinationFileChooser(String title,
                                   String approveButtonText,
                                   String approveButtonToolTip,
                                   File initialFile,
                                   final boolean checkExisting) {
      if (approveButtonText != null) {
        setApproveButtonText(approveButtonText);
        // The approve text must be non-empty, because its first character becomes the mnemonic.
        setApproveButtonMnemonic(approveButtonText.charAt(0));
      }
      if (approveButtonToolTip != null) {
        setApproveButtonToolTipText(approveButtonToolTip);
      }
      if (initialFile != null) {
        // Only an existing file can be scrolled into view, but any file is preselected so its name
        // fills the name field.
        if (initialFile.exists())
          ensureFileIsVisible(initialFile);
        setSelectedFile(initialFile);
      }
      confirmOverwrite = checkExisting;
      // Keeps the "All Files" filter and allows only files, not directories, to be chosen.
      configureChooser(true, JFileChooser.FILES_ONLY);
      setDialogTitle(title);
    }
    public void approveSelection() {
      File selectedFile;
      String msg;
      boolean approveSelection = true;

      if (confirmOverwrite) {
        selectedFile = getSelectedFile();
        if (selectedFile != null && selectedFile.exists()) {
          msg = ResourceAdministrator.getLocalizedString("printToFile.overwrite");
          approveSelection = BasicOptionPaneManager.displayYesNoDialog(null,
                                                                        ResourceAdministrator.getLocalizedString("printToFile.title"),
                                                                        msg, true);
        }
      }
      // Declining the overwrite prompt skips super.approveSelection(), so the dialog stays open
      // for another choice.
      if (approveSelection)
        super.approveSelection();
    }
    protected void configureChooser(boolean acceptAllFileFilterUsed, int fileSelectionMode) {
      setAcceptAllFileFilterUsed(acceptAllFileFilterUsed);
      setFileSelectionMode(fileSelectionMode);
    }
  }

}
