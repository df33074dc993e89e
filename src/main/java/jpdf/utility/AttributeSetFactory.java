package jpdf.utility;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;

/**
 * The AttributeSetFactory class is a class that creates
 * page format attribute sets.
 *
 *
 */
 
public class AttributeSetFactory
{

/*
 * Declare all PrintAttribute constants.
 *
 */

public static final float  DEFAULT_MARGIN_INCHES = (float) 0.5;


/*
 * Class field section follows.
 *
 */

static Class  orientationRequestedClass,
              printRequestAttributeClass;
              

/*
 * The class has private default constructor.  All methods operate on an 
 * AttributeSet and are declared static.
 *
 */

private AttributeSetFactory()
  {
  }

  
/**
 * Constructs an attribute set whose values are derived from a default one.
 *
 * @param printService               The Printing Service that will be used
 *                                   for printing.
 * @param defaultAttributeSet        The default and preferred print job
 *                                   attribute set that shall be used to derive
 *                                   specific attributes.
 *                                   can be null.
 * @param mediaSizeName              A MediaSizeName instance that specifies 
 *                                   permissable media sizes with orientation.
 * @param orientationRequested       An orientation requested enumerated value.
 * @param allMarginSizeInPrinterDots The desired margin size in printer dots.
 *
 * @return                           The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildDerivative( PrintService               printService,
                                                        PrintRequestAttributeSet   defaultAttributeSet,
                                                        MediaSizeName              mediaSizeName,
                                                        OrientationRequested       orientationRequested,
                                                        int                        allMarginSizeInPrinterDots )
  { float  allMarginSizeInInches = PrintUtility.convertToInches( allMarginSizeInPrinterDots );

    // The dots are converted to inches once, and the same value is used for all four margins.
    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            allMarginSizeInInches,
                            allMarginSizeInInches,
                            allMarginSizeInInches,
                            allMarginSizeInInches );
  }
  

/**
 * Constructs an attribute set whose values are derived from a default one.
 *
 * @param printService               The Printing Service that will be used
 *                                   for printing.
 * @param defaultAttributeSet        The default and preferred print job
 *                                   attribute set that shall be used to derive
 *                                   specific attributes.
 *                                   can be null.
 * @param mediaSizeName              A MediaSizeName instance that specifies 
 *                                   permissable media sizes with orientation.
 * @param orientationRequested       An orientation requested enumerated value.
 * @param allMarginSizeInInches      The desired margin size in inches.
 *
 * @return                           The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildDerivative( PrintService               printService,
                                                        PrintRequestAttributeSet   defaultAttributeSet,
                                                        MediaSizeName              mediaSizeName,
                                                        OrientationRequested       orientationRequested,
                                                        float                      allMarginSizeInInches )
  { return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            allMarginSizeInInches,
                            allMarginSizeInInches,
                            allMarginSizeInInches,
                            allMarginSizeInInches );
  }


  
/**
 * Constructs an attribute set whose values are derived from a default one.
 *
 * @param printService               The Printing Service that will be used
 *                                   for printing.
 * @param defaultAttributeSet        The default and preferred print job
 *                                   attribute set that shall be used to derive
 *                                   specific attributes.
 *                                   can be null.
 * @param mediaSizeName              A MediaSizeName instance that specifies 
 *                                   permissable media sizes with orientation.
 * @param orientationRequested       An orientation requested enumerated value.
 * @param topMarginSizeInPrinterDots    The desired top margin size in printer dots.
 * @param leftMarginSizeInPrinterDots   The desired left margin size in printer dots.
 * @param bottomMarginSizeInPrinterDots The desired bottom margin size in printer dots.
 * @param rightMarginSizeInPrinterDots  The desired right margin size in printer dots.
 *
 * @return                           The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildDerivative( PrintService               printService,
                                                        PrintRequestAttributeSet   defaultAttributeSet,
                                                        MediaSizeName              mediaSizeName,
                                                        OrientationRequested       orientationRequested,
                                                        int                        topMarginSizeInPrinterDots,
                                                        int                        leftMarginSizeInPrinterDots,
                                                        int                        bottomMarginSizeInPrinterDots,
                                                        int                        rightMarginSizeInPrinterDots )
  { return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            PrintUtility.convertToInches( topMarginSizeInPrinterDots ),                            
                            PrintUtility.convertToInches( leftMarginSizeInPrinterDots ),                            
                            PrintUtility.convertToInches( bottomMarginSizeInPrinterDots ),                            
                            PrintUtility.convertToInches( rightMarginSizeInPrinterDots ) );                            
  }


  
/**
 * Constructs an attribute set whose values are derived from a default one.
 *
 * @param printService               The Printing Service that will be used
 *                                   for printing.
 * @param defaultAttributeSet        The default and preferred print job
 *                                   attribute set that shall be used to derive
 *                                   specific attributes.
 *                                   can be null.
 * @param mediaSizeName              A MediaSizeName instance that specifies 
 *                                   permissable media sizes with orientation.
 * @param orientationRequested       An orientation requested enumerated value.
 * @param topMarginSizeInPrinterDots    The desired top margin size in inches.
 * @param leftMarginSizeInPrinterDots   The desired left margin size in inches.
 * @param bottomMarginSizeInPrinterDots The desired bottom margin size in inches.
 * @param rightMarginSizeInPrinterDots  The desired right margin size in inches.
 *
 * @return                           The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildDerivative( PrintService               printService,
                                                        PrintRequestAttributeSet   defaultAttributeSet,
                                                        MediaSizeName              mediaSizeName,
                                                        OrientationRequested       orientationRequested,
                                                        float                      topMarginSizeInPrinterDots,
                                                        float                      leftMarginSizeInPrinterDots,
                                                        float                      bottomMarginSizeInPrinterDots,
                                                        float                      rightMarginSizeInPrinterDots )
  { PrintRequestAttributeSet  derivedAttributeSet = defaultAttributeSet;
    // The working variables are only used when the service supports orientation.
    float                     paperHeight         = 0;
    float                     paperWidth          = 0;
    // Filled with the Media category class only when no MediaSizeName is passed in.
    Class                     mediaAttributeClass = null;

    // Test whether the print service supports the orientation attribute

    if( printService.isAttributeCategorySupported(
        orientationRequestedClass == null ?
       (orientationRequestedClass = classForName("javax.print.attribute.standard.OrientationRequested")) :
        orientationRequestedClass ) 
      )
      { // Create a new attribute set from the default attribute set of the
        // print job and set the derived attribute set to this new attribute
        // set.
        derivedAttributeSet = new HashPrintRequestAttributeSet( defaultAttributeSet );

        // Add the user landscape choice.

        derivedAttributeSet.add( orientationRequested );

        // Add the desired mediaSizeName if it is not null, else use the value
        // of the derived attribute set or, failing that, the print service
        // default value.

        if( mediaSizeName != null )
          derivedAttributeSet.add( mediaSizeName );
        else
          { mediaAttributeClass =  MediaSizeName.A
                                               .getCategory();
            // The Media category may hold a MediaTray or MediaName as well as a MediaSizeName, so
            // only a MediaSizeName is accepted below.
            Object  mediaValue = derivedAttributeSet
                                 .get( mediaAttributeClass ); 

            // If the copied set has no MediaSizeName, the service default is tried. That default
            // may also be some other Media value or null.
            if( ! ( mediaValue instanceof MediaSizeName ) )
              mediaValue = printService
                           .getDefaultAttributeValue( mediaAttributeClass );

            // If neither source yields a MediaSizeName, no printable area is added and the margins
            // are ignored.
            mediaSizeName = mediaValue instanceof MediaSizeName ?
                            ( MediaSizeName ) mediaValue : null;
          }
      
        // Build the derived attribute set by adding the media setting to the
        // derived attribute set of the default print job attribute set.

        if( mediaSizeName != null )
          { MediaPrintableArea  mediaPrintableArea = null;
            MediaSize           mediaSize          = MediaSize.getMediaSizeForName( mediaSizeName );
        
            // Get the paper dimensions in inches, then compute the printable
            // area for a portrait or any other orientation.
        
            paperHeight = mediaSize.getX( MediaPrintableArea.INCH );
            // paperHeight holds the MediaSize X dimension and paperWidth the Y dimension, both in
            // inches. The printable area below is computed from these two values.
            paperWidth  = mediaSize.getY( MediaPrintableArea.INCH );

            // Portrait keeps left and top as the origin and subtracts left plus right from X and
            // top plus bottom from Y. Example: X 8.5 and Y 11 inches with 0.5-inch margins give
            // origin (0.5, 0.5) and area 7.5 by 10. Any other orientation uses top and right as
            // the origin and swaps which margin pairs are subtracted. MediaPrintableArea throws
            // IllegalArgumentException for a negative origin or a non-positive width or height, so
            // margins that consume the sheet fail here.
            if( orientationRequested == OrientationRequested.PORTRAIT )
               mediaPrintableArea =
                 new MediaPrintableArea( leftMarginSizeInPrinterDots,
                                          topMarginSizeInPrinterDots,
                                          paperHeight -
                                          ( leftMarginSizeInPrinterDots +
                                            rightMarginSizeInPrinterDots ),
                                          paperWidth -
                                          ( topMarginSizeInPrinterDots +
                                            bottomMarginSizeInPrinterDots),
                                          MediaPrintableArea.INCH );
            else           
               mediaPrintableArea =
                 new MediaPrintableArea( topMarginSizeInPrinterDots,
                                         rightMarginSizeInPrinterDots,
                                         paperHeight -
                                         ( topMarginSizeInPrinterDots +
                                           bottomMarginSizeInPrinterDots ),
                                         paperWidth -
                                         ( leftMarginSizeInPrinterDots +
                                           rightMarginSizeInPrinterDots ),
                                           MediaPrintableArea.INCH );

            // Add the printable area.
            
            derivedAttributeSet.add( mediaPrintableArea );
          }
      }

    // When the service does not support OrientationRequested, the default set itself is returned
    // unchanged, possibly null, and orientation, media and margins are not applied. Otherwise a
    // new set is returned and the default set is never modified.
    return derivedAttributeSet;
  }


/**
   * Constructs an attribute set whose values are derived from a default one.
   *
   * @param landscapeOrientationRequested  The landscape orientation choice, if false,
   *                                       a portrait orientation is
   *                                       requested.
   *
   * @return                               The new attribute set.
   *
   * @see PrintManager#getDefaultPrintAttributes
   *
   */

public static PrintRequestAttributeSet buildFromDefaultAttributeSet( boolean  landscapeOrientationRequested )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService      = PrintManager.getDefaultPrintService();
    PrintRequestAttributeSet   defaultAttributeSet         = PrintManager.getDefaultPrintAttributes();
    // Uses the default half-inch margin on every side.
    float                      allMarginSizeInInches = AttributeSetFactory.DEFAULT_MARGIN_INCHES;

