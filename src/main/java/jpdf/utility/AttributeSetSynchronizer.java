package jpdf.utility;

import java.util.ArrayList;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.ability.AttributeSetUpdateObserver;

/**
 * The AttributeSetSynchronizer class is a utility class that
 * is used to synchronize a set of attribute sets.
 *
 * The primary attribute set is the first one of the array of
 * synchronized attribute sets.
 *
 * The AttributeSetSynchronizer is constructed by referencing
 * the attribute sets that shall contribute to a synchronization
 * effort.  If changes to an attribute set are published, then
 * they are propagated to the other synchronized attribute sets.
 *
 */
 
public class AttributeSetSynchronizer implements AttributeSetUpdateObserver
{

/*
 * Declare all instance variables.
 *
 */

private final ArrayList  attributeSets = new ArrayList();
/**
 * The groups array is kept by reference, not copied, so later changes to it alter what is
 * synchronized.
 */
private final Class [][]     attributeClassGroups;


/**
 * Constructs a synchronizer for the given attribute sets and the groups of
 * attribute categories to be synchronized.
 *
 * @exception java.lang.IllegalArgumentException
 *
 */

public AttributeSetSynchronizer( AttributeSet    attributeSetsToBeSynchronized[],
                                 Class           attributeClassGroups[][])
  { if( attributeSetsToBeSynchronized.length == 0 )
      throw new IllegalArgumentException( "The array of Synchronized Attribute Sets cannot be empty." );

    else if( attributeClassGroups.length == 0 )
      throw new IllegalArgumentException( "The array of Synchronized Attribute Classes cannot be empty." );

    else for( int  i = 0; i < attributeClassGroups.length; i++ )
            if( attributeClassGroups[ i ].length == 0 )
              throw new IllegalArgumentException( "The array of Synchronized Attribute Classes cannot contain an empty array." );

    // The first element becomes the primary set, which seeds every set added later. A null array
    // of sets or groups raises NullPointerException before validation.
    for( int  i = 0; i < attributeSetsToBeSynchronized.length; i++ )
       attributeSets.add( attributeSetsToBeSynchronized[ i ] );

    // Every group has been checked to be non-empty by this point. Null groups are not checked.
    this.attributeClassGroups = attributeClassGroups;
  }


/**
 * This method updates the synchronized attribute set with the synchronized
 * attribute values as specified by the primary synchronized attribute set.
 *
 * @param targetAttributeSet   The attribute set that shall contain the
 *                             synchronized values.
 *
 */

public void addSynchronizedAttributes( AttributeSet  targetAttributeSet )
  { copySynchronizedAttributes( primarySet(), targetAttributeSet );
  }


/**
 * This method adds a new attribute set to be synchronized with the other
 * attribute sets which have been previously provided.
 *
 * @param targetAttributeSet   The new attribute set that shall be synchronized
 *                             with the other attribute sets.
 *
 */

public void addSynchronizedAttributeSet( AttributeSet  targetAttributeSet )
  { attributeSets.add( targetAttributeSet );
    // The new set is registered before the copy, so it also takes part in later propagation. The
    // primary set stays the first one registered.
    copySynchronizedAttributes( primarySet(), targetAttributeSet );
  }


/**
 * This method creates a synchronized attribute set.  The caller is
 * responsible for retaining a reference to the resulting attribute
 * set or to let it be garbage collected.
 *
 * @return   A PrintRequestAttributeSet that contains the attributes that
 *           are synchronized with the primary attribute set as well as all
 *           other attribute sets that had been previously associated with
 *           this synchronizer.
 *
 */

public PrintRequestAttributeSet createSynchronizedAttributeSet()
  { HashPrintRequestAttributeSet  attributeSet = new HashPrintRequestAttributeSet();

    // The empty set receives the primary set's synchronized categories on registration.
    addSynchronizedAttributeSet( attributeSet );
    return attributeSet;
  }


/**
 * This method creates a derived, synchronized page format attribute set.
 * This derivation process produces an attribute set that contains attribute
 * settings specified on a per job basis.  The specification is sourced by
 * the arguments of this method, all other synchronized attributes are set
 * to those values of the primary attribute set.
 *
 * @param landscapeOrientationRequested  Set to true to request landscape
 *                                       orientation else false is used
 *                                       which will create a portrait
 *                                       print job.
 * @param mediaSizeName                  The designator that names a supported
 *                                       print object size for a print shop.
 * @param allMarginSizeInInches          Uniform printing margin size in
 *                                       inches.
 *
 * @return                               The new created attribute set.
 *
 * @see MediaSizeName
 *
 */
 
public PrintRequestAttributeSet createSynchronizedAttributeSet( boolean            landscapeOrientationRequested,
                                                                MediaSizeName      mediaSizeName,
                                                                float              allMarginSizeInInches )
  { PrintRequestAttributeSet  derivedAttributeSet = null;

    // The synchronized copy that follows overrides buildNew's result. Any category in the groups,
    // such as orientation or media, takes the primary set's value or is removed if the primary set
    // lacks it.
    derivedAttributeSet =
      AttributeSetFactory
      .buildNew( landscapeOrientationRequested,
                 mediaSizeName,
                 allMarginSizeInInches );
    addSynchronizedAttributeSet( derivedAttributeSet );
    return derivedAttributeSet;
  }


/**
 * This method creates a derived, synchronized page format attribute set.
 * This derivation process produces an attribute set that contains attribute
 * settings specified on a per job basis.  The specification is sourced by
 * the arguments of this method, all other synchronized attributes are set
 * to those values of the primary attribute set.
 *
 * @param landscapeOrientationRequested  Set to true to request landscape
 *                                       orientation else false is used
 *                                       which will create a portrait
 *                                       print job.
 * @param mediaSizeName                  The designator that names a supported
 *                                       print object size for a print shop.
 * @param allMarginSizeInPrinterDots     Uniform printing margin size in
 *                                       printer dots.
 *
 * @return                               The new created attribute set.
 *
 * @see MediaSizeName
 *
 */
 
public PrintRequestAttributeSet createSynchronizedAttributeSet( boolean            landscapeOrientationRequested,
                                                                MediaSizeName      mediaSizeName,
                                                                int                allMarginSizeInPrinterDots )
  { PrintRequestAttributeSet  derivedAttributeSet = null;

    derivedAttributeSet =
      AttributeSetFactory
      .buildNew( landscapeOrientationRequested,
                 mediaSizeName,
                 allMarginSizeInPrinterDots );
    // The dots overload of buildNew converts the margin to inches before building the set.
    addSynchronizedAttributeSet( derivedAttributeSet );
    return derivedAttributeSet;
  }




/**
 * This method creates an attribute set holding the synchronized attribute
 * values of the primary attribute set, without adding it to the synchronized
 * attribute sets.  The caller is responsible for retaining a reference to
 * the resulting attribute set or to let it be garbage collected.
 * 
 *
 * @return   A PrintRequestAttributeSet that contains the synchronized
 *           attributes of the primary attribute set.
 *
 */
 
public PrintRequestAttributeSet createTransientAttributeSet()
  { HashPrintRequestAttributeSet  attributeSet = new HashPrintRequestAttributeSet();

    // This set is not registered, so later published updates never reach it.
    addSynchronizedAttributes( attributeSet );
    return attributeSet;
}


/**
 * This method is called whenever the attribute set has been updated and
 * the update is published.
 *
 * @param  attributeSet  The attribute set instance that has been published
 *                       for update.
 * @param  attribute     The new attribute value.
 *
 */

public void updatedAttributeSet( AttributeSet  attributeSet,
                                 Object        attribute )
  { propagateAttributes( attributeSet );
  }
  

/*
 * The AttributeSetSynchronizer private implementation
 * follows.
 *
 */

private AttributeSet primarySet()
  { return (AttributeSet) attributeSets.get( 0 );
  }


/**
 * Groups are copied in array order. A category listed in several groups ends with the source's
 * value either way.
 */
private void copySynchronizedAttributes( AttributeSet  sourceAttributeSet,
                                         AttributeSet targetAttributeSet )
  { for( int  i = 0; i < attributeClassGroups.length; i++ )
      AttributeClassifier
     .copyAttributes( sourceAttributeSet,
                      attributeClassGroups[ i ],
                      targetAttributeSet );
  }


/**
 * A published set that is not registered still overwrites every registered set, including the
 * primary one.
 */
private void propagateAttributes( AttributeSet  propagativeAttributeSet )
  { int           arraySize = attributeSets.size();
    // The size is read once, so the loop only covers sets registered when propagation began.
    AttributeSet  attributeSet;
    
    for( int  i = 0; i < arraySize; i++ )
      { attributeSet = (AttributeSet) attributeSets.get( i ); 
        
        // Sets are compared by identity, not equals, so a distinct set with equal contents still
        // receives the copy.
        if( attributeSet == propagativeAttributeSet )
            continue;  // The propagative attribute set does not need to be copied
        else
            copySynchronizedAttributes( propagativeAttributeSet, attributeSet );   
      }
  }
}
