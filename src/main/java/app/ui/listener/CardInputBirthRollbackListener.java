/*
 * Ends the birthday screen with finish(); no search is made and the screen below it returns, with
 * its typed fields as they were left.
 */
package app.ui.listener;

import android.view.View;

import com.elmevio.toyokoandroid.CardInputBirthActivity;

/**
 * Rollback: back to the previous screen.
 */
public class CardInputBirthRollbackListener implements View.OnClickListener {
  public final CardInputBirthActivity activity;

  public CardInputBirthRollbackListener(CardInputBirthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
