/*
 * A row of page navigation controls (previous, next, first and last buttons, a page number field
 * and an "of N" label) that drives a PageNavigable callback. The buttons are built in the
 * constructor, but each addPageNavigationControls call rebuilds the field and the count label, so
 * it must run before any update or disable method. Those methods dereference the field and label.
 * Callers push state in through updatePageNavigationControls, which shows the zero-based index as
 * a one-based number and enables buttons. Button clicks, the page field and window-wide keys then
 * call navigateToPage, and the keys beep when the matching button is disabled.
 */
package jpdf.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jpdf.ability.JumpAnywhereAble;
import jpdf.ability.JumpForwardAble;
import jpdf.ability.PageBackwardAble;
import jpdf.ability.PageRestartAble;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.PageCountPrintable;

import priritec.gui.component.field.NumericTextField;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.layout.RowLayout;
import priritec.gui.utility.ComboBoxKeyUtil;
import priritec.system.manage.BasicResourceManager;
import priritec.system.manage.IconRetriever;

/**
 *
 * Panel for navigating PageNavigable instance(s).
 * Key bindings for navigating the document using keyboard is installed when instantiated.
 *
 */
public class PageNavigationPanel extends JPanel {
    
    /**
     * Receives every navigation request. Indices passed to it are zero-based, and getPageCount
     * bounds jumps and clamping.
     */
    private final PageNavigable navigable;
    private final NextButton nextButton;
    private final PrevButton prevButton;
    private final FirstButton firstButton;
    private final LastButton lastButton;
    private final JLabel pageLabel;
    /**
     * The separator put before the page count, so " of " and 12 pages give the label " of 12 ".
     */
    private final String ofText;
    /**
     * Both are created by addPageNavigationControls and replaced on each call; they stay null
     * until the first call.
     */
    private NumericTextField pageInput = null;
    private JLabel pageCountLabel = null;
    
    public PageNavigationPanel(PageNavigable nav) {
        
        super(new RowLayout(2));
        
        this.navigable = nav;
        this.nextButton = new NextButton();
        this.prevButton = new PrevButton();
        this.firstButton = new FirstButton();
        this.lastButton = new LastButton();
        this.pageLabel = new JLabel("  Page: ");
        this.ofText = " of ";
        
        registerKeyBindings();
    }

    /**
     * Same layout as the other constructor, but the tooltips and the "Page" and "of" texts come
     * from ResourceAdministrator.getLocalizedString.
     */
    public PageNavigationPanel(PageNavigable nav, Locale locale) {

        super(new RowLayout(2));

        this.navigable = nav;
        this.nextButton = new NextButton(locale);
        this.prevButton = new PrevButton(locale);
        this.firstButton = new FirstButton(locale);
        this.lastButton = new LastButton(locale);
        this.pageLabel = new JLabel("  " + ResourceAdministrator.getLocalizedString("page") + ": ");
        this.ofText = " " + ResourceAdministrator.getLocalizedString("of") + " ";

        registerKeyBindings();
    }
    
    /**
     * Adds all four buttons and an editable page field whatever the document can do. removeAll
     * lets a later call rebuild the row without duplicates.
     */
    public void addPageNavigationControls() {
        
        removeAll();
        
        add(prevButton);
        add(nextButton);
        add(firstButton);
        add(lastButton);
        add(pageLabel);
        add(createPageInput(true));
        add(createPageCountLabel());
    }
    
    /**
     * Adds only the buttons the printable supports. Previous needs PageBackwardAble, first needs
     * PageRestartAble, and last needs both JumpForwardAble and PageCountPrintable. Next is always
     * added, and the page field is editable only for JumpAnywhereAble.
     */
    public void addPageNavigationControls(Printable p) {

        removeAll();

        if (isBackwardable(p))
            add(prevButton);
        if (canGoNext(p))
            add(nextButton);
        if (isRestartable(p))
            add(firstButton);
        if (isJumpForwardable(p))
            add(lastButton);
        
        add(pageLabel);
        add(createPageInput(p instanceof JumpAnywhereAble));
        add(createPageCountLabel());
    }
    
    /**
     * Next, last and the page field are turned off, while previous and first keep their state. For
     * example, pageIndex 4 shows "5", and a negative index clears the field.
     */
    public void disableForwardPageNavigation(int pageIndex) {
        
        final NumericTextField pageInput = getPageInput();
        
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        
        if (pageIndex >= 0)
            pageInput.setText(Integer.toString(pageIndex + 1));
        else
            pageInput.setText("");
        
        pageInput.setEnabled(false);
        
        return;
    }
    
