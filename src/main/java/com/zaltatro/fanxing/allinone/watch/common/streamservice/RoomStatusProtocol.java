/*
 * Asks the server for a room's status and reports either an integer status or a bare failure to a
 * RoomStatusListener. requestStatus fails at once when the network is down; otherwise it builds
 * the URL from the ROOM_STATUS config entry with roomId appended and runs the GET on
 * sCacheExecutor. A 200 reply with a data object posts onStatus through the main handler.
 * Unparsable JSON, other status codes or a missing data object go through postCallback, which
 * posts onFailure the same way, while transport failures call onFailure directly.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.AbstractHttpTask;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.TextResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomStatusProtocol extends HttpRequestClient {
    public RoomStatusProtocol(Context context) {
        super(context);
    }

    public void requestStatus(long roomId, final RoomStatusProtocol.RoomStatusListener listener) {
        if (!AppFacade.isNetworkAvailable()) {
            if (listener != null) {
                listener.onFailure();
            }
        } else {
            // roomId is the only query parameter, and "?" is appended unconditionally, so the
            // configured base URL must not already carry a query string.
            String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.ROOM_STATUS) + "?roomId=" + roomId;
            final String finalUrl = url;
            sCacheExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // No headers and no params are passed; the room id travels only in the URL.
                    RoomStatusProtocol.this.getClientDelegate().get(null, finalUrl, null,
                            null,
                            new TextResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String content) {
                                    if (listener != null) {
                                        // Only exactly 200 is parsed; any other code delivered to
                                        // onSuccess is treated as a failure.
                                        if (200 == statusCode) {
                                            try {
                                                String body = content;
                                                JSONObject jsonObject = new JSONObject(body);
                                                if (jsonObject.optInt("code") != 0) {
                                                    RoomStatusProtocol.this.postCallback(listener);
                                                }

                                                JSONObject dataJSONObject = jsonObject.optJSONObject("data");
                                                if (dataJSONObject != null) {
                                                    // status defaults to 0 when the data object lacks
                                                    // it.
                                                    final int status = dataJSONObject.optInt("status");
                                                    AbstractHttpTask.mainHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            listener.onStatus(status);
                                                        }
                                                    });
                                                } else {
                                                    RoomStatusProtocol.this.postCallback(listener);
                                                }
                                            } catch (JSONException ex) {
                                                ex.printStackTrace();
                                                RoomStatusProtocol.this.postCallback(listener);
                                            }
                                        } else {
                                            RoomStatusProtocol.this.postCallback(listener);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                                    // Transport failures call onFailure directly on the handler's
                                    // thread instead of through postCallback.
                                    if (listener != null) {
                                        listener.onFailure();
                                    }

                                }
                            });
                }
            });
        }
    }

    /**
     * Wraps onFailure in a main-handler post so JSON-path failures reach the listener the same way
     * onStatus does; every caller checks the listener for null first.
     */
    private void postCallback(final RoomStatusProtocol.RoomStatusListener callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    /**
     * onFailure carries no detail, so callers cannot tell offline, HTTP and parse failures apart.
     */
    public interface RoomStatusListener {
        void onFailure();

        void onStatus(int status);
    }
}
