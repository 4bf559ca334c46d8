/*
 * When tapped, builds a member search form from the card input screen's spinner and text fields,
 * posts it to searchUrl and passes the reply to CardInputActivity.handleSearchResponse.
 */
package app.ui.listener;

import android.widget.EditText;
import android.widget.Spinner;

import com.elmevio.toyokoandroid.CardInputActivity;
import com.elmevio.toyokoandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirm on the card input screen: searches the member by number and name.
 */
public class CardInputConfirmListener extends PostClick {
  public final CardInputActivity screen;

  public CardInputConfirmListener(CardInputActivity activity) {
    super(activity, activity.searchUrl);
    this.screen = activity;
  }

  @Override
  public Map<String, String> params() {
    Spinner alphabetSpinner = (Spinner) this.screen.findViewById(R.id.spinner_alphabet);
    HashMap<String, String> params = new HashMap<String, String>();
    // The number joins the spinner's letters, num1, a hyphen and num2: "G", "3456" and "789012"
    // give "G3456-789012".
    params.put("mmbrshpNmbr", alphabetSpinner.getSelectedItem().toString() + this.text(R.id.edittext_num1) + "-" + this.text(R.id.edittext_num2));
    params.put("fmlyName", this.text(R.id.edittext_fmlyname));
    params.put("frstName", this.text(R.id.edittext_frstname));
    params.put("vrsnNmbr", "1");
    return params;
  }

  /**
   * The id must name an EditText in the screen's layout, or the cast or the getText call throws.
   */
  public String text(int id) {
    return ((EditText) this.screen.findViewById(id)).getText().toString();
  }

  @Override
  public void onResponse(String response) {
    CardInputActivity.handleSearchResponse(this.screen, response);
  }
}
