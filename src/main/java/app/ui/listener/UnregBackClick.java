/*
 * Unregister screen's back tap, as ToolbarClick's BACK code: one history step back.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.UnregActivity;

/**
 * The back button of the unregister screen's toolbar.
 */
public class UnregBackClick extends ToolbarClick {

  public UnregBackClick(UnregActivity activity) {
    super(activity, BACK);
  }
}
