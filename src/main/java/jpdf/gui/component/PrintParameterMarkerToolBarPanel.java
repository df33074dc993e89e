/*
 * Provides a panel of six toolbar buttons, each inserting a fixed bracketed marker token ([-d-],
 * [-t-], [-p-], [-n-], [-s-], [-T-]) into the text component that owns keyboard focus. Every
 * button starts disabled; the shared focus listener turns all of them on when a component it is
 * attached to gains focus and off when that component loses it. Insertion happens only when the
 * focus owner implements NoteTextComponent, is a JTextComponent, and is enabled and editable;
 * otherwise the click just beeps. The no-argument constructor uses fixed English descriptions, the
 * locale constructor takes them from ResourceAdministrator.
 */
package jpdf.gui.component;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.component.toolbar.ToolbarPanel;
import priritec.system.manage.BasicResourceManager;

public class PrintParameterMarkerToolBarPanel extends JPanel
{
   /**
    * Shared base of the marker buttons; setEnabled(false) in the constructor keeps each button
    * inert until the panel's setEnabled(true) runs.
    */
   private abstract static class AbstractNoteTextButton extends ToolbarButton
   {
      protected AbstractNoteTextButton(String iconPath, String description)
      {
         super(iconPath, description);
         setEnabled(false);
      }


      /**
       * The focus owner is read at click time, so the token goes to whichever note field holds
       * focus then; replaceSelection overwrites any selected text, or inserts at the caret when
       * nothing is selected.
       */
      protected void insertText(String text)
      {
         Component component =KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

         if (!(component instanceof NoteTextComponent) || !(component instanceof JTextComponent))
         {
            BasicResourceManager.beep();
            return;
         }
         if (!component.isEnabled() || !((JTextComponent)component).isEditable())
         {
            BasicResourceManager.beep();
            return;
         }
         
         ((JTextComponent)component).replaceSelection(text);
      }
      
   }


   private static class DateButton extends AbstractNoteTextButton
   {
      private DateButton()
      {
         super(("marker/date.png"), ( "Date"));
      }

      private DateButton(Locale desiredLocale)
      {
         super(("marker/date.png"), ( ResourceAdministrator.getLocalizedString("date")));
      }

      /**
       * The token is inserted verbatim; the other buttons differ only in icon, description and
       * token.
       */
      public void actionPerformed(ActionEvent _ae)
      {
         insertText("[-d-]");
      }
   }


   private static class TimeButton extends AbstractNoteTextButton
   {
      private TimeButton()
      {
         super(("marker/time.png"), ( "Time"));
      }

      private TimeButton(Locale desiredLocale)
      {
         super(("marker/time.png"), ( ResourceAdministrator.getLocalizedString("time")));
      }

      public void actionPerformed(ActionEvent _ae)
      {
         insertText("[-t-]");
      }
   }


   private static class PageNumberButton extends AbstractNoteTextButton
   {
      private PageNumberButton()
      {
         super(("marker/pageNumber.png"), ( "Page Number"));
      }

      private PageNumberButton(Locale desiredLocale)
      {
         super(("marker/pageNumber.png"), ( ResourceAdministrator.getLocalizedString("pageNumber")));
      }

      public void actionPerformed(ActionEvent _ae)
      {
         insertText("[-p-]");
      }

      
   }


   private static class PageCountButton extends AbstractNoteTextButton
   {
      private PageCountButton()
      {
         super(("marker/pageCount.png"), ( "Page Count"));
      }

      private PageCountButton(Locale desiredLocale)
      {
         super(("marker/pageCount.png"), ( ResourceAdministrator.getLocalizedString("pageCount")));
      }

      public void actionPerformed(ActionEvent _ae)
      {
         insertText("[-n-]");
      }
      
   }


   private static class ScaleFactorButton extends AbstractNoteTextButton
   {
      private ScaleFactorButton()
      {
         super(("marker/scaleFactor.png"), ( "Scale Percentage"));
      }

      private ScaleFactorButton(Locale desiredLocale)
      {
         super(("marker/scaleFactor.png"), ( ResourceAdministrator.getLocalizedString("scalePercentage")));
      }

      public void actionPerformed(ActionEvent _ae)
      {
         insertText("[-s-]");
      }
      
   }


   private static class TitleButton extends AbstractNoteTextButton
   {
      private TitleButton()
      {
         super(("marker/title.png"), ( "Title"));
      }

      private TitleButton(Locale desiredLocale)
      {
         super(("marker/title.png"), ( ResourceAdministrator.getLocalizedString("title")));
      }

      public void actionPerformed(ActionEvent _ae)
      {
         insertText("[-T-]");
      }
      
   }


   /**
    * Declared as an inner, non-static class so that setEnabled resolves to the enclosing panel,
    * toggling every button rather than the listener.
    */
   private class NoteTextComponentFocusListener implements FocusListener
   {
      public void focusGained(FocusEvent _fe)
      {
         setEnabled(true);
      }

      public void focusLost(FocusEvent _fe)
      {
         setEnabled(false);
      }
   }


   /**
    * One instance serves all note components, so the same listener can be added to several text
    * fields.
    */
   private final FocusListener noteComponentFocusListener =new NoteTextComponentFocusListener();


   /**
    * The order of the add calls fixes the left-to-right order of the buttons.
    */
   public PrintParameterMarkerToolBarPanel()
   {
      super(new FlowLayout(FlowLayout.LEFT, 2, 2));
      setBorder(createToolBarBorder());
      add(new DateButton());
      add(new TimeButton());
      add(new PageNumberButton());
      add(new PageCountButton());
      add(new ScaleFactorButton());
      add(new TitleButton());
   }
   
   
   public PrintParameterMarkerToolBarPanel(Locale desiredLocale)
   {
      super(new FlowLayout(FlowLayout.LEFT, 2, 2));
      setBorder(createToolBarBorder());
      add(new DateButton(desiredLocale));
      add(new TimeButton(desiredLocale));
      add(new PageNumberButton(desiredLocale));
      add(new PageCountButton(desiredLocale));
      add(new ScaleFactorButton(desiredLocale));
      add(new TitleButton(desiredLocale));
   }
   
   
   public FocusListener getNoteComponentFocusListener()
   {
      return noteComponentFocusListener;
      
   }


   /**
    * Applies the state to each child component and does not call super, so the panel's own enabled
    * flag stays unchanged.
    */
   public void setEnabled(boolean newState)
   {
      Component[] buttons =getComponents();
      
      for (int i=0; i<buttons.length; i++)
      {
         buttons[i].setEnabled(newState);
      }
   }
   

   /**
    * ToolbarPanel.defaultBorder is the outer part and the raised etched border the inner part.
    */
   private Border createToolBarBorder()
   {
      Border etchedBorder =BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
      
      return BorderFactory.createCompoundBorder(ToolbarPanel.defaultBorder, etchedBorder);
   }



   /**
    * Marker with no methods: a text component must implement it before any button will insert a
    * token into it.
    */
   public interface NoteTextComponent
   {
   }
   
}
