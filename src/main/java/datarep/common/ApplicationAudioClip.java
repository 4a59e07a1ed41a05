package datarep.common;

import java.applet.AudioClip;
import java.awt.Label;
import java.net.URL;

/**
 * This class implements an AudioClip for an application rather than an applet.
 * Only plays crude beeps at this point but could be implemented to read a sound-file.
 */
public class ApplicationAudioClip implements AudioClip {
  /**
   * The URL is currently ignored.
   */
  public ApplicationAudioClip(URL u) {
  }
  /**
   * The file name is currently ignored; the file is not read.
   */
  public ApplicationAudioClip(String filename) {
  }
  /**
   * The Label is never shown; it only provides a Toolkit to beep with.
   */
  public void play() {
    // Play beep
    new Label("").getToolkit().beep();
  }
  /** Loops the sound clip continously until <code>stop()</code>
    * is called.
    */
  public void loop() {
    // For now, loop is the same as play
    new Label("").getToolkit().beep();
  }
  public void stop() {
    // Currently does nothing
  }
}
