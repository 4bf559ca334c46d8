/*
 * Maps the card screen's member tap to ToolbarClick's MEMBER code, chosen by the stored indvdlId.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.DigitalCardActivity;

/**
 * The member button of the card screen's toolbar.
 */
public class DigitalCardMemberClick extends ToolbarClick {

  public DigitalCardMemberClick(DigitalCardActivity activity) {
    super(activity, MEMBER);
  }
}
