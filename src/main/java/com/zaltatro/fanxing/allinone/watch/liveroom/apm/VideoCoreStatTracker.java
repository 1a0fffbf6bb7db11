/*
 * Tracks one live-room viewing session and sends rate events through ApmDataEnum for entry, valid
 * entry, failed entry, exit, stream failure, video blocking and stuck playback. Callers drive it
 * in order: construct it, call onEnterRoom, set the stream address, tab and extra parameter,
 * report onStreamStart, feed onVideoBlock and onFrameInfo while playing, and finish with
 * onExitRoom, which flushes pending stuck data and resets per-session flags. Block reports come
 * from detectBlock and buildBlockSummary, which group integer-weighted block durations inside a
 * sliding time window. Stuck reports come from the inner StuckDetector. It queues float-scored
 * blocks and matches them to per-second frame-rate windows built from player RenderInfo samples,
 * device traffic and network figures, then tags each report with a classified cause.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;
import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.network.monitor.NetworkStats;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;
import com.zaltatro.fanxing.pro.util.JsonHelper;
import com.zaltatro.fanxing.allinone.library.ping.util.SystemInfo;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.LineSwitchStats;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every delayed task runs on the main looper through mainHandler, and those tasks read and write
 * the same unsynchronized fields as the public methods.
 */
public class VideoCoreStatTracker {
    /**
     * Free-form value copied into the para2 field of every report; onExitRoom and onRoomSwitch
     * reset it to null.
     */
    private String para2;
    /**
     * Pairs of (elapsedRealtime ms, total device bytes from TrafficStats), seeded in onEnterRoom
     * and replaced by fillDeviceInfo each time it turns the difference into a KB/s figure.
     */
    private Pair<Long, Long> rxSnapshot;
    private Pair<Long, Long> txSnapshot;
    private Context context;
    /**
     * elapsedRealtime taken at onEnterRoom; the datetime of the entry, exit and stream-failure
     * events is measured from it.
     */
    private long enterTimeMillis;
    /**
     * Blocks shorter than the window that wait to be grouped by buildBlockSummary; cleared and
     * reseeded with the newest block whenever a summary is produced.
     */
    private LinkedList<BlockRecord> recentBlocks;
    /**
     * Room key read once from LiveRoomState in the constructor and sent as sid in every event.
     */
    private String sessionId;
    private String tabName;
    /**
     * Sent as fs when entry is judged invalid; starts at "-3" and becomes "0" when
     * setFullScreenState receives a null string.
     */
    private String fullscreenState;
    /**
     * True until the valid-entry timer runs or onFailEnterRoom fires; onExitRoom uses it to decide
     * on the invalid-exit event and on building a final block summary.
     */
    private boolean enterPending;
    private String streamAddr;
    /**
     * Reported as streamid and stays -1 until setStreamAddr or a block message sets it; a tab name
     * starting with "3;" replaces it with "20" in every report.
     */
    private int streamId;
    private int streamState;
    private int sourceType;
    /**
     * Last value passed to setFullScreenState; the success flag of the valid-entry and
     * invalid-exit events.
     */
    private boolean validEnter;
    private boolean enterFailed;
    /**
     * Both limits start at 10000 ms but the constructor overwrites them from ServerConfig; a
     * maxBlockMs of 0 or less turns off the long-block cutoff in detectBlock.
     */
    private int minValidDurationMs;
    private int maxBlockMs;
    private final int typeNone;
    private final int typeOne;
    private final int typeTwo;
    private String roomId;
    /**
     * Posted by onEnterRoom to run reportValidEnterRoom after minValidDurationMs; removed by
     * onFailEnterRoom and onExitRoom.
     */
    private Runnable enterTimeoutTask;
    /**
     * Limits reportStreamFailed to one event per session, whether success or failure arrives
     * first; onExitRoom clears it.
     */
    private boolean streamFailReported;
    /**
     * A non-null value stops scheduleStreamTimeout from posting a second timeout task.
     */
    private Runnable streamTimeoutTask;
    /**
     * Set when the valid-entry event is sent; with the new stuck statistics off, it is the gate
     * for block reports.
     */
    private boolean validEnterReported;
    /**
     * Set by the first block report; later block reports need the report-all-lag switch and go out
     * with a false start flag.
     */
    private boolean blockReported;
    /**
     * True between onEnterRoom and onExitRoom; most callbacks do nothing outside it.
     */
    private boolean inSession;
    /**
     * When on, frame info is recorded and a qualifying stuck report is held for up to 3 s so
     * per-second frame data can cover it; when off, stuck reports are sent at once.
     */
    private boolean stuckCallbackEnabled;
    private Handler mainHandler;
    private StuckDetector stuckDetector;
    /**
     * Wall-clock time of the first successful stream start, subtracted from a stuck snapshot's
     * start time to give para1.
     */
    private long streamStartTime;
    /**
     * Latched once setFullScreenState receives true; until then the stuck detector ignores all
     * input and, with new statistics on, block reports are held back.
     */
    private boolean firstFrameOk;
    /**
     * Read from ServerConfig at every onEnterRoom; picks firstFrameOk or validEnterReported as the
     * gate for block reports.
     */
    private boolean useNewStats;
    /**
     * Minimum summed block weight for a block summary, read once from the same config value the
     * stuck detector uses as its minimum score.
     */
    private int minBlockDuration;
    /**
     * Together with renderReady, picks the stream-timeout cause: 3 without a switch, 4 after a
     * switch that never rendered, 5 after a switch that did.
     */
    private boolean roomSwitching;
    private boolean renderReady;

    /**
     * Turns scored block records into stuck reports. A record enters pendingRecords through
     * addRecord. checkStuck, called for each block and from a periodic task, walks the queue with
     * needsStuckReport and either reports a buffered snapshot or drops the oldest record.
     * Per-second StuckInfo windows built from frame info are kept so reportStuck can attach the
     * frame and device data of the seconds that held the reported blocks.
     */
    private class StuckDetector {
        /**
         * Reposts itself every stuck interval while reporting is allowed, so a window can close
         * even when no new block arrives.
         */
        private Runnable periodicCheckTask;
        /**
         * Delayed report waiting 3 s for frame data; scheduleReport cancels it before queuing or
         * sending another one.
         */
        private Runnable pendingStuckTask;
        /**
         * Set by the first stuck report; after that, checks stop unless report-all-lag is on, and
         * later reports carry a false start flag.
         */
        private boolean stuckReported = false;
        /**
         * Records not yet reported, oldest first; buildSnapshot sums them and scheduleReport
         * empties them.
         */
        private LinkedList<FrameRecord> pendingRecords;
        /**
         * Last 67 block records, kept even while checks are off, used to find which blocks fall
         * inside a per-second pts window.
         */
        private List<FrameRecord> videoBlockHistory;
        /**
         * Last 15 per-second windows, searched by reportStuck.
         */
        private List<StuckInfo> stuckInfos;
        /**
         * Snapshot whose report is being held; addStuckInfo sends it early once a window contains
         * its newest record.
         */
        private BufferSnapshot pendingSnapshot;
        /**
         * Previous window, used for gap filling, window starts, the stuckTs fallback and the
         * network lookup range.
         */
        private StuckInfo lastStuckInfo;
        /**
         * Last 30 RenderInfo samples of each kind, appended in pairs from every frame info pack.
         */
        private List<RenderInfo> audioInfos;
        private List<RenderInfo> videoInfos;
        /**
         * Cause codes outside the stage codes 1 to 7: 10 for other results or a parse failure, 9
         * when data is missing, 8 when no stage drops.
         */
        private final int codeOther;
        private final int codeNoData;
        private final int codeUnknown;

        /**
         * One second of playback, covering pts values in (windowStartPts, windowEndPts]. The af
         * and vf arrays hold seven numbers: positions 0, 1, 2 and 6 come from the player JSON, and
         * positions 3, 4 and 5 are the pull, decode and render rates computed here. ar and vr hold
         * three numbers: 0 and 2 from JSON, and 1 the computed pull bitrate. A field that is never
         * filled stays -1.
         */
        public class StuckInfo {
            public long windowEndPts;
            public long windowStartPts;
            public long ts;
            public long stuckTs;
            public double af0;
            public double af1;
            public double af2;
            public double af3;
            public double af4;
            public double af5;
            public double af6;
            public double vf0;
            public double vf1;
            public double vf2;
            public double vf3;
            public double vf4;
            public double vf5;
            public double vf6;
            public double ar0;
            public double ar1;
            public double ar2;
            public double vr0;
            public double vr1;
            public double vr2;
            /**
             * Block records whose ptsValue fell in this window, and their createdAt times;
             * reportStuck links snapshots to windows through these createdAt values.
             */
            private List<FrameRecord> blockRecords;
            private List<Long> ptsList;
            /**
             * Eight strings in a fixed order: two -1 placeholders, app total and free memory,
             * upload and download KB/s, loss rate and average RTT; classifyStuckCause reads
             * positions 6 and 7.
             */
            private List<String> deviceInfo;

