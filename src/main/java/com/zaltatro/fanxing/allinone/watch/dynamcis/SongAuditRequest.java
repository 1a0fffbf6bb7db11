/*
 * Sends a song audit request through BaseProtocol: the constructor sets the request options once,
 * and requestSongAudit fills the parameters and sends them to a URL read from ConfigManager, with
 * the outcome going to the given callback.
 */
package com.zaltatro.fanxing.allinone.watch.dynamcis;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.AppUtils;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.SongSourceCallback;

public class SongAuditRequest extends BaseProtocol {

    public SongAuditRequest(Context context) {
        super(context);
        // Passing false to setGetMethod makes the request not use GET.
        setGetMethod(false);
        setIsAddPParams(false);
    }

    public void requestSongAudit(String songHash, String songName, int payType, long starKugouId, int auditStatus,int source, SongSourceCallback callback){
        // Parameters are added to this instance before request is called, so reusing one instance
        // for a second call sets the same keys again.
        put("version", AppUtils.getVersionCode(context));
        put("platformId", 12);
        put("songName", songName);
        put("songHash", songHash);
        put("modulex", "");
        put("payType", payType);
        put("source", source);
        put("starKugouId", starKugouId);
        put("auditStatus", auditStatus);
        put("mid", AppUtils.getMid(context));
        // The URL is read from config on every call, and the same SONG_AUDIT key is also passed to
        // request as its config key.
        String requestUrl = ConfigManager.getInstance().getString(FxConfigKeys.SONG_AUDIT);
        super.request(FxConfigKeys.SONG_AUDIT, requestUrl, callback);
    }
}
