/*
 * Maps the card screen's sleep tap to ToolbarClick's SLEEP code, loading /sp/reserve/.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.DigitalCardActivity;

/**
 * The sleep button of the card screen's toolbar.
 */
public class DigitalCardSleepClick extends ToolbarClick {

  public DigitalCardSleepClick(DigitalCardActivity activity) {
    super(activity, SLEEP);
  }
}
