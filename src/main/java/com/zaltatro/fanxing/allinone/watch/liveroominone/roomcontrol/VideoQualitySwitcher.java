/*
 * Tracks which quality levels the current stream offers and which one should play, combining the
 * stream's default with a user or temporary override. updateStreamInfo must be called for each new
 * stream. It stores the stream, rebuilds a sorted list of named levels with the resolved one
 * selected, and posts UpdateAvailableVideoQualityEvent. switchQuality records an override either
 * lasting (pendingQuality) or temporary (timestamped in lastSwitchTime), and resolveQuality
 * expires temporary overrides after blockDuration seconds. A connectivity receiver flags network
 * changes so that the next stream update drops the override, while auto-switching is gated
 * separately by a stored timestamp.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.roomcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.config.LiveConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBus2;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.library.falogger.FALogger;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.VideoQualityEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.UpdateAvailableVideoQualityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 清晰度切换
 */
public class VideoQualitySwitcher {

    /**
     * Only levels 1 to 5 have names; stream keys outside this map are left out of the selectable
     * list.
     */
    private static final Map<Integer, String> qualityNames = new HashMap<Integer, String>();

    static {
        qualityNames.put(1, "流畅");
        qualityNames.put(2, "标清");
        qualityNames.put(3, "高清");
        qualityNames.put(4, "超清");
        qualityNames.put(5, "1080P");
    }

    private StreamInfo streamInfo;
    private int pendingQuality = 0;
    /**
     * forcedQuality and lastSwitchTime are static, so they survive clear() and new streams; 0 in
     * either means unset.
     */
    private static int forcedQuality;
    private static long lastSwitchTime; //上次强制切换时间
    private List<VideoQualityEntity> qualities;
    private int blockDuration;
    private boolean networkChanged;

