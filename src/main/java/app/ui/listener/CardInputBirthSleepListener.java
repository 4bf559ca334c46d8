/*
 * Hands the birthday screen's sleep tap to ToolbarClick's SLEEP case, loading the /sp/reserve/
 * page.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputBirthActivity;

/**
 * The sleep button of the birthday screen's toolbar.
 */
public class CardInputBirthSleepListener extends ToolbarClick {

  public CardInputBirthSleepListener(CardInputBirthActivity activity) {
    super(activity, SLEEP);
  }
}
