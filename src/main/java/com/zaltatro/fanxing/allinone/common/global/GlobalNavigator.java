package com.zaltatro.fanxing.allinone.common.global;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.useraccount.app.KgUserVerifyActivity;

/**
 * Opens host app pages that are not tied to one screen of the module.
 */
public class GlobalNavigator {
    /** The host's phone-binding page; source names the asking scene. */
    public static void startBindPhone(Activity activity, String source) {
        // The page is started from the given activity, which must not be null. A null source is
        // put in as a null extra.
        Intent intent = new Intent(activity, KgUserVerifyActivity.class);
        // The "bindphone" page value makes the verify activity open its phone-binding page.
        intent.putExtra(KgUserVerifyActivity.EXTRA_PAGE, "bindphone");
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}
