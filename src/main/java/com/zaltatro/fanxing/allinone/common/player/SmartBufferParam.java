/*
 * Holds the settings for smart buffering during playback: a minimum and a normal buffer length, a
 * minimum and a normal playback speed as percentages, and a speed-up switch. All values are fixed
 * at construction except normalCacheTime, which alone has a setter, so the other four fields can
 * be read repeatedly and always return their constructed values.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class SmartBufferParam implements BaseEntity {
    private final double minCacheTime;//最小的缓冲时长(单位:秒)
    private double normalCacheTime;//正常播放的缓冲时长(单位:秒)
    private final int minSpeed; //最小的播放速度(范围:[50,100]　目前仅支持50)
    private final int normalSpeed;// 正常播放的播放速度(范围:[50,100]　目前仅支持90-100)
    private final boolean useSpeedUp;//卡顿时是否启用加速功能

    /**
     * @param minCacheTime    最小的播放缓冲时长(单位:毫秒,一般填3秒)
     * @param normalCacheTime 正常的缓冲时长, 指播放速度恢复正常的时长(单位:毫秒,一般填3秒,比如某一时刻缓冲了5秒,那么在这5秒内播放器不会再触发加速功能)
     * @param minSpeed        最小的加速速度(百分比化,从50-100)
     * @param normalSpeed     加速完成后的速度(百分比化,从30-100)
     * @param useSpeedUp      卡顿的时候是否启用加速功能(目前不使用)
     */
    public SmartBufferParam(double minCacheTime, double normalCacheTime, int minSpeed, int normalSpeed,
            boolean useSpeedUp) {
        // Values are stored exactly as passed, with no range checks or unit conversion, so speeds
        // outside the ranges noted on the fields are accepted unchanged.
        this.minCacheTime = minCacheTime;
        this.normalCacheTime = normalCacheTime;
        this.minSpeed = minSpeed;
        this.normalSpeed = normalSpeed;
        this.useSpeedUp = useSpeedUp;
    }

    public double getMinCacheTime() {
        return minCacheTime;
    }

    public double getNormalCacheTime() {
        return normalCacheTime;
    }

    /**
     * The only setting that can change after construction; later calls to getNormalCacheTime
     * return the new value.
     */
    public void setNormalCacheTime(double normalCacheTime) {
        this.normalCacheTime = normalCacheTime;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public int getNormalSpeed() {
        return normalSpeed;
    }

    public boolean isUseSpeedUp() {
        return useSpeedUp;
    }
}
