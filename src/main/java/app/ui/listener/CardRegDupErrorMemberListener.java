/*
 * Sends the already-registered screen's member tap through ToolbarClick's MEMBER case, which reads
 * the stored indvdlId.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;

/**
 * The member button of the already-registered screen's toolbar.
 */
public class CardRegDupErrorMemberListener extends ToolbarClick {

  public CardRegDupErrorMemberListener(CardRegDupErrorActivity activity) {
    super(activity, MEMBER);
  }
}
