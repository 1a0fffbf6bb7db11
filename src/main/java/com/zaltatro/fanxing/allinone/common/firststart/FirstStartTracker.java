/*
 * Enum singleton that restores per-day first-start records from SpUtils storage when INSTANCE is
 * first used, using the application context from AppFacade. The constructor reads the stored
 * first-start time and two enter-room flags. If that time lies on another local calendar day than
 * now, it deletes the day-scoped user lists and login flags and returns with the in-memory lists
 * empty. Otherwise it parses the stored JSON arrays of user ids and the two login flags into
 * fields. isSameDay decides the day boundary by comparing local-time day indices.
 */
package com.zaltatro.fanxing.allinone.common.firststart;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;


import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * 首次启动统计： 一天内用户首次启动的情况
 */
public enum  FirstStartTracker {

    INSTANCE;

    /**
     * 首次启动时间，未记录时为-1
     */
    private long firstStartTime = -1;

    private boolean enterLiveRoomUploaded = false;
    private boolean enterMobileLiveRoomUploaded = false;

    /**
     * Milliseconds in 24 hours; used both to turn millis into a day index and to bound the gap in
     * isSameDay.
     */
    private static final long MILLIS_PER_DAY = 86400000L;

    private static final String KEY_FIRST_START_TIME = "KEY_FIRST_START_TIME";
    private static final String KEY_FIRST_START_REGISTER_USER = "KEY_FIRST_START_REGISTER_USER";

    private static final String KEY_FIRST_START_REGISTER_UPLOAD_LIVE_ROOM_USER = "KEY_FIRST_START_REGISTER_UPLOAD_LIVE_ROOM_USER";
    private static final String KEY_FIRST_START_REGISTER_UPLOAD_MOBILE_LIVE_ROOM_USER = "KEY_FIRST_START_REGISTER_UPLOAD_MOBILE_LIVE_ROOM_USER";

    private static final String KEY_FIRST_START_LOGIN_UPLOAD_LIVE_ROOM_USER = "KEY_FIRST_START_LOGIN_UPLOAD_LIVE_ROOM_USER";
    private static final String KEY_FIRST_START_LOGIN_UPLOAD_MOBILE_LIVE_ROOM_USER = "KEY_FIRST_START_LOGIN_UPLOAD_MOBILE_LIVE_ROOM_USER";

    private static final String KEY_UPLOAD_FIRST_START_ENTER_LIVE_ROOM = "KEY_UPLOAD_FIRST_START_ENTER_LIVE_ROOM";
    private static final String KEY_UPLOAD_FIRST_START_ENTER_MOBILE_LIVE_ROOM = "KEY_UPLOAD_FIRST_START_ENTER_MOBILE_LIVE_ROOM";

    /**
     * 当日注册用户
     */
    private ArrayList<Long> registeredUsers = new ArrayList<>();

    /**
     * 当日在注册用户登录后有上报直播间消息的用户
     */
    private ArrayList<Long> registerUploadLiveRoomUsers = new ArrayList<>();

    /**
     * 当日在注册用户登录后有上报移动直播间消息的用户
     */
    private ArrayList<Long> registerUploadMobileLiveRoomUsers = new ArrayList<>();

    /**
     * 注册后登录成功上报"进入直播间"
     */
    private boolean loginUploadLiveRoom = false;

    /**
     * 注册后登录成功上报"进入移动直播间"
     */
    private boolean loginUploadMobileLiveRoom = false;

    private Context context;

