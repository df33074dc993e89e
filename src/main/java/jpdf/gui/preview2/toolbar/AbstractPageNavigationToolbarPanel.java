package jpdf.gui.preview2.toolbar;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import jpdf.gui.preview2.PageNavigationObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.field.NumericTextField;
import priritec.gui.utility.ComboBoxKeyUtil;
import priritec.system.manage.BasicResourceManager;

/**
 * Base for toolbars that show and change the current preview page. Page indexes are zero-based
 * internally, while the field and the page count label show one-based numbers.
 */
public abstract class AbstractPageNavigationToolbarPanel extends AbstractPreviewToolbarPanel
		implements PageNavigationObserver {
	

	private final String pageCountPrefix;

	
	protected final NumericTextField PAGE_NUMBER_INPUT_FIELD;
	protected final JLabel PAGE_COUNT_LABEL;
	

	private final boolean playSoundOnPageTurn;


/**
 * Constructs a new instance which will reference the specified
 * <b>PreviewPrintableControlPanel</b>.
 *
 * @param previewControlPanel The <b>PreviewPrintableControlPanel</b> this
 *	instance uses.
 *
 * @param locale The <b>Locale</b> to use to localize this panel. May be
 *	<b>null</b> which indicates that localization is not required.
 *
 * @param playSoundOnPageTurn <b>true</b> if an audible sound should be played
 *	when a page turns. <b>false</b> if no sound effect should be played when
 *	paging occurs.
 *
 * @exception NullPointerException Thrown if the specified
 *	<b>PreviewPrintableControlPanel</b> is <b>null</b>.
 */
public AbstractPageNavigationToolbarPanel(PreviewPrintableControlPanel
		previewControlPanel, Locale locale, boolean playSoundOnPageTurn) {
	super(previewControlPanel);
	// Only whether locale is null matters here; the locale value itself is not passed to
	// ResourceAdministrator.
	if (locale == null) {
		pageCountPrefix = "  of ";
	} else {
		pageCountPrefix = (new StringBuffer()).append("  ").
				append(ResourceAdministrator.getLocalizedString("of")).
				append(" ").toString();
	}
	// Must run after pageCountPrefix is assigned, because formatPageCount reads it.
	PAGE_COUNT_LABEL = createPageCountLabel();
	PAGE_NUMBER_INPUT_FIELD = createPageNumberField(true);
	this.playSoundOnPageTurn = playSoundOnPageTurn;
	installKeyBindings();
}

	public void navigateToPage(int pageIndex) {
		// The panel refreshes itself and plays the page-turn sound only when the control panel's
		// call returns true. The same rule applies to the three methods below.
		if (previewControlPanel.navigateToPage(this, pageIndex)) {
			handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
					previewControlPanel.getPageCount());
			if (playSoundOnPageTurn) {
				BasicResourceManager.playPageTurn();
			}
		}
	}

	public void navigateToPageLast() {
		if (previewControlPanel.navigateToPageLast(this)) {
			handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
					previewControlPanel.getPageCount());
			if (playSoundOnPageTurn) {
				BasicResourceManager.playPageTurn();
			}
		}
	}

	public void navigateToPageNext() {
		if (previewControlPanel.navigateToPageNext(this)) {
			handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
					previewControlPanel.getPageCount());
			if (playSoundOnPageTurn) {
				BasicResourceManager.playPageTurn();
			}
		}
	}

	public void navigateToPagePrevious() {
		if (previewControlPanel.navigateToPagePrevious(this)) {
			handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
					previewControlPanel.getPageCount());
			if (playSoundOnPageTurn) {
				BasicResourceManager.playPageTurn();
			}
		}
	}


	/**
	 * Indicates that the observed <b>PreviewPrintableControlPanel</b> allows
	 * backward page navigation from the current page location within the
	 * preview of the Pageable instance.
	 *
	 * @return <b>true</b> if backward page navigation is allowed,
	 *	<b>false</b> if backward page navigation is not allowed from its
	 *	current location.
	 */
protected boolean isBackwardNavigationAllowed() {
	return previewControlPanel.getCurrentPageIndex() > 0;
}
	/**
	 * Indicates that the observed <b>PreviewPrintableControlPanel</b> allows
	 * forward page navigation from the current page location within the
	 * preview of the Pageable instance.
	 *
	 * @return <b>true</b> if forward page navigation is allowed,
	 *	<b>false</b> if forward page navigation is not allowed from its
	 *	current location.
	 */
