/*
 * Reuses ToolbarClick's BACK case on the confirm screen, stepping the web screen one page back.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardConfirmActivity;

/**
 * The back button of the confirm screen's toolbar.
 */
public class CardConfirmBackListener extends ToolbarClick {

  public CardConfirmBackListener(CardConfirmActivity activity) {
    super(activity, BACK);
  }
}
