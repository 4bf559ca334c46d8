/*
 * Sends the already-registered screen's home tap through ToolbarClick's HOME case, so /sp/ loads.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;

/**
 * The home button of the already-registered screen's toolbar.
 */
public class CardRegDupErrorHomeListener extends ToolbarClick {

  public CardRegDupErrorHomeListener(CardRegDupErrorActivity activity) {
    super(activity, HOME);
  }
}
