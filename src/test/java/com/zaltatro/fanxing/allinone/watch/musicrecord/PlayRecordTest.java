/*
 * Checks that PlayRecordTracker reports a started MV play only once even when flushRecord is
 * called twice. The test fills a PlayRecord, starts it and flushes twice. It then polls
 * BackendServer's store for up to 100 rounds of 30 ms plus a main-looper drain until a record
 * appears, and checks its mvId and bizType.
 */
package com.zaltatro.fanxing.allinone.watch.musicrecord;

import static org.junit.Assert.assertEquals;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.allinone.watch.musicrecord.tracker.PlayRecordTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J14: a finished MV play is reported once to the play-record server. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void flushedPlayIsReportedOnce() throws Exception {
        // reset comes before start so records left by other tests don't count toward the size
        // check.
        BackendServer.reset();
        BackendServer.start();
        PlayRecordTracker.PlayRecord record = new PlayRecordTracker.PlayRecord();
        record.mvId = "mv42";
        record.starKugouId = 9001L;
        record.playSource = "feed";
        record.videoLength = 60000L;
        PlayRecordTracker.startRecord(record);
        PlayRecordTracker.flushRecord();
        // The second flush is the duplicate that must not produce a second record.
        PlayRecordTracker.flushRecord();
        for (int i = 0; i < 100 && BackendServer.store().playRecords.isEmpty(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // The extra 100 ms after the first record shows up gives a duplicate report time to arrive
        // before the size is asserted.
        Thread.sleep(100);
        assertEquals(1, BackendServer.store().playRecords.size());
        assertEquals("mv42", BackendServer.store().playRecords.get(0).optString("mvId"));
        assertEquals("MV", BackendServer.store().playRecords.get(0).optString("bizType"));
    }
}
