/*
 * Posts the member info uid held by the unregister screen to unregUrl and passes the server's
 * reply to UnregActivity.handleUnregResponse. Only the uid and the vrsnNmbr field are sent, and
 * the uid is read at tap time.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.UnregActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The unregister button: asks the server to end this device's registration.
 */
public class UnregButtonClick extends PostClick {
  public final UnregActivity screen;

  public UnregButtonClick(UnregActivity activity) {
    super(activity, activity.unregUrl);
    this.screen = activity;
  }

  @Override
  public Map<String, String> params() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mmbrshpInfoFafUid", this.screen.memberInfoUid);
    params.put("vrsnNmbr", "1");
    return params;
  }

  @Override
  public void onResponse(String response) {
    UnregActivity.handleUnregResponse(this.screen, response);
  }
}
