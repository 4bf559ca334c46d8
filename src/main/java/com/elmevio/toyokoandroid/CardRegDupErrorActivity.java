/*
 * Shows the screen for a card that is already registered and wires its buttons to listener objects
 * given this activity. In onCreate it finds each occurrence of a keyword, taken from the
 * dup_desc_link_key string, in the dup_desc text and covers it with a span. Each span is a
 * CardRegDupErrorLinkListener that receives the keyword and changeUrl together as a map entry.
 */
package com.elmevio.toyokoandroid;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.listener.CardRegDupErrorBackListener;
import app.ui.listener.CardRegDupErrorConfirmListener;
import app.ui.listener.CardRegDupErrorForwardListener;
import app.ui.listener.CardRegDupErrorHomeListener;
import app.ui.listener.CardRegDupErrorLinkListener;
import app.ui.listener.CardRegDupErrorMemberListener;
import app.ui.listener.CardRegDupErrorSleepListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardRegDupErrorActivity extends Activity {
    /**
     * Uses the /sp web path rather than the /api paths of the other screens; this is the value
     * handed to the link spans.
     */
    public final String changeUrl = NetworkHelper.getBaseUrl() + "/sp/digital_club_card/change";
    public Resources resources;

    public ImageButton homeButton;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton memberButton;
    public Button confirmButton;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_reg_dup_error);

        resources = getResources();

        homeButton = (ImageButton) findViewById(R.id.button_home);
        homeButton.setOnClickListener(new CardRegDupErrorHomeListener(this));

        backButton = (ImageButton) findViewById(R.id.button_back);
        backButton.setOnClickListener(new CardRegDupErrorBackListener(this));

        forwardButton = (ImageButton) findViewById(R.id.button_forward);
        forwardButton.setOnClickListener(new CardRegDupErrorForwardListener(this));

        ImageButton sleepButton = (ImageButton) findViewById(R.id.button_sleep);
        sleepButton.setOnClickListener(new CardRegDupErrorSleepListener(this));

        memberButton = (ImageButton) findViewById(R.id.button_member);
        memberButton.setOnClickListener(new CardRegDupErrorMemberListener(this));

        confirmButton = (Button) findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(new CardRegDupErrorConfirmListener(this));

        // 説明文中のキーワードをリンクにする
        final TextView tv = (TextView)findViewById(R.id.dup_desc);
        String text = tv.getText().toString();
        // Holds one keyword-to-URL pair; the loop below works the same for any number of pairs.
        Map<String, String> linkMap = new ConcurrentHashMap<String, String>();
        linkMap.put(resources.getString(R.string.dup_desc_link_key), this.changeUrl);
        SpannableString spannable = new SpannableString(text);

        for(Map.Entry<String, String> entry : linkMap.entrySet()){
            // The keyword is compiled as a regular expression, so any regex metacharacters in the
            // string resource act as pattern syntax.
            Pattern p = Pattern.compile(entry.getKey());
            Matcher m = p.matcher(text);
            // Every match gets its own listener span over start to end, so a keyword that appears
            // twice becomes two links.
            while(m.find()){
                int start = m.start();
                int end = m.end();
                CardRegDupErrorLinkListener linkListener = new CardRegDupErrorLinkListener(this, entry);
                spannable.setSpan(linkListener, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        tv.setText(spannable);
        // Without this movement method, taps on the text do not reach clickable spans in it.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
