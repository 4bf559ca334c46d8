/*
 * Hands the card input screen's sleep tap to ToolbarClick's SLEEP case, loading /sp/reserve/.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputActivity;

/**
 * The sleep button of the card input screen's toolbar.
 */
public class CardInputSleepListener extends ToolbarClick {

  public CardInputSleepListener(CardInputActivity activity) {
    super(activity, SLEEP);
  }
}
