package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Stand-in for the Windows look and feel's WindowsTabbedPaneUI, which only a Windows JDK ships.
 * It is the basic UI with nothing added; the project only calls what BasicTabbedPaneUI already has.
 */
public class WindowsTabbedPaneUI extends BasicTabbedPaneUI {
}