            /**
             * A null object gives an entry of all -1 values. A missing pts reads as 0, so the
             * window becomes (-1000, 0].
             */
            public StuckInfo(JSONObject jsonObject) {
                this.windowEndPts = -1;
                this.windowStartPts = -1;
                this.ts = -1;
                this.stuckTs = -1;
                this.af0 = -1;
                this.af1 = -1;
                this.af2 = -1;
                this.af3 = -1;
                this.af4 = -1;
                this.af5 = -1;
                this.af6 = -1;

                this.vf0 = -1;
                this.vf1 = -1;
                this.vf2 = -1;
                this.vf3 = -1;
                this.vf4 = -1;
                this.vf5 = -1;
                this.vf6 = -1;

                this.ar0 = -1;
                this.ar1 = -1;
                this.ar2 = -1;

                this.vr0 = -1;
                this.vr1 = -1;
                this.vr2 = -1;
                if (jsonObject != null) {
                    this.windowEndPts = JsonHelper.optLong(jsonObject, "pts", 0L);
                    // Each window spans the 1000 pts units before its end; recordFrameInfo moves
                    // the start to the previous end when two entries are consecutive.
                    this.windowStartPts = this.windowEndPts - 1000;
                    this.ts = JsonHelper.optLong(jsonObject, "ts", 0L);
                    JSONArray array = jsonObject.optJSONArray("af");
                    // An array of any other length leaves its fields at -1; four values land in
                    // positions 0, 1, 2 and 6, keeping 3 to 5 free for the computed rates.
                    if (array != null && array.length() == 4) {
                        this.af0 = array.optDouble(0);
                        this.af1 = array.optDouble(1);
                        this.af2 = array.optDouble(2);
                        this.af6 = array.optDouble(3);
                    }
                    array = jsonObject.optJSONArray("ar");
                    // Two values land in positions 0 and 2; position 1 is filled with the computed
                    // bitrate.
                    if (array != null && array.length() == 2) {
                        this.ar0 = array.optDouble(0);
                        this.ar2 = array.optDouble(1);
                    }
                    array = jsonObject.optJSONArray("vf");
                    if (array != null && array.length() == 4) {
                        this.vf0 = array.optDouble(0);
                        this.vf1 = array.optDouble(1);
                        this.vf2 = array.optDouble(2);
                        this.vf6 = array.optDouble(3);
                    }
                    array = jsonObject.optJSONArray("vr");
                    if (array != null && array.length() == 2) {
                        this.vr0 = array.optDouble(0);
                        this.vr2 = array.optDouble(1);
                    }
                }
            }

            /**
             * Serializes the fixed-width arrays in index order, so -1 marks any value that was
             * never set; classifyStuckCause reads af or vf back by position from this object.
             */
            public JSONObject toJson() throws JSONException {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ts", this.ts);
                // Each block appears as "isVideo,blockMs", for example "1,450" for a 450 ms video
                // block.
                if (this.blockRecords != null) {
                    List arrayList = new LinkedList<>();
                    int size = this.blockRecords.size();
                    for (int i = 0; i < size; i++) {
                        FrameRecord frameRecord = this.blockRecords.get(i);
                        arrayList.add(frameRecord.isVideo + "," + frameRecord.blockMs);
                    }
                    jsonObject.put("stuck", arrayList);
                }
                JSONArray array = new JSONArray();
                array.put(this.af0);
                array.put(this.af1);
                array.put(this.af2);
                array.put(this.af3);
                array.put(this.af4);
                array.put(this.af5);
                array.put(this.af6);
                jsonObject.put("af", array);
                array = new JSONArray();
                array.put(this.ar0);
                array.put(this.ar1);
                array.put(this.ar2);
                jsonObject.put("ar", array);
                array = new JSONArray();
                array.put(this.vf0);
                array.put(this.vf1);
                array.put(this.vf2);
                array.put(this.vf3);
                array.put(this.vf4);
                array.put(this.vf5);
                array.put(this.vf6);
                jsonObject.put("vf", array);
                array = new JSONArray();
                array.put(this.vr0);
                array.put(this.vr1);
                array.put(this.vr2);
                jsonObject.put("vr", array);
                // The list is stored as an object value; classifyStuckCause reads it back with opt
                // and a List cast on the same in-memory object.
                if (this.deviceInfo != null) {
                    jsonObject.put("device", this.deviceInfo);
                }
                return jsonObject;
            }
        }

        /**
         * Sum over pendingRecords at one moment: the oldest record's start time, the record count,
         * raw block ms, summed score and the createdAt list used to match windows. causeType is
         * the shared isVideo value, or 2 when audio and video records mix.
         */
        public class BufferSnapshot {
            public List<Long> framePts;
            public long timestamp;
            public int causeType;
            public int bufferCount;
            public int bufferTime;
            public float stuckDuration;

            public BufferSnapshot() {
            }
        }

        /**
         * One block from the player, scored for stuck detection and tagged with its pts and
         * arrival time.
         */
        public class FrameRecord {
            public int blockMs;
            public float stuckScore;
            public long startTime;
            public int isVideo;
            public long createdAt;
            public long ptsValue;

            public FrameRecord(VideoBlockMsg videoBlockMsg) {
                this.createdAt = System.currentTimeMillis();
                // startTime backs the wall-clock arrival time off by the block duration;
                // needsStuckReport measures the window from this value.
                this.startTime = this.createdAt - videoBlockMsg.duration;
                if (videoBlockMsg.isVideoBlock) {
                    // The score scales the duration by config ratios, separately for video and
                    // audio, in float. With hypothetical config values 200 and 100, a 450 ms video
                    // block scores 450 / 200 * 100 = 225.
                    this.stuckScore =
                            videoBlockMsg.duration * 1.0f / ServerConfig.getStuckReportValue1() * ServerConfig.getStuckReportValue3();
                } else {
                    this.stuckScore =
                            videoBlockMsg.duration * 1.0f / ServerConfig.getStuckReportValue0() * ServerConfig.getStuckReportValue2();
                }
                this.isVideo = videoBlockMsg.isVideoBlock ? 1 : 0;
                this.blockMs = videoBlockMsg.duration;
                // A null pts becomes "0,0" and the second comma field is parsed, so a string
                // without a comma gives ptsValue 0. The default is written back into the message,
                // and detectBlock reads that message next.
                videoBlockMsg.pts = videoBlockMsg.pts != null ? videoBlockMsg.pts : "0,0";
                String[] split = videoBlockMsg.pts.split(",");
                this.ptsValue = split.length > 1 ? Long.parseLong(split[1]) : 0;
            }
        }

        /**
         * Posts the first periodic check at once, so the outer class must have created mainHandler
         * before building the detector.
         */
        public StuckDetector() {
            this.pendingRecords = new LinkedList<>();
            this.videoBlockHistory = new LinkedList<>();
            this.stuckInfos = new LinkedList<>();
            this.codeOther = 10;
            this.codeNoData = 9;
            this.codeUnknown = 8;
            this.periodicCheckTask = new Runnable() {
                @Override
                public void run() {
                    // Passing the current time with a zero-length, zero-score block lets
                    // needsStuckReport close a window on elapsed time alone.
                    StuckDetector.this.checkStuck(System.currentTimeMillis(), 0, 0.0f, false);
                    // Stops rescheduling after the first report unless report-all-lag is on; a
                    // later block does not restart it.
                    if (StuckDetector.this.isReportAllowed()) {
                        VideoCoreStatTracker.this.mainHandler.postDelayed(StuckDetector.this.periodicCheckTask,
                                StuckDetector.this.getStuckIntervalMs());
                    }
                }
            };
            VideoCoreStatTracker.this.mainHandler.post(this.periodicCheckTask);
        }

        /**
         * Cancels both tasks, then flushes: checkStuck with the final flag reports the buffered
         * records at once if their score reaches the minimum. The flush runs before stuckInfos is
         * cleared, so the report can still attach per-second data.
         */
        public void release() {
            VideoCoreStatTracker.this.mainHandler.removeCallbacks(this.periodicCheckTask);
            this.periodicCheckTask = null;
            VideoCoreStatTracker.this.mainHandler.removeCallbacks(this.pendingStuckTask);
            this.pendingStuckTask = null;
            checkStuck(System.currentTimeMillis(), 0, 0.0f, true);
            if (this.audioInfos != null) {
                this.audioInfos.clear();
            }
            if (this.videoInfos != null) {
                this.videoInfos.clear();
            }
            if (this.stuckInfos != null) {
                this.stuckInfos.clear();
            }
            if (this.pendingSnapshot != null) {
                this.pendingSnapshot = null;
            }
        }

        /**
         * Config supplies seconds; both this detector and detectBlock treat the result as the
         * window length in ms.
         */
        public int getStuckIntervalMs() {
            return ServerConfig.getStuckReportValue4() * 1000;
        }

        /**
         * Minimum summed score for a stuck report, the same config value the outer class uses as
         * minBlockDuration.
         */
        public int getMinBufferMs() {
            return ServerConfig.getStuckReportPeriod();
        }

        /**
         * False before the first frame; after the first stuck report, false unless report-all-lag
         * is on.
         */
        public boolean isStuckCheckEnabled() {
            return VideoCoreStatTracker.this.firstFrameOk && (!this.stuckReported || ServerConfig.isReportAllLagEnabled());
        }

        public boolean isReportAllowed() {
            return !this.stuckReported || ServerConfig.isReportAllLagEnabled();
        }

