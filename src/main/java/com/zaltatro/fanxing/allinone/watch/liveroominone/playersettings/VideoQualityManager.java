/*
 * Singleton that picks the video quality level for the current stream. It combines the stream's
 * default quality, a manual choice with an optional time window, a value held for the next stream,
 * and a reset after connectivity changes. Call updateStreamInfo for each new stream before using
 * the query and selection methods, because they all read streamInfo. clear drops that state. The
 * static methods decide separately whether automatic quality lowering is allowed, using a rate
 * pair from LiveConfig and a timestamp kept in SpUtils.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.playersettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.LiveConfig;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.VideoQualityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoQualityManager {

    /**
     * Level 1 is the lowest and 5 the highest. A stream level without an entry here is left out of
     * qualityList.
     */
    private static final Map<Integer, String> QUALITY_NAMES = new HashMap<>();

    static {
        QUALITY_NAMES.put(1, "流畅");
        QUALITY_NAMES.put(2, "标清");
        QUALITY_NAMES.put(3, "高清");
        QUALITY_NAMES.put(4, "超清");
        QUALITY_NAMES.put(5, "1080P");
    }

    private StreamInfo streamInfo;
    private static long lastSwitchTime;//记录手动切换码率的时间,只记录最后一次切换码率的时间
    private static int manualQuality = 0;//手动选择了的码率
    /**
     * Set by the connectivity receiver and consumed by the next updateStreamInfo call, which then
     * clears manualQuality.
     */
    private boolean pendingReset;
    private List<VideoQualityEntity> qualityList;
    /**
     * Treated as seconds: it is multiplied by 1000 before being compared with elapsed
     * milliseconds.
     */
    private int blockDuration;


    /**
     * Holds a choice made with effectImmediately false. getTargetQuality promotes it to
     * manualQuality once a timed window has ended.
     */
    private int pendingQuality = 0;//应用到下一个流；

    /**
     * Runs once, on the first getInstance call. The receiver is never unregistered, so it lives as
     * long as the application.
     */
    private VideoQualityManager() {
        IntentFilter intent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        AppFacade.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogHelper.info("player", "VideoQualityManager", "网络变化，恢复默认视频码率或用户上次选择的码率");
                // A reset is queued only after an immediate manual switch has recorded a time and
                // the network is back.
                if (0 != lastSwitchTime && AppFacade.isNetworkAvailable()) {
                    pendingReset = true;
                }
            }
        }, intent);
    }

    public static VideoQualityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void updateStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
        // The reset must happen before getTargetQuality below, or the old manual choice would be
        // marked selected.
        if (pendingReset) {
            manualQuality = 0;
            pendingReset = false;
        }
        blockDuration = streamInfo.getBlockDur();

        // Must run after streamInfo and blockDuration are assigned, because it reads both and may
        // change the static switch state.
        int targetQuality = getTargetQuality();

        final Map<Integer, SparseArray<List<String>>> streamMap = streamInfo.getStreamMap();
        // If the map is null, qualityList keeps the entries from the previous stream.
        if (streamMap != null) {
            final Set<Integer> keys = streamMap.keySet();
            qualityList = new ArrayList<>(keys.size());
            VideoQualityEntity entity;
            for (Integer quality : keys) {
                String qualityName = QUALITY_NAMES.get(quality);
                if (!TextUtils.isEmpty(qualityName)) {
                    entity = new VideoQualityEntity(streamInfo.getSid(), quality, qualityName);
                    if (entity.mQuality == targetQuality) {
                        entity.select(true);
                    }
                    qualityList.add(entity);
                }
            }
            // Ascending order is required by getPreviousQuality, which stops at the first level
            // not below the target.
            Collections.sort(qualityList, new Comparator<VideoQualityEntity>() {
                @Override
                public int compare(VideoQualityEntity entity1, VideoQualityEntity entity2) {
                    return entity1.mQuality - entity2.mQuality;
                }
            });
        }
    }

    public void clear() {
        streamInfo = null;
        qualityList = null;
    }

    /**
     * Has side effects. When a timed window has expired, it clears lastSwitchTime, and it either
     * drops the manual choice or replaces it with pendingQuality. For example, with blockDuration
     * 30, a query 10 s after the switch gives 10000 < 30000, so the manual level is kept. At 40 s,
     * the default quality or the pending level wins.
     */
    public int getTargetQuality() {
        if (streamInfo == null) {
            return 0;
        }
        int defaultQuality = streamInfo.defaultQuality();
        int targetQuality = defaultQuality;

        if (lastSwitchTime != 0) {
            if (manualQuality != 0 && (System.currentTimeMillis() - lastSwitchTime) < blockDuration * 1000) {
                targetQuality = hasQuality(manualQuality) ? manualQuality : targetQuality;
            } else {
                lastSwitchTime = 0;
                if (pendingQuality == 0) {
                    manualQuality = 0;
                    return targetQuality;
                }
                manualQuality = pendingQuality;
                targetQuality = hasQuality(manualQuality) ? manualQuality : targetQuality;
            }

        } else if (manualQuality != 0) {
            targetQuality = hasQuality(manualQuality) ? manualQuality : targetQuality;
        }
        return targetQuality;
    }

    /**
     * Returns the highest listed level below the target. For levels [1,2,3] and target 3 it
     * returns 2, and for target 1 it returns 0. getTargetQuality runs first, so its side effects
     * happen even when this returns 0.
     */
    public int getPreviousQuality() {
        int targetQuality = getTargetQuality();
        int previousQuality = 0;
        if (streamInfo == null || qualityList == null || qualityList.isEmpty()) {
            return 0;
        }
        for (VideoQualityEntity entity : qualityList) {
            if (entity != null) {
                if (entity.mQuality < targetQuality) {
                    previousQuality = entity.mQuality;
                } else {
                    break;
                }
            }
        }
        return previousQuality;
    }

    public static String getQualityName(int quality) {
        return QUALITY_NAMES.get(quality);
    }

    public boolean selectQuality(int quality, boolean effectImmediately) {
        if (streamInfo == null) {
            return false;
        }
        if (streamInfo.getCurrentQuality() == quality) {
            return false;
        }
        // Rejects a level already on screen, already chosen manually, or not offered by the
        // stream. In each case it returns false and changes nothing.
        if (quality == manualQuality || !hasQuality(quality)) {
            return false;
        }
        // An immediate switch records the current time, which starts the window used by
        // getTargetQuality and canAutoUpgrade.
        if (!effectImmediately) {//下一次生效
            pendingQuality = quality;
            lastSwitchTime = 0;
        } else {
            lastSwitchTime = System.currentTimeMillis();
        }
        manualQuality = quality;

        // Leaves exactly one entry selected, or none if the level has no display name and so is
        // not in the list.
        for (VideoQualityEntity entity : qualityList) {
            if (quality == entity.mQuality) {
                entity.select(true);
            } else {
                entity.select(false);
            }
        }
        return true;
    }

    public boolean hasQuality(int quality) {
        boolean result = false;
        if (streamInfo != null) {
            final Map<Integer, SparseArray<List<String>>> streamMap = streamInfo.getStreamMap();
            if (streamMap != null && streamMap.keySet().contains(quality)) {
                result = true;
            }
        }
        return result;
    }

    public List<VideoQualityEntity> getQualityList() {
        return qualityList;
    }

    /**
     * Returns true only inside the window after an immediate manual switch, and only when the
     * given level is above the manual one. If the manual level is not offered, the stream default
     * is used for the comparison instead. Outside the window it always returns false.
     */
    public boolean canAutoUpgrade(int quality) {
        boolean result = false;
        if (streamInfo == null) {
            return result;
        }

        if (manualQuality != 0 && 0 != lastSwitchTime && (System.currentTimeMillis() - lastSwitchTime) < blockDuration * 1000) {
            if (hasQuality(manualQuality)) {
                if (manualQuality < quality) {
                    result = true;
                }
            } else {
                if (streamInfo.defaultQuality() < quality) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static void setAutoSwitchDisabled(boolean disabled) {
        if (disabled) {
            // Removing the time makes isAutoSwitchAllowed read 0. Its time check then passes once
            // the device has been up for more than an hour.
            SpUtils.remove(AppFacade.getApplication(), "key_not_auto_switch");
        } else {
            // Stores the time since boot, which blocks automatic switching for the next 3,600,000
            // ms.
            SpUtils.putValue(AppFacade.getApplication(), "key_not_auto_switch", SystemClock.elapsedRealtime());
        }
    }

    /**
     * 是否允许自动降码率
     * <br/>规则<br/>
     * <p>配置中心配置两项码率,按参数取其中一项,该项为0则不允许自动切换<br/>
     * 记录的时间起1个小时内不允许自动切换<br/>
     * </p>
     */
    public static boolean isAutoSwitchAllowed(boolean ratio) {
        String[] rates = LiveConfig.getAutoLowerCodeRates();
        if (rates != null && rates.length == 2) {
            // true reads the first configured rate and false the second. An unparsable entry
            // leaves 0, which disallows switching.
            int rateIndex = ratio ? 0 : 1;
            int codeRate = 0;
            try {
                codeRate = Integer.parseInt(rates[rateIndex]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (codeRate == 0) {
                return false;
            }
            long timeDisallowToSwitch = (long) SpUtils.getValue(AppFacade.getApplication(), "key_not_auto_switch", 0L);
            // Since-boot time is used, so a stored value larger than the current one, for example
            // after a reboot, counts as allowed. For example, stored 5,000,000 and now 7,000,000
            // give a difference of 2,000,000, which is not above 3,600,000, so the result is
            // false.
            long systemRunningTime = SystemClock.elapsedRealtime();
            //1个小时内不允许自动降码率
            if (systemRunningTime < timeDisallowToSwitch || (systemRunningTime - timeDisallowToSwitch) > 1 * 60 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    private static class SingletonHolder {
        private static final VideoQualityManager INSTANCE = new VideoQualityManager();
    }
}
