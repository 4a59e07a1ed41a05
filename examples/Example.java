import datarep.beans.KnobTurnEvent;
import datarep.common.AbsoluteLayout;
import datarep.common.ApplicationAudioClip;
import datarep.common.CloseListener;
import datarep.common.FlyoutHelpManager;
import datarep.common.Helpable;
import datarep.responders.datarep_beans_KnobTurnListener;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Example of the library parts that no main starts: a Frame laid out by AbsoluteLayout holds a
 * button with flyout help that beeps, and a scrollbar that stands in for a knob, whose turns a
 * responder hands to showValue.
 */
public class Example {
  Label label=new Label("Knob: 0");

  /**
   * A button that tells what it does when the mouse rests on it.
   */
  static class HelpButton extends Button implements Helpable {
    HelpButton(String s){super(s);}
    public String getHelpMessage(){return "Press to hear a beep";}
  }

  /**
   * The knob's response: shows the knob's value.
   */
  public void showValue(KnobTurnEvent e){label.setText("Knob: "+e.getValue());}

  public static void main(String[] args){
    Example example=new Example();
    Frame f=new Frame("Example");
    f.setLayout(new AbsoluteLayout(300,160,true,true));

    HelpButton button=new HelpButton("Beep");
    FlyoutHelpManager.add(button);
    final ApplicationAudioClip clip=new ApplicationAudioClip("beep.au");
    button.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){clip.play();}
    });
    f.add(button,new Rectangle(20,40,100,30));

    // The knob's part: each adjustment becomes a KnobTurnEvent for the responder.
    final Scrollbar knob=new Scrollbar(Scrollbar.HORIZONTAL,0,10,0,110);
    final datarep_beans_KnobTurnListener responder=new datarep_beans_KnobTurnListener();
    responder.setResponse(0,example,"showValue");
    knob.addAdjustmentListener(new AdjustmentListener(){
      public void adjustmentValueChanged(AdjustmentEvent e){
        responder.knobValueChanged(new KnobTurnEvent(knob,e.getValue()));
      }
    });
    f.add(knob,new Rectangle(20,85,260,20));
    f.add(example.label,new Rectangle(20,115,260,30));

    f.addWindowListener(new CloseListener());
    f.pack();
    f.show();
  }
}
