/*
 * Hands the birthday screen's member tap to ToolbarClick's MEMBER case, which checks the stored
 * indvdlId preference.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputBirthActivity;

/**
 * The member button of the birthday screen's toolbar.
 */
public class CardInputBirthMemberListener extends ToolbarClick {

  public CardInputBirthMemberListener(CardInputBirthActivity activity) {
    super(activity, MEMBER);
  }
}
