/*
 * Sends the already-registered screen's forward tap through ToolbarClick's FORWARD case, one
 * history step forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;

/**
 * The forward button of the already-registered screen's toolbar.
 */
public class CardRegDupErrorForwardListener extends ToolbarClick {

  public CardRegDupErrorForwardListener(CardRegDupErrorActivity activity) {
    super(activity, FORWARD);
  }
}
