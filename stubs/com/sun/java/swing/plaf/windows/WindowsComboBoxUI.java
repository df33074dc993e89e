package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Stand-in for the Windows look and feel's WindowsComboBoxUI, which only a Windows JDK ships.
 * It is the basic UI with nothing added; the project only calls what BasicComboBoxUI already has.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
