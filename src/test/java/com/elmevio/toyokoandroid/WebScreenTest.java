/*
 * Checks the toolbar that every screen shares and that steers the single main web screen. The
 * launcher opens the home page with all five buttons shown. Sleep and home load pages, while back
 * and forward move through the WebView history. The member button opens the not-registered screen
 * or the digital card, depending on whether an indvdlId is saved. Links carrying a prefix are
 * taken out of the WebView and open card input. tap() is the bridge: a click on any screen starts
 * an intent, and intents for MainActivity are replayed into the existing main screen.
 */
package com.elmevio.toyokoandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebScreenTest extends AppTest {

  @Test
  public void launcherOpensTheHomePageWithTheToolbar() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elmevio.toyokoandroid");
    MainActivity main = open(MainActivity.class, launch);
    assertEquals(base + "/sp/", shadowOf(main.webView).getLastLoadedUrl());
    // Each toolbar button must be visible and carry an image, not just exist in the layout.
    for (int id : new int[] {R.id.button_home, R.id.button_back, R.id.button_forward, R.id.button_sleep, R.id.button_member}) {
      View button = main.findViewById(id);
      assertEquals(View.VISIBLE, button.getVisibility());
      assertNotNull(((android.widget.ImageButton) button).getDrawable());
    }
  }

  /** Taps a toolbar button of screen and hands what it started to the web screen. */
  public static Intent tap(android.app.Activity screen, int button, MainActivity main) throws Exception {
    screen.findViewById(button).performClick();
    Intent started = next();
    // Only intents for the main screen are delivered to it. Others, such as the member screens,
    // are just returned for the caller to inspect.
    if (started.getComponent().getClassName().equals(MainActivity.class.getName())) {
      main.onNewIntent(started);
    }
    return started;
  }

  @Test
  public void eachScreensToolbarDrivesTheWebScreen() throws Exception {
    MainActivity main = open(MainActivity.class, new Intent());
    // The engine records each page it shows; Robolectric's WebView leaves that to the test.
    org.robolectric.shadows.ShadowWebView web = shadowOf(main.webView);
    web.pushEntryToHistory(base + "/sp/");
    android.app.Activity[] screens = {open(CardInputActivity.class, new Intent().putExtra("prefix", "I")), open(InformationActivity.class, new Intent())};
    for (android.app.Activity screen : screens) {
      tap(screen, R.id.button_sleep, main);
      assertEquals(base + "/sp/reserve/", web.getLastLoadedUrl());
      // Recording the loaded page gives back and forward two entries to move between.
      web.pushEntryToHistory(base + "/sp/reserve/");
      tap(screen, R.id.button_back, main);
      // Back and forward are checked through getUrl, which follows the pushed history, rather than
      // the last loaded URL.
      assertEquals(base + "/sp/", main.webView.getUrl());
      tap(screen, R.id.button_forward, main);
      assertEquals(base + "/sp/reserve/", main.webView.getUrl());
      tap(screen, R.id.button_home, main);
      assertEquals(base + "/sp/", web.getLastLoadedUrl());
      web.pushEntryToHistory(base + "/sp/");
      // No indvdlId is saved yet, so the member button must open the not-registered screen from
      // every screen.
      assertEquals(MemberNotRegActivity.class.getName(), tap(screen, R.id.button_member, main).getComponent().getClassName());
    }
    // The history now ends with reserve then home, so the main screen's own back gives
    // /sp/reserve/ and forward returns to /sp/.
    main.findViewById(R.id.button_back).performClick();
    assertEquals(base + "/sp/reserve/", main.webView.getUrl());
    main.findViewById(R.id.button_forward).performClick();
    assertEquals(base + "/sp/", main.webView.getUrl());
    // commit() writes before the click, so the member button sees the saved id and opens the
    // digital card.
    RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("indvdlId", "id").commit();
    assertEquals(DigitalCardActivity.class.getName(), tap(main, R.id.button_member, main).getComponent().getClassName());
  }

  @Test
  public void linksWithAPrefixOpenCardInput() throws Exception {
    MainActivity main = open(MainActivity.class, new Intent().putExtra("url", base + "/sp/digital_club_card/"));
    assertEquals(base + "/sp/digital_club_card/", shadowOf(main.webView).getLastLoadedUrl());
    android.webkit.WebViewClient client = shadowOf(main.webView).getWebViewClient();
    // An ordinary site link returns false, leaving the WebView to load it.
    assertEquals(false, client.shouldOverrideUrlLoading(main.webView, base + "/sp/reserve/?area=1"));
    assertEquals(true, client.shouldOverrideUrlLoading(main.webView, base + "/sp/digital_club_card/input?prefix=L"));
    Intent input = next();
    assertEquals(CardInputActivity.class.getName(), input.getComponent().getClassName());
    // The query's prefix value is passed on as the prefix extra.
    assertEquals("L", input.getStringExtra("prefix"));
  }
}
