/*
 * Hands the birthday screen's back tap to ToolbarClick's BACK case, one step back in history.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputBirthActivity;

/**
 * The back button of the birthday screen's toolbar.
 */
public class CardInputBirthBackListener extends ToolbarClick {

  public CardInputBirthBackListener(CardInputBirthActivity activity) {
    super(activity, BACK);
  }
}
