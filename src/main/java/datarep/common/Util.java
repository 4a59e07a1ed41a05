package datarep.common;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;

/**
 * Lookups in the component hierarchy.
 */
public class Util {
  /**
   * The Frame that holds c, going up its parents, or null when there is none.
   */
  public static Frame getFrame(Component c){
    while (c!=null && !(c instanceof Frame)) c=c.getParent();
    return (Frame)c;
  }
  /**
   * The outermost Panel among c and its parents (an Applet is a Panel), or null when there is none.
   */
  public static Panel getTopPanel(Component c){
    Panel p=null;
    for (;c!=null;c=c.getParent()) if (c instanceof Panel) p=(Panel)c;
    return p;
  }
}
