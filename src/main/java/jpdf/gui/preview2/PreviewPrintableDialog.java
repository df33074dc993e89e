package jpdf.gui.preview2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.Titled;
import jpdf.ability.Unscalable;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.gui.preview2.toolbar.DialogControlToolbarPanel;
import jpdf.gui.preview2.toolbar.DialogFactoryToolbarPanel;
import jpdf.gui.preview2.toolbar.PageSetupToolbarPanel;
import jpdf.help.PrintableHelpButton;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import priritec.gui.dialog.StandardDialog;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.WindowUtility;

/**
 *	The print preview dialog of a {@link FullyNavigableAttributeSetPrintable}.
 *	Its {@link PreviewPrintableControlPanel} shows the pages with the standard
 *	toolbars (page navigation, page layout, zoom), the orientation and margins
 *	toolbar, the Page Setup and Print buttons, whose dialogs come from the
 *	dialog factory, and the buttons that size and close the dialog.
 *	It offers the instance calls of {@link jpdf.gui.preview.AbstractViewDialog}.
 *
 */
public class PreviewPrintableDialog extends StandardDialog
{
	// ------------------------------------ Static Data Members

	private static final PreviewPrintableControlPanel.PreviewState previewState =
		new PreviewPrintableControlPanel.PreviewState();
	/**
	 * This observer and the flags below are read when a dialog is built. Changing them affects
	 * only previews constructed afterwards.
	 */
	private static AttributeSetUpdateObserver attributeSetUpdateObserver = null;
	private static boolean toDisplayHelpButton = false;
	private static boolean pageNavigationAudible = true;
	private static boolean usePreviousSizeLocation = false;
	private static Rectangle previousBounds = null;

	// ------------------------------------ Data Members

	private final FullyNavigableAttributeSetPrintable printable;
	private final PrintInfoHolder infoHolder;
	private final PreviewPrintableControlPanel previewControlPanel;
	private final DialogFactoryToolbarPanel factoryToolbar;
	private AbstractSetupPrintDialogFactory dialogFactory = new SetupPrintDialogFactory();
	private boolean savingPrintDefaults = true;

	// ------------------------------------ Constructors

	/**
	 *	Builds a modal preview with Page Setup and Print buttons.
	 *	@param owner owner frame; if null, the active frame.
	 *	@param printable printable to preview and print.
	 */
	public PreviewPrintableDialog( Frame owner, FullyNavigableAttributeSetPrintable printable ) {
		this( owner, printable, null, true, true, true );
	}

	/**
	 *	Builds a preview with a Print button.
	 *	@param modal true for a modal dialog.
	 *	@param showPageSetup true to show the Page Setup button too.
	 */
	public PreviewPrintableDialog( Frame owner, FullyNavigableAttributeSetPrintable printable,
								   boolean modal, boolean showPageSetup )
	{
		this( owner, printable, null, modal, showPageSetup, true );
	}

	/**
	 *	Builds a modal preview.
	 *	@param printService print service first used; if null, the default one.
	 *	@param showPageSetup true to show the Page Setup button.
	 *	@param showPrint true to show the Print button.
	 */
	public PreviewPrintableDialog( Frame owner, FullyNavigableAttributeSetPrintable printable,
								   PrintService printService, boolean showPageSetup, boolean showPrint )
	{
		this( owner, printable, printService, true, showPageSetup, showPrint );
	}

