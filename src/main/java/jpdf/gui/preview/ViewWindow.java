package jpdf.gui.preview;

import jpdf.gui.PrintInfoHolder;

/**
 * 
 * ViewWindow is the interface that is implemented by each specialized window that contains printable
 * preview or overview functionality.
 * 
 * 
 */

public interface ViewWindow {

	public void displayPageSetupDialog();

	public void maximize();
	
	public void sizeToFit();
	
	public void dispose();
	
	public String getTitle();
	
	public Throwable getLastPreviewException();

	public PrintInfoHolder getPrintInfoHolder();
	
	/**
	 * ViewWindowAdministrator adds tool bar components to this panel and refreshes it after
	 * orientation changes.
	 */
	public AbstractViewControlPanel getViewControlPanel();
	
	/**
	 * Invoked by the print tool bar button.
	 */
	public void performPrintAction();

	public void setPrintButtonToolTipText(String text);
	
	public void navigateToNext();
	
	public void navigateToPrevious();
	
}