    /**
     * The same as disableForwardPageNavigation, but the previous and first buttons are turned off
     * as well.
     */
    public void disablePageNavigation(int pageIndex) {
        
        final NumericTextField pageInput = getPageInput();
        
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        prevButton.setEnabled(false);
        firstButton.setEnabled(false);
        
        if (pageIndex >= 0)
            pageInput.setText(Integer.toString(pageIndex + 1));
        else
            pageInput.setText("");
        
        pageInput.setEnabled(false);
        
        return;
    }

    /**
     * Only the four buttons are affected; the page field and labels stay visible.
     */
    public void setPageNavigationButtonsVisible(boolean visible) {

        nextButton.setVisible(visible);
        lastButton.setVisible(visible);
        prevButton.setVisible(visible);
        firstButton.setVisible(visible);
    }

    /**
     * For example, pageIndex 2 and pageCount 10 show "3" and " of 10 ". Next and last are enabled
     * because 2 < 9, and previous and first because 2 is not 0. At most 2 digits may be typed.
     */
    public void updatePageNavigationControls(int pageIndex, int pageCount) {
        
        String msg = null;
        getPageInput().setText(Integer.toString(pageIndex + 1));
        msg = ofText + pageCount + " ";
        getPageCountLabel().setText(msg);
        
        updateButtons(pageIndex, pageIndex < (pageCount - 1));
        
        getPageInput().setMaxDigits(digitCount(pageCount));
        
        return;
    }

     /**
      * No count is known here, so forward moves are allowed, subject to the printable's abilities,
      * and the count label keeps its text.
      */
     public void updatePageNavigationControls(Printable doc, int pageIndex) {

        getPageInput().setText(Integer.toString(pageIndex + 1));
        updateButtons(doc, pageIndex, true);
        
        return;
    }
    
    /**
     * The caller decides whether forward moves are possible, for documents whose count isn't
     * passed in. The count label and digit limit are left unchanged.
     */
    public void updatePageNavigationControls(Printable doc, int pageIndex, boolean canGoForward) {
        
        getPageInput().setText(Integer.toString(pageIndex + 1));
        
        updateButtons(doc, pageIndex, canGoForward);
        
        return;
    }
    
    /**
     * The count-based forward test is combined with the printable's abilities, and the label and
     * digit limit are refreshed too.
     */
    public void updatePageNavigationControls(Printable doc, int pageIndex, int pageCount) {
        
        String msg = null;
        getPageInput().setText(Integer.toString(pageIndex + 1));
        msg = ofText + pageCount + " ";
        getPageCountLabel().setText(msg);
        
        updateButtons(doc, pageIndex, pageIndex < (pageCount - 1));
        
        getPageInput().setMaxDigits(digitCount(pageCount));
        
        return;
    }
    
