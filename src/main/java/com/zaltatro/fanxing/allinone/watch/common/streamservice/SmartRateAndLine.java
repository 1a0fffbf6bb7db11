/*
 * Picks a stream line and rate, rewrites stream URLs toward a preferred IP, and reports playback
 * quality per domain to CustomDataManager. Before playback, checkSmartRateAndLine uses each line's
 * domain weights to choose a line. During playback, first-frame delay and video and audio stall
 * values are reported under the current domain. After the first frame renders, and while smart
 * rate is on and the app is in the foreground, a StreamHelper.RateDetector runs. Its change-rate
 * callback computes a target through TaskScheduler and fills the shared ChangeRateTask, which may
 * preload the target and switch through RateSwitchDelegate after a delay. Lifecycle callbacks stop
 * the detector and cancel any pending switch.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import android.app.Application;
import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.base.network.customdata.CustomDataManager;
import com.zaltatro.fanxing.allinone.base.network.customdata.CustomDataManager.Callback;
import com.zaltatro.fanxing.allinone.base.network.customdata.model.ip.IpEntry;
import com.zaltatro.fanxing.allinone.base.network.customdata.model.result.CustomDataResult;
import com.zaltatro.fanxing.allinone.base.thread.scheduler.TaskScheduler;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.SmartRateStatistics;
import com.zaltatro.fanxing.allinone.watch.liveroominone.manager.LauncherState;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Of the interfaces it implements, CustomDataManager.Callback's onResult is left empty, and the
 * detector listener supplies the AV cache, the net speed and rate-change requests.
 */
public class SmartRateAndLine implements Callback, BaseEntity, StreamHelper.DetectorListener {

