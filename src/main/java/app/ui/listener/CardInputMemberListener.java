/*
 * Hands the card input screen's member tap to ToolbarClick's MEMBER case, which checks the stored
 * indvdlId.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputActivity;

/**
 * The member button of the card input screen's toolbar.
 */
public class CardInputMemberListener extends ToolbarClick {

  public CardInputMemberListener(CardInputActivity activity) {
    super(activity, MEMBER);
  }
}
