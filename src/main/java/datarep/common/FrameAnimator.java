package datarep.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.File;
import java.net.URL;

/**
 * Animator for multiple frames.
 * It is really just like a big lego man who simply
 * loops through frames for you.
 * No double-buffering or anything like that.
 */
public class FrameAnimator extends Component implements Runnable, AdjustmentListener {

  double fps=10.0;
  int w,h;
  /**
   * All the frames
   */
  Image[] im;
  int current; //current frame
  /**
   * Always equals im.length after any setFrames.
   */
  int frames;  //number of frames
  transient Thread animate = null; //running thread
  boolean running = false;     //true only if running thread

  /**
   * @param total total number of frames (e.g., 26)
   * @param frameRate frames per second  (e.g., 1.5)
   * @param c Component to hold frames    (e.g., Frame or Applet)
   */
  public FrameAnimator(int total,int frameRate,Component c) {
    super();
    demo(total,frameRate,c);
  }
  public FrameAnimator() {
    super();
  }
  public FrameAnimator(String[] s, double rate) {
    super();
    setFrames(s);
    setFrameRate(rate);
  }
  public FrameAnimator(File[] f, double rate) {
    super();
    setFrames(f);
    setFrameRate(rate);
  }
  public FrameAnimator(URL[] u, double rate) {
    super();
    setFrames(u);
    setFrameRate(rate);
  }
  public FrameAnimator(Image[] i, double rate) {
    super();
    setFrames(i);
    setFrameRate(rate);
  }
  public void setFrames(String[] s){
    // The animation stays suspended after new frames are set; call start() to resume.
    stop();
    frames=s.length;
    im=new Image[frames];
    for (int i=0;i<frames;i++){
      try {
	// A name is tried as given, then relative to user.dir, then as a class resource. If all three
	// fail, that frame stays null.
	File f=new File(s[i]);
	if (f.exists()){
	  im[i]=this.getToolkit().getImage(f.getAbsolutePath());
	  continue;
	}
      } catch (Exception e){}
      try {
	File f=new File(System.getProperty("user.dir")+File.separator+s[i]);
	if (f.exists()){
	  im[i]=this.getToolkit().getImage(f.getAbsolutePath());
	  continue;
	}
      } catch (Exception e){}
      try {
	URL u = Util.getTopPanel(this).getClass().getResource(s[i]);
	im[i]=this.getToolkit().getImage(u);
      } catch (Exception e){}
    }
    current=0; determineSize();
  }
  public void setFrames(File[] f){
    stop();
    frames=f.length;
    im=new Image[frames];
    for (int i=0;i<frames;i++){
      im[i]=this.getToolkit().getImage(f[i].toString());
    } current=0; determineSize();
  }
  public void setFrames(URL[] u){
    stop();
    frames=u.length;
    im=new Image[frames];
    for (int i=0;i<frames;i++){
      im[i]=this.getToolkit().getImage(u[i]);
    } current=0; determineSize();
  }
  public void setFrames(Image[] i){
    stop();
    im=i; current=0;
    frames=i.length; determineSize();
  }
  public double getFrameRate(){return fps;}
  public int getCurrentFrame(){return current;}
  public int getNumberOfFrames(){return frames;}
  public boolean isRunning(){return running;}
  private void determineSize(){
    MediaTracker mt=new MediaTracker(this);
    for (int i=0;i<frames;i++){
      if (im[i]==null)continue;
      mt.addImage(im[i],0);
    }
    //we have to wait to finish image loading to know the answer.
    try {mt.waitForAll();} catch (Exception e){}
    try {
      // The size comes from the first frame only. If it is null, the exception is caught and the
      // old size stays.
      h=im[0].getHeight(this);
      w=im[0].getWidth(this);
      this.invalidate();
      // Throws while there is no parent. w and h are already set by then, so only the relayout is
      // skipped.
      this.getParent().validate();
      this.repaint();
    } catch (Exception e){}
    return;
  }
  public Dimension getPreferredSize(){
    return new Dimension (w,h);
  }
  public Dimension getMinimumSize(){
    return new Dimension (w,h);
  }
  /**
   * Rates of zero or less are ignored.  The default
   * number of frames per second is 10.
   */
  public synchronized void setFrameRate(double frameRate){
    // Keeps fps positive, so run()'s 1000/fps sleep stays finite.
    if (frameRate<=0.0) return;
    fps=frameRate;
    //stop existing thread and start a new one, which runs only if the old one was running
    if (animate!=null)if (animate.isAlive())try{
      animate.stop();
      animate=new Thread(this);
      animate.setDaemon(true);
      if (running)animate.start();
    } catch (Exception e){}
  }
  public synchronized void setCurrentFrame(int i){
    // Indexes outside 0..frames-1 are ignored.
    if (i>=0 && i<=frames-1){
      current=i;
      this.repaint();
    }
  }
  /**
   * Ignores layout manager.  Acts like a "null"
   * manager, which it is.
   */
  public void setLayout(LayoutManager lo){}
  /**
   * Supply a custom update method so the repainting is not so obvious.
   */
  public void update(Graphics g) {paint(g);}
  public void paint(Graphics g){
    try {g.drawImage(im[current],0,0,this);} catch (Exception e){}
  }
  /**
   * Implements Runnable to cause each frame to be seen for a certain
   * amount of time so that the whole applet looks like an animation.
   */
  public void run(){
    try {
      while (true){
        Thread.sleep((long)(1000./fps));
        // Wraps after the last frame, so 3 frames give 0,1,2,0. It also recovers when the frame
        // count shrinks.
        if (current>=frames-1)current=0;
        else current++;
        // stop() suspends only outside this lock, never while repaint holds the event queue's lock.
        synchronized(this){this.repaint();}
      }
    } catch (Exception e){}
  }
  public synchronized void start(){
    // Created once; after stop() the same thread is resumed, or the one a new rate made is started.
    if (animate==null){animate = new Thread(this); animate.setDaemon(true);}
    try {
      if (animate.isAlive())animate.resume();
      else animate.start();
      running=true;
    } catch (Exception e){}
  }
  public synchronized void stop(){
    if (animate==null)return;
    try {
      animate.suspend();
      running=false;
    } catch (Exception e){}
  }
  /**
   * Demonstrate the FrameAnimator.
   * @see datarep.common.FrameAnimator#main
   */
  public void demo(int total,double frameRate,Component c) {
    this.validate();
    Image[] images = new Image[total];

    Font f=new Font("SansSerif",Font.BOLD,150);
    FontMetrics fm=c.getFontMetrics(f);
    // Each frame is a square, the font height on a side, with its own index centered on it. This
    // local h hides the field.
    int h=fm.getHeight();
    for (int i=0;i<total;i++){
      images[i] = c.createImage(h,h);

      Graphics g = images[i].getGraphics();
      g.setFont(f);
      g.setColor(Color.blue);
      g.fillRect(0,0,h,h);
      g.setColor(Color.red);
      int startx=(h-fm.stringWidth(String.valueOf(i)))/2;
      // The baseline is the ascent plus half of the vertical space the text leaves unused.
      int starty=(fm.getAscent())+((h-(fm.getAscent()+fm.getDescent()))/2);
      g.drawString(String.valueOf(i),startx,starty);
      g.dispose();
    }
    // No thread exists yet, so this only stores fps.
    setFrameRate(frameRate);
    setFrames(images);
  }
  /**
   * Test the FrameAnimator.
   * @see datarep.common.FrameAnimator#demo
   */
  public static void main(String args[]){
    if (args.length!=2){
      System.out.println("Usage: java FrameAnimator frames fps");
      System.exit(1);
    }
    int frames = Integer.parseInt(args[0]);
    int fps = Integer.parseInt(args[1]);
    Frame f=new Frame("Test of FrameAnimator");
    // Packing first gives the frame a peer; createImage returns null without one.
    f.pack();
    FrameAnimator a = new FrameAnimator(frames,fps,f);
    f.add(a);
    f.pack();
    f.show();
    a.start();
  }
  public void addNotify(){
    super.addNotify();
    Component c = this;
    //go up parental hierarchy and find ScrollPane if any,
    //then add scroll bar adjustment listeners
    while (c!=null){
      c=c.getParent();
      if (c instanceof ScrollPane){
	((ScrollPane)c).getHAdjustable().addAdjustmentListener(this);
	((ScrollPane)c).getVAdjustable().addAdjustmentListener(this);
      }
    }
  }
  public void removeNotify(){
    Component c = this;
    //go up parental hierarchy and find ScrollPane if any,
    //then remove scroll bar adjustment listeners
    while (c!=null){
      c=c.getParent();
      if (c instanceof ScrollPane){
	((ScrollPane)c).getHAdjustable().removeAdjustmentListener(this);
	((ScrollPane)c).getVAdjustable().removeAdjustmentListener(this);
      }
    }
    super.removeNotify();
  }
  //all we do when adjusted is repaint!
  public void adjustmentValueChanged(AdjustmentEvent e){
    this.repaint();
  }
}