protected boolean isForwardNavigationAllowed() {
	// For example, index 4 of a 5-page preview gives 5 < 5, which is false, so the last page
	// allows no forward move.
	return previewControlPanel.getCurrentPageIndex() + 1 <
			previewControlPanel.getPageCount();
}


/**
 * Shows or hides the page number field and the page count label.
 */
public void setPageNavigationControlsVisible(boolean visible) {
	PAGE_NUMBER_INPUT_FIELD.setVisible(visible);
	PAGE_COUNT_LABEL.setVisible(visible);
}

/**
 * Counts the number of digits in the specified integer. This method only
 * supports positive integers.
 *
 * @param number The integer whose digits will be counted.
 *
 * @return The number of digits in the specified integer.
 */
static int countDigits(final int number) {
	// Worked example: 250 gives (int) 2.397... + 1 = 3. Zero and negative input are outside the
	// supported range.
	return (int) (Math.log(number) / Math.log(10)) + 1;
}

/**
 * Creates the page count label which is used to display the number of pages
 * in the Pageable object being previewed when this panel was constructed.
 *
 * @return A <b>JLabel</b> to be used to display the page count.
 */
JLabel createPageCountLabel() {
	// The text shows the page count as it is when this panel is built.
	final int pageCount = previewControlPanel.getPageCount();
	final JLabel LABEL = new JLabel(formatPageCount(pageCount));
	final Dimension LABEL_PREFERRED_SIZE = LABEL.getPreferredSize();
	// Adds 10 pixels of horizontal padding to the label's natural width.
	LABEL_PREFERRED_SIZE.width += 10;
	LABEL.setPreferredSize(LABEL_PREFERRED_SIZE);
	return LABEL;
}

/**
 * Creates the page navigation text field which is used to allow the user to
 * select the desired page of the preview.
 *
 * @param enabled The value to pass to the
 *	<b>NumericTextField.setEnabled(boolean)</b> method.
 *
 * @return A <b>NumericTextField</b> to be used.
 */
NumericTextField createPageNumberField(boolean enabled) {
	final int pageCount = previewControlPanel.getPageCount();
	// The field is sized in columns to fit the largest page number. For example, 250 pages gives 3
	// columns.
	final int digits = countDigits(pageCount);
	final NumericTextField PAGE_NUM_FIELD = new NumericTextField(digits,
			true, false);
	PAGE_NUM_FIELD.setEnabled(enabled);
	PAGE_NUM_FIELD.addActionListener(new PageNumberInputActionListener());
	PAGE_NUM_FIELD.addFocusListener(new PageNumberInputFocusListener());
	// The field starts at page 1, matching a preview that opens on its first page.
	PAGE_NUM_FIELD.setText("1");
	// Home and End are also bound window-wide in installKeyBindings, where they jump to the first
	// and last page.
	ComboBoxKeyUtil.ignoreKey(PAGE_NUM_FIELD, KeyEvent.VK_HOME);
	ComboBoxKeyUtil.ignoreKey(PAGE_NUM_FIELD, KeyEvent.VK_END);
	return PAGE_NUM_FIELD;
}

/**
 * Formats the page count display for the specified page count.
 *
 * @param pageCount The page count to format for display.
 *
 * @return The formatted page count string.
 */
String formatPageCount(final int pageCount) {
	// For example, with the unlocalized prefix and a count of 12, this gives "  of 12 ".
	return (new StringBuffer()).
			append(pageCountPrefix).
			append(pageCount).
			append(" ").
			toString();
}



