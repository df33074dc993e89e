/*
 * Interface with one method, addInputFocusListener, which takes a
 * PrintParameterMarkerToolBarPanel.
 */
package jpdf.gui.controller;

import jpdf.gui.component.PrintParameterMarkerToolBarPanel;

public interface HeaderFooterInputController
{
	public void addInputFocusListener(PrintParameterMarkerToolBarPanel p);
}
