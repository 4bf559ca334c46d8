/*
 * Stand-in for the support library's activity (shrunk to a.b.h.a.h in the app's build), the base
 * of every screen. The library is not served; a plain Activity is all the screens need of it.
 */
package a.b.h.a;

import android.app.Activity;

public class h extends Activity {
}
