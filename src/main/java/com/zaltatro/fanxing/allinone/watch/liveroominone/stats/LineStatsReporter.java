/*
 * Sends statistics events about stream line switches, line tips and smart rate status through
 * FxStats.trackEventWithMap3. Each report method first makes sure a city is cached, then reads the
 * room id, starKugouId and session id from LiveRoomState. It formats these with a timestamp into a
 * single p3 string and sends that as the only map entry, along with an event name and two string
 * arguments. The static trigger and reason values are shared state that setTrigger and setReason
 * fill in ahead of reportLineClientEvent.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.stats;

import android.os.Handler;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.watch.location.util.LocationUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.HashMap;
import java.util.Map;

public class LineStatsReporter {

    /**
     * City written into every p3 payload; it is filled by loadCity and, once that has run, is
     * never empty.
     */
    private static String city = null;
    /**
     * trigger and reason are only read by reportLineClientEvent, so they must be set before the
     * call they describe. They keep their values for later calls until they are replaced.
     */
    private static int trigger = 0;
    private static int reason = 0;

    private static Boolean cityLoaded = false;

    private static String tipCache = "";
    private static String sessionCache = "";

    private static boolean reported = false;

    private static Handler mainHandler = null;
    private static Runnable reportTask = null;
    private static long reportTime = 0;
    private static volatile boolean reporting = false;

    private static int defaultSid = 0;
    private static int defaultRate = 0;
    private static String lastReport = null;
    private static int switchCount = 0;
    private static int retryCount = 0;
    private static int sampleRate = 44000;

    /**
     * While cityLoaded is false, the city is read again from the location provider on every call.
     * A null or empty city is stored as "0", so the p3 city field is never blank.
     */
    private static void loadCity() {
        if (!cityLoaded) {
            city = LocationUtils.getProvider().getCity();
            if (TextUtils.isEmpty(city)) {
                city = "0";
            }
        }
    }


    public static void setTrigger(int value) {
        trigger = value;
    }

    public static void setReason(int value) {
        reason = value;
    }


    /**
     * Sends one switch event whose p3 payload combines the source and target sid and rate with the
     * shared trigger and reason values.
     */
    public static void reportLineClientEvent(boolean isManual, int switchType, int srcSid, int dstSid, int srcRate,
            int dstRate) {

        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();

        // If String.format throws, p3 stays empty and the event is still sent with that empty
        // value.
        String p3 = "";
        try {
            // The text has a JSON shape, but every quote is preceded by a backslash. A srcSid or
            // srcRate of -1 falls back to defaultSid or defaultRate. For example, srcSid -1 with
            // dstSid 3 gives sid 0, the initial defaultSid, and targetSid 3.
            p3 = String.format("{" + "\\\"roomId\\\":%d," + "\\\"starKugouId\\\":%d," + "\\\"sid\\\":%d,"
                            + "\\\"targetSid\\\":%d," + "\\\"trigger\\\":%d," + "\\\"rate\\\":%d,"
                            + "\\\"targetRate\\\":%d," + "\\\"city\\\":\\\"%s\\\"," + "\\\"reason\\\":%d,"
                            + "\\\"sessionId\\\":\\\"%s\\\"," + "\\\"ts\\\":%d" + "}",
                    roomId,
                    starKugouId,
                    srcSid == -1 ? defaultSid : srcSid,
                    dstSid,
                    trigger,
                    srcRate == -1 ? defaultRate : srcRate,
                    dstRate,
                    city,
                    LineStatsReporter.reason,
                    LiveRoomState.getSessionId(),
                    System.currentTimeMillis());
        } catch (Exception ignore) {
        }

        Map<String, String> params = new HashMap<>();
        params.put("p3", p3);

        // Manual and automatic switches go to different event names. The second argument is always
        // "1" and the third carries switchType.
        FxStats.trackEventWithMap3( AppFacade.getApplication(),
                isManual ? "fx_video_line_client_event" : "fx_video_line_auto_switch",
                String.valueOf(1), String.valueOf(switchType), params);
    }

    /**
     * tip is written under the trigger key, and the static trigger field is not read here. isShow
     * and type are sent as the event's two string arguments.
     */
    public static void reportLineTips(int isShow, int type, int tip) {

        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();

        String p3 = "";
        try {
            p3 = String.format("{" + "\\\"roomId\\\":%d," + "\\\"starKugouId\\\":%d," + "\\\"trigger\\\":%d,"
                            + "\\\"city\\\":\\\"%s\\\"," + "\\\"sessionId\\\":\\\"%s\\\"," + "\\\"ts\\\":%d" + "}",
                    roomId,
                    starKugouId,
                    tip,
                    city,
                    LiveRoomState.getSessionId(),
                    System.currentTimeMillis());
        } catch (Exception ignore) {
        }

        Map<String, String> params = new HashMap<>();
        params.put("p3", p3);

        FxStats.trackEventWithMap3( AppFacade.getApplication(), "fx_video_line_tips", String.valueOf(isShow), String.valueOf(type), params);
    }

    /**
     * lowNet, type and count are written under sSid, sRate and sLayout. success is sent as "1" or
     * "0", and type is also sent as the third argument.
     */
    public static void reportSmartRateStatus(boolean success, int lowNet, int type, int count) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();
        String p3 = "";
        try {
            p3 = String.format("{" +
                            "\\\"roomId\\\":%d," +
                            "\\\"starKugouId\\\":%d," +
                            "\\\"city\\\":\\\"%s\\\"," +
                            "\\\"sessionId\\\":\\\"%s\\\"," +
                            "\\\"ts\\\":%d," +
                            "\\\"sSid\\\":%d," +
                            "\\\"sRate\\\":%d," +
                            "\\\"sLayout\\\":%d" +
                            "}",
                    roomId,
                    starKugouId,
                    city,
                    LiveRoomState.getSessionId(),
                    System.currentTimeMillis(),
                    lowNet,
                    type,
                    count
            );
        } catch (Exception ignore) {
        }

        Map<String, String> params = new HashMap<>();
        params.put("p3", p3);

        FxStats.trackEventWithMap3( AppFacade.getApplication(), "fx_video_smart_rate_status", String.valueOf(success ? 1 : 0), String.valueOf(type), params);
    }

    /**
     * The payload holds only the room id, starKugouId, city, session id and time. tip and count
     * are sent as the two string arguments.
     */
    public static void reportNewTips(int tip, int count) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();
        String p3 = "";
        try {
            p3 = String.format("{" +
                            "\\\"roomId\\\":%d," +
                            "\\\"starKugouId\\\":%d," +
                            "\\\"city\\\":\\\"%s\\\"," +
                            "\\\"sessionId\\\":\\\"%s\\\"," +
                            "\\\"ts\\\":%d" +
                            "}",
                    roomId,
                    starKugouId,
                    city,
                    LiveRoomState.getSessionId(),
                    System.currentTimeMillis());
        } catch (Exception ignore) {
        }

        Map<String, String> params = new HashMap<>();
        params.put("p3", p3);

        FxStats.trackEventWithMap3( AppFacade.getApplication(), "fx_video_new_tips", String.valueOf(tip), String.valueOf(count), params);
    }

}
