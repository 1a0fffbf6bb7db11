/*
 * Sets up the HTTP DNS profile store once per process, in a file under the app's files directory.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.network.httpdns.profile.store.NetProfileManager;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;

import java.io.File;

public class HttpDnsInitializer {
    public static boolean initialized;

    public static void initHttpDnsProfile(Application application) {
        // Double-checked flag: only the first caller gets past the lock, and the store is then set
        // up outside it.
        if (!initialized) {
            synchronized (HttpDnsInitializer.class) {
                if (initialized) {
                    return;
                }
                // The flag is set before the store is set up. A call with a null application or a
                // missing files dir therefore still uses up the single attempt, and no later call
                // retries.
                initialized = true;
            }
            if (application != null && application.getFilesDir() != null) {
                // Example: files dir /data/x/files gives the profile path
                // /data/x/files/httpdnsnetprofile.
                NetProfileManager.getInstance().init(application.getFilesDir().getAbsolutePath() + File.separator + "httpdnsnetprofile", FeatureConfig.getHttpDnsProfileConfig());
            }
        }
    }
}
