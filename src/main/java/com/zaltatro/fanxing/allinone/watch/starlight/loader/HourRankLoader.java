/*
 * Fetches one hour-rank list with a GET request and hands the parsed entity, a failure code or a
 * network error to the callback given at construction. The kumao flag picks which endpoint is
 * called, and the area flag decides whether area parameters are sent. The area id starts at -1 and
 * may be set before load, which reads it at the time of the call.
 */
package com.zaltatro.fanxing.allinone.watch.starlight.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.starlight.entity.HourRankListEntity;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * Loads the hour rank: the whole country, or one area (by id, or by name while no id is set:
 * -1). The kumao rank is a separate list.
 */
public class HourRankLoader {

    public static final String URL = "https://rank.example/biz/hourlyrank/api/hourlyrankArea/list";
    public static final String KUMAO_URL = "https://rank.example/platform_rank/rank/kumao/hour/list";

    private final Context context;
    private final boolean isArea;
    private final String areaName;
    private final boolean isKumao;
    private final NetworkCallbacks.DataCallback<HourRankListEntity> callback;
    /**
     * Stays -1 until setAreaId; load sends whatever value is current, so set it before calling
     * load to ask by id.
     */
    private int areaId = -1;

    public HourRankLoader(Context context, boolean isArea, String areaName, boolean isKumao,
            NetworkCallbacks.DataCallback<HourRankListEntity> callback) {
        this.context = context;
        this.isArea = isArea;
        this.areaName = areaName;
        this.isKumao = isKumao;
        this.callback = callback;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void load() {
        BaseProtocol p = new BaseProtocol(context);
        p.setGetMethod(true);
        // The flag is sent in both cases as 1 or 0; the area id and name go along only when isArea
        // is true.
        p.put("isArea", isArea ? 1 : 0);
        if (isArea) {
            p.put("areaId", areaId);
            p.put("areaName", areaName);
        }
        // Each call makes a new request and nothing here cancels an earlier one, so every call of
        // load leads to its own callback.
        p.request(null, isKumao ? KUMAO_URL : URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                HourRankListEntity entity;
                // Gson's runtime exceptions on malformed JSON turn into onFail with this fixed
                // code, so the callback never sees an exception; a null body parses to a null
                // entity that goes to onSuccess.
                try {
                    entity = new Gson().fromJson(data, HourRankListEntity.class);
                } catch (RuntimeException e) {
                    callback.onFail(200001, e.getMessage());
                    return;
                }
                callback.onSuccess(entity);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // Only NO_NETWORK is reported on its own; every other error passes its code and
                // message through.
                if (error == ProtocolError.NO_NETWORK) {
                    callback.onNetworkError();
                } else {
                    callback.onFail(code, msg);
                }
            }
        });
    }
}
