/*
 * Passes the not-registered screen's forward tap to ToolbarClick's FORWARD code, one step forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.MemberNotRegActivity;

/**
 * The forward button of the not-registered screen's toolbar.
 */
public class MemberNotRegForwardClick extends ToolbarClick {

  public MemberNotRegForwardClick(MemberNotRegActivity activity) {
    super(activity, FORWARD);
  }
}
