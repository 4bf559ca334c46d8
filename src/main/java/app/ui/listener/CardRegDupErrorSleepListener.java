/*
 * Sends the already-registered screen's sleep tap through ToolbarClick's SLEEP case, which loads
 * /sp/reserve/.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;

/**
 * The sleep button of the already-registered screen's toolbar.
 */
public class CardRegDupErrorSleepListener extends ToolbarClick {

  public CardRegDupErrorSleepListener(CardRegDupErrorActivity activity) {
    super(activity, SLEEP);
  }
}
