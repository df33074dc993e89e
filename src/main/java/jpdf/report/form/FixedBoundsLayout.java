package jpdf.report.form;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.ListIterator;

import priritec.gui.layout.ConstraintLayoutManager2;

/**
 * The FixedBoundsLayout is a simple layout manager that lays out
 * all the components at the bounds assigned using the constraints
 * parameter when adding the components to the container.
 **/
public class FixedBoundsLayout implements ConstraintLayoutManager2 {

  /**
   * Mapping for storing component-rectangle information.
   **/  
  private static class ChildInfo {
    Component component;
    /**
     * Holds the caller's Rectangle itself, not a copy, so changing that rectangle later moves the
     * component at the next layout.
     */
    Rectangle bounds;
    
    public ChildInfo(Component c, Rectangle r) {
      this.component = c;
      this.bounds    = r;
    }
  }
  
  private LinkedList children;
  
  public FixedBoundsLayout() {
    super();
    this.children = new LinkedList();
  }
  
  public void addLayoutComponent(Component c, Object constraints)  {
      // Every add must carry a Rectangle; a null or any other constraint is rejected.
      if ((constraints == null) || (constraints instanceof Rectangle)==false) {
        throw new IllegalArgumentException("Cannot add to layout: constraint must be a rectangle.");
      }
      children.add( new ChildInfo(c, (Rectangle) constraints) );
  }
  
  public void addLayoutComponent(String name, Component comp) {
    // Named adds are rejected too; only Rectangle constraints are accepted.
    throw new IllegalArgumentException("Cannot add to layout: constraint must be a rectangle.");
  }
  
  public float getLayoutAlignmentX(Container target) {
    return 0F;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0F;
  }
  
  /**
   * Return the constraints of the specified component.
   * @param c the component whose constraints are to be returned.
   * @return the constraints if the component is found; null if it is not.
   **/
  public Object getConstraints(Component c) {
    Rectangle r = null;
    ListIterator li =  children.listIterator(0);
    ChildInfo ci = null;
    while (li.hasNext()) {
      ci = (ChildInfo) li.next();
      // Matches by identity, and the first entry for the component wins.
      if (ci.component == c) {
        r = ci.bounds;
        break;
      }
    }
    return r;
  }
   
  /**
   * Nothing is cached, so there is nothing to discard.
   */
  public void invalidateLayout(Container target) {
    // No-OP.
  }

  public void layoutContainer(java.awt.Container target) {
    synchronized(target.getTreeLock()) {
        final ListIterator li =  children.listIterator(0);
        ChildInfo ci = null;
        while (li.hasNext()) {
          ci = (ChildInfo) li.next();
          // Bounds are applied as given, relative to the container's origin; insets are not added.
          ci.component.setBounds( ci.bounds );
        }
    }
  }
  
  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }
  
  public Dimension minimumLayoutSize(Container target) {
      final Dimension size = new Dimension(0,0);
      return size;
  }
  
  /**
   * Return the preferred size of the target container
   * based on the bottom right-hand corner of the
   * component that has the highest x & y values.
   **/
  public Dimension preferredLayoutSize(Container target) {
      final Dimension size = new Dimension( 0,0 );
      final ListIterator li = children.listIterator(0);
      Component comp       = null;
      Insets    insets     = target.getInsets();
      int       maxComponentWidth  = 0;
      int       maxComponentHeight = 0;      
      int       maxWidth           = 0;
      int       maxHeight          = 0;
      
      while (li.hasNext()) {
        final ChildInfo ci = (ChildInfo) li.next();
        comp = ci.component;
        // Hidden components do not count toward the preferred size.
        if (comp.isVisible()==false) continue;
        
        maxWidth  = ci.bounds.x + ci.bounds.width;
        maxHeight = ci.bounds.y + ci.bounds.height;
        if (maxWidth > size.width) size.width = maxWidth;
        if (maxHeight > size.height) size.height = maxHeight;
      }
      
        // Make sure there is enough room at the right and bottom of the container.
      if ((size.width==0) && (size.height==0)) {
        // With no visible children the size is just the total of the insets.
        size.width  = insets.left + insets.right;
        size.height = insets.top + insets.bottom;
      } else {
        // Bounds already start at the container origin, so only the right and bottom insets are
        // added. For example, a child at (10,20) sized 30x40 with insets of 5 gives 45x65.
        size.width  += insets.right;
        size.height += insets.bottom;
      }
      return size;
  }
  
  public void removeLayoutComponent(Component comp) {
    // The list holds ChildInfo entries, so match them by their component.
    final ListIterator li = children.listIterator(0);
    while (li.hasNext()) {
      // Removes every entry for the component, so one added twice is removed completely.
      if (((ChildInfo) li.next()).component == comp) {
        li.remove();
      }
    }
  }
}
