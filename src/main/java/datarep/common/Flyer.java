package datarep.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Roaming Component.
 * Causes a single subcomponent to fly around inside
 * this container like Toad in Super Mario Brothers 3.
 */
public class Flyer extends Container implements Runnable, ComponentListener {
  /**
   * Speeds are in pixels per second. Each frame moves xps/fps pixels, so setSpeed(100,30,30) moves
   * about 3.33 and 1 pixels every 33 ms.
   */
  private double xps,yps,fps; //horizontal, vertical, and frame speeds
  /**
   * Doubles keep the fractional part of each step so slow speeds still add up; they are truncated
   * only when the child is placed.
   */
  private double currentX,currentY; //actual float position
  private Component child;
  private boolean bounceX=true,bounceY=true,offX=false,offY=false;
  /**
   * Recomputed by validateBounds from this container's size and the child's size.
   */
  int maxX=1,maxY=1,minX=1,minY=1;
  private Dimension size;
  private boolean running = false;

  transient Thread flyThread; //running thread

  /**
   * Along the outside edge, going clockwise (frontwards).
   * @param width preferred width
   * @param height preferred height
   */
  public Flyer(int width,int height) {
    // Defaults: 10 pixels per second horizontally, none vertically, 10 frames per second.
    this(width,height,10,0,10);
  }

  /**
   * Along the outside edge, going clockwise (frontwards).
   * 
   * @param width preferred width
   * @param height preferred height
   * @param xSpeed x (horizontal displacement), per second
   * @param ySpeed y (vertical displacement), per second
   * @param frameRate frames, per second, to compute speed
   */
  public Flyer(int width,int height, int xSpeed, int ySpeed, int frameRate) {
    super();
    // Keeps child non-null so validateBounds and add can use it before a real child is added.
    child=new Canvas();  //placeholder child to start with

    //set preferred size of Flyer
    size=new Dimension(width,height);
    //set speed, default along outside edge and clockwise (frontwards)
    xps=xSpeed; yps=ySpeed; fps=frameRate;
    //add listeners
    addComponentListener(this);
    //make Flyer a "null container"
    super.setLayout(null);

  }
  /**
   * Ignored, so the null layout set in the constructor stays in place and positions come only from
   * run().
   */
  public void setLayout(LayoutManager lo){}
  /**
   * Set the preferred size of the container.
   * This dimension should be smaller than the
   * container enclosing this Flyer--otherwise,
   * the Flyer has nowhere to fly!
   */
  public void setPreferredSize(Dimension d){size=d;invalidate();}
  public void setPreferredSize(int x,int y){size=new Dimension(x,y);invalidate();}
  public Dimension getPreferredSize(){return size;}
  public Dimension getMinimumSize(){return size;}
  /**
   * Set upper left corner of sub-component to position c.
   */
  public void setPosition(Point c){setPosition(c.x,c.y);}
  /**
   * Set upper left corner of sub-component to point x,y.
   */
  public synchronized void setPosition(int x,int y){
    currentX=x;
    currentY=y;
    // A point outside the current limits is reset to 0 by validateBounds.
    validateBounds();
  }
  /**
   * Set current speed in pixels-per-second,
   * as well as the number of frames refreshed,
   * per-second.  fps indicates how many times per-second
   * the screen is updated.  The value of fps should
   * not be more than 30 or 40, as those are the maximum
   * useful values.
   */
  public synchronized void setSpeed(double x,double y,double f){
    // fps must be positive. Zero makes run() sleep Long.MAX_VALUE ms, and a negative value makes
    // Thread.sleep throw, which ends run().
    xps=x;yps=y;fps=f;
  }
  /** set x-axis collision */
  public void setBounceX(boolean b){setBounce(b,bounceY);}
  /** set y-axis collision */
  public void setBounceY(boolean b){setBounce(bounceX,b);}
  /** set x-axis screen passthrough */
  public void setRunOffScreenX(boolean b){setRunOffScreen(b,offY);}
  /** Set y-axis screen passthrough */
  public void setRunOffScreenY(boolean b){setRunOffScreen(offX,b);}

  /** Set boolean for whether the Flyer should bump off of the edge
    * or run off the side of the screen and come back on the opposite
    * side of the screen.  The two values in sequence correspond
    * to horizontal and vertical motion respectively.
    */
  public synchronized void setBounce(boolean x,boolean y){
    bounceX=x; bounceY=y;
    // Limits are not recomputed here; an out-of-range axis is simply reset to 0.
    if (currentX<minX || currentX>maxX)currentX=0;
    if (currentY<minY || currentY>maxY)currentY=0;
  }
  public synchronized void setRunOffScreen(boolean x,boolean y){
    offX=x; offY=y;
    validateBounds();
  }
  public Point getPosition(){return new Point((int)currentX,(int)currentY);}
  public double getSpeedX(){return xps;}
  public double getSpeedY(){return yps;}
  public double getFrameRate(){return fps;}
  public boolean isBouncingX(){return bounceX;}
  public boolean isBouncingY(){return bounceY;}
  public boolean isRunningOffScreenX(){return offX;}
  public boolean isRunningOffScreenY(){return offY;}
  public boolean isRunning(){return running;}

