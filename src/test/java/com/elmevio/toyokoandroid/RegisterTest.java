package com.elmevio.toyokoandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AppTest {

  public static void type(android.app.Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  @Test
  public void aNewUserRegistersACard() throws Exception {
    MainActivity main = open(MainActivity.class, new Intent());
    main.findViewById(R.id.button_member).performClick();
    MemberNotRegActivity notReg = open(MemberNotRegActivity.class, next());
    notReg.confirmButton.performClick();
    main.onNewIntent(next());
    assertEquals(base + "/sp/digital_club_card/", shadowOf(main.webView).getLastLoadedUrl());
    shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, base + "/sp/digital_club_card/input?prefix=G");

    CardInputActivity input = open(CardInputActivity.class, next());
    ((android.widget.Spinner) input.findViewById(R.id.spinner_alphabet)).setSelection(1);
    type(input, R.id.edittext_num1, "1234");
    type(input, R.id.edittext_num2, "567890");
    type(input, R.id.edittext_fmlyname, "ito");
    type(input, R.id.edittext_frstname, "yuki");
    input.confirmButton.performClick();

    CardInputBirthActivity birth = open(CardInputBirthActivity.class, next());
    assertEquals("GV1234-567890", birth.memberNumber);
    type(birth, R.id.edittext_birth, "19851231");
    birth.confirmButton.performClick();

    CardConfirmActivity confirm = open(CardConfirmActivity.class, next());
    assertEquals("1985/12/31", ((TextView) confirm.findViewById(R.id.text_birth)).getText().toString());
    confirm.registerButton.performClick();

    assertEquals(DigitalCardActivity.class.getName(), next().getComponent().getClassName());
    SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
    assertEquals("ITO", pref.getString("fmlyName", ""));
    assertEquals("U0004", pref.getString("mmbrshpInfoFafUid", ""));
    assertTrue(pref.getString("indvdlId", "").length() > 0);
  }
}
