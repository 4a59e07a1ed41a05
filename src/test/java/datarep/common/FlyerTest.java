/*
 * Tests a Flyer that moves a 50x20 child inside a 200x200 area. The child must stay within the
 * limits and bounce, wrap to the opposite side when it may run off, and hold still after stop.
 * Stopping and restarting from a thread other than the event thread must leave the AWT event queue
 * running. show builds the frame the tests share, and @After disposes it.
 * stopNeverFreezesTheWindows is also used by FrameAnimatorTest.
 */
package datarep.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

public class FlyerTest {
  Frame frame;
  Flyer flyer;
  Canvas child=new Canvas();

  /** Shows a 200x200 Flyer in a Frame, flying a 50x20 child at 400 pixels per second. */
  void show() throws Exception {
    frame=new Frame();
    flyer=new Flyer(200,200);
    child.setPreferredSize(new Dimension(50,20));
    flyer.add(child);
    frame.add(flyer,BorderLayout.CENTER);
    frame.pack();
    frame.setVisible(true);
    // Waits up to 3 seconds for layout to give the Flyer its 200 width, since the position limits
    // checked below depend on it.
    for (int i=0;i<300 && flyer.getSize().width!=200;i++) Thread.sleep(10);
    flyer.setSpeed(400,0,50);
  }

  @After
  public void close(){frame.dispose();}

  /**
   * Starts, then stops and starts again 300 times from this thread, failing when an event posted
   * from another thread after a stop is not dispatched within 2 seconds.
   */
  static void stopNeverFreezesTheWindows(Runnable stop,Runnable start) throws InterruptedException {
    start.run();
    for (int i=0;i<300;i++){
      stop.run();
      CountDownLatch done=new CountDownLatch(1);
      // A fresh thread posts the countdown, so the latch reaches zero only if the event dispatch
      // thread still dispatches after stop.
      new Thread(() -> EventQueue.invokeLater(done::countDown)).start();
      boolean flowing=done.await(2,TimeUnit.SECONDS);
      start.run();
      assertTrue("windows froze in round "+i,flowing);
      // Sleeps 0, 1 and 2 ms in turn to vary the timing between rounds.
      Thread.sleep(i%3);
    }
    stop.run();
  }

  @Test
  public void fliesWithinLimitsBouncesAndStops() throws Exception {
    show();
    flyer.start();
    boolean moved=false;
    long end=System.currentTimeMillis()+5000;
    while (flyer.getSpeedX()>0 && System.currentTimeMillis()<end){
      int x=flyer.getPosition().x;
      // The child is 50 wide in a 200 area, so while bouncing x must stay within 0..200-50 = 150.
      assertTrue("x="+x,x>=0 && x<=150);
      moved|=x>0;
      Thread.sleep(2);
    }
    assertTrue(moved);
    // The loop ends once speedX is no longer positive or after 5 seconds, so a negative speed here
    // shows the right-edge bounce.
    assertTrue("bounced at the edge",flyer.getSpeedX()<0);
    flyer.stop();
    Point held=flyer.getPosition();
    Thread.sleep(300);
    assertEquals(held,flyer.getPosition());
    assertEquals(held,child.getLocation());
  }

  @Test
  public void runsOffAndWrapsToTheOppositeLimit() throws Exception {
    show();
    flyer.setRunOffScreenX(true);
    flyer.setBounceX(false);
    flyer.start();
    int last=0;
    long end=System.currentTimeMillis()+5000;
    while (System.currentTimeMillis()<end){
      int x=flyer.getPosition().x;
      // A drop of more than 100 from the last sample is taken as the wrap, and the new x must be
      // negative, with the child coming back in from the left.
      if (x<last-100){
        assertTrue("wrapped to "+x,x<0);
        assertTrue(flyer.getSpeedX()>0);
        return;
      }
      // Running off, x may pass 150 but must not pass 201 before wrapping.
      assertTrue("x="+x,x<=201);
      last=x;
      Thread.sleep(2);
    }
    throw new AssertionError("never wrapped");
  }

  @Test
  public void stopFromAnotherThreadNeverFreezesTheWindows() throws Exception {
    show();
    flyer.setSpeed(400,300,1000);
    stopNeverFreezesTheWindows(flyer::stop,flyer::start);
  }
}
