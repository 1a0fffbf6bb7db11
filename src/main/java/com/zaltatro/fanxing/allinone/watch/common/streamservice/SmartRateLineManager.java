/*
 * Holds process-wide settings for adaptive bitrate and line selection and passes them to the HTTP
 * DNS client. init parses a '#'-separated server config once, gating features by a random
 * percentage, and builds one key and coefficient set for each rate and line pair; addStreamId then
 * registers each new stream with those keys. Static SparseArrays record which lines per rate, and
 * which IP per rate and line, have been used. NetworkJitterDetector polls a listener for a cache
 * value every detectIntervalMs and uses DetectionWindow statistics to report on the main thread
 * whether the rate should go down or up.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import android.app.Application;
import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.base.core.log.StatReporter;
import com.zaltatro.fanxing.allinone.base.thread.scheduler.TaskScheduler;
import com.zaltatro.fanxing.allinone.base.stream.httpdns.HttpDnsClient;
import com.zaltatro.fanxing.allinone.common.base.HttpDnsBootstrap;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class SmartRateLineManager {
    /**
     * Rate and line codes that init combines into keys; rateLineKeys and the keyParam arrays are
     * sized 3 * 5 to match these lengths.
     */
    private static int[] rates = new int[]{1, 2, 3};
    private static int[] lines = new int[]{1, 2, 3, 4, 5};
    /**
     * Matches a dotted IPv4 address with each octet in 0..255, followed by a colon and a numeric
     * port.
     */
    private static final Pattern ipPortPattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}:\\d+");
    /**
     * Group 1 is the scheme, group 2 the host part before the first slash, group 3 the path after
     * /live/ up to '?', and group 4 the query.
     */
    private static final Pattern liveUrlPattern = Pattern.compile("^(http|https|rtmp)://([^/]*)/live/([^\\?]+)\\?(.+)"); // 播放地址

    /**
     * Makes the config parsing and key building in init run once per process; reset does not clear
     * it.
     */
    private static boolean initialized = false;
    /**
     * These three flags default to true; init replaces them with the result of the percentage
     * gate, or sets them back to true if parsing fails.
     */
    public static boolean smartLineEnabled = true;
    public static boolean ipCacheEnabled = true;
    public static boolean rateSwitchEnabled = true;

    private static List<String> streamIds = new ArrayList<>();  //设置的流

    //系数配置
    private static float deviationBaseA = 0.5F;
    private static float deviationBaseB = 0.5F;
    private static float deviationBaseC = 0.5F;
    private static float cacheBaseA = 0.5F;
    private static float cacheBaseB = 0.5F;
    private static float cacheBaseC = 0.5F;
    /**
     * Each rate's Y, Z and A coefficients are copied into the keyParam arrays for all five lines
     * of that rate.
     */
    private static float rate1Y = 0.5F;
    private static float rate1Z = 0.5F;
    private static float rate1A = 0.5F;
    private static float rate2Y = 0.5F;
    private static float rate2Z = 0.5F;
    private static float rate2A = 0.5F;
    private static float rate3Y = 0.5F;
    private static float rate3Z = 0.5F;
    private static float rate3A = 0.5F;
    private static int[] rateLineKeys = new int[3 * 5];  //每一个码率对应5个线路的key集合
    /**
     * The three keyParam arrays are indexed in step with rateLineKeys and are sent together to
     * setRateParams.
     */
    private static float[] keyParamY = new float[3 * 5];
    private static float[] keyParamZ = new float[3 * 5];
    private static float[] keyParamA = new float[3 * 5];
    /**
     * Delay between cache polls in the detector; with the default 500 a 60000 ms window holds
     * about 120 samples.
     */
    public static int detectIntervalMs = 500;
    /**
     * Length of the backward window that doCheck2 measures on every sample for the down check.
     */
    private static int checkWindowMs = 3000;
    /**
     * The newest averaged cache in the down check must not exceed this value for a down signal.
     */
    private static int maxCacheLimit = 2000;
    /**
     * One threshold per history slot; its length also sets how many backward results must build up
     * before a down decision is tried.
     */
    private static float[] devThresholds;
    /**
     * These four arrays are parallel, one entry per forward window in the up check, and stay null
     * until init assigns them, so the detector must not run before init.
     */
    private static int[] windowDurations;
    private static float[] devLimits;
    private static float[] stableDevLimits;
    private static float[] minAvgCaches;


    /**
     * Delegates to the HTTP DNS client, so it should pair with the acquireLine made in init.
     */
    public static void releaseLine(SmartRateAndLine smartRateAndLine) {
        HttpDnsClient.getInstance().releaseLine(smartRateAndLine);
    }

    /**
     * acquireLine runs on every call; only the config parsing and key building below are guarded
     * by initialized.
     */
    public static void init(Application application, SmartRateAndLine smartRateAndLine) {
        HttpDnsClient.getInstance().acquireLine(smartRateAndLine);
        if (!initialized) {
            HttpDnsBootstrap.initHttpDns(application);
            initialized = true;
            String smartRateConfig = ServerConfig.getSmartRateConfig();
            try {
                // Expects at least 11 fields in positions 0..10; a null config, a missing field or
                // a bad number throws, and the catch then resets every value to its default.
                String[] parts = smartRateConfig.split("#");
                // One draw in 0..99 serves all three gates, so a feature set to 30 is on for a
                // device drawing 0..29; for example, smartRateEnable 30 and a draw of 42 turn rate
                // switching off.
                int grayscale = new Random().nextInt(100);
                int smartRateEnable = Integer.parseInt(parts[0]);
                int smartLineEnable = Integer.parseInt(parts[1]);
                // Fields 2 to 6 each hold three ';'-separated floats, read in the order A, B, C or
                // Y, Z, A.
                String[] detector_st1_argv = parts[2].split(";");
                String[] detector_st2_argv = parts[3].split(";");
                String[] detector_st3_argv = parts[4].split(";");
                String[] detector_st4_argv = parts[5].split(";");
                String[] detector_st5_argv = parts[6].split(";");
                String detectIntervalMsStr = parts[7];
                // Field 8 is "checkWindowMs;maxCacheLimit;t1,t2,...", where the comma list becomes
                // devThresholds.
                String[] detector_lt6_argv = parts[8].split(";");
                // Field 9 holds one ';'-separated entry per forward window, each
                // "durationMs,devLimit,stableDevLimit,minAvgCache".
                String[] detector_lt7_argv = parts[9].split(";");
                int ipCacheEnable = Integer.parseInt(parts[10]);
                // A percentage of 100 or more turns a feature on for every draw, and 0 or less
                // turns it off.
                rateSwitchEnabled = grayscale < smartRateEnable;
                smartLineEnabled = grayscale < smartLineEnable;
                ipCacheEnabled = grayscale < ipCacheEnable;

                deviationBaseA = Float.parseFloat(detector_st1_argv[0]);
                deviationBaseB = Float.parseFloat(detector_st1_argv[1]);
                deviationBaseC = Float.parseFloat(detector_st1_argv[2]);
                cacheBaseA = Float.parseFloat(detector_st2_argv[0]);
                cacheBaseB = Float.parseFloat(detector_st2_argv[1]);
                cacheBaseC = Float.parseFloat(detector_st2_argv[2]);
                rate1Y = Float.parseFloat(detector_st3_argv[0]);
                rate1Z = Float.parseFloat(detector_st3_argv[1]);
                rate1A = Float.parseFloat(detector_st3_argv[2]);
                rate2Y = Float.parseFloat(detector_st4_argv[0]);
                rate2Z = Float.parseFloat(detector_st4_argv[1]);
                rate2A = Float.parseFloat(detector_st4_argv[2]);
                rate3Y = Float.parseFloat(detector_st5_argv[0]);
                rate3Z = Float.parseFloat(detector_st5_argv[1]);
                rate3A = Float.parseFloat(detector_st5_argv[2]);
                detectIntervalMs = Integer.parseInt(detectIntervalMsStr);
                checkWindowMs = Integer.parseInt(detector_lt6_argv[0]);
                maxCacheLimit = Integer.parseInt(detector_lt6_argv[1]);

                //每3秒采样的缓存均值前后3组达到，达到阈值，默认为100
                String[] deviationThresholds = detector_lt6_argv[2].split(","); //采样3组的平均差异值
                devThresholds = new float[deviationThresholds.length];
                for (int i = 0; i < devThresholds.length; i++) {
                    devThresholds[i] = Float.parseFloat(deviationThresholds[i]);
                }

                // The number of field-9 entries sets the length of all four per-window arrays, so
                // they stay parallel.
                devLimits = new float[detector_lt7_argv.length];
                windowDurations = new int[detector_lt7_argv.length];
                stableDevLimits = new float[detector_lt7_argv.length];
                minAvgCaches = new float[detector_lt7_argv.length];
                for (int i = 0; i < detector_lt7_argv.length; i++) {
                    String[] qualityCheckRules = detector_lt7_argv[i].split(",");
                    windowDurations[i] = Integer.parseInt(qualityCheckRules[0]);
                    devLimits[i] = Float.parseFloat(qualityCheckRules[1]);
                    stableDevLimits[i] = Float.parseFloat(qualityCheckRules[2]);
                    minAvgCaches[i] = Float.parseFloat(qualityCheckRules[3]);
                }
            } catch (Exception e) {
                // A failure part way through overwrites any values already parsed, so the result
                // is never a mix of config and defaults.
                ipCacheEnabled = rateSwitchEnabled = smartLineEnabled = true;
                deviationBaseA = deviationBaseB = deviationBaseC = cacheBaseA = cacheBaseB =
                        cacheBaseC = rate1Y = rate1Z = rate1A = rate2Y = rate2Z = rate2A = rate3Y = rate3Z = rate3A = 0.5f;
                detectIntervalMs = 500;
                checkWindowMs = 3000;
                maxCacheLimit = 2000;
                devThresholds = new float[]{100, 100, 100};
                windowDurations = new int[]{30000, 45000, 60000};
                devLimits = new float[]{80, 80, 80};
                stableDevLimits = new float[]{50, 50, 50};
                minAvgCaches = new float[]{5000, 5000, 5000};
            }

            // Applied after both the parsed and the fallback path, so smart lines stay off
            // whenever the client reports its service disabled.
            smartLineEnabled = (smartLineEnabled && HttpDnsClient.getInstance().isServiceEnabled());
            log("serviceEnable=" + HttpDnsClient.getInstance().isServiceEnabled() + ", OpenSmartLine=" + smartLineEnabled);
            // rateLineKeys and the per-key parameter arrays are filled here, before init returns,
            // so addStreamId always registers the filled keys.
            new Runnable() {
                @Override
                public void run() {
                    // Walks rates in the outer loop and lines in the inner loop, filling indexes
                    // 0..14 in the order described for rateLineKeys.
                    int number = 0;
                    for (int i = 0; i < rates.length; i++) {
                        for (int j = 0; j < lines.length; j++) {
                            int rate = rates[i];
                            rateLineKeys[number] = encodeRateLine(rate, lines[j]);
                            switch (rate) {
                                case 1:
                                    keyParamY[number] = rate1Y;
                                    keyParamZ[number] = rate1Z;
                                    keyParamA[number] = rate1A;
                                    break;
                                case 2:
                                    keyParamY[number] = rate2Y;
                                    keyParamZ[number] = rate2Z;
                                    keyParamA[number] = rate2A;
                                    break;
                                case 3:
                                    keyParamY[number] = rate3Y;
                                    keyParamZ[number] = rate3Z;
                                    keyParamA[number] = rate3A;
                                    break;
                                default:
                                    //nothing
                            }
                            number++;
                        }
                    }
                }
            }.run();
        }

    }


    public static int encodeRateLine(int rate, int line) {
        int keyCode = 0;
        // A rate of 8 or more sets the sign bit and gives a negative key, and line values wrap
        // modulo 8.
        keyCode |= (rate & 0x0f) << 28; // 高4位
        keyCode |= (line & 0x07) << 25;      // 次高3位
        return keyCode;
    }


    /**
     * 设置sdk支持的流
     */
    public static void addStreamId(String stream) {
        // Duplicate ids are ignored, so each stream is registered with the client only once until
        // reset clears streamIds.
        int index = streamIds.indexOf(stream);
        if (index == -1) {
            streamIds.add(stream);
            //设置流支持
            HttpDnsClient.getInstance().addStreamIds(new String[]{stream});
            //增加3个码率下的线路Key
            for (int i = 0; i < rateLineKeys.length; i++) {
                // Registers all 15 rate-line keys for the stream.
                HttpDnsClient.getInstance().addRateLine(stream, rateLineKeys[i], false);
            }
            //设置各类系数
            HttpDnsClient.getInstance().setDeviationParams(stream, deviationBaseA, deviationBaseB, deviationBaseC, cacheBaseA, cacheBaseB, cacheBaseC);
            //设置各线路key对应的参数
            HttpDnsClient.getInstance().setRateParams(stream, rateLineKeys, keyParamY, keyParamZ, keyParamA);
        }
    }


    /**
     * Maps a rate code to the lines already marked as used for that rate.
     */
    private static SparseArray<List<Integer>> usedLinesByRate = new SparseArray<>();
    private static SparseArray<String> usedIpsByKey = new SparseArray<>();

    /**
     * Creates and stores an empty list on first access, so even read-only queries add an entry for
     * the rate.
     */
    private static List<Integer> getLinesForRate(int rate) {
        List<Integer> result = usedLinesByRate.get(rate);
        if (result == null) {
            result = new ArrayList<>();
            usedLinesByRate.put(rate, result);
        }
        return result;
    }

    public static int getLineCount(int rate) {
        List<Integer> lines = getLinesForRate(rate);
        return lines.size();
    }

    /**
     * Returns false while no line of this rate has been marked, so a line counts as unused only
     * when some other line is already marked and this one is not.
     */
    public static boolean isLineUnused(int line, int rate) {
        List<Integer> lines = getLinesForRate(rate);
        int index = lines.indexOf(line);
        return index == -1 && lines.size() > 0;
    }

    /**
     * Adds the stream's current line to its rate's list at most once, and only when the line is
     * marked as reused or markIpUsed2 has stored an IP for that rate and line.
     */
    public static void markLineUsed(StreamInfo streamInfo, boolean reused) {
        if (streamInfo == null) {
            return;
        }
        int rate = streamInfo.getCurrentRate();
        int line = streamInfo.getCurrentLine();
        // The list is created before the IP check, so an early return still leaves an empty entry
        // for the rate.
        List<Integer> rateLines = usedLinesByRate.get(rate);
        if (rateLines == null) {
            rateLines = new ArrayList<>();
            usedLinesByRate.put(rate, rateLines);
        }
        if (!reused && !isIpUsed(streamInfo)) {//未使用过ip的线路不标记
            log("+++++++ markSidUsed() 不标记线路，因为该线路未使用过牛逼ip sid=" + line);
            return;
        }
        int index = rateLines.indexOf(line);
        if (index == -1) {
            log("+++++++ markSidUsed() 标记线路已收集完毕了数据 sid=" + line);
            rateLines.add(line);
        }
    }

    /**
     * A null argument clears every rate; otherwise only the stream's current line is removed from
     * its rate's list.
     */
    public static void clearUsedLine(StreamInfo streamInfo) {
        if (streamInfo == null) {
            usedLinesByRate.clear();
        } else {
            List<Integer> rateLines = usedLinesByRate.get(streamInfo.getCurrentRate());
            if (rateLines != null) {
                if (streamInfo == null) {
                    rateLines.clear();
                } else {
                    int index = rateLines.indexOf(streamInfo.getCurrentLine());
                    if (index > -1) {
                        // remove(int) deletes by position, which is why the position is found
                        // first with indexOf.
                        rateLines.remove(index);
                    }
                }
            }
        }
    }

    /**
     * Stores the IP under the rate and line key, replacing any IP stored earlier for the same
     * pair.
     */
    public static void markIpUsed2(StreamInfo streamInfo, String ip) {
        if (streamInfo == null) {
            return;
        }
        int rate = streamInfo.getCurrentRate();
        int line = streamInfo.getCurrentLine();
        log("++++++markIpUsed() sid=" + line);
        usedIpsByKey.put(rate | (line << 8), ip);
    }

    /**
     * Only the presence of an entry matters here, not which IP was stored.
     */
    public static boolean isIpUsed(StreamInfo streamInfo) {
        if (streamInfo == null) {
            return false;
        }
        String ip = usedIpsByKey.get(streamInfo.getCurrentRate() | (streamInfo.getCurrentLine() << 8));
        return ip != null;
    }

    /**
     * A null argument clears the whole map; otherwise only the entry for the stream's current rate
     * and line is removed.
     */
    public static void clearUsedIp(StreamInfo streamInfo) {
        if (streamInfo == null) {
            usedIpsByKey.clear();
        } else {
            int key = streamInfo.getCurrentRate() | (streamInfo.getCurrentLine() << 8);
            usedIpsByKey.remove(key);
        }
    }

    /**
     * Prefixes the thread name because these messages come from the scheduler, background and main
     * threads.
     */
    public static void log(String msg) {
        StatReporter.log("SmartRateAndLine", Thread.currentThread().getName() + " " + msg);
    }

    /**
     * 重置缓存
     */
    public static void reset() {
        // Leaves initialized, the parsed config and the client's registrations untouched, so a
        // later addStreamId registers streams with the client again.
        clearUsedLine(null);
        clearUsedIp(null);
        streamIds.clear();
    }

    /**
     * The detector calls onDetectorRequestAVCache from the polling task, and calls
     * onDectectChangeRate on the main thread with false to lower the rate or true to raise it.
     */
    public interface RateDetectorListener {
        void onDectectChangeRate(boolean isUp);

        /**
         * Index 1 of the returned array is taken as the cache sample; a null result or one shorter
         * than 2 discards all samples collected so far.
         */
        int[] onDetectorRequestAVCache();
    }


    /**
     * Works on the caller's sample lists by reference and keeps running sums, so the fields hold
     * the results after a compute call.
     */
    public static class DetectionWindow {

        public List<Long> timestamps;
        public int windowMs;
        public List<Integer> caches;

        public long cacheSum = 0;
        public float avgCache = 0;
        public float sumDiff = 0.0f;
        /**
         * Starts at Float.MAX_VALUE, so a window that could not be computed fails every "dev at
         * most limit" test.
         */
        public float dev = Float.MAX_VALUE;
        public int index = 0;

        public DetectionWindow() {

        }

        /**
         * Starting from an earlier window's stop index and sum makes each forward window a growing
         * prefix that starts at sample 0.
         */
        public DetectionWindow(List<Long> timestamps, List<Integer> caches, int indexFrom, long prevCacheSum, int windowMs) {
            this.timestamps = timestamps;
            this.index = indexFrom;
            this.windowMs = windowMs;
            cacheSum = prevCacheSum;
            this.caches = caches;
        }

        /**
         * Adds caches from sample 0 until a timestamp lies more than windowMs after the first,
         * then sets avgCache to the mean of those samples and dev to their mean absolute
         * deviation; for example, times 0,500,1000,1500 with windowMs 1000 stop at index 3 and
         * average the first three samples.
         */
        public DetectionWindow computeForward() {
            if (timestamps == null || caches == null || timestamps.size() != caches.size()) {
                return this;
            }
            int size = timestamps.size();
            long start = timestamps.get(0);
            // If no timestamp passes the window, the loop ends without setting avgCache or dev,
            // leaving 0 and MAX_VALUE, and index ends at size.
            for (; index < size; ++index) {
                long endCurr = timestamps.get(index);
                if (endCurr - start > windowMs) {
                    if (index > 0) {
                        avgCache = cacheSum / (float) index;
                        for (int i = 0; i < index; i++) {
                            sumDiff += Math.abs((float) caches.get(i) - avgCache);
                        }
                        dev = (sumDiff / (float) index);
                    }
                    break;
                }
                cacheSum += caches.get(index);
            }
            SmartRateLineManager.log("++++++++++ static check() 前" + windowMs + "毫秒的dev=" + dev + ",sumDif=" + sumDiff
                    + ", avgCache=" + avgCache + ", size=" + index);
            return this;
        }

        /**
         * Takes every sample within windowMs of the newest one and sets avgCache and dev over
         * them; for example, times 0,1000,2000,3500 with 3000 ms take the last three samples,
         * since 3500 - 0 > 3000.
         */
        public DetectionWindow computeBackward() {
            if (timestamps == null || caches == null || timestamps.size() != caches.size()) {
                return this;
            }
            int size = timestamps.size();
            // With fewer than two samples, nothing is computed.
            if (size >= 2) {
                int count = 0;
                long endCurr = timestamps.get(size - 1);
                for (int i = size - 1; i > -1; i--) {
                    long curr = timestamps.get(i);
                    if (endCurr - curr > windowMs) {
                        break;
                    }
                    long durationMs = endCurr - curr;
                    cacheSum += caches.get(i);
                    count++;
                }
                // The deviation loop walks back over the same count samples that were summed,
                // starting from the newest.
                if (count > 0) {
                    avgCache = cacheSum / (float) count;
                    for (int i = size - 1; i > size - 1 - count; i--) {
                        sumDiff += Math.abs((float) caches.get(i) - avgCache);
                    }
                    dev = (sumDiff / (float) count);
                }
            }
            return this;
        }

        public float getDev() {
            return dev;
        }

        public float getAvgCache() {
            return avgCache;
        }

        public long getCacheSum() {
            return cacheSum;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Also drops the list references, so callers must set timestamps and caches again before
         * computing.
         */
        public void reset() {
            cacheSum = 0;
            avgCache = 0;
            sumDiff = 0f;
            dev = Float.MAX_VALUE;
            index = 0;
            timestamps = null;
            caches = null;
        }
    }


    /**
     * Runs a cycle in which scheduleNextCheck waits detectIntervalMs and polls the listener, run
     * appends the sample and calls doCheck2 under lock, and then the next check is scheduled,
     * until running turns false.
     */
    public static class NetworkJitterDetector implements Runnable {
        private final RateDetectorListener callback;
        private List<Integer> cacheSamples;
        private List<Long> timestamps;
        private List<Float> avgCacheHistory;
        private List<Float> avgDevHistory;
        /**
         * Guards the sample and history lists between run and the clearing task posted by
         * resetSamples.
         */
        private Object lock = new Object();
        private boolean running = false;
        /**
         * These two fields carry the latest poll result from the delayed task into run.
         */
        private long lastTimeMillis;
        private int currentCache;
        private DetectionWindow statsWindow;


        public NetworkJitterDetector(RateDetectorListener listener) {
            callback = listener;
            cacheSamples = new ArrayList<>();
            timestamps = new ArrayList<>();
            avgCacheHistory = new ArrayList<>();
            avgDevHistory = new ArrayList<>();
            statsWindow = new DetectionWindow();
        }

        /**
         * The clearing runs later on the scheduler, so any sample appended before it runs is
         * dropped as well.
         */
        private void resetSamples() {
            TaskScheduler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        timestamps.clear();
                        cacheSamples.clear();
                        avgCacheHistory.clear();
                        avgDevHistory.clear();
                        if (statsWindow != null) {
                            statsWindow.reset();
                        }
                    }
                }
            });
        }

        /**
         * The argument is only logged; each start clears the samples and begins a new polling
         * chain.
         */
        public void startDetector2(String direction) {
            SmartRateLineManager.log("++++++++++ startDetector() fps=" + direction);
            resetSamples();
            running = true;
            scheduleNextCheck();
        }

        /**
         * Clearing running ends the cycle: the next delayed check neither polls nor reschedules,
         * and rate callbacks still queued for the main thread are dropped.
         */
        public void stopDetector2() {
            SmartRateLineManager.log("++++++++++ stopDetector()");
            running = false;
            TaskScheduler.schedule(NetworkJitterDetector.this);
        }

        private void scheduleNextCheck() {
            TaskScheduler.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        lastTimeMillis = System.currentTimeMillis();
                        // The poll time is recorded just before the listener call, so it becomes
                        // the timestamp of this sample.
                        int[] cachAndIps = callback.onDetectorRequestAVCache();
                        // An unusable response clears the history and keeps polling, so a
                        // detection must start over from empty lists.
                        if (cachAndIps == null || cachAndIps.length < 2) {
                            resetSamples();
                            scheduleNextCheck();
                        } else {
                            currentCache = cachAndIps[1];
                            TaskScheduler.post(NetworkJitterDetector.this);
                        }
                    }
                }
            }, detectIntervalMs);
        }


        @Override
        public void run() {
            synchronized (lock) {
                timestamps.add(lastTimeMillis);
                cacheSamples.add(currentCache);
                doCheck2();
            }
            // Scheduling happens outside the lock, so the next poll does not wait for the lock.
            scheduleNextCheck();
        }


        /**
         * Runs two tests on the samples: a short backward-window test for lowering and, once
         * enough time is covered, a forward-window test for raising; at most one of the two
         * results can be true.
         */
        private void doCheck2() {
            boolean isUp = false;
            boolean isDown = false;
            int size = timestamps.size();

            // A single sample has no span, so nothing is measured and both results stay false.
            if (size > 1) {
                // Measured from the oldest kept sample, so it restarts whenever the lists are
                // trimmed below.
                long currentSpan = timestamps.get(size - 1) - timestamps.get(0); //最新采样的时间间隔
                // reset clears the list references, so they are set again right after; its zeroed
                // index and sum are what computeBackward needs.
                statsWindow.reset();
                statsWindow.timestamps = timestamps;
                statsWindow.caches = cacheSamples;
                statsWindow.index = 0;
                statsWindow.cacheSum = 0;
                statsWindow.windowMs = checkWindowMs;
                statsWindow.computeBackward();

                // Records one average and deviation per sample, forming a sliding history for the
                // down test.
                avgCacheHistory.add(statsWindow.getAvgCache());
                avgDevHistory.add(statsWindow.getDev());

                // After the oldest entry is removed below, the history holds length - 1 entries,
                // so this test runs again on every later sample.
                if (avgCacheHistory.size() >= devThresholds.length) {
                    float lastTimeAvgCache = Float.MAX_VALUE;
                    boolean allLtMax = true;
                    // Requires averages that never rise from the oldest to the newest entry and
                    // each deviation at or above its threshold; for example, averages 900,700,600
                    // with deviations 150,120,110 and thresholds of 100 pass.
                    for (int i = 0; i < devThresholds.length; i++) {
                        if (avgCacheHistory.get(i) > lastTimeAvgCache) {
                            allLtMax = false;
                            break;
                        }
                        if (avgDevHistory.get(i) < devThresholds[i]) {
                            allLtMax = false;
                            break;
                        }
                        lastTimeAvgCache = avgCacheHistory.get(i);
                        if (i == (devThresholds.length - 1)) {
                            //比配置的最大延迟大
                            if (avgCacheHistory.get(i) > maxCacheLimit) {
                                allLtMax = false;
                                break;
                            }
                        }
                        allLtMax = true;
                    }
                    // allLtMax is true only if the loop ends without a break, because each failing
                    // check breaks right after setting it false.
                    if (allLtMax) {
                        isDown = true;
                        log("++++++++++ doCheck() 检测到网络抖动厉害，建议降码率" + " 最近" + checkWindowMs + " mLatestAvgDev=" + avgDevHistory + ", mLatestAvgCache=" + avgCacheHistory);
                    }
                    // Removing the oldest entry makes the history slide by one sample each time.
                    avgCacheHistory.remove(0);
                    avgDevHistory.remove(0);
                }

                // Assumes the last configured duration is the longest; with the defaults, the long
                // test starts once more than 60000 ms of samples are kept.
                int bigWindowLen = windowDurations.length;
                if (currentSpan > windowDurations[bigWindowLen - 1]) {
                    log("========== doCheck() " + windowDurations[bigWindowLen - 1] + "毫秒数据检测开始 size= " + timestamps.size());
                    if (!isDown) {
                        log("++++++++++ doCheck() firstCache=" + String.valueOf(cacheSamples.get(0)));
                        // Each window continues from where the previous one stopped, so the
                        // windows cover growing spans that all start at the oldest sample.
                        DetectionWindow[] detectionWindows = new DetectionWindow[bigWindowLen];
                        for (int i = 0; i < bigWindowLen; i++) {
                            detectionWindows[i] = new DetectionWindow(timestamps, cacheSamples,
                                    (i == 0 ? 0 : detectionWindows[i - 1].getIndex()),
                                    (i == 0 ? 0 : detectionWindows[i - 1].getCacheSum()), windowDurations[i])
                                    .computeForward();
                        }
                        // A window whose average is at least minAvgCache passes; otherwise its
                        // deviation must be at most devLimit and its average must not be above the
                        // next window's, or for the last window not below the previous one's.
                        isUp = true;
                        for (int i = 0; i < bigWindowLen; i++) {
                            if (detectionWindows[i].getAvgCache() >= minAvgCaches[i]) {
                                continue;
                            }
                            // With the defaults, averages 3000,3200,3500 and deviations 60,70,75
                            // pass this test, since each deviation is at most 80 and the averages
                            // rise.
                            if (detectionWindows[i].getDev() > devLimits[i]) {
                                isUp = false;
                                break;
                            }
                            if (i == bigWindowLen - 1) {
                                if (detectionWindows[i].getAvgCache() < detectionWindows[i - 1].getAvgCache()) {
                                    isUp = false;
                                    break;
                                }
                            } else {
                                if (detectionWindows[i].getAvgCache() > detectionWindows[i + 1].getAvgCache()) {
                                    isUp = false;
                                    break;
                                }
                            }
                        }
                        // When the first rule fails, a raise is still signalled if every window's
                        // deviation is at most its stableDevLimit, 50 by default.
                        if (!isUp) {
                            isUp = true;
                            for (int i = 0; i < bigWindowLen; i++) {
                                if (detectionWindows[i].getDev() > stableDevLimits[i]) {
                                    isUp = false;
                                    break;
                                }
                            }
                        }
                        if (isUp) {
                            log("++++++++++ doCheck() 检测到网络稳定,建议升码率");
                        }
                        // Drops everything the forward windows consumed, keeping samples from the
                        // last window's stop index onward, so the next long check starts from
                        // fresh data. The kept samples are copied into new lists.
                        timestamps = new ArrayList<>(timestamps.subList(detectionWindows[bigWindowLen - 1].getIndex(), size));
                        cacheSamples = new ArrayList<>(cacheSamples.subList(detectionWindows[bigWindowLen - 1].getIndex(), size));
                    } else {
                        // After a down signal, only the newest sample is kept, so the long test
                        // needs a full span of new data before it can run again.
                        timestamps = new ArrayList<>(timestamps.subList(size - 1, size));
                        cacheSamples = new ArrayList<>(cacheSamples.subList(size - 1, size));
                        isUp = false;
                    }
                    log(">>>>>>>>>> doCheck() " + windowDurations[bigWindowLen - 1] + "毫秒数据检测结束 newsize= " + timestamps.size());
                }
            }

            // The results are copied into final locals so the main-thread task can read them after
            // this method returns.
            final boolean lowerRate = isDown;
            final boolean raiseRate = isUp;
            // The callback runs on the main thread and is skipped if the detector was stopped in
            // the meantime.
            TaskScheduler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        if (lowerRate) {
                            callback.onDectectChangeRate(false);
                        } else if (raiseRate) {
                            callback.onDectectChangeRate(true);
                        }
                    }
                }
            });
        }
    }
}
