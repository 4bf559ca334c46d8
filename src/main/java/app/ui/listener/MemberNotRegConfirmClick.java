package app.ui.listener;

import a.b.b.l.a_2;

import android.view.View;

import com.elmevio.toyokoandroid.MainActivity;
import com.elmevio.toyokoandroid.MemberNotRegActivity;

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
    MainActivity.open(this.activity, a_2.b() + "/sp/digital_club_card/", 0);
  }
}
