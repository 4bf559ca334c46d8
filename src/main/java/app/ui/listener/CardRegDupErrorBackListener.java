/*
 * Sends the already-registered screen's back tap through ToolbarClick's BACK case, one step back
 * in history.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;

/**
 * The back button of the already-registered screen's toolbar.
 */
public class CardRegDupErrorBackListener extends ToolbarClick {

  public CardRegDupErrorBackListener(CardRegDupErrorActivity activity) {
    super(activity, BACK);
  }
}
