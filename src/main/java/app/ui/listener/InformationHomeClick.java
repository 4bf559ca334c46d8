/*
 * Maps the information screen's home tap to ToolbarClick's HOME code, loading /sp/.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.InformationActivity;

/**
 * The home button of the information screen's toolbar.
 */
public class InformationHomeClick extends ToolbarClick {

  public InformationHomeClick(InformationActivity activity) {
    super(activity, HOME);
  }
}
