/*
 * Stand-in for the host app's sign-in page. There is no account server and no password: its one
 * button signs in the backend stand-in's viewer (backend-data.json "me") the way
 * EnvironmentConfig.login does, with a session token in the host's settings, tells the module
 * as the host did (GlobalUser.refreshLoginState, which runs the action that waited for the
 * sign-in, and the host's LoginSuccessEvent on the module's bus, where its EventBridge forwards
 * it as a LoginEvent) and closes with RESULT_OK. Back closes it signed out (RESULT_CANCELED).
 */
package com.zaltatro.common.useraccount.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;

public class KgUserLoginAndRegActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long viewer = BackendServer.store().myKugouId;
        Button signIn = new Button(this);
        signIn.setText("Sign in as " + viewer);
        signIn.setOnClickListener(v -> {
            EnvironmentConfig.login(viewer);
            CommonSettings.getInstance().setToken("stand-in-" + viewer);
            GlobalUser.refreshLoginState();
            EventBusHelper.getInstance().post(new LoginSuccessEvent());
            setResult(RESULT_OK);
            finish();
        });
        setContentView(signIn);
    }
}
