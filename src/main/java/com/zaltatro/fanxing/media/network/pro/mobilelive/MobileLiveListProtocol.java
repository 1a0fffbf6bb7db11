/*
 * Requests one page of mobile live rooms, sending page, pageSize and the logged-in user's
 * longitude and latitude. The response arrives as a raw string, which onSuccess parses with Gson
 * into a MobileLiveList for the caller's DataCallback. success forwards to onSuccess, and fail
 * passes on only the code and message.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.media.network.entity.mobilelive.MobileLiveList;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * 获取手机直播列表
 */
public class MobileLiveListProtocol extends BaseProtocol {
    public MobileLiveListProtocol(Context context) {
        super(context);
        // The flag is set in the constructor, so requests from this instance carry it without any
        // per-call step.
        setMobileLiveRequest(true);
    }

    public void getMobileLiveList(int page, int pageSize, double loginLongtitude, double loginLatitude,
            final DataCallback<MobileLiveList> callback) {
        put("page", page);
        put("pageSize", pageSize);
        // The sent names differ from the Java names: loginLongtitude goes out as
        // loginUserLongitude and loginLatitude as loginUserLatitude.
        put("loginUserLongitude", loginLongtitude);
        put("loginUserLatitude", loginLatitude);
        super.request(FxConfigKeys.MOBILE_LIVE_LIST, ConfigManager.getInstance().getConfig(FxConfigKeys.MOBILE_LIVE_LIST), new ProtocolCallback<String>(String.class) {
            @Override
            public void success(String o, long time) {
                onSuccess((String) o, time);
            }

            @Override
            public void onSuccess(String s, long finishedTime) {
                // With a null callback the response is neither logged nor parsed.
                if (callback != null) {
                    if (AppLog.isLogEnabled()) {
                        AppLog.debug("MobileLiveProtocal", "MobileLiveProtocal --> success" + s);
                    }
                    // Parsing sits outside the try, so malformed JSON throws Gson's
                    // JsonSyntaxException out of onSuccess, and only exceptions from the callback
                    // are caught. An empty body parses to null, which is passed on as is.
                    MobileLiveList o = new Gson().fromJson(s, MobileLiveList.class);
                    try {
                        callback.onSuccess(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                if (callback != null) {
                    if (AppLog.isLogEnabled()) {
                        AppLog.debug("MobileLiveProtocal", "MobileLiveProtocal --> fail" + msg + error);
                    }
                    callback.onFail(code, msg);
                }
            }
        });
    }

}
