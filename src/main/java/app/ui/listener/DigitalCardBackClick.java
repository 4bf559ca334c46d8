/*
 * Maps the card screen's back tap to ToolbarClick's BACK code: one history step back.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.DigitalCardActivity;

/**
 * The back button of the card screen's toolbar.
 */
public class DigitalCardBackClick extends ToolbarClick {

  public DigitalCardBackClick(DigitalCardActivity activity) {
    super(activity, BACK);
  }
}
