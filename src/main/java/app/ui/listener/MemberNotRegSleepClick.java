/*
 * Passes the not-registered screen's sleep tap to ToolbarClick's SLEEP code, so /sp/reserve/
 * loads.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.MemberNotRegActivity;

/**
 * The sleep button of the not-registered screen's toolbar.
 */
public class MemberNotRegSleepClick extends ToolbarClick {

  public MemberNotRegSleepClick(MemberNotRegActivity activity) {
    super(activity, SLEEP);
  }
}
