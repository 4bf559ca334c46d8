/*
 * Maps the information screen's back tap to ToolbarClick's BACK code, one step back.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.InformationActivity;

/**
 * The back button of the information screen's toolbar.
 */
public class InformationBackClick extends ToolbarClick {

  public InformationBackClick(InformationActivity activity) {
    super(activity, BACK);
  }
}
