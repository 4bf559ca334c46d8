/*
 * Base for the Robolectric tests: port 0 lets the system choose the port, and base.url makes
 * NetworkHelper.getBaseUrl reach the test server. The static helpers drive the app's asynchronous
 * steps from the test thread.
 */
package com.elmevio.toyokoandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.MemberServer;

/**
 * Each test gets the stand-in member server on a free port, with base.url pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  public HttpServer server;
  public String base;

  @Before
  public void startServer() throws Exception {
    server = MemberServer.start(0);
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    System.setProperty("base.url", base);
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  public static <T extends Activity> T open(Class<T> screen, Intent intent) {
    // setup runs create, start and resume, so the screen's onCreate work has already run when it
    // returns.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** Runs the main looper until done holds, as Volley answers on it. */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Checked once before looping, so a condition that already holds returns without idling.
    boolean held = done.getAsBoolean();
    // At most 1000 rounds of 10 ms, about ten seconds, before the assertion fails.
    for (int i = 0; i < 1000 && !held; i++) {
      // Idling runs queued main-thread work, including Volley callbacks delivered there.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
      held = done.getAsBoolean();
    }
    assertTrue(held);
  }

  /** The next screen the app started, waiting for it. */
  public static Intent next() throws InterruptedException {
    Intent[] started = new Intent[1];
    // The array carries the found intent out of the lambda, which cannot assign a local; each call
    // consumes one started intent.
    waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return started[0];
  }

  /** The message of the dialog shown, waiting for it. */
  public static String dialog() throws InterruptedException {
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  public static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  /** Taps OK on the dialog shown; the next dialog() waits for a new one. */
  public static void ok() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling runs the button's click handling before the dialog record is cleared.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowAlertDialog.reset();
  }
}
