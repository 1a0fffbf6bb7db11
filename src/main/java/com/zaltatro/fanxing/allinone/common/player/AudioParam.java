/*
 * Carries an audio stream's channel count and sample rate, both starting at 0.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class AudioParam implements BaseEntity {
    public int channels = 0;
    public int sample_rate = 0;
}
