/*
 * Unregister screen's forward tap, as ToolbarClick's FORWARD code: one history step forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.UnregActivity;

/**
 * The forward button of the unregister screen's toolbar.
 */
public class UnregForwardClick extends ToolbarClick {

  public UnregForwardClick(UnregActivity activity) {
    super(activity, FORWARD);
  }
}
