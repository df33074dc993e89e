/*
 * Provides an abstract toolbar button with a custom look, used whenever the static flat-look flag
 * is false. In that look the button shows a faded copy of its icon at rest, and switches to the
 * full icon with a line border and a light fill while the pointer is over it. A static initializer
 * derives the light and dark backgrounds from the panel background and creates one shared pixel
 * filter. Each constructor reads the flat-look flag once, builds the resting icon through that
 * filter and then configures the button. One shared mouse listener drives the per-button hovered
 * and pressed flags, and paintComponent reads them to shift the content by one pixel while a press
 * is held over the button. The button registers itself as its own action listener, so subclasses
 * supply actionPerformed.
 */
package priritec.gui.component.toolbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.RGBImageFilter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

import priritec.gui.constant.LayoutConstants;
import priritec.gui.utility.ComponentUtility;
import priritec.system.manage.BasicResourceManager;
import priritec.system.utility.ImageUtility;

/**
 * ツールバーのボタン実装元クラス
 */
public abstract class ToolbarButton extends JButton implements ActionListener {
    /**
     * One listener instance serves every button; it holds no state and finds its button through
     * the event source, so all per-button state lives in the hovered and pressed fields.
     */
    private static final MouseEventListener mouseListener = new MouseEventListener();
    private static final BasicButtonUI buttonUI = new BasicButtonUI();

    private static RGBImageFilter animationFilter;
    private static Color lightBackground;
    private static Color darkBackground;
    private static Color borderColor;

    /**
     * Read in updateUI and in each constructor; the constructor keeps a copy in plainLook.
     */
    private static boolean flatLookEnabled = false;

    /**
     * originalIcon is the icon as given. displayIcon is the resting icon: a filtered copy under
     * the custom look when a filter exists, otherwise the same object. Both are null when no icon
     * is given.
     */
    private final ImageIcon originalIcon;
    private final ImageIcon displayIcon;

    /**
     * Captured at construction, so setEnabled, paintComponent and initButton all use the value
     * seen when the button was built.
     */
    private final boolean plainLook;
    /**
     * hovered is set by mouseEntered and mouseExited, and pressed by mousePressed and
     * mouseReleased; paintComponent shifts the content only when both are true.
     */
    private boolean hovered = false;
    private boolean pressed = false;

    /**
     * 背景色、アニメーションフィルタ、枠線色を初期化します。
     */
    static {
        animationFilter = new AnimationFilter();

        // 背景色は通常のボタンの背景色よりも明るく
        Color normal = UIManager.getColor("Panel.background");
        // UIManager.getColor returns null when the current look and feel defines no value for the
        // key, so gray serves as the base.
        if (normal == null) {
            normal = Color.GRAY;
        }
        // 各成分は0～255の範囲に収める
        lightBackground = new Color(Math.min(255, normal.getRed() + 12), Math.min(255, normal.getGreen() + 12),
                Math.min(255, normal.getBlue() + 12));
        borderColor = Color.GRAY; // 枠線は灰色
        // Light adds 12 and dark subtracts 24 per channel, clamped to 0..255. A panel color of
        // (238,238,238) gives light (250,250,250) and dark (214,214,214); a base of (250,250,250)
        // gives light (255,255,255).
        darkBackground = new Color(Math.max(0, normal.getRed() - 24), Math.max(0, normal.getGreen() - 24),
                Math.max(0, normal.getBlue() - 24));
    }

    /**
     * ツールバーに表示されるボタンを生成します。
     * 
     * @param fileName アイコンのファイル名
     * @param toolTip ツールチップ
     */
    public ToolbarButton(final String fileName, final String toolTip) {
        // The icon is loaded by file name. The button has no text, uses the standard toolbar size
        // and is not focusable.
        this(null, BasicResourceManager.getIconResource(fileName), toolTip,
                LayoutConstants.TOOLBAR_BUTTON_SIZE, false);
    }

    /**
     * ツールバーに表示されるボタンを生成します。
     * 
     * @param icon アイコン
     * @param toolTip ツールチップ
     */
    public ToolbarButton(final ImageIcon icon, final String toolTip) {
        this(null, icon, toolTip, LayoutConstants.TOOLBAR_BUTTON_SIZE, false);
    }

