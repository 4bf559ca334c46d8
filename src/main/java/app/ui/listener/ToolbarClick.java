/*
 * Maps a button code to a navigation action, and every screen's toolbar listener is this class
 * with one of the five codes. Four codes go through MainActivity.open as a URL or a history step,
 * while MEMBER reads the stored indvdlId and starts a screen directly.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elmevio.toyokoandroid.DigitalCardActivity;
import com.elmevio.toyokoandroid.MainActivity;
import com.elmevio.toyokoandroid.MemberNotRegActivity;
import com.elmevio.toyokoandroid.NetworkHelper;

/**
 * One toolbar button of a screen. Home, back, forward and sleep bring the web screen forward;
 * member opens the card screen when a card is stored, else the not-registered screen.
 */
public class ToolbarClick implements View.OnClickListener {
  /**
   * The codes 0 to 4 double as indexes: MainActivity wires its toolbar by passing each button's
   * array position as the code.
   */
  public static final int HOME = 0;
  public static final int BACK = 1;
  public static final int FORWARD = 2;
  public static final int SLEEP = 3;
  public static final int MEMBER = 4;

  public final Activity activity;
  public final int button;

  public ToolbarClick(Activity activity, int button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    switch (this.button) {
      case BACK:
        MainActivity.open(this.activity, null, -1);
        break;
      case FORWARD:
        MainActivity.open(this.activity, null, 1);
        break;
      case SLEEP:
        MainActivity.open(this.activity, NetworkHelper.getBaseUrl() + "/sp/reserve/", 0);
        break;
      case MEMBER:
        // A missing indvdlId defaults to empty and counts as not registered, the same as a stored
        // empty one.
        String individualId = this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("indvdlId", "");
        this.activity.startActivity(new Intent(this.activity, individualId.isEmpty() ? MemberNotRegActivity.class : DigitalCardActivity.class));
        break;
      default:
        // HOME and any code outside 1 to 4 end up here.
        MainActivity.open(this.activity, null, 0);
    }
  }
}
