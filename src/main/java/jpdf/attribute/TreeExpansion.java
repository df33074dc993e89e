package jpdf.attribute;

import java.io.Serializable;

import javax.print.attribute.PrintRequestAttribute;

/**
 *
 * A utility class for Tree expansion action.  It can define one of:
 * Current Expansion, To Level Expansion and Total Expansion.
 */
public class TreeExpansion implements Serializable, Cloneable, PrintRequestAttribute {
   /** 
    * Serialization identifier. 
    */
   private static final long serialVersionUID = 0x78L;

   /**
    * Indicates that the current expansion will be performed.
    */
   public static final int CURRENT_EXPANSION_TYPE = 0;
   
   /**
    * Indicates that the to level expansion will be performed.
    */
   public static final int LEVEL_EXPANSION_TYPE = 1;
   
   /**
    * Indicates that the total expansion will be performed.
    */
   public static final int TOTAL_EXPANSION_TYPE = 2;
   
   /** 
    * @serial The type of expansion.
    */
   protected final int TYPE;

   /** 
    * @serial The level of the tree that will be expanded. This is only
    * used for to level expansion.
    */
   protected final int LEVEL;

   /**
    * Construct a new Current Tree Expansion or Total Tree Expansion
    * action.
    *
    * @param type The type of expansion that will be performed. Possible
    * values are CURRENT_EXPANSION_TYPE and TOTAL_EXPANSION_TYPE.
    *
    * @exception IllegalArgumentException if type is other than
    * CURRENT_EXPANSION_TYPE and TOTAL_EXPANSION_TYPE
    */
   public TreeExpansion(int type) {
      // A to-level expansion needs an explicit level, so the one-argument constructor rejects
      // LEVEL_EXPANSION_TYPE with its own message before the general type check.
      if (type == LEVEL_EXPANSION_TYPE)
         throw new IllegalArgumentException("This consturctor cannot be used for To Level tree expansion.");
      if (type != CURRENT_EXPANSION_TYPE && type !=
            TOTAL_EXPANSION_TYPE)
         throw new IllegalArgumentException("Invalid Tree Expansion Type: " + type);
      TYPE = type;
      // LEVEL is always 0 for objects built here, which keeps equals consistent between two
      // current or two total expansions made this way.
      LEVEL = 0;
   }

   /**
    * Construct a new Current Tree Expansion, To Level Tree Expansion or
    * Total Tree Expansion action.
    *
    * @param type The type of expansion that will be performed. Possible
    * values are CURRENT_EXPANSION_TYPE, LEVEL_EXPANSION_TYPE, and
    * TOTAL_EXPANSION_TYPE.
    *
    * @param level The level of the tree that will be expanded. This param
    * is used only if type is LEVEL_EXPANSION_TYPE.
    *
    * @exception IllegalArgumentException if type is other than
    * CURRENT_EXPANSION_TYPE, LEVEL_EXPANSION_TYPE, and
    * TOTAL_EXPANSION_TYPE
    */
   public TreeExpansion(int type, int level) {
      // The level is neither range-checked nor ignored for other types. new
      // TreeExpansion(CURRENT_EXPANSION_TYPE, 3) has LEVEL 3, so it does not equal new
      // TreeExpansion(CURRENT_EXPANSION_TYPE).
      if (type != CURRENT_EXPANSION_TYPE && type !=
            LEVEL_EXPANSION_TYPE && type != TOTAL_EXPANSION_TYPE)
         throw new IllegalArgumentException("Invalid Tree Expansion Type: " + type);
      TYPE = type;
      LEVEL = level;
   }

   /**
    * Indicates whether or not the TreeExpansion is equivalent to
    * some other TreeExpansion.
    *
    * @param obj Reference to an Object to check equality.
    *
    * @return <code>true</code> if the objects are equivalent,
    *         <code>false</code> otherwise.
    */
   public boolean equals(Object obj) {
      // A null argument fails instanceof, so it returns false.
      if (!(obj instanceof TreeExpansion))
         return false;
      // Equality compares LEVEL even for current and total types, where the level has no effect on
      // the action.
      return TYPE == ((TreeExpansion) obj).TYPE && LEVEL == ((TreeExpansion) obj).LEVEL;
   }

   /**
    * Return the category this class.
    *
    * @return <code>TreeExpansion</code>.
    */
   public final Class getCategory() {
      // The category is the class itself, so an AttributeSet holds at most one TreeExpansion.
      return TreeExpansion.class;
   }

   /**
    * Get the tree level that will be expanded
    *
    * @return The tree level that will be expanded
    */
   public int getLevel() {
      return LEVEL;
   }

   /**
    * Return the category lookup name of this class.
    *
    * @return <code>"@tree-expansion"</code>
    */
   public final String getName() {
      return "@tree-expansion";
   }

   /**
    * Get the type of action that will be performed
    *
    * @return The type of action that will be performed
    */
   public int getType() {
      return TYPE;
   }

   /**
    * Identify if this constructed for Current Expansion action
    *
    * @return <code>true</code> if this constructed for Current Expansion action,
    * <code>false</code> otherwise.
    */
   public boolean isCurrentExpansion() {
      return TYPE == CURRENT_EXPANSION_TYPE;
   }

   /**
    * Identify if this constructed for To Level Expansion action
    *
    * @return <code>true</code> if this constructed for To Level Expansion
    * action,
    * <code>false</code> otherwise.
    */
   public boolean isToLevelExpansion() {
      return TYPE == LEVEL_EXPANSION_TYPE;
   }

   /**
    * Identify if this constructed for Total Expansion action
    *
    * @return <code>true</code> if this constructed for Total Expansion
    * action,
    * <code>false</code> otherwise.
    */
   public boolean isTotalExpansion() {
      return TYPE == TOTAL_EXPANSION_TYPE;
   }

   /**
    * Return a String representation of the value of this tree expansion.
    *
    * @return  {@link String String}.
    */
   public String toString() {
      // Any type other than current or total is printed as a level, e.g. type 1 with level 2 gives
      // "To Level 2".
      if (TYPE == CURRENT_EXPANSION_TYPE)
         return "Current";
      else if (TYPE == TOTAL_EXPANSION_TYPE)
         return "Total";
      else
         return "To Level " + LEVEL;
   }
}
