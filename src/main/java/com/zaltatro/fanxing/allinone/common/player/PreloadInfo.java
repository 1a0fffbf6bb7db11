/*
 * Public-field holder of preload settings; the numbers start at 0, onOff at false and domain at
 * null until assigned.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PreloadInfo implements BaseEntity{
    public boolean onOff;
    public int sid;
    public int pingInterval;
    public int liveTime;
    public int bgTimeOut;
    public int poolsize;
    public String[] domain;
}
