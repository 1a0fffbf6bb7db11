/*
 * Keeps one monitor per tag in a static map; each monitor pings the tag as a host alongside a
 * fixed reference host and keeps the latest results for each in its own list. start creates the
 * locks and launches both pings, whose result callbacks append under a write lock; the delay
 * getters read the same lists under read locks, averaging the results inside a time window and
 * otherwise falling back to the newest result. stop cancels the pings and empties both lists, and
 * release stops a tag's monitor and drops it from the map so the next getInstance builds a fresh
 * one.
 */
package com.zaltatro.fanxing.allinone.common.network.monitor;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.library.ping.ping.Ping;
import com.zaltatro.fanxing.allinone.library.ping.ping.PingResult;
import com.zaltatro.fanxing.allinone.library.ping.ping.PingStats;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 网络质量监控
 * 实现思路：利用ping 来对指定网址进行连通性测试
 */
public class NetworkStats {
    private static final Object lock = new Object();
    /**
     * Created lazily by the first getInstance call and guarded by lock; the tag used as the key is
     * also the host that gets pinged.
     */
    private static Map<String, NetworkStats> instances;

    /**
     * 判断是否存在该 tag 对应的实例
     */
    public static boolean isMonitoring(String tag) {
        synchronized (lock) {
            return instances != null && instances.get(tag) != null;
        }
    }

    /**
     * 获得实例
     */
    public static NetworkStats getInstance(String tag) {
        synchronized (lock) {
            if (instances == null) {
                instances = new HashMap<String, NetworkStats>();
            }
            NetworkStats result = instances.get(tag);
            if (result == null) {
                result = new NetworkStats(tag);
                instances.put(tag, result);
            }
            return result;
        }
    }

    /**
     * 释放该实例
     */
    public static void release(String tag) {
        synchronized (lock) {
            AppLog.debug("NetworkDelayMonitor", "release");
            // Java monitors are reentrant, so calling isMonitoring and getInstance while already
            // holding lock does not deadlock, and getInstance cannot create an entry here because
            // the tag is known to exist.
            if (isMonitoring(tag)) {
                if (getInstance(tag).isRunning())
                    getInstance(tag).stop();
                instances.remove(tag);
            }
        }
    }

    private NetworkStats(String tag) {
        host = tag;
        fallbackHost = "www.baidu.com";
    }
    /**
     * 判断是否已经启动
     */
    private boolean running;

    // 网址 如：www.baidu.com
    private String host;
    // 参考网址，以baidu官网为参考
    // 确定的就是只要能连上互联网 就可以正常ping 通该网址
    private String fallbackHost;

    // 执行ping fallbackHost 以及 host
    private Ping fallbackPing, hostPing;
    // 结果
    private LinkedList<PingResult> fallbackResults, hostResults;

    // ping 参数 时间单位为 ms
    private int timeoutMillis = 1000, delayMillis = 0, times = 1;

    //增加读写锁，保证数据的同步性
    private ReadWriteLock hostLock, fallbackLock;

    /**
     * 启动监控
     */
    public void start() {
        // Returns without effect if either host is empty or the monitor is already running, so
        // repeated start calls do not launch extra pings.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(fallbackHost) || running) return;
        AppLog.debug("NetworkDelayMonitor", "start");
        running = true;
        // Locks are created once and kept across stop, so a restarted monitor reuses them.
        if (hostLock == null) {
            hostLock = new ReentrantReadWriteLock();
        }
        if (fallbackLock == null) {
            fallbackLock = new ReentrantReadWriteLock();
        }
        // createPing reads the timeout, count and delay fields at this point, so setter calls take
        // effect only at the next start.
        fallbackPing = startFallbackPing();
        hostPing = startHostPing();
    }