	private PreviewPrintableDialog( Frame owner, FullyNavigableAttributeSetPrintable printable,
									PrintService printService, boolean modal,
									boolean showPageSetup, boolean showPrint )
	{
		// This runs before the instance exists, so the owner lookup and the title must come from
		// static methods.
		super( (owner == null) ? getActiveFrame() : owner, createTitle( printable ), null, modal,
			   DISPOSE_ON_CLOSE );
		Locale locale = Locale.getDefault();

		this.printable = printable;
		// A null service falls back to PrintManager's default service when the dialog is built.
		infoHolder = new PrintInfoHolder( printable.getAttributeSet(), DocFlavor.SERVICE_FORMATTED.PRINTABLE,
										  null, (printService == null) ?
										  PrintManager.getDefaultPrintService() : printService );
		previewControlPanel = new PreviewPrintableControlPanel( ResourceAdministrator.getLocalizedString( "preview" ),
																printable, infoHolder, attributeSetUpdateObserver,
																true );

		// -- toolbars
		previewControlPanel.addStandardToolBars( locale );
		previewControlPanel.addToolBarComponent( new PageSetupToolbarPanel( infoHolder, previewControlPanel, locale ), true );
		// With neither button, factoryToolbar stays null. setDialogFactory then skips the tooltip
		// update.
		if (showPageSetup || showPrint) {
			factoryToolbar = new DialogFactoryToolbarPanel( this, locale, showPageSetup, showPrint );
			previewControlPanel.addToolBarComponent( factoryToolbar, true );
		} else {
			factoryToolbar = null;
		}
		previewControlPanel.addToolBarComponent( new DialogControlToolbarPanel( this, locale ), true );
		if (toDisplayHelpButton) {
			previewControlPanel.addToolBarComponent( PrintableHelpButton.createHelpButton( getClass(), null, locale,
					getTitle() + " - " + ResourceAdministrator.getLocalizedString( "help" ), false ));
		}
		// The state stored by the last disposed preview is applied, so zoom and page layout carry
		// over between previews.
		previewControlPanel.setPreviewState( previewState );
		getContentPane().add( previewControlPanel );

		// -- size and location
		if (usePreviousSizeLocation && previousBounds != null) {
			setBounds( previousBounds );
		} else {
			sizeToFit();
			WindowUtility.setNewWindowLocation( this );
		}
		addWindowListener( new WindowAdapter() {
			// windowOpened fires only the first time the dialog is shown, so the display is
			// initialized once, on a visible window.
			public void windowOpened( WindowEvent e ) {
				previewControlPanel.initializeDisplay();
			}
		});
	}

	// ------------------------------------ Static Methods

	public static boolean isPageNavigationAudible() {
		return pageNavigationAudible;
	}

	public static void setPageNavigationAudible( boolean audible ) {
		pageNavigationAudible = audible;
	}

	/**
	 *	Sets the observer told of the attribute changes made in later previews.
	 */
	public static void setAttributeSetUpdateObserver( AttributeSetUpdateObserver observer ) {
		attributeSetUpdateObserver = observer;
	}

	/**
	 *	Sets whether later previews show a help button.
	 */
	public static void setToDisplayHelpButton( boolean toDisplay ) {
		toDisplayHelpButton = toDisplay;
	}

	/**
	 *	Makes the next previews open zoomed to fit the page.
	 */
	public static void setInitialZoomFitPage() {
		previewState.fitPageZoomSelected = true;
		// Fit-page and fit-width zoom are exclusive, so selecting one clears the other.
		previewState.fitWidthZoomSelected = false;
	}

	/**
	 *	Sets the page layout of the next previews.
	 */
	public static void setInitialPageLayout( PageLayout layout ) {
		previewState.pageLayout = layout;
	}

	/**
	 *	Sets whether a preview opens with the size and location the previous one had.
	 */
	public static void setToUsePreviousSizeLocation( boolean toUse ) {
		usePreviousSizeLocation = toUse;
		if ( !toUse) {
			previousBounds = null;
		}
	}

	// ------------------------------------ Instance Methods

	public AbstractSetupPrintDialogFactory getDialogFactory() {
		return dialogFactory;
	}

	public PreviewPrintableControlPanel getPreviewControlPanel() {
		return previewControlPanel;
	}

	/**
	 *	Sets the factory of the page setup and print dialogs.
	 */
	public void setDialogFactory( AbstractSetupPrintDialogFactory factory ) {
		dialogFactory = factory;
		if (factoryToolbar != null) {
			String text = ResourceAdministrator.getLocalizedString( "print" );
			// If a print dialog is built, the tooltip ends in "..." to signal it. Otherwise
			// printing goes straight to the service named in the tooltip. The name is read only
			// when the factory is set.
			factoryToolbar.setPrintButtonToolTipText( factory.isPrintDialogBuilt() ? text + "..." :
					text + " (" + infoHolder.getSelectedPrintService().getName() + ")" );
		}
	}

	/**
	 *	Sets whether printing saves the print service as the default one.
	 */
	public void setSavingPrintDefaults( boolean toSave ) {
		savingPrintDefaults = toSave;
	}

