/*
 * Sends a batch of duration events as one JSON POST body and resends the ones that fail. send
 * serializes the list, builds a UTF-8 entity and posts it to the configured endpoint or a built-in
 * default. Success is ignored; failure hands the same list to retryFailedEvents. That method keeps
 * only events under their retry limit, bumps their counters and calls send again. The cycle stops
 * once no event has retries left, because send returns on an empty list.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.core.json.JsonUtil;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.HttpResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class EnterRoomDurationProtocol {

    public void send(final List<EnterRoomDurationEvent> events) {
        if (events == null || events.isEmpty()) return;

        String jsonParam = JsonUtil.toJson(events);
        AppLog.debug("DurationManager", "EnterRoomDurationProtocol request jsonParam:" + jsonParam);

        StringEntity stringEntity;
        try {
            // If the entity cannot be built, the batch is dropped without any retry.
            stringEntity = new StringEntity(jsonParam, "UTF-8");
        } catch (Exception e) {
            return;
        }

        String requestUrl = ConfigManager.getInstance().getUrl(HttpConfigKeys.ENTER_ROOM_HEARTBEAT_REPORT);
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = "http://service.live.example/roomcen/rpt/mo/hb/v1";
        }

        HttpRequestClient.getSharedRequester().post(AppFacade.getApplication(),
                requestUrl, null, null, stringEntity, null, new HttpResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        // The callback holds the same event objects that were passed in, so retry
                        // counters are updated on them directly.
                        retryFailedEvents(events);
                    }
                });
    }


    private void retryFailedEvents(List<EnterRoomDurationEvent> list) {

        List<EnterRoomDurationEvent> eventsToBeRetry = new ArrayList<>();

        for (EnterRoomDurationEvent event : list) {

            AppLog.debug("DurationManager", "EnterRoomDurationProtocol processFail eventList.sid:" + event.sid
                            + "   event.currentRetryTime:" + event.currentRetryTime
                            + "   event.maxRetryTime:" + event.maxRetryTime);
            // With maxRetryTime 3, an end event whose counter starts at 0 is resent after the
            // first, second and third failures and dropped after the fourth; start and heartbeat
            // events have 0 and are never resent.
            if (event.currentRetryTime < event.maxRetryTime) {
                event.currentRetryTime++;

                eventsToBeRetry.add(event);
            }
        }

        send(eventsToBeRetry);
    }

}
