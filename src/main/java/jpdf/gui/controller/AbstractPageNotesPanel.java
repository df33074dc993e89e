/*
 * Builds the page notes editor: three text fields for left, center and right note text, above a
 * font chooser that carries a color row. createContentPanel creates the fields, color popup and
 * font panel, so until it runs getNoteFieldList, getColorSelectionPanel and getFontSelectionPanel
 * return null. With immediate updating on, typing in the fields, choosing a font and picking a
 * color each call updatePrintOptions. initializeControls copies a PageNotesSyntax into the
 * controls, and getInputNotesArray reads the texts back in the same left, center, right order.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jpdf.attribute.PageNotesSyntax;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.AbstractUpdateTextField;
import jpdf.gui.component.PrintComponentFactory;
import jpdf.gui.component.PrintParameterMarkerToolBarPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.font.FontPanel;
import priritec.gui.component.font.FontSelectionEvents;
import priritec.gui.component.font.SimpleFontPanel;
import priritec.gui.component.popup.ColorPopupPanel;

/**
*
* Abstract class for the <code>Panel</code>
*  to control the Notes Options Line at the Top, Bottom
*  or both Printed Page Areas.
*
**/
public abstract class AbstractPageNotesPanel
       extends AbstractPrintOptionsControllerPanel 
    implements HeaderFooterInputController
{


   protected static final Dimension SPINNER_SIZE = new Dimension( 50, 25 );
   /**
    * These indexes tie noteFields, the notes array and the PageNotesSyntax elements together: 0 is
    * left, 1 center, 2 right.
    */
   protected static final int LEFT_INDEX = 0;
   protected static final int CENTER_INDEX = 1;
   protected static final int RIGHT_INDEX = 2;

   /**
    * Set once; it selects update-capable fields in createNoteFields and decides whether the font
    * observer and color update listener are installed.
    */
   protected final boolean UPDATED_IMMEDIATELY;       // on/off state for immediate update

   private PrintInfoHolder infoHolder = null;
   /**
    * Filled by createNoteFields during createContentPanel; each call replaces the array.
    */
   private JTextField[] noteFields = null;
   private ColorPopupPanel colorPanel = null;
   private FontSelectionEvents fontPanel = null;


   public AbstractPageNotesPanel(
                           String pageOptionsText,
                           boolean immediateUpdateEnabled )
      
   {
      super( pageOptionsText );

      UPDATED_IMMEDIATELY = immediateUpdateEnabled;
   }



/**
*
* Installs the focus listener of the parameter button panel
*  on each note text field.
*
**/
   public void addInputFocusListener(
                     PrintParameterMarkerToolBarPanel parameterDataButtonPanel )
   {
      // Must follow createContentPanel, since the field array is null before it.
      FocusListener globalDataListener =
            parameterDataButtonPanel
                           .getNoteComponentFocusListener();
      JTextField[] fieldArray = getNoteFieldList();

      for ( int i = 0; i < fieldArray.length; i++ )
         fieldArray[ i ].addFocusListener( globalDataListener );
   }



   static public Font getDefaultNoteFont()
   {
      return PageNotesSyntax.getDefaultNoteFont();
   }



   public void setFontOptionsLayout(
                        LayoutManager formatPanelLayout )
   {
      getFontSelectionPanel().setOptionsLayout( formatPanelLayout );
   }



/**
* Creates the Notes Panel contents.
* <p><i>This version of the <code>createContentPanel</code>
*   method installs the foreground color to the selected
*   color of the font option dialogue panel.</i></p>
*
**/
   protected JPanel createContentPanel(
                        Locale panelLocale,
                        boolean topOfPanelNotes,
                        boolean matchColorToFont )
   {
   JPanel notesPanel = new JPanel(
                        new BorderLayout( 7, 7 ) );
   // A null locale selects the fixed English title; any other locale uses the resource lookup,
   // which is not given the locale itself.
   String fontTitle = panelLocale == null ?
                        "Font" :
                        ResourceAdministrator.getLocalizedString( "font" );
   // Building the font panel also builds the color row, so fontPanel and colorPanel are both set
   // by this call; topOfPanelNotes goes on as the insets flag that also picks the button height.
   FontSelectionEvents fontSelectionPanel =
                        createFontPanel(
                                 panelLocale,
                                 fontTitle,
                                 getDefaultNoteFont(),      // starting default
                                 UPDATED_IMMEDIATELY,       // update dynamically if true
                                 topOfPanelNotes,
                                 matchColorToFont );

   // The labels panel creates the three note fields, so they exist as soon as this content panel
   // is returned.
   notesPanel.add(
            createNoteLabelsPanel( panelLocale ), BorderLayout.NORTH );
   notesPanel.add(
            fontSelectionPanel, BorderLayout.CENTER );

   return notesPanel;
   }



   protected ColorPopupPanel getColorSelectionPanel()
   { return colorPanel; }



   protected FontSelectionEvents getFontSelectionPanel()
   { return fontPanel; }



   protected String[] getInputNotesArray()
   {
      JTextField[] fieldArray = getNoteFieldList();
      // Always three entries in left, center, right order, taken from the current field text into
      // a new array on each call.
      String[] notesData = new String[ 3 ];      // three note properties

      notesData[ LEFT_INDEX ] = fieldArray[ LEFT_INDEX ].getText();
      notesData[ CENTER_INDEX ] = fieldArray[ CENTER_INDEX ].getText();   
      notesData[ RIGHT_INDEX ] = fieldArray[ RIGHT_INDEX ].getText();   
       
      return notesData;
   }



   protected JTextField[] getNoteFieldList()
   { return noteFields; }



   protected PrintInfoHolder getPrintInfoHolder()
   { return infoHolder; }



   protected void initializeControls( PageNotesSyntax pageNotes )
   {
      JTextField[] fieldArray = null;

      // A null pageNotes leaves every control as it was.
      if ( pageNotes != null )
         {
         fieldArray = getNoteFieldList();
         fieldArray[ LEFT_INDEX ].setText( 
                        pageNotes.getArrayElementValue( LEFT_INDEX ) );
         fieldArray[ CENTER_INDEX ].setText( 
                        pageNotes.getArrayElementValue( CENTER_INDEX ) );
         fieldArray[ RIGHT_INDEX ].setText( 
                        pageNotes.getArrayElementValue( RIGHT_INDEX ) );

         getColorSelectionPanel()
                     .setSelectedColor(
                           pageNotes.getNotesColor(), true );
         getFontSelectionPanel().setSelectedFont(
                        pageNotes.getNotesFont() );
         }
   }



   protected void setPrintInfoHolder(
                     final PrintInfoHolder INFO_HOLDER )
   {
      infoHolder = INFO_HOLDER;
   }


/////////////////////////////////////////////////////////////////////////
//////////////////////////// PRIVATE METHODS //////////////////////////////
/////////////////////////////////////////////////////////////////////////

   private JPanel createColorRow(
                        Locale panelLocale,
                        boolean immediateUpdate,
                        boolean linkFgColorToFont )
   {
      JPanel colorChoicePanel = new JPanel(
                  new FlowLayout( FlowLayout.CENTER, 4, 0 ) );
      // A non-null locale gives the localized "color" string with ':' appended; null gives
      // "Color:".
      String colorLabelString = panelLocale == null ?
                              "Color:" :
                              new StringBuffer()
                                    .append( ResourceAdministrator
                                                .getLocalizedString( "color" ) )
                                    .append( ':' )
                                    .toString();

      colorChoicePanel.add(
                  new JLabel( colorLabelString ) );
      colorChoicePanel.add(
                  createColorPanel(
                        immediateUpdate,
                        linkFgColorToFont ) );

      return colorChoicePanel;
   }



   private ColorPopupPanel createColorPanel(
                        final boolean UPDATED_IMMEDIATELY,
                        final boolean LINK_FOREGROUND_COLOR )
   {
      // Replaces colorPanel, so getColorSelectionPanel returns the popup created most recently.
      colorPanel =
               AbstractColorPopupPanel
                           .createForegroundColorPopupPanel();

      // Each color pick then copies the color into the font sample; this cast works only because
      // the same flag made createFontPanel build a FontPanel.
      if ( LINK_FOREGROUND_COLOR )      // link color to font updating
         colorPanel.addSelectionListener(
                           new SelectedFontColorActionListener() );

      // With immediate updating, a color pick also calls updatePrintOptions through this listener.
      if ( UPDATED_IMMEDIATELY )
         colorPanel.addSelectionListener(
            new ImmediateUpdateActionListener() );

      return colorPanel;
   }



/*
*
* <p><i>The <code>createFontPanel</code> uses the <code>FontPanel
*  </code> class if it is linked to the color, updating at each
*  selection. The <code>createFontPanel</code> method uses the 
*  <code>SimpleFontPanel</code> class otherwise.</i></p>
*
**/
   private FontSelectionEvents createFontPanel(
                        final Locale PANEL_LOCALE,
                        final String TITLE_STRING,
                        final Font STARTING_FONT,
                        final boolean UPDATE_DYNAMICALLY,
                        final boolean INSETS_0_6F,
                        final boolean LINK_TO_COLOR_PANEL )
   {
      // A null observer when dynamic updating is off, so font choices do not call
      // updatePrintOptions.
      final FontSelectionEvents.SelectionObserver PANEL_OBSERVER =
            UPDATE_DYNAMICALLY ?
               new FontSelectionObserver() : null;
      final FontSelectionEvents.OptionsHolder PANEL_OPTIONS =
                        new FontSelectionEvents.OptionsHolder(
                                             false, true,
                                             6, 64, 1 );                                    

      // Linking needs a FontPanel, because SelectedFontColorActionListener casts to it and sets
      // its sample color; SimpleFontPanel serves the unlinked case.
      if ( LINK_TO_COLOR_PANEL )
         {
         fontPanel = new FontPanel(
                        PANEL_LOCALE,
                        TITLE_STRING,
                        STARTING_FONT,
                        PANEL_OBSERVER,
                        false,
                        PANEL_OPTIONS,
                        INSETS_0_6F );

         // 28 when the insets flag (topOfPanelNotes) is true, 58 otherwise.
         final int BUTTON_HEIGHT = ( INSETS_0_6F ? 28 : 58 );

         ((FontPanel)fontPanel).setButtonHeight( BUTTON_HEIGHT );
         }
      else
         {
         fontPanel = new SimpleFontPanel(
                              PANEL_LOCALE,
                              TITLE_STRING,
                              STARTING_FONT,
                              PANEL_OBSERVER,
                              false,
                              PANEL_OPTIONS,
                              INSETS_0_6F );
         }

      // Built after fontPanel is assigned and then added to it as an option panel, so the color
      // control appears inside the font chooser.
      JPanel buttonPanel = createColorRow(
                              PANEL_LOCALE,
                              UPDATE_DYNAMICALLY, 
                              LINK_TO_COLOR_PANEL );
      fontPanel.addOptionPanel( buttonPanel );

      return fontPanel;
   }



/*
*
* This panel displays at the top of the Note Panels.
*
**/
   private JPanel createNoteLabelsPanel( Locale panelLocale )
   {
      // The note fields are created here, before they are placed in the grid.
      JTextField[] fieldArray = createNoteFields();
      // One row of three cells with a 7-pixel gap, filled in left, center, right order to match
      // the index constants.
      JPanel notesPanel = new JPanel( new GridLayout( 1, 3, 7, 0 ) );
      final String LEFT_STRING = panelLocale == null ?
                              "Left":
                              ResourceAdministrator
                                    .getLocalizedString("marginLeft");
      final String CENTER_STRING = panelLocale == null ?
                              "Center":
                              ResourceAdministrator
                                    .getLocalizedString("center");
      final String RIGHT_STRING = panelLocale == null ?
                              "Right":
                              ResourceAdministrator
                                    .getLocalizedString("marginRight");

      notesPanel.add(
            PrintComponentFactory.buildTopLabeledComponentPanel(
                  LEFT_STRING, fieldArray[ LEFT_INDEX ], false ) );
      notesPanel.add(
            PrintComponentFactory.buildTopLabeledComponentPanel(
                  CENTER_STRING, fieldArray[ CENTER_INDEX ], false ) );
      notesPanel.add(
            PrintComponentFactory.buildTopLabeledComponentPanel(
                  RIGHT_STRING, fieldArray[ RIGHT_INDEX ], false ) );

      return notesPanel;
   }



   private JTextField[] createNoteFields()
   {
      // Immediate mode uses UpdateNoteTextField, whose updated hook calls updatePrintOptions;
      // otherwise plain NoteTextField with no update hook.
      if ( UPDATED_IMMEDIATELY )
         noteFields = new JTextField[] 
               {
               new UpdateNoteTextField(),
               new UpdateNoteTextField(),
               new UpdateNoteTextField()
               };
      else
         noteFields = new JTextField[] 
            {
            new NoteTextField(),
            new NoteTextField(),
            new NoteTextField()
            };

      return noteFields;
   }

 /***** INNER CLASSES ******/


   private static class NoteTextField 
      extends JTextField
      implements PrintParameterMarkerToolBarPanel.NoteTextComponent
   {

   protected NoteTextField()
   {
      // Starts at 16 columns, after which the width is capped at 150 pixels.
      super( 16 );

      limitFieldWidth( this, 150 );
   }



   protected static void limitFieldWidth(
                              JTextField theField,
                              int maxWidth )
   {
      final Dimension PANEL_SIZE =
                        theField.getPreferredSize();

      // Example: if 16 columns give a preferred width of 180, columns become 0 and the width 150
      // with the height kept; 150 or less is left alone. Columns must be 0 first, because
      // JTextField computes its preferred width from a nonzero column count and that would
      // override the set size.
      if ( PANEL_SIZE.width > maxWidth )
         {
         theField.setColumns( 0 );      // disable preferred column widths
         PANEL_SIZE.width = maxWidth;
         theField.setPreferredSize( PANEL_SIZE );
         }
   }
   }



   private class UpdateNoteTextField
         extends AbstractUpdateTextField
      implements PrintParameterMarkerToolBarPanel.NoteTextComponent
   {

   private UpdateNoteTextField()
   {
      super( 16 );

      // Shares the 150-pixel cap with NoteTextField, so both field kinds have the same width.
      NoteTextField.limitFieldWidth( this, 150 );
   }


   /**
    * Called through AbstractUpdateTextField when the field reports an update, and sends it
    * straight on to the print options.
    */
   protected void updated()
   { updatePrintOptions(); }
   }



/**
*
* Listens for changes in font.
*
**/
   private class FontSelectionObserver
      implements FontSelectionEvents.SelectionObserver
   {


   /**
    * Any font choice triggers updatePrintOptions; the chosen font argument is not used here.
    */
   public void fontSelected( Font selectedFont )
   { updatePrintOptions(); }
   }


/**
*
* Class listens for a click on the color selection button, 
*  so the font panel updates its font color sample.
*
**/
   private class SelectedFontColorActionListener
      implements ActionListener
   {

   /**
    * The cast to FontPanel holds because this listener is installed only when createFontPanel
    * built a FontPanel.
    */
   public void actionPerformed( ActionEvent evt )
   {
      ((FontPanel)getFontSelectionPanel()).setSampleColor( 
                           getColorSelectionPanel().getSelectedColor() );
   }
   }

}
