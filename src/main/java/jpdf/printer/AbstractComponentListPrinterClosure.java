package jpdf.printer;

/**
 * Empty package-private class with no fields or methods.
 */
class AbstractComponentListPrinterClosure {}
