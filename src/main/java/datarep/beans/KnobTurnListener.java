package datarep.beans;

import java.util.EventListener;

/**
 * Listens to the turns of a knob.
 */
public interface KnobTurnListener extends EventListener {
  public void knobValueChanged(KnobTurnEvent e);
}