    // A null media name makes buildDerivative take the size from the default attributes or the
    // service default.
    return buildDerivative( printService,
                            defaultAttributeSet,
                            null,
                            orientationRequested,
                            allMarginSizeInInches );
  }

/**
 * Constructs an attribute set whose values are derived from a default one.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param allMarginSizeInPrinterDots     Media sheet margins in printer dots.
 *
 * @return                               The new attribute set.
 *
 * @see PrintManager#getDefaultPrintAttributes
 *
 */

public static PrintRequestAttributeSet buildFromDefaultAttributeSet( boolean  landscapeOrientationRequested,
                                                                     int      allMarginSizeInPrinterDots )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService      = PrintManager.getDefaultPrintService();
    PrintRequestAttributeSet   defaultAttributeSet         = PrintManager.getDefaultPrintAttributes();
    // Converted once and applied to all four margins.
    float                      allMarginSizeInInches = PrintUtility.convertToInches( allMarginSizeInPrinterDots );
    
    return buildDerivative( printService,
                            defaultAttributeSet,
                            null,
                            orientationRequested,
                            allMarginSizeInInches );
  }
 

/**
 * Constructs an attribute set whose values are derived from a default one.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param allMarginSizeInInches          Media sheet margins in inches.
 *
 * @return                               The new attribute set.
 *
 * @see PrintManager#getDefaultPrintAttributes
 *
 */