    public static VideoQualitySwitcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The receiver only raises a flag, and only while a temporary switch is active and the app is
     * in the foreground; updateStreamInfo acts on the flag later.
     */
    private VideoQualitySwitcher() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        AppContextHolder.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FALogger.logI("player", "网络变化，恢复默认视频码率或用户上次选择的码率");
                if (0 != lastSwitchTime && AppContextHolder.isAppForeground()) {
                    networkChanged = true;
                }
            }
        }, filter);
    }

    public void updateStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;

        if (networkChanged) {
            // Clearing the override before resolveQuality runs makes the new stream start at
            // pendingQuality, if the stream has it, or else at its default.
            forcedQuality = 0;
            networkChanged = false;
        }

        // blockDuration must be set before resolveQuality, which compares elapsed time against it.
        blockDuration = streamInfo.getBlockDur();
        int quality = resolveQuality();

        Map<Integer, List<String>> streamMap = streamInfo.getStreamMap();
        if (streamMap != null) {
            Set<Integer> qualityTypes = streamMap.keySet();
            qualities = new ArrayList<VideoQualityEntity>(qualityTypes.size());
            for (Integer q : qualityTypes) {
                String name = qualityNames.get(q);
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                VideoQualityEntity qualityEntity = new VideoQualityEntity(streamInfo.getSid(), q, name);
                if (qualityEntity.mQuality == quality) {
                    qualityEntity.select(true);
                }
                qualities.add(qualityEntity);
            }
            // The keySet order is arbitrary, so the list is sorted ascending, e.g. keys {4,1,3}
            // give 1,3,4; getPreviousQuality relies on this order.
            Collections.sort(qualities, new Comparator<VideoQualityEntity>() {
                @Override
                public int compare(VideoQualityEntity lhs, VideoQualityEntity rhs) {
                    return lhs.mQuality - rhs.mQuality;
                }
            });
        }

        EventBus2.getInstance().post(new UpdateAvailableVideoQualityEvent());
    }

    public void clear() {
        streamInfo = null;
        qualities = null;
    }

    /**
     * Starts from the stream's default, or 0 with no stream. While a temporary switch is active,
     * the override expires after blockDuration seconds or when forcedQuality is 0. On expiry the
     * timestamp is cleared, and pendingQuality becomes the override if set; otherwise the default
     * is returned. An override is used only if the stream carries it. Example: blockDuration 10, a
     * temp switch to 2 fifteen seconds ago and pendingQuality 3 make forcedQuality 3, which is
     * returned if present.
     */
    public int resolveQuality() {
        int defaultQuality = 0;
        if (streamInfo != null) {
            defaultQuality = streamInfo.getQualityType();
            if (0 != lastSwitchTime) {
                if (0 == forcedQuality || System.currentTimeMillis() - lastSwitchTime >= blockDuration * 1000) {
                    lastSwitchTime = 0;
                    if (0 != pendingQuality) {
                        forcedQuality = pendingQuality;
                    } else {
                        forcedQuality = 0;
                        return defaultQuality;
                    }
                }
            } else if (0 == forcedQuality) {
                return defaultQuality;
            }

            if (hasStream(forcedQuality)) {
                defaultQuality = forcedQuality;
            }
        }
        return defaultQuality;
    }

    /**
     * 返回比当前码率低一档的码率，没有则返回0
     */
    public int getPreviousQuality() {
        // resolveQuality runs first and may reset the switch state as a side effect. Walking the
        // ascending list, the result is the highest level below current. For example, with 1,2,4
        // and current 4 it returns 2; with current 1 it returns 0; a current above all levels
        // returns the top one.
        int currentQuality = resolveQuality();
        if (streamInfo == null || null == qualities || qualities.isEmpty()) {
            return 0;
        }
        int previousQuality = 0;
        for (VideoQualityEntity entity : qualities) {
            if (null == entity) {
                continue;
            }
            if (entity.mQuality >= currentQuality) {
                return previousQuality;
            }
            previousQuality = entity.mQuality;
        }
        return previousQuality;
    }

    public static String getQualityName(int quality) {
        return qualityNames.get(quality);
    }

    /**
     * Refuses when there is no stream, the level is already playing or already forced, or the
     * stream lacks it. A lasting switch stores pendingQuality and clears the timestamp. A temp
     * switch sets the timestamp so that resolveQuality reverts it after blockDuration.
     */
    public boolean switchQuality(int quality, boolean temp) {
        if (streamInfo == null) {
            return false;
        }

        if (streamInfo.getCurrentQuality() == quality) {
            return false;
        }

        if (quality == forcedQuality || !hasStream(quality)) {
            return false;
        }
        if (!temp) {
            pendingQuality = quality;
            lastSwitchTime = 0;
        } else {
            lastSwitchTime = System.currentTimeMillis();
        }
        forcedQuality = quality;
        for (VideoQualityEntity entity : qualities) {
            if (quality == entity.mQuality) {
                entity.select(true);
            } else {
                entity.select(false);
            }
        }
        return true;
    }

    public boolean hasStream(int quality) {
        if (streamInfo != null) {
            Map<Integer, List<String>> streamMap = streamInfo.getStreamMap();
            if (streamMap != null) {
                if (streamMap.keySet().contains(quality)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<VideoQualityEntity> getQualities() {
        return qualities;
    }

    /**
     * True only inside the block window of a temporary switch, when the given level is above the
     * forced level. If the stream lacks the forced level, the comparison is against the stream
     * default instead. For example, forced 2, quality 3, five seconds into a ten-second block,
     * gives true.
     */
    public boolean isUpgradeAvailable(int quality) {
        if (streamInfo == null) {
            return false;
        }
        if (0 == forcedQuality) {
            return false;
        }
        if (0 == lastSwitchTime) {
            return false;
        }
        if (System.currentTimeMillis() - lastSwitchTime < blockDuration * 1000) {
            if (hasStream(forcedQuality) && forcedQuality < quality) {
                return true;
            }
            if (!hasStream(forcedQuality) && streamInfo.getQualityType() < quality) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passing true removes the stored timestamp, which lifts the block. Passing false stores the
     * current elapsedRealtime, which makes canAutoSwitch return false for the next hour.
     */
    public static void setAutoSwitchDisabled(boolean disable) {
        if (disable) {
            SpUtils.remove(AppContextHolder.getContext(), "key_not_auto_switch");
        } else {
            SpUtils.putValue(AppContextHolder.getContext(), "key_not_auto_switch", SystemClock.elapsedRealtime());
        }
    }

    public static boolean canAutoSwitch() {
        if (!LiveConfig.isQualityAutoSwitchOn()) {
            return false;
        }
        long lastSwitchTime = (long) SpUtils.getValue(AppContextHolder.getContext(), "key_not_auto_switch", 0L);
        // The value comes from elapsedRealtime, which resets on reboot, so a stored value above
        // the current clock no longer blocks auto-switch.
        long now = SystemClock.elapsedRealtime();
        // For example, a stored 1,000 ms and now 3,601,001 differ by 3,600,001, which is above
        // 3,600,000, so auto-switch is allowed again.
        return now < lastSwitchTime || now - lastSwitchTime > 60 * 60 * 1000;
    }

    private static class InstanceHolder {
        private static final VideoQualitySwitcher instance = new VideoQualitySwitcher();
    }
}
