/*
 * A tap calls params() once, wraps the map in a Volley POST StringRequest to url and adds it to
 * NetworkHelper's shared queue. Volley then calls this same object back, through onResponse, which
 * each subclass supplies, or through onErrorResponse, so one listener handles both outcomes.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.elmevio.toyokoandroid.NetworkHelper;
import com.elmevio.toyokoandroid.R;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * A button that posts a form to the member server the way DigitalCardActivity.requestMemberInfo
 * does, and hands the reply to its screen. A network failure shows net_error.
 */
public abstract class PostClick implements View.OnClickListener, Response.Listener<String>, Response.ErrorListener {
  public final Activity activity;
  public final String url;

  public PostClick(Activity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  /**
   * The form values, read when the button is tapped.
   */
  public abstract Map<String, String> params();

  @Override
  public void onClick(View view) {
    // Taken before the request exists, so the form holds the values on screen at the tap, not
    // those present when Volley later calls getParams.
    final Map<String, String> params = this.params();
    // This HurlStack only matters for the app's first request; after that getRequestQueue returns
    // the existing queue and ignores it.
    NetworkHelper.getRequestQueue(this.activity, new HurlStack(null, (SSLSocketFactory) SSLSocketFactory.getDefault())).add(new StringRequest(Request.Method.POST, this.url, this, this) {
      @Override
      public Map<String, String> getHeaders() {
        return NetworkHelper.getHeaders();
      }

      @Override
      public Map<String, String> getParams() {
        return params;
      }
    });
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Every Volley failure, whether no connection or an error status, shows this same dialog; OK
    // has no listener, so it only dismisses it.
    new AlertDialog.Builder(this.activity).setTitle(R.string.error).setMessage(R.string.net_error).setPositiveButton("OK", null).show();
  }
}
