/*
 * Unregister screen's sleep tap, as ToolbarClick's SLEEP code: /sp/reserve/ loads.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.UnregActivity;

/**
 * The sleep button of the unregister screen's toolbar.
 */
public class UnregSleepClick extends ToolbarClick {

  public UnregSleepClick(UnregActivity activity) {
    super(activity, SLEEP);
  }
}
