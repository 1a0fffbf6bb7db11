/*
 * Sends two room-control requests, sharing a room and raising its music space, both built the same
 * way. Each carries the app id, the current user's token and id, an int room id, a second long id
 * and the client time in milliseconds, and is tagged with an FxConfigKey pair. Both are queued
 * asynchronously, and the caller's ResponseCallback receives the result.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.app.AppConstants;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

public class RoomControlApi {
    public static void shareRoom(int i, long j, ResponseCallback responseCallback) {
        // ctime is read when the request is built, so each request carries its own timestamp.
        HttpRequestFactory.newBuilder().url("https://live.service.example/platform/roomcontrol/linesService/shareRoom").param("appId", String.valueOf(AppConstants.APP_ID)).param("token", GlobalUserFacade.getToken()).param("", String.valueOf(GlobalUserFacade.getUserId())).param("roomId", Integer.valueOf(i)).param("", Long.valueOf(j)).param("ctime", Long.valueOf(System.currentTimeMillis())).configKey(new FxConfigKey("api.fx.platform.room_control.share_room", "show.room.control.share")).build().enqueue(responseCallback);
    }

    public static void upMusicSpace(int i, long j, ResponseCallback responseCallback) {
        HttpRequestFactory.newBuilder().url("https://live.service.example/platform/roomcontrol/linesService/upMusicSpace").param("appId", String.valueOf(AppConstants.APP_ID)).param("token", GlobalUserFacade.getToken()).param("", String.valueOf(GlobalUserFacade.getUserId())).param("roomId", Integer.valueOf(i)).param("", Long.valueOf(j)).param("ctime", Long.valueOf(System.currentTimeMillis())).configKey(new FxConfigKey("api.fx.platform.room_control.up_music_space", "show.room.control.up_music_space")).build().enqueue(responseCallback);
    }
}
