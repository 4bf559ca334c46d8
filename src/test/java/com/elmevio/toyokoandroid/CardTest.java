/*
 * Walks the member card flows end to end against MemberServer: registering through the confirm
 * screen, showing the card, clearing a card the server rejects, a network failure, and
 * unregistering. Shared preferences carry the registration from one step to the next within a
 * test.
 */
package com.elmevio.toyokoandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CardTest extends AppTest {

  public static SharedPreferences pref() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
  }

  /** Registers a member of members.csv through the confirm screen, as the app does. */
  public static void register(String number, String family, String first, String birthday, String uid) throws Exception {
    Intent intent = new Intent().putExtra("mmbrshpNmbr", number).putExtra("fmlyName", family).putExtra("frstName", first)
        .putExtra("brthdy", birthday).putExtra("mmbrshpInfoFafUid", uid);
    // A successful registration is detected by the card screen being the next one started.
    open(CardConfirmActivity.class, intent).registerButton.performClick();
    assertEquals(DigitalCardActivity.class.getName(), next().getComponent().getClassName());
  }

  public static String text(android.app.Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void theCardShowsPointsHintAndQrCode() throws Exception {
    register("G3456-789012", "TANAKA", "KENJI", "19900315", "U0003");
    DigitalCardActivity card = open(DigitalCardActivity.class, new Intent());
    assertEquals("G3456-789012", text(card, R.id.text_memberNum));
    assertEquals("KENJI TANAKA", text(card, R.id.text_name));
    // The points arrive by a later request, so the test polls until the text shows 3.
    waitFor(() -> text(card, R.id.text_points).equals("3"));
    assertEquals(View.VISIBLE, card.findViewById(R.id.text_pointhint).getVisibility());
    assertTrue(text(card, R.id.text_hint).startsWith("７ "));
    assertNotNull(((ImageView) card.findViewById(R.id.imageQRCode)).getDrawable());

    card.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    // Back on the card screen must start the web screen.
    assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

    // A second member is registered on the same device; with 25 points the point hint is hidden,
    // unlike with 3.
    register("GV1234-567890", "ITO", "YUKI", "19851231", "U0004");
    DigitalCardActivity rich = open(DigitalCardActivity.class, new Intent());
    waitFor(() -> text(rich, R.id.text_points).equals("25"));
    assertEquals(View.INVISIBLE, rich.findViewById(R.id.text_pointhint).getVisibility());
  }

  @Test
  public void aCardTheServerNoLongerKnowsIsCleared() throws Exception {
    register("G3456-789012", "TANAKA", "KENJI", "19900315", "U0003");
    // Overwriting indvdlId leaves a stored id the server did not issue for this member, so the
    // card request is refused.
    pref().edit().putString("indvdlId", "another-device").commit();
    open(DigitalCardActivity.class, new Intent());
    assertEquals(string(R.string.member_auto_unreg), dialog());
    ok();
    assertEquals(MemberNotRegActivity.class.getName(), next().getComponent().getClassName());
    // The refusal clears every stored preference, not only indvdlId.
    assertEquals(0, pref().getAll().size());

    // A member number the server does not know gets the member_info_error reply, and the
    // preferences are cleared as well.
    pref().edit().putString("mmbrshpNmbr", "G0000-000000").putString("indvdlId", "x").commit();
    open(DigitalCardActivity.class, new Intent());
    assertEquals(string(R.string.member_info_error), dialog());
    ok();
    assertEquals(0, pref().getAll().size());
  }

  @Test
  public void aNetworkFailureClosesTheCard() throws Exception {
    // Stopping the server first makes the card's request fail to connect.
    server.stop(0);
    DigitalCardActivity card = open(DigitalCardActivity.class, new Intent());
    assertEquals(string(R.string.net_error), dialog());
    ok();
    // OK on the net_error dialog finishes the card screen.
    assertTrue(card.isFinishing());
  }

  @Test
  public void unregisteringEndsTheRegistration() throws Exception {
    register("L5678-901234", "KATO", "AKIRA", "19700701", "U0005");
    DigitalCardActivity card = open(DigitalCardActivity.class, new Intent());
    card.infoButton.performClick();
    // next() returns the intent the info button started, which is then built into a running
    // screen.
    InformationActivity info = open(InformationActivity.class, next());
    info.unregButton.performClick();
    UnregActivity unreg = open(UnregActivity.class, next());
    unreg.unregButton.performClick();
    assertEquals(string(R.string.unreg_fin), dialog());
    // Preferences are already empty before OK is tapped, so clearing follows the reply, not the
    // dialog button.
    assertEquals(0, pref().getAll().size());
    ok();
    Intent home = next();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
    // OK leads to the web screen, which loads the base plus /sp/ because the intent has no url and
    // step 0.
    assertEquals(base + "/sp/", shadowOf(main.webView).getLastLoadedUrl());

    // Unregistering the same uid a second time is refused, and the uid stays stored.
    pref().edit().putString("mmbrshpInfoFafUid", "U0005").commit();
    open(UnregActivity.class, new Intent()).unregButton.performClick();
    assertEquals(string(R.string.unreg_error), dialog());
    assertEquals("U0005", pref().getString("mmbrshpInfoFafUid", ""));
  }
}
