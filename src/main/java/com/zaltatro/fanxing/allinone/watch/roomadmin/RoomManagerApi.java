/*
 * Sends requests to the room-manager endpoints of one service: manager count, managers list, list
 * of rooms managed, batch cancel and exit. Each method fills a JSONObject with its own arguments
 * plus the caller's identity fields, chooses an http or https URL from useHttpScheme, and passes
 * the object to HttpRequestFactory with a per-endpoint config key; the result arrives through the
 * callback. Count and list calls use GET, cancel and exit use POST.
 */
package com.zaltatro.fanxing.allinone.watch.roomadmin;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomManagerApi {
    /**
     * Read on every call, so changing it affects the next request of each method.
     */
    public static boolean useHttpScheme;

    /**
     * A JSONException is only printed, so a failed put leaves the later keys out and the request
     * is still sent.
     */
    private static void addCommonParams(JSONObject json) {
        try {
            // kgid and pid both carry the same user id.
            json.put("kgid", GlobalUserFacade.getUserId());
            json.put("pid", GlobalUserFacade.getUserId());
            json.put("appid", AppFacade.getAppId());
            json.put("token", GlobalUserFacade.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void requestManagerCount(ResponseCallback callback) {
        JSONObject json = new JSONObject();
        addCommonParams(json);
        // Sends only the identity fields from addCommonParams, no paging.
        String url = useHttpScheme ? "http://live.service.example/fxservice/userspace/roommanager/managerCount" : "https://live.service.example/fxservice/userspace/roommanager/managerCount";
        HttpRequestFactory.create().setUrl(url).get().setParams(json).setConfigKey(HttpConfigKeys.ROOM_MANAGER_COUNT).request(callback);
    }

    public static void requestManagerList(int page, int pageSize, ResponseCallback callback) {
        String url = useHttpScheme ? "http://live.service.example/fxservice/userspace/roommanager/managerList4App" : "https://live.service.example/fxservice/userspace/roommanager/managerList4App";
        JSONObject json = new JSONObject();
        try {
            // page and pageSize go to the server unchecked; zero or negative values are not
            // rejected here.
            json.put("page", page);
            json.put("pageSize", pageSize);
            addCommonParams(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestFactory.create().setUrl(url).get().setParams(json).setConfigKey(HttpConfigKeys.ROOM_MANAGER_LIST).request(callback);
    }

    public static void requestManageStarList(int page, int pageSize, ResponseCallback callback) {
        String url = useHttpScheme ? "http://live.service.example/fxservice/userspace/roommanager/manageStarList4App" : "https://live.service.example/fxservice/userspace/roommanager/manageStarList4App";
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("pageSize", pageSize);
            addCommonParams(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestFactory.create().setUrl(url).get().setParams(json).setConfigKey(HttpConfigKeys.ROOM_MANAGE_STAR_LIST).request(callback);
    }

    /**
     * managerIds is sent as one string, so any separator between ids is up to the caller.
     */
    public static void requestBatchCancel(String managerIds, ResponseCallback callback) {
        String url = useHttpScheme ? "http://live.service.example/fxservice/userspace/roommanager/batchCancel" : "https://live.service.example/fxservice/userspace/roommanager/batchCancel";
        JSONObject json = new JSONObject();
        try {
            json.put("managerIds", managerIds);
            addCommonParams(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Changes state on the server, so it goes out as POST, unlike the count and list calls.
        HttpRequestFactory.create().setUrl(url).post().setParams(json).setConfigKey(HttpConfigKeys.ROOM_MANAGER_BATCH_CANCEL).request(callback);
    }

    public static void requestExit(String starIds, ResponseCallback callback) {
        String url = useHttpScheme ? "http://live.service.example/fxservice/userspace/roommanager/exit" : "https://live.service.example/fxservice/userspace/roommanager/exit";
        JSONObject json = new JSONObject();
        try {
            // starIds is sent as one string, like managerIds in requestBatchCancel.
            json.put("starIds", starIds);
            addCommonParams(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestFactory.create().setUrl(url).post().setParams(json).setConfigKey(HttpConfigKeys.ROOM_MANAGER_EXIT).request(callback);
    }
}