    /**
     * 是否处于运行中
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 停止监控
     */
    public void stop() {
        // Both pings are cancelled before the lists are cleared, which discards stored results;
        // the lists stay allocated for reuse after a restart.
        if (!running) return;
        AppLog.debug("NetworkDelayMonitor", "stop");
        running = false;
        if (fallbackPing != null) {
            fallbackPing.cancel();
            fallbackPing = null;
        }
        if (hostPing != null) {
            hostPing.cancel();
            hostPing = null;
        }
        if (fallbackResults != null) {
            try {
                if (fallbackLock != null) {
                    fallbackLock.writeLock().lock();
                }
                fallbackResults.clear();
            } finally {
                if (fallbackLock != null) {
                    fallbackLock.writeLock().unlock();
                }
            }
        }
        if (hostResults != null) {
            try {
                if (hostLock != null) {
                    hostLock.writeLock().lock();
                }
                hostResults.clear();
            } finally {
                if (hostLock != null) {
                    hostLock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * 获得网络延迟，毫秒为单位
     * <p>
     * 未启动或无数据时返回 2000
     *
     * @param startTimestamp 起始时间
     * @param endTimestamp   结束时间
     */
    public float getFallbackDelay(long startTimestamp, long endTimestamp) {
        // Returns 2000 when stopped or before the first reference result arrives, the same figure
        // that a failed ping counts as.
        if (!running || fallbackResults == null || fallbackResults.isEmpty()) {
            return 2000;
        }

        float result = 0;

        fallbackLock.readLock().lock();

        try {
            // 平均
            result = averageDelay(fallbackResults, startTimestamp, endTimestamp);
            // averageDelay gives -1 for non-positive timestamps or an empty window, and then the
            // newest result is used, or 2000 if it failed; e.g. window results of 100 ms, an error
            // and 0 ms average (100 + 2000 + 2000) / 3 ≈ 1366.7.
            if (result <= 0) {
                PingResult lastResult = fallbackResults.getLast();
                if (lastResult.hasError()) {
                    result = 2000;
                } else {
                    result = lastResult.getTimeTaken();
                }
            }
        } finally {
            fallbackLock.readLock().unlock();
        }
        return result;
    }

    /**
     * 获得网络延迟，毫秒为单位
     * <p>
     * 未启动或无数据时返回 2000
     */
    public float getHostDelay(long startTimestamp, long endTimestamp) {
        if (!running || hostResults == null || hostResults.isEmpty()) {
            return 2000;
        }
        float result = 0;

        hostLock.readLock().lock();
        try {
            // 平均
            result = averageDelay(hostResults, startTimestamp, endTimestamp);
            // Same fallback as getFallbackDelay, using the newest host result.
            if (result <= 0) {
                PingResult lastResult = hostResults.getLast();
                if (lastResult.hasError()) {
                    result = 2000;
                } else {
                    result = lastResult.getTimeTaken();
                }
            }
        } finally {

            hostLock.readLock().unlock();
        }
        return result;
    }

    /**
     * 获得域名ping 结果
     */
    public float[] getHostDelays() {
        // A stopped monitor gives an empty array; while running but before any result arrives,
        // toDelayArray returns null.
        if (!running) return new float[0];

        float[] result;
        hostLock.readLock().lock();
        try {
            result = toDelayArray(hostResults);
        } finally {
            hostLock.readLock().unlock();
        }
        return result;
    }

    /**
     * 转为数组
     */
    private float[] toDelayArray(List<PingResult> pingResults) {
        if (pingResults == null) return null;
        float[] result = new float[pingResults.size()];
        for (int i = 0; i < pingResults.size(); i++) {
            PingResult hostResult = pingResults.get(i);
            // Failed pings appear as -1, and entries run oldest first because addResult appends at
            // the end and drops from the front.
            result[i] = hostResult.hasError() ? -1 : hostResult.getTimeTaken();
        }
        return result;
    }

    /**
     * 计算所有传入 指定时间 到 指定时间 的平均值
     * <p>
     * 按设计当 -1 表示没有数据或未开始结束
     *
     * @param results        列表
     * @param startTimestamp 起始时间
     * @param endTimestamp   结束时间
     */
    private float averageDelay(List<PingResult> results, long startTimestamp, long endTimestamp) {
        // Non-positive bounds mean no window and yield -1, which sends the caller to its
        // newest-result fallback.
        if (results == null || startTimestamp <= 0 || endTimestamp <= 0) {
            return -1;
        }

        float sum = 0;
        float count = 0;
        for (int i = 0; i < results.size(); i++) {
            PingResult result = results.get(i);
            // The window is half-open: a result counts when start <= timestamp < end.
            if (result.timestamp >= startTimestamp && result.timestamp < endTimestamp) {
                // Failed pings and non-positive times each add 2000, so they raise the average
                // instead of being dropped.
                if (result.hasError()) {
                    // 出错按 2s 计
                    sum = sum + 2000f;
                } else {
                    float timeTaken = result.getTimeTaken();
                    if (timeTaken > 0) {
                        sum = sum + timeTaken;
                    } else {
                        sum = sum + 2000f;
                    }
                }
                ++count;
            }
        }

        if (count > 0) {
            return sum / count;
        }

        return -1;
    }

    /**
     * 设置超时时间 单位：毫秒
     */
    public NetworkStats setTimeoutMillis(int timeoutMillis) {
        // Zero is accepted and only negative values are rejected; the same holds for the delay and
        // count setters.
        if (timeoutMillis < 0) throw new IllegalArgumentException("Times cannot be less than 0");
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * 设置每次ping 时间间隔
     */
    public NetworkStats setDelayMillis(int delayMillis) {
        if (delayMillis < 0) throw new IllegalArgumentException("Delay cannot be less than 0");
        this.delayMillis = delayMillis;
        return this;
    }

    /**
     * 设置次数
     */
    public NetworkStats setTimes(int times) {
        if (times < 0) throw new IllegalArgumentException("Times cannot be less than 0");
        this.times = times;
        return this;
    }

    /**
     * 启动 参考网络状态
     */
    private Ping startFallbackPing() {
        // Each result is appended as it arrives; onFinished stores nothing, so the getters see
        // only individual results.
        Ping result = createPing(fallbackHost).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                AppLog.debug("NetworkDelayMonitor", "Ping " + fallbackHost + " network delay: " + pingResult.getTimeTaken());
                fallbackLock.writeLock().lock();
                // addResult may create the list, so the field is reassigned while holding the
                // write lock that the getters' read locks wait on.
                fallbackResults = addResult(fallbackResults, pingResult);
                fallbackLock.writeLock().unlock();
            }

            @Override
            public void onFinished(PingStats pingStats) {

            }
        });
        return result;
    }

    /**
     * 启动 目标网址 ping
     */
    private Ping startHostPing() {
        Ping result = createPing(host).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                AppLog.debug("NetworkDelayMonitor", "Ping " + host + " network delay: " + pingResult.getTimeTaken());
                hostLock.writeLock().lock();
                hostResults = addResult(hostResults, pingResult);
                hostLock.writeLock().unlock();
            }

            @Override
            public void onFinished(PingStats pingStats) {

            }
        });
        return result;
    }

    /**
     * 创建一个ping
     */
    private Ping createPing(String host) {
        // Uses the current field values, which default to a 1000 ms timeout, one ping and no delay
        // between pings.
        return Ping.onAddress(host)
                .setTimeOutMillis(timeoutMillis)
                .setTimes(times)
                .setDelayMillis(delayMillis);
    }

    /**
     * 添加结果集
     */
    private LinkedList<PingResult> addResult(LinkedList<PingResult> results, PingResult result) {
        // The list is capped at 30: at size 30 the oldest entry is removed before appending, so
        // the newest 30 results remain.
        if (results == null) {
            results = new LinkedList<PingResult>();
        } else if (results.size() >= 30) {
            // 最多保留 30 条，从头去掉数据
            results.remove(0);
        }
        results.add(result);
        return results;
    }

}