private void installKeyBindings() {
	// The bindings live on the control panel with WHEN_IN_FOCUSED_WINDOW, so these keys page the
	// preview wherever focus sits in its window.
	final InputMap INPUT_MAP = previewControlPanel.getInputMap(
			JComponent.WHEN_IN_FOCUSED_WINDOW);
	final ActionMap ACTION_MAP = previewControlPanel.getActionMap();

	String key = null;

	// Define the Page Down key (and shortcut) behavior.
	key = "pageDown";
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), key);
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,
			ActionEvent.ALT_MASK), key);
	ACTION_MAP.put(key, new PageDownAction());

	// Define the Page Up key (and shortcut) behavior.
	key = "pageUp";
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), key);
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,
			ActionEvent.ALT_MASK), key);
	ACTION_MAP.put(key, new PageUpAction());

	// Define the Home key (and shortcut) behavior.
	key = "pageFirst";
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), key);
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME,
			ActionEvent.ALT_MASK), key);
	ACTION_MAP.put(key, new PageFirstAction());

	// Define the End key (and shortcut) behavior.
	key = "pageLast";
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), key);
	INPUT_MAP.put(KeyStroke.getKeyStroke(KeyEvent.VK_END,
			ActionEvent.ALT_MASK), key);
	ACTION_MAP.put(key, new PageLastAction());

	// Define the page number(1-9) navigation (and shortcut) behavior.
	// NOTE that the KeyStrokes defined for this always use the ALT mask.
	key = "pageNumber";
	final PageNumberAction PAGE_NUM_ACTION = new PageNumberAction();
	// Index 1 maps to VK_1 and index 9 to VK_9, giving Alt+1 through Alt+9. All nine strokes share
	// the single "pageNumber" action entry.
	for (int index = 1; index <= 9; index++) {
		INPUT_MAP.put(KeyStroke.getKeyStroke(
				(KeyEvent.VK_1 - 1 + index), ActionEvent.ALT_MASK),
				key);
		ACTION_MAP.put(key, PAGE_NUM_ACTION);
	}
}


/**
 * Performs the necessary processing to commit the user input, which is
 * entered into the preview page number field, to have it actually update
 * the preview page.
 */
private void commitPageNumberInput() {
	final String TEXT = PAGE_NUMBER_INPUT_FIELD.getText();
	int index = 0;
	final int u_pageIndex = previewControlPanel.getCurrentPageIndex();
	final int u_pageCount = previewControlPanel.getPageCount();
	// Blank input is not a navigation request. The field is restored to the current one-based page
	// number.
	if (TEXT.trim().length() == 0) {
		PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(u_pageIndex + 1));
	} else {
		index = Integer.parseInt(TEXT) - 1;
		// Out-of-range numbers are clamped and the field is rewritten to match. With 12 pages,
		// entering 0 gives index 0 and "1", and entering 40 gives index 11 and "12".
		if (index < 0) {
			index = 0;
			PAGE_NUMBER_INPUT_FIELD.setText("1");
		} else if (index >= u_pageCount) {
			index = u_pageCount - 1;
			PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(u_pageCount));
		}
		// The panel skips navigation to the page already shown, so pressing Enter or moving focus
		// away does not replay the sound or re-render.
		if (index != u_pageIndex) {
			navigateToPage(index);
		}
	}
}


/**
 * Each key action beeps instead of navigating when the move would leave the page range.
 */
private class PageDownAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		if (isForwardNavigationAllowed()) {
			AbstractPageNavigationToolbarPanel.this.navigateToPageNext();
		} else {
			BasicResourceManager.beep();
		}
	}
}

private class PageUpAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		if (isBackwardNavigationAllowed()) {
			AbstractPageNavigationToolbarPanel.this.
					navigateToPagePrevious();
		} else {
			BasicResourceManager.beep();
		}
	}
}

private class PageFirstAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		// This uses the backward check because going to the first page is impossible only when
		// already on it.
		if (isBackwardNavigationAllowed()) {
			AbstractPageNavigationToolbarPanel.this.navigateToPage(0);
		} else {
			BasicResourceManager.beep();
		}
	}
}

private class PageLastAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		if (isForwardNavigationAllowed()) {
			AbstractPageNavigationToolbarPanel.this.navigateToPageLast();
		} else {
			BasicResourceManager.beep();
		}
	}
}

private class PageNumberAction extends AbstractAction {
	public void actionPerformed(ActionEvent event) {
		// The page number comes from the event's action command, parsed as a one-based number.
		if ((event.getActionCommand()) == null) return;
		final int PAGE_INDEX = Integer.parseInt(event.getActionCommand())
				- 1;
		AbstractPageNavigationToolbarPanel.this.navigateToPage(PAGE_INDEX);
	}
}


/**
 * This action listener listens for activity that occurs with this page
 * number input text field.
 */
private class PageNumberInputActionListener implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		// Perform check to determine if the user has entered 0 or
		// if the number is larger than the total pages printable.
		AbstractPageNavigationToolbarPanel.this.commitPageNumberInput();
	}
}

/**
 * This focus listener listens for focus loss of this page number input
 * text field.
 */
private class PageNumberInputFocusListener extends FocusAdapter {
	public void focusLost(FocusEvent event) {
		// Perform check to determine if the user has entered 0 or
		// if the number is larger than the total pages printable.
		AbstractPageNavigationToolbarPanel.this.commitPageNumberInput();
	}
}


} // End class.
