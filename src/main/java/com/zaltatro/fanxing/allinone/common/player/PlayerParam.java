/*
 * Mutable bag of playback options whose public fields are set directly by callers. Field
 * initializers supply the defaults, so a fresh instance describes a Fanxing_Live,
 * hardware-decoded, non-Wifi playback with no path, proxy, preload list or pull-stream config.
 */
package com.zaltatro.fanxing.allinone.common.player;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * @desc 直播/MV播放参数
 */
public class PlayerParam implements BaseEntity {
    /**
     * Candidate values for playType; 0 to 4 are consecutive, while PlayType_other sits apart at
     * 100.
     */
    public static final int Fanxing_Live = 0;
    public static final int Fanxing_Mv = 1;
    public static final int Fanxing_BeautyPK = 2;
    public static final int Fanxing_LongVideo = 3;
    public static final int Fanxing_Stream = 4;
    public static final int PlayType_other = 100;
    //播放路径
    public String path = null;
    public long startMs = 0L;
    public long endMs = 0L;
    //播放器类型 Fanxing_Live or Fanxing_Mv
    public int playType = Fanxing_Live;
    //打开卡耳朵数据切换
    public boolean stuckDataSwitch = false;
    //播放器是否使用卡顿缓存
    public boolean useStuckCache = false;
    //是否使用硬解码播放器
    public boolean useHardwareDecode = true;
    //强制硬件解码
    public boolean compulsionHardwareDecode = false;
    //是否使用截屏
    public boolean useCutPic = false;
    //截屏类型
    public int cutType = 0;
    public boolean isFadeIn = false;
    public long userID = 0L;
    public int roomID = 0;
    public String streamID = null;
    public String songHash = null;
    public String songName = null;

    public String dnsAddr;
    public HttpProxyParam httpProxyParam;
    /**
     * preloadInfo and pullStreamConfig start as null rather than empty and stay null unless a
     * caller assigns them.
     */
    public PreloadInfo[] preloadInfo = null;
    public String key;
    public boolean isWifi = false;
    public PullStreamConfig pullStreamConfig = null;
    public long sessionId = 0L;
    public boolean useOpengl = false;
    public int drawMode = 0;
    public int timeout = 2;
    public boolean lowLatancy = false;
    public int aStuckTm = 150;
    public int vStuckTm = 300;
    public boolean audioModeSwitch = false;
    public int audioModeNeedTime = 60000;
    //流源指针
    public long streamPtr = -1;
    public int preSourceMatchMode = 1;
    public boolean isAISong = false;

}
