package jpdf.printer.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.RenderingHints;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.SpringLayout;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import jpdf.printer.AbstractPrinter;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.TextAreaPrinter;

import priritec.gui.layout.ConstraintLayoutManager;
import priritec.gui.layout.ConstraintLayoutManager2;
import priritec.gui.plaf.BasePlaf;
import priritec.gui.plaf.WindowsPlaf;

/** <p>This class contains various functions that can be used to configure the Swing-based GUI
 * for printing.</p>  

 */

public final class PrintSwingUtility
{

    /** <p>This is the key in the client properties dictionary under which an optional 
     * layout management constraint object can be retrieved for a given <code>JComponent</code>.
     * It is an alternative to developing a <code>LayoutConstraintGetter</code> and having
     * to register it using {@link #registerLayoutConstraintGetter(Class, LayoutConstraintGetter) registerLayoutConstraintGetter}.</p>
     * 
     * <p>If specified, the data element can be retrieved by the following:
     * <pre>jComponent.getClientProperty(PrintSwingUtility.CONSTRAINT_PROPERTY_KEY)).</pre></p>
     * @see javax.swing.JComponent#getClientProperty(Object)
     */

    public static final String CONSTRAINT_PROPERTY_KEY = "LayoutConstraint";

    private static final HashMap layoutConstraintGetters;
    private static final boolean useCustomLookAndFeel;
    private static final WinXpRoundedBorder xpRoundedBorder;
    private static SwingComponentConfigurator configurator;
    private static int listWidthIncrement;

    static
    {
        layoutConstraintGetters = new HashMap(5);
        // Evaluated once when the class loads; a later change of the desktop theme is not seen. A
        // null xpRoundedBorder also serves as the flag that turns border replacement off.
        useCustomLookAndFeel = WindowsPlaf.isXpStyle();
        xpRoundedBorder = useCustomLookAndFeel ? new WinXpRoundedBorder() : null;
        configurator = null;
        listWidthIncrement = 0;
    }

    private PrintSwingUtility()
    { }

    /** <p>Returns a cell renderer suitable for printing based on the supplied renderer.
     * If an older Java 2 (<1.5) VM is used, then the supplied renderer is 
     * returned unchanged, otherwise a wrapping print renderer is returned.</p>   
     * <p>You should call this method and use the returned renderer when configuring
     * a component for printing from within a {@link SwingComponentConfigurator}.</p>
     * @param tableCellRenderer The renderer for which we must return a printing-friendly
     * version
     * @return A printing-friendly cell renderer based on the supplied cell renderer
     */
    
    public static TableCellRenderer buildPrintTableCellRenderer(TableCellRenderer tableCellRenderer)
    {
        // On 1.4 the table renderer is returned unwrapped, whereas the tree renderer is wrapped on
        // both VMs.
        if (!AbstractPrinter.RUNNING_VM_1_4)
            return new Rep5.PrintTableCellRenderer5(tableCellRenderer);
        else
            return tableCellRenderer;
    }

    /** <p>Returns a tree cell renderer suitable for printing based on the supplied 
     * renderer.  The returned renderer wraps the supplied renderer; a
     * <code>PrintTreeCellRenderer4</code> is used for older Java 2 (<1.5) VMs
     * and a <code>PrintTreeCellRenderer5</code> for newer ones.</p> 
     * <p>You should call this method and use the returned renderer when configuring
     * a component for printing from within a {@link SwingComponentConfigurator}.</p>
     * @param defaultTreeCellRenderer The renderer for which we must return a
     * printing-friendly version
     * @return A cell renderer based on the supplied default cell renderer
     */
    
    public static TreeCellRenderer buildPrintTreeCellRenderer(DefaultTreeCellRenderer defaultTreeCellRenderer)
    {
        TreeCellRenderer treeCellRenderer = null;
        if (AbstractPrinter.RUNNING_VM_1_4)
            treeCellRenderer = new Rep4.PrintTreeCellRenderer4(defaultTreeCellRenderer);
        else
            treeCellRenderer = new Rep5.PrintTreeCellRenderer5(defaultTreeCellRenderer);
        
        return treeCellRenderer;
    }

