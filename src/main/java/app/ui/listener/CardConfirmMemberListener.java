/*
 * Reuses ToolbarClick's MEMBER case on the confirm screen, picking the next screen from the stored
 * indvdlId preference.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardConfirmActivity;

/**
 * The member button of the confirm screen's toolbar.
 */
public class CardConfirmMemberListener extends ToolbarClick {

  public CardConfirmMemberListener(CardConfirmActivity activity) {
    super(activity, MEMBER);
  }
}
