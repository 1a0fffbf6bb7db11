/*
 * Keeps the live room's chosen sound-effect option and an on/off switch. Both are read through
 * SpUtils when the instance is built and written back whenever they change. Each change posts a
 * SoundEffectChangeEvent so listeners can re-read getCurrentAudioMode. That method maps the option
 * to a mode number only while the switch is on and the device and server config support the
 * effect; otherwise the mode is 1. Names and descriptions are looked up from the same option
 * numbers. The paused flag is separate and is kept only in memory.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.os.Build;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.SoundEffectChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间音效管理器
 */
public class LiveRoomSoundEffectManager {
    private static LiveRoomSoundEffectManager instance;
    /**
     * Static, unlike the switch, and overwritten by the constructor with the stored value; 202 is
     * the default passed when nothing is stored.
     */
    private static int soundEffectType = 202;
    private boolean switchOn = false;
    private static Object lock = new Object();
    private boolean paused;

    /**
     * Double-checked locking on lock, so concurrent first calls build at most one instance between
     * them.
     */
    public static LiveRoomSoundEffectManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LiveRoomSoundEffectManager();
                }
            }
        }
        return instance;
    }

    public LiveRoomSoundEffectManager() {
        // The casts expect the stored values to be an Integer and a Boolean; 202 and false are the
        // defaults passed for absent keys.
        soundEffectType = (Integer) SpUtils.getValue(AppFacade.getApplication(), "key_live_room_sound_effect", 202);
        switchOn = (boolean) SpUtils.getValue(AppFacade.getApplication(), "key_live_room_sound_effect_switch", false);
    }

    /**
     * Builds a new list on each call, in display order 202, 200, 201, 203, 4, which are the only
     * values the name, description and mode lookups recognise.
     */
    public List<Integer> getSoundEffectOptions() {
        List<Integer> options = new ArrayList<>();
        options.add(202);
        options.add(200);
        options.add(201);
        options.add(203);
        options.add(4);
        return options;
    }

    public int getSoundEffectType() {
        return soundEffectType;
    }

    public boolean isSwitchOn() {
        // Unsupported devices always read as off, but the stored switch value is left untouched,
        // so it takes effect again once isSupported turns true.
        if (isSupported() == false) {
            return false;
        }
        return switchOn;
    }

    public String getSoundEffectName(int index) {
        // Any index outside the five options keeps this initial string.
        String result = "\u666e\u901a\u6a21\u5f0f";
        switch (index) {
            case 202:
                result = "\u8d85\u91cd\u4f4e\u97f3";
                break;
            case 203:
                result = "HIFI\u73b0\u573a";
                break;
            case 201:
                result = "3D\u65cb\u8f6c";
                break;
            case 200:
                result = "3D\u4e3d\u97f3";
                break;
            case 4:
                result = "\u7eaf\u51c0\u4eba\u58f0";
            default:
                break;
        }
        return result;
    }

    public String getSoundEffectDescription(int index) {
        String result = "\u666e\u901a\u6a21\u5f0f";
        switch (index) {
            case 202:
                result = "\u9187\u6b63\u6f8e\u6e43\u4f4e\u97f3-\u667a\u80fd\u9632\u7834\u97f3";
                break;
            case 203:
                result = "\u6f14\u5531\u4f1a\u58f0\u573a\u6548\u679c-HiFi\u7ea7\u97f3\u8d28\u4f53\u9a8c";
                break;
            case 201:
                result = "VR\u97f3\u4e50\u6280\u672f-360\u5ea6\u52a8\u611f\u65cb\u8f6c";
                break;
            case 200:
                result = "\u73af\u7ed5\u7acb\u4f53\u58f0-\u81ea\u52a8\u9002\u914d\u97f3\u4e50\u98ce\u683c";
                break;
            case 4:
                result = "\u97f3\u8272\u660e\u4eae\u901a\u900f,\u7a81\u51fa\u66f4\u591a\u4eba\u58f0\u7ec6\u8282";
            default:
                break;
        }
        return result;
    }

    /**
     * 设置音效类型
     */
    public void setSoundEffectType(int index) {
        // Choosing an option also turns the switch on. The write, save and event happen only if
        // the option differs or the switch was off. For example, type 202 with the switch off,
        // then setSoundEffectType(202), sets the switch to true and posts an event; repeating the
        // call posts nothing.
        if (soundEffectType != index || switchOn != true) {
            soundEffectType = index;
            SpUtils.putValue(AppFacade.getApplication(), "key_live_room_sound_effect", soundEffectType);
            switchOn = true;
            SpUtils.putValue(AppFacade.getApplication(), "key_live_room_sound_effect_switch", switchOn);
            EventBusHelper.getInstance().post(new SoundEffectChangeEvent());
        }
    }

    public String getCurrentSoundEffectName() {
        return getSoundEffectName(soundEffectType);
    }

    /**
     * 获得当前使用声音的类型
     */
    public int getCurrentAudioMode() {
        return getAudioModeFor(getSoundEffectType());
    }

    /**
     * 获取指定音效对应的音频模式
     *
     * @param index 音效选项
     */
    public int getAudioModeFor(int index) {
        // Example: supported and switched on, index 201 gives 3 and index 7 gives 1; switched off
        // or unsupported, every index gives 1.
        int mode = 1;
        if (isSwitchOn()) {
            switch (index) {
                case 202:
                    mode = 4;
                    break;
                case 203:
                    mode = 5;
                    break;
                case 201:
                    mode = 3;
                    break;
                case 200:
                    mode = 2;
                    break;
                case 4:
                    mode = 6;
                default:
                    break;

            }
        }
        return mode;
    }


    public void setSwitchOn(boolean isOn) {
        // A repeat call with the current value neither saves nor posts an event.
        if (switchOn != isOn) {
            switchOn = isOn;
            SpUtils.putValue(AppFacade.getApplication(), "key_live_room_sound_effect_switch", switchOn);
            EventBusHelper.getInstance().post(new SoundEffectChangeEvent());
        }
    }

    /**
     * 是否支持特效音乐
     */
    public boolean isSupported() {
        // All three must hold: API level 21 or higher, the server audio-effect flag, and the
        // server sample-player flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ServerConfig.isAudioEffectEnabled()
                && ServerConfig.useSamplePlayer()) {
            return true;
        }
        return false;
    }

    /**
     * Only stored in memory; getAudioModeFor does not read it.
     */
    public void setPaused(boolean pause) {
        this.paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }
}