    /**
     * Matches a dotted IPv4 address whose first octet is 1–255 and whose other octets are 0–255;
     * callers use find(), so an address anywhere inside the text counts as a match.
     */
    private static final String IP_REGEX = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}"; //检测IP地址Regex

    /**
     * Same address pattern followed by a colon and one or more port digits.
     */
    private static final String IP_AND_PORT_REGEX = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}:\\d+"; //匹配带端口号的IP地址Regex

    /** 用于调度播放器操作 */
    private RateSwitchDelegate mDelegate;

    /**
     * One reusable task: each detection overwrites its fields, and it is the Runnable that
     * cancelSwitch removes, so at most one delayed switch is queued at a time.
     */
    private ChangeRateTask mChangeRateTask;

    private int mSelectedRate = 0;

    private String mInitStreamName;

    private String mInitStreamDomain;

    private String mInitStreamParam;

    /**
     * Source URL captured in onServerConnect; ChangeRateTask copies it and switches only while it
     * still equals this field, so a request made before a reconnect to another source is dropped.
     */
    private String mInitStreamUrl;

    /**
     * Set in onFirstFrameRender and cleared by close, completion, error and server connect;
     * foreground changes, switch-status changes and executeSwitch act only while it is true.
     */
    private boolean mIsFirstFrameRender = false;

    /**
     * Only the value 1 counts as foreground in the == 1 checks; any other value is treated as
     * background.
     */
    private int mIsInForeground = 1; // 1: 前台

    private long mRoomId; // 房间号Id

    /**
     * Last value from onServerIP, copied into ChangeRateTask.serverIp for each request.
     */
    private String mServerIP;

    private final Pattern ipPattern;

    private final Pattern ipAndPortPattern;

    /**
     * User-facing smart-rate state, written by onFirstFrameRender and onSmartRateSwitchStatus and
     * snapshotted into ChangeRateTask.
     */
    private boolean isOuterSmartOpen;

    /**
     * Built with this instance as its listener, so it calls back onDetectorRequestAVCache,
     * onDetectorRequestStreamNetSpeed and onDectectChangeRate.
     */
    private StreamHelper.RateDetector mDetector = new StreamHelper.RateDetector(this);

    /**
     * Frame-rate string from onPlayerPrepared, passed to the detector whenever it is started here.
     */
    private String fps;

    /**
     * Registration with StreamHelper happens last, in init; destroy is the matching call that
     * unregisters it.
     */
    public SmartRateAndLine(Application application, RateSwitchDelegate delegate) {
        ipPattern = Pattern.compile(IP_REGEX);
        ipAndPortPattern = Pattern.compile(IP_AND_PORT_REGEX);
        mDelegate = delegate;
        isOuterSmartOpen = false;
        mChangeRateTask = new ChangeRateTask();
        init(application);
    }

    private void init(Application application) {
        StreamHelper.register(application, this);
    }

    /**
     * Does what onPlayClose does and also unregisters from StreamHelper.
     */
    public void destroy() {
        mIsFirstFrameRender = false;
        mDetector.stop();
        mChangeRateTask.cancelSwitch();
        StreamHelper.unregister(this);
    }

    /**
     * 是否默认开始智能码率
     */
    public boolean isDefaultSmartRateSwitch() {
        return StreamHelper.defaultSmartRateSwitch;
    }

    public boolean isOpenSmartRateSwitch() {
        return StreamHelper.openSmartRateSwitch;
    }

    /**
     * Returns with no effect when smart mode is off, streamInfo is null or there are no lines.
     * Otherwise it registers every line's domain with StreamHelper. When the server allows local
     * choice and nearestWeight for the rate is non-zero, it applies a line through LauncherState.
     * The first line for which isNearestLine returns true wins; failing that, the line with the
     * lowest weight sum from selectLineByWeight wins. If no line qualifies, the scheduled line
     * stays.
     */
    public void checkSmartRateAndLine(StreamInfo streamInfo) {
        if (!StreamHelper.smartEnabled || streamInfo == null) {
            return;
        }
        int[] availableLine = streamInfo.getAvailableLine();
        if (availableLine == null || availableLine.length == 0) {
            return;
        }
        StreamHelper.log("=========begin checkSmartRateAndLine() roomid=" + streamInfo.getRoomid() + ", sid=" + streamInfo.getCurrentLine()
                + ", rate=" + streamInfo.getCurrentRate() + ", protc=" + streamInfo.getCurrentProtc());
        int currentRate = streamInfo.getCurrentRate();
        SparseArray<String> lineToDomain = new SparseArray<String>();
        int selectLineNo = 0;
        for (int i = 0; i < availableLine.length; i++) {
            // The selectLineNo == 0 test keeps the first match in availableLine order; the loop
            // still collects domains for the remaining lines.
            if (selectLineNo == 0 && StreamHelper.isNearestLine(availableLine[i], currentRate)) {
                selectLineNo = availableLine[i];
            }
            // Only the first URL of each line, for the current layout, rate and protocol, is
            // parsed for a domain.
            String[] urls = streamInfo.getAvailableUrls(availableLine[i], streamInfo.getCurrentLayout(), streamInfo.getCurrentRate(), streamInfo.getCurrentProtc());
            String domain = null;
            if (urls != null && urls.length > 0) {
                String rtmpUrl = urls[0];
                domain = parseDomain(rtmpUrl);
                //自建域名不是域名情况（线路2为自建，协议2为flv）
                if (domain == null && availableLine[i] == 2) {
                    String[] httpUrls = streamInfo.getAvailableUrls(availableLine[i], streamInfo.getCurrentLayout(), streamInfo.getCurrentRate(), 2);
                    if (httpUrls != null && httpUrls.length > 0) {
                        domain = parseDomain(httpUrls[0]);
                        StreamHelper.log("++++++checkSmartRateAndLine() 自建rtmp不是域名，使用flv域名代替 rtmpUrl=" + rtmpUrl + ", httpUrl=" + httpUrls[0]);
                    }
                }
            }
            if (domain != null) {
                // Lines with no parseable domain never enter lineToDomain, so selectLineByWeight
                // can never pick them.
                lineToDomain.put(availableLine[i], domain);
                StreamHelper.log("++++++checkSmartRateAndLine() add domain=" + domain + ", sid=" + availableLine[i]);
                StreamHelper.addDomain(domain);
            }
        }

        if (!streamInfo.isEnableSmartLine()) {
            StreamHelper.log(">>>>>>>>end checkSmartRateAndLine() 后端没有不允许本地调度，使用调度线路 sid=" + streamInfo.getCurrentLine());
        } else if (StreamHelper.nearestWeight(currentRate) == 0) {
            StreamHelper.log(">>>>>>>>end checkSmartRateAndLine() 所有线路都没有最近weight，使用调度线路 sid=" + streamInfo.getCurrentLine());
        } else if (selectLineNo > 0) {
            StreamHelper.log(">>>>>>>>end checkSmartRateAndLine() 选中其中一个没有最近weight的线路 sid=" + selectLineNo);
            LauncherState.getInstance().applyLine(streamInfo, selectLineNo, streamInfo.getCurrentLayout(), streamInfo.getCurrentRate());
        } else {
            // A result of -1 means no line had all three weights; applyLine is then skipped.
            selectLineNo = selectLineByWeight(lineToDomain, currentRate);
            if (selectLineNo > 0) {
                LauncherState.getInstance().applyLine(streamInfo, selectLineNo, streamInfo.getCurrentLayout(), streamInfo.getCurrentRate());
            }
            StreamHelper.log(">>>>>>>>end checkSmartRateAndLine()");
        }
    }

    /**
     * 从多个线路中选择一个最优线路
     *
     * @return -1没有合适的线路，否则为具体的线路id
     */
    private int selectLineByWeight(SparseArray<String> lineToDomain, int currentRate) {
        StreamHelper.log("============= begin selectLineByWeight() selectRate=" + currentRate + ", line size=" + lineToDomain.size());
        double minTotalWeight = Double.MAX_VALUE;
        int selectSid = -1;
        for (int i = 0; i < lineToDomain.size(); i++) {
            int key = lineToDomain.keyAt(i);
            CustomDataResult result = getResultOfCustomData(lineToDomain.get(key));
            if (result == null || result.weights == null) {//找不到就由调度线路接管
                StreamHelper.log("+++++++++++++ selectLineByWeight() 暂找不到result sid=" + key);
                continue;
            }
            // 1: 首帧, 2: 视频卡顿, 3: 音频卡顿
            int customType1 = StreamHelper.customDataType(1, currentRate);
            int customType2 = StreamHelper.customDataType(2, currentRate);
            int customType3 = StreamHelper.customDataType(3, currentRate);
            Map<Integer, Double> weithts = result.weights;
            Double weight1 = weithts.get(customType1);
            Double weight2 = weithts.get(customType2);
            Double weight3 = weithts.get(customType3);
            if (weight1 == null || weight2 == null || weight3 == null) {
                StreamHelper.log("+++++++++++++ selectLineByWeight() 暂找不到weight (" + weight1 + "," + weight2 + "," + weight3 + "), sid=" + key);
                continue;
            }
            double totalWeight = weight1 + weight2 + weight3;
            if (totalWeight < minTotalWeight) {
                minTotalWeight = totalWeight;
                selectSid = key;
            }
            StreamHelper.log("+++++++++++++ selectLineByWeight() 找到 totalWeight=" + totalWeight + " (" + weight1 + "," + weight2 + "," + weight3 + "), sid=" + key);
        }

        StreamHelper.log(">>>>>>>>>>> end selectLineByWeight() 选出最大的weight线路 topSid=" + selectSid);
        return selectSid;
    }

    /**
     * 将播放器的url转换为使用最佳IP的url
     *
     * @param result 2个元素数组，第一个元素是转换之后的url，第二个元素是调度到的最佳IP
     */
    public void transformUrlWithTopIP(StreamInfo streamInfo, String url, String[] result) {
        if (!StreamHelper.smartEnabled || streamInfo == null || mDelegate.isPaused()) {
            return;
        }
        int sid = streamInfo.getCurrentLine();
        int protc = streamInfo.getCurrentProtc();
        StreamHelper.log("=========begin transformUrlWithTopIP() sid=" + sid + ", srcUrl=" + url);
        if (result == null || result.length < 2) {
            return;
        }
        result[0] = url;
        result[1] = null;
        String domain = parseDomain(url);
        // A null domain means the host was an IP or carried a port, so there is no domain to look
        // up.
        if (domain == null) {
            //自建线路的rtmp
            if (sid == 2 && protc == 1) {
                String ip = "";
                StreamHelper.recordTopIp(streamInfo, ip);
            }
            return;
        }
        CustomDataResult result1 = getResultOfIp(domain);
        if (result1 == null || result1.ipEntries == null || result1.ipEntries.length == 0) {
            return;
        }
        // Only the first IP entry is used; the others are ignored.
        IpEntry topIp = result1.ipEntries[0];
        String ip = topIp.getIp();
        // An entry that does not contain an IPv4 address is not recorded, and the URL stays as it
        // is.
        if (ip == null || !ipPattern.matcher(ip).find()) {
            return;
        }
        StreamHelper.recordTopIp(streamInfo, ip);

        String newIP = String.format("%s/", ip);
        int index = url.indexOf("rtmp://");
        if (index == 0) {
            if (sid == 2) {
                return; //自建线路不替换域名为IP，只提供一个优选IP
            }
            StringBuffer newUrl = new StringBuffer(url);
            newUrl.insert(index + "rtmp://".length(), newIP);
            result[0] = newUrl.toString();
        } else {
            result[1] = ip;
        }
        StreamHelper.log(">>>>>>>>>end transformUrlWithTopIP() ip= " + result[1] + ",newUrl=" + result[0]);
    }

    /**
     * A null streamInfo does nothing at all, not even updating isOuterSmartOpen. Otherwise it
     * marks the frame as rendered and, in smart mode, reports renderCount as first-frame data
     * (type 1). It starts the detector only when smart rate is requested and the app is in the
     * foreground.
     */
    public void onFirstFrameRender(final int renderCount, final StreamInfo streamInfo, boolean isSmartRate) {
        if (streamInfo != null) {
            mIsFirstFrameRender = true;
            StreamHelper.log("======== begin onFirstFrameRenderComplete() delay=" + renderCount +
                    ", currentRate=" + streamInfo.getCurrentRate() + ", currentLine=" + streamInfo.getCurrentLine());
            if (StreamHelper.smartEnabled) {
                StreamHelper.recordFrameRender(streamInfo, mDelegate.isPaused());
                //上报首帧延迟
                doUpdateCustomData(1, streamInfo, renderCount, false);
            }
            isOuterSmartOpen = isSmartRate;
            if (isOuterSmartOpen && mIsInForeground == 1) {
                mDetector.start(fps);
            }
            StreamHelper.log(">>>>>>>>> end onFirstFrameRenderComplete()");
        }
    }

    /**
     * 是否是应用前台，前后台切换时会有回调
     *
     * @param inForeground 1:前台 0:后台
     */
    public void setIsInForeground(int inForeground) {
        StreamHelper.log("+++++++++ setIsInForeground() " + inForeground);
        mIsInForeground = inForeground;
        if (mIsFirstFrameRender) {
            if (isOuterSmartOpen && mIsInForeground == 1) {
                mDetector.start(fps);
            } else {
                mDetector.stop();
                mChangeRateTask.cancelSwitch();
            }
        }
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    /**
     * Clearing the render flag also makes executeSwitch skip any task that is already running.
     */
    public void onPlayClose() {
        StreamHelper.log("+++++++++ onPlayClose()");
        mIsFirstFrameRender = false;
        mDetector.stop();
        mChangeRateTask.cancelSwitch();
    }

    public void onPlayerPrepared(String fps) {
        this.fps = fps;
        StreamHelper.log("+++++++++ onPlayerPrepared() fps=" + fps);
    }

    public void onVideoCompletion() {
        mIsFirstFrameRender = false;
        StreamHelper.log("+++++++++ onVideoCompletion()");
        mDetector.stop();
        mChangeRateTask.cancelSwitch();
    }

    /**
     * what and extra are only logged; the handling matches onVideoCompletion.
     */
    public void onVideoError(final int what, final int extra) {
        mIsFirstFrameRender = false;
        StreamHelper.log("+++++++++ onVideoError() what=" + what + ", extra=" + extra);
        mDetector.stop();
        mChangeRateTask.cancelSwitch();

    }

    /**
     * Unlike close, completion and error, this keeps mIsFirstFrameRender set, so later foreground
     * or switch-status changes can restart the detector.
     */
    public void onServerDisconnect() {
        StreamHelper.log("+++++++++ onServerDisconnect()");
        mDetector.stop();
        mChangeRateTask.cancelSwitch();
    }

    /**
     * Stores the current source as the reference a queued switch must match, and holds off
     * detection until the next first frame. nativeTime is parsed only for the log; a value that
     * cannot be parsed is logged as -1.
     */
    public void onServerConnect(final Object nativeTime, StreamInfo currentStreamInfo) {
        if (currentStreamInfo != null) {
            mInitStreamUrl = currentStreamInfo.currentSource();
        } else {
            mInitStreamUrl = null;
        }
        mIsFirstFrameRender = false;
        long uTime = -1;
        try {
            uTime = Long.valueOf(String.valueOf(nativeTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StreamHelper.log("+++++++++ onServerConnect() nativeTime=" + uTime);
    }

    public void onServerIP(final Object ip, StreamInfo streamInfo) {
        // The cast throws ClassCastException if ip is not a String; null is stored as null.
        mServerIP = (String) ip;
        StreamHelper.log("+++++++onServerIP() =" + mServerIP);
    }

    public void onCDNNetBlockOfVideo(int blockTimeInMillsec, StreamInfo streamInfo) {
        StreamHelper.log("======== begin onCDNNetBlockOfVideo() stallTimeInMillsec=" + blockTimeInMillsec);
        if (StreamHelper.smartEnabled && streamInfo != null) {
            doUpdateCustomData(2, streamInfo, blockTimeInMillsec, false);
        }
        StreamHelper.log(">>>>>>>> end onCDNNetBlockOfVideo()");
    }

    public void onCDNNetBlockOfAudio(int blockTimeInMillsec, StreamInfo streamInfo) {
        StreamHelper.log("======== begin onCDNNetBlockOfAudio() stallTimeInMillsec=" + blockTimeInMillsec);
        if (StreamHelper.smartEnabled && streamInfo != null) {
            doUpdateCustomData(3, streamInfo, blockTimeInMillsec, false);
        }
        StreamHelper.log(">>>>>>>> end onCDNNetBlockOfAudio()");
    }

    /**
     * For video and for audio separately, a report with zero stalls is sent as a 60000 value with
     * reset set. A non-zero count sends nothing from this method.
     */
    public void onCDNNetBlockReport(int suc, int totalTime, int videoBlockCount, int audioBlockCount,
                                    StreamInfo streamInfo) {
        StreamHelper.log("======== begin onCDNNetBlockReport() videoBlockCount=" + videoBlockCount + ", audioBlockCount=" + audioBlockCount);
        if (StreamHelper.smartEnabled && streamInfo != null) {
            if (videoBlockCount == 0) {
                doUpdateCustomData(2, streamInfo, 60000.0F, true);
            }
            if (audioBlockCount == 0) {
                doUpdateCustomData(3, streamInfo, 60000.0F, true);
            }
        }
        StreamHelper.log(">>>>>>>> end onCDNNetBlockReport()");
    }

    // dataType 1: 首帧, 2: 视频卡顿, 3: 音频卡顿
    private void doUpdateCustomData(int dataType, StreamInfo streamInfo, float data, boolean resetData) {
        if (streamInfo != null) {
            int currentUrlIndex = streamInfo.getCurrentUrlInd();
            String[] channelArray = streamInfo.getAvailableUrls(streamInfo.getCurrentLine(), streamInfo.getCurrentLayout(),
                    streamInfo.getCurrentRate(), streamInfo.getCurrentProtc());
            //只有1号地址的域名才会做cdn动态调度
            if (channelArray != null && currentUrlIndex == 1 &&
                    currentUrlIndex <= channelArray.length) {
                String rtmpUrl = channelArray[0];
                String domain = parseDomain(rtmpUrl);
                if (domain == null && streamInfo.getCurrentLine() == 2) {
                    String[] flvUrls = streamInfo.getAvailableUrls(streamInfo.getCurrentLine(), streamInfo.getCurrentLayout(), streamInfo.getCurrentRate(),
                            2);
                    if (flvUrls != null && flvUrls.length > 0) {
                        StreamHelper.log("++++++++doUpdateCustomData() 自建rtmp不是域名，使用flv域名代替 rtmpUrl=" + rtmpUrl + ", httpUrl=" + flvUrls[0]);
                        domain = parseDomain(flvUrls[0]);
                    }
                }
                int customDataType = StreamHelper.customDataType(dataType, streamInfo.getCurrentRate());
                StreamHelper.log("++++++++doUpdateCustomData() domain= " + domain + ", customDataType=" + customDataType + ",data=" + data);
                CustomDataManager.getInstance().updateData(domain, customDataType, data, resetData);
            }
        }
    }

    /**
     * 从url当中解析域名，如果不是域名，返回null
     */
    private String parseDomain(final String url) {
        String domain = null;
        int start = url.indexOf("://");
        if (start >= 0) {
            start += "://".length();
            int end = url.indexOf("/", start);
            if (end >= 0 && end >= start) {
                String detectedDomain = url.substring(start, end);
                if (detectedDomain.indexOf(":") > -1 || ipPattern.matcher(detectedDomain).find() || ipAndPortPattern.matcher(detectedDomain).find()) {
                    //如果中间有冒号，代表有端口，忽略端口，或者IP和端口都被忽略
                } else {
                    domain = detectedDomain;
                }
            }
        }
        return domain;
    }


    private CustomDataResult getResultOfIp(String domain) {
        return CustomDataManager.getInstance().getIpResult(domain);
    }

    private CustomDataResult getResultOfCustomData(String domain) {
        return CustomDataManager.getInstance().getCustomDataResult(domain);
    }

    public void onResult(String domain, CustomDataResult result, CustomDataResult lastResult) {
    }

    /**
     * The stored state always updates, but it has effects only after the first frame. Turning the
     * switch on in the foreground usually just starts the detector. When clickFacade is set and
     * stream info exists, it first looks up the nearest rate, line and layout. It switches
     * directly if all three are positive; otherwise it reports -1 values and starts the detector.
     * Turning the switch off, or being in the background, stops the detector and cancels any
     * queued switch.
     */
    public void onSmartRateSwitchStatus(boolean openSmartRate, final boolean clickFacade) {
        isOuterSmartOpen = openSmartRate;
        if (mIsFirstFrameRender) {
            if (isOuterSmartOpen && mIsInForeground == 1) {
                final StreamInfo info = mDelegate.getStreamInfo();
                if (clickFacade && info != null) {
                    // The old values are captured before scheduling, so the report shows the state
                    // at click time even if the stream changes meanwhile.
                    final int oldLine = info.getCurrentLine();
                    final int oldRate = info.getCurrentRate();
                    final int oldLayout = info.getCurrentLayout();
                    TaskScheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            final int[] target = info.findNearestRateAndLine(false);
                            TaskScheduler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // target is read as {rate, line, layout}; all three must be
                                    // positive before a switch happens.
                                    if (target[0] > 0 && target[1] > 0 && target[2] > 0) {
                                        StreamHelper.log("点击菊花提示自动切码率, targetRate=" + target[0] + ", targetLine=" + target[1] + ", targetLayout=" + target[2]);
                                        SmartRateStatistics.reportSwitch(true, false, target[1], target[0], target[2],
                                                oldLine, oldRate, oldLayout);
                                        mDelegate.switchLineRateLayout(target[1], target[0], target[2], false);
                                    } else {
                                        SmartRateStatistics.reportSwitch(true, false, -1, -1, -1,
                                                oldLine, oldRate, oldLayout);
                                        mDetector.start(fps);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    mDetector.start(fps);
                }
            } else {
                mDetector.stop();
                mChangeRateTask.cancelSwitch();
            }
        }
    }

    @Override
    public int[] onDetectorRequestAVCache() {
        return mDelegate.getAvCache();
    }

    public int onDetectorRequestStreamNetSpeed() {
        return mDelegate.getStreamNetSpeed();
    }

    @Override
    public void onDectectChangeRate(final boolean manualSwitch) {
        final StreamInfo streamInfo = mDelegate.getStreamInfo();
        if (streamInfo != null) {
            mDetector.stop();
            mChangeRateTask.cancelSwitch();
            final int oldLayout = streamInfo.getCurrentLayout();
            final int oldLine = streamInfo.getCurrentLine();
            final int oldRate = streamInfo.getCurrentRate();
            TaskScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    final int[] target = streamInfo.findNearestRateAndLine(manualSwitch);
                    TaskScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are written on the posted runnable just before
                            // startSwitch, replacing the previous request in the shared task.
                            mChangeRateTask.isOuterSmartOpen = isOuterSmartOpen;
                            mChangeRateTask.isInForeground = mIsInForeground;
                            mChangeRateTask.isManualSwitch = manualSwitch;
                            mChangeRateTask.protocol = streamInfo.getCurrentProtc();
                            mChangeRateTask.targetRate = target[0];
                            mChangeRateTask.targetLine = target[1];
                            mChangeRateTask.targetLayout = target[2];
                            mChangeRateTask.currentLine = oldLine;
                            mChangeRateTask.currentRate = oldRate;
                            mChangeRateTask.currentLayout = oldLayout;
                            mChangeRateTask.serverIp = mServerIP;
                            mChangeRateTask.currentSourceUrl = streamInfo.currentSource();
                            // This snapshot is what executeSwitch later compares with
                            // mInitStreamUrl to detect a reconnect to another source.
                            mChangeRateTask.initStreamUrl = mInitStreamUrl;
                            // The target's URLs use the current protocol; availableUrls[0] is the
                            // one preloaded.
                            mChangeRateTask.availableUrls = streamInfo.getAvailableUrls(target[1], target[2], target[0], streamInfo.getCurrentProtc());
                            mChangeRateTask.startSwitch();
                        }
                    });
                }
            });
        }
    }

    public void onNetworkChange() {
        StreamHelper.log("onNetworkChange() 清空缓存数据");
        StreamHelper.clearCache();
    }


    /**
     * Implemented by the player side: it supplies the stream, cache and speed readings and carries
     * out switches and preloads.
     */
    public interface RateSwitchDelegate {

        /**
         * ChangeRateTask passes its senseless flag as auto, and the facade-click path passes
         * false.
         */
        void switchLineRateLayout(int line, int rate, int layout, boolean auto);

        /** av cache */
        int[] getAvCache();

        /** 获取StreamInfo */
        StreamInfo getStreamInfo();

        void setSwitching(boolean switching);

        void preloadStream(String url, int line, int protc);

        boolean isPaused();

        int getStreamNetSpeed();

    }

    /**
     * Holds the snapshot for one switch request. startSwitch checks it, preloadThenSwitch may
     * delay it, and run calls executeSwitch. Because the task posts itself, cancelSwitch can
     * remove a delayed run.
     */
    private class ChangeRateTask implements Runnable {
        public boolean isManualSwitch;
        public int targetLine;
        public int targetRate;
        public int protocol;
        public int targetLayout;
        public int currentLine;
        public int currentRate;
        public int currentLayout;
        public boolean isOuterSmartOpen;
        public int isInForeground;
        public String serverIp;
        public String currentSourceUrl;
        public String initStreamUrl;
        public String[] availableUrls;

        @Override
        public void run() {
            // Removing queued copies first means a direct call from preloadThenSwitch does not
            // leave a delayed run behind to switch twice.
            cancelSwitch();
            executeSwitch(false);
        }

        private void executeSwitch(boolean senseless) {
            // Skips the switch if the stream reconnected to another source, or playback stopped,
            // after the request was made.
            if (initStreamUrl != null && initStreamUrl.equals(mInitStreamUrl) && mIsFirstFrameRender) {
                StreamHelper.log("执行自动切码率 senselessSwitch=" + senseless + ", targetRate=" + targetRate +
                        ", targetLine=" + targetLine + ", targetLayout=" + targetLayout);
                SmartRateStatistics.reportSwitch(false, isManualSwitch, targetLine, targetRate, targetLayout,
                        currentLine, currentRate, currentLayout);
                mDelegate.switchLineRateLayout(targetLine, targetRate, targetLayout, senseless);
                if (senseless) {
                    mDetector.start("15"); //无感切换后，重新启动异常检测
                }
            }
        }

        /**
         * Reads the delay from the av cache's second value: 1000 or more is halved, and anything
         * less is used whole. For example, a cache of 3000 preloads and then switches after 1500;
         * 600 waits 600; 80 is not above 100, so it switches at once with no preload. If the cache
         * array has fewer than two values, the cache counts as 0.
         */
        private void preloadThenSwitch(String preloadUrl) {
            boolean delayExecute = false;
            int cache = 0;
            int[] vCache = mDelegate.getAvCache();
            if (vCache != null && vCache.length > 1) {
                cache = vCache[1];
            }
            //有缓存再执行预拉流,缓存时间为一半
            int delay = cache >= 1000 ? cache / 2 : cache;
            if (delay > 100) {
                StreamHelper.log("延迟" + delay + "毫秒自动切码率，先执行预拉流 vCache= " + cache + ", preLoadUrl=" + availableUrls[0]);
                mDelegate.setSwitching(false);
                mDelegate.preloadStream(preloadUrl, targetLine, protocol);
                TaskScheduler.postDelayed(this, delay);
                delayExecute = true;
            }
            if (!delayExecute) {
                run();
            }
        }

        /**
         * If any target part is not positive or there are no URLs, it reports a failed switch with
         * -1 values and, when the snapshot shows smart rate on in the foreground, restarts the
         * detector with an empty fps.
         */
        public void startSwitch() {
            if (targetRate > 0 && targetLine > 0 && targetLayout > 0
                    && availableUrls != null && availableUrls.length > 0) {
                preloadThenSwitch(availableUrls[0]);
            } else {
                SmartRateStatistics.reportSwitch(false, isManualSwitch, -1, -1, -1, currentLine,
                        currentRate, currentLayout);
                if (isOuterSmartOpen && isInForeground == 1) {
                    mDetector.start("");
                }
            }
        }

        /**
         * Removes only queued runs of this task; a preload already started or a switch already
         * made is not undone.
         */
        public void cancelSwitch() {
            TaskScheduler.removeCallbacks(this);
        }
    }

}
