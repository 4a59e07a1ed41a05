/*
 * Tests FlyoutHelpManager by sending mouse enter and exit events straight to a Helpable button in
 * a shown frame. It then looks for a visible window owned by that frame. Help must appear no
 * sooner than 1.5 seconds after entering, show the message in a Label, sit one pixel right of and
 * below the button, and hide on exit. An empty message must show no window.
 */
package datarep.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Test;

public class FlyoutHelpManagerTest {
  static class HelpButton extends Button implements Helpable {
    String message;
    HelpButton(String message){super("Help");this.message=message;}
    public String getHelpMessage(){return message;}
  }

  Frame frame=new Frame();

  HelpButton show(String message) throws Exception {
    HelpButton b=new HelpButton(message);
    FlyoutHelpManager.add(b);
    frame.setLayout(new FlowLayout());
    frame.add(b);
    frame.pack();
    frame.setVisible(true);
    // Waits up to 3 seconds for the button to show, since getLocationOnScreen throws for a
    // component that is not showing.
    for (int i=0;i<300 && !b.isShowing();i++) Thread.sleep(10);
    return b;
  }

  void mouse(HelpButton b,int id){
    // dispatchEvent delivers the event on this thread. It is at (1,1), with no modifiers, no
    // clicks and no popup trigger.
    b.dispatchEvent(new MouseEvent(b,id,System.currentTimeMillis(),0,1,1,0,false));
  }

  /** The visible help window of the frame, or null. */
  Window help(){
    Window[] w=frame.getOwnedWindows();
    // Skips owned windows that are hidden, so a help window left after an exit does not count.
    for (int i=0;i<w.length;i++) if (w[i].isVisible()) return w[i];
    return null;
  }

  @After
  public void close(){frame.dispose();}

  @Test
  public void helpShowsBesideComponentAndHidesOnExit() throws Exception {
    HelpButton b=show("Does something");
    long start=System.currentTimeMillis();
    mouse(b,MouseEvent.MOUSE_ENTERED);
    Window w=null;
    while (w==null && System.currentTimeMillis()-start<6000){Thread.sleep(20); w=help();}
    assertNotNull(w);
    assertTrue(System.currentTimeMillis()-start>=1500);
    assertEquals("Does something",((Label)w.getComponent(0)).getText());
    Point p=b.getLocationOnScreen();
    // For example, a button at (p.x, p.y) that is 60x25 puts the help window at (p.x+61, p.y+26).
    assertEquals(new Point(p.x+b.getWidth()+1,p.y+b.getHeight()+1),w.getLocation());

    mouse(b,MouseEvent.MOUSE_EXITED);
    for (int i=0;i<300 && w.isVisible();i++) Thread.sleep(10);
    assertTrue(!w.isVisible());
  }

  @Test
  public void emptyMessageShowsNothing() throws Exception {
    HelpButton b=show("");
    mouse(b,MouseEvent.MOUSE_ENTERED);
    // 2.5 seconds is well past the 1.5 second delay checked in the first test.
    Thread.sleep(2500);
    assertNull(help());
    mouse(b,MouseEvent.MOUSE_EXITED);
  }
}