    /** <p>Configures the supplied <code>container</code>s components for printing.</p>
     * <p>The following actions are taken for each type of component:
     * <ol><li><code>JTextArea</code> - The text area is configured using
     * <code>TextAreaPrinter.configureForPrinting()</code>.</li>
     * <li><code>JEditorPane</code> - The editor pane is configured using
     * <code>EditorPanePrinter.configureForPrinting()</code>.</li>
     * <li><code>JLabel</code> - If the label has text, it is
     * replaced with a {@link Rep4.PrintLabel4 PrintLabel4} for older (1.4)
     * Java 2 VMs and with a <code>PrintLabel5</code> for newer (1.5) VMs.</li>
     * <li><code>JCheckBox</code> - If an older Java 2 VM is used, then the checkbox is
     * replaced with a {@link Rep4.PrintCheckBox4 PrintCheckBox4}.  If
     * a newer VM is used, nothing is done.</li>
     * <li><code>JRadioButton</code> - If an older Java 2 VM is used, then the radio button
     * is replaced with a {@link Rep4.PrintRadioButton4 PrintRadioButton4}.
     * If a newer VM is used, nothing is done.</li>
     * <li><code>JComboBox</code> - If the combo box renderer is a label,
     * then it is replaced with a print list cell renderer.
     * In addition, an optional additional width is added
     * based on the value of the <code>listWidthIncrement</code> property
     * using the {@link #setListWidthIncrement}.  This change makes the
     * combo box wider, similar to what you can see on the 
     * screen.</li>
     * <li><code>JList</code> - The embedded cell rendering (if applicable) is replaced
     * with a print list cell renderer: {@link Rep4.PrintListCellRenderer4 PrintListCellRenderer4} or {@link Rep5.PrintListCellRenderer5 PrintListCellRenderer5}.</li>
     * <li><code>JButton</code> - If the button has text, then the button
     * is replaced with a {@link Rep4.PrintButton4 PrintButton4}
     * for Java 2 &lt; 1.5 and <code>PrintButton5</code> for Java 2 &gt;=1.5 .</li>
     * <li><code>JToggleButton</code> - If the button has text, then the button
     * is replaced with a {@link Rep4.PrintToggleButton4 PrintToggleButton4}
     * for Java 2 &lt; 1.5 and <code>PrintToggleButton5</code> for Java 2 &gt;=1.5 .</li>
     * <li><code>JScrollPane</code> - The <code>JViewport</code>'s
     * preferred size is set to the size of the component
     * sitting in the viewport.  Then, the contents of the
     * <code>JScrollPane</code> are configured for printing.</li>
     * <li><code>JTable</code> - The table is configured using
     * {@link TableComponentPrinter#configureForPrinting TableComponentPrinter.configureForPrinting()}.
     * </li>
     * <li><code>JTree</code> - The tree is configured by the tree look-and-feel helper.
     * </li>
     * <li><code>JTabbedPane</code> - If the Windows XP style is in use, the tab pane's UI
     * is replaced with a special printing friendly look-and-feel.  Its children
     * are also configured for printing.
     * </li>
     * <li><code>Container</code> - The <code>container</code>'s children
     * are also configured for printing.</li>
     * </ol></p>
     * <p>Frequently you won't know what layout manager is used by the
     * <code>container</code> to order its children.  Using <code>PrintSwingUtility</code>
     * you can provide an object that extracts layout constraint objects
     * for Component children using
     * {@link #registerLayoutConstraintGetter registerLayoutConstraintGetter}.
     * In this case PrintSwingUtility tries to get the constraint
     * object for a child.  If one is found it uses it in place of the
     * constraint returned by the layout manager.</p> 
     * @param container The component whose children should be configured for printing
     * @param graphics The Graphics object used to print the components.
     * It is used by some <code>Print*4</code> and <code>Print*5</code>
     * classes to calculate printed string widths.
     * @return The same <code>container</code> reference that was supplied
     * as the first argument.
     * @see #configureGraphicsForPreview
     */

    public static Container configureForPrinting(Container container, Graphics2D graphics)
    {
        // The hints are set first because the Print* replacements receive this graphics object to
        // measure string widths. Measuring under different hints would size them for other
        // metrics.
        configureGraphicsForPreview(graphics);
        // The Java 1.4 path uses the Rep4 classes and skips border replacement altogether.
        if (AbstractPrinter.RUNNING_VM_1_4)
        {
            configureChildrenForVm14(container, graphics, getConfigurator());
        }
        else
        {
            // The loop only replaces the borders of children, so the top container's own border is
            // handled here.
            if (xpRoundedBorder != null && container instanceof JComponent)
                replaceBorders((JComponent)container);
            configureChildrenForPrinting(container, graphics, getConfigurator());
        }
        // Validated once at the end so the layout picks up every replaced component and changed
        // preferred size.
        container.validate();
        return container;
    }

    /** <p>Configures the Swing rendering hints for preview purposes
     * @param graphics Graphics used for preview
     */

    public static void configureGraphicsForPreview(Graphics2D graphics)
    {
        // Fractional metrics keep the widths measured for layout in line with the text as drawn on
        // the page.
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /** <p>Returns the current configurator object
     * @return The current configurator object
     * @see #setConfigurator
     */

    public static SwingComponentConfigurator getConfigurator()
    {
        return configurator;
    }

    /** <p>Returns a pixel amount used to widen list boxes.</p>
     * <p>See the documentation for {@link #setListWidthIncrement}.</p>
     * @return The current setting of this property
     * @see #setListWidthIncrement
     */

    public static int getListWidthIncrement()
    {
        return listWidthIncrement;
    }

    /** <p>Makes the background color of each "container" component
     * a settable property.  This means that if background color
     * on these components is set to <code>UIResource</code>,
     * then the components are made non-opaque. </p>
     * <p>This method applies to the following classes and their
     * subclasses: <code>JPanel</code>, <code>Box</code>,
     * <code>JCheckBox</code>, <code>JRadioButton</code>,
     * <code>JTextField</code>, <code>JComboBox</code>,
     * <code>JSpinner</code>.</p>
     * <p>You should apply this method to your GUI prior to
     * configuring it for printing with {@link #configureForPrinting configureForPrinting()}.</p>
     * @param container The component whose children will be made settable on color
     * properties.
     * @see #configureForPrinting(Container, Graphics2D)
     */

    public static void makeBackgroundColorSettable(JComponent container)
    {
        // Only direct children are examined; the container passed in keeps its own opacity.
        Component[] components = container.getComponents();
        Color color = null;
        for (int i = 0; i < components.length; i++)
        {
            color = components[i].getBackground();
            if (components[i] instanceof JPanel || components[i] instanceof Box)
            {
                // A UIResource background comes from the look and feel rather than from the
                // application. Such panels and boxes become non-opaque so the page shows through,
                // and only they are descended into. Children of other containers are not visited.
                if (color instanceof UIResource)
                {
                    ((JComponent)components[i]).setOpaque(false);
                    makeBackgroundColorSettable((JComponent)components[i]);
                }
            }
            else if (components[i] instanceof JTextField)
            {
                // Text fields and combo boxes keep their opaque look-and-feel background when it
                // is white.
                if (color instanceof UIResource && !color.equals(Color.WHITE))
                    ((JComponent)components[i]).setOpaque(false);
            }
            else if (components[i] instanceof JCheckBox ||
                components[i] instanceof JRadioButton)
            {
                if (color instanceof UIResource)
                    ((JComponent)components[i]).setOpaque(false);
            }
            else if (components[i] instanceof JComboBox)
            {
                if (color instanceof UIResource && !color.equals(Color.WHITE))
                    ((JComponent)components[i]).setOpaque(false);
                // The renderer and the editor component paint their own backgrounds, so each gets
                // the same UIResource test as the combo box.
                ListCellRenderer listCellRenderer = ((JComboBox)components[i]).getRenderer();
                if (listCellRenderer instanceof JComponent)
                {
                    JComponent component = (JComponent)listCellRenderer;
                    color = component.getBackground();
                    if (color instanceof UIResource)
                        component.setOpaque(false);
                }
                ComboBoxEditor editor = ((JComboBox)components[i]).getEditor();
                if (editor instanceof ComboBoxEditor)
                {
                    Component editorComponent = ((ComboBoxEditor)editor).getEditorComponent();
                    if (editorComponent instanceof JComponent)
                    {
                        JComponent jComponent = (JComponent)editorComponent;
                        color = jComponent.getBackground();
                        if (color instanceof UIResource)
                            jComponent.setOpaque(false);
                    }
                }
            }
            else if (components[i] instanceof JSpinner)
            {
                if (color instanceof UIResource)
                {
                    // The spinner, its editor and the editor's text field each paint a background,
                    // so all three are made non-opaque when it comes from the look and feel.
                    JSpinner spinner = ((JSpinner)components[i]);
                    spinner.setOpaque(false);
                    JComponent editor = spinner.getEditor();
                    if (editor.getBackground() instanceof UIResource)
                        editor.setOpaque(false);
                    if (editor instanceof JSpinner.DefaultEditor)
                    {
                        JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor)editor;
                        JTextField textField = defaultEditor.getTextField();
                        if (textField.getBackground() instanceof UIResource)
                            textField.setOpaque(false);
                    }
                }
            }
        }
    }

