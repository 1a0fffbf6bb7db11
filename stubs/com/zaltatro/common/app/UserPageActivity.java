/*
 * Stand-in for the host app's user page (page id 364476874), which the module opens through
 * ModuleRouter.startModule; the stand-in host registers it at application start. It shows only
 * the user id from its extras ("userId" or "target_user_id").
 */
package com.zaltatro.common.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UserPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long userId = getIntent().getLongExtra("userId", getIntent().getLongExtra("target_user_id", 0));
        TextView label = new TextView(this);
        label.setText("User " + userId);
        setContentView(label);
    }
}
