/*
 * Mutable recording settings holder implementing BaseEntity: output format and path, video size,
 * encoder choices, frame rate, GOP, bitrate, stall and timeout thresholds, ROI settings, metadata
 * and report identifiers. The constructor sets only size and format, and every other field keeps
 * its default until assigned.
 */
package com.zaltatro.fanxing.allinone.common.player;

import java.util.HashMap;
import java.util.Map;

/*
 * 录制参数
 */
public class RecordParamer implements com.zaltatro.fanxing.allinone.common.base.BaseEntity
{
    public static final String FORMAT_TYPE_FLV = "flv";
    public static final String FORMAT_TYPE_MP4 = "mp4";
    /**
     * The M4A constant's value is "ipod", not "m4a".
     */
    public static final String FORMAT_TYPE_M4A = "ipod";
    public static final String FORMAT_TYPE_WAV  = "wav";

    public String format;
    public String path;
    public int width = 360;
    public int height = 640;
    public boolean useHardwareEncoder = true;
    public String mCodecName = "video/avc";
    public int mAudioEncoderType = 0;
    public boolean r_record_audio = true;
    public boolean r_receive_audio = false;
    public int v_fps = 20;
    public int gopSize = 60;
    public int v_bit_rate = 0;
    public boolean isH265 = false;
    public boolean isWifi = false;
    public boolean isHuawei = false;
    public int audioSendStallThreshold = 0;
    public int videoSendStallThreshold = 0;
    public int serverConnectTimeOut = 0;
    public boolean useRoi = false;
    public int roiQP = 100;
    /**
     * Each instance gets its own map; addMetadata writes into it, and a repeated key replaces the
     * earlier value.
     */
    public Map<String, String> mMetadata = new HashMap<String, String>();
    public int liveType;
    public String reportConfig = null;
    public long roomId;
    public int pid = 1;
    public int videoAppid = 10000;
    public int appVersion = 0;
    public int sid = 0;

    /**
     * Replaces the 360x640 defaults; format is not checked against the FORMAT_TYPE constants.
     */
    public RecordParamer(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
    
    public void addMetadata(String key, String value) {
        mMetadata.put(key, value);
    }

}
