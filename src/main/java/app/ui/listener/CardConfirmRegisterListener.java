/*
 * On a tap, posts the member fields the confirm screen already holds to registerUrl and passes the
 * reply to CardConfirmActivity.handleRegisterResponse. The values come from the activity's fields,
 * not from views, so they must be filled in before the tap.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.CardConfirmActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Register on the confirm screen: asks the server for a new indvdlId for this device.
 */
public class CardConfirmRegisterListener extends PostClick {
  public final CardConfirmActivity screen;

  public CardConfirmRegisterListener(CardConfirmActivity activity) {
    // registerUrl is copied once here, so a later change to the activity's field does not reach
    // this listener.
    super(activity, activity.registerUrl);
    this.screen = activity;
  }

  @Override
  public Map<String, String> params() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mmbrshpNmbr", this.screen.memberNumber);
    params.put("fmlyName", this.screen.familyName);
    params.put("frstName", this.screen.firstName);
    params.put("brthdy", this.screen.birthday);
    params.put("mmbrshpInfoFafUid", this.screen.mmbrshpInfoFafUid);
    params.put("vrsnNmbr", "1");
    return params;
  }

  @Override
  public void onResponse(String response) {
    CardConfirmActivity.handleRegisterResponse(this.screen, response);
  }
}
