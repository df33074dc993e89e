/*
 * Provides the toggle-button counterpart of ToolbarButton, reusing its colors, pixel filter and
 * flat-look flag. It adds a selected style: full icon, border and a white fill. setSelected
 * switches this button between the selected and plain styles and, when it is selected, resets the
 * other toolbar toggle buttons in its group to plain. A shared stateless listener tracks the
 * hovered and pressed flags and chooses among pressed (dark), hover (light), selected (white) and
 * plain styles. On release over the button, a member of a group with more than one button is
 * forced to selected; any other button has its current state's style reapplied.
 */
package priritec.gui.component.toolbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.RGBImageFilter;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicToggleButtonUI;

import priritec.gui.constant.LayoutConstants;
import priritec.gui.utility.ComponentUtility;
import priritec.system.manage.BasicResourceManager;
import priritec.system.utility.ImageUtility;

/**
 * ツールバー用トグルボタン実装元クラス
 */
public abstract class ToolbarToggleButton extends JToggleButton implements ActionListener {
    private static final MouseEventListener mouseListener = new MouseEventListener();
    private static final BasicToggleButtonUI toggleButtonUI = new BasicToggleButtonUI();

    /**
     * This is the fill used by applySelectedStyle and by mouseExited for a selected button.
     */
    private static Color selectedBackground = Color.WHITE;

    private final ImageIcon originalIcon;
    private final ImageIcon displayIcon;

    private final boolean plainLook;
    private boolean hovered = false;
    private boolean pressed = false;

    /**
     * ツールバーに表示されるトグルボタンを生成します。
     * 
     * @param fileName アイコンファイル名
     * @param toolTip ツールチップ
     */
    public ToolbarToggleButton(final String fileName, final String toolTip) {
        this(null, BasicResourceManager.getIconResource(fileName), toolTip, LayoutConstants.TOOLBAR_BUTTON_SIZE,
                false);
    }

    /**
     * ツールバーのトグルボタンを生成します。
     * 
     * @param icon ボタンアイコン
     * @param toolTip ツールチップ文字列
     */
    public ToolbarToggleButton(final ImageIcon icon, final String toolTip) {
        this(null, icon, toolTip, LayoutConstants.TOOLBAR_BUTTON_SIZE, false);
    }

