package datarep.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a program's window: disposes the window and ends the program.
 */
public class CloseListener extends WindowAdapter {
  public void windowClosing(WindowEvent e){
    e.getWindow().dispose();
    // The program ends with its window, whatever threads it has left.
    System.exit(0);
  }
}
