package com.zaltatro.fanxing.ums.exposure;

import android.util.Log;

import com.zaltatro.fanxing.pro.imp.classify.Room;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room exposure of the list pages: the rooms seen on a page are gathered while it is shown and
 * reported (logged) once when the page is hidden.
 */
public class ExposureReporter {
    private static final String TAG = "ExposureReporter";
    /**
     * Keyed by page name; the sets keep the order in which items were first added.
     */
    private static final Map<String, Set<String>> PAGES = new HashMap<>();

    private static synchronized Set<String> page(String pageName) {
        // A null page name shares the entry keyed "null".
        String key = String.valueOf(pageName);
        Set<String> set = PAGES.get(key);
        if (set == null) {
            // Insertion order keeps the order of first sight; a room seen twice is kept once.
            set = new LinkedHashSet<>();
            PAGES.put(key, set);
        }
        return set;
    }

    /** The rooms now visible on a page. */
    public static void reportVisibleItems(List<Room> rooms, String pageName) {
        if (rooms == null) {
            return;
        }
        Set<String> set = page(pageName);
        for (Room room : rooms) {
            // Rooms are kept as id text, in the same set as the text from recordExposure.
            set.add(String.valueOf(room.getRoomId()));
        }
    }

    /**
     * The same as reportVisibleItems.
     */
    public static void onItemsExposed(List<Room> rooms, String pageName) {
        reportVisibleItems(rooms, pageName);
    }

    /**
     * The same as reportVisibleItems.
     */
    public static void report(List<Room> rooms, String pageName) {
        reportVisibleItems(rooms, pageName);
    }

    /** Exposure data a page has already put into text. */
    public static void recordExposure(String data, String pageName) {
        if (data != null && !data.isEmpty()) {
            page(pageName).add(data);
        }
    }

    /** The rooms seen on a page since it was last hidden. */
    public static synchronized Set<String> getExposed(String pageName) {
        // A copy, so the caller can read it while more rooms are added.
        return new LinkedHashSet<>(page(pageName));
    }

    /** The page is hidden: what it showed is reported and forgotten. */
    public static synchronized void endPage(String pageName) {
        // Removed, so the next show of the page starts empty.
        Set<String> set = PAGES.remove(String.valueOf(pageName));
        // A page that showed nothing logs nothing.
        if (set != null && !set.isEmpty()) {
            Log.i(TAG, "exposure " + pageName + ": " + set);
        }
    }

    public static void onPageHide(String pageName) {
        endPage(pageName);
    }

    public static void endExposure(String pageName) {
        endPage(pageName);
    }

    public static void onPageShow(String eventId, int typeId) {
        Log.i(TAG, "page show " + eventId + " type=" + typeId);
    }

    public static void onEventLiveStarShow(String eventId) {
        Log.i(TAG, "live stars shown " + eventId);
    }
}
