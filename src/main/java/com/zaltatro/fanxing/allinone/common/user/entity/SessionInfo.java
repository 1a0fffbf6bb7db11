/*
 * Record of one session's start time, user, name and anonymity, all fixed at construction, plus a
 * mutable index that starts at zero.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

/**
 * 会话信息表
 *
 */
public class SessionInfo {
    public final long startTime;
    public final long userId;
    public final String name;
    public final boolean anonymous;
    public int index = 0;  // 连音
    public SessionInfo(long startTime, long userId, String name, boolean anonymous) {
        this.startTime = startTime;
        this.userId = userId;
        this.name = name;
        this.anonymous = anonymous;
    }
}
