package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The video enter event carries the play source and the video key as their own values. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayStatisTest {

    @Test
    public void enterEventKeepsSourceAndVideoKey() {
        ShadowLog.clear();
        new VideoPlayStatis(5).setVideoInfo("v9", 0, 0).reportEnter(1, 2);

        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cscc")) {
            sent |= item.msg.contains("p1=5") && item.msg.contains("p2=v9#1");
        }
        assertTrue(sent);
    }
}
