/*
 * Stand-in for the host app's account verification pages (real-name verification and phone
 * binding). The stand-in host has no account service: the page shows which page was asked for and
 * closes unverified (RESULT_CANCELED).
 */
package com.zaltatro.common.useraccount.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class KgUserVerifyActivity extends Activity {
    public static final String EXTRA_PAGE = "page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Not available in this host: " + getIntent().getStringExtra(EXTRA_PAGE));
        setContentView(text);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
