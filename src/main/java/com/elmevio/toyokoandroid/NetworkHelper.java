/*
 * Every request path gets its state through these statics. Tests point the app at another server
 * by setting the base.url property, which is read on each call and not cached.
 */
package com.elmevio.toyokoandroid;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

/**
 * Network helper every screen calls: the server's base address, the app's one request queue and
 * the extra request headers.
 */
public class NetworkHelper {
  public static RequestQueue queue;

  /**
   * Made on the first call with the given stack, then reused.
   */
  public static synchronized RequestQueue getRequestQueue(Context context, HurlStack stack) {
    // synchronized keeps two first callers from creating two queues; the application context keeps
    // the queue from holding an activity.
    if (queue == null) {
      queue = Volley.newRequestQueue(context.getApplicationContext(), stack);
    }
    return queue;
  }

  /**
   * The system property base.url, else the stand-in server on this machine.
   */
  public static String getBaseUrl() {
    return System.getProperty("base.url", "http://localhost:8080");
  }

  /**
   * No extra headers are known, so none are sent.
   */
  public static HashMap<String, String> getHeaders() {
    return new HashMap<String, String>();
  }
}
