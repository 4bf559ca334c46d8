/*
 * Hands the birthday screen's forward tap to ToolbarClick's FORWARD case, one step forward in the
 * web history.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputBirthActivity;

/**
 * The forward button of the birthday screen's toolbar.
 */
public class CardInputBirthForwardListener extends ToolbarClick {

  public CardInputBirthForwardListener(CardInputBirthActivity activity) {
    super(activity, FORWARD);
  }
}