public static PrintRequestAttributeSet buildFromDefaultAttributeSet( boolean  landscapeOrientationRequested,
                                                                     float    allMarginSizeInInches )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService      = PrintManager.getDefaultPrintService();
    PrintRequestAttributeSet   defaultAttributeSet         = PrintManager.getDefaultPrintAttributes();

    return buildDerivative( printService,
                            defaultAttributeSet,
                            null,
                            orientationRequested,
                            allMarginSizeInInches );
  }

/**
 * Constructs an attribute set whose values are derived from a default attribute set.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param mediaSizeName                  A MediaSizeName instance that specifies
 *                                       permissable media sizes with orientation.
 * @param allMarginSizeInPrinterDots     Media sheet margins in Printer Dots.
 *
 * @return                               The new attribute set.
 *
 * @see PrintManager#getDefaultPrintAttributes
 *
 */

public static PrintRequestAttributeSet buildFromDefaultAttributeSet( boolean            landscapeOrientationRequested,
                                                                     MediaSizeName      mediaSizeName,
                                                                     int                allMarginSizeInPrinterDots )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService    = PrintManager.getDefaultPrintService();
    PrintRequestAttributeSet   defaultAttributeSet       = PrintManager.getDefaultPrintAttributes();

    // Converted once here. The inch overload then applies it to all four sides.
    float                      allMarginSizeInInches = PrintUtility.convertToInches( allMarginSizeInPrinterDots );

    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            allMarginSizeInInches );
  }


