/*
 * Hosts the WebView the toolbars and confirm buttons lead back to; other screens reach it only
 * through open, which passes a url or a history step as intent extras. onCreate and onNewIntent
 * both end in show, so a fresh launch and a reused copy handle the extras alike.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.listener.ToolbarClick;

/**
 * The web screen, the app's start: shows the chain's smartphone site. A link whose URL has a
 * prefix query parameter opens CardInputActivity with that prefix instead of loading.
 */
public class MainActivity extends Activity {
  public WebView webView;

  /**
   * Brings the web screen forward (the manifest keeps one copy) to load url, or with url null to
   * move step pages in its history; with neither it loads the home page.
   */
  public static void open(Activity from, String url, int step) {
    Intent intent = new Intent(from, MainActivity.class).putExtra("url", url).putExtra("step", step);
    // On the web screen itself the intent is applied directly instead of starting the activity
    // again.
    if (from instanceof MainActivity) {
      ((MainActivity) from).show(intent);
    } else {
      from.startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    this.webView = (WebView) this.findViewById(R.id.webview);
    this.webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URLs such as mailto:, so those skip the check and
        // load normally.
        String prefix = uri.isHierarchical() ? uri.getQueryParameter("prefix") : null;
        if (prefix == null) {
          // Returning false lets the WebView load the URL itself.
          return false;
        }
        MainActivity.this.startActivity(new Intent(MainActivity.this, CardInputActivity.class).putExtra("prefix", prefix));
        return true;
      }
    });
    // In ToolbarClick's order: home, back, forward, sleep, member.
    int[] buttons = {R.id.button_home, R.id.button_back, R.id.button_forward, R.id.button_sleep, R.id.button_member};
    for (int button = 0; button < buttons.length; button++) {
      // The loop index is the ToolbarClick code, so reordering the array changes what each button
      // does.
      this.findViewById(buttons[button]).setOnClickListener(new ToolbarClick(this, button));
    }
    this.show(this.getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent current, so later reads see this intent and not the one that first
    // launched the screen.
    this.setIntent(intent);
    this.show(intent);
  }

  /**
   * Loads the intent's url (else the home page), or moves its step in the history once a page is
   * shown.
   */
  public void show(Intent intent) {
    String url = intent.getStringExtra("url");
    int step = intent.getIntExtra("step", 0);
    // Example: BACK sends a null url and step -1; with a page shown the history moves back one
    // entry, but before any page has loaded /sp/ is loaded instead.
    if (url == null && step != 0 && this.webView.getUrl() != null) {
      this.webView.goBackOrForward(step);
    } else {
      this.webView.loadUrl(url != null ? url : NetworkHelper.getBaseUrl() + "/sp/");
    }
  }
}
