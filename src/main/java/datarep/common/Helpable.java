package datarep.common;

/**
 * A component that shows a help message when the mouse rests on it.
 * @see FlyoutHelpManager
 */
public interface Helpable {
  /**
   * The message to show; an empty message shows nothing.
   */
  public String getHelpMessage();
}
