/*
 * Holds one shared instance with three things: the record switch, read from the host config on
 * each call; a plugin-available flag set from outside; and the H265 hard-decode black list.
 */
package com.zaltatro.fanxing.shortvideo;

import android.os.Build;

import com.zaltatro.fanxing.FanxingAppHelper;
import com.zaltatro.fanxing.shortvideo.player.entity.HevcBlackListConfigEntity;

/**
 * 短视频的开关：拍摄的远程开关 shortvideo_record_enable、拍摄插件是否已可用，和 H265 硬解黑名单
 */
public class ShortVideoConfig {

    private static final ShortVideoConfig INSTANCE = new ShortVideoConfig();

    /**
     * volatile, so a value set on one thread is seen on other threads without a lock.
     */
    private volatile boolean recordAvailable;
    private volatile HevcBlackListConfigEntity hevcBlackList = new HevcBlackListConfigEntity();

    public static ShortVideoConfig getInstance() {
        return INSTANCE;
    }

    public boolean isRecordEnabled() {
        return FanxingAppHelper.getBoolean("shortvideo_record_enable");
    }

    public boolean isRecordAvailable() {
        return recordAvailable;
    }

    public void setRecordAvailable(boolean available) {
        recordAvailable = available;
    }

    public void setHevcBlackList(HevcBlackListConfigEntity blackList) {
        hevcBlackList = blackList;
    }

    /** 黑名单对所有机型生效，或列出了本机型时不用硬解 */
    public boolean isHevcHardDecodeAllowed() {
        // The list is read once into a local, so both checks use the same list even if it is
        // replaced meanwhile. E.g. isAll 0 with a list that lacks this model allows hard decode.
        HevcBlackListConfigEntity list = hevcBlackList;
        return list.isAll != 1 && (list.modelList == null || !list.modelList.contains(Build.MODEL));
    }
}
