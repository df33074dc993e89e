/*
 * Declares an empty package-private class that holds no state and defines no behavior.
 */
package jpdf.utility;

class PrintUtility$1 {
}
