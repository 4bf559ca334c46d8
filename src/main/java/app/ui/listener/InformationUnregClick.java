/*
 * Starts UnregActivity with a plain explicit Intent and no extras, so nothing reaches the
 * unregister screen this way; no request is sent until its own button is tapped.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.elmevio.toyokoandroid.InformationActivity;
import com.elmevio.toyokoandroid.UnregActivity;

/**
 * Unregister on the information screen: opens the unregister screen.
 */
public class InformationUnregClick implements View.OnClickListener {
  public final InformationActivity activity;

  public InformationUnregClick(InformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.startActivity(new Intent(this.activity, UnregActivity.class));
  }
}
