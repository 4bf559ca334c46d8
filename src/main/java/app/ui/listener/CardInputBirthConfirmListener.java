/*
 * Posts the number and names held on the birthday screen, together with the birthday typed into
 * edittext_birth, to searchUrl, then passes the reply to
 * CardInputBirthActivity.handleBirthSearchResponse.
 */
package app.ui.listener;

import android.widget.EditText;

import com.elmevio.toyokoandroid.CardInputBirthActivity;
import com.elmevio.toyokoandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirm on the birthday screen: searches the member again, with the birthday.
 */
public class CardInputBirthConfirmListener extends PostClick {
  public final CardInputBirthActivity screen;

  public CardInputBirthConfirmListener(CardInputBirthActivity activity) {
    super(activity, activity.searchUrl);
    this.screen = activity;
  }

  @Override
  public Map<String, String> params() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mmbrshpNmbr", this.screen.memberNumber);
    params.put("fmlyName", this.screen.familyName);
    params.put("frstName", this.screen.firstName);
    // The birthday is read at tap time and sent exactly as typed; nothing here checks its format
    // or trims it.
    params.put("brthdy", ((EditText) this.screen.findViewById(R.id.edittext_birth)).getText().toString());
    params.put("vrsnNmbr", "1");
    return params;
  }

  @Override
  public void onResponse(String response) {
    CardInputBirthActivity.handleBirthSearchResponse(this.screen, response);
  }
}
