/*
 * Sends one report body to REPORT_URL on a single-thread pool, so requests run one at a time in
 * submission order and the caller does not wait. Null or empty inputs are skipped without queuing
 * anything. The body is "content=" plus tokenStr, a newline, then dataStr URL-encoded as UTF-8,
 * wrapped in a UTF-8 StringEntity. It is passed with k.b() to network.http.i.a. Any exception
 * inside the task is swallowed, so that report is lost.
 */
package com.zaltatro.fanxing.allinone.library.falogger;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.i;
import com.zaltatro.fanxing.allinone.common.base.k;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.entity.StringEntity;

public class FALoggerReportProtocol {

    public static final String REPORT_URL = "https://report-host.example/fx_dbcenter/fx_kmulti/falogger";
    private static final ExecutorService sThreadPool = Executors.newFixedThreadPool(1);

    public static void request(final String dataStr, final String tokenStr) {
        if (!TextUtils.isEmpty(dataStr) && !TextUtils.isEmpty(tokenStr)) {
            sThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String encodedData = URLEncoder.encode(dataStr, "UTF-8");
                        StringBuilder sb = new StringBuilder();
                        sb.append("content").append("=").append(tokenStr).append("\n");
                        sb.append(encodedData);
                        String Messagebody = sb.toString();
                        i.b("FALogger", "FALogger reportDataWithCData:" + Messagebody);
                        StringEntity reqEntity = new StringEntity(Messagebody, "UTF-8");
                        com.zaltatro.fanxing.allinone.common.network.http.i.a(k.b(), REPORT_URL, reqEntity, null);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
