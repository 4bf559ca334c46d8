/*
 * Maps the information screen's sleep tap to ToolbarClick's SLEEP code, loading /sp/reserve/.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.InformationActivity;

/**
 * The sleep button of the information screen's toolbar.
 */
public class InformationSleepClick extends ToolbarClick {

  public InformationSleepClick(InformationActivity activity) {
    super(activity, SLEEP);
  }
}