    FirstStartTracker() {
        // Must be set first, since every SpUtils read below uses it.
        context  = AppFacade.getApplication();

        // The default is a long literal, so the returned object unboxes as a long. A value of -1
        // means no first start is stored, which skips the day check.
        firstStartTime = (long) SpUtils.getValue(context, KEY_FIRST_START_TIME, -1L);

        enterLiveRoomUploaded = (boolean) SpUtils.getValue(context, KEY_UPLOAD_FIRST_START_ENTER_LIVE_ROOM, false);
        enterMobileLiveRoomUploaded = (boolean) SpUtils.getValue(context, KEY_UPLOAD_FIRST_START_ENTER_MOBILE_LIVE_ROOM, false);
        // 首次启动时间不在今天，清除当日的记录
        if (firstStartTime != -1 && !isSameDay(firstStartTime, System.currentTimeMillis())) {
            // Only the day-scoped keys are removed; the first-start time and the two enter-room
            // flags stay stored.
            SpUtils.remove(context, KEY_FIRST_START_REGISTER_USER);
            SpUtils.remove(context, KEY_FIRST_START_REGISTER_UPLOAD_LIVE_ROOM_USER);
            SpUtils.remove(context, KEY_FIRST_START_REGISTER_UPLOAD_MOBILE_LIVE_ROOM_USER);
            SpUtils.remove(context, KEY_FIRST_START_LOGIN_UPLOAD_LIVE_ROOM_USER);
            SpUtils.remove(context, KEY_FIRST_START_LOGIN_UPLOAD_MOBILE_LIVE_ROOM_USER);
            return;
        }

        // Each list is stored as JSON array text such as "[101,202]"; a missing key gives "" and
        // so an empty list.
        String registeredUsersStr = (String) SpUtils.getValue(context, KEY_FIRST_START_REGISTER_USER, "");
        registeredUsers.addAll(parseLongList(registeredUsersStr));

        String registerUploadLiveRoomUsersStr = (String) SpUtils.getValue(context, KEY_FIRST_START_REGISTER_UPLOAD_LIVE_ROOM_USER, "");
        String registerUploadMobileLiveRoomUsersStr = (String) SpUtils.getValue(context, KEY_FIRST_START_REGISTER_UPLOAD_MOBILE_LIVE_ROOM_USER, "");
        registerUploadLiveRoomUsers.addAll(parseLongList(registerUploadLiveRoomUsersStr));
        registerUploadMobileLiveRoomUsers.addAll(parseLongList(registerUploadMobileLiveRoomUsersStr));

        loginUploadLiveRoom = (boolean) SpUtils.getValue(context, KEY_FIRST_START_LOGIN_UPLOAD_LIVE_ROOM_USER, false);
        loginUploadMobileLiveRoom = (boolean) SpUtils.getValue(context, KEY_FIRST_START_LOGIN_UPLOAD_MOBILE_LIVE_ROOM_USER, false);
    }

    private ArrayList<Long> parseLongList(String userListStr) {
        ArrayList<Long> userList = new ArrayList<>();
        if (userListStr != null && !TextUtils.isEmpty(userListStr)) {
            try {
                JSONArray jsonArray = new JSONArray(userListStr);
                // optLong gives 0 for an element that is not a number, so ["x",5] yields [0, 5].
                // Text that is not a JSON array is logged and yields an empty list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    userList.add(Long.valueOf(jsonArray.optLong(i)));
                }
            } catch (Exception e) {
                AppLog.errorFormat("getLongArrayFromString fail", e);
            }
        }

        return userList;
    }

    private static long getDayIndex(long dateInMillis) {
        // Adds the default zone's offset at that instant, daylight saving included, before
        // dividing, so the index counts local days. In UTC+8, 15:59 UTC and 16:00 UTC fall on
        // consecutive indices.
        return (dateInMillis + TimeZone.getDefault().getOffset(dateInMillis)) / MILLIS_PER_DAY;
    }

    public static boolean isSameDay(long time1, long time2) {
        long diff = time1 - time2;
        // Pairs 24 hours or more apart fail at once. 23:00 and 01:00 the next day are only 2 hours
        // apart but have different indices, so they also give false.
        return diff < MILLIS_PER_DAY && diff > -MILLIS_PER_DAY &&
                getDayIndex(time1) == getDayIndex(time2);
    }
}
