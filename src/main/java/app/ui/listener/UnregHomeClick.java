/*
 * Unregister screen's home tap, as ToolbarClick's HOME code: the /sp/ page loads.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.UnregActivity;

/**
 * The home button of the unregister screen's toolbar.
 */
public class UnregHomeClick extends ToolbarClick {

  public UnregHomeClick(UnregActivity activity) {
    super(activity, HOME);
  }
}