/**
 * Constructs an attribute set whose values are derived from a default attribute set.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param mediaSizeName                  A MediaSizeName instance that specifies
 *                                       permissable media sizes with orientation.
 * @param allMarginSizeInInches          Media sheet margins in inches.
 *
 * @return                               The new attribute set.
 *
 * @see PrintManager#getDefaultPrintAttributes
 *
 */

public static PrintRequestAttributeSet buildFromDefaultAttributeSet( boolean            landscapeOrientationRequested,
                                                                     MediaSizeName      mediaSizeName,
                                                                     float                allMarginSizeInInches )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService    = PrintManager.getDefaultPrintService();
    PrintRequestAttributeSet   defaultAttributeSet       = PrintManager.getDefaultPrintAttributes();

    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            allMarginSizeInInches );
  }


/**
 * Creates an attribute set originating from the Default Print Service.
 *
 * @return   An attribute set containing the default Print Service settings.
 *
 */

public static PrintRequestAttributeSet buildFromPrintServiceDefaults()
  { return buildFromPrintServiceDefaults( PrintServiceRegistry.lookupDefaultPrintService() );
  }


/**
 * Creates an attribute set originating from the specified Print Service.
 * All supported print request attributes that have a default value are
 * loaded into the attribute set.
 *
 * @param   printService          A reference to a specified Print Service.
 *
 * @return  An attribute set containing the specified Print Service settings.
 *
 */

public static PrintRequestAttributeSet buildFromPrintServiceDefaults( PrintService  printService )
  { PrintRequestAttributeSet  printAttributeSet = new HashPrintRequestAttributeSet();
    Attribute                 attribute         = null;
    // Only categories the service reports as supported are considered.
    Class []                  serviceAttributes = printService.getSupportedAttributeCategories();
    
    // Only PrintRequestAttribute categories are copied, so service or job attributes are never
    // added. Categories whose default is null are skipped.
    for( int i = 0; i < serviceAttributes.length; i++ )
      if( (printRequestAttributeClass == null ?
           (printRequestAttributeClass = classForName("javax.print.attribute.PrintRequestAttribute")) :
            printRequestAttributeClass)
              .isAssignableFrom( serviceAttributes[ i ] ) )
        { if( (attribute = (Attribute)printService.getDefaultAttributeValue( serviceAttributes[i] ) ) != null )
            printAttributeSet.add( attribute );
        }
        
    // The set may be empty if the service has no request attribute defaults.
    return printAttributeSet;
  }