    /**
     * ツールバーのトグルボタンを生成します。
     * 
     * @param text ボタン名
     * @param icon ボタンアイコン
     * @param toolTip ツールチップ文字列
     * @param size ボタンサイズ
     * @param manualFocus 手動フォーカス制御
     *            <pre>
     * trueの場合：マウスクリック時にフォーカスがコンポーネントに移動します。
     * falseの場合：フレームが選択されているときに TAB キーでフォーカスをコンポーネントに移動します。
     *          </pre>
     */
    public ToolbarToggleButton(final String text, final ImageIcon icon, final String toolTip,
            final Dimension size, final boolean manualFocus) {
        // The flag, border color, backgrounds and filter all come from ToolbarButton, so both
        // button kinds share one appearance.
        plainLook = ToolbarButton.isFlatLookEnabled();

        originalIcon = icon;
        if (null != originalIcon) {
            if (plainLook) {
                displayIcon = originalIcon;
            } else {
                final RGBImageFilter filter = ToolbarButton.getAnimationFilter();
                if (null != filter) {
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
     * コンストラクタに指定されたアイコンを返します。
     * 
     * @return コンストラクタに指定されたアイコン
     */
    public ImageIcon getOriginalIcon() {
        return originalIcon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean b) {
        super.setEnabled(b);
        if (!plainLook && !b) {
            setBorderPainted(false); // 外枠
            setOpaque(false); // 内部の塗りつぶし
        }
    }

    /**
     * ステート（押下状態）を設定します。
     * <p>
     * 同じグループのボタンのステートを解除します。
     * 
     * @param is 押下状態
     * @see javax.swing.JToggleButton#setSelected(boolean)
     */
    @Override
    public void setSelected(final boolean is) {
        // ButtonGroup deselects the previous button through its model, not through this override,
        // so the loop below restyles the other group members by hand.
        super.setSelected(is);
        if (!this.plainLook) {
            if (is) {
                applySelectedStyle();

                final ButtonModel model = getModel();
                // The cast holds for the default JToggleButton model, whose class extends
                // DefaultButtonModel.
                final ButtonGroup group = ((DefaultButtonModel) model).getGroup();
                if (null != group) {
                    final Enumeration<AbstractButton> elements = group.getElements();
                    while (elements.hasMoreElements()) {
                        final AbstractButton element = elements.nextElement();
                        // Group members that are not ToolbarToggleButtons keep their own styling.
                        if ((element != this) && element instanceof ToolbarToggleButton) {
                            ((ToolbarToggleButton) element).applyPlainStyle();
                        }
                    }
                }
            } else {
                applyPlainStyle();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintComponent(Graphics g) {
        // Content is shifted only while a press is held and the pointer stays over the button.
        final boolean pressed = hovered && this.pressed;
        if (plainLook) {
            super.paintComponent(g);
        } else {
            if (pressed) {
                g.translate(1, 1); // ボタンクリック時は1ドット下げる
            }
            super.paintComponent(g);
            if (pressed) {
                g.translate(-1, -1); // ボタンクリック時は1ドット上げる
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUI() {
        if (ToolbarButton.isFlatLookEnabled()) {
            super.updateUI();
        } else {
            setUI(toggleButtonUI);
        }
    }

    /**
     * ボタン上にカーソルがある時のスタイルを設定します。
     */
    private void applyHoverStyle() {
        setIcon(originalIcon); // 通常のアイコンを設定
        setBorderPainted(true); // 枠線の表示
        setOpaque(true); // 内側塗りつぶし
        setBackground(ToolbarButton.getLightBackground());
    }

    /**
     * 押下された時のスタイルを設定します。
     */
    private void applySelectedStyle() {
        setIcon(originalIcon);
        setBorderPainted(true); // 枠線の表示
        setOpaque(true); // 内側塗りつぶし
        setBackground(selectedBackground);
    }

    /**
     * 非選択時の標準スタイルを設定します。
     */
    private void applyPlainStyle() {
        // The plain style also resets the background to light, so the next hover starts from the
        // light color rather than white or dark.
        setIcon(displayIcon);
        setBackground(ToolbarButton.getLightBackground());
        setOpaque(false); // 内側塗りつぶしなし
        setBorderPainted(false); // 枠線なし
    }

    /**
     * ボタンを初期化します。
     * 
     * @param text ボタン名
     * @param icon ボタンアイコン
     * @param toolTip ツールチップ文字列
     * @param size ボタンサイズ
     * @param manualFocus 手動フォーカス制御
     *            <pre>
     * trueの場合：マウスクリック時にフォーカスがコンポーネントに移動します。
     * falseの場合：フレームが選択されているときに TAB キーでフォーカスをコンポーネントに移動します。
     *          </pre>
     * @param plainLook trueの場合、独自の枠線・背景色・マウスリスナーを設定しない
     */
    private void initButton(final String text, final Icon icon, final String toolTip,
            final Dimension size, final boolean manualFocus, final boolean plainLook) {
        setFocusable(manualFocus); // フォーカスレベル
        setText(text); // ボタン名
        setIcon(icon); // ボタンアイコン
        setToolTipText(toolTip); // ツールチップ
        ComponentUtility.setFixedSize(this, size); // サイズ
        addActionListener(this);
        if (!plainLook) {
            setBorderPainted(false); // 外枠
            setBorder(BorderFactory.createLineBorder(ToolbarButton.getBorderColor(), 1));
            setOpaque(false); // 内側塗りつぶし
            setBackground(ToolbarButton.getLightBackground());
            addMouseListener(mouseListener);
        }
    }

    /**
     * ボタン上に来ているか否かの状態をセットします。
     * 
     * @param b 状態 true:ボタン上に来ている false:ボタン上では無い
     * @return b
     */
    private static boolean setHovered(final ToolbarToggleButton toolbarToggleButton, final boolean b) {
        return toolbarToggleButton.hovered = b;
    }

    /**
     * マウスイベントにより押されたか否かの状態を取得します。
     * 
     * @return true:押されている
     */
    private static boolean isPressed(final ToolbarToggleButton toolbarToggleButton) {
        return toolbarToggleButton.pressed;
    }

    /**
     * These static wrappers let the nested static listener call the private style methods.
     */
    private static void applyHoverStyleOf(final ToolbarToggleButton toolbarToggleButton) {
        toolbarToggleButton.applyHoverStyle();
    }

    /**
     * 選択色を取得します。
     * 
     * @return 選択色
     */
    private static Color getSelectedBackground() {
        return selectedBackground;
    }

    private static void applyPlainStyleOf(final ToolbarToggleButton toolbarToggleButton) {
        toolbarToggleButton.applyPlainStyle();
    }

    /**
     * 非選択時に表示するアイコンを取得します。
     * 
     * @return 非選択時に表示するアイコン
     */
    private static ImageIcon getDisplayIcon(final ToolbarToggleButton toolbarToggleButton) {
        return toolbarToggleButton.displayIcon;
    }

    /**
     * マウスによる押下状態を設定します。
     * 
     * @param b true:押下状態
     * @return b
     */
    private static boolean setPressed(final ToolbarToggleButton toolbarToggleButton, final boolean b) {
        return toolbarToggleButton.pressed = b;
    }

    /**
     * ボタン上に来ている状態を取得します。
     * 
     * @return ボタン上に来ている状態
     */
    private static boolean isHovered(final ToolbarToggleButton toolbarToggleButton) {
        return toolbarToggleButton.hovered;
    }

    /**
     * マウスリスナークラス
     */
    private static class MouseEventListener extends MouseAdapter {
        /**
         * コンストラクタ
         */
        private MouseEventListener() {
        }

        /**
         * マウスが乗った時の処理
         * 
         * {@inheritDoc}
         */
        @Override
        public void mouseEntered(final MouseEvent e) {
            final ToolbarToggleButton host = (ToolbarToggleButton) e.getSource();
            // Unlike ToolbarButton, hovered is recorded even for a disabled button, so the release
            // check still sees the pointer position.
            setHovered(host, true); // ボタン上にきた

            if (host.isEnabled()) {
                // pressed is still true when the pointer re-enters during a held press, so the
                // dark style returns. A selected button that is not being pressed keeps its
                // selected style.
                if (isPressed(host)) {
                    // 境界線を表示
                    host.setBorderPainted(true);
                    // 内部の塗りつぶし状態
                    host.setOpaque(true);
                    // 背景色を設定
                    host.setBackground(ToolbarButton.getDarkBackground());
                } else if (!host.isSelected()) {
                    applyHoverStyleOf(host);
                }
            }
        }

        /**
         * マウスが外れた時の処理
         * 
         * {@inheritDoc}
         */
        @Override
        public void mouseExited(final MouseEvent e) {
            final ToolbarToggleButton host = (ToolbarToggleButton) e.getSource();
            setHovered(host, false); // マウス外れてるよ

            if (host.isEnabled()) {
                // Leaving during a held press turns a selected button back to white and an
                // unselected one to plain; pressed stays true in case the pointer comes back.
                if (isPressed(host)) {
                    if (host.isSelected()) {
                        host.setBackground(getSelectedBackground());
                    } else {
                        applyPlainStyleOf(host);
                    }
                } else if (!host.isSelected()) {
                    // This resting state leaves the light background in place, because the hover
                    // style set it.
                    host.setIcon(getDisplayIcon(host));
                    host.setBorderPainted(false);
                    host.setOpaque(false);
                }
            }
        }

        /**
         * マウスボタンが押された時の処理
         * 
         * {@inheritDoc}
         * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        @Override
        public void mousePressed(final MouseEvent e) {
            final ToolbarToggleButton host = (ToolbarToggleButton) e.getSource();
            if (host.isEnabled()) {
                // The pressed style applies whether or not the button is selected.
                setPressed(host, true); // 押されたぞ

                // 境界線を表示
                host.setBorderPainted(true);
                // 内部の塗りつぶし状態
                host.setOpaque(true);
                // 背景色を設定
                host.setBackground(ToolbarButton.getDarkBackground());
            }
        }

        /**
         * マウスボタンを離したときの処理
         * <p>
         * 複数のボタンからなるボタングループに属している場合は、常に選択状態にします。
         * {@inheritDoc}
         */
        @Override
        public void mouseReleased(final MouseEvent e) {
            final ToolbarToggleButton host = (ToolbarToggleButton) e.getSource();
            // ボタンをクリックした感じにみせるのを終了

            setPressed(host, false); // 押されてない
            // A release outside the button only clears pressed, leaving the style that mouseExited
            // chose.
            if (isHovered(host) && host.isEnabled()) {
                final ButtonModel model = host.getModel();
                final ButtonGroup group = ((DefaultButtonModel) model).getGroup();
                // With no group, or a group of one, the style for the current selection is
                // reapplied. In a larger group the button is forced to selected, so clicking the
                // selected button keeps it selected and the others plain.
                if (!((null != group) && (group.getButtonCount() > 1))) {
                    host.setSelected(host.isSelected()); // 現在の選択状態でスタイルを更新
                } else {
                    host.setSelected(true); // 選択状態とする
                }
            }
        }
    } // MouseEventListener
}