    /** <p>Registers a <code>LayoutConstraintGetter</code> for a specific type of
     * layout manager.</p>
     * @param layoutType The layout manager class type
     * @param layoutConstraintGetter The layout constraint getter for the <code>layoutType</code>
     * @see #getConstraintGetter
     * @see #getLayoutConstraints
     */

    public static void registerLayoutConstraintGetter(Class layoutType, LayoutConstraintGetter layoutConstraintGetter)
    {
        // Keyed by exact class; registering again for the same type replaces the earlier getter.
        // The map is shared by every later lookup.
        layoutConstraintGetters.put(layoutType, layoutConstraintGetter);
    }

    /** <p>Sets the configurator object</p>
     * <p>The supplied configurator's
     * {@link SwingComponentConfigurator#configureForPrinting configureForPrinting}
     * method will be invoked during {@link #configureForPrinting configureForPrinting}.</p>
     * @param configurator - The configurator object
     * @see #getConfigurator
     */

    public static void setConfigurator(SwingComponentConfigurator configurator)
    {
        // Stored in a static field, so it applies to every later configureForPrinting call. Null
        // disables the hook.
        PrintSwingUtility.configurator = configurator;
    }

    /** <p>Sets a pixel amount to widen list boxes or combo boxes.</p>
     * <p>When GUI components are configured to be printed, all combo boxes
     * and also other list cell renderers are given a special cell renderer
     * that makes rendering of list items better (right-clipped text is
     * avoided).  This might make these component too small.  You can
     * overcome this problem by setting this field.  Since components
     * are configured into their preferred size during printing,
     * the list components will get extending by the amount specified by this
     * field.  JList components will actually also be extended the same amount by resetting
     * the width of the <code>JScrollPane</code> in which frequently
     * a <code>JList</code> is embedded.</p>
     * @param listWidthIncrement The number of extra pixels to add to each component
     * @see #getListWidthIncrement */

    public static void setListWidthIncrement(int listWidthIncrement)
    {
        // Static and shared by every later call. Only values above zero have any effect.
        PrintSwingUtility.listWidthIncrement = listWidthIncrement;
    }

    //  Rebuilds the specified compound border, replacing the XP image border
    //  of any titled border in its hierarchy with a properly rounded border

    private static CompoundBorder replaceTitledBorders(CompoundBorder titledBorder)
    {
        // CompoundBorder offers no setters for its halves, so a changed border is rebuilt from its
        // outside and inside parts. Nested compound borders are handled by recursing on each half.
        Border[] components = new Border[]{titledBorder.getOutsideBorder(), titledBorder.getInsideBorder()};
        boolean hasChanged = false;
        for (int i = 0; i <= 1; i++)
        {
            if (components[i] instanceof TitledBorder)
            {
                components[i] = replaceXpImageBorder((TitledBorder)components[i]);
                hasChanged = true;
            }
            else if (components[i] instanceof CompoundBorder)
            {
                components[i] = replaceTitledBorders((CompoundBorder)components[i]);
                hasChanged = true;
            }
        }
        // When neither half is titled or compound, the original instance is returned untouched.
        if (hasChanged)
            titledBorder = new CompoundBorder(components[0], components[1]);
        return titledBorder;
    }

    private static TitledBorder replaceXpImageBorder(TitledBorder titledBorder)
    {
        Class borderClass = titledBorder.getBorder().getClass();
        String className = borderClass.getName();
        // The inner border is recognised by its class name only, so no compile-time reference to
        // the look-and-feel class is needed.
        if (className.indexOf("XPImageBorder") > 0)
        {
            // The title, its justification, position and font are copied onto a border that uses
            // the shared rounded outline.
            titledBorder = new TitledBorder(xpRoundedBorder, titledBorder.getTitle(),
                titledBorder.getTitleJustification(), titledBorder.getTitlePosition(),
                titledBorder.getTitleFont());
        }
        return titledBorder;
    }

