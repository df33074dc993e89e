package jpdf.gui.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.standard.Media;
import javax.swing.JComboBox;

import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.component.PrintComponentFactory;

import priritec.gui.utility.ComboBoxKeyUtil;

/**
*
* This Panel class controls the {@link javax.print.attribute.standard.Media
*  Media} type used by a print request. 
*
**/
public abstract class AbstractMediaSelectionPanel 
       extends AbstractPrintOptionsControllerPanel
    implements PrintServiceSelectionObserver 
{

   /**
    * Created lazily by getMediaSelectionComboBox, which the constructor calls, so it is set before
    * any subclass code can use it.
    */
   private MediaSelectionComboBox comboBox = null;
   private Media lastSelectedMedia = null;



   public AbstractMediaSelectionPanel(
                           String controlName,
                           int textAlignment )
   {
      super( controlName );
      // The combo box is built here, inside the constructor, because the inner combo box class
      // needs this enclosing instance.
      PrintComponentFactory.arrangeLabeledComponentContents( 
                     this, controlName,
                     textAlignment,
                     getMediaSelectionComboBox(),
                     4 );
   }



/**
* @return the {@link javax.print.attribute.standard.Media
*  Media} type last selected, may be <code>null</code>.
**/
   protected Media getLastSelectedMedia()
   {
      return lastSelectedMedia;
   }



/**
* @return the <code>MediaSelectionComboBox</code>
*  of this <code>Panel</code>.
**/
   protected MediaSelectionComboBox getMediaSelectionComboBox()
   {
      // One instance per panel: every later call returns the box created during construction.
      if ( comboBox == null  )
         comboBox = new MediaSelectionComboBox();
      return comboBox;
   }



/**
* Sets the {@link javax.print.attribute.standard.Media
*  Media} type last selected.
**/
   protected void setLastSelectedMedia( Media mediaName )
   {
      lastSelectedMedia = mediaName;
   }


/////////////////////////////////////////////////////////////////////////
////////////////////////// INNER CLASSES ////////////////////////////////
/////////////////////////////////////////////////////////////////////////


/**
* This class is utilized in pairing a {@link 
*  javax.print.attribute.standard.Media Media} item with
*  its <code>String</code> description, <code>NAME</code>.
**/
   protected static class MediaName
      implements Comparable
   {

   protected final Media MEDIA;
   protected final String NAME;


   protected MediaName( Media mediaName, String displayText )
   {
      MEDIA = mediaName;
      NAME = displayText;
   }


   /**
    * Compares display text to the argument's toString(), so a MediaName or a plain String can be
    * compared; a null argument throws NullPointerException, as does a null NAME.
    */
   public int compareTo( Object displayText )
   {
      return NAME.compareTo( displayText.toString() );
   }


   public String toString()
   {
      return NAME;
   }
   }


/**
* The {@link javax.print.attribute.standard.Media Media}
*  item selection box for this control horizontal <code>Panel</code>.
**/
   protected class MediaSelectionComboBox
      extends JComboBox
      implements ActionListener
   {

   private boolean loading = false;
   private final AbstractMediaSelectionPanel panel;    // enclosing class reference



   protected MediaSelectionComboBox()
   {
      super();
      panel = AbstractMediaSelectionPanel.this;

      ComboBoxKeyUtil.installKeyHandling( this );
      addActionListener( this );     // installs last selected listener
   }



/*
* Responds to combo box item selection.
**/
   public void actionPerformed( ActionEvent evt )
   {
      // Every item must be a MediaName; any other item type fails this cast.
      MediaName selectedMedia = (MediaName) getSelectedItem();

      // JComboBox fires action events while items are removed or added, so the loading flag keeps
      // those passing selections from overwriting the last selected media.
      if ( ! isLoading() && selectedMedia != null )
         panel.setLastSelectedMedia( selectedMedia.MEDIA );
   }



/**
* 
* @return <code>false</code> if the input list does
*  not contain the input initial selection.
*
**/
   protected boolean loadMediaNameList(
                           MediaName[] mediaNames,
                           Media initialSelection )
   {
      boolean successful = false;

      setLoading( true );

      removeAllItems();      // clears list before adding

      // Entries whose display text is blank are skipped; a null NAME throws NullPointerException.
      for ( int i = 0; i < mediaNames.length; i++ )
         if ( ! mediaNames[ i ].NAME.trim().isEmpty() )
            addItem( mediaNames[ i ] );

      // Loading is cleared before selecting, so the initial selection or the first item fallback
      // is recorded as the last selected media.
      setLoading( false );

      if ( initialSelection != null )
         successful = selectMedia( initialSelection );

      // With an empty list nothing is selected and the last selected media keeps its previous
      // value.
      if ( ! successful && getItemCount() > 0 )
         setSelectedIndex( 0 ); 

      return successful;
   }



/*
* 
* @return <code>false</code> if the input list does
*  not contain the input initial selection.
*
**/
   protected boolean loadMediaNameList(
                           MediaName noSelection,
                           MediaName[] mediaNames,
                           Media initialSelection )
   {
      boolean successful = false;

      setLoading( true );

      removeAllItems();      // clears list before adding

      // The no-selection entry is always index 0, so it is the fallback below; blank names are not
      // filtered in this version.
      addItem( noSelection );

      for ( int i = 0; i < mediaNames.length; i++ )
         addItem( mediaNames[ i ] );

      setLoading( false );

      if ( initialSelection != null )
         successful = selectMedia( initialSelection );

      // No item count check is needed, since the no-selection entry is always present.
      if ( ! successful )
         setSelectedIndex( 0 );

      return successful;
   }



/*
*
* @return <code>false</code> if the input list does
*  not contain the input initial selection.
*
**/
   protected boolean selectMedia( Media theMedia )
   {
      MediaName mediaName = null;
      final int ITEM_COUNT = getItemCount();
      boolean successful = false;

      for ( int i = 0; i < ITEM_COUNT; i++ )
         {
            mediaName = (MediaName) getItemAt( i );

            // Matches by reference, not equals, so the argument must be the same Media instance
            // held by a list item.
            if ( mediaName.MEDIA == theMedia )
               {
               setSelectedIndex( i );
               successful = true;
               break;
               }
         }

      return successful;
   }



/**
*
* @return <code>false</code> if the input media name
*  does not exist in the Combo box.
*
**/
   protected boolean selectName( String nameText )
   {
      final int ITEM_COUNT = getItemCount();
      boolean successful = false;

      // Exact, case-sensitive match on the display text; the first matching item wins.
      for ( int i = 0; i < ITEM_COUNT; i++ )
         if ( getItemAt( i ).toString().equals( nameText ) )
            {
            setSelectedIndex( i );
            successful = true;
            break;
            }

      return successful;
   }



   private boolean isLoading()
   { return loading; }



   private void setLoading( boolean newState )
   { loading = newState; }

   }

}