    /**
     * WHEN_IN_FOCUSED_WINDOW makes the keys work anywhere in the window, not only when this panel
     * has focus. Each key is bound both plain and with Alt.
     */
    private void registerKeyBindings() {
        
        final InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        final ActionMap actionMap = getActionMap();
        
        String name = null;
        
        /*----------------------------------------------------------
         * Next/forward page.
         *--------------------------------------------------------*/
        name = "pageDown";
        
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), name);
        
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,
                                    InputEvent.ALT_MASK), name);
        
        actionMap.put(name, new PageDownAction());
        
        
        /*------------------------------------------------------------
         * Previous/back page.
         *----------------------------------------------------------*/
        name = "pageUp";
        
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), name);
        
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,
                                InputEvent.ALT_MASK), name);
        
        actionMap.put(name, new PageUpAction());
        
        
        /*---------------------------------------------------------------------
         * First page.
         *-------------------------------------------------------------------*/
        name = "pageFirst";
        
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), name);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME,
                                InputEvent.ALT_MASK), name);
        
        actionMap.put(name, new PageFirstAction());
        
        /*------------------------------------------------------------------
         * Last/final page.
         *----------------------------------------------------------------*/
        name = "pageLast";
        
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), name);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_END,
                                InputEvent.ALT_MASK), name);
        
        actionMap.put(name, new PageLastAction());
        
        
        /*------------------------------------------------------------------
         * Jump to page.
         *----------------------------------------------------------------*/
        name = "pageNumber";
        final PageNumberAction pageNumberAction = new PageNumberAction();
        
        // Alt+1 to Alt+9 all map to one name, so the repeated actionMap.put stores the same action
        // each time. PageNumberAction reads the page from the event's action command.
        for(int i = 1; i <= 9; i++) {
            
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_0 + i, InputEvent.ALT_MASK),
                                    name);
            actionMap.put(name, pageNumberAction);
        }
    }

    /**
     * Counts decimal digits; 10 gives log10 = 1.0, so 2, and 999 gives 2.99 truncated to 2, so 3.
     * It expects num to be at least 1.
     */
    private int digitCount(int num) {
        return (int)(Math.log(num) / Math.log(10)) + 1;
    }

    private JLabel createPageCountLabel() {
        pageCountLabel = new JLabel(" ");
        return pageCountLabel;
    }

    /**
     * The field shows "1" until an update call sets the real page. Each call makes a new field and
     * moves the label's setLabelFor target to it.
     */
    private NumericTextField createPageInput(boolean enabled) {
        
        pageInput = new NumericTextField(3, true, false);
        pageInput.setEnabled(enabled);
        pageInput.addActionListener(new PageNumberInputActionListener());
        pageInput.addFocusListener(new PageNumberInputFocusListener());
        pageInput.setText("1");
        
        // The field's Home and End bindings are dropped, so with the field focused those keys can
        // reach the panel's window-wide first and last page bindings.
        ComboBoxKeyUtil.removeKeyBinding(pageInput, KeyEvent.VK_HOME);
        ComboBoxKeyUtil.removeKeyBinding(pageInput, KeyEvent.VK_END);
        
        pageLabel.setLabelFor(pageInput);
        return pageInput;
    }
    
    /**
     * Previous and first are disabled only at index 0; next and last are disabled when
     * canGoForward is false.
     */
    private void updateButtons(int pageIndex, boolean canGoForward) {
        
        boolean atFirstPage = pageIndex == 0;
        boolean atFinalPage = !canGoForward;
        
        nextButton.setEnabled(!atFinalPage);
        lastButton.setEnabled(!atFinalPage);
        prevButton.setEnabled(!atFirstPage);
        firstButton.setEnabled(!atFirstPage);
        
        return;
    }

    /**
     * The same position tests as the count-only overload, each also requiring the printable to
     * support that move.
     */
    private void updateButtons(Printable doc, int pageIndex, boolean canGoForward) {

        boolean atFirstPage = pageIndex == 0;
        boolean atFinalPage = !canGoForward;

        nextButton.setEnabled(!atFinalPage && canGoNext(doc));
        lastButton.setEnabled(!atFinalPage && isJumpForwardable(doc));
        prevButton.setEnabled(!atFirstPage && isBackwardable(doc));
        firstButton.setEnabled(!atFirstPage && isRestartable(doc));

        return;
    }

    private JLabel getPageCountLabel() {
        return pageCountLabel;
    }
    
    private NumericTextField getPageInput() {
        return pageInput;
    }

    private boolean isRestartable(Printable p) {
        return p instanceof PageRestartAble;
    }

    private boolean isJumpForwardable(Printable p) {
        return p instanceof JumpForwardAble && p instanceof PageCountPrintable;
    }
    
    /**
     * Always true, so next is offered for every printable.
     */
    private boolean canGoNext(Printable p) {
        return true;
    }

    private boolean isBackwardable(Printable p) {
        return p instanceof PageBackwardAble;
    }

    /**
     * Reads the typed one-based number and clamps it to the document. Empty input restores the
     * current page. With 10 pages, "0" becomes "1" (index 0) and "25" becomes "10" (index 9).
     * navigateToPage runs only when the clamped index differs from the current one, so committing
     * the same text by Enter and then focus loss navigates once.
     */
    private void commitPageInput() {
        
        NumericTextField pageInput = getPageInput();
        String input = pageInput.getText();
        int pageIndex = 0;
        int currentPage = navigable.getCurrentPageIndex();
        int pageCount = navigable.getPageCount();

        if(input.trim().length() == 0)
            pageInput.setText(Integer.toString(currentPage + 1));  // Reset content if empty.
        else {

            // This converts the one-based display number to a zero-based index.
            pageIndex = Integer.parseInt(input) - 1;
            if(pageIndex < 0){
                pageIndex = 0;
                pageInput.setText("1");
            }else if(pageIndex >= pageCount) {
                pageIndex = pageCount - 1;
                pageInput.setText(Integer.toString(pageCount));
            }

            if(pageIndex != currentPage)
                navigable.navigateToPage(pageIndex);
        }
    }
    
    /**
     * Handles Alt plus a digit. The action command is parsed as a one-based page, the current page
     * is ignored, and a page past the end beeps. With 5 pages, Alt+7 gives index 6, which is
     * greater than 4, so it beeps.
     */
    private class PageNumberAction extends AbstractAction {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void actionPerformed(ActionEvent e) {
            
            String key = e.getActionCommand();
            
            int pageIndex = 0;
            int currentPageIndex = owner.navigable.getCurrentPageIndex();
            int maxIndex = owner.navigable.getPageCount() - 1;
            
            // A null command is ignored before parsing.
            if(key == null)
                return;
            
            pageIndex = Integer.parseInt(e.getActionCommand()) - 1;
            
            if(pageIndex <= maxIndex) {
                if(pageIndex != currentPageIndex)
                    owner.navigable.navigateToPage(pageIndex);
            }
            else
                BasicResourceManager.beep();
            
            return;
        }
    }
    
    /**
     * Each key action follows the matching button's enabled state, so keys and buttons agree on
     * which moves are allowed; a disabled button makes the key beep.
     */
    private class PageLastAction extends AbstractAction {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void actionPerformed(ActionEvent e) {
            
            int lastPage = owner.navigable.getPageCount() - 1;
            
            if(owner.lastButton.isEnabled())
                owner.navigable.navigateToPage(lastPage);
            else
                BasicResourceManager.beep();
            
            return;
        }
    }
    
    private class PageFirstAction extends AbstractAction  {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void actionPerformed(ActionEvent e) {
            
            if(owner.firstButton.isEnabled())
                owner.navigable.navigateToPage(0);
            else
                BasicResourceManager.beep();
            
            return;
        }
    }
    
    /**
     * The step is taken from the navigable's current index, not from the text in the page field.
     */
    private class PageUpAction extends AbstractAction {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void actionPerformed(ActionEvent e) {
            
            int currentPageIndex = owner.navigable.getCurrentPageIndex();
            
            if(owner.prevButton.isEnabled())
                owner.navigable.navigateToPage(currentPageIndex - 1);
            else
                BasicResourceManager.beep();
            
            return;
        }
    }
    
    /**
     * The same rule as PageUpAction, moving one page forward when next is enabled.
     */
    private class PageDownAction extends AbstractAction {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void actionPerformed(ActionEvent e) {
            
            int currentPage = owner.navigable.getCurrentPageIndex();
            
            if (owner.nextButton.isEnabled())
                owner.navigable.navigateToPage(currentPage + 1);
            else
                BasicResourceManager.beep();
            
            return;
        }
    }
    
    /**
     * Focus loss commits the typed page number, the same as pressing Enter.
     */
    private class PageNumberInputFocusListener extends FocusAdapter {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void focusLost(FocusEvent e) {
            owner.commitPageInput();
            return;
        }
    }
    
    private class PageNumberInputActionListener implements ActionListener {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public void actionPerformed(ActionEvent e) {
            owner.commitPageInput();
            return;
        }
    }
    
    /**
     * The button actions don't recheck bounds; they depend on updateButtons or the disable methods
     * having disabled them when the move isn't allowed.
     */
    private class LastButton extends AbstractNavigationButton {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public LastButton() {
            super(IconRetriever.getArrowRightStopIcon(), "Last");
        }

        public LastButton(Locale locale) {
            super(IconRetriever.getArrowRightStopIcon(), ResourceAdministrator.getLocalizedString("page.last"));
        }

        public void actionPerformed(ActionEvent e) {
            owner.navigable.navigateToPage(owner.navigable.getPageCount() - 1);
            return;
        }
    }
    
    private class FirstButton extends AbstractNavigationButton {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public FirstButton() {
            super(IconRetriever.getArrowLeftStopIcon(), "First");
        }

        public FirstButton(Locale locale) {
            super(IconRetriever.getArrowLeftStopIcon(), ResourceAdministrator.getLocalizedString("page.first"));
        }

        public void actionPerformed(ActionEvent e) {
            owner.navigable.navigateToPage(0);
            return;
        }
    }
    
    private class PrevButton extends AbstractNavigationButton {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public PrevButton() {
            super(IconRetriever.getArrowLeftIcon(), "Previous");
        }

        public PrevButton(Locale locale) {
            super(IconRetriever.getArrowLeftIcon(), ResourceAdministrator.getLocalizedString("page.previous"));
        }

        public void actionPerformed(ActionEvent e) {
            owner.navigable.navigateToPage(owner.navigable.getCurrentPageIndex() - 1);
            return;
        }
    }
    
    private class NextButton extends AbstractNavigationButton {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        public NextButton() {
            super(IconRetriever.getArrowRightIcon(), "Next");
        }

        public NextButton(Locale locale) {
            super(IconRetriever.getArrowRightIcon(), ResourceAdministrator.getLocalizedString("page.next"));
        }

        public void actionPerformed(ActionEvent e) {
            owner.navigable.navigateToPage(owner.navigable.getCurrentPageIndex() + 1);
            return;
        }
    }
    
    /**
     * Buttons start disabled until the first update call enables them.
     */
    private abstract class AbstractNavigationButton extends ToolbarButton {
        
        private final PageNavigationPanel owner = PageNavigationPanel.this;
        
        protected AbstractNavigationButton(ImageIcon icon, String tooltip) {
            super(icon, tooltip);
            setEnabled(false);
        }
    }
    
    /**
     * The contract the panel drives. All indices are zero-based, and getCurrentPageIndex is
     * compared with the typed or keyed page to skip no-op navigation.
     */
    public static interface PageNavigable {
        
        public int getCurrentPageIndex();
        public int getPageCount();
        public void navigateToPage(int pageIndex);
    }
}