    /**
     * ツールバーに表示されるボタンを生成します。
     * 
     * @param text ボタンの名前（テキスト）
     * @param icon アイコン
     * @param toolTip ツールチップ
     * @param size ボタンのサイズ
     * @param manualFocus 手動フォーカス制御
     *            <pre>
     * trueの場合：マウスクリック時にフォーカスがコンポーネントに移動します。
     * falseの場合：フレームが選択されているときに TAB
     * キーでフォーカスをコンポーネントに移動します。
     *          </pre>
     */
    public ToolbarButton(final String text, final ImageIcon icon, final String toolTip,
            final Dimension size, final boolean manualFocus) {
        // The JButton super constructor has already called updateUI before this line, which is why
        // updateUI reads the static flag rather than this still-unassigned field.
        plainLook = ToolbarButton.isFlatLookEnabled();

        originalIcon = icon;
        if (null != originalIcon) {
            if (plainLook) {
                displayIcon = originalIcon;
            } else {
                final RGBImageFilter filter = ToolbarButton.getAnimationFilter();
                if (null != filter) {
                    // The filtered copy caps each color channel at 235 and lowers alpha by 60, so
                    // the resting icon looks faded until the pointer enters.
                    displayIcon = ImageUtility.createFilteredIcon(originalIcon, filter);
                } else {
                    displayIcon = originalIcon;
                }
            }
        } else {
            displayIcon = null;
        }
        initButton(text, displayIcon, toolTip, size, manualFocus, plainLook);
    }

    /**
     * アニメーションフィルタを返します。
     * 
     * @return アニメーションフィルタ
     */
    public static RGBImageFilter getAnimationFilter() {
        return animationFilter;
    }

    /**
     * 背景色（薄）を返します。
     * <p>
     * マウスカーソルがボタン上を通過するとき使用されます。
     * 
     * @return 背景色（薄）
     */
    public static Color getLightBackground() {
        return lightBackground;
    }

    /**
     * 枠線色を返します。
     * 
     * @return 枠線色
     */
    public static Color getBorderColor() {
        return borderColor;
    }

    /**
     * ボタンにデフォルトで表示される元のアイコンを返します。
     * 
     * @return 元のアイコン
     */
    public ImageIcon getOriginalIcon() {
        return originalIcon;
    }

    /**
     * 背景色（濃）を返します。
     * <p>
     * ボタンが押されたとき使用されます。
     * 
     * @return 背景色（濃）
     */
    public static Color getDarkBackground() {
        return darkBackground;
    }

