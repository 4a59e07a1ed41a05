/*
 * Tests FrameAnimator built from image files, from file names, from a resource beside the
 * outermost Panel's class, and by its demo constructor. files writes three blank PNGs to a
 * temporary folder, and only the first is 30x20, so a 30x20 preferred size shows the size follows
 * the first frame. The tests check that frames advance and wrap from the last back to 0 and that
 * stop holds the frame, even across setFrameRate. Out-of-range frames and non-positive rates must
 * be ignored. Stop and start from another thread must keep the event queue running.
 */
package datarep.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrameAnimatorTest {
  /** The outermost Panel, whose class holds the frame resource. */
  public static class Top extends Panel {}

  @Rule
  public TemporaryFolder dir=new TemporaryFolder();

  File image(File f,int w,int h) throws IOException {
    ImageIO.write(new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB),"png",f);
    return f;
  }

  /** Three frames; only the first is 30x20. */
  File[] files() throws IOException {
    return new File[]{image(dir.newFile(),30,20),image(dir.newFile(),10,10),image(dir.newFile(),10,10)};
  }

  /** Waits until the current frame is n, failing on any frame past the last. */
  void waitForFrame(FrameAnimator a,int n) throws Exception {
    long end=System.currentTimeMillis()+5000;
    while (a.getCurrentFrame()!=n){
      // Frames are 0..2, so a frame of 3 or more would mean counting past the last.
      assertTrue(a.getCurrentFrame()<3);
      assertTrue("frame "+n+" never came",System.currentTimeMillis()<end);
      Thread.sleep(2);
    }
  }

  @Test
  public void framesFromFilesAdvanceAndWrap() throws Exception {
    FrameAnimator a=new FrameAnimator(files(),20);
    assertEquals(new Dimension(30,20),a.getPreferredSize());
    assertEquals(3,a.getNumberOfFrames());
    assertEquals(0,a.getCurrentFrame());
    a.start();
    waitForFrame(a,2);
    // Reaching 0 after 2 shows the wrap from the last frame to the first.
    waitForFrame(a,0);
    a.stop();
    // A new rate leaves a stopped animation stopped until start().
    a.setFrameRate(50);
    Thread.sleep(20);
    int held=a.getCurrentFrame();
    // The frame must stay the same for 300 ms while stopped.
    for (int i=0;i<30;i++){Thread.sleep(10); assertEquals(held,a.getCurrentFrame());}
    assertFalse(a.isRunning());
    a.start();
    // For example, a held frame of 2 waits for (2+1)%3 = 0, so a restart carries on from the held
    // frame.
    waitForFrame(a,(held+1)%3);
    a.stop();
  }

  @Test
  public void stopFromAnotherThreadNeverFreezesTheWindows() throws Exception {
    Frame f=new Frame();
    // Image type 1 is BufferedImage.TYPE_INT_RGB.
    Image[] im={new BufferedImage(50,50,1),new BufferedImage(50,50,1)};
    // A rate of 5000 keeps frames changing often while stop and start are called from another
    // thread.
    FrameAnimator a=new FrameAnimator(im,5000);
    f.add(a);
    f.pack();
    f.setVisible(true);
    try {
      FlyerTest.stopNeverFreezesTheWindows(a::stop,a::start);
    } finally {
      f.dispose();
    }
  }

  @Test
  public void framesFromNamesAndIgnoredSettings() throws Exception {
    File[] f=files();
    FrameAnimator a=new FrameAnimator(new String[]{f[0].getPath(),f[1].getPath(),f[2].getPath()},5);
    assertEquals(new Dimension(30,20),a.getPreferredSize());
    assertEquals(3,a.getNumberOfFrames());
    a.setCurrentFrame(2);
    // 3 and -1 lie outside 0..2, so both calls leave frame 2 in place.
    a.setCurrentFrame(3);
    a.setCurrentFrame(-1);
    assertEquals(2,a.getCurrentFrame());
    // 0 and -1 are both rejected, so the rate stays at 5.
    a.setFrameRate(0);
    a.setFrameRate(-1);
    assertEquals(5.0,a.getFrameRate(),0);
  }

  @Test
  public void nameNotFoundIsLoadedAsResourceOfOutermostPanel() throws Exception {
    // getResource("") gives the directory of Top's package on the class path, so the image written
    // there can be loaded as a resource of Top.
    File packageDir=new File(Top.class.getResource("").toURI());
    File resource=image(new File(packageDir,"animator-resource-frame.png"),12,8);
    resource.deleteOnExit();
    Top top=new Top();
    Panel inner=new Panel();
    FrameAnimator a=new FrameAnimator();
    inner.add(a);
    top.add(inner);
    // The name alone is no path from the working directory. The 12x8 size shows it was loaded as a
    // resource of Top, the outer Panel, not of inner.
    a.setFrames(new String[]{resource.getName()});
    assertEquals(new Dimension(12,8),a.getPreferredSize());
  }

  @Test
  public void demoBuildsItsOwnFrames(){
    Frame f=new Frame();
    // pack makes the frame displayable before the demo constructor gets it.
    f.pack();
    try {
      FrameAnimator a=new FrameAnimator(4,8,f);
      assertEquals(4,a.getNumberOfFrames());
      assertEquals(8.0,a.getFrameRate(),0);
      Dimension d=a.getPreferredSize();
      // The demo builds square frames of a positive size.
      assertTrue(d.width>0 && d.width==d.height);
    } finally {
      f.dispose();
    }
  }
}
