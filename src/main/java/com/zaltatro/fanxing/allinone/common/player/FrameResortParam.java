/*
 * Immutable set of one on/off switch and three integer durations, fixed in the constructor and
 * exposed only through getters, so changing any value means building a new instance.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class FrameResortParam implements BaseEntity{
    private boolean renderRedisplaySwitch;
    private int forwardTotalTime_ms;
    private int backwardTotalTime_ms;
    private int forwardActionTime_ms;

    /**
     * Arguments map one-to-one to fields in declaration order; there is no range check, so zero or
     * negative values are stored as given.
     */
    public FrameResortParam(boolean renderRedisplaySwitch, int forwardTotalTime_ms, int backwardTotalTime_ms,
                            int forwardActionTime_ms) {
        this.renderRedisplaySwitch = renderRedisplaySwitch;
        this.forwardTotalTime_ms = forwardTotalTime_ms;
        this.backwardTotalTime_ms = backwardTotalTime_ms;
        this.forwardActionTime_ms = forwardActionTime_ms;
    }

    public boolean isRenderRedisplaySwitch() {
        return renderRedisplaySwitch;
    }

    public int getForwardTotalTime_ms() {
        return forwardTotalTime_ms;
    }

    public int getBackwardTotalTime_ms() {
        return backwardTotalTime_ms;
    }

    public int getForwardActionTime_ms() {
        return forwardActionTime_ms;
    }
}