    /**
     * フラットルックが有効か否かを返します。
     * 
     * @return 有効ならばtrue、しからずばfalse
     */
    public static boolean isFlatLookEnabled() {
        return flatLookEnabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintComponent(Graphics g) {
        // The local value shadows the field. It is true only while the press is held and the
        // pointer is over the button, so dragging off the button while holding draws the content
        // unshifted.
        final boolean pressed = hovered && this.pressed;
        if (plainLook) {
            super.paintComponent(g);
        } else {
            if (pressed) {
                g.translate(1, 1); // ボタンクリック時は1ドット分下げる
            }
            super.paintComponent(g);
            if (pressed) {
                // The origin is restored because the same Graphics goes on to paint the border and
                // the children; leaving it shifted would offset them as well.
                g.translate(-1, -1); // ボタンクリック時は1ドット上げる
            }
        }
    }

    /**
     * 有効化/無効化を設定します。
     * <p>
     * 無効化の場合、枠線の表示と内側の塗りつぶしを行わないようにします。
     * 
     * @param b 有効化状態
     *            <ul>
     *            <li>有効化：true</li>
     *            <li>無効化：false</li>
     *            </ul>
     */
    @Override
    public void setEnabled(final boolean b) {
        super.setEnabled(b);
        // Disabling hides the border and the fill. Enabling does not show them again; they
        // reappear when the listener handles the next mouseEntered.
        if (!plainLook && !b) {
            // ボタンを無効化するとき
            setBorderPainted(false); // 外枠
            setOpaque(false); // 内側の塗りつぶし
        }
    }

    /**
     * UIデリゲートを設定します。
     * 
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public void updateUI() {
        // The flat look keeps the look and feel's own button UI. Otherwise one shared
        // BasicButtonUI is installed, so the custom border and fill are drawn by the basic
        // delegate.
        if (ToolbarButton.isFlatLookEnabled()) {
            super.updateUI();
        } else {
            setUI(buttonUI);
        }
    }

    /**
     * ボタンを初期化します。
     * 
     * @param text ボタンの名前（テキスト）
     * @param icon アイコン
     * @param toolTip ツールチップ
     * @param size ボタンのサイズ
     * @param manualFocus 手動フォーカス
     *            <pre>
     * trueの場合：マウスクリック時にフォーカスがコンポーネントに移動します。
     * falseの場合：フレームが選択されているときに
     *            TAB キーでフォーカスをコンポーネントに移動します。
     *      </pre>
     * @param plainLook trueの場合、独自の枠線・背景色・マウスリスナーを設定しない
     */
    private void initButton(final String text, final Icon icon, final String toolTip,
            final Dimension size, final boolean manualFocus, final boolean plainLook) {
        setFocusable(manualFocus);

        setText(text); // 文字
        setIcon(icon); // アイコン
        setToolTipText(toolTip); // ツールチップ
        ComponentUtility.setFixedSize(this, size); // ボタンサイズ（ピクセル）

        // The button listens to itself, so each click reaches the subclass's actionPerformed.
        addActionListener(this); // ボタンリスナー
        if (!plainLook) {
            // At rest only the faded icon shows. The line border and the light background exist
            // from the start but stay hidden until the listener turns on border painting and
            // opacity.
            setBorderPainted(false); // 外枠
            setBorder(BorderFactory.createLineBorder(ToolbarButton.getBorderColor(), 1));
            setOpaque(false); // 内側を塗りつぶし
            setBackground(ToolbarButton.getLightBackground());
            // Only custom-look buttons get the listener, so every event source it sees is a
            // ToolbarButton.
            addMouseListener(mouseListener); // マウスリスナー
        }
    }

    /**
     * ボタン上にマウスポインタがあるか否かを示すフラグを設定します。
     * 
     * @param state あるならばtrue、しからずばfalse
     * @return <code>state</code>
     */
    private static boolean setHovered(final ToolbarButton toolbarButton, final boolean state) {
        // These static accessors let the nested static listener update instance fields. The
        // assignment expression returns the new state.
        return toolbarButton.hovered = state;
    }

    /**
     * デフォルトで表示される元のアイコンを返します。
     * 
     * @return デフォルトで表示される元のアイコン
     */
    private static ImageIcon getOriginalIconOf(final ToolbarButton toolbarButton) {
        return toolbarButton.originalIcon;
    }

    /**
     * マウスカーソルがボタン上にないときに表示するアイコンを返します。
     * 
     * @return マウスカーソルがボタン上にないときに表示するアイコン
     */
    private static ImageIcon getDisplayIcon(final ToolbarButton toolbarButton) {
        return toolbarButton.displayIcon;
    }

    /**
     * 背景色（濃）を返します。
     * <p>
     * ボタンが押された時使用されます。
     * 
     * @return 背景色（濃）
     */
    private static Color getPressedBackground() {
        return ToolbarButton.getDarkBackground();
    }

    /**
     * ボタンが押されているか否かを示すフラグを設定します。
     * 
     * @param state 押されているならばtrue、しからずばfalse
     * @return <code>state</code>
     */
    private static boolean setPressed(final ToolbarButton toolbarButton, final boolean state) {
        return toolbarButton.pressed = state;
    }

    /**
     * 背景色（薄）を返します。
     * <p>
     * マウスカーソルがボタン上を通過するとき使用されます。
     * 
     * @return 背景色（薄）
     */
    private static Color getHoverBackground() {
        return ToolbarButton.getLightBackground();
    }

    /**
     * マウスイベントリスナークラス
     */
    private static class MouseEventListener extends MouseAdapter {
        /**
         * マウスイベントリスナーを生成します。
         */
        private MouseEventListener() {
        }

        /**
         * マウスカーソルがボタン上にあるとき
         * <p>
         * 元のアイコンを表示し、枠線と背景を表示します。
         * 
         * @param e マウスイベント
         * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseEntered(final MouseEvent e) {
            // The cast relies on initButton attaching this listener only to ToolbarButton
            // instances.
            final ToolbarButton host = (ToolbarButton) e.getSource();
            // A disabled button ignores entry, so hovered stays false and no border or fill
            // appears.
            if (host.isEnabled()) {
                setHovered(host, true);
                host.setIcon(ToolbarButton.getOriginalIconOf(host)); // 元のアイコンを設定
                host.setBorderPainted(true); // 枠線を表示
                host.setOpaque(true); // 塗りつぶし
            }
        }

        /**
         * マウスカーソルがボタン上から外れたとき
         * <p>
         * フィルタ処理したアイコンに戻し、枠線と背景を非表示にします。
         * 
         * @param e マウスイベント
         * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseExited(final MouseEvent e) {
            final ToolbarButton host = (ToolbarButton) e.getSource();
            // Exit is handled even when the button is disabled, so the resting icon returns and
            // hovered is always cleared.
            host.setIcon(ToolbarButton.getDisplayIcon(host)); // アニメーションアイコンを設定
            host.setBorderPainted(false); // 枠線を非表示
            host.setOpaque(false); // 塗りつぶしをしない
            setHovered(host, false);
        }

        /**
         * マウスボタンが押されたとき
         * <p>
         * ツールバーにあるボタン（アイコン）をクリックした感じに見せます。
         * 
         * @param e マウスイベント
         * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        @Override
        public void mousePressed(final MouseEvent e) {
            final ToolbarButton host = (ToolbarButton) e.getSource();
            if (host.isEnabled()) {
                // The fill is already opaque from entry, so the dark color shows at once. pressed
                // is set only for enabled buttons.
                host.setBackground(ToolbarButton.getPressedBackground());
                setPressed(host, true);
            }
        }

        /**
         * マウスボタンが離されたとき
         * <p>
         * ツールバーにあるボタン（アイコン）をクリックした感じに見せるための状態を解除します。
         * 
         * @param e マウスイベント
         * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseReleased(final MouseEvent e) {
            final ToolbarButton host = (ToolbarButton) e
                    .getSource();
            // Release restores the light background wherever the pointer is. If it was released
            // outside, exit has already hidden the fill, and the light color shows on the next
            // entry.
            host.setBackground(ToolbarButton.getHoverBackground());
            setPressed(host, false);
        }
    } // MouseEventListener

    /**
     * アニメーション（アイコンアニメーション）フィルタ
     * 
     * <pre>
     * 赤・緑・青の各値の上限を235とする。
     * 透過度を60下げる。
     * </pre>
     */
    private static class AnimationFilter extends RGBImageFilter {
        /**
         * アニメーションフィルタを生成します。
         */
        public AnimationFilter() {
            // RGBImageFilter may then filter the palette of indexed-color images instead of each
            // pixel. This is valid because filterRGB ignores x and y.
            canFilterIndexColorModel = true;
        }

        /**
         * フィルタ処理を行います。
         * <p>
         * 赤・緑・青はそれぞれ235を上限とします。
         * 
         * @param x X座標
         * @param y Y座標
         * @param argb アルファ(透過度)とRGB
         * @return フィルタ処理後のARGB
         */
        @Override
        public int filterRGB(final int x, final int y, final int argb) {
            // The unsigned shift leaves alpha in 0..255 without sign extension.
            int a = argb >>> 24; // 透過度を取得
            int r = (argb >> 16) & 0xff; // 赤を取得
            int g = (argb >> 8) & 0xff; // 緑を取得
            int b = (argb >> 0) & 0xff; // 青を取得

            // RGBの各値の上限は235とする
            if (r > 235) {
                // A white pixel (255,255,255) becomes (235,235,235); darker channels pass through
                // unchanged.
                r = 235;
            }
            if (g > 235) {
                g = 235;
            }
            if (b > 235) {
                b = 235;
            }

            // 透過度を薄く透明に近づける
            a -= 60;
            // An opaque pixel with alpha 255 becomes 195. A pixel with alpha 40 goes to -20 and is
            // clamped to 0, making it fully transparent.
            if (a < 0) {
                a = 0;
            } else if (a > 0xff) {
                a = 0xff;
            }

            // Each component is masked to eight bits before being packed back into ARGB order.
            return (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
        }
    } // AnimationFilter
}
