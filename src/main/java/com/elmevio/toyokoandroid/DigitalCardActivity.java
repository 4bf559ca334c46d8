/*
 * Shows the stored member's digital card. onCreate reads the member number, names and id from the
 * "pref" preferences, posts them to the search_members endpoint at once and then every five
 * minutes, and shows the reply as points, a low-points hint and a QR code. Replies reach
 * handleMemberInfo through deliverMemberInfo, and failures reach onRequestError; both clear the
 * requestInProgress flag that requestMemberInfo sets, so overlapping requests are dropped. While
 * the activity lives, the window is held at full brightness and kept on, and onDestroy restores
 * both and cancels the timer. Rejected or mismatched replies end in clearCardListener, which wipes
 * the stored card.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener.DigitalCardBackClick;
import app.ui.listener.DigitalCardForwardClick;
import app.ui.listener.DigitalCardHomeClick;
import app.ui.listener.DigitalCardInfoClick;
import app.ui.listener.DigitalCardMemberClick;
import app.ui.listener.DigitalCardSleepClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class DigitalCardActivity extends Activity {

  public ImageButton homeButton;
  public ImageButton backButton;
  public ImageButton forwardButton;
  public ImageButton memberButton;
  public ImageButton infoButton;

  /**
   * These four are loaded from preferences in onCreate, as an empty string when a key is absent,
   * and posted as they are by requestMemberInfo. handleMemberInfo compares replies against them
   * but never overwrites them.
   */
  public String memberNumber;
  public String familyName;
  public String firstName;
  public String individualId;

  public Resources resources;

  /**
   * A daemon timer created in onCreate; onDestroy cancels it and sets it to null.
   */
  public Timer refreshTimer;
  /**
   * The window's screenBrightness from before the full-brightness override, kept so onDestroy can
   * put it back.
   */
  public float originalBrightness;
  /**
   * Read and written only under synchronized(this). It is set when a request is queued and cleared
   * by handleMemberInfo or onRequestError; while it is true, requestMemberInfo queues nothing.
   */
  public boolean requestInProgress = false;
  public String searchMembersUrl = NetworkHelper.getBaseUrl() + "/api/digital_club_card/search_members";
  /**
   * Stays empty until the first low-points reply copies the hint text from the layout. Later
   * replies reuse that copy as the format pattern, so they never reformat text that was already
   * formatted.
   */
  public String hintTemplate;
  /**
   * Indexed by 10 minus the points, so 9 points picks "１" and 0 points picks "１０". Only 0 to 9
   * points map to an index in this array.
   */
  public String[] fullWidthDigits = {
      "０", "１", "２", "３", "４", "５", "６", "７", "８", "９", "１０"
  };

  /**
   * Static bridges that let the Volley listener and the timer task reach the instance methods.
   */
  public static void deliverMemberInfo(DigitalCardActivity digitalCardActivity, String data) {
    digitalCardActivity.handleMemberInfo(data);
  }

  public static void refreshMemberInfo(DigitalCardActivity digitalCardActivity) {
    digitalCardActivity.requestMemberInfo();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_digital_card);
    this.homeButton = (ImageButton) this.findViewById(R.id.button_home);
    this.homeButton.setOnClickListener(new DigitalCardHomeClick(this));
    this.backButton = (ImageButton) this.findViewById(R.id.button_back);
    this.backButton.setOnClickListener(new DigitalCardBackClick(this));
    this.forwardButton = (ImageButton) this.findViewById(R.id.button_forward);
    this.forwardButton.setOnClickListener(new DigitalCardForwardClick(this));
    ImageButton sleepButton = (ImageButton) this.findViewById(R.id.button_sleep);
    sleepButton.setOnClickListener(new DigitalCardSleepClick(this));
    this.memberButton = (ImageButton) this.findViewById(R.id.button_member);
    this.memberButton.setOnClickListener(new DigitalCardMemberClick(this));
    this.infoButton = (ImageButton) this.findViewById(R.id.button_info);
    this.infoButton.setOnClickListener(new DigitalCardInfoClick(this));

    this.resources = this.getResources();

    String resInfo = "";

    Display display = this.getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);

    // デバイス情報
    resInfo += "WidthPixels = " + metrics.widthPixels + "\n";
    resInfo += "HeightPixels = " + metrics.heightPixels + "\n";
    resInfo += "Xdpi = " + metrics.xdpi + "\n";
    resInfo += "Ydpi = " + metrics.ydpi + "\n";
    resInfo += "Density = " + metrics.density + "\n";
    resInfo += "DensityDpi = " + metrics.densityDpi + "\n";
    resInfo += "ScaledDensity = " + metrics.scaledDensity + "\n";
    Log.d("info", resInfo);

    // densityDpi が実際の dpi と合わない端末では xdpi を使い、guideline5 も揃える
    int densityMode = 3;
    double dpi = 0;

    // The casts truncate, so densityDpi 480 with xdpi 403.4 and ydpi 403.0 matches neither value
    // and xdpi is used instead. If either truncated value equals densityDpi, the reported
    // densityDpi is kept.
    if (metrics.densityDpi != (int) metrics.xdpi && metrics.densityDpi != (int) metrics.ydpi) {
      dpi = metrics.xdpi;
      densityMode = 2;
    }
    else {
      dpi = metrics.densityDpi;
    }

    double scale = 1.2;
    double offsetPixels = dpi * scale;
    double screenHeight = metrics.heightPixels;
    Guideline guideline3 = (Guideline) this.findViewById(R.id.guideline3);
    Guideline guideline4 = (Guideline) this.findViewById(R.id.guideline4);
    Guideline guideline5 = (Guideline) this.findViewById(R.id.guideline5);
    ConstraintLayout.LayoutParams params3 =
        (ConstraintLayout.LayoutParams) guideline3.getLayoutParams();
    ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) guideline4.getLayoutParams();
    ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) guideline5.getLayoutParams();
    // guideline4 を guideline3 から約1.2インチ下に置く
    float percent = ((float) (offsetPixels / screenHeight)) + params3.guidePercent;
    params4.guidePercent = percent;
    guideline4.setLayoutParams(params4);
    Log.d("info", "guideline 4 percentage:" + String.valueOf(params4.guidePercent));
    if (densityMode == 2) {
      params5.guidePercent = params4.guidePercent;
      guideline5.setLayoutParams(params5);
    }

    Window window = this.getWindow();
    WindowManager.LayoutParams params =
        window.getAttributes();
    this.originalBrightness = params.screenBrightness;
    // The full-brightness override applies to this window only, and the saved value above is what
    // undoes it.
    params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
    window.setAttributes(params);
    // It is cleared in onDestroy.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    SharedPreferences prefs = this.getSharedPreferences("pref", MODE_PRIVATE);

    this.memberNumber = prefs.getString("mmbrshpNmbr", "");
    this.familyName = prefs.getString("fmlyName", "");
    this.firstName = prefs.getString("frstName", "");
    this.individualId = prefs.getString("indvdlId", "");

    ((TextView) this.findViewById(R.id.text_memberNum)).setText(this.memberNumber);
    ((TextView) this.findViewById(R.id.text_name)).setText(this.firstName + " " + this.familyName);

    LinearLayout pointLayout = (LinearLayout) this.findViewById(R.id.text_pointhint);
    // The hint stays hidden until a response with fewer than 10 points arrives.
    pointLayout.setVisibility(View.INVISIBLE);
    hintTemplate = "";

    // One request is sent immediately. The timer first fires after 300000 ms (five minutes) and
    // then every five minutes, and its task runs on the timer's thread rather than the UI thread.
    requestMemberInfo();
    refreshTimer = new Timer(true);
    refreshTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        DigitalCardActivity.refreshMemberInfo(DigitalCardActivity.this);
      }
    }, 300000, 300000);
  }

  /**
   * Clears the in-progress flag before parsing, so a later refresh can still go out when this
   * reply fails. The checks run in order: result code, points and hint, shown number and name,
   * individual id, then QR code. Each failing step shows a dialog whose OK runs clearCardListener.
   */
  public final void handleMemberInfo(String pResponse) {
    synchronized (this) {
      requestInProgress = false;
    }
    Log.d("Response", "length=" + pResponse.length());

    try {
      JSONObject json = new JSONObject(pResponse);
      // Any code other than this exact string counts as a rejection.
      if (!json.getString("errrCode").equals("BCMN0000")) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.resources.getString(R.string.error)).setMessage(this.resources.getString(R.string.member_info_error)).setPositiveButton("OK", this.clearCardListener).show();
        return;
      }
      TextView pointText = (TextView) this.findViewById(R.id.text_points);
      String point = json.getString("pntEffctve");
      pointText.setText(point);
      int usefulPoints = Integer.parseInt(point);

      LinearLayout pointLayout = (LinearLayout) this.findViewById(R.id.text_pointhint);
      // At 10 or more points the hint is hidden. Below 10 it is shown with the number of points
      // still missing.
      if (usefulPoints >= 10) {
        pointLayout.setVisibility(View.INVISIBLE);
      } else {
        pointLayout.setVisibility(View.VISIBLE);
        TextView hintText = (TextView) this.findViewById(R.id.text_hint);
        // 初回のみレイアウトの文言をテンプレートとして保持する
        if (hintTemplate.length() == 0) {
          hintTemplate = hintText.getText().toString();
        }
        // The template receives the full-width count still needed to reach 10, for example "３" for
        // 7 points, and the result is parsed as HTML.
        hintText.setText(Html.fromHtml(String.format(hintTemplate, fullWidthDigits[10 - usefulPoints])));
      }

      String memberNum = json.getString("mmbrshpNmbr");
      // Only the view is updated. The field keeps its stored value, so the next request still
      // posts the stored number.
      if (!this.memberNumber.equals(memberNum)) {
        ((TextView) this.findViewById(R.id.text_memberNum)).setText(json.getString("mmbrshpNmbr"));
      }

      String family = json.getString("fmlyName");
      String first = json.getString("frstName");
      if (!this.familyName.equals(family) || !this.firstName.equals(first)) {
        ((TextView) this.findViewById(R.id.text_name)).setText(json.getString("frstName") + " " + json.getString("fmlyName"));
      }

      String recvInfo = json.getString("indvdlId");
      // A reply whose id differs from the stored one hides the hint and shows the
      // member_auto_unreg dialog, and no QR code is drawn.
      if (!this.individualId.equals(recvInfo)) {
        pointLayout.setVisibility(View.INVISIBLE);
        new AlertDialog.Builder(this).setTitle(this.resources.getString(R.string.error)).setMessage(this.resources.getString(R.string.member_auto_unreg)).setPositiveButton("OK", this.clearCardListener).show();
        return;
      }

      String qrCodeString = json.getString("qrCode");
      // Only a non-empty code is drawn. An empty code falls through to the member_info_error
      // dialog below.
      if (qrCodeString.length() > 0) {
        this.showQrCode(qrCodeString);
        return;
      }
      pointLayout.setVisibility(View.INVISIBLE);
      new AlertDialog.Builder(this).setTitle(this.resources.getString(R.string.error)).setMessage(this.resources.getString(R.string.member_info_error)).setPositiveButton("OK", this.clearCardListener).show();
    }
    catch (JSONException e) {
      // Reached when the body is not valid JSON or a required key is missing.
      e.printStackTrace();
      LinearLayout hintLayout = (LinearLayout) this.findViewById(R.id.text_pointhint);
      hintLayout.setVisibility(View.INVISIBLE);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.resources.getString(R.string.error)).setMessage(this.resources.getString(R.string.member_info_error)).setPositiveButton("OK", this.clearCardListener).show();
    }
  }

  /**
   * Encodes a square code sized to the ImageView's current width, with error correction level H
   * and a margin of 3, so the width must already be laid out. Any exception other than
   * WriterException is wrapped, and the outer catch turns every failure into a qrcode_error dialog
   * whose OK finishes the activity.
   */
  public final void showQrCode(String pCodeString) {
    ImageView qrImageView = (ImageView) this.findViewById(R.id.imageQRCode);
    int imageSize = qrImageView.getWidth();
    try {
      int[] pixels;
      HashMap<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
      hints.put(EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
      hints.put(EncodeHintType.MARGIN, 3);
      com.google.zxing.BarcodeFormat format = com.google.zxing.BarcodeFormat.QR_CODE;
      com.google.zxing.common.BitMatrix matrix = null;
      try {
        matrix = new MultiFormatWriter().encode(pCodeString, format, imageSize, imageSize, hints);
      }
      catch (WriterException writerException) {
        throw writerException;
      }
      catch (Exception cause) {
        throw new WriterException(cause);
      }
      int width = matrix.getWidth();
      int height = matrix.getHeight();
      pixels = new int[width * height];

      int y;
      int offset;
      int x;
      // Fills the pixels row by row, with module (x, y) at index y * width + x; for width 300, (5,
      // 2) is index 605. Set modules become black and clear ones white.
      for (y = 0; y < height; ++y) {
        offset = y * width;

        for (x = 0; x < width; ++x) {
          pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
      }

      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      qrImageView.setImageBitmap(bitmap);
    }
    catch (Exception e) {
      e.printStackTrace();
      LinearLayout hintLayout = (LinearLayout) this.findViewById(R.id.text_pointhint);
      hintLayout.setVisibility(View.INVISIBLE);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.resources.getString(R.string.error)).setMessage(this.resources.getString(R.string.qrcode_error)).setPositiveButton("OK", this.finishListener).show();
    }
  }

  @Override
  public void onDestroy() {
    // The timer is cancelled first, so no task starts another request while the activity is torn
    // down.
    this.refreshTimer.cancel();
    this.refreshTimer = null;
    Window window = this.getWindow();
    WindowManager.LayoutParams params =
        window.getAttributes();
    // Restores the brightness saved in onCreate, undoing the full-brightness override.
    params.screenBrightness = this.originalBrightness;
    window.setAttributes(params);
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // Back opens MainActivity instead of finishing, and returning true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
      return true;
    }

    return super.onKeyDown(keyCode, keyEvent);
  }

  /**
   * Posts the stored member number and names with vrsnNmbr "1". Headers are sent only when
   * NetworkHelper.getHeaders() returns a non-empty map.
   */
  public final void requestMemberInfo() {
    RequestQueue queue = NetworkHelper.getRequestQueue(this, new HurlStack(null, (SSLSocketFactory) SSLSocketFactory.getDefault()));
    StringRequest request =
        new StringRequest(Request.Method.POST, this.searchMembersUrl, new Response.Listener<String>() {
      public void onResponse(String response) {
        DigitalCardActivity.deliverMemberInfo(DigitalCardActivity.this, response);
      }
        }, new Response.ErrorListener() {
      public void onErrorResponse(VolleyError error) {
        DigitalCardActivity.this.onRequestError(error);
      }
        }) {
      @Override
      public Map<String, String> getHeaders() {
        Map<String, String> headers = NetworkHelper.getHeaders();
        if (headers.size() > 0) {
          return headers;
        }
        return Collections.emptyMap();
      }

      @Override
      public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mmbrshpNmbr", DigitalCardActivity.this.memberNumber);
        params.put("fmlyName", DigitalCardActivity.this.familyName);
        params.put("frstName", DigitalCardActivity.this.firstName);
        params.put("vrsnNmbr", "1");
        return params;
      }

    };
    // The request object is built on every call, but it is queued only when none is outstanding.
    // The check and the set share one lock with the resets in the handlers, so the timer thread
    // and the UI thread cannot both queue a request.
    synchronized (this) {
      if (requestInProgress) {
        Log.d("debug", "clicked under request, skip");
        return;
      }
      requestInProgress = true;
      queue.add(request);
    }

    return;
  }

  /**
   * Ends this activity. Network and QR failures use it, leaving the stored card untouched.
   */
  public DialogInterface.OnClickListener finishListener =
      new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
      DigitalCardActivity.this.finish();
    }

  };

  /**
   * Removes the same five card keys that UnregActivity removes and commits them synchronously,
   * then opens MemberNotRegActivity. This activity itself is not finished here.
   */
  public DialogInterface.OnClickListener clearCardListener =
      new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
      SharedPreferences prefs = DigitalCardActivity.this.getSharedPreferences("pref", MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.remove("mmbrshpNmbr");
      editor.remove("fmlyName");
      editor.remove("frstName");
      editor.remove("mmbrshpInfoFafUid");
      editor.remove("indvdlId");
      editor.commit();

      Intent intent = new Intent(DigitalCardActivity.this, MemberNotRegActivity.class);
      DigitalCardActivity.this.startActivity(intent);
    }

  };

  /**
   * Clears the in-progress flag so the next timer tick may retry, hides the hint, and shows
   * net_error with an OK that finishes the activity.
   */
  public void onRequestError(VolleyError error) {
    synchronized (this) {
      requestInProgress = false;
    }
    Log.d("error", "Digital card error:" + error.getMessage());
    Log.d("error", "Digital card stack trace:" + error.getStackTrace());

    LinearLayout hintLayout = (LinearLayout) this.findViewById(R.id.text_pointhint);
    hintLayout.setVisibility(View.INVISIBLE);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(this.resources.getString(R.string.error)).setMessage(this.resources.getString(R.string.net_error)).setPositiveButton("OK", this.finishListener).show();
  }
}