    // This method is for JVM 1.4 and uses the "4" classes, not the "5" classes.
    
    private static void configureChildrenForVm14(Container container, Graphics2D graphics, SwingComponentConfigurator configurator)
    {
        // Java 1.4 counterpart of configureChildrenForPrinting. It walks a snapshot of the
        // children and replaces some of them in place by index, recursing into containers.
        Component[] components = container.getComponents();
        Dimension viewSize = null;
        JViewport viewPort = null;
        Container scrollParent = null;
        Rep4.PrintCheckBox4 printCheckBox = null;
        Rep4.PrintRadioButton4 printRadioButton = null;
        ListCellRenderer listCellRenderer = null;
        Dimension currComponentSize = null;
        Rep4.PrintListCellRenderer4 printListCellRenderer = null;
        Rep4.PrintLabel4 printLabel = null;
        Rep4.PrintButton4 printButton = null;
        Rep4.PrintToggleButton4 printToggleButton = null;
        Dimension previousSize = null;
        String componentText = null;
        int myListWidthIncrement = getListWidthIncrement();
        for (int i = 0; i < components.length; i++)
        {
            // Same skip rule as the Java 5 path. This path never replaces borders.
            if (!(components[i] instanceof DoNotPrintConfigure) && !(configurator != null && configurator.configureForPrinting(container, components[i], i)))
            {
                if (components[i] instanceof JEditorPane)
                {
                    JEditorPane pane = (JEditorPane)components[i];
                    pane.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                    EditorPanePrinter.configureForPrinting(pane, false);
                }
                else if (components[i] instanceof JTextArea)
                {
                    JTextArea textArea = (JTextArea)components[i];
                    textArea.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                    TextAreaPrinter.configureForPrinting(textArea);
                }
                else if (components[i] instanceof JSpinner ||
                    components[i] instanceof JTextComponent || components[i] instanceof JScrollBar ||
                    components[i] instanceof JProgressBar || components[i] instanceof JSlider ||
                    components[i] instanceof JSeparator)
                {

                    //   Skip all of these
                }
                else if (components[i] instanceof JLabel)
                {
                    componentText = ((JLabel)components[i]).getText();
                    if (componentText != null && componentText.length() > 0)
                    {
                        JLabel label = (JLabel)components[i];
                        printLabel = new Rep4.PrintLabel4(label, graphics);
                        replaceComponent(container, i, components[i], printLabel);
                    }
                }
                else
                {
                    // Check boxes and radio buttons are replaced only on this path; the Java 5
                    // path skips them. Both are JToggleButton subclasses, so these tests must stay
                    // ahead of the JToggleButton test.
                    if (components[i] instanceof JCheckBox)
                    {
                        printCheckBox = new Rep4.PrintCheckBox4(((JCheckBox)components[i]), graphics);
                        replaceComponent(container, i, components[i], printCheckBox);
                    }
                    else if (components[i] instanceof JRadioButton)
                    {
                        printRadioButton = new Rep4.PrintRadioButton4(((JRadioButton)components[i]), graphics);
                        replaceComponent(container, i, components[i], printRadioButton);
                    }
                    else if (components[i] instanceof JComboBox)
                    {
                        listCellRenderer = ((JComboBox)components[i]).getRenderer();
                        if (listCellRenderer instanceof JLabel)
                        {
                            printListCellRenderer = new Rep4.PrintListCellRenderer4(((JLabel)listCellRenderer), graphics);
                            ((JComboBox)components[i]).setRenderer(printListCellRenderer);
                        }
                        // Same rule as for lists: only a positive increment widens the combo box,
                        // and the result is pinned as its preferred size.
                        if (myListWidthIncrement > 0)
                        {
                            currComponentSize = components[i].getPreferredSize();
                            currComponentSize.width += listWidthIncrement;
                            ((JComponent)components[i]).setPreferredSize(currComponentSize);
                        }
                    }
                    else if (components[i] instanceof JList)
                    {
                        listCellRenderer = ((JList)components[i]).getCellRenderer();
                        if (listCellRenderer instanceof JLabel)
                        {
                            int increasedContainerWidth = 0;
                            // Captured before the renderer swap; the scroll pane below is widened
                            // by the full difference this produces.
                            previousSize = components[i].getPreferredSize();
                            printListCellRenderer = new Rep4.PrintListCellRenderer4(((JLabel)listCellRenderer), graphics);
                            ((JList)components[i]).setCellRenderer(printListCellRenderer);
                            currComponentSize = components[i].getPreferredSize();
                            if (myListWidthIncrement > 0)
                            {
                                currComponentSize.width += listWidthIncrement;
                                ((JComponent)components[i]).setPreferredSize(currComponentSize);
                            }
                            scrollParent = components[i].getParent();
                            if (scrollParent != null)
                                scrollParent = scrollParent.getParent();
                            if (scrollParent instanceof JScrollPane)
                            {
                                viewSize = scrollParent.getPreferredSize();
                                increasedContainerWidth = currComponentSize.width - previousSize.width;
                                viewSize.width += increasedContainerWidth;
                                ((JScrollPane)scrollParent).setPreferredSize(viewSize);
                            }
                        }
                    }
                    else if (components[i] instanceof JButton)
                    {
                        componentText = ((JButton)components[i]).getText();
                        if (componentText != null && componentText.length() > 0)
                        {
                            printButton = new Rep4.PrintButton4(((JButton)components[i]), graphics);
                            if (useCustomLookAndFeel)
                                printButton.setUI(ButtonUiHolder.buttonUi);
                            replaceComponent(container, i, components[i], printButton);
                        }
                        else if (useCustomLookAndFeel)
                        {
                            ((JButton)components[i]).setUI(ButtonUiHolder.buttonUi);
                        }
                    }
                    else if (components[i] instanceof JToggleButton)
                    {
                        componentText = ((JToggleButton)components[i]).getText();
                        if (componentText != null && componentText.length() > 0)
                        {
                            printToggleButton = new Rep4.PrintToggleButton4(((JToggleButton)components[i]), graphics);
                            if (useCustomLookAndFeel)
                                ((JToggleButton)printToggleButton).setUI(ToggleButtonUiHolder.toggleButtonUi);
                            replaceComponent(container, i, components[i], printToggleButton);
                        }
                        else if (useCustomLookAndFeel)
                        {
                            ((JToggleButton)components[i]).setUI(ToggleButtonUiHolder.toggleButtonUi);
                        }
                    }
                    else if (components[i] instanceof JScrollPane)
                    {
                        // Same viewport sizing as the Java 5 path. It must come before the
                        // recursion so that replaced children are measured inside an already
                        // enlarged viewport.
                        viewPort = ((JScrollPane)components[i]).getViewport();
                        viewSize = viewPort.getView().getPreferredSize();
                        viewPort.setPreferredSize(viewSize);
                        // reconfigure the viewport contents
                        configureChildrenForVm14((Container)components[i], graphics, configurator);
                    }
                    else if (components[i] instanceof JTable)
                    {
                        JTable table = (JTable)components[i];
                        table.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                        TableComponentPrinter.configureForPrinting(table);
                    }
                    else if (components[i] instanceof JTree)
                    {
                        JTree tree = (JTree)components[i];
                        tree.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                        BasePlaf.getInstance().configureTree(tree);
                    }
                    else if (components[i] instanceof JTabbedPane)
                    {
                        if (useCustomLookAndFeel)
                            ((JTabbedPane)components[i]).setUI(new RoundTabPaneUI());
                        configureChildrenForVm14((Container)components[i], graphics, configurator);
                    }

                    // Any other container gets its children configured

                    else if (components[i] instanceof Container)
                        configureChildrenForVm14((Container)components[i], graphics, configurator);
                }
            }
        }
    }

