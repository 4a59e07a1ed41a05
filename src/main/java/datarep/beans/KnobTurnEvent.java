package datarep.beans;

import java.util.EventObject;

/**
 * A turn of a knob, carrying the knob's new value.
 */
public class KnobTurnEvent extends EventObject {
  int value;

  public KnobTurnEvent(Object source, int value) {
    super(source);
    this.value=value;
  }
  public int getValue(){return value;}
}
