/*
 * Runs unregistration of the stored card. onCreate wires the navigation and unregister buttons and
 * caches mmbrshpInfoFafUid and the resources, and handleUnregResponse then acts on the server's
 * reply. Only a success code followed by a successful commit that removes the five card keys
 * reaches the completion dialog handled by UnregDialogOkClick. Every other outcome shows an error
 * dialog whose OK only dismisses it.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;

import app.ui.listener.UnregBackClick;
import app.ui.listener.UnregButtonClick;
import app.ui.listener.UnregDialogOkClick;
import app.ui.listener.UnregForwardClick;
import app.ui.listener.UnregHomeClick;
import app.ui.listener.UnregMemberClick;
import app.ui.listener.UnregSleepClick;

import org.json.JSONException;
import org.json.JSONObject;

public class UnregActivity extends Activity {

  public ImageButton homeButton;
  public ImageButton backButton;
  public ImageButton forwardButton;
  public ImageButton memberButton;
  public Button unregButton;

  /**
   * Read once in onCreate, as an empty string when the key is absent, so later changes to the
   * preferences are not seen here.
   */
  public String memberInfoUid;
  public final String unregUrl = NetworkHelper.getBaseUrl() + "/api/digital_club_card/individualId_delete";
  /**
   * Set at the end of onCreate. handleUnregResponse reads it for every dialog text, so it must not
   * run before onCreate.
   */
  public Resources resources;

  /**
   * Static, so a caller needs only the activity to deliver the body. A parse failure and a
   * non-success code both show unreg_error with no OK action, leaving the stored data in place and
   * the user on this screen.
   */
  public static void handleUnregResponse(UnregActivity activity, String pResponse) {
    Log.d("Response", pResponse);
    AlertDialog.Builder builder;
    try {
      JSONObject json = new JSONObject(pResponse);
      if (!json.getString("errrCode").equals("BCMN0000")) {
        new AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.error)).setMessage(activity.resources.getString(R.string.unreg_error)).setPositiveButton("OK", null).show();
        return;
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
      builder = new AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.error));
      builder.setMessage(activity.resources.getString(R.string.unreg_error)).setPositiveButton("OK", null).show();
      return;
    }

    SharedPreferences sharedPref = activity.getSharedPreferences("pref", MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.remove("mmbrshpNmbr");
    editor.remove("fmlyName");
    editor.remove("frstName");
    editor.remove("mmbrshpInfoFafUid");
    editor.remove("indvdlId");
    // commit writes synchronously and returns false when the write fails. In that case
    // delete_error is shown and the completion dialog is skipped.
    if (!editor.commit()) {
      AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.error));
      errorBuilder.setMessage(activity.resources.getString(R.string.delete_error)).setPositiveButton("OK", null).show();
      return;
    }

    AlertDialog finAlert = new AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.confirm)).setMessage(activity.resources.getString(R.string.unreg_fin)).setPositiveButton("OK", new UnregDialogOkClick(activity)).create();
    // Touches outside the dialog do not dismiss it, so the user has to press OK, which runs
    // UnregDialogOkClick.
    finAlert.setCanceledOnTouchOutside(false);
    finAlert.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_unreg);
    this.homeButton = (ImageButton) this.findViewById(R.id.button_home);
    this.homeButton.setOnClickListener(new UnregHomeClick(this));
    this.backButton = (ImageButton) this.findViewById(R.id.button_back);
    this.backButton.setOnClickListener(new UnregBackClick(this));
    this.forwardButton = (ImageButton) this.findViewById(R.id.button_forward);
    this.forwardButton.setOnClickListener(new UnregForwardClick(this));
    ImageButton sleepButton = (ImageButton) this.findViewById(R.id.button_sleep);
    sleepButton.setOnClickListener(new UnregSleepClick(this));
    this.memberButton = (ImageButton) this.findViewById(R.id.button_member);
    this.memberButton.setOnClickListener(new UnregMemberClick(this));
    this.unregButton = (Button) this.findViewById(R.id.button_unreg);
    this.unregButton.setOnClickListener(new UnregButtonClick(this));
    SharedPreferences prefs = this.getSharedPreferences("pref", MODE_PRIVATE);
    this.memberInfoUid = prefs.getString("mmbrshpInfoFafUid", "");
    this.resources = this.getResources();
  }
}
