/*
 * Tests datarep_beans_KnobTurnListener, an EventResponder. knobValueChanged hands each event to
 * the response set for index 0, in order and as the same object. A response set only for index 1
 * gets nothing.
 */
package datarep.responders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import datarep.beans.KnobTurnEvent;
import java.util.Vector;
import org.junit.Test;

public class KnobTurnResponderTest {
  /** Records the events that reach it. */
  public static class Target {
    Vector events=new Vector();
    public void turned(KnobTurnEvent e){events.addElement(e);}
  }

  @Test
  public void knobTurnsReachTheResponse(){
    Target t=new Target();
    datarep_beans_KnobTurnListener responder=new datarep_beans_KnobTurnListener();
    responder.setResponse(0,t,"turned");
    KnobTurnEvent first=new KnobTurnEvent(this,3);
    responder.knobValueChanged(first);
    responder.knobValueChanged(new KnobTurnEvent(this,7));
    assertEquals(2,t.events.size());
    // assertSame shows the responder passes the event object itself, not a copy.
    assertSame(first,t.events.elementAt(0));
    assertEquals(7,((KnobTurnEvent)t.events.elementAt(1)).getValue());
  }

  @Test
  public void noResponseForTheIndexCallsNothing(){
    Target t=new Target();
    datarep_beans_KnobTurnListener responder=new datarep_beans_KnobTurnListener();
    // knobValueChanged uses index 0, so this response is never reached and execute returns without
    // a call.
    responder.setResponse(1,t,"turned");
    responder.knobValueChanged(new KnobTurnEvent(this,3));
    assertEquals(0,t.events.size());
  }
}
