/*
 * Reuses ToolbarClick's FORWARD case on the confirm screen, stepping the web screen one page
 * forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardConfirmActivity;

/**
 * The forward button of the confirm screen's toolbar.
 */
public class CardConfirmForwardListener extends ToolbarClick {

  public CardConfirmForwardListener(CardConfirmActivity activity) {
    super(activity, FORWARD);
  }
}
