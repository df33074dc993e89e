/*
 * Puts a styled text pane inside a TextEditorPanel under a titled border, and every accessor
 * reaches that editor as child index 0, so no component may be added before it. The immediate flag
 * alone installs a focus listener for immediate updating. When both the immediate and global flags
 * are set, Ctrl+Enter in the pane runs an immediate update. A document listener is also created;
 * setDocument attaches it to each document it installs, and it requests a deferred update on
 * attribute changes after the first.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;

import jpdf.gui.component.PrintParameterMarkerToolBarPanel;

import priritec.gui.component.text.TextEditorPanel;
import priritec.gui.utility.ComboBoxKeyUtil;

/**
*
* The {@link AbstractPrintOptionsControllerPanel
*  AbstractPrintOptionsControllerPanel} associated
*  with the control for the Header Document controls.
*
**/
public abstract class AbstractPageDocumentPanel 
       extends AbstractPrintOptionsControllerPanel
    implements HeaderFooterInputController
{


/**
*
* The <code>Dimension</code> used by the document
*  defined by this tab.
*
**/
   protected static final Dimension DEFAULT_SIZE =
                           new Dimension( 460, 160 );
   /**
    * Exists only when both immediate and global updating are on; when null, setDocument attaches
    * no listener.
    */
   private final DocumentChangeListener documentListener;



   public AbstractPageDocumentPanel(
                        Locale panelLocale,
                        String controlName,
                        boolean immediateUpdate,
                        boolean globalUpdate )
   {
      // Uses DEFAULT_SIZE, 460 by 160, as the panel's preferred size.
      this( panelLocale,
            controlName,
            immediateUpdate,
            globalUpdate,
            DEFAULT_SIZE );
   }



   public AbstractPageDocumentPanel(
                        Locale panelLocale,
                        String controlName,
                        boolean immediateUpd,
                        boolean globalUpd,
                        Dimension documentPaneSize )
   {    
      super( controlName );
      // Both flags must be true; e.g. immediate true with global false still gets the focus
      // listener but no Ctrl+Enter binding and no document listener.
      boolean updateDocument = immediateUpd && globalUpd;

      documentListener = updateDocument ?
                        new DocumentChangeListener() :
                        null;

      // focusUpdate receives the immediate flag alone, while textChanges receives the combined
      // flag.
      buildContents(
               panelLocale,
               controlName, 
               immediateUpd,
               updateDocument,
               documentPaneSize );
   }



/**
*
* This TextPaneToolBar set by the method must permit
*  button commands to affect this document panel text
*  pane.
*
**/
   public void addInputFocusListener(
                     PrintParameterMarkerToolBarPanel dataButtonPanel )
   {
      // The cast depends on buildContents having added the TextEditorPanel as the first child.
      TextEditorPanel docToolBarPanel =
                  (TextEditorPanel) getComponent( 0 );
      FocusListener globalDataListener =
                  dataButtonPanel.getNoteComponentFocusListener();

      // Attached to the inner text pane, not the editor panel, so the toolbar reacts when the text
      // itself gains or loses focus.
      docToolBarPanel.getTextPane().addFocusListener(
                                          globalDataListener );
   }



   public void addTextPaneToolBarComponent(
                        JComponent docToolBarComponent )
   {
      TextEditorPanel docToolBarPanel =
                  (TextEditorPanel) getComponent( 0 );

      docToolBarPanel.addToolBarComponent( docToolBarComponent );
   }



   public void requestTextPaneFocus()
   {
      TextEditorPanel docToolBarPanel =
                  (TextEditorPanel) getComponent( 0 );

      docToolBarPanel.getTextPane().requestFocus();
   }



/**
*
* @return a shared reference to this panel Page
*  Document <code>DefaultStyledDocument</code>.
*
**/
   protected DefaultStyledDocument getDocument()
   {
      TextEditorPanel docToolBarPanel =
                  (TextEditorPanel) getComponent( 0 );

      // Returns the editor's own document, so changes made through it appear in the pane.
      return docToolBarPanel.getStyledDocument();
   }



   protected TextEditorPanel getEditorPanel()
   {
      return  (TextEditorPanel) getComponent( 0 );
   }



   protected void setDocument(
                        DefaultStyledDocument document )
   {
      TextEditorPanel docToolBarPanel =
                  (TextEditorPanel) getComponent( 0 );

      // Each call attaches the one shared listener to the new document, so its changed flag
      // carries over between documents; when a listener exists, document must be non-null.
      docToolBarPanel.setStyledDocument( document );

      if ( documentListener != null )
         document.addDocumentListener( documentListener );
   }


/////////////////////////////////////////////////////////////////////////
//////////////////////////  PRIVATE METHODS  ////////////////////////////
/////////////////////////////////////////////////////////////////////////

   private void buildContents(
                     Locale panelLocale,
                     String controlName,
                     boolean focusUpdate,
                     boolean textChanges,
                     Dimension documentPaneSize )
   {
      NoteTextPane notesTextPane =
                        new NoteTextPane( textChanges );

      setLayout( new BorderLayout() );
      setBorder(                                // panel border
               BorderFactory.createTitledBorder( controlName ) );

      // A null size leaves the preferred size to the layout manager.
      if ( documentPaneSize != null )
         setPreferredSize( documentPaneSize );

      TextEditorPanel toolBarEditPanel = new TextEditorPanel(
                                 panelLocale, notesTextPane, true );

      toolBarEditPanel.disablePageNavigationKeyActions();
      add( toolBarEditPanel, BorderLayout.CENTER );
      
      // Depends only on the immediate flag, independent of the global flag.
      if ( focusUpdate )      // prepares changes for immediate update
         notesTextPane.addFocusListener(
                  new ImmediateUpdateFocusListener() );
   }


/////////////////////////////////////////////////////////////////////////
//////////////////////////  INNER CLASSES  //////////////////////////////
/////////////////////////////////////////////////////////////////////////


   private class DocumentChangeListener
      implements DocumentListener
   {

   /**
    * Starts false, so the first attribute change is skipped; e.g. three changedUpdate events give
    * two calls to updatePrintOptionsLater.
    */
   boolean changed;

   private DocumentChangeListener()
   {
      changed = false;
   }


/**
* Responds to attribute changes by updating after the first one.
*
**/
   public void changedUpdate( DocumentEvent evt )
   {
      if ( changed )
         updatePrintOptionsLater();

      changed = true;
   }


   /**
    * Text inserts and removals are ignored here; only attribute changes lead to an update request.
    */
   public void insertUpdate( DocumentEvent evt )
   { }


   public void removeUpdate( DocumentEvent evt )
   { }
   }


   private class NoteTextPane 
      extends JTextPane
      implements PrintParameterMarkerToolBarPanel.NoteTextComponent
   {

   private NoteTextPane( boolean allowImmediateUpdating )
   {
      super();

      // Binds Ctrl+Enter in this pane to an ImmediateUpdateAction under the key "ImmediateUpdate".
      if ( allowImmediateUpdating )
         ComboBoxKeyUtil.bindKeyAction( this, "ImmediateUpdate",
                        KeyEvent.VK_ENTER, KeyEvent.CTRL_MASK,   // define key combination
                        new ImmediateUpdateAction() );
   }
   }

}
