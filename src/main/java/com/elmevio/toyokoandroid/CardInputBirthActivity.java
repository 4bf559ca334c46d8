/*
 * Takes a birthday entry for the member chosen on the previous screen, whose number and names
 * arrive as extras. onCreate wires the buttons to listener objects given this activity and limits
 * the birthday field to eight digits. handleBirthSearchResponse takes the raw reply of a search
 * call and either shows an error dialog or forwards the member data, the reply's mmbrshpInfoFafUid
 * and the typed birthday to the next screen. That hand-off is where CardConfirmActivity gets its
 * extras.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import app.ui.listener.CardInputBirthBackListener;
import app.ui.listener.CardInputBirthConfirmListener;
import app.ui.listener.CardInputBirthForwardListener;
import app.ui.listener.CardInputBirthHomeListener;
import app.ui.listener.CardInputBirthMemberListener;
import app.ui.listener.CardInputBirthRollbackListener;
import app.ui.listener.CardInputBirthSleepListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInputBirthActivity extends Activity {
    public final String searchUrl = NetworkHelper.getBaseUrl() + "/api/digital_club_card/search_members";
    /**
     * Copied from the extras in onCreate and passed unchanged to the next screen by the response
     * handler.
     */
    public String memberNumber;
    public String familyName;
    public String firstName;
    /**
     * Assigned at the end of onCreate; the handler's dialogs depend on it.
     */
    public Resources resources;
    /**
     * Stays null until a successful reply arrives, then holds the field text that is sent on as
     * "brthdy".
     */
    public String birthday;

    public ImageButton homeButton;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton memberButton;
    public Button confirmButton;
    public Button rollbackButton;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_input_birth);

        Intent intent = getIntent();
        memberNumber = intent.getStringExtra("mmbrshpNmbr");
        familyName = intent.getStringExtra("fmlyName");
        firstName = intent.getStringExtra("frstName");

        homeButton = (ImageButton) findViewById(R.id.button_home);
        homeButton.setOnClickListener(new CardInputBirthHomeListener(this));

        backButton = (ImageButton) findViewById(R.id.button_back);
        backButton.setOnClickListener(new CardInputBirthBackListener(this));

        forwardButton = (ImageButton) findViewById(R.id.button_forward);
        forwardButton.setOnClickListener(new CardInputBirthForwardListener(this));

        ImageButton sleepButton = (ImageButton) findViewById(R.id.button_sleep);
        sleepButton.setOnClickListener(new CardInputBirthSleepListener(this));

        memberButton = (ImageButton) findViewById(R.id.button_member);
        memberButton.setOnClickListener(new CardInputBirthMemberListener(this));

        confirmButton = (Button) findViewById(R.id.button_confirm_birth);
        confirmButton.setOnClickListener(new CardInputBirthConfirmListener(this));

        rollbackButton = (Button) findViewById(R.id.button_rollback_birth);
        rollbackButton.setOnClickListener(new CardInputBirthRollbackListener(this));

        // Length is capped at 8 before the digit check, and eight digits fit the "yyyyMMdd" form
        // that CardConfirmActivity parses, as in "19850412"; shorter input is not rejected here.
        InputFilter[] birthFilters = new InputFilter[2];
        birthFilters[0] = new InputFilter.LengthFilter(8);
        birthFilters[1] = numericFilter;
        EditText birthEdit = (EditText) findViewById(R.id.edittext_birth);
        birthEdit.setFilters(birthFilters);

        resources = getResources();
    }

    /**
     * Drops any inserted chunk that is not all digits and keeps digit chunks unchanged; a deletion
     * has an empty source, returns "" and goes through.
     */
    public InputFilter numericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean isNumeric = source.toString().matches("^[0-9]+$");
            if (isNumeric) return source;
            return "";
        }
    };

    /**
     * Only "BCMN0000" continues: to the confirm screen, or to CardRegDupErrorActivity when the
     * reply's indvdlId is not empty (the card is already registered on a device). Any other code,
     * a missing indvdlId or mmbrshpInfoFafUid, or non-JSON text shows member_info_error.
     */
    public static void handleBirthSearchResponse(CardInputBirthActivity activity, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String statusCode = jsonResponse.getString("errrCode");
            // Read before the status branch; whether it is empty later decides which screen opens.
            String indvdlId = jsonResponse.getString("indvdlId");
            if (!statusCode.equals("BCMN0000")) {
                // APIから正常取得できなかった場合
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(activity.resources.getString(R.string.error))
                    .setMessage(activity.resources.getString(R.string.member_info_error))
                    .setPositiveButton("OK", null);
                builder.show();
                return;
            } else {
                //画面移動
                Intent intent = new Intent(activity, indvdlId.isEmpty() ? CardConfirmActivity.class : CardRegDupErrorActivity.class);
                // The birthday is taken from the field when the reply arrives, not when the search
                // was sent.
                EditText birthEdit = (EditText) activity.findViewById(R.id.edittext_birth);
                activity.birthday = birthEdit.getText().toString();
                // Read after the intent is built but before startActivity, so a missing key throws
                // into the catch and no screen opens.
                String mmbrshpInfoFafUid = jsonResponse.getString("mmbrshpInfoFafUid");
                // These extra names match the ones CardConfirmActivity.onCreate reads.
                intent.putExtra("mmbrshpNmbr", activity.memberNumber);
                intent.putExtra("fmlyName", activity.familyName);
                intent.putExtra("frstName", activity.firstName);
                intent.putExtra("mmbrshpInfoFafUid", mmbrshpInfoFafUid);
                intent.putExtra("brthdy", activity.birthday);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            // Json変換エラー
            e.printStackTrace();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.error));
            String errorMessage = activity.resources.getString(R.string.member_info_error);
            alertDialog.setMessage(errorMessage).setPositiveButton("OK", null);
            alertDialog.show();
            return;
        }

    }

}
