/*
 * A combo panel for choosing a Pageable from a table of eight slots shared by the whole class. Two
 * slots are filled at class load: an image pageable of five Wonderland pictures and a nine-page
 * sample. addPageable fills the next free slot. The last selected index is kept in a static field,
 * so each new chooser opens on the entry last chosen in any chooser.
 */
package bellator.gui.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.Pageable;
import java.net.URL;

import bellator.DemoApplication;
import bellator.pageable.ImagePageable;
import bellator.pageable.SamplePageable;

public class PageableChooser
 extends ComboChoicePanel
 implements ItemListener
 {
    /**
     * Pairs a combo label with its Pageable; toString supplies the visible text.
     */
    private static class PageableInfo
   {
        public final String label;
        public final Pageable pageable;

        private PageableInfo(String label, Pageable pageable) {
            this.label = label;
            this.pageable = pageable;
            return;
        }

        public String toString() {
            return(this.label);
        }
    }

    //Class variables
    private static PageableInfo[] pageables = null;
    /**
     * Shared by every chooser; written by itemStateChanged and read by the constructor.
     */
    private static int selectedIndex = 0;

    //class initializer
    static  {
        pageables = null;
        selectedIndex = 0;
        int x = 0;
        String title = null;

        x = 0;
        // Eight slots with two filled leaves room for six more through addPageable.
        pageables = new PageableInfo[8];

        //add some standard pageables

        title = "Wonderland Images";
        pageables[x++] =
         new PageableInfo(title, PageableChooser.createImagePageable(title));

        title = "9 Hello";
        pageables[x] = new PageableInfo(title, new SamplePageable(title, 9));
    }

    // Constructor
    public PageableChooser(String label)  {
        // The combo gets the shared table and the index stored last in any chooser.
        super(label, "Pageable:", PageableChooser.getPageables(),
              PageableChooser.getStoredIndex());

    }
    // Public methods
    public static boolean addPageable(String title, Pageable pageable) {
        // Fills the first null slot and returns false when all eight are taken. Duplicate titles
        // are not checked, and because the table is shared, an addition is seen by every chooser
        // built afterward.
        PageableInfo[] pageableArray = PageableChooser.getPageables();
        boolean augmented = false;

        for (int x = 0; x < pageableArray.length; x++)  {
            if (pageableArray[x] == null)  {
                pageableArray[x] = new PageableInfo(title, pageable);
                augmented = true;
                break;
            }
        }
        return(augmented);
    }

    public Pageable getSelectedPageable() {
        return(((PageableInfo)this.getCombo().getSelectedItem()).pageable);
    }

    // Overridden methods
    public void itemStateChanged(ItemEvent e) {
        // A combo box change can send both a deselect and a select event; each one re-reads the
        // current index, so the stored value ends at the new selection.
        int selectedIndex = this.getCombo().getSelectedIndex();

        PageableChooser.setCurrentIndex(selectedIndex);
        return;
    }

    // Private methods
    private static Pageable createImagePageable(String title) {
        URL[] imageUrls = null;
        URL imageUrl = null;
        String[] captions = null;
        int x = 0;

        // The captions array runs parallel to the URLs: caption i labels image i.
        imageUrls = new URL[5];
        captions = new String[imageUrls.length];

        x = 0;

        imageUrl = DemoApplication.getResourceUrl("wonderland/wonderlandAlice.gif");
        imageUrls[x] = imageUrl;
        captions[x++] = "Alice";

        imageUrl = DemoApplication.getResourceUrl("wonderland/wonderlandCaterpillar.gif");
        imageUrls[x] = imageUrl;
        captions[x++] = "Caterpillar";

        imageUrl = DemoApplication.getResourceUrl("wonderland/wonderlandHatter.gif");
        imageUrls[x] = imageUrl;
        captions[x++] = "Hatter";

        imageUrl = DemoApplication.getResourceUrl("wonderland/wonderlandRabbit.gif");
        imageUrls[x] = imageUrl;
        captions[x++] = "Watch Rabbit";

        imageUrl = DemoApplication.getResourceUrl("wonderland/wonderlandRabbit2.gif");
        imageUrls[x] = imageUrl;
        captions[x] = "Horn Rabbit";

        return(new ImagePageable(title, captions, imageUrls));
    }

    private static PageableInfo[] getPageables() {
        return pageables;
    }

    private static int getStoredIndex() {
        return selectedIndex;
    }

    private static void setCurrentIndex(int currentIndex) {
        PageableChooser.selectedIndex = currentIndex;
    }
}
