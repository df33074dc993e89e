/*
 * Lets the user choose how many pages go on each sheet and whether their edges are drawn, with a
 * picture of the sheet. Each radio button stands for one entry of NUMBER_UP_VALUES at the same
 * index. The radio buttons and the check box share one listener that calls selectionChanged, which
 * repaints the picture and tells the SelectionObserver. initializePrintOptions loads the controls
 * from the attribute set, and updatePrintOptions writes them back.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.NumberUp;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.NumberUpPrintPageEdges;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * The controller of the number of pages printed on each sheet (the <code>NumberUp</code>
 * attribute) and of whether their edges are drawn, with a small picture of the sheet.
 * A {@link SelectionObserver} is told of each choice.
 */
public class NumberUpPanel extends AbstractPrintOptionsControllerPanel {

	/**
	 * Is told the number of pages per sheet the user selects.
	 */
	public interface SelectionObserver {
		public void selectedNumberUp(int numberUp);
	}

	/**
	 * The two arrays are parallel: an index gives the pages per sheet and the columns of the
	 * picture, and rows are pages divided by columns, e.g. 6 pages with 2 columns gives 3 rows.
	 * Each value divides evenly by its column count, so the grid holds exactly that many pages.
	 */
	private static final int[] NUMBER_UP_VALUES = {1, 2, 4, 6, 9, 16};
	private static final int[] COLUMN_COUNTS = {1, 1, 2, 2, 3, 4};

	private final JRadioButton[] buttons = new JRadioButton[NUMBER_UP_VALUES.length];
	private final JCheckBox pageEdgesCheckBox;
	private final SheetPreview sheetPreview = new SheetPreview();
	private SelectionObserver selectionObserver = null;

	public NumberUpPanel() {
		this(null);
	}

