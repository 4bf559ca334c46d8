package com.elmevio.toyokoandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
    for (int id : new int[] {R.id.button_home, R.id.button_back, R.id.button_forward, R.id.button_sleep, R.id.button_member}) {
      View button = main.findViewById(id);
      assertEquals(View.VISIBLE, button.getVisibility());
      assertNotNull(((android.widget.ImageButton) button).getDrawable());
    }
  }
}
