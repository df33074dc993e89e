/*
 * Holds toolbar items in a ToolbarLayout with fill enabled, and paints a horizontal separator in
 * each gap between rows. Row count and row heights are read from client properties under the
 * ToolbarLayout keys. paint first draws the children, then steps down row by row drawing one
 * separator per boundary. A registered control component is moved to the end of the layout each
 * time any other component is added.
 */
package priritec.gui.component.toolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/**
 * ツールバーといったボタン群のためのコンポーネントの入れ物
 */
public class ToolbarPanel extends JPanel {
    public static final Color borderColor = new Color(0x63, 0x63, 0x63);

    /**
     * The default border is a 3-pixel dark-gray line along the bottom edge only.
     */
    public static final Border defaultBorder = BorderFactory.createMatteBorder(0, 0, 3, 0, borderColor);

    /**
     * One separator is reused for every row gap. It is never added as a child; paint draws it
     * directly.
     */
    private final JSeparator separator = new JSeparator();

    private Component controlComponent = null;

    /**
     * 色指定のないツールバーパネルを生成します。
     */
    public ToolbarPanel() {
        // Like the Color and Border constructors, this one ends with a horizontal gap of 0 and a
        // vertical gap of 4.
        this(defaultBorder);
    }

    /**
     * 色指定のあるツールバーパネルを生成します。
     * 
     * @param borderColor 枠線色
     */
    public ToolbarPanel(final Color borderColor) {
        this(BorderFactory.createMatteBorder(0, 0, 3, 0, borderColor), 0, 4);
    }

    /**
     * 外枠指定のあるツールバーパネルを生成します。
     */
    public ToolbarPanel(final Border border) {
        this(border, 0, 4);
    }

    /**
     * スペース・外枠指定のあるツールバーパネルを生成します。
     * 
     * @param hgap 横スペース
     * @param vgap 縦スペース
     */
    public ToolbarPanel(final Border border, final int hgap, final int vgap) {
        final ToolbarLayout layout = new ToolbarLayout(0, hgap, vgap);
        layout.setFillEnabled(true);
        setLayout(layout);
        setBorder(border);
    }

    /**
     * ToolbarLayoutに設定されている行数を取得します。
     * 
     * @return 行数
     */
    public int getRowCount() {
        final Integer count = (Integer) getClientProperty("ToolbarLayout.rowCount");
        // Returns 0 when the property is unset.
        return (null == count) ? 0 : count.intValue();
    }

    /**
     * 各行の高さの配列
     * <p>
     * 設定されていない場合は要素数0の配列を返します。
     * 
     * @return 各行の高さの配列
     */
    public int[] getRowHeights() {
        final int[] heights = (int[]) getClientProperty("ToolbarLayout.rowHeights");
        return (null == heights) ? new int[0] : heights;
    }

    /**
     * 縦の隙間取得
     */
    public int getGap() {
        final ToolbarLayout layout = (ToolbarLayout) getLayout();
        return layout.getVgap();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(final Graphics g) {
        final Insets insets = getInsets();
        final int[] heights = getRowHeights();
        // This is the number of separators, one per boundary between rows, so three rows give two.
        // With no stored count it is -1, which passes the check below, but the loop then draws
        // nothing.
        int rows = getRowCount() - 1;
        final int width = getWidth() - (insets.left + insets.right);
        final int gap = getGap();

        // 子コンポーネントの描画
        super.paint(g);

        if (0 == rows) {
            // 区切り無しで終わる
            return;
        }

        // 区切り線の設定
        separator.setBounds(0, 0, width, gap);

        // 枠内座標へ（上枠の厚みが頭に積算される）
        g.translate(0, insets.top);

        // 行数分の区切り線を描画
        for (int i = 0; i < rows; i++) {
            // 区切り線の位置に
            g.translate(0, heights[i]);
            // Each step moves down by the row height, paints, then moves past the gap. With a top
            // inset of 0, heights {30,30} and gap 4, the first separator covers y 30..34 and the
            // next row starts at 34. heights must hold at least rows entries.
            separator.paint(g);
            g.translate(0, gap);
        }
    }

    /**
     * コンポーネントをレイアウトに設定します。
     * 
     * @param component コンポーネント
     */
    public void addComponent(final Component component) {
        final ToolbarLayout layout = (ToolbarLayout) getLayout();
        layout.addComponent(component);
    }

    /**
     * 制御用コンポーネントを設定します。
     * <p>
     * 制御用コンポーネントは、後から追加された部品よりも常に後ろ（最後）に並べられます。
     * 
     * @param component 制御用コンポーネント（このパネルに追加済みのもの）
     */
    public void setControlComponent(final Component component) {
        // This only stores the component; reordering happens on the next add of a different
        // component.
        controlComponent = component;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addImpl(final Component comp, final Object constraints, final int index) {
        super.addImpl(comp, constraints, index);
        // Removing and re-adding the control component in the layout puts it after the newcomer.
        // Adding the control component itself does not reorder anything.
        if (null != controlComponent && comp != controlComponent) {
            final ToolbarLayout layout = (ToolbarLayout) getLayout();
            layout.removeLayoutComponent(controlComponent);
            layout.addComponent(controlComponent);
        }
    }

    /**
     * 隙間サイズを設定します。
     * <p>
     * このパネル内で部品と部品の隙間をピクセルで設定します。
     * 
     * @param gap 隙間（ピクセル）
     */
    public void setGap(final int gap) {
        final ToolbarLayout layout = (ToolbarLayout) getLayout();
        layout.setGap(gap);
    }

    /**
     * 最大幅補完設定
     * <p>
     * レイアウトの幅補完を有効にするか否かを設定します。
     * 
     * @param fill 幅補完設定
     *            <ul>
     *            <li>補完する： true</li>
     *            <li>補完しない： false</li>
     *            </ul>
     */
    public void setFillEnabled(final boolean fill) {
        final ToolbarLayout layout = (ToolbarLayout) getLayout();
        layout.setFillEnabled(fill);
    }

    /**
     * 横隙間設定
     * 
     * @param hgap 横隙間
     */
    public void setHgap(final int hgap) {
        final ToolbarLayout layout = (ToolbarLayout) getLayout();
        layout.setHorizontalGap(hgap);
    }
}
