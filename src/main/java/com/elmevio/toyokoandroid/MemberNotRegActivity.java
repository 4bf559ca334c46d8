/*
 * Shows the screen that DigitalCardActivity's clearCardListener opens after wiping the stored
 * card. onCreate only binds the home, back, forward, sleep, member and confirm buttons to listener
 * classes, each built with this activity; what they do is decided there.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import app.ui.listener.MemberNotRegBackClick;
import app.ui.listener.MemberNotRegConfirmClick;
import app.ui.listener.MemberNotRegForwardClick;
import app.ui.listener.MemberNotRegHomeClick;
import app.ui.listener.MemberNotRegMemberClick;
import app.ui.listener.MemberNotRegSleepClick;

public class MemberNotRegActivity extends Activity {

  public ImageButton homeButton;
  public ImageButton backButton;
  public ImageButton forwardButton;
  public ImageButton memberButton;
  public Button confirmButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_member_not_reg);
    this.homeButton = (ImageButton) this.findViewById(R.id.button_home);
    this.homeButton.setOnClickListener(new MemberNotRegHomeClick(this));
    this.backButton = (ImageButton) this.findViewById(R.id.button_back);
    this.backButton.setOnClickListener(new MemberNotRegBackClick(this));
    this.forwardButton = (ImageButton) this.findViewById(R.id.button_forward);
    this.forwardButton.setOnClickListener(new MemberNotRegForwardClick(this));
    ImageButton sleepButton = (ImageButton) this.findViewById(R.id.button_sleep);
    sleepButton.setOnClickListener(new MemberNotRegSleepClick(this));
    this.memberButton = (ImageButton) this.findViewById(R.id.button_member);
    this.memberButton.setOnClickListener(new MemberNotRegMemberClick(this));
    // The confirm button is the one control here beyond the shared navigation bar, and its action
    // comes entirely from MemberNotRegConfirmClick.
    this.confirmButton = (Button) this.findViewById(R.id.button_confirm);
    this.confirmButton.setOnClickListener(new MemberNotRegConfirmClick(this));
  }
}
