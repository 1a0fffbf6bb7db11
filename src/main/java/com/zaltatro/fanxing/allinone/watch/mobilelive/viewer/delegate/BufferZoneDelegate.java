/*
 * Reads buffer tuning values from the live config into a SmartBufferParam and, while a stream
 * plays, adjusts the player's normal cache time from host delay samples and recent stalls.
 * onVideoPlay starts a dedicated HandlerThread, starts a delay detector for the stream's host,
 * applies the default cache time and schedules the first check after 10 s. From then on the
 * handler re-runs handleSetPlaySpeed every 10 s on that thread. onStuck records a timestamp that
 * the check reads, and onPlayStop or release stop the detector, restore the default cache time and
 * quit the thread.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.delegate;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLogger;
import com.zaltatro.fanxing.allinone.common.config.LiveConfig;
import com.zaltatro.fanxing.allinone.common.network.delay.HostDelayManager;
import com.zaltatro.fanxing.allinone.common.player.PlayerWrapper;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;

import java.lang.ref.WeakReference;

/**
 * 播放器的缓冲区管理器
 */

public class BufferZoneDelegate {
    /**
     * Comes from config index 1, with 8 when missing; it is also the value restored on start, on
     * stop, on weak network or after a stall.
     */
    private double defaultCacheTime;//默认的缓冲区时长
    /**
     * Last value written into normalParam; each healthy check steps down from here.
     */
    private double currCacheTime;//当前要设置的缓冲区大小
    /**
     * Lower bound for the step-down, from config index 4, with 2 when missing.
     */
    private double minCacheTime;//正常状态下最小的缓冲区时长
    private BufferZoneHandler bufferHandler;
    private String host;
    /**
     * normalParam is what gets pushed to the player; fallbackParam keeps the same delay and cache
     * time but a fixed frame count of 80 and speed of 90.
     */
    private SmartBufferParam normalParam,fallbackParam;
    private PlayerWrapper player = null;
    /**
     * elapsedRealtime in ms of the last onStuck; it starts at 0, so once uptime is past 10 s there
     * is no recent stall until onStuck runs.
     */
    private long lastStuckTime;
    private boolean paused;

    /**
     * Config is loaded at construction, so whether normalParam exists, which gates every other
     * method, is fixed for the object's lifetime.
     */
    BufferZoneDelegate(PlayerWrapper player) {
        this.player = player;

        loadConfig();
    }