  public void componentHidden(ComponentEvent e){}
  public void componentMoved(ComponentEvent e){}
  public void componentShown(ComponentEvent e){}
  /**
   * Also fires for the child, because add registers this listener on it.
   */
  public synchronized void componentResized(ComponentEvent e){validateBounds();}

  /**
   * Example: width 200 and child width 50 give limits 0..150 when bouncing, and -50..201 when
   * running off, so the child leaves fully before wrapping.
   */
  private void validateBounds(){
    //set boundaries
    if (offX){minX=-child.getSize().width;maxX=getSize().width+1;}
    else{minX=0; maxX=getSize().width-child.getSize().width;}
    if (offY){minY=-child.getSize().height;maxY=getSize().height+1;}
    else{minY=0; maxY=getSize().height-child.getSize().height;}
    //if the current position is outside of the limit, move it back to zero
    if (currentX<minX || currentX>maxX)currentX=0;
    if (currentY<minY || currentY>maxY)currentY=0;
  }
  /**
   * This method should be used instead of Container's add method.<p>
   * Cause a single component to be added to this container.
   * The new component will replace the previous component if one was
   * previously set.
   */
  public Component add(Component c) {
    // Only one child is kept; the previous one is removed first.
    remove(child);
    child=c;
    super.add(child);
    child.addComponentListener(this);
    return c;
  }
  /**
   * Set the child component's position to (0,0).
   */
  public void zeroComponent(){child.setLocation(0,0);}

  /**
   * Thread run
   */
  public void run(){
    try {
      while (true){
        Thread.sleep((long)(1000./fps));
        //move
        synchronized(this){
          // Past a limit, bouncing reverses the speed sign and clamps to that limit; otherwise the
          // position wraps to the opposite limit.
          currentX+=xps/fps;
          currentY+=yps/fps;
          //check for collision, and bounce as needed.
          if (currentX<minX)
            if (bounceX){xps*=-1;currentX=minX;}
            else currentX=maxX;
          else if (currentX>maxX)
            if (bounceX){xps*=-1;currentX=maxX;}
            else currentX=minX;
          if (currentY<minY)
            if (bounceY){yps*=-1;currentY=minY;}
            else currentY=maxY;
          else if (currentY>maxY)
            if (bounceY){yps*=-1;currentY=maxY;}
            else currentY=minY;
        }
        //show movement
        child.setLocation((int)currentX,(int)currentY);
	// The null layout never sizes the child, so its size is set to its preferred size each frame.
	child.setSize(child.getPreferredSize());
        validate();
      }
    } catch (Exception e) {e.printStackTrace();}
  }
  /**
   * @see java.awt.Container#update(java.awt.Graphics)
   */
  public void update(Graphics g){
    paint(g);
  } //update is just paint

  /**
   * Start flying.
   * @see #stop
   */
  public synchronized void start (){
    // The thread is created once. Because a Thread cannot be started twice, later calls resume the
    // suspended thread instead.
    if (flyThread==null){flyThread = new Thread(this); flyThread.setDaemon(true);}
    try {
      if (flyThread.isAlive())flyThread.resume();
      else flyThread.start();
      running = true;
    } catch (Exception e){e.printStackTrace();}
  }
  /**
   * Stop flying.
   */
  public void stop(){
    if (flyThread==null) return;
    // Suspended while this holds the tree lock, so the thread is never held inside an AWT call
    // that has the lock, which would freeze every window. The tree lock is taken first, as
    // removeNotify already holds it.
    try {synchronized(getTreeLock()){synchronized(this){flyThread.suspend(); running = false;}}}
    catch (Exception e){e.printStackTrace();}
  }
  /**
   * Suspends the thread before the peer goes away.
   */
  public void removeNotify(){
    stop();
    super.removeNotify();
  }
  public static void main(String args[]){
    Frame f=new Frame("Test program for Flyer");
    Flyer flyer = new Flyer(200,200); //200x200
    flyer.add(new Button("Flyee"));
    f.setLayout(new BorderLayout());
    f.add("Center" ,flyer); //put flyer in center
    f.add("South",new Button("South"));
    f.pack();
    f.show();
    f.addWindowListener(new CloseListener());
    flyer.setSpeed(100,30,30);
    flyer.start();
  }

}
