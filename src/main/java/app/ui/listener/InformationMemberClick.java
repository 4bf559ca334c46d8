/*
 * Maps the information screen's member tap to ToolbarClick's MEMBER code, chosen by stored
 * indvdlId.
 */
package app.ui.listener;

import com.elmevio.toyokoandroid.InformationActivity;

/**
 * The member button of the information screen's toolbar.
 */
public class InformationMemberClick extends ToolbarClick {

  public InformationMemberClick(InformationActivity activity) {
    super(activity, MEMBER);
  }
}
