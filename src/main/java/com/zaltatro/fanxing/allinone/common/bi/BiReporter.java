package com.zaltatro.fanxing.allinone.common.bi;

import android.content.Context;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends BI events to the host's statistics service: the event id, the positional parameters as
 * p1, p2, p3 (those given and not null) and the extra map entries.
 */
public class BiReporter {

    public static void onEvent(Context context, String event) {
        send(event, null, null, null, null);
    }

    public static void onEvent(Context context, String event, String p1) {
        send(event, p1, null, null, null);
    }

    public static void onEvent(Context context, String event, String p1, String p2) {
        send(event, p1, p2, null, null);
    }

    public static void onEvent(Context context, String event, String p1, String p2, String p3) {
        send(event, p1, p2, p3, null);
    }

    public static void onEvent(Context context, String event, String p1, Map<String, String> map) {
        send(event, p1, null, null, map);
    }

    public static void onEvent(Context context, String event, String p1, String p2, Map<String, String> map) {
        send(event, p1, p2, null, map);
    }

    public static void onEvent(Context context, String event, String p1, String p2, String p3, Map<String, String> map) {
        send(event, p1, p2, p3, map);
    }

    /** A room event: the positional parameters and the room's id and anchor id. */
    public static void onEvent(String event, String p1, String p2, String p3, int roomId, long aid) {
        // Both ids are sent as decimal strings, for example 1024 becomes "1024".
        Map<String, String> map = new HashMap<>();
        map.put("rid", String.valueOf(roomId));
        map.put("aid", String.valueOf(aid));
        send(event, p1, p2, p3, map);
    }

    public static void report(String event, String p1, String p2) {
        send(event, p1, p2, null, null);
    }

    /** A room event with the anchor's ids: "aid" the fanxing id, "kugouid" the kugou id. */
    public static void report(String event, String p1, String p2, long starFxId, long kugouId) {
        // "aid" carries the fanxing id here, the same key the room overload uses for its anchor
        // id.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(starFxId));
        map.put("kugouid", String.valueOf(kugouId));
        send(event, p1, p2, null, map);
    }

    private static void send(String event, String p1, String p2, String p3, Map<String, String> map) {
        // A null or empty event id is dropped silently and nothing is sent.
        if (event == null || event.length() == 0) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        if (map != null) {
            // The map goes in first, so "event", "p1", "p2" and "p3" override map keys of the same
            // name. With map {"p1": "x"}, p1 "y" sends p1=y, and p1 null keeps p1=x.
            data.putAll(map);
        }
        data.put("event", event);
        if (p1 != null) {
            data.put("p1", p1);
        }
        if (p2 != null) {
            data.put("p2", p2);
        }
        if (p3 != null) {
            data.put("p3", p3);
        }
        ModuleHolder.getService().getStatisticsService().report(data);
    }
}
