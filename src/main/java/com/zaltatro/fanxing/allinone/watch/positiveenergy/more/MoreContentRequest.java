/*
 * Sends a GET request for one page of extra content in a column and passes the parsed
 * PositiveEnergyMoreEntity result to the caller's callback. The column id, page and page size go
 * into a JSONObject that FxRequest sends as parameters. HttpConfigKeys.positiveEnergyContentMore
 * selects the request configuration.
 */
package com.zaltatro.fanxing.allinone.watch.positiveenergy.more;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;
import com.zaltatro.fanxing.allinone.watch.positiveenergy.entity.PositiveEnergyMoreEntity;
import com.zaltatro.fanxing.core.protocol.http.FxRequest;

import org.json.JSONObject;

public class MoreContentRequest {
    public void loadMore(String columnId, int page, int pageSize, ResultCallback<PositiveEnergyMoreEntity> callBack) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the error is only printed, and the request still goes out with whichever
        // keys were added.
        try {
            jsonObject.put("columnId", columnId);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FxRequest.create().url(URL)
                .useGet()
                .params(jsonObject)
                .configKey(HttpConfigKeys.positiveEnergyContentMore)
                .request(callBack);
    }

    private static final String URL = "https://live.example/mlive-home/cdn/pe/content/more";
}
