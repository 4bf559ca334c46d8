/*
 * Hands the card input screen's home tap to ToolbarClick's HOME case, loading /sp/.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputActivity;

/**
 * The home button of the card input screen's toolbar.
 */
public class CardInputHomeListener extends ToolbarClick {

  public CardInputHomeListener(CardInputActivity activity) {
    super(activity, HOME);
  }
}
