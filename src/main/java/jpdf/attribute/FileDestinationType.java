package jpdf.attribute;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * Class to specify file destination type to print: it can be a printer file,
 * a PDF file or an image file of one of the types: jpg, png, tiff.
 **/
public class FileDestinationType extends EnumSyntax implements 
                                                          PrintRequestAttribute {
  /**
   * Constant for  print (save) to printer (PRN) file.
   **/
  public static final FileDestinationType PRINTER_FILE = 
                                      new FileDestinationType(0);
  /**
   * Constant for print to JPG file.
   **/
  public static final FileDestinationType JPEG_IMAGE_FILE = 
                                      new FileDestinationType(1);
  /**
   * Constant for print to PNG file.
   **/
  public static final FileDestinationType PNG_IMAGE_FILE = 
                                      new FileDestinationType(2);
  /**
   * Constant for print to PDF file.
   **/
  public static final FileDestinationType PDF_FILE = new FileDestinationType(3);
  /**
   * Constant for print to TIFF file.
   **/
  public static final FileDestinationType TIFF_FILE = new FileDestinationType(4);

  /**
   * Order must match the integer values 0 to 4. EnumSyntax looks up this table by value, also when
   * deserializing, so each value resolves back to its single constant.
   */
  private static final FileDestinationType[] values = {PRINTER_FILE, 
                                          JPEG_IMAGE_FILE, PNG_IMAGE_FILE, 
                                          PDF_FILE, TIFF_FILE};
  /**
   * Indexed the same way; toString returns the label for the value, so 3 gives "PDF File".
   */
  private static final String[] labels = {"Printer File", "JPEG Image File", 
        "PNG Image File", "PDF File", "TIFF Image File"};

  private static final long serialVersionUID = 150L;

  private FileDestinationType(int destinationType) {
    super (destinationType);
  }

  public final Class getCategory() {
      return FileDestinationType.class;
  }
 
  public final String getName() {
      return "@file-destination-type";
  }

  /**
   * Identity comparison works because the constructor is private. PRINTER_FILE and PDF_FILE return
   * false.
   */
  public final boolean isPrintToImage() {
       return this == JPEG_IMAGE_FILE || this == PNG_IMAGE_FILE ||
              this == TIFF_FILE;
  }
            
 
  protected String[] getStringTable() {
      return labels;
  }
        
  protected EnumSyntax[] getEnumValueTable() {
      return values;
  }
}