        /**
         * Stores the RenderInfo samples, builds the StuckInfo for the pack's second and links it
         * to the previous one. Entries should arrive with ts one apart. A larger step is filled
         * with placeholder seconds. A step of zero or a backward step drops the entry after its
         * samples were already stored.
         */
        public void recordFrameInfo(FrameInfoPack frameInfoPack) {
            if (isStuckCheckEnabled()) {
                AppLog.debug("ApmVideoCore", "Received frame info pack" + (frameInfoPack == null ? ", but null" : frameInfoPack.frameJson));
                if (frameInfoPack != null) {
                    if (this.audioInfos == null) {
                        this.audioInfos = new LinkedList<>();
                    }
                    if (this.videoInfos == null) {
                        this.videoInfos = new LinkedList<>();
                    }
                    // Trims to the newest 30 before adding, so both lists keep the same length.
                    if (this.audioInfos.size() == 30) {
                        this.audioInfos.remove(0);
                    }
                    if (this.videoInfos.size() == 30) {
                        this.videoInfos.remove(0);
                    }
                    this.audioInfos.add(frameInfoPack.audioInfo);
                    this.videoInfos.add(frameInfoPack.videoInfo);
                    StuckInfo stuckInfo = new StuckInfo(frameInfoPack.frameJson);
                    if (this.lastStuckInfo != null) {
                        if (stuckInfo.ts - this.lastStuckInfo.ts > 1) {
                            // Fill each missing second with an entry that only carries a pts
                            while (stuckInfo.ts - this.lastStuckInfo.ts > 1) {
                                long j;
                                // The placeholder's end is the larger of one second past the
                                // previous end and the new entry's start. Example: previous ts 10
                                // with end 5000, new ts 12 with pts 7000 and start 6000. One
                                // filler at ts 11 ends at max(6000, 6000) = 6000, giving window
                                // (5000, 6000], and the new entry keeps (6000, 7000].
                                if (this.lastStuckInfo.windowEndPts + 1000 > stuckInfo.windowStartPts) {
                                    j = this.lastStuckInfo.windowEndPts + 1000;
                                } else {
                                    j = stuckInfo.windowStartPts;
                                }
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    jSONObject.put("pts", j);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Fillers carry only a pts, so their af and vf stay -1 and
                                // classifyStuckCause gives them the no-data code.
                                StuckInfo stuckInfo3 = new StuckInfo(jSONObject);
                                stuckInfo3.ts = this.lastStuckInfo.ts + 1;
                                addStuckInfo(stuckInfo3, this.lastStuckInfo);
                                this.lastStuckInfo = stuckInfo3;
                            }
                        } else if (stuckInfo.ts - this.lastStuckInfo.ts != 1) {
                            return;
                        } else {
                            // Consecutive seconds tile exactly, so a pts on the boundary belongs
                            // to just one window.
                            stuckInfo.windowStartPts = this.lastStuckInfo.windowEndPts;
                        }
                    }
                    addStuckInfo(stuckInfo, this.lastStuckInfo);
                    this.lastStuckInfo = stuckInfo;
                }
            }
        }