	public NumberUpPanel(Locale locale) {
		super((locale == null) ? "Layout" : ResourceAdministrator.getLocalizedString("numberUp.title"));

		JPanel buttonPanel = new JPanel(new GridLayout(0, 1, 0, 0));
		JPanel choicePanel = new JPanel(new BorderLayout(0, 7));
		ButtonGroup buttonGroup = new ButtonGroup();
		// The check box uses the same listener, so toggling the edges also repaints the picture
		// and notifies the observer.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				selectionChanged();
			}
		};

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new JRadioButton(String.valueOf(NUMBER_UP_VALUES[i]));
			buttons[i].addActionListener(listener);
			buttonGroup.add(buttons[i]);
			buttonPanel.add(buttons[i]);
		}
		buttons[0].setSelected(true);
		buttonPanel.setBorder(BorderFactory.createTitledBorder((locale == null)
			? "Pages per sheet" : ResourceAdministrator.getLocalizedString("numberUp.pagesPerSheet")));

		pageEdgesCheckBox = new JCheckBox((locale == null)
			? "Print page borders" : ResourceAdministrator.getLocalizedString("numberUp.pageEdges"));
		pageEdgesCheckBox.addActionListener(listener);

		choicePanel.add(buttonPanel, BorderLayout.NORTH);
		choicePanel.add(pageEdgesCheckBox, BorderLayout.CENTER);

		sheetPreview.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
		setLayout(new BorderLayout(7, 7));
		setBorder(EMPTY_BORDER);
		add(choicePanel, BorderLayout.WEST);
		add(sheetPreview, BorderLayout.CENTER);
	}

	public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
		PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
		NumberUp numberUp = (NumberUp)attributeSet.get(NumberUp.class);

		for (int i = 0; i < buttons.length; i++) {
			// When the set has no NumberUp, the first button (one page per sheet) is selected.
			buttons[i].setSelected((numberUp == null) ? (i == 0) : (numberUp.getValue() == NUMBER_UP_VALUES[i]));
		}
		pageEdgesCheckBox.setSelected(NumberUpPrintPageEdges.isToPrintPageEdges(attributeSet));
		// This repaints the picture and tells the observer the value just loaded, since
		// setSelected fires no action events.
		selectionChanged();
	}

	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {
		PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
		int numberUp = getSelectedNumberUp();

		// One page per sheet is stored by removing NumberUp rather than adding NumberUp(1), so a
		// set without the attribute reads back as one page in initializePrintOptions.
		if (numberUp > 1) {
			attributeSet.add(new NumberUp(numberUp));
		}
		else {
			attributeSet.remove(NumberUp.class);
		}
		// The edge flag is written for every choice, one page per sheet included.
		attributeSet.add(pageEdgesCheckBox.isSelected() ? NumberUpPrintPageEdges.TRUE : NumberUpPrintPageEdges.FALSE);
		return true;
	}

	/**
	 * Sets the observer of the selection and tells it the current one.
	 */
	public void setSelectionObserver(SelectionObserver observer) {
		selectionObserver = observer;
		selectionChanged();
	}

	/**
	 * Makes the picture of the sheet as wide as it is high; called once the dialog is packed.
	 */
	public void squarePreviewToHeight() {
		// The height of the options, when the tab is not laid out yet.
		int height = Math.max(sheetPreview.getHeight(), getComponent(0).getPreferredSize().height);

		sheetPreview.setPreferredSize(new Dimension(height, height));
		revalidate();
	}

	/**
	 * When several buttons report being selected, the last one wins; when none does, index 0 is
	 * returned, which means one page per sheet.
	 */
	private int getSelectedIndex() {
		int index = 0;

		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				index = i;
			}
		}
		return index;
	}

	private int getSelectedNumberUp() {
		return NUMBER_UP_VALUES[getSelectedIndex()];
	}

	private void selectionChanged() {
		sheetPreview.repaint();
		if (selectionObserver != null) {
			selectionObserver.selectedNumberUp(getSelectedNumberUp());
		}
	}

	/**
	 * Draws a sheet divided into the selected number of numbered pages.
	 */
	private class SheetPreview extends JPanel {
		public void paintComponent(Graphics g) {
			int index = getSelectedIndex();
			int columns = COLUMN_COUNTS[index];
			int rows = NUMBER_UP_VALUES[index] / columns;
			// The sheet keeps a 17:22 ratio and leaves 7 pixels on each side, limited by the
			// panel's height and width. For a 200 by 300 panel: min(286, 186 * 22 / 17 = 240) =
			// 240 high, 240 * 17 / 22 = 185 wide, and x = (200 - 185) / 2 = 7.
			int height = Math.min(getHeight() - 14, (getWidth() - 14) * 22 / 17);
			int width = height * 17 / 22; // a letter sized sheet
			int x = (getWidth() - width) / 2;
			int y = 7;
			// Integer division can leave a few pixels unused at the right and bottom of the sheet.
			int cellWidth = width / columns;
			int cellHeight = height / rows;

			super.paintComponent(g);
			g.setColor(Color.WHITE);
			g.fillRect(x, y, width, height);
			for (int page = 0; page < rows * columns; page++) {
				int cellX = x + (page % columns) * cellWidth;
				int cellY = y + (page / columns) * cellHeight;

				// The cell edges are dark when page borders are to be printed, and faint
				// otherwise.
				g.setColor(pageEdgesCheckBox.isSelected() ? Color.DARK_GRAY : Color.LIGHT_GRAY);
				g.drawRect(cellX + 2, cellY + 2, cellWidth - 4, cellHeight - 4);
				g.setColor(Color.GRAY);
				// The small offsets place the page number roughly in the middle of its cell.
				g.drawString(String.valueOf(page + 1), cellX + cellWidth / 2 - 3, cellY + cellHeight / 2 + 5);
			}
			g.setColor(Color.BLACK);
			// The sheet's outline is drawn last so that it lies over the cells' edges.
			g.drawRect(x, y, width, height);
		}
	}
}
