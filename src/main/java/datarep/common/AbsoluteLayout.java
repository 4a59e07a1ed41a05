package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Arrange the windows absolutely on the frame.
 * You can choose to scale windows horizontally or vertically or both.
 * If there's a choice between this and GridBagLayout, then use GridBagLayout.
 * @see java.awt.GridBagLayout
 */
public class AbsoluteLayout implements LayoutManager2, Serializable {
  /**
   * Reference size that constraint rectangles are expressed in. Scaling divides the container's
   * current size by it, and it is also reported as both the minimum and the preferred size.
   */
  protected Dimension size;
  protected boolean scaleh;
  protected boolean scalev;
  /**
   * Maps each Component to its Rectangle; setConstraints replaces any earlier entry for the same
   * component.
   */
  protected Hashtable compTable;

  /**
   * No scaling.
   */
  public AbsoluteLayout() {
    this(new Dimension(400,200), false, false);
  }

  /**
   * No scaling.
   */
  public AbsoluteLayout(int initialWidth, int initialHeight) {
    this(new Dimension(initialWidth, initialHeight), false, false);
  }

  /**
   * scale as specified
   */
  public AbsoluteLayout(int initialWidth, int initialHeight, boolean scaleHorizontally, boolean scaleVertically) {
    this(new Dimension(initialWidth, initialHeight), scaleHorizontally, scaleVertically);
  }

  public AbsoluteLayout(Dimension d, boolean scaleh, boolean scalev) {
    this.size = d;
    this.scaleh = scaleh;
    this.scalev = scalev;
    compTable = new Hashtable();
  }

  /**
   * Unsupported feature
   */
  public void addLayoutComponent(String s, Component c) { }

  /**
   * Add a component using a Rectangle as the constraints.
   */
  public void addLayoutComponent(Component c, Object o) {
    // Only a Rectangle is accepted; any other constraint, including null, throws.
    if (o instanceof Rectangle)
      setConstraints(c,(Rectangle)o);
    else
      throw new IllegalArgumentException("cannot add to layout: constraint must be a Rectangle");
  }

  /**
   * Set the constraints on a component that is in this AbsoluteLayout.
   */
  public void setConstraints(Component comp,Rectangle r){compTable.put(comp,r);}

  /**
   * Set whether scaling is horizontal.
   */
  public void setHorizontalScaling(boolean b){scaleh=b;}

  /**
   * Set whether scaling is vertical.
   */
  public void setVerticalScaling(boolean b){scalev=b;}
  public boolean isHorizontalScaling(){return scaleh;}
  public boolean isVerticalScaling(){return scalev;}
  public void removeLayoutComponent(Component c) {compTable.remove(c);}

  /** Returns the alignment along the X axis.  This specifies how
    * the component would like to be aligned relative to other
    * components.  The value should be a number between 0 and 1
    * where 0 represents alignment along the origin, 1 is aligned
    * the furthest away from the origin, 0.5 is centered, etc.
    */
  public float getLayoutAlignmentX(Container target) { return 0.5f; }

  /** Returns the alignment along the Y axis.  This specifies how
    * the component would like to be aligned relative to other
    * components.  The value should be a number between 0 and 1
    * where 0 represents alignment along the origin, 1 is aligned
    * the furthest away from the origin, 0.5 is centered, etc.
    */
  public float getLayoutAlignmentY(Container target) { return 0.5f; }

  /**
   * No-op.
   */
  public void invalidateLayout(Container target) { }
  public void setSize(Dimension d){size=d;}
  public void setSize(int x,int y){size=new Dimension(x,y);}
  public Dimension minimumLayoutSize(Container c){return size;}
  public Dimension preferredLayoutSize(Container c){return size;}
  public Dimension maximumLayoutSize(Container c){
    return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);}
  /**
   * Layout container using AbsoluteLayout rules.
   */
  public void layoutContainer(Container container) {
    Rectangle cm;
    Component[] comps=container.getComponents();
    for (int i=0;i<comps.length;i++){
      Rectangle constraint=(Rectangle)compTable.get(comps[i]);
      // Work on a copy so that scaling never changes the stored constraint; otherwise each layout
      // pass would compound the scale.
      cm=constraint==null?null:new Rectangle(constraint);
      // Unconstrained components ignore the scaling flags.
      if (cm==null)  //if no constraints, set at (0,0) with preferred size
	comps[i].setBounds(0,0,comps[i].getPreferredSize().width,comps[i].getPreferredSize().height);
      else {        //if a constraint, set bounds to cm via setBounds
	if (scaleh){
	  // Example: reference width 400 and container width 800 turn x=50, width=100 into x=100,
	  // width=200. The int cast truncates.
	  cm.x=(int)(((float)container.getSize().width/size.width)*cm.x);
	  cm.width=(int)(((float)container.getSize().width/size.width)*cm.width);
	}
	if (scalev){
	  cm.y=(int)(((float)container.getSize().height/size.height)*cm.y);
	  cm.height=(int)(((float)container.getSize().height/size.height)*cm.height);
	}
	comps[i].setBounds(cm);
      }
    }
  }
}
