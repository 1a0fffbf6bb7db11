/*
 * Single-method check that judges readiness from a current count against a total plus an init
 * flag.
 */
package com.zaltatro.fanxing.media.base.checker;

/**
 * 就绪状态检查器
 */
public interface ReadyChecker {

    boolean isReady(int current, int total, boolean isInited);
}
