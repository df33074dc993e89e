/*
 * Lays out registered child components left to right in registration order, wrapping to a new row
 * when the next one would pass the container's inner width. createRows does this greedy wrapping
 * for both preferredLayoutSize and layoutContainer, while rowWidth and rowHeight measure rows from
 * preferred sizes. Because the preferred size uses the current width, a narrower container reports
 * more rows and a greater height. After each layout the row count and heights are stored as client
 * properties on a JComponent container.
 */
package priritec.gui.component.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * ツールバーのレイアウト
 * <p>
 * 登録順に部品を横に並べ、幅に収まらない部品は次の行へ折り返します。 行の間は縦の隙間で区切られます。
 * レイアウトの際、行数と各行の高さをクライアントプロパティ "ToolbarLayout.rowCount"（Integer）と
 * "ToolbarLayout.rowHeights"（int[]）としてコンテナに設定します。
 */
public class ToolbarLayout implements LayoutManager2 {
    /**
     * Registration order is layout order; addComponent skips duplicates, so each component appears
     * at most once.
     */
    private final List<Component> components = new ArrayList<Component>();

    private final int align;
    private int hgap;
    private int vgap;
    /**
     * When true, alignment is ignored and each row's last component is widened by the row's spare
     * width.
     */
    private boolean fill = false;

    /**
     * ツールバーのレイアウトを生成します。
     * 
     * @param align 行の揃え（FlowLayout.LEFT, CENTER, RIGHT）
     * @param hgap 横の隙間
     * @param vgap 縦の隙間（行と行の間）
     */
    public ToolbarLayout(final int align, final int hgap, final int vgap) {
        this.align = align;
        this.hgap = hgap;
        this.vgap = vgap;
    }

    /**
     * 最大幅補完設定
     * 
     * @param fill true なら各行の最後の部品を行の右端まで広げます。
     */
    public void setFillEnabled(final boolean fill) {
        this.fill = fill;
    }

    /**
     * 縦の隙間取得
     */
    public int getVgap() {
        return vgap;
    }

    /**
     * 隙間サイズ（縦、行と行の間）を設定します。
     */
    public void setGap(final int gap) {
        // Gap changes take effect on the next layout; nothing here revalidates the container.
        this.vgap = gap;
    }

    /**
     * 横隙間設定
     */
    public void setHorizontalGap(final int hgap) {
        this.hgap = hgap;
    }

    /**
     * コンポーネントをレイアウトに設定します（既に設定済みなら何もしません）。
     * <p>
     * コンテナの子のうち、設定済みのものだけが設定順に並べられます。 コンテナへの追加は自動的に設定されます。
     */
    public void addComponent(final Component component) {
        if (!components.contains(component)) {
            components.add(component);
        }
    }

    public void addLayoutComponent(final Component comp, final Object constraints) {
        addComponent(comp);
    }

    public void addLayoutComponent(final String name, final Component comp) {
        addComponent(comp);
    }

    public void removeLayoutComponent(final Component comp) {
        components.remove(comp);
    }

    /**
     * 現在の幅で折り返した大きさ（幅がまだ無ければ1行）
     */
    public Dimension preferredLayoutSize(final Container target) {
        // Measured under the AWT tree lock so the child list cannot change meanwhile.
        synchronized (target.getTreeLock()) {
            final Insets insets = target.getInsets();
            final int width = target.getWidth() - insets.left - insets.right;
            // With no width yet (0 or less), Integer.MAX_VALUE keeps all components in one row.
            final List<List<Component>> rows = createRows(target, (width > 0) ? width : Integer.MAX_VALUE);
            final Dimension size = new Dimension();
            for (int i = 0; i < rows.size(); i++) {
                final List<Component> row = rows.get(i);
                size.width = Math.max(size.width, rowWidth(row));
                // vgap is added only between rows, not above the first.
                size.height += rowHeight(row) + ((i > 0) ? vgap : 0);
            }
            size.width += insets.left + insets.right;
            size.height += insets.top + insets.bottom;
            return size;
        }
    }

    public Dimension minimumLayoutSize(final Container target) {
        return preferredLayoutSize(target);
    }

    public Dimension maximumLayoutSize(final Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(final Container target) {
        synchronized (target.getTreeLock()) {
            final Insets insets = target.getInsets();
            final int width = target.getWidth() - insets.left - insets.right;
            // Here the real width is used even when 0 or less; then every component gets its own
            // row.
            final List<List<Component>> rows = createRows(target, width);
            final int[] heights = new int[rows.size()];
            int y = insets.top;
            for (int i = 0; i < heights.length; i++) {
                final List<Component> row = rows.get(i);
                heights[i] = rowHeight(row);
                // Spare width of the row, kept at 0 when a single component is wider than the
                // container.
                final int extra = Math.max(0, width - rowWidth(row));
                int x = insets.left;
                if (!fill && FlowLayout.CENTER == align) {
                    x += extra / 2;
                } else if (!fill && FlowLayout.RIGHT == align) {
                    x += extra;
                }
                for (int j = 0; j < row.size(); j++) {
                    final Component c = row.get(j);
                    final Dimension d = c.getPreferredSize();
                    if (fill && j == row.size() - 1) {
                        // For example, width 100, hgap 5 and a row of 40 and 30 leave 25 spare, so
                        // the last component is set 55 wide.
                        d.width += extra;
                    }
                    // Each component is centred vertically within the tallest component of its
                    // row.
                    c.setBounds(x, y + (heights[i] - d.height) / 2, d.width, d.height);
                    x += d.width + hgap;
                }
                y += heights[i] + vgap;
            }
            if (target instanceof JComponent) {
                ((JComponent) target).putClientProperty("ToolbarLayout.rowCount", Integer.valueOf(heights.length));
                ((JComponent) target).putClientProperty("ToolbarLayout.rowHeights", heights);
            }
        }
    }

    /**
     * 表示中の部品を幅に収まるように行へ分けます。
     */
    private List<List<Component>> createRows(final Container target, final int width) {
        final List<List<Component>> rows = new ArrayList<List<Component>>();
        List<Component> row = null;
        int x = 0;
        for (int i = 0; i < components.size(); i++) {
            final Component c = components.get(i);
            // Registered components are skipped when hidden or when their parent is another
            // container.
            if (c.getParent() != target || !c.isVisible()) {
                continue;
            }
            final int w = c.getPreferredSize().width;
            // For example, width 100, hgap 5, widths 40, 40, 30: 40 fits, 40+5+40=85 fits,
            // 85+5+30=120 exceeds, so the rows are [40, 40] and [30]; a component wider than the
            // width still gets a row of its own.
            if (null == row || x + hgap + w > width) {
                row = new ArrayList<Component>();
                rows.add(row);
                x = w;
            } else {
                x += hgap + w;
            }
            row.add(c);
        }
        return rows;
    }

    private int rowWidth(final List<Component> row) {
        // Gaps fall only between components; createRows never makes an empty row.
        int width = (row.size() - 1) * hgap;
        for (int i = 0; i < row.size(); i++) {
            width += row.get(i).getPreferredSize().width;
        }
        return width;
    }

    private int rowHeight(final List<Component> row) {
        int height = 0;
        for (int i = 0; i < row.size(); i++) {
            height = Math.max(height, row.get(i).getPreferredSize().height);
        }
        return height;
    }

    public float getLayoutAlignmentX(final Container target) {
        return 0.5F;
    }

    public float getLayoutAlignmentY(final Container target) {
        return 0.5F;
    }

    public void invalidateLayout(final Container target) {
        // キャッシュ無し
    }
}
