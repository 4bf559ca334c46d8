/*
 * Reuses ToolbarClick's HOME case on the confirm screen, so the web screen loads its /sp/ page.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardConfirmActivity;

/**
 * The home button of the confirm screen's toolbar.
 */
public class CardConfirmHomeListener extends ToolbarClick {

  public CardConfirmHomeListener(CardConfirmActivity activity) {
    super(activity, HOME);
  }
}