	/**
	 *	Shows the page setup dialog; its settings are applied to the preview.
	 */
	public void displayPageSetupDialog() {
		// The wait cursor covers only building the dialog. It is restored before show, because a
		// modal show blocks until the dialog closes.
		setWaitCursor();
		final AbstractPrintDialog dialog = getDialogFactory().buildPageSetupDialog( this, Locale.getDefault(),
				infoHolder.getAttributeSet(), infoHolder.getSelectedPrintService(),
				infoHolder.getDocFlavor(), printable );
		if (printable instanceof Unscalable) {
			dialog.setScaleControlsVisible( false );
		}
		// Apply updates the preview while the dialog stays open. Pressing the action button
		// applies the settings again after it closes.
		dialog.addApplyButton( ResourceAdministrator.getLocalizedString( "apply" ), new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				applyPageSetup( dialog );
			}
		});
		setDefaultCursor();

		dialog.show();
		if (dialog.isActionButtonPressed()) {
			applyPageSetup( dialog );
		}
	}

	/**
	 *	Shows the print dialog, if the factory builds one, then closes this
	 *	preview and prints the printable.
	 */
	public void performPrintAction() {
		PrintService printService = infoHolder.getSelectedPrintService();
		boolean accepted = true;

		setWaitCursor();
		// A null dialog means no print dialog is shown. accepted stays true, and the job goes to
		// the current service without asking.
		AbstractPrintDialog dialog = getDialogFactory().buildPrintDialog( this, Locale.getDefault(),
				infoHolder.getAttributeSet(), printService, infoHolder.getDocFlavor() );
		setDefaultCursor();

		if (dialog != null) {
			dialog.setToUpdateDefaultPrintService( savingPrintDefaults );
			dialog.show();
			accepted = dialog.isActionButtonPressed();
			if (accepted) {
				printService = dialog.getSelectedPrintService();
				// The preview takes the print dialog's attributes before dispose stores the
				// preview state.
				previewControlPanel.handleAttributeSetUpdate( dialog );
			}
		}
		if (accepted) {
			infoHolder.setSelectedPrintService( printService );
			// The preview closes, storing its state and bounds, before the print job starts.
			dispose();
			PrintManager.printPrintable( printable, infoHolder, savingPrintDefaults );
		}
	}

	/**
	 *	Sizes this dialog to show a row of pages, within the screen.
	 */
	public void sizeToFit() {
		Dimension screenSize = ComponentUtility.getScreenSize();

		previewControlPanel.resizeForPages( 0, true );
		pack();
		// The packed size is clamped to the screen. A 1400 by 900 pack on a 1280 by 1024 screen
		// gives 1280 by 900.
		setSize( Math.min( getWidth(), screenSize.width ), Math.min( getHeight(), screenSize.height ));
		validate();
	}

	/**
	 *	Sizes this dialog to the screen.
	 */
	public void maximize() {
		setSize( ComponentUtility.getScreenSize());
		// This is placed at the top left corner after taking the full screen size.
		setLocation( 0, 0 );
		ComponentUtility.revalidateComponent( previewControlPanel );
		validate();
	}

	/**
	 *	Keeps the preview settings (and, if asked, the bounds) for the next
	 *	preview, then disposes of this dialog.
	 */
	public void dispose() {
		// Closing the window (DISPOSE_ON_CLOSE) and printing both come through here, so the state
		// is stored on every close.
		previewControlPanel.storePreviewState( previewState );
		if (usePreviousSizeLocation) {
			previousBounds = getBounds();
		}
		super.dispose();
	}

	// ------------------------------------ Private Methods

	private void applyPageSetup( AbstractPrintDialog dialog ) {
		previewControlPanel.handleAttributeSetUpdate( dialog );
		infoHolder.setSelectedPrintService( dialog.getPrintService() );
	}

	private static String createTitle( FullyNavigableAttributeSetPrintable printable ) {
		String title = ResourceAdministrator.getLocalizedString( "printPreview" );

		if (printable instanceof Titled) {
			// Titled printables add their own title after the localized "print preview" text.
			title += " - " + ((Titled) printable).getTitle();
		}

		return title;
	}
}
