/*
 * Holds the timing of one stage of the enter-room request, filled by setting public fields
 * directly since no constructor is declared. The identity and timing fields form the record
 * itself. The two retry counters are transient, so Java serialization skips them, yet toString
 * still prints them.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 进房接口阶段的时长事件
 */

public class EnterRoomDurationEvent implements BaseEntity {
    public String imei;           //用户imei
    public String sid;            //进房接口的流程id
    public int stage;             //具体时长阶段
    public int state;             //流程开始还是结束
    public int order;            //该阶段开始或者结束标识符
    public long duration;         //耗时
    public int visibility;        //页面可见状态
    /**
     * Transient: excluded from Java serialization, so a deserialized copy reads 0 here.
     */
    transient public int maxRetryTime;        //定时器的最大时间
    transient public int currentRetryTime;    //现在定时器到了第几次

    /**
     * Lists all nine fields, transient ones included, so output shows retry progress that
     * serialization drops.
     */
    @Override
    public String toString() {
        return "EnterRoomDurationEvent{" +
                "imei='" + imei + '\'' +
                ", sid='" + sid + '\'' +
                ", stage=" + stage +
                ", state=" + state +
                ", order=" + order +
                ", duration=" + duration +
                ", visibility=" + visibility +
                ", maxRetryTime=" + maxRetryTime +
                ", currentRetryTime=" + currentRetryTime +
                '}';
    }
}
