/*
 * Declares an empty package-private class that has no fields or methods.
 */
package jpdf.printer.text.html;

class HtmlViewUtility$1
{
}
