/*
 * Passes the not-registered screen's member tap to ToolbarClick's MEMBER code, checking the stored
 * indvdlId.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.MemberNotRegActivity;

/**
 * The member button of the not-registered screen's toolbar.
 */
public class MemberNotRegMemberClick extends ToolbarClick {

  public MemberNotRegMemberClick(MemberNotRegActivity activity) {
    super(activity, MEMBER);
  }
}
