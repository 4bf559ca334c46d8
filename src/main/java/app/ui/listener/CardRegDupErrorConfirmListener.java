/*
 * Calls MainActivity.open with a null URL and step 0; MainActivity.show treats that pair as a
 * request for the base URL plus /sp/.
 */
package app.ui.listener;

import android.view.View;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;
import com.elmevio.toyokoandroid.MainActivity;

/**
 * Confirm on the already-registered screen: the web screen loads the home page.
 */
public class CardRegDupErrorConfirmListener implements View.OnClickListener {
  public final CardRegDupErrorActivity activity;

  public CardRegDupErrorConfirmListener(CardRegDupErrorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MainActivity.open(this.activity, null, 0);
  }
}
