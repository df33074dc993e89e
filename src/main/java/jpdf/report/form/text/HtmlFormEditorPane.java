package jpdf.report.form.text;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.border.Border;

import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.swing.DoNotPrintConfigure;

import priritec.gui.component.html.HtmlDisplayPane;

/**
 * An extension of HtmlDisplayPane for use in forms.
 */
public class HtmlFormEditorPane extends HtmlDisplayPane implements DoNotPrintConfigure {

	//***** Constructors *****

	/**
	 * Creates a form wrapper for using the given display HTML. This pane has
	 * no border.
	 * 
	 * @param displayHtml The HTML to display in this pane
	 * @param displayFont The font to use for the text in this pane
	 */
	public HtmlFormEditorPane(String displayHtml, Font displayFont) {
		this(displayHtml, displayFont, null);
	}
	
	/**
	 * Creates a form wrapper for using the given display HTML. The border of this
	 * pane is specified by the param.
	 * 
	 * @param displayHtml The HTML to display in this pane
	 * @param displayFont The font to use for the text in this pane
	 * @param border The border for the pane
	 */
	public HtmlFormEditorPane(String displayHtml, Font displayFont, Border border) {
		super(displayHtml, displayFont);
		
		//Configure the pane as a form
		applyFormAppearance(border);
	}

	/*
	 * Creates a form wrapper for an HTML page.
	 */
	private HtmlFormEditorPane(URL htmlUrl, Font displayFont) throws IOException {
		// Private so callers go through createInstance, which turns a load failure into an error
		// page instead of an exception.
		super(htmlUrl, displayFont);
		
		//Configure the pane as a form
		applyFormAppearance((Border)null);
	}

	/**
	 * Creates a form wrapper for an HTML document. Text in this pane is displayed using the given
	 * font unless overridden by HTML. If the HTML fails to load then the HTML of the returned instance
	 * will contain error information.
	 * 
	 * @param htmlSourceFile The source file for the HTML document to display in this pane
	 * @param displayFont The default font the pane should use for text
	 * @return A new HTML text pane
	 */
	public static HtmlFormEditorPane createInstance(File htmlSourceFile, Font displayFont) {
		//Variables
		HtmlFormEditorPane retVal = null;
		
		try {
			// Delegates to the URL factory, so load failures after URL conversion also end in an
			// error pane rather than an exception.
			retVal = createInstance(htmlSourceFile.toURL(), displayFont);
		}
		catch(MalformedURLException mue) {
			//Recover with something simple
			String displayHtml = "<H2><FONT color='red'>***ERROR -- Could not open File: " + 
					htmlSourceFile + "</FONT></H2>" +
					"<BR><TT>" + mue + "</TT>";
			// The error message becomes the pane's HTML, so the caller always gets a pane back,
			// never null.
			retVal = new HtmlFormEditorPane(displayHtml, displayFont);
		}
		
		return retVal;
	}

	/**
	 * Creates a form wrapper for an HTML document. Text in this pane is displayed using the given
	 * font unless overridden by HTML. If the HTML fails to load then the HTML of the returned instance
	 * will contain error information.
	 * 
	 * @param htmlSourceUrl The source URL for the HTML document to display in this pane
	 * @param displayFont The default font the pane should use for text
	 * @return A new HTML text pane
	 */
	public static HtmlFormEditorPane createInstance(URL htmlSourceUrl, Font displayFont) {
		//Variables
		HtmlFormEditorPane retVal = null;
		
		try {
			// Catches Throwable rather than just IOException, so any failure while building the
			// pane yields the error pane.
			retVal = new HtmlFormEditorPane(htmlSourceUrl, displayFont);
		}
		catch(Throwable t) {
			//Recover with something simple
			String displayHtml = "<H2><FONT color='red'>***ERROR -- Could not open URL: " + 
					htmlSourceUrl + "</FONT></H2>" +
					"<BR><TT>" + t + "</TT>";
			retVal = new HtmlFormEditorPane(displayHtml, displayFont);
		}
		
		return retVal;
	}
	
	//***** Instance Methods *****

	//****** Public
	
	/**
	 * Sizes this component to accommodate the given width.
	 * Returns the height of this component after the update.
	 * 
	 * @param printWidth The width to size this pane to
	 * @return The height of this pane after sizing to width
	 */
	public int sizeToWidth(int printWidth) {
		return AbstractTextComponentPrinter.sizeComponentToWidth(this, getInsets(), printWidth, 1f);
	}
	
	//****** Private

	/**
	 * Convenience method for configuring this editor pane as a form field. This editor
	 * pane will have the given border, be transparent, be marked as a print clone, and be
	 * reconfigured for printing.
	 */
	private void applyFormAppearance(Border border) {
		//Set up the border and opacity
		setBorder(border);
		// Not opaque, so the form beneath stays visible around the text. The print-clone marker
		// below is a client property, matched only by its exact key string.
		setOpaque(false);
		
		//Mark this pane as a print clone
		putClientProperty("JpdfPrintClone", Boolean.TRUE);
		
		//Configure for printing
		EditorPanePrinter.configureForPrinting(this, false);
	}
	
}
