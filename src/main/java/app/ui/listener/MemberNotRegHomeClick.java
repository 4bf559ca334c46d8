/*
 * Passes the not-registered screen's home tap to ToolbarClick's HOME code, so /sp/ loads.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.MemberNotRegActivity;

/**
 * The home button of the not-registered screen's toolbar.
 */
public class MemberNotRegHomeClick extends ToolbarClick {

  public MemberNotRegHomeClick(MemberNotRegActivity activity) {
    super(activity, HOME);
  }
}
