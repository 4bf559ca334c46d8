/*
 * Hands the card input screen's back tap to ToolbarClick's BACK case: one history step back.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputActivity;

/**
 * The back button of the card input screen's toolbar.
 */
public class CardInputBackListener extends ToolbarClick {

  public CardInputBackListener(CardInputActivity activity) {
    super(activity, BACK);
  }
}
