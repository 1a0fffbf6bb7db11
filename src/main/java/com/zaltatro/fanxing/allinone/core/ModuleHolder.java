/*
 * Gives the core module one static place to reach its services. getService builds a CoreService
 * through ProviderBootstrap.createFactory on its first call and keeps it in a shared volatile
 * field, with double-checked locking so that concurrent first calls still build only one. The
 * other static methods keep no state: each call reads a config integer or the ProviderBootstrap
 * version afresh.
 */
package com.zaltatro.fanxing.allinone.core;

import android.content.Context;

import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.common.config.ConfigReader;
import com.zaltatro.fanxing.allinone.core.event.EventBridgeApi;
import com.zaltatro.fanxing.allinone.core.follow.FollowService;
import com.zaltatro.fanxing.allinone.core.http.ActivityLauncher;
import com.zaltatro.fanxing.allinone.core.http.HttpRequester;
import com.zaltatro.fanxing.allinone.core.p.RoomViewProvider;
import com.zaltatro.fanxing.allinone.core.stats.StatisticsReporter;
import com.zaltatro.fanxing.allinone.core.thread.TaskExecutor;
import com.zaltatro.fanxing.allinone.core.user.UserService;
import com.zaltatro.fanxing.allinone.provider.ProviderBootstrap;

/**
 * 核心模块静态入口。
 * <p>
 * 服务实例在首次访问时由 ProviderBootstrap 创建并缓存。
 * </p>
 */
public class ModuleHolder {

    /**
     * The object that getService returns: one accessor per service area, plus the createRequester
     * factory and the isDebugMode flag.
     */
    public interface CoreService {
        // ── Room ──
        LiveRoomService getLiveRoomService();
        RoomViewProvider getLoadingModule();

        // ── HTTP ──
        HttpRequester createRequester(Context context, HttpRequestClient httpClient,
                                    boolean enableHttps, boolean modifySSL);

        // ── Stats / Report ──
        StatisticsReporter getStatisticsService();

        // ── Event / Message ──
        EventBridgeApi getEventBridge();

        TaskExecutor getThreadPool();

        boolean isDebugMode();

        // ── User ──
        UserService getUserService();

        // ── Follow ──
        FollowService getFollowService();

        ActivityLauncher getActivityLauncher();

        // ── Location ──
        LocationProvider getLocationProvider();

        VoiceController getVoiceController();
    }

    /**
     * The host's voice side, told when the room's stream reports its voice paused (inactive) or
     * back (active).
     */
    public interface VoiceController {
        void setActive(boolean active);
    }

    /** Whether the room's MV/replay player is one player for the whole process (SinglePlayerManager). */
    public static boolean isSinglePlayerEnabled() {
        // Only an exact 1 turns it on. Because the default is also 1, the single player is on when
        // the key is absent, and any other stored value, such as 0 or 2, turns it off.
        return ConfigReader.getInt("fx_single_player_enabled", 1) == 1;
    }

    /**
     * Volatile so that a thread taking the unlocked fast path in getService sees a fully published
     * reference, not a partly built one.
     */
    private static volatile CoreService instance;

    public static CoreService getService() {
        // Fast path: once the field is set, later calls return without taking the class lock.
        if (instance != null) return instance;
        synchronized (ModuleHolder.class) {
            // Checked again under the lock, because another thread may have set the field while
            // this one waited; without this check createFactory could run twice.
            if (instance == null) {
                instance = ProviderBootstrap.createFactory();
            }
            // If createFactory returns null, the field stays null and the next call takes the lock
            // and tries again.
            return instance;
        }
    }

    /** ProviderBootstrap 版本标识是否为 1 */
    public static boolean isSpecialMode() {
        // The version is read on every call. A version other than 0 or 1 makes both this method
        // and isNormalMode return false.
        return ProviderBootstrap.getVersion() == 1;
    }

    /** ProviderBootstrap 版本标识是否为 0 */
    public static boolean isNormalMode() {
        return ProviderBootstrap.getVersion() == 0;
    }
}
