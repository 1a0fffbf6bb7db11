/*
 * Holder of pull-stream tuning values whose fields stay public and writable after construction.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PullStreamConfig implements BaseEntity{
    public int bgTimeOut;
    public int pingInterval;
    public int slowRatio;
    public int showThreshold;
    public int life;
    public boolean levelCache;
    public int initialCache;
    public int increaseCache;
    public float prepareCacheSec;
    public float stuckCacheSec;

    /**
     * Gives every field a starting value, e.g. bgTimeOut 20000 and pingInterval 5000, so callers
     * change only what differs; the two Sec fields are floats, 0.4 and 1.0.
     */
    public PullStreamConfig(){
        bgTimeOut = 20000;
        pingInterval = 5000;
        slowRatio = 70;
        showThreshold = 3000;
        life = 0;
        levelCache = false;
        initialCache = 1000;
        increaseCache = 0;
        prepareCacheSec = 0.4f;
        stuckCacheSec = 1.0f;
    }
}
