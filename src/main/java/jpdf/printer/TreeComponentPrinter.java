package jpdf.printer;

import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.lang.reflect.Constructor;
import java.util.Enumeration;

import javax.print.attribute.AttributeSet;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jpdf.ability.CloneableViewTree;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.TreeExpansion;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.printer.swing.SwingPropertyCopier;
import jpdf.printer.swing.TreeCellPrintRenderer;

import priritec.gui.plaf.BasePlaf;

/**
 * Printer class which prints a clone of a <code>JTree</code>, expanded as {@link TreeExpansion}
 * requests (the current expansion of the tree, all its nodes, or the nodes above a level).
 * The pages break between rows; the selection shows when {@link HighlightSelections} asks for it.
 */
public class TreeComponentPrinter 
    extends AbstractComponentPrinter 
{
    /** The tree given to this printer, whose expansion is the current expansion. */
    private final JTree SOURCE_TREE;
    /**
     * The selection is captured at construction; later selection changes in the source tree do not
     * reach the print. This is null when nothing was selected.
     */
    private final TreePath[] SELECTION_PATHS;
    private final boolean EXPANSION_ALLOWED;

//-> Constructors

    /**
     * Builds a <code>TreeComponentPrinter</code> for printing a clone of a <code>JTree</code>,
     * expanded as the attribute set requests.
     * 
     * @param tree the tree to be printed
     * @param jobTitle the job title for printing
     */
    public TreeComponentPrinter (JTree tree, String jobTitle) {
        this(tree, jobTitle, true);
    }

    /**
     * Builds a <code>TreeComponentPrinter</code> for printing a clone of a <code>JTree</code>.
     * 
     * @param tree the tree to be printed
     * @param jobTitle the job title for printing
     * @param expansionAllowed if true, the clone is expanded as {@link TreeExpansion} requests;
     *                         otherwise it keeps the expansion of <code>tree</code>
     */
    public TreeComponentPrinter (JTree tree, String jobTitle, boolean expansionAllowed) {
        
        // The clone is built in a static method because no instance fields can be set before
        // super.
        super(cloneTreeView(tree), jobTitle);
        
        SOURCE_TREE = tree;
        SELECTION_PATHS = tree.getSelectionPaths();
        EXPANSION_ALLOWED = expansionAllowed;
    }

//-> Methods Override

    /**
     * Expands the tree, sets its selection and sizes it for printing.
     */
    protected void prepareForPrinting (PageFormat pageFormat, AttributeSet attributeSet) {
        
        JTree tree = (JTree)TARGET_COMPONENT;
        TreeCellRenderer renderer = tree.getCellRenderer();
        BasicTreeUI ui = null;
        
        // When expansion is not allowed, the clone is not expanded or collapsed here.
        if (EXPANSION_ALLOWED)
            expand(tree, (TreeExpansion)attributeSet.get(TreeExpansion.class));
        // Passing null clears any selection, so the selection prints only when HighlightSelections
        // asks for it.
        tree.setSelectionPaths(HighlightSelections.isToHighlightSelections(attributeSet) ? SELECTION_PATHS : null);
        
        // The print margin is the scaled sum of both child indents; indents of 7 and 11 at scale
        // 0.5 give 9.
        if (renderer instanceof TreeCellPrintRenderer && tree.getUI() instanceof BasicTreeUI) {
            ui = (BasicTreeUI)tree.getUI();
            ((TreeCellPrintRenderer)renderer).setPrintParameters(
                (int)((ui.getLeftChildIndent() + ui.getRightChildIndent()) * getScaleFactor()),
                tree.getRowHeight() * getScaleFactor());
        }
        
        // The tree is sized to its preferred size after expanding, so every expanded row lies
        // within its bounds. Calling this before expand would leave out the rows added by
        // expanding.
        tree.setSize(tree.getPreferredSize());
        super.prepareForPrinting(pageFormat, attributeSet);
    }

    /**
     * Moves a page break that would cut a row to the top of that row.
     */
    protected int adjustVerticalPageBreak (int previousBreak, int tentativeBreak, float scaleFactor, int pageRow, int pageHeight) {
        
        JTree tree = (JTree)TARGET_COMPONENT;
        // getRowBounds gives null when there is no row, and the check below handles that case.
        Rectangle row = tree.getRowBounds(tree.getClosestRowForLocation(0, tentativeBreak));
        
        // A break moves only if the row starts after the previous break. Otherwise a row taller
        // than a page would give the same break again and never advance. Example: previous break
        // 0, tentative break 500, row from 480 to 520 gives 480.
        if (row != null && row.y < tentativeBreak && row.y + row.height > tentativeBreak && row.y > previousBreak)
            return row.y;
        return tentativeBreak;
    }

//-> Private Methods

    /**
     * Expands a tree: as the source tree is (no expansion attribute, or the current expansion),
     * totally, or the nodes above the expansion level.
     */
    private void expand (JTree tree, TreeExpansion expansion) {
        
        Enumeration expanded = null;
        
        // Rows are collapsed from the last one up, because collapsing a row removes the rows below
        // it; going downward would skip indices.
        for (int row = tree.getRowCount() - 1; row >= 0; row--)
            tree.collapseRow(row);
        
        if (expansion == null || expansion.isCurrentExpansion()) {
            // The expanded paths come from the source tree but are applied to the clone, which
            // relies on both trees sharing the same model nodes. The result is null when the root
            // is not expanded, hence the null check.
            expanded = SOURCE_TREE.getExpandedDescendants(new TreePath(SOURCE_TREE.getModel().getRoot()));
            while (expanded != null && expanded.hasMoreElements())
                tree.expandPath((TreePath)expanded.nextElement());
        }
        else {
            // The row count is read again on every pass, so rows added by an expansion are visited
            // later in the same loop. With total expansion, this expands the whole tree.
            for (int row = 0; row < tree.getRowCount(); row++) {
                // The path count includes the root as 1, so a level of 2 expands the root and its
                // children.
                if (expansion.isTotalExpansion() || tree.getPathForRow(row).getPathCount() <= expansion.getLevel())
                    tree.expandRow(row);
            }
        }
    }

    /**
     * Creates a clone of a <code>JTree</code>'s view, sharing the tree model, for printing.
     */
    private static JTree cloneTreeView (JTree tree) {
        
        JTree clone = null;
        TreeCellRenderer renderer = tree.getCellRenderer();
        
        // A CloneableViewTree makes its own copy; other trees get their visible properties copied
        // one by one.
        if (tree instanceof CloneableViewTree)
            clone = ((CloneableViewTree)tree).cloneView();
        else {
            clone = createViewCopy(tree);
            clone.setRootVisible(tree.isRootVisible());
            clone.setShowsRootHandles(tree.getShowsRootHandles());
            clone.setRowHeight(tree.getRowHeight());
            clone.putClientProperty("JTree.lineStyle", tree.getClientProperty("JTree.lineStyle"));
            // Only a DefaultTreeCellRenderer is replaced by a print renderer; any other renderer
            // is shared with the source tree.
            clone.setCellRenderer((renderer instanceof DefaultTreeCellRenderer) ?
                PrintSwingUtility.buildPrintTreeCellRenderer((DefaultTreeCellRenderer)renderer) : renderer);
            SwingPropertyCopier.copyTreeVisibleProperties(tree, clone);
        }
        
        // The look-and-feel configuration is applied to the clone in both branches.
        BasePlaf.getInstance().configureTree(clone);
        clone.setDoubleBuffered(false); // no double-buffering when printing
        
        return clone;
    }

    /**
     * Any failure of the class's TreeModel constructor falls back to a plain JTree, which loses
     * the tree's own class.
     */
    private static JTree createViewCopy (JTree tree) {
        try {
            Constructor constructor = tree.getClass().getConstructor(new Class[] {TreeModel.class});
            return (JTree)constructor.newInstance(new Object[] {tree.getModel()});
        }
        catch (Exception e) {
            return new JTree(tree.getModel());
        }
    }
}
