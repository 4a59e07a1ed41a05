package datarep.responders;

import java.util.EventObject;
import java.util.Hashtable;

/**
 * Base of the responders: each listener method, by its index, calls the method of a target that is
 * set as its response.
 */
public class EventResponder {
  /**
   * Maps each listener method's index to its response, held as {target, method name}.
   */
  protected Hashtable responses=new Hashtable();

  /**
   * Names, for the listener method at index, a public method of target that takes the event.
   */
  public void setResponse(int index, Object target, String methodName){
    responses.put(Integer.valueOf(index),new Object[]{target,methodName});
  }

  /**
   * Calls the response set for index with the event; does nothing where none is set.
   */
  protected void execute(EventObject e, int index){
    Object[] r=(Object[])responses.get(Integer.valueOf(index));
    if (r==null) return;
    try {
      r[0].getClass().getMethod((String)r[1],new Class[]{e.getClass()}).invoke(r[0],new Object[]{e});
    } catch (Exception ex){ex.printStackTrace();}
  }
}
