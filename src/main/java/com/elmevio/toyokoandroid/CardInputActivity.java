/*
 * Builds the member search screen: a spinner of number prefixes chosen from the "prefix" extra,
 * two digit fields and two letter-only name fields, each held to a maximum length by input
 * filters. The buttons are wired to listener objects that receive this activity.
 * handleSearchResponse takes the raw reply of a search call. On status BCMN0000 it reads the
 * current field values back from the views, joins them into a member number and opens
 * CardInputBirthActivity with the number and names as extras. Any other reply shows
 * member_info_error.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import app.ui.listener.CardInputBackListener;
import app.ui.listener.CardInputConfirmListener;
import app.ui.listener.CardInputForwardListener;
import app.ui.listener.CardInputHomeListener;
import app.ui.listener.CardInputMemberListener;
import app.ui.listener.CardInputRollbackListener;
import app.ui.listener.CardInputSleepListener;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInputActivity extends Activity {
    public final String searchUrl = NetworkHelper.getBaseUrl() + "/api/digital_club_card/search_members";
    /**
     * Assigned at the end of onCreate; handleSearchResponse uses it for its dialog strings.
     */
    public Resources resources;

    public ImageButton homeButton;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton memberButton;
    public Button confirmButton;
    public Button rollbackButton;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_input);

        homeButton = (ImageButton) findViewById(R.id.button_home);
        homeButton.setOnClickListener(new CardInputHomeListener(this));

        backButton = (ImageButton) findViewById(R.id.button_back);
        backButton.setOnClickListener(new CardInputBackListener(this));

        forwardButton = (ImageButton) findViewById(R.id.button_forward);
        forwardButton.setOnClickListener(new CardInputForwardListener(this));

        ImageButton sleepButton = (ImageButton) findViewById(R.id.button_sleep);
        sleepButton.setOnClickListener(new CardInputSleepListener(this));

        memberButton = (ImageButton) findViewById(R.id.button_member);
        memberButton.setOnClickListener(new CardInputMemberListener(this));

        confirmButton = (Button) findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(new CardInputConfirmListener(this));

        rollbackButton = (Button) findViewById(R.id.button_rollback);
        rollbackButton.setOnClickListener(new CardInputRollbackListener(this));

        String prefix = getIntent().getStringExtra("prefix");

        Spinner spinner = (Spinner) findViewById(R.id.spinner_alphabet);

        String[] alphabet = {"I", "IH"};
        // The G and L checks run in turn, so a prefix such as "L2" gets {"L","LT","LV"}; the first
        // entry is preselected below.
        if(prefix.startsWith("G")) alphabet = new String[]{"G", "GV"};
        if(prefix.startsWith("L")) alphabet = new String[]{"L", "LT", "LV"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, alphabet);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setSelection(0);

        // Filters run in array order, each receiving the previous one's output: letters are
        // checked and uppercased first, then the text is capped at 50 characters.
        InputFilter[] alphaFilters = new InputFilter[2];
        alphaFilters[0] = alphabeticFilter;
        alphaFilters[1] = new InputFilter.LengthFilter(100/2);

        // The digit fields cap length first and then reject non-digits; 4 and 6 digits form the
        // two parts of the member number.
        InputFilter[] numFilters1 = new InputFilter[2];
        numFilters1[0] = new InputFilter.LengthFilter(4);
        numFilters1[1] = numericFilter;

        InputFilter[] numFilters2 = new InputFilter[2];
        numFilters2[0] = new InputFilter.LengthFilter(6);
        numFilters2[1] = numericFilter;

        EditText fmlynameEdit = (EditText) findViewById(R.id.edittext_fmlyname);
        EditText frstnameEdit = (EditText) findViewById(R.id.edittext_frstname);
        fmlynameEdit.setFilters(alphaFilters);
        frstnameEdit.setFilters(alphaFilters);

        EditText num1Edit = (EditText) findViewById(R.id.edittext_num1);
        EditText num2Edit = (EditText) findViewById(R.id.edittext_num2);
        num1Edit.setFilters(numFilters1);
        num2Edit.setFilters(numFilters2);

        ImageView imageView = (ImageView) findViewById(R.id.imageView);

        resources = getResources();
    }

    // 英字のみ受け付け、大文字に変換する
    public InputFilter alphabeticFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted source is tested, so a typed or pasted chunk containing any
            // non-letter is dropped entirely, and "smith" is inserted as "SMITH". A deletion
            // passes an empty source, which fails the match, and the returned "" lets the deletion
            // go through unchanged.
            boolean isAlphabet = source.toString().matches("^[a-zA-Z]+$");
            if (isAlphabet) return source.toString().toUpperCase(Locale.ROOT);
            return "";
        }
    };

    /**
     * Uses the same all-or-nothing test as the letter filter but keeps digits unchanged; as an
     * instance field it exists before onCreate installs it.
     */
    public InputFilter numericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean isNumeric = source.toString().matches("^[0-9]+$");
            if (isNumeric) return source;
            return "";
        }
    };

    public static void handleSearchResponse(CardInputActivity activity, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String statusCode = jsonResponse.getString("errrCode");
            // This key is read before the status check, so a reply without indvdlId lands in the
            // catch branch and shows member_info_error even when the status is BCMN0000.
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
                Intent intent = new Intent(activity, CardInputBirthActivity.class);
                // Values are read from the views when the reply arrives, so any edits made after
                // the search was sent are what get forwarded.
                Spinner alphabetSpinner = (Spinner)activity.findViewById(R.id.spinner_alphabet);
                EditText num1EditText = (EditText)activity.findViewById(R.id.edittext_num1);
                EditText num2EditText = (EditText)activity.findViewById(R.id.edittext_num2);
                EditText fmlynameEditText = (EditText)activity.findViewById(R.id.edittext_fmlyname);
                EditText frstnameEditText = (EditText)activity.findViewById(R.id.edittext_frstname);
                // The number is built as prefix, first digit group, hyphen, then second group:
                // "IH" with "1234" and "567890" gives "IH1234-567890". The filters cap each
                // length, but nothing here enforces a minimum.
                String memberNumber = alphabetSpinner.getSelectedItem().toString() + num1EditText.getText().toString() + "-" + num2EditText.getText().toString();
                String familyName = fmlynameEditText.getText().toString();
                String firstName = frstnameEditText.getText().toString();
                // These extra names are the ones CardInputBirthActivity reads in its onCreate.
                intent.putExtra("mmbrshpNmbr", memberNumber);
                intent.putExtra("fmlyName", familyName);
                intent.putExtra("frstName", firstName);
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
