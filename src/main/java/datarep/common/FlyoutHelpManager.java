package datarep.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class manages the helpwindows that pop up when you mouse over
 * a component that implements the Helpable interface.
 * @see Helpable
 */
public class FlyoutHelpManager implements MouseListener,Runnable{
  /**
   * One variable with class scope.
   * Using this pattern, we manage to reuse only one instance of this class.
   */
  private static FlyoutHelpManager currentFlyoutHelpManager=new FlyoutHelpManager();
  /**
   * Window with help message in it.
   */
  Window window;
  /**
   * Frame in which this is working.
   */
  Frame frame;
  /**
   * Yellow label
   */
  Label label=new Label();
  /**
   * Thread to produce delay for popup.
   */
  Thread thread=new Thread(this);
  /**
   * Current component
   */
  Component comp;
  /**
   * Time when the mouse was last entered.
   */
  long entertime;
  /**
   * Time when the mouse was last exited.
   */
  long exittime;
  /**
   * Constructor to create singleton instantance and start the thread.
   */
  private FlyoutHelpManager(){
    // Runs when the class loads, since the single static instance is built then. One thread serves
    // every Helpable. As a daemon it never keeps the program running.
    thread.setDaemon(true);
    thread.start();
  }
  public static void add(Helpable h){
    if (h instanceof Component){
      ((Component)h).addMouseListener(currentFlyoutHelpManager);
    }
  }
  public static void remove(Helpable h){
    if (h instanceof Component){
      ((Component)h).removeMouseListener(currentFlyoutHelpManager);
    }
  }
  /**
   * Run the thread.
   */
  public void run(){
    // Idles until mouseEntered or mouseExited interrupts it. A later interrupt cuts short any
    // sleep below.
    while (true) try {
      while (true) Thread.sleep(Long.MAX_VALUE);
    } catch (InterruptedException e){
      if (comp!=null)
        try {
          // If more than 500 ms passed since the last exit, wait 1.5 s before showing. Example: an
          // exit at 1000 and an entry at 1200 shows at once.
          if (entertime-exittime > 500) Thread.sleep(1500);
          setVisible(true); Thread.sleep(5000);
        } catch (InterruptedException ex){}
      // Reached after the 5 s display or an interruption. Hides the window unless entertime equals
      // exittime.
      setVisible(entertime==exittime);
    }
  }
  /**
   * Set visible.
   */
  public synchronized void setVisible(boolean tf){
    try{
      // A null comp throws here and is caught, which hides the window.
      if (((Helpable)comp).getHelpMessage().equals("")) tf=false;
      if (tf){
        Frame f=Util.getFrame(comp);
        if (f==null) return;
        // A new Window is built only when the frame changes; the one label moves into it.
        if (f!=frame){
          frame=f;
          window=new Window(frame);
          window.add("Center",label);
          label.setAlignment(Label.CENTER);
          label.setFont(frame.getFont());
          label.setBackground(Color.yellow);
          label.setForeground(Color.black);
        }
        label.setText(((Helpable)comp).getHelpMessage());
        label.invalidate();
        window.pack();
        Point p=comp.getLocationOnScreen();
        Dimension d=comp.getSize();
        // Placed one pixel below and right of the component's bottom-right corner.
        window.setLocation(p.x+d.width+1,p.y+d.height+1);
      }
    } catch (Exception e){tf=false;}
    if (window!=null)window.setVisible(tf);
  }
  public void mouseEntered(MouseEvent e){
    // Only Components are ever registered by add, so this cast holds.
    comp=(Component)e.getSource();
    entertime=e.getWhen();
    thread.interrupt();
  }
  public void mouseExited(MouseEvent e){
    comp=null;
    exittime=e.getWhen();
    thread.interrupt();
  }
  public void mouseClicked(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mousePressed(MouseEvent e){}
}
