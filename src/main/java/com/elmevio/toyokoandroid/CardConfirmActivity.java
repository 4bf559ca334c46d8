/*
 * Shows the member number, names and birthday handed in by the previous screen, and wires the
 * screen's buttons to listener objects that each receive this activity. handleRegisterResponse
 * takes the raw reply text of a registration call. When the reply carries status BCMN0000, it
 * stores the member fields and the returned indvdlId in the "pref" shared preferences and opens
 * DigitalCardActivity. Otherwise it shows an error dialog. The public fields are the state that
 * onCreate and that static handler share, so the handler relies on onCreate having filled them.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.CardConfirmBackListener;
import app.ui.listener.CardConfirmForwardListener;
import app.ui.listener.CardConfirmHomeListener;
import app.ui.listener.CardConfirmMemberListener;
import app.ui.listener.CardConfirmRegisterListener;
import app.ui.listener.CardConfirmRollbackListener;
import app.ui.listener.CardConfirmSleepListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CardConfirmActivity extends Activity {
    /**
     * Built once per instance by appending the path to whatever NetworkHelper.getBaseUrl() returns.
     */
    public final String registerUrl = NetworkHelper.getBaseUrl() + "/api/digital_club_card/individualId_register";
    /**
     * Filled from intent extras in onCreate and later written to preferences by
     * handleRegisterResponse; each is null when its extra was absent.
     */
    public String memberNumber;
    public String familyName;
    public String firstName;
    /**
     * Raw "yyyyMMdd" text from the previous screen; it is shown only in reformatted form and is
     * not saved to preferences.
     */
    public String birthday;
    public String mmbrshpInfoFafUid;
    /**
     * Set in onCreate; handleRegisterResponse reads its dialog strings through it, so it is null
     * until onCreate has run.
     */
    public Resources resources;

    public ImageButton homeButton;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton memberButton;
    public Button registerButton;
    public Button rollbackButton;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_confirm);

        Intent intent = getIntent();
        memberNumber = intent.getStringExtra("mmbrshpNmbr");
        familyName = intent.getStringExtra("fmlyName");
        firstName = intent.getStringExtra("frstName");
        mmbrshpInfoFafUid = intent.getStringExtra("mmbrshpInfoFafUid");
        birthday = intent.getStringExtra("brthdy");

        TextView memberNumberView = (TextView)findViewById(R.id.text_memberNum);
        TextView familyNameView = (TextView)findViewById(R.id.text_fmlyName);
        TextView firstNameView = (TextView)findViewById(R.id.text_frstName);
        TextView birthdayView = (TextView)findViewById(R.id.text_birth);

        // TextView shows null text as empty, so a missing extra leaves its view blank.
        memberNumberView.setText(memberNumber);
        familyNameView.setText(familyName);
        firstNameView.setText(firstName);

        try {
            //"yyyyMMdd" を "yyyy/MM/dd" の形式に変換
            SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateInstance();
            // The formatter comes from the default-locale date instance, and applyPattern swaps
            // its pattern so one object can parse and then format: "19850412" becomes
            // "1985/04/12".
            sdf.applyPattern("yyyyMMdd");
            // If the text does not fit the pattern, the ParseException skips the setText below, so
            // the birthday view keeps its layout text.
            Date date = sdf.parse(birthday);
            sdf.applyPattern("yyyy/MM/dd");
            birthdayView.setText(sdf.format(date));
        } catch (ParseException e) { /*ignore*/ }

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        resources = getResources();

        homeButton = (ImageButton) findViewById(R.id.button_home);
        homeButton.setOnClickListener(new CardConfirmHomeListener(this));

        backButton = (ImageButton) findViewById(R.id.button_back);
        backButton.setOnClickListener(new CardConfirmBackListener(this));

        forwardButton = (ImageButton) findViewById(R.id.button_forward);
        forwardButton.setOnClickListener(new CardConfirmForwardListener(this));

        ImageButton sleepButton = (ImageButton) findViewById(R.id.button_sleep);
        sleepButton.setOnClickListener(new CardConfirmSleepListener(this));

        memberButton = (ImageButton) findViewById(R.id.button_member);
        memberButton.setOnClickListener(new CardConfirmMemberListener(this));

        registerButton = (Button) findViewById(R.id.button_reg);
        registerButton.setOnClickListener(new CardConfirmRegisterListener(this));

        rollbackButton = (Button) findViewById(R.id.button_rollback);
        rollbackButton.setOnClickListener(new CardConfirmRollbackListener(this));
    }

    /*
     * ##########################################
     * レスポンスデータ処理
     * ##########################################
     */

    public static void handleRegisterResponse(CardConfirmActivity activity, String response) {
        String indvdlId;

        // Logs the whole reply at debug level before parsing it.
        Log.d("Response", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            String statusCode = jsonResponse.getString("errrCode");
            // Any status other than BCMN0000 stops here, before indvdlId is read, so a failed
            // reply does not need to carry that key.
            if (!statusCode.equals("BCMN0000")) {
                // APIから正常取得できなかった場合
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(activity.resources.getString(R.string.error))
                    .setMessage(activity.resources.getString(R.string.register_error))
                    .setPositiveButton("OK", null);

                builder.show();
                return;
            }

            // Reached only for status BCMN0000; a missing indvdlId key throws and falls into the
            // catch below, which shows the same register_error message.
            indvdlId = jsonResponse.getString("indvdlId");
        } catch (JSONException e) {
            // Json変換エラー
            e.printStackTrace();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.error));

            String errorMessage = activity.resources.getString(R.string.register_error);
            alertDialog.setMessage(errorMessage).setPositiveButton("OK", null);
            alertDialog.show();
            return;
        }

        // 個人IDのシェアプリファレンスへの保存が失敗した場合はエラーを表示
        SharedPreferences sharedPref = activity.getSharedPreferences("pref", MODE_PRIVATE);
        // The keys match the intent extra names used across these screens; the birthday is not
        // stored.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("mmbrshpNmbr", activity.memberNumber);
        editor.putString("fmlyName", activity.familyName);
        editor.putString("frstName", activity.firstName);
        editor.putString("mmbrshpInfoFafUid", activity.mmbrshpInfoFafUid);
        editor.putString("indvdlId", indvdlId);

        // commit writes synchronously and returns false when the write fails, so the next screen
        // opens only after the values have been persisted.
        if (!editor.commit()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.error))
                .setMessage(activity.resources.getString(R.string.save_error))
                .setPositiveButton("OK", null);

            builder.show();
        } else {
            // デジタル会員証画面に遷移
            Intent intent = new Intent(activity, DigitalCardActivity.class);
            // No extras are attached, so the member data travels only through the preferences just
            // committed.
            activity.startActivity(intent);
        }
    }

}
