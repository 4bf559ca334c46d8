/*
 * Maps the information screen's forward tap to ToolbarClick's FORWARD code, one step forward.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.InformationActivity;

/**
 * The forward button of the information screen's toolbar.
 */
public class InformationForwardClick extends ToolbarClick {

  public InformationForwardClick(InformationActivity activity) {
    super(activity, FORWARD);
  }
}
