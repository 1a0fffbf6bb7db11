package com.zaltatro.fanxing.allinone.common.statistics;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics for fragments: a page shown is reported when it resumes, and the time it was
 * shown is reported when it pauses.
 */
public class PageStatistics {
    /**
     * Start time per page name. It uses elapsedRealtime, so a change of the wall clock cannot skew
     * the stay time.
     */
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    public static synchronized void onPageResume(String page) {
        // A second resume without a pause overwrites the start, so only the latest showing is
        // timed.
        resumedAt.put(page, SystemClock.elapsedRealtime());
        EventReporter.onEvent(page);
    }

    public static synchronized void onPagePause(String page) {
        // The entry is removed, so a second pause, or a pause without a resume, reports nothing.
        Long start = resumedAt.remove(page);
        if (start != null) {
            EventReporter.reportStayTime(page, SystemClock.elapsedRealtime() - start, new HashMap<String, String>());
        }
    }
}
