/*
 * Maps the card screen's home tap to ToolbarClick's HOME code, loading the /sp/ page.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.DigitalCardActivity;

/**
 * The home button of the card screen's toolbar.
 */
public class DigitalCardHomeClick extends ToolbarClick {

  public DigitalCardHomeClick(DigitalCardActivity activity) {
    super(activity, HOME);
  }
}
