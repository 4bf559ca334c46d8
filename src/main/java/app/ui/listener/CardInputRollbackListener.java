/*
 * Calls finish() on the card input screen, dropping whatever was typed; no search request is made.
 */
package app.ui.listener;

import android.view.View;

import com.elmevio.toyokoandroid.CardInputActivity;

/**
 * Rollback: back to the previous screen.
 */
public class CardInputRollbackListener implements View.OnClickListener {
  public final CardInputActivity activity;

  public CardInputRollbackListener(CardInputActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
