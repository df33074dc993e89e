package jpdf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jpdf.gui.preview.AbstractOverviewControlPanel;

/**
 * The overview's initial selection set through the facade: the first row of pages, not the first page.
 */
class GuiCustomizationFacadeTest {
    @Test
    void firstRowOfPagesIsNotTheFirstPage() {
        // The selection mode is static. The finally block restores the default so other tests are
        // not affected.
        try {
            GuiCustomizationFacade.setOverviewToInitiallySelectFirstRowOfPages();
            assertEquals(AbstractOverviewControlPanel.INITIAL_SELECT_FIRST_ROW, AbstractOverviewControlPanel.getInitialSelectionMode());
            GuiCustomizationFacade.setOverviewToInitiallySelectFirstPage();
            assertEquals(AbstractOverviewControlPanel.INITIAL_SELECT_FIRST_PAGE, AbstractOverviewControlPanel.getInitialSelectionMode());
        } finally {
            GuiCustomizationFacade.setOverviewToInitiallySelectDefaultPages();
        }
    }
}
