/*
 * Lets a span in the already-registered text act as a link: a tap passes the map entry's value to
 * MainActivity.open as the URL with step 0, so that page loads instead of a history move. A null
 * value would load the home page instead.
 */
package app.ui.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.elmevio.toyokoandroid.CardRegDupErrorActivity;
import com.elmevio.toyokoandroid.MainActivity;

import java.util.Map;

/**
 * The linked keyword in the already-registered description: the web screen loads the entry's
 * value (changeUrl).
 */
public class CardRegDupErrorLinkListener extends ClickableSpan {
  public final CardRegDupErrorActivity activity;
  public final Map.Entry<String, String> entry;

  public CardRegDupErrorLinkListener(CardRegDupErrorActivity activity, Map.Entry<String, String> entry) {
    this.activity = activity;
    this.entry = entry;
  }

  @Override
  public void onClick(View view) {
    MainActivity.open(this.activity, this.entry.getValue(), 0);
  }
}
