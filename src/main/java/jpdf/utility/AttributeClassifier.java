package jpdf.utility;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;

/**
 * The AttributeClassifier is a utility class which groups print attribute
 * categories and copies grouped attributes between attribute sets.
 *
 */
 
public class AttributeClassifier
{

/*
 * Declare all static variables.
 *
 */

static Class  offsetLeftClass,
              offsetRightClass,
              offsetTopClass,
              offsetBottomClass,
              pageFooterAttributeClass,
              pageFooterIncludedAttributeClass,
              pageFooterLineClass,
              pageHeaderAttributeClass,
              pageHeaderIncludedAttributeClass,
              pageHeaderLineClass,
              headerFooterDateFormatClass,
              headerFooterTimeFormatClass,
              pageFrameClass,
              mediaClass,
              mediaPrintableAreaClass,
              orientationRequestedClass,
              requestMediaSizeClass,
              requestMediaSizeNameClass,
              destinationClass,
              fileDestinationTypeClass,
              requestDestinationFileClass,
              requestFileDestinationClass,
              chromaticityClass,
              coverPageClass,
              jobPriorityClass,
              jobSheetsClass,
              printQualityClass,
              requestingUserNameClass,
              sidesClass;


/*
 * The class has private default constructor.  All methods are static.
 *
 */

private AttributeClassifier()
  {
  }

/**
 * Copies a subset of attributes within the source attribute set into
 * a target attribute set.  This method copies the specified category
 * specific attributes from the source attribute set into the target
 * attribute set, and removes from the target attribute set those specified
 * categories that the source attribute set lacks.  By repeatidly calling
 * this method for each attribute group of interest it is possible to
 * synchronize the attributes in two attribute sets.
 *
 * @param sourceAttributeSet   The source attribute set which is queried
 *                             for attributes.
 * @param categories           An array contains the attribute
 *                             category classes that shall be included in the
 *                             copy.
 * @param targetAttributeSet   The destination attribute set.
 *
 */

public static void copyAttributes( AttributeSet                 sourceAttributeSet,
                                   Class                        categories[],
                                   AttributeSet                 targetAttributeSet )
  { Attribute  attribute = null;

    // AttributeSet.add replaces any value of the same category, and a category missing from the
    // source is removed from the target. Example: if the source holds Sides and lacks
    // Chromaticity, the target ends with the source's Sides and no Chromaticity.
    for( int  i = 0; i < categories.length; i++ )
       { attribute = sourceAttributeSet.get( categories[ i ] );

         // A null source set, target set or categories array raises NullPointerException. If the
         // target is unmodifiable, both add and remove throw UnmodifiableSetException.
         if( attribute != null )
            targetAttributeSet.add( attribute );
         else 
            targetAttributeSet.remove( categories[ i ] );
       }
  }



/**
 * Returns all attribute classes of a print page decoration.
 *
 */

public static Class [] getPageDecorationAttributeClasses()
  { return new Class []{
            offsetLeftClass == null ?
            (offsetLeftClass = classForName("jpdf.attribute.OffsetLeft")) :
            offsetLeftClass,
            offsetRightClass == null ?
            (offsetRightClass = classForName("jpdf.attribute.OffsetRight")) :
            offsetRightClass,
            offsetTopClass == null ?
            (offsetTopClass = classForName("jpdf.attribute.OffsetTop")) :
            offsetTopClass,
            offsetBottomClass == null ?
            (offsetBottomClass = classForName("jpdf.attribute.OffsetBottom")) :
            offsetBottomClass,
            pageFooterAttributeClass == null ?
            (pageFooterAttributeClass = classForName("jpdf.attribute.PageFooterAttribute")) :
            pageFooterAttributeClass,
            pageFooterIncludedAttributeClass == null ?
            (pageFooterIncludedAttributeClass = classForName("jpdf.attribute.PageFooterIncludedAttribute")) :
            pageFooterIncludedAttributeClass,
            pageFooterLineClass == null ?
            (pageFooterLineClass = classForName("jpdf.attribute.PageFooterLine")) :
            pageFooterLineClass,
            pageHeaderAttributeClass == null ?
            (pageHeaderAttributeClass = classForName("jpdf.attribute.PageHeaderAttribute")) :
            pageHeaderAttributeClass,
            pageHeaderIncludedAttributeClass == null ?
            (pageHeaderIncludedAttributeClass = classForName("jpdf.attribute.PageHeaderIncludedAttribute")) :
            pageHeaderIncludedAttributeClass,
            pageHeaderLineClass == null ?
            (pageHeaderLineClass = classForName("jpdf.attribute.PageHeaderLine")) :
            pageHeaderLineClass,
            headerFooterDateFormatClass == null ?
            (headerFooterDateFormatClass = classForName("jpdf.attribute.HeaderFooterDateFormat")) :
            headerFooterDateFormatClass,
            headerFooterTimeFormatClass == null ?
            (headerFooterTimeFormatClass = classForName("jpdf.attribute.HeaderFooterTimeFormat")) :
            headerFooterTimeFormatClass,
            pageFrameClass == null ?
            (pageFrameClass = classForName("jpdf.attribute.PageFrame")) :
            pageFrameClass,
          };
  }


/**
 * Returns all attribute classes of a print page format.
 *
 */

public static Class [] getPageFormatAttributeClasses()
  { return new Class []{
            mediaClass == null ?
            (mediaClass = classForName("javax.print.attribute.standard.Media")) :
            mediaClass,
            mediaPrintableAreaClass == null ?
            (mediaPrintableAreaClass = classForName("javax.print.attribute.standard.MediaPrintableArea")) :
            mediaPrintableAreaClass,
            orientationRequestedClass == null ?
            (orientationRequestedClass = classForName("javax.print.attribute.standard.OrientationRequested")) :
            orientationRequestedClass,
            requestMediaSizeClass == null ?
            (requestMediaSizeClass = classForName("jpdf.attribute.RequestMediaSize")) :
            requestMediaSizeClass,
            requestMediaSizeNameClass == null ?
            (requestMediaSizeNameClass = classForName("jpdf.attribute.RequestMediaSizeName")) :
            requestMediaSizeNameClass,    
            };
  }


/**
 * Returns all attribute classes of a print destination.
 *
 */

public static Class [] getPrintDestinationAttributeClasses() 
  { return new Class []{ 
            destinationClass == null ?
            (destinationClass = classForName("javax.print.attribute.standard.Destination")) :
            destinationClass,
            fileDestinationTypeClass == null ?
            (fileDestinationTypeClass = classForName("jpdf.attribute.FileDestinationType")) :
            fileDestinationTypeClass,
            requestDestinationFileClass == null ?
            (requestDestinationFileClass = classForName("jpdf.attribute.RequestDestinationFile")) :
            requestDestinationFileClass,
            requestFileDestinationClass == null ?
            (requestFileDestinationClass = classForName("jpdf.attribute.RequestFileDestination")) :
            requestFileDestinationClass,
          };
  }

/**
 * Returns all attribute classes of a print options.
 *
 */

public static Class [] getPrintOptionsAttributeClasses()
  { return new Class []{
            chromaticityClass == null ?
            (chromaticityClass = classForName("javax.print.attribute.standard.Chromaticity")) :
            chromaticityClass,
            coverPageClass == null ?
            (coverPageClass = classForName("jpdf.attribute.CoverPage")) :
            coverPageClass,
            jobPriorityClass == null ?
            (jobPriorityClass = classForName("javax.print.attribute.standard.JobPriority")) :
            jobPriorityClass,
            jobSheetsClass == null ?
            (jobSheetsClass = classForName("javax.print.attribute.standard.JobSheets")) :
            jobSheetsClass,
            printQualityClass == null ?
            (printQualityClass = classForName("javax.print.attribute.standard.PrintQuality")) :
            printQualityClass,
            requestingUserNameClass == null ?
            (requestingUserNameClass = classForName("javax.print.attribute.standard.RequestingUserName")) :
            requestingUserNameClass,
            sidesClass == null ?
            (sidesClass = classForName("javax.print.attribute.standard.Sides")) :
            sidesClass,
          };
  }


/*
 * Loads the named class, turning a ClassNotFoundException into a
 * NoClassDefFoundError.
 */

static Class classForName( String  className )
  { Class clazz = null;

    // Converting the checked exception to an Error lets the lazy initializers in the getters call
    // this inside expressions with no try block. The original exception is kept as the cause.
    try
      { clazz = Class.forName( className );
      }
    catch( ClassNotFoundException  exception )
      { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
      }
    // Each name is loaded once and cached in its static field. Two concurrent first calls may both
    // load it; both store the same Class object.
    return clazz;
  }
}
