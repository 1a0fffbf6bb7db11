/*
 * Exercises the timing and rate reports of ApmDataEnum constants, reading each sent report back
 * from the log under the ApmManager tag with logging switched on. The tests cover a timed run with
 * params, runs that must send nothing, a rate report, and a constant's round trip through a
 * Parcel.
 */
package com.zaltatro.fanxing.allinone.common.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApmDataEnumTest {

    @Before
    public void logOn() {
        // Logging is enabled and the shadow log cleared before each test, so lastSent sees only
        // this test's lines.
        AppLog.logEnabled = Boolean.TRUE;
        ShadowLog.clear();
    }

    private static String lastSent() {
        // Keeps overwriting msg, so it returns the last message under the tag, or null when
        // nothing was logged.
        String msg = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApmManager")) {
            msg = item.msg;
        }
        return msg;
    }

    @Test
    public void endSendsTheTimeSinceStartWithItsParams() {
        ApmDataEnum apm = ApmDataEnum.APM_VIDEO_FIRST_FRAME_COMMON_ROOM;
        apm.startTiming();
        apm.addParam("tab", "1");
        // Advancing the shadow clock by 250 ms makes the sent datetime exactly 250, with no real
        // waiting.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        apm.end();
        String sent = lastSent();
        assertTrue(sent, sent.contains("datetime=250"));
        assertTrue(sent, sent.contains("tab=1"));
        assertFalse(apm.isRunning());
    }

    @Test
    public void cancelledOrUnstartedRunsSendNothing() {
        ApmDataEnum apm = ApmDataEnum.APM_VIDEO_FIRST_FRAME_MOBILE_ROOM;
        apm.addParam("tab", "1");
        // end before startTiming, and end after cancelTiming, must both send nothing; the param
        // added first does not produce a report on its own.
        apm.end();
        apm.startTiming();
        apm.cancelTiming();
        apm.end();
        assertNull(lastSent());
    }

    @Test
    public void aRateIsSentWithItsStateAndErrorKeys() {
        // The rate must go out with state=0, te holding the first argument and fs the third.
        ApmDataEnum.APM_STREAM_PULL_FAIL_RATE.reportRate("E6", "01", 600001);
        String sent = lastSent();
        assertTrue(sent, sent.contains("state=0"));
        assertTrue(sent, sent.contains("te=E6") && sent.contains("fs=600001"));
    }

    @Test
    public void aRateSharingItsIdWithATimeComesBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(ApmDataEnum.APM_TASK_CENTER_TASK_LIST_RATE, 0);
        // The int written after the constant must read back as 7, showing the parcelable read
        // consumed exactly what its write produced.
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        assertEquals(ApmDataEnum.APM_TASK_CENTER_TASK_LIST_RATE, parcel.readParcelable(ApmDataEnum.class.getClassLoader()));
        assertEquals(7, parcel.readInt());
        parcel.recycle();
    }
}
