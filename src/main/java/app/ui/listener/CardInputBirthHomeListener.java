/*
 * Hands the birthday screen's home tap to ToolbarClick's HOME case, loading the web screen's /sp/
 * page.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardInputBirthActivity;

/**
 * The home button of the birthday screen's toolbar.
 */
public class CardInputBirthHomeListener extends ToolbarClick {

  public CardInputBirthHomeListener(CardInputBirthActivity activity) {
    super(activity, HOME);
  }
}
