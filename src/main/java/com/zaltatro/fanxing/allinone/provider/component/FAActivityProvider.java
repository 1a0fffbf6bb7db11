package com.zaltatro.fanxing.allinone.provider.component;

import android.support.v4.app.FragmentActivity;

import com.zaltatro.fanxing.base.global.GlobalUser;

/**
 * The host's base for the module's screens: it tells subclasses when the screen comes to the
 * front and leaves it, and opens the host's login page when a screen needs a user.
 */
public class FAActivityProvider extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after super, so the hook sees a screen that is already resumed.
        onActivityResume();
    }

    @Override
    protected void onPause() {
        // This runs before super, so the hook runs while the screen is still in front.
        onActivityPause();
        super.onPause();
    }

    /** Runs after the screen has come to the front. */
    protected void onActivityResume() {
    }

    /** Runs before the screen leaves the front. */
    protected void onActivityPause() {
    }

    public void requestLogin() {
        GlobalUser.tryLogin(this);
    }
}
