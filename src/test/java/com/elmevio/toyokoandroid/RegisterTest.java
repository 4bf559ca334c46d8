/*
 * Walks the card-registration flow under Robolectric, from the home web screen through the member
 * screen, card number and name input, birthday, confirmation, and on to the preferences left
 * behind. In the main case each screen is opened with what next() gives after the previous
 * screen's click, so the test follows the app's own navigation. The later cases start midway with
 * hand-built intents carrying the extras a screen expects. They check the card types each prefix
 * offers, the input filters, refusals for unknown members and wrong birthdays, the
 * duplicate-registration screen, a stopped server and the back buttons.
 */
package com.elmevio.toyokoandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AppTest {

  /**
   * Replaces the whole text of the view with that id. If the view is not an EditText this throws
   * ClassCastException, and if the screen has no such view it throws NullPointerException.
   */
  public static void type(android.app.Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  @Test
  public void aNewUserRegistersACard() throws Exception {
    MainActivity main = open(MainActivity.class, new Intent());
    main.findViewById(R.id.button_member).performClick();
    // With no indvdlId saved, the member button leads to the not-registered screen. WebScreenTest
    // saves one to reach the digital card instead.
    MemberNotRegActivity notReg = open(MemberNotRegActivity.class, next());
    notReg.confirmButton.performClick();
    // The main screen already exists, so the intent the confirm button started is handed to it by
    // hand, as tap() in WebScreenTest does.
    main.onNewIntent(next());
    assertEquals(base + "/sp/digital_club_card/", shadowOf(main.webView).getLastLoadedUrl());
    // This imitates the card page's link for prefix G. The boolean result is ignored here and
    // checked in WebScreenTest.
    shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, base + "/sp/digital_club_card/input?prefix=G");

    CardInputActivity input = open(CardInputActivity.class, next());
    ((android.widget.Spinner) input.findViewById(R.id.spinner_alphabet)).setSelection(1);
    type(input, R.id.edittext_num1, "1234");
    type(input, R.id.edittext_num2, "567890");
    type(input, R.id.edittext_fmlyname, "ito");
    type(input, R.id.edittext_frstname, "yuki");
    input.confirmButton.performClick();

    CardInputBirthActivity birth = open(CardInputBirthActivity.class, next());
    // The type, the first field, a hyphen and the second field: "GV" + "1234" + "-" + "567890".
    assertEquals("GV1234-567890", birth.memberNumber);
    type(birth, R.id.edittext_birth, "19851231");
    birth.confirmButton.performClick();

    CardConfirmActivity confirm = open(CardConfirmActivity.class, next());
    // The eight typed digits come back split as year/month/day: 19851231 becomes 1985/12/31.
    assertEquals("1985/12/31", ((TextView) confirm.findViewById(R.id.text_birth)).getText().toString());
    confirm.registerButton.performClick();

    assertEquals(DigitalCardActivity.class.getName(), next().getComponent().getClassName());
    SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    // The name was typed in lower case and is stored in upper case, through the filter tested
    // below.
    assertEquals("ITO", pref.getString("fmlyName", ""));
    assertEquals("U0004", pref.getString("mmbrshpInfoFafUid", ""));
    // The id's value is never known to the test, so only that one was stored is checked.
    assertTrue(pref.getString("indvdlId", "").length() > 0);
  }

  @Test
  public void cardInputOffersTheTypesOfItsPrefixAndFiltersItsFields() {
    // Each row is a prefix and the spinner entries it must offer, joined with commas in order.
    String[][] types = {{"I", "I,IH"}, {"G", "G,GV"}, {"L", "L,LT,LV"}};
    for (String[] type : types) {
      android.widget.Spinner spinner = (android.widget.Spinner) open(CardInputActivity.class, new Intent().putExtra("prefix", type[0])).findViewById(R.id.spinner_alphabet);
      StringBuilder offered = new StringBuilder();
      for (int i = 0; i < spinner.getCount(); i++) {
        offered.append(i == 0 ? "" : ",").append(spinner.getItemAtPosition(i));
      }
      assertEquals(type[1], offered.toString());
    }
    CardInputActivity input = open(CardInputActivity.class, new Intent().putExtra("prefix", "I"));
    EditText name = (EditText) input.findViewById(R.id.edittext_fmlyname);
    name.setText("sato");
    name.append("1");
    name.append("x".repeat(60));
    // The digit is dropped and letters are upper-cased, and the field stops at 50 characters: 4
    // from "SATO" plus 46 of the 60 x's.
    assertEquals("SATO" + "X".repeat(46), name.getText().toString());
    EditText num1 = (EditText) input.findViewById(R.id.edittext_num1);
    num1.setText("12a");
    num1.append("123456");
    // "12a" keeps "12", and of the appended digits only two fit the 4-digit limit, giving "1234".
    assertEquals("1234", num1.getText().toString());
    EditText num2 = (EditText) input.findViewById(R.id.edittext_num2);
    num2.setText("12345678");
    // The second number field keeps 6 digits, so the last two of eight are cut.
    assertEquals("123456", num2.getText().toString());
  }

  @Test
  public void unknownMembersAndWrongBirthdaysAreRefused() throws Exception {
    CardInputActivity input = open(CardInputActivity.class, new Intent().putExtra("prefix", "G"));
    type(input, R.id.edittext_num1, "3456");
    type(input, R.id.edittext_num2, "789012");
    type(input, R.id.edittext_fmlyname, "TANAKA");
    // No first name is typed, so this lookup must fail with the member error rather than reach the
    // birthday screen.
    input.confirmButton.performClick();
    assertEquals(string(R.string.member_info_error), dialog());
    ok();

    // These are the extras the name screen would pass, so the birthday screen can be opened
    // directly.
    Intent member = new Intent().putExtra("mmbrshpNmbr", "G3456-789012").putExtra("fmlyName", "TANAKA").putExtra("frstName", "KENJI");
    CardInputBirthActivity birth = open(CardInputBirthActivity.class, member);
    // One day after the birthday that aCardRegisteredOnADevice... registers as 19900315, so it
    // must be refused.
    type(birth, R.id.edittext_birth, "19900316");
    birth.confirmButton.performClick();
    assertEquals(string(R.string.member_info_error), dialog());
    ok();

    CardConfirmActivity confirm = open(CardConfirmActivity.class, new Intent(member).putExtra("brthdy", "19900316").putExtra("mmbrshpInfoFafUid", "U0003"));
    confirm.registerButton.performClick();
    assertEquals(string(R.string.register_error), dialog());
    // A refused registration saves nothing and starts no screen.
    assertEquals(0, CardTest.pref().getAll().size());
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void aCardRegisteredOnADeviceOpensTheAlreadyRegisteredScreen() throws Exception {
    CardTest.register("G3456-789012", "TANAKA", "KENJI", "19900315", "U0003");
    Intent member = new Intent().putExtra("mmbrshpNmbr", "G3456-789012").putExtra("fmlyName", "TANAKA").putExtra("frstName", "KENJI");
    CardInputBirthActivity birth = open(CardInputBirthActivity.class, member);
    type(birth, R.id.edittext_birth, "19900315");
    birth.confirmButton.performClick();

    CardRegDupErrorActivity dup = open(CardRegDupErrorActivity.class, next());
    android.text.Spanned description = (android.text.Spanned) ((TextView) dup.findViewById(R.id.dup_desc)).getText();
    android.text.style.ClickableSpan[] links = description.getSpans(0, description.length(), android.text.style.ClickableSpan.class);
    // The first clickable span must cover exactly the link text resource.
    assertEquals(string(R.string.dup_desc_link_key), description.subSequence(description.getSpanStart(links[0]), description.getSpanEnd(links[0])).toString());
    links[0].onClick(dup.findViewById(R.id.dup_desc));
    assertEquals(base + "/sp/digital_club_card/change", next().getStringExtra("url"));
    dup.confirmButton.performClick();
    Intent home = next();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    // Without a url extra the main screen is left to load its own default page.
    assertEquals(null, home.getStringExtra("url"));
  }

  @Test
  public void aServerThatIsDownShowsNetError() throws Exception {
    server.stop(0);
    CardInputActivity input = open(CardInputActivity.class, new Intent().putExtra("prefix", "I"));
    input.confirmButton.performClick();
    // Even with every field empty, the failed connection is what the dialog reports.
    assertEquals(string(R.string.net_error), dialog());
  }

  @Test
  public void rollbackClosesEachInputScreen() {
    CardInputActivity input = open(CardInputActivity.class, new Intent().putExtra("prefix", "I"));
    input.rollbackButton.performClick();
    CardInputBirthActivity birth = open(CardInputBirthActivity.class, new Intent());
    birth.rollbackButton.performClick();
    CardConfirmActivity confirm = open(CardConfirmActivity.class, new Intent().putExtra("brthdy", "19800105"));
    confirm.rollbackButton.performClick();
    // The birthday and confirm screens are opened with bare or partial extras, and their rollback
    // still just finishes them.
    assertTrue(input.isFinishing() && birth.isFinishing() && confirm.isFinishing());
  }
}
