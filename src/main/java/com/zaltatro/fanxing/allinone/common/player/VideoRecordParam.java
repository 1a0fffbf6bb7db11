/*
 * Mutable set of recording options with public fields, where initializers give the defaults, such
 * as v_fps 20, gopSize 60, channels 2, sample_rate 44100 and hardware encoding on.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.graphics.Point;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * @desc 录制音视频时所需的高级参数
 */
public class VideoRecordParam implements BaseEntity {
    /**
     * Profile codes are not in declaration order: BASELINE is 0 and NONE is 1, so the v_profile
     * default and an int left at 0 both mean BASELINE.
     */
    public static final int V_PROFILE_NONE = 1;
    public static final int V_PROFILE_BASELINE = 0;
    public static final int V_PROFILE_MAIN = 2;
    public static final int V_PROFILE_HIGH = 3;
    public int v_bit_rate = 0;
    public boolean v_cut_pic_to_fill_target = true;
    public boolean v_use_open_gl = false;
    public int v_profile = V_PROFILE_BASELINE;
    public int v_fps = 20;
    // Constant Rate Factor
    public int v_crf = -1;
    public boolean r_record_audio = true;
    public boolean r_receive_audio = false;
    public String accompany = null;
    public long startMs = 0L;
    public long endMs = 0L;
    public int gopSize = 60;
    public String reportConfig = null;
    public boolean useHardwareEncoder = true;
    public boolean isWifi = false;
    public int mAudioEncoderType = 0;
    public int channels = 2;
    public int sample_rate = 44100;
    public int mScreenRecordTime = 0;
    public boolean isH265 = false;

    public Point mViewLeftCoordinate;

    /**
     * Prints only v_bit_rate through endMs; gopSize and every later field are left out, and
     * accompany is quoted, showing 'null' when unset.
     */
    @Override
    public String toString() {
        return "VideoRecordParam{v_bit_rate=" + this.v_bit_rate + ", v_cut_pic_to_fill_target=" + this.v_cut_pic_to_fill_target + ", v_use_open_gl=" + this.v_use_open_gl + ", v_profile=" + this.v_profile + ", v_fps=" + this.v_fps + ", v_crf=" + this.v_crf + ", r_record_audio=" + this.r_record_audio + ", r_receive_audio=" + this.r_receive_audio + ", accompany='" + this.accompany + '\'' + ", startMs=" + this.startMs + ", endMs=" + this.endMs + '}';
    }
}