    /**
     * Walks a snapshot of the container's children and configures, replaces or recurses into each
     * one. Replacements keep their index, so the snapshot stays aligned with the container.
     */
    private static void configureChildrenForPrinting(Container container, Graphics2D graphics, SwingComponentConfigurator configurator)
    {
        Component[] components = container.getComponents();
        Dimension viewSize = null;
        JViewport viewPort = null;
        Container scrollParent = null;
        ListCellRenderer listCellRenderer = null;
        Dimension currComponentSize = null;
        Rep5.PrintListCellRenderer5 printListCellRenderer = null;
        Rep5.PrintLabel5 printLabel = null;
        Rep5.PrintButton5 printButton = null;
        Rep5.PrintToggleButton5 printToggleButton = null;
        Dimension previousSize = null;
        String componentText = null;
        int myListWidthIncrement = getListWidthIncrement();
        for (int i = 0; i < components.length; i++)
        {
            // Border replacement runs before the skip test below. It therefore also reaches
            // DoNotPrintConfigure components and components the configurator handles itself.
            if (xpRoundedBorder != null && components[i] instanceof JComponent)
                replaceBorders((JComponent)components[i]);
            // A DoNotPrintConfigure component, or one for which the configurator returns true, is
            // left as it is together with all of its children. The configurator sees the parent,
            // the child and the child's index.
            if (!(components[i] instanceof DoNotPrintConfigure) && !(configurator != null && configurator.configureForPrinting(container, components[i], i)))
            {
                // JEditorPane and JTextArea must be tested before the JTextComponent skip below,
                // since both are text components. Moving that skip above them would leave them
                // unconfigured.
                if (components[i] instanceof JEditorPane)
                {
                    JEditorPane pane = (JEditorPane)components[i];
                    pane.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                    EditorPanePrinter.configureForPrinting(pane, false);
                }
                else if (components[i] instanceof JTextArea)
                {
                    JTextArea textArea = (JTextArea)components[i];
                    textArea.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                    TextAreaPrinter.configureForPrinting(textArea);
                }
                else if (
                    components[i] instanceof JCheckBox || components[i] instanceof JRadioButton ||
                    components[i] instanceof JSpinner || components[i] instanceof JTextComponent ||
                    components[i] instanceof JScrollBar || components[i] instanceof JProgressBar ||
                    components[i] instanceof JSlider || components[i] instanceof JSeparator)
                {

                    //   Skip all of these
                }
                else if (components[i] instanceof JLabel)
                {
                    // Only labels with non-empty text are replaced. Icon-only labels and labels
                    // with null text keep their original component.
                    componentText = ((JLabel)components[i]).getText();
                    if (componentText != null && componentText.length() > 0)
                    {
                        JLabel label = (JLabel)components[i];
                        printLabel = new Rep5.PrintLabel5(label, graphics);
                        replaceComponent(container, i, components[i], printLabel);
                    }
                }
                else
                {
                    // Everything reaching this branch is a Container. Each specific Swing type has
                    // to stay ahead of the final Container test, which would otherwise catch it
                    // and only recurse into it.
                    if (components[i] instanceof JComboBox)
                    {
                        listCellRenderer = ((JComboBox)components[i]).getRenderer();
                        if (listCellRenderer instanceof JLabel)
                        {
                            printListCellRenderer = new Rep5.PrintListCellRenderer5(((JLabel)listCellRenderer), graphics);
                            ((JComboBox)components[i]).setRenderer(printListCellRenderer);
                        }
                        // Only a positive increment is applied; zero or a negative value leaves
                        // the size as computed. The widened width is fixed as the preferred size,
                        // so later renderer changes no longer affect it.
                        if (myListWidthIncrement > 0)
                        {
                            currComponentSize = components[i].getPreferredSize();
                            currComponentSize.width += listWidthIncrement;
                            components[i].setPreferredSize(currComponentSize);
                        }
                    }
                    else if (components[i] instanceof JList)
                    {
                        listCellRenderer = ((JList)components[i]).getCellRenderer();
                        if (listCellRenderer instanceof JLabel)
                        {
                            int increasedContainerWidth = 0;
                            // The size is taken before the renderer swap, so the scroll pane grows
                            // by the renderer's change plus the increment. Example: the list is
                            // 120 wide before and 130 after the swap, and the increment is 10. The
                            // list becomes 140 wide and the scroll pane 20 wider.
                            previousSize = components[i].getPreferredSize();
                            printListCellRenderer = new Rep5.PrintListCellRenderer5(((JLabel)listCellRenderer), graphics);
                            ((JList)components[i]).setCellRenderer(printListCellRenderer);
                            currComponentSize = components[i].getPreferredSize();
                            if (myListWidthIncrement > 0)
                            {
                                currComponentSize.width += listWidthIncrement;
                                components[i].setPreferredSize(currComponentSize);
                            }
                            // A list in a scroll pane has a JViewport as parent and the
                            // JScrollPane as grandparent. A list placed anywhere else gets no
                            // outer width adjustment.
                            scrollParent = components[i].getParent();
                            if (scrollParent != null)
                                scrollParent = scrollParent.getParent();
                            if (scrollParent instanceof JScrollPane)
                            {
                                viewSize = scrollParent.getPreferredSize();
                                increasedContainerWidth = currComponentSize.width - previousSize.width;
                                viewSize.width += increasedContainerWidth;
                                scrollParent.setPreferredSize(viewSize);
                            }
                        }
                    }
                    else if (components[i] instanceof JButton)
                    {
                        // A button with null or empty text is not replaced, but under the XP style
                        // it still gets the same shared UI object as the replacement buttons.
                        componentText = ((JButton)components[i]).getText();
                        if (componentText != null && componentText.length() > 0)
                        {
                            printButton = new Rep5.PrintButton5(((JButton)components[i]), graphics);
                            if (useCustomLookAndFeel)
                                printButton.setUI(ButtonUiHolder.buttonUi);
                            replaceComponent(container, i, components[i], printButton);
                        }
                        else if (useCustomLookAndFeel)
                        {
                            ((JButton)components[i]).setUI(ButtonUiHolder.buttonUi);
                        }
                    }
                    else if (components[i] instanceof JToggleButton)
                    {
                        componentText = ((JToggleButton)components[i]).getText();
                        if (componentText != null && componentText.length() > 0)
                        {
                            printToggleButton = new Rep5.PrintToggleButton5(((JToggleButton)components[i]), graphics);
                            if (useCustomLookAndFeel)
                                ((JToggleButton)printToggleButton).setUI(ToggleButtonUiHolder.toggleButtonUi);
                            replaceComponent(container, i, components[i], printToggleButton);
                        }
                        else if (useCustomLookAndFeel)
                        {
                            ((JToggleButton)components[i]).setUI(ToggleButtonUiHolder.toggleButtonUi);
                        }
                    }
                    else if (components[i] instanceof JScrollPane)
                    {
                        // The viewport is given the view's full preferred size so the whole
                        // content prints without scrolling. The recursion that follows reaches the
                        // viewport and its view; the scroll bars hit the skip list.
                        viewPort = ((JScrollPane)components[i]).getViewport();
                        viewSize = viewPort.getView().getPreferredSize();
                        viewPort.setPreferredSize(viewSize);
                        // reconfigure the viewport contents
                        configureChildrenForPrinting((Container)components[i], graphics, configurator);
                    }
                    else if (components[i] instanceof JTable)
                    {
                        JTable table = (JTable)components[i];
                        table.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                        TableComponentPrinter.configureForPrinting(table);
                    }
                    else if (components[i] instanceof JTree)
                    {
                        JTree tree = (JTree)components[i];
                        tree.putClientProperty("JpdfPrintClone", Boolean.TRUE);
                        BasePlaf.getInstance().configureTree(tree);
                    }
                    else if (components[i] instanceof JTabbedPane)
                    {
                        // The tab pane's UI is swapped before its children are visited. Any
                        // replacement of a direct child then goes through the tab-preserving
                        // branch of replaceComponent.
                        if (useCustomLookAndFeel)
                            ((JTabbedPane)components[i]).setUI(new RoundTabPaneUI());
                        configureChildrenForPrinting((Container)components[i], graphics, configurator);
                    }

                    // Any other container gets its children configured

                    else if (components[i] instanceof Container)
                        configureChildrenForPrinting((Container)components[i], graphics, configurator);
                }
            }
        }
    }

