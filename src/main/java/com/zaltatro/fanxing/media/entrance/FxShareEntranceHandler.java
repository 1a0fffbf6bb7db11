/*
 * Handles URL entrances that begin with one of three scheme prefixes. The URL is decoded,
 * lowercased and cut down to the text after "?", and that text is split into key-value pairs that
 * ShareEntranceRouter dispatches. Because of the lowercasing, routes receive lowercase keys and
 * values, such as "roomid". A UMS session start and an entrance event follow each dispatch, plus a
 * deeplink report when a route handled the URL.
 */
package com.zaltatro.fanxing.media.entrance;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.media.entrance.route.ShareEntranceRouter;
import com.zaltatro.fanxing.statistics.StatKeys;
import com.zaltatro.fanxing.ums.UmsSession;

import java.util.HashMap;

public class FxShareEntranceHandler {

    public static boolean handle(Context context, EnterProxy.UrlEntrance entrance) {

        boolean invoked = false;
        String urlString = entrance.getUrl();
        if (LogUtil.isDebug)
            AppLog.debug("fx_share", "FxShareEntrance url: " + urlString);
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }

        // The prefix test is case-sensitive, so other spellings, or any other scheme, leave
        // invoked false.
        if (urlString.startsWith("kugou://start.fanxing")
                || urlString.startsWith("kugouURL://start.fanxing")
                || urlString.startsWith("kugouurl://start.fanxing")) {
            try {
                // The URL is decoded before it is split, so an encoded & or = inside a value
                // becomes a separator.
                String url = java.net.URLDecoder.decode(urlString, "utf-8");
                url = url.toLowerCase();
                // Without "?", indexOf gives -1 and substring(0) keeps the whole URL, which is
                // then parsed as if it were the query.
                int position = url.indexOf("?");
                url = url.substring(position + 1);
                url = url.trim();
                HashMap<String, String> map = parseQuery(url);

                invoked = ShareEntranceRouter.getInstance().dispatch(context, map, entrance);

                // 记录上报事件
                UmsSession.start(context);
                EventReporter.reportEvent(context, StatKeys.ENTRANCE_EVENT);
                // Reports the lowercased query string, and only when a route handled it.
                if (invoked && !TextUtils.isEmpty(url)) {
                	EventReporter.reportEventWithThreeParams(context, "fx_app_deeplink_info", "", url, "");
                }

            } catch (Exception e) {
                // Any failure, including one thrown while reporting after a successful dispatch,
                // makes handle return false.
                return false;
            }
        }
        return invoked;
    }

    private static HashMap<String, String> parseQuery(String query) throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        // 参数解析
        if (!TextUtils.isEmpty(query)) {
            String[] querys = StringUtil.split(query, "&");
            for (String q : querys) {
                String[] qs = StringUtil.split(q, "=");
                // Pieces without "=" or with an empty key or value are dropped. A repeated key
                // keeps its last value.
                if (qs != null && qs.length >= 2) {
                    // 参数的key值为空则继续
                    if (TextUtils.isEmpty(qs[0])) {
                        continue;
                    }
                    // 参数的value值为空则继续
                    if (TextUtils.isEmpty(qs[1])) {
                        continue;
                    }
                    params.put(qs[0], qs[1]);
                }
            }
        }
        return params;
    }

}
