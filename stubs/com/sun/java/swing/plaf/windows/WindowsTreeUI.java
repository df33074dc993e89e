package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Stand-in for the Windows look and feel's WindowsTreeUI, which only a Windows JDK ships.
 * It is the basic UI with nothing added; the project only calls what BasicTreeUI already has.
 */
public class WindowsTreeUI extends BasicTreeUI {
}