    // We get the layout constraint using an appropriate constraint getter.
    // If you write a custom layout manager, you can register a constraint
    // getter using registerLayoutConstraintGetter()

    private static Object getLayoutConstraints(Container container, Component component)
    {
        Object constraints = null;
        LayoutManager layoutManager = container.getLayout();
        LayoutConstraintGetter constraintGetter = null;
        Object clientPropertyObject = null;
        // Check for the constraint client property first
        if (component instanceof JComponent)
        {
            // A non-null client property wins over any registered getter or built-in lookup. A
            // null property falls through to the other lookups.
            clientPropertyObject = ((JComponent)component).getClientProperty(CONSTRAINT_PROPERTY_KEY);
            if (clientPropertyObject != null)
                constraints = clientPropertyObject;
        }
        // Check for a constraint getter if no client property is found
        if (clientPropertyObject == null)
        {
            // A getter registered for the layout manager's exact class takes precedence over the
            // built-in handling below. A subclass of a registered type is not matched.
            constraintGetter = getConstraintGetter(layoutManager);
            if (constraintGetter != null)
                constraints = constraintGetter.getConstraints(layoutManager, component);
            else
            {

                // Handle the known layout managers explicitly.

                if (layoutManager instanceof ConstraintLayoutManager)
                    constraints = ((ConstraintLayoutManager)layoutManager).getConstraints(component);
                else if (layoutManager instanceof ConstraintLayoutManager2)
                    constraints = ((ConstraintLayoutManager2)layoutManager).getConstraints(component);
                else if (layoutManager instanceof BorderLayout)
                {
                    // BorderLayout only offers getConstraints(Component) from Java 5, so the 1.4
                    // path works the region out from positions instead.
                    if (AbstractPrinter.RUNNING_VM_1_4)
                        constraints = getBorderLayoutPosition(container, component);
                    else
                        constraints = ((BorderLayout)layoutManager).getConstraints(component);
                }
                else if (layoutManager instanceof GridBagLayout)
                    constraints = ((GridBagLayout)layoutManager).getConstraints(component);
                else if (layoutManager instanceof SpringLayout)
                    constraints = ((SpringLayout)layoutManager).getConstraints(component);
                else
                {

                    // Handle the rest by using reflection.  This works
                    // for layout managers that implement
                    // a getConstraints() method taking one Component
                    // argument

                    constraints = getConstraintsReflectively(layoutManager, component);
                }
            }
        }
        return constraints;
    }

