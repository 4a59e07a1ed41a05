package datarep.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a program's window: disposes the window and ends the program.
 */
public class CloseListener extends WindowAdapter {
  public void windowClosing(WindowEvent e){
    e.getWindow().dispose();
    // Threads such as Flyer's never end by themselves, so the program is ended here.
    System.exit(0);
  }
}
