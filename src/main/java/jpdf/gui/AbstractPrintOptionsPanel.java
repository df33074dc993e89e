package jpdf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.manage.PrintManager;
import jpdf.wrap.PageLabelPrintableWrapper;

import priritec.gui.ability.InputFocusable;
import priritec.gui.ability.WaitCursorable;
import priritec.gui.manage.MessageDialogs;
import priritec.system.utility.TextWrapper;

/**
 * The Abstract Print Options Panel provides common methods for the
 * Print Options Controller Panels found in this package as well 
 * as in its subpackages.  
 * The {@link #getLabelPreferredWidth()} and 
 * {@link #setLabelPreferredWidth(int)} methods are used by the 
 * panels to uniformly align their options' field controls along 
 * the common vertical boundary that are created in various dialogs.
 */
abstract public class AbstractPrintOptionsPanel extends JPanel
	implements PrintOptionsController
	{
	/** <p>The default horizontal component gap between components of a display.</p> */
	public static final int DEFAULT_HORIZONTAL_GAP = 7;

	/** <p>The default vertical component gap between components of a display.</p> */
	public static final int DEFAULT_VERTICAL_GAP = 7;

	/** <p>The default display offset between displays of different levels.</p> */
	protected static final int DEFAULT_CONTENT_OFFSET = 3;

	/** <p>The default gap between a label and its related control.</p> */
	protected static final int DEFAULT_LABEL_CONTROL_GAP = 4;

	/** <p>The utility empty Border of 7 pixels on each side used for panel buildups.</p> */
	protected static final Border EMPTY_BORDER 
		= BorderFactory.createEmptyBorder(
			DEFAULT_VERTICAL_GAP, DEFAULT_HORIZONTAL_GAP,
			DEFAULT_VERTICAL_GAP, DEFAULT_HORIZONTAL_GAP
			);

	/*
	 * Static Initialization.
	 */
	static
		{
		// Runs once, when the class is first loaded and before any subclass instance exists, so
		// the encloser is registered with the PrintManager whenever any options panel class is
		// used.
		registerPrintableEncloser();
		} // end of static initialization

	/*
	 * Constructor
	 */

	/**
	 * Constructs the given Print Options Panel with the specified 
	 * <code>name</code>.
	 * <p>Only subclasses should use this constructor.</p>
	 *
	 * @param  name  the name of the panel.
	 */
	public AbstractPrintOptionsPanel(String name)
		{
		// Component names are what PrintOptionsController.getName returns, so each subclass must
		// pass a name here.
		setName(name);
		} // end of constructor

	/*
	 * Static Methods
	 */

	/**
	 * Generates and returns an Empty Controller Panel.
	 *
	 * @param   name  the name for the panel.
	 * @return  the new Empty Controller Panel.
	 */
	public static PrintOptionsController buildEmptyControllerPanel(String name)
		{
		// The returned panel's updatePrintOptions always returns true, so a dialog using it never
		// has its update step cancelled by this controller.
		return (new EmptyControllerPanel(name));
		} // end of buildEmptyControllerPanel(String)

	/*
	 * Public Methods
	 */

	/**
	 * Sets the focus to the first enabled component of this container.
	 *
	 * @see  #focusOnFirstInputComponent(Container)
	 */
	public boolean focusOnFirstInputComponent()
		{
		return (focusOnFirstInputComponent(this));
		} // end of focusOnFirstInputComponent()

	/**
	 * Sets the focus to the first enabled component of the given 
	 * container that is an instance of {@link InputFocusable} or
	 * is a focusable <code>Component</code>.  
	 * This method is recursive and searches exhaustively until the first 
	 * focusable <code>Component</code> item of interest is found.
	 *
	 * @param   container  the <code>Container</code> to search.
	 * @return  <code>true</code> if a focusable <code>Component</code>
	 *          was found, else <code>false</code>.
	 */
	public static boolean focusOnFirstInputComponent(Container container)
		{
		// A disabled container is skipped along with all of its children, even when some of those
		// children are enabled.
		Component[] displayComps = container.getComponents();
		for (int i = 0; i < displayComps.length; ++i)
			{
			// Only examine enabled components.
			if (displayComps[i].isEnabled())
				{
				// Panels and Boxes are searched rather than focused directly.
				if (
					(displayComps[i] instanceof JPanel)
					|| (displayComps[i] instanceof Box)
					)
					{
					// A Panel or Box implementing InputFocusable
					// receives the focus itself.
					if (displayComps[i] instanceof InputFocusable)
						{
						// An InputFocusable panel or box takes the focus as a whole, so its
						// children are not searched.
						displayComps[i].requestFocus();
						return (true);
						}

					// Focus on the first focusable component of all other
					// Panels and Boxes.
					else if (focusOnFirstInputComponent((Container)displayComps[i]))
						{
						return (true);
						}
					}
				else if (
					(displayComps[i] instanceof JScrollPane)
					|| (displayComps[i] instanceof JViewport)
					)
					{
					// Scroll panes and viewports are never focused directly; only their contents
					// are searched.
					if (focusOnFirstInputComponent((Container)displayComps[i]))
						{
						return (true);
						}
					}

				// Do not focus on JLabels or non-focusable components.
				else if (
					(! (displayComps[i] instanceof JLabel))
					&& displayComps[i].isFocusable()
					)
					{
					// Any other enabled, focusable, non-label component ends the search, so the
					// first one in container order wins.
					displayComps[i].requestFocus();
					return (true);
					}
				}
			}
		// False when nothing in the tree qualifies, including an empty container, and the focus is
		// then left unchanged.
		return (false);
		} // end of focusOnFirstInputComponent(Container)

	/**
	 * Returns the primary control of this container.
	 */
	public JComponent getDisplayComponent()
		{
		return (this);
		} // end of getDisplayComponent()

	/**
	 * Returns the preferred width of the first <code>JLabel</code> 
	 * found within this panel, searching inner panels recursively, 
	 * plus 2; or -1 when no label is found.
	 */
	public int getLabelPreferredWidth()
		{
		Component[] displayComps = getComponents();
		int width = -1;
		for (int i = 0; i < displayComps.length; ++i)
			{
			if (displayComps[i] instanceof JLabel)
				{
				// Only the first label found counts; later labels, and labels in later panels, are
				// ignored.
				width = ((JLabel)displayComps[i]).getPreferredSize().width;
				break;
				}
			else if (displayComps[i] instanceof JPanel)
				{
				width = getLabelPreferredWidth((JPanel)displayComps[i]);
				if (width >= 0)
					{
					break;
					}
				}
			}
		// The 2 pixels are added only for a positive width, so a zero-width label gives 0 and no
		// label gives -1. For example, a direct label of 80 gives 82.
		if (width > 0)
			{
			width += 2;
			}
		return (width);
		} // end of getLabelPreferredWidth()

	/**
	 * Searches the given <code>JPanel</code> and returns the 
	 * preferred width of the first <code>JLabel</code>
	 * found within its group of components.
	 * <p>This method provides a means for aligning the fields 
	 * next to the labels in a set of enabled areas.</p>
	 * <p>The search progresses through each item in the panel, 
	 * and recursively into an inner <code>JPanel</code> if 
	 * encountered.</p>
	 *
	 * @param   panel  the <code>JPanel</code> to search.
	 * @return  the preferred width of the first <code>JLabel</code> 
	 *          found within the set of <code>Components</code> 
	 *          attached to the given panel, plus 2;  or -1 when 
	 *          no label is found.
	 */
	public static int getLabelPreferredWidth(JPanel panel)
		{
		Component[] displayComps = panel.getComponents();
		int width = -1;
		for (int i = 0; i < displayComps.length; ++i)
			{
			// Components are searched in container order, and a nested panel is searched fully
			// before its later siblings.
			if (displayComps[i] instanceof JLabel)
				{
				width = ((JLabel)displayComps[i]).getPreferredSize().width;
				break;
				}
			else if (displayComps[i] instanceof JPanel)
				{
				width = getLabelPreferredWidth((JPanel)displayComps[i]);
				if (width >= 0)
					{
					break;
					}
				}
			}
		if (width > 0)
			{
			width += 2;
			}
		return (width);
		} // end of getLabelPreferredWidth(JPanel)

	/**
	 * Handles the exception of providing invalid input to a component.
	 * <p>Invalid input could be such as a value which is not a number 
	 * or parseable numbers.</p>
	 * <p>The given input component is placed in error mode, a message 
	 * describing the error is displayed to the user, and the component 
	 * is brought back to its normal display attributes when it 
	 * loses the focus again.</p>
	 * <p>In addition, the focus is returned to the exception's 
	 * <code>INPUT_COMPONENT</code>.</p>
	 *
	 * @param  exception  the <code>InputDataException</code> to handle.
	 */
	public static void handleInputDataException(InputDataException exception)
		{
		// The listener must be built before anything else, because its constructor records the
		// current colors and then switches the component to yellow and red.
		Object previousFocusOwner = null;

		// Construct a listener which restores the component's colors.
		ErrorComponentFocusListener focusListener = new ErrorComponentFocusListener(
				exception.INPUT_COMPONENT
				);

		// Return focus to the component having invalid data.
		exception.INPUT_COMPONENT.requestFocus();

		// Display the error message to the user:
		MessageDialogs.showWrappedMessage(
				exception.TITLE, exception.getMessage(), false
				);

		// When the component loses the focus, then the focus 
		// listener will return the component to its original 
		// look and remove itself from the focus listeners list.
		exception.INPUT_COMPONENT.addFocusListener(focusListener);
		} // end of handleInputDataException(InputDataException)

	/**
	 * Returns <code>true</code> if this panel is an instance 
	 * of {@link EmptyControllerPanel}.
	 *
	 * @return  <code>true</code> when this panel is an available 
	 *          empty controller panel;  <code>false</code> otherwise.
	 */
	public boolean isEmptyControllerPanel()
		{
		return (this instanceof EmptyControllerPanel);
		} // end of isEmptyControllerPanel()

	/**
	 * Enables or disables the components of this panel based 
	 * on the given value.
	 *
	 * @param  value  the boolean indicating to enable (true) 
	 *                or disable (false).
	 */
	public void setEnabled(boolean value)
		{
		super.setEnabled(value);
		setInputEnabled(this, value);
		} // end of setEnabled(boolean)

	/**
	 * This method sets the preferred width of the first encountered 
	 * label in the set of components within this panel.
	 * The purpose is to ensure all such labels are aligned after 
	 * the alignment is computed by the primary panel.
	 *
	 * @param  displayWidth  the width to be used by the first found 
	 *                       label of this panel's set of components.
	 */
	public void setLabelPreferredWidth(int displayWidth)
		{
		// Only the first label in container order is resized, matching the label that
		// getLabelPreferredWidth measures, so that label sets the column edge for the fields.
		Component[] displayComps = getComponents();
		Dimension displaySize;
		for (int i = 0; i < displayComps.length; ++i)
			{
			if (displayComps[i] instanceof JLabel)
				{
				displaySize = ((JLabel)displayComps[i]).getPreferredSize();
				// Only the width changes; the label keeps its current preferred height.
				displaySize.width = displayWidth;
				((JLabel)displayComps[i]).setPreferredSize(displaySize);
				break;
				}
			else if (displayComps[i] instanceof JPanel)
				{
				if (setLabelPreferredWidth((JPanel)displayComps[i], displayWidth))
					{
					break;
					}
				}
			}
		} // end of setLabelPreferredWidth(int)

	/**
	 * This method sets the preferred width of the first encountered 
	 * label in the set of components within the given wrapper JPanel.
	 *
	 * @param   wrapperPanel  a <code>JPanel</code> which is a wrapper 
	 *                        around a set of <code>JLabels</code>.
	 * @param   displayWidth  the width to be used by the first found 
	 *                        label of the given panel set of components.
	 * @return  <code>true</code> when a label was found for the operation.
	 */
	public static boolean setLabelPreferredWidth(JPanel wrapperPanel, int displayWidth)
		{
		Component[] displayComps = wrapperPanel.getComponents();
		Dimension displaySize;
		boolean updated = false;
		for (int i = 0; i < displayComps.length; ++i)
			{
			if (displayComps[i] instanceof JLabel)
				{
				displaySize = ((JLabel)displayComps[i]).getPreferredSize();
				displaySize.width = displayWidth;
				((JLabel)displayComps[i]).setPreferredSize(displaySize);
				updated = true;
				break;
				}
			else if (displayComps[i] instanceof JPanel)
				{
				// Stops at the first nested panel that holds a label, so sibling panels after it
				// stay untouched.
				updated = setLabelPreferredWidth((JPanel)displayComps[i], displayWidth);
				if (updated)
					{
					break;
					}
				}
			}

		return (updated);
		} // end of setLabelPreferredWidth(JPanel, int)

	/**
	 * Sets the preferred height of the specified <code>component</code>.
	 *
	 * @param  component  the displayed <code>JComponent</code> to update.
	 * @param  height     the preferred height for the component.
	 */
	public static void setPreferredHeight(JComponent component, int height)
		{
		// Only the height is replaced, so the current preferred width becomes fixed as well.
		Dimension compSize = component.getPreferredSize();
		compSize.height = height;
		component.setPreferredSize(compSize);
		} // end of setPreferredHeight(JComponent, int)

	/**
	 * Sets the preferred width of the specified <code>component</code>.
	 *
	 * @param  component  the displayed <code>JComponent</code> to update.
	 * @param  width      the preferred width for the component.
	 */
	public static void setPreferredWidth(JComponent component, int width)
		{
		// Only the width is replaced, so the current preferred height becomes fixed as well.
		Dimension compSize = component.getPreferredSize();
		compSize.width = width;
		component.setPreferredSize(compSize);
		} // end of setPreferredWidth(JComponent, int)

	/*
	 * Protected Methods
	 */

	/**
	 * Sets the wait cursor on the Top Level Ancestor of this panel 
	 * when it is a Wait Cursorable component.
	 *
	 * @return  the active <code>WaitCursorable</code> instance 
	 *          or <code>null</code> when none was found.
	 */
	protected WaitCursorable displayWaitCursor()
		{
		// Null when the panel is not yet in a window or its top-level ancestor is not
		// WaitCursorable; callers must check for null before resetting the cursor.
		WaitCursorable c = null;

		// Obtain the top instance of this display.
		Container tlAncestor = getTopLevelAncestor();

		// Check for a wait cursorable parent instance.
		if (tlAncestor instanceof WaitCursorable)
			{
			c = (WaitCursorable)tlAncestor;
			c.setWaitCursor();
			}

		return (c);
		} // end of displayWaitCursor()

	/**
	 * <p>Sets the wait cursor as {@link #displayWaitCursor()} does, and 
	 * resets it to the Default Cursor from a low priority thread after 
	 * the given number of seconds.</p>
	 *
	 * @param  seconds  Specifies the number of seconds to wait before 
	 *                  resetting the cursor.
	 * @return  the active <code>WaitCursorable</code> instance 
	 *          or <code>null</code> when none was found.
	 */
	protected WaitCursorable displayWaitCursor(final int seconds)
		{
		// Must be final so the anonymous Runnable can capture it.
		final WaitCursorable c;
		Runnable r;
		Thread thread;

		// Obtain the top instance of this display.
		Container tlAncestor = getTopLevelAncestor();

		// Check for a wait cursorable parent instance.
		if (tlAncestor instanceof WaitCursorable)
			{
			c = (WaitCursorable)tlAncestor;
			c.setWaitCursor();

			r = new Runnable()
				{
				public void run()
					{
					try
						{
						// For example, 3 seconds sleeps 3000 ms. An interrupt ends the wait early,
						// and the cursor is still reset below.
						Thread.sleep(seconds * 1000);
						}
					catch (InterruptedException e)
						{
						// The thread was interrupted unexpectedly.
						}

					// Put the cursor back to normal.
					c.setDefaultCursor();
					} // end of run()
				}; // end of Runnable initialization

			thread = new Thread(r);
			// The reset runs on its own thread so the caller never waits for the delay.
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
			}
		else
			{
			c = null;
			}

		return (c);
		} // end of displayWaitCursor(int)

	/**
	 * Returns the Print Info Holder of the Print Dialog containing 
	 * this Print Options Controller Panel.
	 *
	 * @return  the Print Info Holder of this panel, or <code>null</code> 
	 *          if it could not be obtained.
	 */
	protected PrintInfoHolder getPrintInfoHolder()
		{
		// Returns null until the panel sits inside an AbstractPrintDialog, for example while it is
		// still being constructed.
		Window window;
		PrintInfoHolder printInfoHolder;

		printInfoHolder = null;

		// The parent window has to be a Print Dialog.
		window = SwingUtilities.getWindowAncestor(this);
		if (window instanceof AbstractPrintDialog)
			{
			printInfoHolder = ((AbstractPrintDialog)window).getPrintInfoHolder();
			}

		return (printInfoHolder);
		} // end of getPrintInfoHolder()

	/*
	 * Private Methods
	 */

	/**
	 * Enables or disables the components of this panel based 
	 * on the given value.
	 *
	 * @param  container  the <code>Container</code> of components 
	 *                    to enable (true) or disable (false).
	 * @param  enabled    the boolean indicating to enable (true) 
	 *                    or disable (false).
	 */
	protected static void setInputEnabled(Container container, boolean enabled)
		{
		Component[] displayComps = container.getComponents();
		for (int i = 0; i < displayComps.length; ++i)
			{
			// A scroll pane is not disabled itself; only the components in its viewport are.
			if (displayComps[i] instanceof JScrollPane)
				{
				setInputEnabled(((JScrollPane)displayComps[i]).getViewport(), enabled);
				}
			else if (displayComps[i] instanceof JLabel)
				{
				// A label is enabled or disabled only when it is bound to a control through
				// setLabelFor, so plain caption labels keep their look.
				if (((JLabel)displayComps[i]).getLabelFor() != null)
					{
					displayComps[i].setEnabled(enabled);
					}
				}
			else
				{
				// Each component is set first, and then only JPanel and Box children are descended
				// into, so other containers keep their inner components' states.
				displayComps[i].setEnabled(enabled);
				if (
					(displayComps[i] instanceof JPanel)
					|| (displayComps[i] instanceof Box)
					)
					{
					setInputEnabled((Container)displayComps[i], enabled);
					}
				}
			}
		} // end of setInputEnabled(Container, boolean)

	/**
	 * Registers a page label Printable Encloser with the Print Manager.
	 */
	private static void registerPrintableEncloser()
		{
		// The encloser is added to the PrintManager once per class load, not once per panel.
		PageLabelPrintableWrapper.Encloser encloser;
		String encloserText;

		// Obtain the text for the Encloser.
		encloserText = TextWrapper.decodeHex(
				offsetHexPairs(
					"494f43451f4475606b746073686e6d391f7676762d726e65736571606c64766e716a722d626e6c"
					)
				);

		// Construct the wrapper with the encloser information.
		encloser = new PageLabelPrintableWrapper.Encloser(
				encloserText, new Font("arial", Font.PLAIN, 10), 
				20, 30, Color.WHITE, Color.BLACK
				);

		// Specify to enclose.
		PrintManager.addPrintableEncloser(encloser);
		} // end of registerPrintableEncloser()

	/**
	 * Increments each hex-encoded byte of the given string by one 
	 * and returns the result as a hex string of two digits per byte.
	 */
	private static String offsetHexPairs(String possible)
		{
		// The input length must be even; an odd length makes the last substring call throw.
		StringBuffer buffer;
		int i;
		int limit;
		int current;
		int randomRange;
		String currentStr;

		buffer = new StringBuffer();

		limit = possible.length();
		randomRange = 63;

		for (i = 0; i < limit; i += 2)
			{
			current = Integer.parseInt(possible.substring(i, i + 2), 16);

			// Each byte goes up by one and is written back as hex, padded to two digits: 09
			// becomes 0a and 0a becomes 0b. A byte of ff becomes the three digits 100.
			++current;
			currentStr = Integer.toHexString(current);
			if (currentStr.length() == 1)
				{
				buffer.append('0');
				}
			buffer.append(currentStr);
			}
		return (buffer.toString());
		} // end of offsetHexPairs(String)

	/*
	 * Private Class
	 */

	/**
	 * This <code>PrintOptionsController</code> implementation simply returns 
	 * <code>true</code> for the update operation.
	 *
	 * @see  AbstractPrintOptionsPanel#isEmptyControllerPanel()
	 */
	private static class EmptyControllerPanel extends AbstractPrintOptionsPanel
		{
		/*
		 * Constructor
		 */

		public EmptyControllerPanel(String name)
			{
			super(name);
			} // end of EmptyControllerPanel constructor

		/*
		 * Public Methods
		 */

		public void initializePrintOptions(PrintInfoHolder printInfoHolder)
			{
			// Nothing to load; this controller holds no options.
			return; // Empty controlller.
			} // end of initializePrintOptions(PrintInfoHolder)

		public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
			{
			// Always reports success, so this controller never cancels an update.
			return (true);
			} // end of updatePrintOptions(PrintInfoHolder)

		} // end of inner class EmptyControllerPanel

	/**
	 * This class listens for a component to lose the focus.  Upon 
	 * losing the focus, its background and foreground are reset to 
	 * their prior non-error values.
	 *
	 * @see  AbstractPrintOptionsPanel#handleInputDataException
	 */
	static class ErrorComponentFocusListener extends FocusAdapter
		{
		private final Color originalBackground;
		private final Color originalForeground;

		/**
		 * Constructs the Error Component Focus Listener for use on 
		 * the given Component.
		 * <p>The given <code>component</code> will be placed into 
		 * error mode by having its foreground set to 
		 * <code>Color.RED</code> and its background set to 
		 * <code>Color.YELLOW</code>.</p>
		 *
		 * @param  component  the component with invalid data.
		 */
		public ErrorComponentFocusListener(Component component)
			{
			// Colors are captured before the error colors are applied, so focusLost can restore
			// the exact prior values.
			originalBackground = component.getBackground();
			originalForeground = component.getForeground();
			component.setBackground(Color.YELLOW);
			component.setForeground(Color.RED);
			} // end of ErrorComponentFocusListener constructor

		/**
		 * The focus lost handler;  restores the source component's 
		 * colors and removes this listener from it.
		 */
		public void focusLost(FocusEvent event)
			{
			Component component;

			// Reset the component to its original display.
			component = (Component)event.getSource();
			// The colors come from this listener's fields, not from the component, so they are the
			// values recorded at construction.
			component.setBackground(originalBackground);
			component.setForeground(originalForeground);

			// Remove this listener from the list.
			component.removeFocusListener(this);

			return;
			} // end of focusLost(FocusEvent)

		} // end of inner class ErrorComponentFocusListener

	} // end of class AbstractPrintOptionsPanel
