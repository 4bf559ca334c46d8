/*
 * Starts InformationActivity with an explicit Intent that carries no extras, so the information
 * screen gets nothing from the card screen this way; the card screen is not finished here.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.elmevio.toyokoandroid.DigitalCardActivity;
import com.elmevio.toyokoandroid.InformationActivity;

/**
 * The info button of the card screen: opens the information screen.
 */
public class DigitalCardInfoClick implements View.OnClickListener {
  public final DigitalCardActivity activity;

  public DigitalCardInfoClick(DigitalCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.startActivity(new Intent(this.activity, InformationActivity.class));
  }
}
