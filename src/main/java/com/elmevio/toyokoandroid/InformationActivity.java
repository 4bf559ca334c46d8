/*
 * Shows the information screen. onCreate hands this activity to a listener class for each of the
 * home, back, forward, sleep and member image buttons, and to another for the underlined
 * unregister button; the listeners do the navigation.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import app.ui.listener.InformationBackClick;
import app.ui.listener.InformationForwardClick;
import app.ui.listener.InformationHomeClick;
import app.ui.listener.InformationMemberClick;
import app.ui.listener.InformationSleepClick;
import app.ui.listener.InformationUnregClick;

public class InformationActivity extends Activity {

  public ImageButton homeButton;
  public ImageButton backButton;
  public ImageButton forwardButton;
  public ImageButton memberButton;
  /**
   * The underline is added to this button at runtime in onCreate. Its click handling lives
   * entirely in InformationUnregClick.
   */
  public Button unregButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_information);
    this.homeButton = (ImageButton) this.findViewById(R.id.button_home);
    this.homeButton.setOnClickListener(new InformationHomeClick(this));
    this.backButton = (ImageButton) this.findViewById(R.id.button_back);
    this.backButton.setOnClickListener(new InformationBackClick(this));
    this.forwardButton = (ImageButton) this.findViewById(R.id.button_forward);
    this.forwardButton.setOnClickListener(new InformationForwardClick(this));
    ImageButton sleepButton = (ImageButton) this.findViewById(R.id.button_sleep);
    sleepButton.setOnClickListener(new InformationSleepClick(this));
    this.memberButton = (ImageButton) this.findViewById(R.id.button_member);
    this.memberButton.setOnClickListener(new InformationMemberClick(this));
    this.unregButton = (Button) this.findViewById(R.id.button_unreg);
    // OR-ed in so the button's existing paint flags are kept.
    this.unregButton.setPaintFlags(this.unregButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    this.unregButton.setOnClickListener(new InformationUnregClick(this));
  }
}