    /**
     * Works out the BorderLayout region from geometry alone, because
     * BorderLayout.getConstraints(Component) only exists from Java 5. It reads the bounds left by
     * the last layout pass. Example: a 400x300 container with 5-pixel insets leaves 390x290 free.
     * A 390x30 child at y=5 is NORTH, a 390x290 child is CENTER, and a 390-wide child touching
     * neither the top nor the bottom inset is also CENTER.
     */
    private static Object getBorderLayoutPosition(Container container, Component component)
    {
        String constraints = null;
        Dimension containerSize = container.getSize();
        Dimension componentSize = component.getSize();
        Dimension preferredSize = component.getPreferredSize();
        Insets insets = container.getInsets();
        Point point = component.getLocation();
        boolean componentTouchesFreeContainerWidth = false;
        boolean componentTouchesFreeContainerHeight = false;
        boolean componentTouchesInsetTop = false;
        boolean componentTouchesInsetLeft = false;
        boolean componentTouchesInsetBottom = false;
        boolean componentTouchesInsetRight = false;
        int containerWidth = 0;
        int containerHeight = 0;
        // Available width reduced by insets
        containerWidth = containerSize.width - (insets.left + insets.right);
        // Available height reduced by insets
        containerHeight = containerSize.height - (insets.top + insets.bottom);
        // Does component use all available width?
        componentTouchesFreeContainerWidth = (componentSize.width == containerWidth);
        // Does component use all available height?
        componentTouchesFreeContainerHeight = (componentSize.height == containerHeight);
        // Is component touching top inset?
        componentTouchesInsetTop = (point.y == insets.top);
        // Is component touching left inset?
        componentTouchesInsetLeft = (point.x == insets.left);
        // Is component touching bottom inset?
        componentTouchesInsetBottom = ((point.y + componentSize.height) == (containerSize.height - insets.bottom));
        // Is component touching right inset?
        componentTouchesInsetRight = ((point.x + componentSize.width) == (containerSize.width - insets.right));
        // Determine whether the component's region is North, West, South, East,
        // or Center
        if ((componentTouchesFreeContainerWidth && componentTouchesFreeContainerHeight) || (componentTouchesFreeContainerWidth && (!componentTouchesInsetTop && !componentTouchesInsetBottom)))
            constraints = BorderLayout.CENTER;
        else if (componentTouchesFreeContainerWidth && componentTouchesInsetTop)
            constraints = BorderLayout.NORTH;
        else if (componentTouchesFreeContainerWidth && componentTouchesInsetBottom)
            constraints = BorderLayout.SOUTH;
        else if (componentTouchesInsetLeft)
        {
            // A child on the left inset at exactly its preferred width is WEST. One stretched
            // beyond that is taken as CENTER. For example, a child with an 80-pixel preferred
            // width laid out 200 wide counts as CENTER.
            if (componentSize.width == preferredSize.width)
                constraints = BorderLayout.WEST;
            else
                constraints = BorderLayout.CENTER;
        }
        else if (componentTouchesInsetRight)
        {
            // Same test as for WEST, mirrored against the right inset.
            if (componentSize.width == preferredSize.width)
                constraints = BorderLayout.EAST;
            else
                constraints = BorderLayout.CENTER;
        }
        else
            constraints = BorderLayout.CENTER;
        return constraints;
    }
    
    // Gets the constraints reflectively.  For this to work,
    // the layout manager must have a getConstraints(java.awt.Component)
    // method.

    private static Object getConstraintsReflectively(LayoutManager layoutManager, Component component)
    {
        Class managerClass = layoutManager.getClass();
        Object constraints = null;
        try
        {
            // getMethod finds only public methods. Any failure, including a missing method or an
            // exception thrown inside it, yields null, and the component is then re-added without
            // constraints.
            Method method = managerClass.getMethod("getConstraints", new Class[] {Component.class});
            constraints = method.invoke(layoutManager, new Object[]{component});
        }
        catch (Exception exception)
        { }
        return constraints;
    }

