/*
 * Hands out one process-wide LiveModule, built lazily by ModuleProvider.createModule(), and
 * reports the provider's mode. LiveModule is the factory through which callers get mini panels,
 * players, download helpers and the thread pool, and register a callback for the room fragment.
 */
package com.zaltatro.fanxing.allinone.module;

import android.content.Context;

import com.zaltatro.fanxing.allinone.module.download.DownloadManager;
import com.zaltatro.fanxing.allinone.module.download.DownloadTaskHelper;
import com.zaltatro.fanxing.allinone.module.host.MiniPanel;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdvanced;
import com.zaltatro.fanxing.allinone.module.player.PlayerControl;
import com.zaltatro.fanxing.allinone.module.thread.ThreadPool;
import com.zaltatro.fanxing.allinone.provider.ModuleProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaRoomHelper;

public class LiveModuleFactory {
    /**
     * volatile is what lets the unsynchronized fast path in getInstance see either null or a fully
     * constructed module, never a half-built one.
     */
    private static volatile LiveModule instance;

    public static LiveModule getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (LiveModuleFactory.class) {
            // Checked again under the class lock so two threads that both saw null create only one
            // module; if createModule returns null, the next call tries again.
            if (instance == null) {
                instance = ModuleProvider.createModule();
            }
        }
        return instance;
    }

    public static boolean isModeOne() {
        // The mode is read from ModuleProvider on every call, not cached; isModeZero makes the
        // same check against 0.
        return ModuleProvider.getMode() == 1;
    }

    public static boolean isModeZero() {
        return ModuleProvider.getMode() == 0;
    }

    public interface LiveModule {
        MiniPanel createMiniPanel(Context context);

        PlayerAdvanced createAdvancedPlayer(Context context);

        PlayerControl createPlayerControl(Context context);

        DownloadManager getDownloadManager();

        DownloadTaskHelper getDownloadTaskHelper();

        ThreadPool getThreadPool();

        /**
         * Loads the live room function fragment and hands it to the callback on the main thread.
         */
        void register(MediaRoomHelper.FragmentCallback fragmentCallback);
    }
}
