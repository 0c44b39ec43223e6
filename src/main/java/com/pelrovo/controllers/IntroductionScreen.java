/*
 * In onCreate, the screen loads the language object once through PostParseGet and sets both the
 * title and the button label from it. A tap reads the deep link from the deep-link preferences at
 * that moment, not when the screen was created.
 */
package com.pelrovo.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.Tags;

/**
 * First-run screen that the splash opens instead of MainActivity. Its button goes on to
 * MainActivity the way the splash does, with the deep link the splash stored.
 */
public class IntroductionScreen extends Activity {

    TextView mTextViewTitle;
    Button mButtonNext;
    GetLanguageData.GetLanguage mGetLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introductionscreen);

        // The language object is fetched before the views are found because the next lines read
        // texts from it.
        mGetLanguage = new PostParseGet(this).getLangDataObj(this);

        mTextViewTitle = (TextView) findViewById(R.id.introductionscreen_textview_title);
        mButtonNext = (Button) findViewById(R.id.introductionscreen_button_next);
        mTextViewTitle.setText(mGetLanguage.getWelcome());
        mButtonNext.setText(mGetLanguage.getOk());

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroductionScreen.this, MainActivity.class);
                // When no deep link was stored, "" is sent, so MainActivity gets the extra in
                // either case.
                intent.putExtra("deeplink", getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, MODE_PRIVATE).getString("deeplink", ""));
                startActivity(intent);
                // finish takes this screen off the back stack, so Back from MainActivity does not
                // return to it.
                finish();
            }
        });
    }
}
