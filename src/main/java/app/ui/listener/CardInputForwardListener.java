/*
 * Hands the card input screen's forward tap to ToolbarClick's FORWARD case, one history step
 * forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputActivity;

/**
 * The forward button of the card input screen's toolbar.
 */
public class CardInputForwardListener extends ToolbarClick {

  public CardInputForwardListener(CardInputActivity activity) {
    super(activity, FORWARD);
  }
}
