package jpdf.manage;

/** 
 *  Encapsulates print options used for processing print jobs with Ghostscript.
 *
 *  @see PrintCustomizationFacade#prepareForGhostscriptPrinting(jpdf.manage.GhostscriptPrintingOptions)
 *  @see PrintCustomizationFacade#prepareForPdfPrinting(java.lang.String,java.lang.String,java.lang.String,boolean)
 *  @see PrintCustomizationFacade#prepareForPdfPrinting(java.lang.String,java.lang.String,java.lang.String,boolean,boolean)
 */
public class GhostscriptPrintingOptions
{
  /** Constants for TIFF image types.  */
  public static class TiffFileType
  {
    /** 
     *  Ghostscript output device <code>tiffgray</code>.
     */
    public static final TiffFileType TIFF_GRAY = new TiffFileType("tiffgray");

    /** 
     *  Ghostscript output device <code>tiff12nc</code>.
     */
    public static final TiffFileType TIFF_12NC = new TiffFileType("tiff12nc");

    /** 
     *  Ghostscript output device <code>tiff24nc</code>.
     */
    public static final TiffFileType TIFF_24NC = new TiffFileType("tiff24nc");

    /** 
     *  Ghostscript output device <code>tiff32nc</code>.
     */
    public static final TiffFileType TIFF_32NC = new TiffFileType("tiff32nc");

    /** 
     *  Ghostscript output device <code>tiffcrle</code>.
     */
    public static final TiffFileType TIFF_CRLE = new TiffFileType("tiffcrle");

    /** 
     *  Ghostscript output device <code>tiffg3</code>.
     */
    public static final TiffFileType TIFF_G3 = new TiffFileType("tiffg3");

    /** 
     *  Ghostscript output device <code>tiffg32d</code>.
     */
    public static final TiffFileType TIFF_G32D = new TiffFileType("tiffg32d");

    /** 
     *  Ghostscript output device <code>tiffg4</code>.
     */
    public static final TiffFileType TIFF_G4 = new TiffFileType("tiffg4");

    /** 
     *  Ghostscript output device <code>tifflzw</code>.
     */
    public static final TiffFileType TIFF_LZW = new TiffFileType("tifflzw");

    /** 
     *  Ghostscript output device <code>tiffpack</code>.
     */
    public static final TiffFileType TIFF_PACK = new TiffFileType("tiffpack");

    /**
     * The Ghostscript output device name. It is package-private, so only classes in jpdf.manage
     * read it directly; outside code sees it only through toString.
     */
    final String formatName;

    /**
     * The constructor is private, so the ten constants above are the only instances. Callers
     * cannot supply other device names, and comparing by reference is enough.
     */
    private TiffFileType(String formatName)
    {
      this.formatName = formatName;
    }

    /**
     * Meant for diagnostics. The result wraps the name, as in "TiffFileType [tiffg4]", so it is
     * not the bare device name; formatName holds that.
     */
    public String toString()
    {
      return new StringBuffer()
                   .append("TiffFileType [")
                   .append(formatName)
                   .append("]")
                   .toString();
    }
  }

  /** 
   *  The default image resolution for TIFF output files. The value of this constant is 
   *  <code>{@value}</code>. 
   */
  public static final int DEFAULT_TIFF_IMAGE_RESOLUTION_DPI = 300;

  /** 
   *  The minimum image resolution for TIFF output files. The value of this constant is 
   *  <code>{@value}</code>. 
   */
  public static final int MIN_TIFF_IMAGE_RESOLUTION_DPI = 72;

  /** 
   *  The maximum image resolution for TIFF output files. The value of this constant is 
   *  <code>{@value}</code>. 
   */
  public static final int MAX_TIFF_IMAGE_RESOLUTION_DPI = 600;

  /** 
   *  The path to the Ghostscript executable.
   */
  public String ghostscriptExePath = null;
  
  /** 
   *  The name of the Ghostscript executable file. This should be of the form
   *  <code>"gswin32c"</code>.
   */
  public String ghostscriptExeName = null;
  
  /** 
   *  The name of the Ghostscript Microsoft Windows printer.
   */
  public String ghostscriptPrinterName = null;
  
  /** 
   *  Flag indicating whether to unregister the Ghostscript printer.  The default is 
   *  <code>false</code>.
   */
  public boolean toUnregisterPrinter = false;
  
  /** 
   *  Flag indicating whether PDF printing is allowed.  The default is <code>true</code>.
   */
  public boolean toAllowPdfPrinting = true;
  
  /** 
   *  The type of TIFF image to generate if jPDF is to print to TIFF images.  The 
   *  default is <code>null</code>, indicating that TIFF printing is disabled.
   */
  public TiffFileType tiffFileType = null;

  /** 
   *  The resolution in dots per inch (dpi) if TIFF printing is enabled.  
   *  The default is the constant <code>{@value DEFAULT_TIFF_IMAGE_RESOLUTION_DPI}</code>. 
   */
  public int tiffImageResolutionDpi = DEFAULT_TIFF_IMAGE_RESOLUTION_DPI;

  /** 
   *  Flag indicating whether to echo the Ghostscript commands used to print a print 
   *  job to standard output.  The default is <code>false</code> (do not echo commands to 
   *  standard output).
   */
  public boolean toEchoGhostscriptCommands = false;

  /** 
   *  Flag indicating whether Ghostscript should delete the input Postscript file after 
   *  processing (set to <code>true</code>) or leave the file alone.  The default is 
   *  <code>true</code> (remove the file).
   */
  public boolean toDeletePostscriptFile = true;
}
