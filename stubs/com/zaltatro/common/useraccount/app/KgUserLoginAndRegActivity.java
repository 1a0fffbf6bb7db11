/*
 * Stand-in for the host app's sign-in page. The stand-in host has no account service: the page
 * says so and closes unsigned-in (RESULT_CANCELED); a test logs a user in through
 * EnvironmentConfig.login instead.
 */
package com.zaltatro.common.useraccount.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class KgUserLoginAndRegActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Sign-in is not available in this host");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
