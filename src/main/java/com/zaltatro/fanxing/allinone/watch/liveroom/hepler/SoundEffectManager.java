/*
 * Keeps the live-room sound effect choice, made up of a numeric effect type and an on/off switch.
 * Both are read from SpUtils storage when the manager is constructed and written back on each real
 * change. Choosing a type also turns the switch on, and both setters post a SoundEffectChangeEvent
 * through EventBusHelper after saving, so listeners read the new state. isSoundEffectEnabled
 * combines the switch with an API-level and feature-config gate, and toEffectIndex maps types to
 * option indices only while that combined check passes. pending and downloaded are in-memory flags
 * only.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.os.Build;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.SoundEffectChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 音效管理器
 *
 */
public class SoundEffectManager {
    private static SoundEffectManager instance;
    /**
     * Used only to guard creation of the singleton.
     */
    private static Object lock = new Object();

    private  boolean enabled = false;
    /**
     * The type is static but assigned in the constructor, and defaults to 2 when nothing is
     * stored. The switch defaults to off.
     */
    private static int soundEffectType = 2;

    /**
     * Each new instance re-reads storage and overwrites the static type shared by all instances.
     */
    public SoundEffectManager() {
        //初始化读取本地音效设置
        soundEffectType = (Integer) SpUtils.getValue(AppFacade.getApplication(), "key_live_room_sound_effect", 2);
        enabled = (Boolean) SpUtils.getValue(AppFacade.getApplication(), "key_live_room_sound_effect_switch", false);
    }

    public static SoundEffectManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SoundEffectManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取音效类型列表
     */
    public List<Integer> getSoundEffectOptions() {
        // The list order is the display order, with type 2 first. Type 5 is not offered here,
        // although the name and description methods handle it.
        List<Integer> res = new ArrayList<>();
        res.add(2);
        res.add(0);
        res.add(1);
        res.add(3);
        res.add(4);
        res.add(6);
        return res;
    }

    /**
     * 获取当前的音效类型
     */
    public int getSoundEffectType() {
        return soundEffectType;
    }

    /**
     * 当前是否启用了音效
     */
    public boolean isSoundEffectEnabled() {
        // The support gate is checked on every call, so a stored true reads as false on
        // unsupported setups.
        if (!isSupported()) {
            return false;
        }
        return enabled;
    }

    /**
     * 设置当前的音效类型
     */
    public void setSoundEffectType(int type) {
        // The method returns early only when the type is unchanged and the switch is already on.
        // Picking the current type while the switch is off still turns it on, saves it and posts
        // the event.
        if (SoundEffectManager.soundEffectType == type && enabled) {
            return;
        }
        SoundEffectManager.soundEffectType = type;
        SpUtils.putValue(AppFacade.getApplication(), "key_live_room_sound_effect", SoundEffectManager.soundEffectType);

        // Choosing any type also switches effects on.
        enabled = true;
        SpUtils.putValue(AppFacade.getApplication(), "key_live_room_sound_effect_switch", enabled);
        EventBusHelper.getInstance().post(new SoundEffectChangeEvent());
    }

    /**
     * 获取当前音效名字
     */
    public String getSoundEffectName() {
        return getEffectName(soundEffectType);
    }

    /**
     * 根据类型获取名字
     */
    public String getEffectName(int type) {
        // Unknown types fall back to the same text as type 5.
        switch (type) {
            case 0:
                return "3D\u4e3d\u97f3";
            case 1:
                return "3D\u65cb\u8f6c";
            case 2:
                return "\u8d85\u91cd\u4f4e\u97f3";
            case 3:
                return "HIFI\u73b0\u573a";
            case 4:
                return "\u7eaf\u51c0\u4eba\u58f0";
            case 5:
                return "\u666e\u901a\u6a21\u5f0f";
            case 6:
                return "\u58f0\u4e50\u53e4\u98ce";
            default:
                return "\u666e\u901a\u6a21\u5f0f";
        }
    }

    /**
     * Follows the same mapping as getEffectName, and unknown types likewise fall back to the
     * type-5 text.
     */
    public String getEffectDescription(int type) {
        switch (type) {
            case 0:
                return "\u73af\u7ed5\u7acb\u4f53\u58f0-\u81ea\u52a8\u9002\u914d\u97f3\u4e50\u98ce\u683c";
            case 1:
                return "VR\u97f3\u4e50\u6280\u672f-360\u5ea6\u52a8\u611f\u65cb\u8f6c";
            case 2:
                return "\u9187\u6b63\u6f8e\u6e43\u4f4e\u97f3-\u667a\u80fd\u9632\u7834\u97f3";
            case 3:
                return "\u6f14\u5531\u4f1a\u58f0\u573a\u6548\u679c-HiFi\u7ea7\u97f3\u8d28\u4f53\u9a8c";
            case 4:
                return "\u97f3\u8272\u660e\u4eae\u901a\u900f,\u7a81\u51fa\u66f4\u591a\u4eba\u58f0\u7ec6\u8282";
            case 5:
                return "\u666e\u901a\u6a21\u5f0f";
            case 6:
                return "\u552f\u7f8e\u53e4\u98ce\uff0c\u4eba\u58f0\u4e50\u58f0\u66f4\u7acb\u4f53";
            default:
                return "\u666e\u901a\u6a21\u5f0f";
        }
    }

    /**
     * 获取当前选择的项
     */
    public int getCurrentEffectIndex() {
        return toEffectIndex(getSoundEffectType());
    }

    /**
     * 将音效类型转化为选项类型
     */
    public int toEffectIndex(int type) {
        // Returns 1 whenever effects are disabled or unsupported, and also for types with no case,
        // such as 5 or 7. Types 0 to 4 map to type + 2 and type 6 maps to 8, so enabled type 3
        // gives 5.
        int index = 1;
        if (!isSoundEffectEnabled()) {
            return index;
        }

        switch (type) {
            case 0:
                index = 2;
                break;
            case 1:
                index = 3;
                break;
            case 2:
                index = 4;
                break;
            case 3:
                index = 5;
                break;
            case 4:
                index = 6;
                break;
            case 6:
                index = 8;
                break;
        }
        return index;
    }

    /**
     * 设置音效开关
     *
     * @param switchType true 开启功能 false关闭功能
     */
    public void setSwitchEnabled(boolean switchType) {
        // An unchanged value causes no write and no event.
        if (enabled == switchType) {
            return;
        }

        enabled = switchType;
        SpUtils.putValue(AppFacade.getApplication(), "key_live_room_sound_effect_switch", enabled);
        EventBusHelper.getInstance().post(new SoundEffectChangeEvent());
    }

    /**
     * 是否支持音效
     */
    public boolean isSupported() {
        // Requires API level 21 or higher and both feature flags on. The checks short-circuit in
        // that order.
        return Build.VERSION.SDK_INT >= 21 && FeatureConfig.isSoundEffectConfigOn() && FeatureConfig.isSoundEffectAllowed();
    }

    /**
     * Not persisted, so it starts false in each new instance.
     */
    private boolean pending;

    public void setPending(boolean toPending) {
        pending = toPending;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Not persisted either; it starts false until setDownloaded is called.
     */
    private boolean downloaded;

    /**
     * Whether the sound-effect plug-in has been downloaded.
     */
    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Folder the sound-effect plug-in keeps its effect files in.
     */
    public String getEffectPath() {
        // Points to a folder under the app's internal files directory. The path is rebuilt on each
        // call and the folder is not created here.
        return AppFacade.getApplication().getFilesDir().getAbsolutePath() + "/sound_effect";
    }

}
