/*
 * Passes the not-registered screen's back tap to ToolbarClick's BACK code, one history step back.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.MemberNotRegActivity;

/**
 * The back button of the not-registered screen's toolbar.
 */
public class MemberNotRegBackClick extends ToolbarClick {

  public MemberNotRegBackClick(MemberNotRegActivity activity) {
    super(activity, BACK);
  }
}
