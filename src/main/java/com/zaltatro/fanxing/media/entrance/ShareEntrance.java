/*
 * Turns a share link into a room launch. handle accepts only text that starts with one of three
 * scheme prefixes, URL-decodes and lower-cases it, and splits the part after the first '?' into
 * key/value pairs. It passes that map to the shared ShareDispatcher. Any exception on the way is
 * swallowed and gives false.
 */
package com.zaltatro.fanxing.media.entrance;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.statistics.StatisticsEvents;
import com.zaltatro.fanxing.media.entrance.router.ShareDispatcher;
import com.zaltatro.fanxing.ums.UmsInit;

import java.net.URLDecoder;
import java.util.HashMap;

public class ShareEntrance {

    public static boolean handle(Context context, EnterRoomParams.Share params) {
        boolean dispatch = false;
        String url = params.getContent();
        if(AppLog.isLogEnabled()) {
            AppLog.debug("fx_share", "FxShareEntrance url: " + url);
        }
        // The prefix test is case-sensitive, so each accepted spelling of the scheme is listed on
        // its own.
        if(!TextUtils.isEmpty(url) && (url.startsWith("kugou://start.fanxing") || url.startsWith("kugouURL://start.fanxing")
                || url.startsWith("kugouurl://start.fanxing"))) {
            try {
                // Lower-casing the whole decoded link makes keys and values lower case, which is
                // why the share routes look up "roomid" and "enterroomsource".
                String temp = URLDecoder.decode(url, "utf-8").toLowerCase();
                String query = temp.substring(temp.indexOf("?") + 1).trim();
                HashMap<String,String> querys = parseQuery(query);

                dispatch = ShareDispatcher.getInstance().dispatch(context, querys, params);

                UmsInit.init(context);
                EventReporter.reportEvent(context, StatisticsEvents.JSON_ENTER);
                return dispatch;
            } catch (Exception e) {

            }

        }
        return false;
    }

    /**
     * Pairs missing a key or a value, such as "a=" or "=1", are skipped; a later duplicate key
     * overwrites an earlier one.
     */
    private static HashMap<String, String> parseQuery(String query) throws Exception {
        HashMap<String, String> queries = new HashMap<String, String>();
        if(TextUtils.isEmpty(query)) return queries;
        String[] parts = StringUtil.split(query, "&");
        for(String item : parts) {
            String[] query_params = StringUtil.split(item, "=");
            if(query_params!=null&&query_params.length >= 2) {
                if(TextUtils.isEmpty(query_params[0])||TextUtils.isEmpty(query_params[1])) {
                    continue;
                }
                queries.put(query_params[0], query_params[1]);
            }
        }
        return queries;
    }
}
