/*
 * Adapts knob turn events to EventResponder by handing each one to the inherited execute.
 */
package datarep.responders;

import datarep.beans.KnobTurnEvent;
import datarep.beans.KnobTurnListener;

public class datarep_beans_KnobTurnListener extends EventResponder implements KnobTurnListener {

    public void knobValueChanged( KnobTurnEvent e ) {
        // Every knob change passes 0 as the second argument.
        execute( e, 0 );
    }



}