    /**
     * Array layout: 0 max speed, 1 default cache time, 2 frame count, 3 max delay, 4 min cache
     * time, 5 speed-up flag (1 means on). Each entry is parsed in its own try, so a short array or
     * a bad number keeps only that entry's default. A null or empty array returns early and leaves
     * normalParam null, which turns the delegate off.
     */
    private void loadConfig() {
        String[] bufferParams = LiveConfig.getAudioAutoSpeedConf();
        if (bufferParams == null || bufferParams.length == 0) {
            return;
        }
        double maxDelay = 0.5; //允许的本地最大延时
        try {
            String value = bufferParams[3];
            maxDelay = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        defaultCacheTime = 8;
        try {
            String value = bufferParams[1];
            defaultCacheTime = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        currCacheTime = defaultCacheTime;

        minCacheTime = 2;
        try {
            String value = bufferParams[4];
            minCacheTime = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int cacheFrameCount = 20;
        try {
            String value = bufferParams[2];
            cacheFrameCount = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int maxSpeed = 70;
        try {
            String value = bufferParams[0];
            maxSpeed = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean useSpeedUp = false;
        try {
            String value = bufferParams[5];
            useSpeedUp = Integer.parseInt(value) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        normalParam = new SmartBufferParam(maxDelay, defaultCacheTime, cacheFrameCount, maxSpeed, useSpeedUp);
        //异常参数
        fallbackParam = new SmartBufferParam(maxDelay, defaultCacheTime, 80, 90, useSpeedUp);
    }

    /**
     * Any earlier handler thread is quit before a new one is made, so repeated onVideoPlay calls
     * do not pile up threads.
     */
    private void startHandler() {
        if (hasBufferParam()) {
            releaseHandler();
            //单独开线程为播放器设定缓冲区和变速
            HandlerThread bufferZoneThread = new HandlerThread("Buffer Zone Thread");
            bufferZoneThread.start();
            bufferHandler = new BufferZoneHandler(bufferZoneThread.getLooper(), this);
        }
    }

    private void releaseHandler() {
        AppLogger.debug("VideoBufferZoneDelegate", "releaseCurrentHandler  outer");
        // If the thread has already ended, the reference is left as it is and nothing is quit.
        if (bufferHandler != null && bufferHandler.getLooper().getThread().isAlive()) {
            AppLogger.debug("VideoBufferZoneDelegate", "releaseCurrentHandler  inner");
            // Quitting the looper drops the pending 10 s message, which ends the check loop.
            bufferHandler.getLooper().quit();
            bufferHandler = null;
        }
    }

    private void applyBufferParam() {
        if (hasBufferParam() && !paused) {
            player.setSmartBuffer(normalParam);
        }
    }

    /**
     * Runs on the buffer thread. host stays null until onVideoPlay gets a non-empty source. The
     * player is only updated when the cache time changes, so a steady value does not cause
     * repeated setSmartBuffer calls.
     */
    private void handleSetPlaySpeed() {
        if (hasBufferParam()) {
            if (host == null) {
                return;
            }
            float[] hostDelayTimes = HostDelayManager.getDetector(host).getDelayTimes();
            double newNormalCacheTime = calculateCacheTime(hostDelayTimes);
            AppLogger.debug("VideoBufferZoneDelegate", "handleSetPlaySpeedMessage  newNormalCacheTime" + newNormalCacheTime);
            if (newNormalCacheTime != currCacheTime) {
                applyCurrCacheTime(newNormalCacheTime);
                applyBufferParam();
            }
        }
    }

    /**
     * With no delay samples yet the default is used instead of stepping down.
     */
    private double calculateCacheTime(float[] hostDelayTimes) {
        double currNormalCacheTime;
        if (hostDelayTimes == null || hostDelayTimes.length <= 0) {
            currNormalCacheTime = defaultCacheTime;
        } else {
            boolean isWeakNet = checkIsWeakNet(hostDelayTimes);
            boolean isStuck = isStuckRecently();
            currNormalCacheTime = calculateNormalCacheTime(isWeakNet, isStuck);
        }

        return currNormalCacheTime;
    }

    /**
     * Example with default 8 and min 2 on a healthy network: successive checks give 6, 4, 2, 2.
     * One weak or stalled check jumps back to 8.
     */
    private double calculateNormalCacheTime(boolean isNetWeak, boolean isStuck) {
        double cacheTime;
        if (isNetWeak || isStuck) {
            AppLogger.debug("VideoBufferZoneDelegate", "calculateCurrNormalCacheTime  isWeakNet || isStuck return" + defaultCacheTime);
            cacheTime = defaultCacheTime;
        } else {
            cacheTime = currCacheTime - 2.0D;
            if (cacheTime < minCacheTime) {
                cacheTime = minCacheTime;
            }

            AppLogger.debug("VideoBufferZoneDelegate", "calculateCurrNormalCacheTime  cacheTime" + cacheTime);
        }

        return cacheTime;
    }


    /**
     * It is static and holds only a WeakReference, so the looper thread does not keep the delegate
     * alive. If the delegate is collected, handleMessage returns before rescheduling, and that
     * ends the loop.
     */
    private static class BufferZoneHandler extends Handler {
        private WeakReference<BufferZoneDelegate> owner;

        private BufferZoneHandler(Looper looper, BufferZoneDelegate delegate) {
            super(looper);
            owner = new WeakReference<>(delegate);
        }

        @Override
        public void handleMessage(Message msg) {
            BufferZoneDelegate handler = owner.get();
            if (handler == null) {
                return;
            }
            if (msg.what == 1) {
                AppLogger.debug("VideoBufferZoneDelegate", "handleMessage --> handleSetPlaySpeedMessage");
                handler.handleSetPlaySpeed();
            }

            //延迟10秒再执行该消息
            sendEmptyMessageDelayed(1, 10000);
        }
    }

    /**
     * A stall counts as recent for 10 s after onStuck.
     */
    private boolean isStuckRecently() {
        return SystemClock.elapsedRealtime() - lastStuckTime <= 10000;
    }

    /**
     * Scans from the newest sample backward, over at most 5 samples. The network counts as weak
     * when 2 or more of them are -1 or at least 300. Example: [100, 350, 120, -1, 90] has two such
     * samples, so the result is true.
     */
    private boolean checkIsWeakNet(float[] hostDelayTimes) {
        boolean isWeakNet = false;
        int weakNetCount = 0;
        int checkTimes = 0;

        //最近5次网络延时检测
        int index = hostDelayTimes.length - 1;
        while (index >= 0) {
            float hostDelayTime = hostDelayTimes[index];
            AppLogger.debug("VideoBufferZoneDelegate", "checkIsWeakNet " + "hostDelayTimes[" + index + "]:" + hostDelayTime);
            //延时为-1或不小于300时计为一次弱网
            if (hostDelayTime == -1 || hostDelayTime >= 300) {
                weakNetCount++;
            }
            checkTimes++;
            index--;
            if (checkTimes >= 5) {
                break;
            }
        }

        if (weakNetCount >= 2) {
            isWeakNet = true;
        }

        return isWeakNet;
    }

    /**
     * With speed-up off the computed value is ignored and the cache time is pinned to the default.
     * Either way the result is written into normalParam, which the player is later given.
     */
    private void applyCurrCacheTime(double newNormalCacheTime) {
        if (normalParam.isUseSpeedUp()) {
            currCacheTime = newNormalCacheTime;
        } else {
            currCacheTime = defaultCacheTime;
        }

        AppLogger.debug("VideoBufferZoneDelegate", "handleSetPlaySpeedMessage mCurrNormalCacheTime:" + currCacheTime);
        normalParam.setNormalCacheTime(currCacheTime);
    }

    /**
     * Empty sources are ignored.
     */
    void onVideoPlay(String source) {
        AppLogger.debug("VideoBufferZoneDelegate", "processAboutBufferZoneOnVideoPlay " + "source:" + source);
        if (hasBufferParam() && !TextUtils.isEmpty(source)) {
            // This must run before bufferHandler is used below, because it creates that handler.
            startHandler();

            Uri uri = Uri.parse(source);
            host = uri.getHost();
            // If no detector is running, one is started that probes every 2000 ms after a 2000 ms
            // delay, with a max check count of 0.
            boolean running = HostDelayManager.hasDetector(host) && HostDelayManager.getDetector(host).isRunning();
            if (!running) {
                //开启域名延时检测
                HostDelayManager.getDetector(host).setStartDelay(2000).setInterval(2000).setMaxCheckCount(0).start();
            }
            applyCurrCacheTime(defaultCacheTime);
            applyBufferParam();

            //延迟10秒开始对缓冲区和变速改变
            bufferHandler.removeCallbacksAndMessages(null);
            bufferHandler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    void onPlayStop() {
        if (hasBufferParam()) {
            AppLogger.debug("VideoBufferZoneDelegate", "onStopPlay");
            // host is copied here because the detector calls below are all keyed by this copy.
            String stoppingHost = host;
            boolean running = HostDelayManager.hasDetector(stoppingHost) || HostDelayManager.getDetector(stoppingHost).isRunning();
            if (running) {
                HostDelayManager.getDetector(stoppingHost).stop();
                HostDelayManager.removeDetector(stoppingHost);
            }

            //关闭视频播放，恢复默认的缓冲时长
            applyCurrCacheTime(defaultCacheTime);
            applyBufferParam();
            releaseHandler();
        }
    }

    /**
     * The stall is only recorded when buffer params exist.
     */
    void onStuck() {
        if (hasBufferParam()) {
            AppLogger.debug("VideoBufferZoneDelegate", "onStuck");
            lastStuckTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Pushes normalParam to the player again, but only when the paused flag is set.
     */
    public void resume() {
        if (paused) {
            paused = false;
            if (normalParam != null) {
                player.setSmartBuffer(normalParam);
            }
        }
    }

    /**
     * Release does the same work as stopping playback.
     */
    public void release() {
        if (hasBufferParam()) {
            AppLogger.debug("VideoBufferZoneDelegate", "release");
            onPlayStop();
        }
    }

    private boolean hasBufferParam() {
        return normalParam != null;
    }
}
