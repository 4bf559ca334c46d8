/*
 * Maps the card screen's forward tap to ToolbarClick's FORWARD code: one history step forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.DigitalCardActivity;

/**
 * The forward button of the card screen's toolbar.
 */
public class DigitalCardForwardClick extends ToolbarClick {

  public DigitalCardForwardClick(DigitalCardActivity activity) {
    super(activity, FORWARD);
  }
}
