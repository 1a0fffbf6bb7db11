/*
 * Tunes a player's buffer parameters from delay samples collected for the stream's host. The
 * constructor reads server config into SmartBufferParam sets, and with no config every guarded
 * entry point does nothing. onVideoPlay records the URL's host, starts delay collection in
 * NetworkStats, pushes the default cache time to the player and starts a 10 s tick on a private
 * HandlerThread. Each tick recomputes the cache time from recent delays and the last stuck time,
 * and reapplies it when it changes. onStopPlay and release drop the host's stats, restore the
 * default and quit the thread. The tick reads host, lastStuckTime and currentCacheTime, which
 * callers write from their own thread.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.buffer;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.network.monitor.NetworkStats;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;

import java.lang.ref.WeakReference;

public class BufferZoneDelegate {
    private final static String TAG = "VideoBufferZoneDelegate";
    private PrimaryPlayer player = null;

    private BufferZoneHandler handler;

    //记录本直播流所属域名
    private String host;
    /**
     * Written by onStuck from SystemClock.elapsedRealtime and compared on the same clock, so it is
     * not affected by wall-clock changes.
     */
    private long lastStuckTime;
    //默认的缓冲时长
    private double defalutCacheTime;
    /**
     * The cache time last written into normalParam, and the base that each calm tick lowers by 2
     * s.
     */
    private double currentCacheTime;
    //最小缓冲时长
    private double minCacheTime;

    //通过setBufferParam传给播放器的缓冲参数
    private SmartBufferParam normalParam;
    /**
     * Built with cache time 0 and its last integer set to 0, and sent to the player only by
     * applyStopParam.
     */
    private SmartBufferParam stopParam;
    private SmartBufferParam fallbackParam;

    //为true时不向播放器应用常规缓冲参数
    private boolean suspended;

    public BufferZoneDelegate(PrimaryPlayer player) {
        this.player = player;
        initParams();
    }

    /**
     * 用服务端配置值初始化参数，在构造方法内调用。
     */
    private void initParams() {
        // With no config, all three params stay null, so isReady is false and the delegate never
        // touches the player or NetworkStats.
        String[] conf = ServerConfig.getAudioAutoSpeedConf();
        if (conf == null || conf.length == 0) return;

        double kp = 0.5; // proportion
        try {
            // Each slot is parsed on its own, and a bad number or too short an array is caught and
            // keeps the literal default. With a 3-element array, kp, minCacheTime and useSpeedUp
            // keep 0.5, 2.0 and false.
            kp = Double.parseDouble(conf[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        defalutCacheTime = 8.0d; //默认缓冲时间
        try {
            defalutCacheTime = Double.parseDouble(conf[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The step-down in calcNormalCacheTime starts from the default.
        currentCacheTime = defalutCacheTime;

        minCacheTime = 2.0d; //最小缓冲时间
        try {
            minCacheTime = Double.parseDouble(conf[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int ks = 20;
        try {
            ks = Integer.parseInt(conf[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int kd = 70;
        try {
            kd = Integer.parseInt(conf[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean useSpeedUp = false;
        try {
            // Only an exact integer 1 turns speed-up on, and anything else leaves it off.
            useSpeedUp = Integer.parseInt(conf[5]) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // fallbackParam shares kp, the default cache time and the speed-up flag with normalParam,
        // but uses 80 and 90 in place of ks and kd.
        normalParam = new SmartBufferParam(kp, defalutCacheTime, ks, kd, useSpeedUp);
        fallbackParam = new SmartBufferParam(kp, defalutCacheTime, 80, 90, useSpeedUp);
        stopParam = new SmartBufferParam(kp, 0d, 80, 0, useSpeedUp);
    }

    /**
     * Only runs once the params exist, and each call replaces any earlier thread, so one delegate
     * never drives two tick loops.
     */
    private void startHandler() {
        if (!isReady()) return;
        releaseHandler();
        HandlerThread ht = new HandlerThread("Buffer Zone Thread");
        ht.start();
        handler = new BufferZoneHandler(ht.getLooper(), this);
    }

    /**
     * The looper is quit and the handler cleared only while its thread is still alive.
     */
    private void releaseHandler() {
        AppLog.debug(TAG, "releaseCurrentHandler  outer");
        if (handler != null && handler.getLooper().getThread().isAlive()) {
            AppLog.debug(TAG, "releaseCurrentHandler  inner");
            // quit drops pending messages without running them, which ends the self-rescheduling
            // tick.
            handler.getLooper().quit();
            handler = null;
        }
    }

    /**
     * normalParam is pushed unless suspended is set, and resume is the path that clears that flag
     * and pushes it.
     */
    private void applyCacheParam() {
        if (isReady() && !suspended) {
            player.setBufferParam(normalParam);
        }
    }

    private void handleSpeedMessage() {
        // Runs on the buffer thread, and host stays null until onVideoPlay has parsed one.
        if (!isReady() || this.host == null) return;
        //根据累积的延迟数据计算最新缓冲时间
        double calc = calcCacheTime(NetworkStats.getHost(host).getDelays());
        AppLog.debug(TAG, "handleSetPlaySpeedMessage  newNormalCacheTime" + calc);
        // The player is updated only when the value changes, so a steady value causes no
        // setBufferParam calls. With speed-up off, applyNormalCacheTime stores the default
        // whatever calc is.
        if (calc != currentCacheTime) {
            applyNormalCacheTime(calc);
            //将计算结果应用
            applyCacheParam();
        }
    }

    /**
     * With no samples yet, the default is returned and the weak-net and stuck checks are skipped.
     */
    private double calcCacheTime(float[] delays) {
        return delays != null && delays.length > 0
                ? calcNormalCacheTime(hasWeakNet(delays), isStuckRecently())
                : defalutCacheTime;
    }

    /**
     * 计算实际正常缓冲时长
     *
     * @param isWeakNet 是否为弱网
     * @param isStuck   是否刚刚发生卡顿
     * @return 缓冲时长
     */
    private double calcNormalCacheTime(boolean isWeakNet, boolean isStuck) {
        // Steps down 2 s per tick to the floor and jumps back on trouble. With default 8 and min
        // 2, calm ticks give 6, 4, 2, 2, and one weak-net or stuck tick returns 8.
        double cache = 0d;
        if (isWeakNet || isStuck) {
            //常规缓冲时间
            AppLog.debug(TAG, "calculateCurrNormalCacheTime  isWeakNet || isStuck return" + defalutCacheTime);
            cache = defalutCacheTime;
        } else {
            //当前缓冲时间为基础，减2秒
            cache = currentCacheTime - 2.0d;
            if (cache < minCacheTime) {
                cache = minCacheTime;
            }
            AppLog.debug(TAG, "calculateCurrNormalCacheTime  cacheTime" + cache);
        }
        return cache;
    }

    /**
     * The window is 10 s, one tick period, so a stall counts only for the tick that follows it.
     */
    private boolean isStuckRecently() {
        //距上次卡顿10秒内视为刚发生卡顿
        return SystemClock.elapsedRealtime() - lastStuckTime <= 10 * 1000;
    }

    private boolean hasWeakNet(float[] delays) {
        //统计最近5次延迟采样
        //其中值为-1或延迟>=300的次数达到2次即算弱网
        int netDelay = 300; //不小于该值算弱网
        int detectCount = 5; //最多检测的采样数
        int weakCount = 0;
        int hasDetect = 0;
        float delay;

        // Walks from the array's end and stops after 5 samples, so with fewer than 5 it checks
        // them all. A single sample can never reach the threshold of 2.
        for (int i = delays.length - 1; i >= 0; i--) {
            delay = delays[i];
            AppLog.debug(TAG, "checkIsWeakNet hostDelayTimes[" + i + "]:" + delay);
            if (delay == -1 || delay >= netDelay) {
                weakCount++;
            }
            hasDetect++;
            if (hasDetect >= detectCount) {
                break;
            }
        }

        // Example: last five samples 100, -1, 350, 120, 80 give two hits (-1 and 350), so the
        // network counts as weak.
        return weakCount >= 2;
    }

    /**
     * @param calc 新的常规缓冲时间
     */
    private void applyNormalCacheTime(double calc) {
        // With speed-up off, the computed value is dropped and the default is written back.
        if (normalParam.isUseSpeedUp()) {
            this.currentCacheTime = calc;
        } else { //没用倍速播放，则常规缓冲时间=默认缓冲时间
            this.currentCacheTime = defalutCacheTime;
        }
        AppLog.debug(TAG, "handleSetPlaySpeedMessage mCurrNormalCacheTime:" + this.currentCacheTime);
        //根据倍速Flag，设置常规缓冲时间
        normalParam.setNormalCacheTime(this.currentCacheTime);
    }

    /**
     * 视频上屏时调用
     *
     * @param videoUrl 播放地址
     */
    public void onVideoPlay(String videoUrl) {
        AppLog.debug(TAG, "processAboutBufferZoneOnVideoPlay source:" + videoUrl);
        // A missing config or an empty URL returns before the thread or collection is started.
        if (!isReady() || TextUtils.isEmpty(videoUrl)) return;
        //每次播放时重建处理线程
        startHandler();

        //收集数据域名
        this.host = Uri.parse(videoUrl).getHost();

        //开始收集该域名的延迟数据
        if (!NetworkStats.hasHost(host) || !NetworkStats.getHost(host).isEnabled()) {
            // Collection is configured only when the host is new or disabled, so a running
            // collector keeps its settings and samples.
            NetworkStats.getHost(host)
                    .setStuckTimeout(2000)
                    .setIntervalMs(2 * 1000)
                    .setSampleCount(0)
                    .apply();
        }

        //恢复默认缓冲时间
        applyNormalCacheTime(defalutCacheTime);

        //应用参数
        applyCacheParam();

        //每10秒重新计算一次缓冲时间
        handler.removeCallbacksAndMessages(null);
        // Clearing first drops a tick left from an earlier play. The first recompute comes after
        // 10 s, and the handler then reschedules itself.
        handler.sendEmptyMessageDelayed(BufferZoneHandler.MSG_SET_PLAY_SPEED, 10 * 1000);
    }

    /**
     * 停止定时计算，并给播放器应用停止用的缓冲参数
     */
    public void applyStopParam() {
        // stopParam is null exactly when the config was missing, and handler is null before
        // onVideoPlay or after release.
        if (stopParam == null)
            return;
        if (handler == null)
            return;
        if (player == null)
            return;

        // Pending ticks are removed, but the thread keeps running until onStopPlay or release.
        handler.removeCallbacksAndMessages(null);
        player.setBufferParam(stopParam);
    }

    /**
     * 视频停止播放时调用<br>
     * release时也会调用
     */
    public void onStopPlay() {
        if (!isReady()) return;

        AppLog.debug(TAG, "onStopPlay");

        if (NetworkStats.hasHost(host) || NetworkStats.getHost(host).isEnabled()) {
            //停止数据收集
            NetworkStats.getHost(host).reset();
            // The host's stats are reset and then removed, so the next onVideoPlay finds it absent
            // and configures collection again.
            NetworkStats.removeHost(host);
        }

        //恢复默认缓冲时间并应用
        applyNormalCacheTime(defalutCacheTime);
        // The default is pushed before the thread is quit, so the player is left with the default
        // cache time.
        applyCacheParam();

        //结束处理线程
        releaseHandler();
    }

    /**
     * Only records the time, and the next tick within 10 s sees it and resets the cache time to
     * the default.
     */
    public void onStuck() {
        if (!isReady()) return;
        AppLog.debug(TAG, "onStuck");
        lastStuckTime = SystemClock.elapsedRealtime();
    }

    /**
     * 恢复应用常规缓冲参数
     */
    public void resume() {
        // Checks normalParam directly instead of isReady, and does nothing unless suspended was
        // set.
        if (suspended) {
            suspended = false;
            if (normalParam != null) {
                player.setBufferParam(normalParam);
            }
        }
    }

    /**
     * Does the same as onStopPlay once the readiness check passes.
     */
    public void release() {
        if (!isReady()) return;
        AppLog.debug(TAG, "release");
        onStopPlay();
    }

    private boolean isReady() {
        return normalParam != null;
    }

    /**
     * Holds the delegate weakly, and once it is collected a message returns without rescheduling,
     * so the loop ends.
     */
    private static class BufferZoneHandler extends Handler {
        private WeakReference<BufferZoneDelegate> delegate;

        //定时重新计算缓冲时间的消息
        private static final int MSG_SET_PLAY_SPEED = 0X01;

        private BufferZoneHandler(Looper looper, BufferZoneDelegate delegate) {
            super(looper);
            this.delegate = new WeakReference<BufferZoneDelegate>(delegate);
        }

        @Override
        public void handleMessage(Message msg) {
            BufferZoneDelegate buffer = delegate.get();
            if (buffer == null) return;
            // After any message, including other what values, it posts the next tick 10 s later,
            // so the loop runs until the callbacks are removed or the looper quits.
            if (msg.what == MSG_SET_PLAY_SPEED) {
                AppLog.debug(TAG, "handleMessage --> handleSetPlaySpeedMessage");
                buffer.handleSpeedMessage();
            }
            //10秒后再次计算
            this.sendEmptyMessageDelayed(MSG_SET_PLAY_SPEED, 10 * 1000);
        }
    }

}
