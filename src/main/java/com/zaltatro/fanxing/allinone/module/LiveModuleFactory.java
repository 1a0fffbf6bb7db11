package com.zaltatro.fanxing.allinone.module;

import android.content.Context;

import com.zaltatro.fanxing.allinone.adapter.enter.EnterReporter;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.capture.FrameGrabberModule;
import com.zaltatro.fanxing.allinone.module.core.ConfigReader;
import com.zaltatro.fanxing.allinone.module.core.LiveRoomLauncher;
import com.zaltatro.fanxing.allinone.module.download.DownloadManager;
import com.zaltatro.fanxing.allinone.module.download.DownloadTaskHelper;
import com.zaltatro.fanxing.allinone.module.enter.RoomEnterReporter;
import com.zaltatro.fanxing.allinone.module.extras.PlayerExtras;
import com.zaltatro.fanxing.allinone.module.host.LiveRoomDelegate;
import com.zaltatro.fanxing.allinone.module.host.MiniPanel;
import com.zaltatro.fanxing.allinone.module.http.HttpClient;
import com.zaltatro.fanxing.allinone.module.http.HttpRequester;
import com.zaltatro.fanxing.allinone.module.image.ImageLoader;
import com.zaltatro.fanxing.allinone.module.media.ImageService;
import com.zaltatro.fanxing.allinone.module.player.FrameGrabber;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdvanced;
import com.zaltatro.fanxing.allinone.module.player.PlayerControl;
import com.zaltatro.fanxing.allinone.module.stats.StatsReporter;
import com.zaltatro.fanxing.allinone.module.thread.ThreadPool;
import com.zaltatro.fanxing.allinone.module.user.UserService;
import com.zaltatro.fanxing.allinone.provider.ModuleProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaRoomHelper;

/**
 * Holds the single LiveModule that the live features share, created lazily on first use.
 */
public class LiveModuleFactory {
    /**
     * Volatile so the unsynchronized read in getInstance sees a fully published module.
     */
    private static volatile LiveModule instance;

    /**
     * Double-checked locking: the fast path skips the lock once the module exists, and the second
     * check inside the lock makes sure createModule runs at most once.
     */
    public static LiveModule getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (LiveModuleFactory.class) {
            if (instance == null) {
                // Whatever the provider returns is cached for the life of the process, including
                // null; a null result makes later callers retry creation.
                instance = ModuleProvider.createModule();
            }
        }
        return instance;
    }

    /**
     * Reads the provider's mode on every call rather than caching it, so a mode change is seen at
     * once.
     */
    public static boolean isModeOne() {
        return ModuleProvider.getMode() == 1;
    }

    /**
     * Modes other than 0 and 1 make both of these checks false.
     */
    public static boolean isModeZero() {
        return ModuleProvider.getMode() == 0;
    }

    /**
     * Factory and service-locator contract the provider implements; create methods take a Context,
     * while the get methods return shared services.
     */
    public interface LiveModule {
        MiniPanel createMiniPanel(Context context);

        PlayerAdvanced createPlayer(Context context);

        PlayerControl createPlayerControl(Context context);

        /**
         * The two booleans are passed through unnamed; their meaning is set by the implementation.
         */
        HttpClient createHttpClient(Context context, HttpRequestClient httpRequestClient, boolean firstOption, boolean secondOption);

        DownloadManager getDownloadManager();

        DownloadTaskHelper getDownloadTaskHelper();

        LiveRoomLauncher getLiveRoomLauncher();

        ConfigReader getConfigReader();

        StatsReporter getHttpStatsReporter();

        HttpRequester getHttpRequester();

        ImageLoader getImageLoader();

        RoomEnterReporter getStatisticsReporter();

        ImageService getImageService();

        FrameGrabber getFrameGrabber();

        FrameGrabberModule getFrameGrabberModule();

        PlayerExtras getPlayerExtras();

        UserService getUserService();

        ThreadPool getThreadPool();

        LiveRoomDelegate getLiveRoomDelegate();

        /**
         * Installs a single player callback rather than adding one, going by the setter name.
         */
        void setPlayerListener(MediaRoomHelper.FragmentCallback fragmentCallback);

        EnterReporter getEnterReporter();
    }
}
