/*
 * Reuses ToolbarClick's SLEEP case on the confirm screen, so the web screen loads the /sp/reserve/
 * page.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardConfirmActivity;

/**
 * The sleep button of the confirm screen's toolbar.
 */
public class CardConfirmSleepListener extends ToolbarClick {

  public CardConfirmSleepListener(CardConfirmActivity activity) {
    super(activity, SLEEP);
  }
}
