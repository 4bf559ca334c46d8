/*
 * Hands MainActivity.open the path /sp/digital_club_card/ appended to NetworkHelper.getBaseUrl,
 * with step 0 so the page loads rather than moving in history. Because the base is read at each
 * tap, setting the base.url property moves this page with all the others.
 */
package app.ui.listener;

import android.view.View;

import com.elmevio.toyokoandroid.MainActivity;
import com.elmevio.toyokoandroid.MemberNotRegActivity;
import com.elmevio.toyokoandroid.NetworkHelper;

/**
 * Confirm on the not-registered screen: the web screen loads the card registration page.
 */
public class MemberNotRegConfirmClick implements View.OnClickListener {
  public final MemberNotRegActivity activity;

  public MemberNotRegConfirmClick(MemberNotRegActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MainActivity.open(this.activity, NetworkHelper.getBaseUrl() + "/sp/digital_club_card/", 0);
  }
}