    private static LayoutConstraintGetter getConstraintGetter(LayoutManager layoutManager)
    {
        Class layoutManagerType = layoutManager.getClass();
        // The lookup key is the manager's exact class, matching how registerLayoutConstraintGetter
        // stores the getter.
        LayoutConstraintGetter layoutConstraintGetter = (LayoutConstraintGetter)layoutConstraintGetters.get(layoutManagerType);
        return layoutConstraintGetter;
    }

    // Replaces a component at the specified index in the specified container
    // with the specified component.  Preserves all tab pane settings
    // for a given tab as well as layout constraints

    private static void replaceComponent(Container container, int componentIndex, Component oldComponent, JComponent newComponent)
    {
        String title = null;
        Icon icon = null;
        int tabIndex = 0;
        Object constraints = null;
        if (container instanceof JTabbedPane)
        {
            JTabbedPane tabbedPane = (JTabbedPane)container;
            title = tabbedPane.getTitleAt(componentIndex);
            icon = tabbedPane.getIconAt(componentIndex);
            // Save the selected tab before replacing the tab
            tabIndex = tabbedPane.getSelectedIndex();
            // Removing a tab can move the selection, so the selected index is captured first and
            // reapplied after insertTab. Only the title and icon carry over to the new tab; its
            // tool tip is passed as null.
            tabbedPane.remove(componentIndex);
            tabbedPane.insertTab(title, icon, newComponent, null, componentIndex);
            // Restore the selected tab
            tabbedPane.setSelectedIndex(tabIndex);
        }
        else
        {
            // The constraints are read before the removal, because removing a component makes the
            // layout manager drop what it held for it.
            constraints = getLayoutConstraints(container, oldComponent);
            container.remove(componentIndex);
            // Re-adding at the same index keeps the child order. The caller's loop walks a
            // snapshot of the children by index, and this keeps that index pointing at the new
            // component.
            container.add(newComponent, constraints, componentIndex);
        }
    }

    //  Replaces a plain XP image border (if used) with one that is properly rounded

    private static void replaceBorders(JComponent jComponent)
    {
        Border border = jComponent.getBorder();
        if (border instanceof TitledBorder)
        {
            TitledBorder titledBorder = (TitledBorder)border;
            jComponent.setBorder(replaceXpImageBorder(titledBorder));
        }
        else if (border instanceof CompoundBorder)
        {
            CompoundBorder compoundBorder = (CompoundBorder)border;
            jComponent.setBorder(replaceTitledBorders(compoundBorder));
        }
    }

    /** <p>If <code>controlToExtend</code> has no preferred size set, sets it to the
     * preferred size of <code>controlReference</code> widened by <code>increment</code>.</p>
     */

    static void extendPreferredWidth(JComponent controlReference, JComponent controlToExtend, int increment)
    {
        Dimension preferredSize = null;
        // Does nothing once a preferred size is set, so repeated calls never widen the same
        // control twice.
        if (!controlToExtend.isPreferredSizeSet())
        {
            preferredSize = controlReference.getPreferredSize();
            preferredSize.width += increment;
            controlToExtend.setPreferredSize(preferredSize);
        }
    }

    //  This class replaces the rounded border drawn by the Windows XP UI

    private static class WinXpRoundedBorder extends AbstractBorder
    {
        private final Color borderColor = new Color(206, 207, 189);

        public Insets getBorderInsets(Component component)
        {
            // A fresh Insets is allocated per call, so no caller shares the object that the
            // two-argument version fills in.
            return getBorderInsets(component, new Insets(0, 0, 0, 0));
        }

        /**
         * A fixed 4-pixel inset is added to the component's margin where one exists. Example: a
         * button margin of (2, 14, 2, 14) gives insets of (6, 18, 6, 18). The supplied Insets
         * object is overwritten and returned.
         */
        public Insets getBorderInsets(Component component, Insets insets)
        {
            Insets insetAdjustment = null;
            insets.top = 4;
            insets.left = 4;
            insets.bottom = 4;
            insets.right = 4;
            if (component instanceof AbstractButton)
                insetAdjustment = ((AbstractButton)component).getMargin();
            else if (component instanceof JToolBar)
                insetAdjustment = ((JToolBar)component).getMargin();
            else if (component instanceof JTextComponent)
                insetAdjustment = ((JTextComponent)component).getMargin();
            if (insetAdjustment != null)
            {
                insets.top += insetAdjustment.top;
                insets.left += insetAdjustment.left;
                insets.bottom += insetAdjustment.bottom;
                insets.right += insetAdjustment.right;
            }
            return insets;
        }

        public void paintBorder(Component component, Graphics g, int x, int y, int width, int height)
        {
            g.setColor(borderColor);
            // The outline is drawn one pixel narrower and shorter because drawRoundRect covers
            // width + 1 by height + 1 pixels. The 6-pixel arcs give the rounded corners.
            g.drawRoundRect(x, y, width - 1, height - 1, 6, 6);
        }
    }

    public interface LayoutConstraintGetter
    {
        /** <p>Implemented by objects that can retrieve a layout constraint
         * object for any given component controlled by a specific layout
         * manager.</p>
         * <p>These objects are needed because only a few layout managers
         * provide a property or method that can return a constraint
         * object for any given component.</p>
         * @param layoutManager The layout manager controlling the component
         * @param component The component for which the constraint object is 
         * sought.
         * @return The constraint object
         */
        public Object getConstraints(LayoutManager layoutManager, Component component);
    }

}
