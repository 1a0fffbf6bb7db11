/*
 * Starts the HTTP DNS client at most once per process. A check, lock and recheck on a static flag
 * lets only the first caller through. That caller builds a profile path under the app's files
 * directory and passes it to the shared client's init, together with the config string from
 * ServerConfig.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.net.httpdns.HttpDnsClient;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;

import java.io.File;

/**
 * httpdns 初始化
 */
public class HttpDnsBootstrap {
    public static boolean initialized = false;

    public static void initHttpDns(Application application) {
        if (!initialized) {
            synchronized (HttpDnsBootstrap.class) {
                // The flag is checked again under the class lock, so two threads that both passed
                // the outer check cannot both run init.
                if (initialized)
                    return;
                else
                    initialized = true;
            }

            // 传入httpdns磁盘文件路径和配置字符串
            if (application == null || application.getFilesDir() == null)
                return;
            String httpDnsDiskPath = application.getFilesDir().getAbsolutePath() + File.separator + "httpdnsnetprofile";
            String httpDnsCongfig = ServerConfig.getNewHttpDnsConfig();
            HttpDnsClient.getInstance().init(httpDnsDiskPath, httpDnsCongfig);
        }
    }
}
