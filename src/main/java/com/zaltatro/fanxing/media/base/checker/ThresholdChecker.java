/*
 * Reports ready only once initialized, total is positive and current reaches the threshold.
 */
package com.zaltatro.fanxing.media.base.checker;

/**
 * 一个简单的、就绪状态检查器
 */
public enum ThresholdChecker implements ReadyChecker {
    INSTANCE;

    @Override
    public boolean isReady(int current, int total, boolean isInited) {
        if (total >= 1 && isInited) {
            // 就绪的默认阈值：总数的2/3 或 总数-20 之间的最高值
            return current >= Math.max((int) (total * 2.0 / 3.0), total - 20);
        }
        return false;
    }
}
