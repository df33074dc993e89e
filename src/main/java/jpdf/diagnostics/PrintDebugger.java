package jpdf.diagnostics;

import java.util.Arrays;
import java.util.Comparator;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;

import priritec.system.constant.SystemConstants;

/**
 * Builds text listings of print attributes for diagnostics and logs.
 */
public class PrintDebugger {

    private PrintDebugger() {}

    /**
     * Builds a listing of the attributes of the set, one "name = value" line
     * each, sorted by name; every line starts with a line separator.
     *
     * @param attrSet the attribute set, may be null.
     * @param includeClassNames true to add the class name of each attribute.
     */
    public static String buildPrintAttributeSetMessage(AttributeSet attrSet, boolean includeClassNames) {
        StringBuffer sb = new StringBuffer();
        Attribute[] attributes;

        // A null set still gives a single line that starts with a line separator, so callers
        // append the result the same way in both cases.
        if (attrSet == null) {
            return SystemConstants.LINE_SEPARATOR + "  <no attribute set>";
        }

        attributes = attrSet.toArray();
        // Sorting by name keeps the listing in the same order whatever order the set returns.
        Arrays.sort(attributes, new Comparator<Attribute>() {
            public int compare(Attribute a1, Attribute a2) {
                return a1.getName().compareTo(a2.getName());
            }
        });

        for (int i = 0; i < attributes.length; i++) {
            sb.append(SystemConstants.LINE_SEPARATOR).append("  ").append(attributes[i].getName())
              .append(" = ").append(attributes[i]);
            if (includeClassNames) {
                sb.append("  (").append(attributes[i].getClass().getName()).append(')');
            }
        }
        // An empty set gives a placeholder line rather than an empty string.
        if (attributes.length == 0) {
            sb.append(SystemConstants.LINE_SEPARATOR).append("  <no attributes>");
        }

        return sb.toString();
    }
}
