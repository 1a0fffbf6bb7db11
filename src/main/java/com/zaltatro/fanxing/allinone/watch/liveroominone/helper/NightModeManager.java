/*
 * Holds the live room's night-mode state, saved in shared preferences, and installs the skin
 * layout-inflater factory that applies it to views. The mode comes from the saved value unless the
 * app may still follow the server. That is the case only while no night-mode uuid is stored and
 * the user has never set a mode, and then each isNightMode call takes the server flag. A lock
 * forces night mode on and blocks setNightMode. One instance is created lazily and loads the saved
 * mode and uuid when it is built.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.bi.BiReporter;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.skin.SkinInflaterFactory;

import java.util.UUID;

public class NightModeManager {
    /**
     * When true, isNightMode reports true whatever nightMode holds, and setNightMode changes
     * nothing.
     */
    private boolean locked;
    private SkinInflaterFactory nightFactory;
    private boolean nightMode;
    /**
     * Made and saved each time night mode is switched on. Once stored, canFollowServer returns
     * false, so the server flag is no longer applied.
     */
    private String nightUuid;

    public void markUserSetMode() {
        // Writes only on the first call; nothing here ever clears the flag.
        if (!isUserSetMode()) {
            SpUtils.putValue(AppFacade.getApplication(), "sp_user_set_mode", Boolean.valueOf(true));
        }
    }

    public boolean isUserSetMode() {
        return ((Boolean) SpUtils.getValue(AppFacade.getApplication(), "sp_user_set_mode", false)).booleanValue();
    }

    public static NightModeManager getInstance() {
        return SingletonHolder.instance;
    }

    private NightModeManager() {
        this.nightMode = ((Boolean) SpUtils.getValue(AppFacade.getApplication(), "fx_night_mode_is_night", false)).booleanValue();
        this.nightUuid = (String) SpUtils.getValue(AppFacade.getApplication(), "fx_night_mode_uuid", "");
    }

    public void installFactory(Activity activity) {
        // In special mode, or with dark mode off, the inflater is left untouched.
        if (ModuleHolder.isSpecialMode() || !FeatureConfig.isLiveDarkModeEnable()) {
            return;
        }
        LayoutInflater layoutInflaterFrom = activity.getLayoutInflater();
        // LayoutInflater accepts a factory only once, so an inflater that already has one is
        // skipped and no skin factory is made for it.
        if (layoutInflaterFrom != null && layoutInflaterFrom.getFactory() == null) {
            this.nightFactory = new SkinInflaterFactory();
            layoutInflaterFrom.setFactory(this.nightFactory);
        }
    }

    public LayoutInflater.Factory getFactory() {
        // Returns null when dark mode is off. Otherwise it makes the factory on first use and then
        // reuses it, including one made by installFactory.
        if (!FeatureConfig.isLiveDarkModeEnable()) {
            return null;
        }
        if (this.nightFactory == null) {
            this.nightFactory = new SkinInflaterFactory();
        }
        return this.nightFactory;
    }

    public void releaseFactory() {
        if (this.nightFactory != null) {
            this.nightFactory.applyAll();
        }
    }

    public boolean isNightMode() {
        if (canFollowServer()) {
            // Overwrites the in-memory mode with the server flag without saving it.
            this.nightMode = FeatureConfig.isServerNightMode();
        }
        // For example, a saved mode of false with locked set to true returns true.
        return this.nightMode || this.locked;
    }

    public boolean isNightModeEffective() {
        // Also requires the dark-mode feature to be on and a room id above zero.
        return isNightMode() && FeatureConfig.isLiveDarkModeEnable() && LiveRoomState.getRoomId() > 0;
    }

    public boolean shouldUseNightTheme() {
        // The theme also turns dark for dark-style or forced-dark rooms, and unlike
        // isNightModeEffective it skips the feature check.
        return isNightMode() || LiveRoomState.isDarkStyleRoom() || LiveRoomState.isForceDarkStyle();
    }

    public void setNightMode(boolean nightMode) {
        // Does nothing when locked or when the mode is unchanged, so no duplicate switch report is
        // sent.
        if (this.locked || this.nightMode == nightMode) {
            return;
        }
        this.nightMode = nightMode;
        SpUtils.putValue(AppFacade.getApplication(), "fx_night_mode_is_night", Boolean.valueOf(nightMode));
        // A new uuid is made only when turning night mode on, and turning it off reports the last
        // uuid. Saving the uuid also stops the mode from following the server from then on.
        if (nightMode) {
            this.nightUuid = UUID.randomUUID().toString();
            SpUtils.putValue(AppFacade.getApplication(), "fx_night_mode_uuid", this.nightUuid);
        }
        BiReporter.report(StatisticsEvent.fx_night_mode_switch.getKey(), nightMode ? "" : "", this.nightUuid);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    private boolean canFollowServer() {
        // Reads storage rather than the field, so a uuid saved by an earlier run also counts.
        if (!TextUtils.isEmpty((String) SpUtils.getValue(AppFacade.getApplication(), "fx_night_mode_uuid", ""))) {
            AppLog.debug("wdw-config", "UUID不为空 设置过");
            return false;
        }
        if (isUserSetMode()) {
            AppLog.debug("wdw-config", "用户设置过，不跟随服务器");
            return false;
        }
        return true;
    }

    private static class SingletonHolder {
        private static final NightModeManager instance = new NightModeManager();

        private SingletonHolder() {
        }
    }
}
