/*
 * Unregister screen's member tap, as ToolbarClick's MEMBER code, chosen by stored indvdlId.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.UnregActivity;

/**
 * The member button of the unregister screen's toolbar.
 */
public class UnregMemberClick extends ToolbarClick {

  public UnregMemberClick(UnregActivity activity) {
    super(activity, MEMBER);
  }
}
