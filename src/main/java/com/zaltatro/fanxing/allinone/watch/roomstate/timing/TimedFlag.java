/*
 * Holds a flag's type code and server timestamp plus a local deadline; isDue compares the device
 * clock in milliseconds against that deadline.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate.timing;

/**
 * 需要倒计时的状态标志
 */
public class TimedFlag {

    /**
     * 指令发生时的服务器时间
     */
    public final long timestamp;

    /**
     * 标志代码，自定义常量
     */
    public final byte type;

    /**
     * 倒计时截止时间
     */
    private long deadline;

    public TimedFlag(long timestamp, byte type) {
        this.timestamp = timestamp;
        this.type = type;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    /**
     * Until setDeadline is called the deadline stays 0, so isDue returns true at once.
     */
    public boolean isDue() {
        return System.currentTimeMillis() >= deadline;
    }
}