        /**
         * Fills rates, device figures and block matches for a window, keeps the window in the
         * 15-entry history and may release a held stuck report.
         */
        private void addStuckInfo(StuckInfo stuckInfo, StuckInfo stuckInfo2) {
            if (stuckInfo != null) {
                computeFrameRates(stuckInfo, stuckInfo2);
                fillDeviceInfo(stuckInfo, stuckInfo2);
                List<FrameRecord> linkedList = new LinkedList<>();
                List<Long> createdList = new LinkedList<>();
                int size = this.videoBlockHistory.size();
                for (int i2 = 0; i2 < size; i2++) {
                    FrameRecord frameRecord = this.videoBlockHistory.get(i2);
                    // Matching uses the record's pts, not its arrival time; a record whose pts
                    // lies in no stored window never ties a report to frame data.
                    if (frameRecord.ptsValue > stuckInfo.windowStartPts && frameRecord.ptsValue <= stuckInfo.windowEndPts) {
                        linkedList.add(frameRecord);
                        createdList.add(frameRecord.createdAt);
                    }
                }
                stuckInfo.blockRecords = linkedList;
                stuckInfo.ptsList = createdList;
                if (this.stuckInfos.size() == 15) {
                    this.stuckInfos.remove(0);
                }
                this.stuckInfos.add(stuckInfo);
                try {
                    AppLog.debug("ApmVideoCore", "devlog_stuckInfo_persecond:" + stuckInfo.toJson().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the newest record of a held snapshot lands in this window, the report is
                // sent now rather than after the 3 s delay, and scheduleReport cancels the delayed
                // task.
                if (this.pendingSnapshot != null && this.pendingSnapshot.framePts != null) {
                    int snapshotSize = this.pendingSnapshot.framePts.size();
                    if (snapshotSize > 0 && stuckInfo.ptsList.contains(this.pendingSnapshot.framePts.get(snapshotSize - 1))) {
                        scheduleReport(this.pendingSnapshot, true);
                        this.pendingSnapshot = null;
                    }
                }
            }
        }

        // Computes pull/decode/render frame rates and pull bitrate inside the stuck window; pass 0 fills vf/vr, pass 1 fills af/ar
        private void computeFrameRates(StuckInfo stuckInfo, StuckInfo stuckInfo2) {
            // Each pts array is scanned only until its first pts past the window end; values after
            // that point are never counted.
            for (int i = 0; i < 2; i++) {
                int pullFrames = 0;
                int decodeFrames = 0;
                int renderFrames = 0;
                long pullBytes = 0;
                long firstPullLocalPts = 0;
                long lastPullLocalPts = 0;
                long firstDecodeLocalPts = 0;
                long lastDecodeLocalPts = 0;
                long firstRenderLocalPts = 0;
                long lastRenderLocalPts = 0;
                List<RenderInfo> list;
                if (i == 0) {
                    list = this.videoInfos;
                } else {
                    list = this.audioInfos;
                }
                int size = list.size();
                for (int i13 = 0; i13 < size; i13++) {
                    RenderInfo renderInfo = list.get(i13);
                    long[] pullPts = renderInfo.pullPts;
                    long[] pullLocalPts = renderInfo.pullLocalPts;
                    long[] pullPacketSizes = renderInfo.pullPacketSizes;
                    int min = Math.min(pullPacketSizes.length, Math.min(pullPts.length, pullLocalPts.length));
                    for (int k = 0; k < min; k++) {
                        long pts = pullPts[k];
                        long localPts = pullLocalPts[k];
                        if (pts > stuckInfo.windowStartPts && pts <= stuckInfo.windowEndPts) {
                            pullFrames++;
                            pullBytes += pullPacketSizes[k];
                            // The first local time is the last sample at or before the window
                            // start when one exists, else the first sample inside the window.
                            // Example: last pre-window local time 1000, and 25 frames inside
                            // ending at local time 2000, give 1000 * 25 / 1000 = 25 frames per
                            // second.
                            if (0 == firstPullLocalPts) {
                                firstPullLocalPts = localPts;
                            }
                            lastPullLocalPts = localPts;
                            if (i == 0) {
                                // stuckTs takes the systemTimestamp of the last video sample list
                                // that holds an in-window pull pts; audio samples never set it.
                                stuckInfo.stuckTs = renderInfo.systemTimestamp;
                            }
                        } else if (pts > stuckInfo.windowEndPts) {
                            break;
                        } else if (pts <= stuckInfo.windowStartPts) {
                            firstPullLocalPts = localPts;
                        }
                    }
                    long[] decodePts = renderInfo.decodePts;
                    long[] decodeLocalPts = renderInfo.decodeLocalPts;
                    int min1 = Math.min(decodePts.length, decodeLocalPts.length);
                    for (int k = 0; k < min1; k++) {
                        long pts = decodePts[k];
                        long localPts = decodeLocalPts[k];
                        if (pts > stuckInfo.windowStartPts && pts <= stuckInfo.windowEndPts) {
                            decodeFrames++;
                            if (0 == firstDecodeLocalPts) {
                                firstDecodeLocalPts = localPts;
                            }
                            lastDecodeLocalPts = localPts;
                        } else if (pts > stuckInfo.windowEndPts) {
                            break;
                        } else if (pts <= stuckInfo.windowStartPts) {
                            firstDecodeLocalPts = localPts;
                        }
                    }
                    long[] renderPts = renderInfo.renderPts;
                    long[] renderLocalPts = renderInfo.renderLocalPts;
                    int min2 = Math.min(renderPts.length, renderLocalPts.length);
                    for (int k = 0; k < min2; k++) {
                        long pts = renderPts[k];
                        long localPts = renderLocalPts[k];
                        if (pts > stuckInfo.windowStartPts && pts <= stuckInfo.windowEndPts) {
                            renderFrames++;
                            if (0 == firstRenderLocalPts) {
                                firstRenderLocalPts = localPts;
                            }
                            lastRenderLocalPts = localPts;
                        } else if (pts > stuckInfo.windowEndPts) {
                            break;
                        } else if (pts <= stuckInfo.windowStartPts) {
                            firstRenderLocalPts = localPts;
                        }
                    }
                }
                // Without a matching video sample, the previous window's time is inherited, so
                // fillDeviceInfo still has an end point for its network lookup.
                if (stuckInfo.stuckTs == -1 && stuckInfo2 != null) {
                    stuckInfo.stuckTs = stuckInfo2.stuckTs;
                }
                float pullRate;
                // The rate is zero when the local-time span is empty or reversed.
                if (lastPullLocalPts > firstPullLocalPts) {
                    pullRate = pullFrames == 0 ? 0.0f : 1000.0f * pullFrames / (lastPullLocalPts - firstPullLocalPts);
                } else {
                    pullRate = 0.0f;
                }
                float decodeRate;
                if (lastDecodeLocalPts > firstDecodeLocalPts) {
                    decodeRate = decodeFrames == 0 ? 0.0f : 1000.0f * decodeFrames / (lastDecodeLocalPts - firstDecodeLocalPts);
                } else {
                    decodeRate = 0.0f;
                }
                float renderRate;
                if (lastRenderLocalPts > firstRenderLocalPts) {
                    renderRate = renderFrames == 0 ? 0.0f : 1000.0f * renderFrames / (lastRenderLocalPts - firstRenderLocalPts);
                } else {
                    renderRate = 0.0f;
                }
                float bitrate;
                // With bytes but a zero span, the division gives infinity, which the formatting
                // step below turns into -1. Example: 50000 bytes over 1000 ms give 50000 * 8 *
                // 1000 / 1000 = 400000 bits per second.
                if (pullBytes == 0) {
                    bitrate = 0.0f;
                } else {
                    bitrate = pullBytes * 8.0f * 1000.0f / (lastPullLocalPts - firstPullLocalPts);
                }
                AppLog.debug("ApmVideoCore", "devlog_isAudio:" + (i == 0 ? "NO" : "YES"));
                AppLog.debug("ApmVideoCore", "Audio pullFrames = " + pullFrames + ", decodeFrames = " + decodeFrames + ", renderFrames = " + renderFrames);
                AppLog.debug("ApmVideoCore", "Audio lastPullLocalPts = " + lastPullLocalPts + ", firstPullLocalPts = " + firstPullLocalPts);
                AppLog.debug("ApmVideoCore", "Audio lastDecodeLocalPts = " + lastDecodeLocalPts + ", firstDecodeLocalPts = " + firstDecodeLocalPts);
                AppLog.debug("ApmVideoCore", "Audio lastRenderLocalPts = " + lastRenderLocalPts + ", firstRenderLocalPts = " + firstRenderLocalPts);
                // Rounds to two decimals through a string; the CHINA locale formats with a dot,
                // which Float.valueOf parses back.
                if (i == 0) {
                    stuckInfo.vf3 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(pullRate) ? -1.0f : pullRate)).floatValue();
                    stuckInfo.vf4 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(decodeRate) ? -1.0f : decodeRate)).floatValue();
                    stuckInfo.vf5 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(renderRate) ? -1.0f : renderRate)).floatValue();
                    stuckInfo.vr1 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(bitrate) ? -1.0f : bitrate)).floatValue();
                } else {
                    stuckInfo.af3 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(pullRate) ? -1.0f : pullRate)).floatValue();
                    stuckInfo.af4 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(decodeRate) ? -1.0f : decodeRate)).floatValue();
                    stuckInfo.af5 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(renderRate) ? -1.0f : renderRate)).floatValue();
                    stuckInfo.ar1 =
                            Float.valueOf(String.format(Locale.CHINA, "%.2f", Float.isInfinite(bitrate) ? -1.0f : bitrate)).floatValue();
                }
            }
        }

        /**
         * Any exception is caught and leaves deviceInfo null. A divide by zero when two traffic
         * samples share a millisecond is one such case. classifyStuckCause then reads a null
         * deviceInfo as missing network data.
         */
        private void fillDeviceInfo(StuckInfo stuckInfo, StuckInfo stuckInfo2) {
            if (stuckInfo != null) {
                try {
                    List<String> linkedList = new LinkedList<>();
                    linkedList.add("-1");
                    SystemInfo.MemInfo memInfo = SystemInfo.getMemInfo(VideoCoreStatTracker.this.context);
                    linkedList.add("-1");
                    linkedList.add(String.valueOf(memInfo.mAppTotal));
                    linkedList.add(String.valueOf(memInfo.mAppFree));
                    long elapsedRealtime;
                    long totalTxBytes;
                    // The first call only seeds the snapshot and writes -1; later calls give KB/s
                    // since the previous call. Example: 204800 bytes over 2000 ms give 204800 *
                    // 1000 / 2000 / 1024 = 100.
                    if (VideoCoreStatTracker.this.txSnapshot == null) {
                        VideoCoreStatTracker.this.txSnapshot = new Pair<>(SystemClock.elapsedRealtime(), TrafficStats.getTotalTxBytes());
                        linkedList.add("-1");
                    } else {
                        elapsedRealtime = SystemClock.elapsedRealtime();
                        totalTxBytes = TrafficStats.getTotalTxBytes();
                        linkedList.add(String.valueOf((((totalTxBytes - VideoCoreStatTracker.this.txSnapshot.second) * 1000) / (elapsedRealtime - VideoCoreStatTracker.this.txSnapshot.first)) / 1024));
                        VideoCoreStatTracker.this.txSnapshot = new Pair<>(elapsedRealtime, totalTxBytes);
                    }
                    if (VideoCoreStatTracker.this.rxSnapshot == null) {
                        VideoCoreStatTracker.this.rxSnapshot = new Pair<>(SystemClock.elapsedRealtime(), TrafficStats.getTotalRxBytes());
                        linkedList.add("-1");
                    } else {
                        elapsedRealtime = SystemClock.elapsedRealtime();
                        // The download figure reuses the upload variables to hold the received
                        // byte count.
                        totalTxBytes = TrafficStats.getTotalRxBytes();
                        linkedList.add(String.valueOf((((totalTxBytes - VideoCoreStatTracker.this.rxSnapshot.second) * 1000) / (elapsedRealtime - VideoCoreStatTracker.this.rxSnapshot.first)) / 1024));
                        VideoCoreStatTracker.this.rxSnapshot = new Pair<>(elapsedRealtime, totalTxBytes);
                    }
                    // Without a stream address there is no monitor to ask, so loss and RTT are
                    // both -1.
                    if (TextUtils.isEmpty(VideoCoreStatTracker.this.streamAddr)) {
                        linkedList.add("-1");
                        linkedList.add("-1");
                    } else {
                        NetworkStats stats = NetworkStats.getMonitor(Uri.parse(VideoCoreStatTracker.this.streamAddr).getHost());
                        // The lookup range starts at the previous window's stuckTs, or 1000 ms
                        // before this one when there is no earlier window or its time is not
                        // older. Example: previous 5000 and current 6200 give (5000, 6200); equal
                        // times give (5200, 6200).
                        long j = stuckInfo2 != null ? stuckInfo2.stuckTs >= stuckInfo.stuckTs ? stuckInfo.stuckTs - 1000 : stuckInfo2.stuckTs : stuckInfo.stuckTs - 1000;
                        AppLog.debug("ApmVideoCore", "devlog_preStuckTs:" + j + ",stuckInfoTs:" + stuckInfo.stuckTs);
                        linkedList.add(String.format(Locale.CHINA, "%.2f", Float.valueOf(stats.getLossRate(j, stuckInfo.stuckTs))));
                        linkedList.add(String.format(Locale.CHINA, "%.2f", Float.valueOf(stats.getAvgRtt(j, stuckInfo.stuckTs))));
                    }
                    stuckInfo.deviceInfo = linkedList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Every block enters the 67-entry history even while checks are off, so later windows can
         * still match it; only addRecord is gated.
         */
        public void recordVideoBlock(VideoBlockMsg videoBlockMsg) {
            if (videoBlockMsg != null) {
                FrameRecord frameRecord = new FrameRecord(videoBlockMsg);
                if (this.videoBlockHistory.size() == 67) {
                    this.videoBlockHistory.remove(0);
                }
                this.videoBlockHistory.add(frameRecord);
                addRecord(frameRecord);
            }
        }

        /**
         * Checks the queue against this block's end time before queuing the block, so the new
         * record is never part of the snapshot it may trigger.
         */
        public void addRecord(FrameRecord frameRecord) {
            if (isStuckCheckEnabled()) {
                checkStuck(frameRecord.startTime + frameRecord.blockMs, frameRecord.blockMs, frameRecord.stuckScore, false);
                this.pendingRecords.offer(frameRecord);
            }
        }

        /**
         * j is the time to check against, i and f are the current block's ms and score, and z asks
         * for a final flush. Each loop pass either reports, which clears the queue, or drops the
         * oldest record, so the loop ends once needsStuckReport sees an empty queue or an open
         * window. With stuckCallbackEnabled, the first qualifying snapshot is held for a delayed
         * report and the loop stops there.
         */
        public void checkStuck(long j, int i, float f, boolean z) {
            if (isStuckCheckEnabled()) {
                if (z) {
                    BufferSnapshot buildSnapshot = buildSnapshot();
                    // The final flush skips the window test: a buffered score at or above the
                    // minimum is reported at once, without the 3 s hold.
                    if (buildSnapshot.stuckDuration >= getMinBufferMs()) {
                        scheduleReport(buildSnapshot, true);
                        return;
                    }
                    return;
                }
                AppLog.debug("ApmVideoCore", "devlog_begin check stuck.");
                while (needsStuckReport(j, i, f)) {
                    BufferSnapshot buildSnapshot2 = buildSnapshot();
                    // A score that reaches the minimum reports the buffered records; one that
                    // falls short drops the oldest record so the window slides to the next one.
                    if (buildSnapshot2.stuckDuration >= getMinBufferMs()) {
                        AppLog.debug("ApmVideoCore", "devlog_stuckReport_hold:" + buildSnapshot2.stuckDuration);
                        if (VideoCoreStatTracker.this.stuckCallbackEnabled) {
                            this.pendingSnapshot = buildSnapshot2;
                            scheduleReport(buildSnapshot2, false);
                            return;
                        }
                        scheduleReport(buildSnapshot2, true);
                    } else {
                        this.pendingRecords.poll();
                    }
                }
            }
        }

        /**
         * Returns true when the oldest record's window, interval ms from its start, has closed and
         * the current block adds too little to reach the minimum. Example with a 10000 ms
         * interval: oldest start 1000 and a check at 12000 give 11000 elapsed. A 3000 ms block has
         * 3000 - 1000 = 2000 ms inside the window, counted as 2000 / 3000 of its score. The result
         * is true only if that share plus the buffered score stays below the minimum.
         */
        public boolean needsStuckReport(long j, int i, float f) {
            boolean z = true;
            if (this.pendingRecords.isEmpty()) {
                return false;
            }
            // The window is measured from the oldest pending record's start to the time passed in.
            long j2 = j - this.pendingRecords.peek().startTime;
            boolean z2 = j2 >= getStuckIntervalMs();
            AppLog.debug("ApmVideoCore", "devlog_checkStuck_intervalTime:" + j2);
            if (!z2) {
                return false;
            }
            // From the periodic task i is 0, so this value is at most 0 and any closed window
            // returns true.
            long j3 = i - (j2 - getStuckIntervalMs());
            if (j3 <= 0) {
                return true;
            }
            // The share of the last block that falls inside the interval, added to the buffered stuck time
            if (j3 * 1.0 / i * f + buildSnapshot().stuckDuration >= getMinBufferMs()) {
                z = false;
            }
            return z;
        }

        /**
         * Reads pendingRecords without removing anything; needsStuckReport also calls it for the
         * buffered score.
         */
        public BufferSnapshot buildSnapshot() {
            BufferSnapshot bufferSnapshot = new BufferSnapshot();
            List<Long> list = new LinkedList<>();
            for (int i = 0; i < this.pendingRecords.size(); i++) {
                FrameRecord frameRecord = this.pendingRecords.get(i);
                if (i == 0) {
                    bufferSnapshot.timestamp = frameRecord.startTime;
                    bufferSnapshot.causeType = frameRecord.isVideo;
                }
                // Example: an audio record followed by a video record gives 2, and 2 then stays
                // because it differs from both isVideo values.
                if (bufferSnapshot.causeType != frameRecord.isVideo) {
                    bufferSnapshot.causeType = 2;
                }
                bufferSnapshot.bufferCount++;
                bufferSnapshot.bufferTime += frameRecord.blockMs;
                bufferSnapshot.stuckDuration += frameRecord.stuckScore;
                list.add(frameRecord.createdAt);
            }
            bufferSnapshot.framePts = list;
            return bufferSnapshot;
        }

        /**
         * Clears the queue before sending, so those records are never reported twice, and cancels
         * any held report, so at most one is pending.
         */
        public void scheduleReport(final BufferSnapshot bufferSnapshot, boolean z) {
            this.pendingRecords.clear();
            if (this.pendingStuckTask != null) {
                VideoCoreStatTracker.this.mainHandler.removeCallbacks(this.pendingStuckTask);
            }
            if (z) {
                reportStuck(bufferSnapshot);
            } else {
                this.pendingStuckTask = new Runnable() {
                    @Override
                    public void run() {
                        StuckDetector.this.reportStuck(bufferSnapshot);
                    }
                };
                // The 3000 ms hold gives frame info time to cover the blocks; addStuckInfo can
                // send the report sooner.
                VideoCoreStatTracker.this.mainHandler.postDelayed(this.pendingStuckTask, 3000);
            }
        }

        /**
         * Returns false without sending when the snapshot's score is under the minimum. Otherwise,
         * each stored window whose createdAt list shares a value with the snapshot is serialized
         * once, and its cause is counted. fs becomes the most frequent cause, and ties go to the
         * lower code because the comparison is strict.
         */
        private boolean reportStuck(BufferSnapshot bufferSnapshot) {
            if (bufferSnapshot == null || bufferSnapshot.stuckDuration < getMinBufferMs()) {
                return false;
            }
            List linkedList = new LinkedList<>();
            int[] iArr = new int[11];
            // With no createdAt list, the report still goes out, with an empty transaction list
            // and fs 9.
            if (!(bufferSnapshot.framePts == null || bufferSnapshot.framePts.size() <= 0)) {
                try {
                    int size = this.stuckInfos.size();
                    for (int i = 0; i < size; i++) {
                        StuckInfo stuckInfo = this.stuckInfos.get(i);
                        if (stuckInfo.ptsList != null) {
                            int size2 = stuckInfo.ptsList.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                // The break keeps a window from being added twice when several of
                                // its records match.
                                if (bufferSnapshot.framePts.contains(stuckInfo.ptsList.get(i2))) {
                                    JSONObject json = stuckInfo.toJson();
                                    int classifyStuckCause = classifyStuckCause(json, bufferSnapshot.causeType == 1);
                                    // The array has slots for codes 1 to 10, the range
                                    // classifyStuckCause returns.
                                    if (classifyStuckCause < 11 && classifyStuckCause > 0) {
                                        iArr[classifyStuckCause] = iArr[classifyStuckCause] + 1;
                                    }
                                    linkedList.add(json.toString());
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            int i3 = this.codeNoData;
            if (linkedList.size() > 0) {
                i3 = 1;
                int i4 = 0;
                for (int cause = 1; cause < 11; cause++) {
                    if (iArr[cause] > i4) {
                        i3 = cause;
                        i4 = iArr[cause];
                    }
                }
            }
            // para1 is the block start in wall-clock ms minus streamStartTime, which stays 0 until
            // onStreamStart receives true.
            long j = bufferSnapshot.timestamp - VideoCoreStatTracker.this.streamStartTime;
            StatReporter.debug("NewTab",
                    "reportStuck typeid=81071 tab=" + RoomTabCache.getTabKey(VideoCoreStatTracker.this.roomId) + ", streamId=" + ((
                            VideoCoreStatTracker.this.tabName == null || !VideoCoreStatTracker.this.tabName.startsWith("3;")) ? String.valueOf(
                            VideoCoreStatTracker.this.streamId) : "20"));
            // The start flag is true only for this detector's first stuck report.
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.startRate(!this.stuckReported);
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("tab", VideoCoreStatTracker.this.tabName);
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("sid", "" + VideoCoreStatTracker.this.sessionId);
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("uid", String.valueOf(VideoCoreStatTracker.this.getUserId()));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("room_id", "" + VideoCoreStatTracker.this.roomId);
            // datetime carries raw block ms, buf_cnt the record count, buf_time the summed score
            // and para the 0, 1 or 2 cause type.
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("datetime", String.valueOf(bufferSnapshot.bufferTime));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("buf_cnt", String.valueOf(bufferSnapshot.bufferCount));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("buf_time", String.valueOf(bufferSnapshot.stuckDuration));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("streamid",
                    VideoCoreStatTracker.this.tabName == null || !VideoCoreStatTracker.this.tabName.startsWith("3;") ? String.valueOf(VideoCoreStatTracker.this.streamId) : "20");
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("para", String.valueOf(bufferSnapshot.causeType));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("para1", String.valueOf(j));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("para2", VideoCoreStatTracker.this.para2);
            // transaction holds the serialized matched windows as one JSON string.
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("transaction", GsonUtils.toJsonString(linkedList));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("userdefined", VideoCoreStatTracker.this.streamAddr);
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("retimestamp", String.valueOf(bufferSnapshot.timestamp));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("fs", String.valueOf(i3));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("ad_ind",
                    String.valueOf(LiveRoomState.getHevcType()));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("state_1", "" + VideoCoreStatTracker.this.streamState);
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("state_2", "" + LiveRoomState.getPushStreamId());
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.addParam("sty", LiveRoomState.publicTag);
            ApmDataEnum.APM_VIDEO_CORE_STUCK_RATE.end();
            // Setting this stops the periodic task and further checks unless report-all-lag is on.
            this.stuckReported = true;
            LogHelper.info("player", "ApmVideoCoreStatisticTracker",
                    "reportStuck: tab:" + VideoCoreStatTracker.this.tabName + " sid:" + VideoCoreStatTracker.this.sessionId + " uid:" + VideoCoreStatTracker.this.getUserId() + " room_id:" + VideoCoreStatTracker.this.roomId + " datetime:" + bufferSnapshot.bufferTime + " buf_cnt:" + bufferSnapshot.bufferCount + " buf_time:" + bufferSnapshot.stuckDuration + " streamid:" + VideoCoreStatTracker.this.streamId + " para:" + bufferSnapshot.causeType + " para1:" + j + " para2:" + VideoCoreStatTracker.this.para2 + " userdefined:" + VideoCoreStatTracker.this.streamAddr + " retimestamp:" + bufferSnapshot.timestamp);
            return true;
        }

        // Finds the first pipeline stage whose frame rate drops to 60% or less of the previous one
        private int classifyStuckCause(JSONObject jSONObject, boolean z) {
            if (jSONObject == null) {
                return this.codeNoData;
            }
            // z picks vf for a video-caused snapshot; audio and mixed snapshots, cause types 0 and
            // 2, use af.
            JSONArray optJSONArray = z ? jSONObject.optJSONArray("vf") : jSONObject.optJSONArray("af");
            if (optJSONArray == null) {
                return this.codeNoData;
            } else if (7 != optJSONArray.length()) {
                return this.codeNoData;
            } else {
                try {
                    // Starts from position 6 and compares each stage 0 to 5 with the one before
                    // it; a stage at or below 60% of its predecessor ends the scan. Example: vf6
                    // 25, vf0 24, vf1 24, vf2 10. Both 24 values pass, since 24 > 15 and 24 >
                    // 14.4, but 10 is not above 14.4, so i is 2 and the result is 3.
                    double d = optJSONArray.getDouble(6);
                    int i = 0;
                    while (i < 6) {
                        if (d == -1.0d) {
                            return this.codeNoData;
                        }
                        double d2 = optJSONArray.getDouble(i);
                        if (d2 == -1.0d) {
                            return this.codeNoData;
                        }
                        if (d2 > d * 0.6d) {
                            if (d2 == 0.0d) {
                                AppLog.debug("ApmVideoCore", "checkFrame为0，index:" + i);
                            }
                            i++;
                            d = d2;
                        } else if (i == 3) {
                            List list = (List) jSONObject.opt("device");
                            if (list == null) {
                                return this.codeNoData;
                            }
                            if (8 != list.size()) {
                                return this.codeNoData;
                            }
                            String str = (String) list.get(6);
                            String str2 = (String) list.get(7);
                            float stuckPingNetValue = ServerConfig.getStuckPingNetValue();
                            // Each figure is parsed from its formatted string, and "-1" counts as
                            // bad; without a stream address both are "-1", so a pull-rate drop
                            // gives 5.
                            boolean z2 = Float.valueOf(str) > stuckPingNetValue || Float.valueOf(str) <= 0.0f;
                            boolean z3 = Float.valueOf(str2) > stuckPingNetValue || Float.valueOf(str2) <= 0.0f;
                            if (z2 && z3) {
                                return 5;
                            }
                            return (z2 || !z3) ? this.codeOther : 4;
                        } else {
                            // Positions 0 to 2 map to 1 to 3 and positions 4 and 5 map to 6 and 7,
                            // leaving 4 and 5 for the network split.
                            return i > 3 ? i + 2 : i + 1;
                        }
                    }
                    // Reached when every stage held above 60% of the one before.
                    return this.codeUnknown;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return this.codeOther;
                }
            }
        }
    }

    /**
     * Block entry for the outer summaries: elapsedRealtime arrival time, pts, integer weight,
     * audio or video, and raw ms.
     */
    private static class BlockRecord {
        long timestamp;
        long blockPts;
        int stuckWeight;
        boolean isVideo;
        int blockStuckMs;

        public BlockRecord(long j, long j2, int i, boolean z, int i2) {
            this.timestamp = j;
            this.blockPts = j2;
            this.stuckWeight = i;
            this.isVideo = z;
            this.blockStuckMs = i2;
        }
    }

    /**
     * Grouping result: count, type 0, 1 or 2, the raw ms total sent as datetime, the weight total
     * sent as buf_time, and the pts of the last summed block.
     */
    private static class BlockSummary {
        public int count;
        public int type;
        public int stuckTime;
        public int duration;
        long pts;

        public BlockSummary(int i, int i2, int i3, int i4, long j) {
            this.count = i;
            this.type = i2;
            this.stuckTime = i3;
            this.duration = i4;
            this.pts = j;
        }
    }

    /**
     * The first argument is audio and the second video. Both caller-owned RenderInfo objects are
     * stamped with one shared wall-clock time, which later becomes a window's stuckTs.
     */
    public static class FrameInfoPack {
        RenderInfo audioInfo;
        RenderInfo videoInfo;
        JSONObject frameJson;

        public FrameInfoPack(RenderInfo renderInfo, RenderInfo renderInfo2, JSONObject jSONObject) {
            long currentTimeMillis = System.currentTimeMillis();
            renderInfo2.systemTimestamp = currentTimeMillis;
            renderInfo.systemTimestamp = currentTimeMillis;
            this.audioInfo = renderInfo;
            this.videoInfo = renderInfo2;
            this.frameJson = jSONObject;
        }
    }

    /**
     * pts is a comma-separated string whose second field is the block pts; readers replace a null
     * value with "0,0".
     */
    public static class VideoBlockMsg {
        String streamAddr;
        int streamId;
        int duration;
        String pts;
        boolean isVideoBlock;

        public VideoBlockMsg(String str, int i, int i2, String str2, boolean z) {
            this.streamAddr = str;
            this.streamId = i;
            this.duration = i2;
            this.pts = str2;
            this.isVideoBlock = z;
        }

        @Override
        public String toString() {
            return "VideoBlockMsg{streamAddr='" + this.streamAddr + '\'' + ", streamId=" + this.streamId + ", duration=" + this.duration + ", pts='" + this.pts + '\'' + ", isVideoBlock=" + this.isVideoBlock + '}';
        }
    }

    /**
     * mainHandler has to exist before the StuckDetector is built, because the detector's
     * constructor posts the periodic check. Config values then replace the field defaults, and
     * minBlockDuration and stuckCallbackEnabled are read only here.
     */
    public VideoCoreStatTracker(Context context, String str, boolean z) {
        this.minValidDurationMs = 10000;
        this.maxBlockMs = 10000;
        this.typeNone = 0;
        this.typeOne = 1;
        this.typeTwo = 2;
        this.minBlockDuration = ServerConfig.getStuckReportPeriod();
        this.recentBlocks = new LinkedList<>();
        this.enterPending = true;
        this.fullscreenState = "-3";
        this.streamId = -1;
        this.streamState = -1;
        this.sourceType = -1;
        this.context = context;
        this.sessionId = LiveRoomState.getRoomKey();
        this.tabName = "";
        this.roomId = str;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.minValidDurationMs = ServerConfig.getValidEnterDurationMs();
        this.maxBlockMs = ServerConfig.getMaxBlockDurationMs();
        this.stuckCallbackEnabled = ServerConfig.isStuckInfoReportEnabled();
        this.stuckDetector = new StuckDetector();
    }

    /**
     * Starts a session: sends the entry count, arms the valid-entry timer, and seeds the traffic
     * snapshots so the first device figures measure from entry.
     */
    public void onEnterRoom() {
        LogHelper.info("player", "ApmVideoCoreStatisticTracker", "onEnterRoom:" + SystemClock.elapsedRealtime());
        this.enterTimeMillis = SystemClock.elapsedRealtime();
        this.inSession = true;
        LineSwitchStats.startSession(this.roomId);
        this.useNewStats = ServerConfig.isNewStuckRateEnabled();
        // Sent before the timer is armed, with whatever stream address and id are set so far.
        reportEnterRoom();
        this.enterTimeoutTask = new Runnable() {
            @Override
            public void run() {
                VideoCoreStatTracker.this.reportValidEnterRoom();
            }
        };
        this.mainHandler.postDelayed(this.enterTimeoutTask, this.minValidDurationMs);
        this.rxSnapshot = new Pair<>(SystemClock.elapsedRealtime(), TrafficStats.getTotalRxBytes());
        this.txSnapshot = new Pair<>(SystemClock.elapsedRealtime(), TrafficStats.getTotalTxBytes());
    }

    /**
     * If the stream starts first, reportStreamFailed(true, 1) sets the once-per-session flag, and
     * this task does nothing when it fires 30000 ms later.
     */
    public void scheduleStreamTimeout() {
        if (this.streamTimeoutTask == null) {
            this.streamTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (!VideoCoreStatTracker.this.roomSwitching) {
                        VideoCoreStatTracker.this.reportStreamFailed(false, 3);
                    } else if (VideoCoreStatTracker.this.renderReady) {
                        VideoCoreStatTracker.this.reportStreamFailed(false, 5);
                    } else {
                        VideoCoreStatTracker.this.reportStreamFailed(false, 4);
                    }
                }
            };
            this.mainHandler.postDelayed(this.streamTimeoutTask, 30000L);
        }
    }

    private long getUserId() {
        return GlobalUserFacade.isLogin() ? GlobalUserFacade.getFanxingId() : 0L;
    }

    /**
     * z true reports a success with no error code; z false adds error E4/01 with cause i. The flag
     * is set even when the call was skipped, so only the first call in a session is sent.
     */
    public void reportStreamFailed(boolean z, int i) {
        if (!this.streamFailReported) {
            LineSwitchStats.setSwitchSource(z);
            StatReporter.debug("NewTab",
                    "reportNewStreamFailedRate typeid=80074 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + ((
                            this.tabName == null || !this.tabName.startsWith("3;")) ? String.valueOf(this.streamId) : "20"));
            // datetime is the time in ms since onEnterRoom.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.enterTimeMillis;
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.startRate(z);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("tab", this.tabName);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("sid", "" + this.sessionId);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("room_id", "" + this.roomId);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("datetime", elapsedRealtime + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("streamid",
                    this.tabName == null || !this.tabName.startsWith("3;") ? "" + this.streamId : "20");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("para1", this.streamAddr);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("uid", "" + getUserId());
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("para", "" + i);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("para2", this.para2);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("ad_ind",
                    String.valueOf(LiveRoomState.getHevcType()));
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("state_1", "" + this.streamState);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("state_2", "" + LiveRoomState.getPushStreamId());
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.addParam("sty", LiveRoomState.publicTag);
            if (!z) {
                ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.reportRate("E4", "01", i);
            }
            ApmDataEnum.APM_VIDEO_CORE_STREAM_RATE_NEW.end();
            LogHelper.info("player", "ApmVideoCoreStatisticTracker", "reportNewStreamFailedRate: tab:" + this.tabName + " sid:" + this.sessionId + " uid:" + getUserId() + " room_id:" + this.roomId + " datetime:" + elapsedRealtime + " streamid:" + this.streamId + " para:" + i + " para1:" + this.streamAddr + " para2:" + this.para2 + " retimestamp:" + SystemClock.elapsedRealtime());
        }
        this.streamFailReported = true;
    }

    /**
     * Sends para 0 with datetime 0 to both the old and the new entry-count events, each with a
     * false flag.
     */
    private void reportEnterRoom() {
        String valueOf;
        if (this.tabName == null || !this.tabName.startsWith("3;")) {
            valueOf = String.valueOf(this.streamId);
        } else {
            valueOf = "20";
        }
        StatReporter.debug("NewTab",
                "reportEnterRoomCount typeid=80070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        StatReporter.debug("NewTab",
                "reportEnterRoomCount typeid=81070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.startRate(false);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("datetime", "0");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para", "0");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.end();
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.startRate(false);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("datetime", "0");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para", "0");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("m_type",
                String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.end();
    }

    /**
     * Runs from the timer minValidDurationMs after entry. Sends para 1 with validEnter as the
     * success flag and the elapsed time since entry, and adds fs only on failure. Clearing
     * enterPending means exit sends no invalid-exit event.
     */
    private void reportValidEnterRoom() {
        this.enterPending = false;
        this.validEnterReported = true;
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.enterTimeMillis;
        String valueOf;
        if (this.tabName == null || !this.tabName.startsWith("3;")) {
            valueOf = String.valueOf(this.streamId);
        } else {
            valueOf = "20";
        }
        StatReporter.debug("NewTab",
                "reportValidEnterRoomCount typeid=80070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        StatReporter.debug("NewTab",
                "reportValidEnterRoomCount typeid=81070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.startRate(this.validEnter);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para", "1");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.startRate(this.validEnter);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para", "1");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("m_type",
                String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        if (!this.validEnter) {
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("fs", this.fullscreenState);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("fs", this.fullscreenState);
        }
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.end();
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.end();
    }

    /**
     * Sends para 5 to both entry-count events with firstFrameOk as the success flag and the
     * session length as datetime.
     */
    private void reportExitRoom() {
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.enterTimeMillis;
        String valueOf;
        if (this.tabName == null || !this.tabName.startsWith("3;")) {
            valueOf = String.valueOf(this.streamId);
        } else {
            valueOf = "20";
        }
        StatReporter.debug("NewTab",
                "reportExitRoom typeid=80070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        StatReporter.debug("NewTab",
                "reportExitRoom typeid=81070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.startRate(this.firstFrameOk);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para", "5");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.end();
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.startRate(this.firstFrameOk);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para", "5");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("m_type",
                String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.end();
    }

    /**
     * Ignored outside a session. A true value also latches firstFrameOk, and a later false does
     * not undo it.
     */
    public void setFullScreenState(boolean z, String str) {
        if (this.inSession) {
            this.validEnter = z;
            if (str == null) {
                this.fullscreenState = "0";
            } else {
                this.fullscreenState = str;
            }
            if (z) {
                this.firstFrameOk = true;
            }
        }
    }

    public void setRenderReady(boolean z) {
        this.renderReady = z;
    }

    public void setPara2(String str) {
        this.para2 = str;
    }

    /**
     * Marks the first frame when a session is active; with z true it also records the stream start
     * time and sends para 4 and a stream success.
     */
    public void onStreamStart(boolean z) {
        setFullScreenState(true, null);
        if (z) {
            this.streamStartTime = System.currentTimeMillis();
            reportEnterRoomStreamSuccess();
            reportStreamFailed(true, 1);
        }
        LineSwitchStats.finishPendingSwitchWithResult(1);
    }

    /**
     * The exit event goes first. The detector flush then sends any buffered stuck report, followed
     * by the final block summary and the invalid-exit event. The detector is set to null here and
     * is not rebuilt.
     */
    public void onExitRoom() {
        LogHelper.info("player", "ApmVideoCoreStatisticTracker", "onExitRoom:" + SystemClock.elapsedRealtime());
        if (this.inSession) {
            LineSwitchStats.finishPendingSwitch();
            reportExitRoom();
            this.stuckDetector.release();
            this.stuckDetector = null;
            // A final summary sums every queued block; it is built when config asks for it on exit
            // or when entry never settled.
            BlockSummary blockSummary = ServerConfig.isReportStuckOnRoomExit() || this.enterPending ? buildBlockSummary(true) : null;
            // Uses the same gate and the same first-or-repeat rule as onVideoBlock.
            if (blockSummary != null && (this.useNewStats ? this.firstFrameOk : this.validEnterReported)) {
                if (!this.blockReported) {
                    this.blockReported = true;
                    reportVideoBlock(blockSummary, true);
                } else if (ServerConfig.isReportAllLagEnabled()) {
                    reportVideoBlock(blockSummary, false);
                }
            }
            // enterPending is still true only when neither the valid-entry timer nor a failure
            // report ran.
            if (this.enterPending) {
                reportInvalidExitRoom();
            }
            closeNetworkStats();
            // Cancelling the timers keeps a late task from sending a valid entry or a stream
            // failure for the ended session.
            this.mainHandler.removeCallbacks(this.enterTimeoutTask);
            this.mainHandler.removeCallbacks(this.streamTimeoutTask);
            this.inSession = false;
            this.roomSwitching = false;
            this.streamFailReported = false;
            this.renderReady = false;
            this.para2 = null;
        }
    }

    /**
     * Only an exit shorter than minValidDurationMs sends para 2; a longer session that is still
     * pending sends nothing here.
     */
    private void reportInvalidExitRoom() {
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.enterTimeMillis;
        if (elapsedRealtime < this.minValidDurationMs) {
            String valueOf;
            if (this.tabName == null || !this.tabName.startsWith("3;")) {
                valueOf = String.valueOf(this.streamId);
            } else {
                valueOf = "20";
            }
            StatReporter.debug("NewTab",
                    "reportInvalidExitRoom typeid=80070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
            StatReporter.debug("NewTab",
                    "reportInvalidExitRoom typeid=81070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.startRate(this.validEnter);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para", "2");
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para2", this.para2);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("ad_ind",
                    String.valueOf(LiveRoomState.getHevcType()));
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("m_type",
                    String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.startRate(this.validEnter);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para", "2");
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para2", this.para2);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("ad_ind",
                    String.valueOf(LiveRoomState.getHevcType()));
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("m_type",
                    String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
            if (!this.validEnter) {
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("fs", this.fullscreenState);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("fs", this.fullscreenState);
            }
            ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.end();
            ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.end();
        }
    }

    /**
     * Counts a failure only inside the valid-entry window and only once. It cancels the
     * valid-entry timer and clears enterPending, so neither the valid-entry nor the invalid-exit
     * event follows. fs carries the caller's string.
     */
    public void onFailEnterRoom(String str) {
        if (this.inSession) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.enterTimeMillis;
            if (elapsedRealtime < this.minValidDurationMs && !this.enterFailed) {
                String valueOf;
                if (this.tabName == null || !this.tabName.startsWith("3;")) {
                    valueOf = String.valueOf(this.streamId);
                } else {
                    valueOf = "20";
                }
                StatReporter.debug("NewTab",
                        "onFailEnterRoom typeid=80070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
                StatReporter.debug("NewTab",
                        "onFailEnterRoom typeid=81070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
                this.enterPending = false;
                this.enterFailed = true;
                this.mainHandler.removeCallbacks(this.enterTimeoutTask);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.startRate(false);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para", "3");
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("fs", str);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para2", this.para2);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("ad_ind",
                        String.valueOf(LiveRoomState.getHevcType()));
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("m_type",
                        String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
                ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.end();
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.startRate(false);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para", "3");
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("fs", str);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para2", this.para2);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("ad_ind",
                        String.valueOf(LiveRoomState.getHevcType()));
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("m_type",
                        String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
                ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.end();
            }
        }
    }

    /**
     * Sends para 4 with a true flag and the time from entry to stream start.
     */
    private void reportEnterRoomStreamSuccess() {
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.enterTimeMillis;
        String valueOf;
        if (this.tabName == null || !this.tabName.startsWith("3;")) {
            valueOf = String.valueOf(this.streamId);
        } else {
            valueOf = "20";
        }
        StatReporter.debug("NewTab",
                "reportEnterRoomStreamSuccess typeid=80070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        StatReporter.debug("NewTab",
                "reportEnterRoomStreamSuccess typeid=81070 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.startRate(true);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para", "4");
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_ENTER_ROOM_COUNT.end();
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.startRate(true);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("tab", this.tabName);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sid", "" + this.sessionId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("room_id", "" + this.roomId);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("datetime", elapsedRealtime + "");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("streamid", valueOf);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para", "4");
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("uid", "" + getUserId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para2", this.para2);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("para1", this.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("ad_ind",
                String.valueOf(LiveRoomState.getHevcType()));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("m_type",
                String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_1", "" + this.streamState);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("state_2", "" + LiveRoomState.getPushStreamId());
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.addParam("sty", LiveRoomState.publicTag);
        ApmDataEnum.APM_VIDEO_CORE_NEW_ENTER_ROOM_COUNT.end();
    }

    /**
     * Adopts the message's address and id, feeds the stuck detector, then tries a block summary.
     * After the first block report, summaries are built only while report-all-lag is on.
     * Exceptions thrown while building the summary, such as a non-numeric pts field, are caught.
     */
    public void onVideoBlock(VideoBlockMsg videoBlockMsg) {
        if (videoBlockMsg != null && this.inSession) {
            LiveModuleFactory.getInstance().getPlayerStats().onVideoBlock(videoBlockMsg.isVideoBlock);
            LogHelper.info("player", "ApmVideoCoreStatisticTracker",
                    "onVideoBlock:" + videoBlockMsg.isVideoBlock + " duration:" + videoBlockMsg.duration);
            this.streamAddr = videoBlockMsg.streamAddr;
            this.streamId = videoBlockMsg.streamId;
            this.stuckDetector.recordVideoBlock(videoBlockMsg);
            if (!this.blockReported || ServerConfig.isReportAllLagEnabled()) {
                try {
                    BlockSummary detectBlock = detectBlock(videoBlockMsg);
                    // useNewStats picks the gate: either the first frame has been seen, or the
                    // valid-entry event has already been sent.
                    if (detectBlock != null && (this.useNewStats ? this.firstFrameOk : this.validEnterReported)) {
                        if (!this.blockReported) {
                            this.blockReported = true;
                            reportVideoBlock(detectBlock, true);
                        } else if (this.blockReported && ServerConfig.isReportAllLagEnabled()) {
                            reportVideoBlock(detectBlock, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ignored unless the stuck-info switch was on when the tracker was constructed.
     */
    public void onFrameInfo(FrameInfoPack frameInfoPack) {
        if (this.stuckCallbackEnabled) {
            this.stuckDetector.recordFrameInfo(frameInfoPack);
        }
    }

    /**
     * Weight uses integer division before scaling. With hypothetical config values 200 and 100, a
     * 450 ms video block weighs 100 * (450 / 200) = 200, while the detector's float score for the
     * same block is 225.
     */
    private BlockSummary detectBlock(VideoBlockMsg videoBlockMsg) {
        if (videoBlockMsg == null) {
            return null;
        }
        long j;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        videoBlockMsg.pts = videoBlockMsg.pts != null ? videoBlockMsg.pts : "0,0";
        String[] split = videoBlockMsg.pts.split(",");
        if (split.length > 1) {
            j = Long.parseLong(split[1]);
        } else {
            j = 0;
        }
        AppLog.error("ApmVideoCore", "Stuck occur, pts = " + j + ", duration = " + videoBlockMsg.duration);
        BlockRecord blockRecord = videoBlockMsg.isVideoBlock ?
                new BlockRecord(elapsedRealtime, j,
                        ServerConfig.getStuckReportValue3() * (videoBlockMsg.duration / ServerConfig.getStuckReportValue1()),
                        videoBlockMsg.isVideoBlock, videoBlockMsg.duration) :
                new BlockRecord(elapsedRealtime, j,
                        ServerConfig.getStuckReportValue2() * (videoBlockMsg.duration / ServerConfig.getStuckReportValue0()),
                        videoBlockMsg.isVideoBlock, videoBlockMsg.duration);
        // Blocks of maxBlockMs or more are dropped here and never queued.
        if (this.maxBlockMs > 0 && blockRecord.blockStuckMs >= this.maxBlockMs) {
            return null;
        }
        // A block at least as long as the window is reported alone as count 1, without touching
        // the queue.
        if (blockRecord.blockStuckMs >= ServerConfig.getStuckReportValue4() * 1000) {
            return new BlockSummary(1, blockRecord.isVideo ? 1 : 0, blockRecord.blockStuckMs, blockRecord.stuckWeight, blockRecord.blockPts);
        }
        // Queued before the window check so buildBlockSummary sees it as the newest entry.
        this.recentBlocks.offer(blockRecord);
        BlockSummary buildBlockSummary = buildBlockSummary(false);
        if (buildBlockSummary == null) {
            return null;
        }
        // The block that pushed the span past the window was left out of the summary, so it starts
        // the next group.
        this.recentBlocks.clear();
        this.recentBlocks.offer(blockRecord);
        return buildBlockSummary;
    }

    public void setTabName(String str) {
        this.tabName = str;
    }

    // Sums the recent blocks; type is 0 for audio only, 1 for video only, 2 for both
    private BlockSummary buildBlockSummary(boolean z) {
        long j = 0;
        if (!this.recentBlocks.isEmpty()) {
            // With z true, every queued block is summed with no window test, as onExitRoom needs.
            if (z) {
                int hasVideo = 0;
                int hasAudio = 0;
                int totalStuckMs = 0;
                int count = 0;
                int totalWeight = 0;
                for (int i = 0; i < this.recentBlocks.size(); i++) {
                    BlockRecord blockRecord = this.recentBlocks.get(i);
                    totalWeight += blockRecord.stuckWeight;
                    totalStuckMs += blockRecord.blockStuckMs;
                    count++;
                    if (blockRecord.isVideo) {
                        hasVideo = 1;
                    } else {
                        hasAudio = 1;
                    }
                    j = blockRecord.blockPts;
                }
                int type = hasAudio != 0 && hasVideo != 0 ? 2 : hasAudio != 0 ? 0 : 1;
                if (totalWeight >= this.minBlockDuration) {
                    return new BlockSummary(count, type, totalStuckMs, totalWeight, j);
                }
            } else {
                BlockRecord blockRecord2 = this.recentBlocks.peek();
                // The span runs from the oldest block's start, its arrival minus its ms, to the
                // newest arrival. Once it exceeds the window, all blocks but the newest are
                // summed. If their weight is too small, the oldest is dropped and the check
                // repeats. The recursion ends because a single queued block spans only its own ms,
                // which detectBlock keeps under the window.
                if (this.recentBlocks.getLast().timestamp - (blockRecord2.timestamp - blockRecord2.blockStuckMs) > ServerConfig.getStuckReportValue4() * 1000) {
                    int hasVideo = 0;
                    int hasAudio = 0;
                    int totalStuckMs = 0;
                    int count = 0;
                    int totalWeight = 0;
                    for (int i = 0; i < this.recentBlocks.size() - 1; i++) {
                        BlockRecord blockRecord = this.recentBlocks.get(i);
                        totalWeight += blockRecord.stuckWeight;
                        totalStuckMs += blockRecord.blockStuckMs;
                        count++;
                        if (blockRecord.isVideo) {
                            hasVideo = 1;
                        } else {
                            hasAudio = 1;
                        }
                        j = blockRecord.blockPts;
                    }
                    int type = hasAudio != 0 && hasVideo != 0 ? 2 : hasAudio != 0 ? 0 : 1;
                    if (totalWeight >= this.minBlockDuration) {
                        return new BlockSummary(count, type, totalStuckMs, totalWeight, j);
                    }
                    this.recentBlocks.poll();
                    return buildBlockSummary(false);
                }
            }
        }
        return null;
    }

    /**
     * z is the start flag: true for the first block report, false for repeats allowed by
     * report-all-lag.
     */
    private void reportVideoBlock(BlockSummary blockSummary, boolean z) {
        if (blockSummary != null) {
            String valueOf;
            if (this.tabName != null && this.tabName.startsWith("3;")) {
                valueOf = "20";
            } else {
                valueOf = String.valueOf(this.streamId);
            }
            StatReporter.debug("NewTab",
                    "reportVideoBlock typeid=80071 tab=" + RoomTabCache.getTabKey(this.roomId) + ", streamId=" + valueOf);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.startRate(z);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("tab", this.tabName);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("sid", "" + this.sessionId);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("room_id", "" + this.roomId);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("datetime", blockSummary.stuckTime + "");
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("streamid", valueOf);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("para1", this.streamAddr);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("uid", "" + getUserId());
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("buf_cnt", "" + blockSummary.count);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("buf_time", "" + blockSummary.duration);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("para2", this.para2);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("para", "" + blockSummary.type);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("ad_ind",
                    String.valueOf(LiveRoomState.getHevcType()));
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() == LiveRoomType2.PK ? 2 : 1));
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("state_1", "" + this.streamState);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("state_2", "" + LiveRoomState.getPushStreamId());
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.addParam("sty", LiveRoomState.publicTag);
            ApmDataEnum.APM_VIDEO_CORE_BLOCK_RATE.end();
        }
    }

    /**
     * When the host changes, stops the network monitor of the old host. Starts one for the new
     * host unless it is already running, polling every 2000 ms with a 2000 ms timeout and no
     * retries. fillDeviceInfo later reads loss rate and RTT from this monitor.
     */
    public void setStreamAddr(String str, int i, int i2) {
        String host = Uri.parse(str).getHost();
        if (this.streamAddr != null && !TextUtils.equals(Uri.parse(this.streamAddr).getHost(), host)) {
            NetworkStats.stopMonitor(Uri.parse(this.streamAddr).getHost());
        }
        if (!NetworkStats.hasMonitor(host) || !NetworkStats.getMonitor(host).isRunning()) {
            NetworkStats.getMonitor(host).setInterval(2000).setTimeout(2000).setRetryCount(0).start();
        }
        this.streamId = i;
        this.streamAddr = str;
        this.streamState = i2;
    }

    public void setSourceType(int i) {
        this.sourceType = i;
    }

    /**
     * Marks a switch so a stream timeout reports cause 4 or 5, and clears render state and para2
     * for the new source.
     */
    public void onRoomSwitch(String str) {
        this.roomSwitching = true;
        this.renderReady = false;
        this.para2 = null;
        LineSwitchStats.recordSourceUrl(str);
    }

    /**
     * Stops the monitor for the current host, the one setStreamAddr started.
     */
    private void closeNetworkStats() {
        if (this.streamAddr != null) {
            NetworkStats.stopMonitor(Uri.parse(this.streamAddr).getHost());
        }
    }
}