/**
 * Constructs a new attribute set from an empty one.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param mediaSizeName                  A MediaSizeName instance that specifies
 *                                       permissable media sizes with orientation.
 * @param allMarginSizeInPrinterDots     Media sheet margins in printer dots.
 *
 * @return                               The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildNew( boolean            landscapeOrientationRequested,
                                                 MediaSizeName      mediaSizeName,
                                                 int                allMarginSizeInPrinterDots )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService         = PrintManager.getDefaultPrintService();
    // Starting from an empty set means the result holds only orientation, media and printable
    // area, and only when the service supports orientation.
    PrintRequestAttributeSet   defaultAttributeSet         = new HashPrintRequestAttributeSet();

    float                      allMarginSizeInInches = PrintUtility.convertToInches( allMarginSizeInPrinterDots );


    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            allMarginSizeInInches );
  }


/**
 * Constructs a new attribute set from an empty one.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param mediaSizeName                  A MediaSizeName instance that specifies
 *                                       permissable media sizes with orientation.
 * @param allMarginSizeInInches          Media sheet margins in inches.
 *
 * @return                               The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildNew( boolean            landscapeOrientationRequested,
                                                 MediaSizeName      mediaSizeName,
                                                 float                allMarginSizeInInches )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService    = PrintManager.getDefaultPrintService();
    // With an empty base and an unsupported orientation, this empty set is what gets returned.
    PrintRequestAttributeSet   defaultAttributeSet       = new HashPrintRequestAttributeSet();

    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            allMarginSizeInInches );
  }



/**
 * Constructs a new attribute set from an empty one.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param mediaSizeName                  A MediaSizeName instance that specifies
 *                                       permissable media sizes with orientation.
 * @param topMarginSizeInPrinterDots     Media sheet top margin in printer dots.
 * @param leftMarginSizeInPrinterDots    Media sheet left margin in printer dots.
 * @param bottomMarginSizeInPrinterDots  Media sheet bottom margin in printer dots.
 * @param rightMarginSizeInPrinterDots   Media sheet right margin in printer dots.
 *
 * @return                               The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildNew( boolean            landscapeOrientationRequested,
                                                 MediaSizeName      mediaSizeName,
                                                 int                topMarginSizeInPrinterDots,
                                                 int                leftMarginSizeInPrinterDots,
                                                 int                bottomMarginSizeInPrinterDots,
                                                 int                rightMarginSizeInPrinterDots )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService         = PrintManager.getDefaultPrintService();
    // The margins stay in printer dots here and are converted by the matching buildDerivative
    // overload.
    PrintRequestAttributeSet   defaultAttributeSet         = new HashPrintRequestAttributeSet();

    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            topMarginSizeInPrinterDots,
                            leftMarginSizeInPrinterDots,
                            bottomMarginSizeInPrinterDots,
                            rightMarginSizeInPrinterDots );
  }


/**
 * Constructs a new attribute set from an empty one.
 *
 * @param landscapeOrientationRequested  The landscape orientation choice, if false,
 *                                       a portrait orientation is
 *                                       requested.
 * @param mediaSizeName                  A MediaSizeName instance that specifies
 *                                       permissable media sizes with orientation.
 * @param topMarginSizeInPrinterDots     Media sheet top margin in inches.
 * @param leftMarginSizeInPrinterDots    Media sheet left margin in inches.
 * @param bottomMarginSizeInPrinterDots  Media sheet bottom margin in inches.
 * @param rightMarginSizeInPrinterDots   Media sheet right margin in inches.
 *
 * @return                               The new attribute set.
 *
 */

public static PrintRequestAttributeSet buildNew( boolean            landscapeOrientationRequested,
                                                 MediaSizeName      mediaSizeName,
                                                 float                topMarginSizeInPrinterDots,
                                                 float                leftMarginSizeInPrinterDots,
                                                 float                bottomMarginSizeInPrinterDots,
                                                 float                rightMarginSizeInPrinterDots )
  { OrientationRequested      orientationRequested = landscapeOrientationRequested ?
                                                     OrientationRequested.LANDSCAPE :
                                                     OrientationRequested.PORTRAIT;
    PrintService               printService         = PrintManager.getDefaultPrintService();
    PrintRequestAttributeSet   defaultAttributeSet  = new HashPrintRequestAttributeSet();

    // These floats are already in inches and are passed through unconverted.
    return buildDerivative( printService,
                            defaultAttributeSet,
                            mediaSizeName,
                            orientationRequested,
                            topMarginSizeInPrinterDots,
                            leftMarginSizeInPrinterDots,
                            bottomMarginSizeInPrinterDots,
                            rightMarginSizeInPrinterDots );
  }


/*
 * Loads the named class, turning a ClassNotFoundException into a
 * NoClassDefFoundError.
 */

static Class classForName( String  className )
  { Class clazz = null;

    // Same conversion as in AttributeClassifier. The checked ClassNotFoundException becomes an
    // Error with the original as its cause.
    try
      { clazz = Class.forName( className );
      }
    catch( ClassNotFoundException  exception )
      { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
      }
    // The cached Class fields of this class are filled by this method on first use.
    return clazz;
  }
}
