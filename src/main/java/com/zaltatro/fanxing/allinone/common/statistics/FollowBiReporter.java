/*
 * Sends the follow-click and follow-success events through EventReporter; each event carries the
 * source and the followed user's id as text.
 */
package com.zaltatro.fanxing.allinone.common.statistics;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.FxFollowBiP3Entity;

/** Reports a follow tap and its result with the followed user and the source page. */
public class FollowBiReporter {

    public static void report(String source, boolean fromRoom, FxFollowBiP3Entity entity) {
        // String.valueOf turns the id into text. A null entity throws a NullPointerException
        // before anything is sent.
        EventReporter.reportEventWithTwoParams(AppFacade.getApplication(), "fx_follow_click", source,
                String.valueOf(entity.getFollowUserId()));
    }

    public static void reportResult(String source, boolean fromRoom, FxFollowBiP3Entity entity) {
        EventReporter.reportEventWithTwoParams(AppFacade.getApplication(), "fx_follow_success", source,
                String.valueOf(entity.getFollowUserId()));
    }
}
