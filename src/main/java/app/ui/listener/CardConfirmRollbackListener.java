/*
 * Closes the confirm screen with finish() and nothing else; no request is sent and the screen
 * below it shows again.
 */
package app.ui.listener;

import android.view.View;

import com.elmevio.toyokoandroid.CardConfirmActivity;

/**
 * Rollback: back to the previous screen.
 */
public class CardConfirmRollbackListener implements View.OnClickListener {
  public final CardConfirmActivity activity;

  public CardConfirmRollbackListener(CardConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
