/*
 * Calls MainActivity.open with a null URL and step 0, so the web screen loads its /sp/ page; which
 * dialog button was pressed is not checked.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.elmevio.toyokoandroid.MainActivity;
import com.elmevio.toyokoandroid.UnregActivity;

/**
 * OK on the unregistered dialog: the web screen loads the home page.
 */
public class UnregDialogOkClick implements DialogInterface.OnClickListener {
  public final UnregActivity activity;

  public UnregDialogOkClick(UnregActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivity.open(this.activity, null, 0);
  }
}
