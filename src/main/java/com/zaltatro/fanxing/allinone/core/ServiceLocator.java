/*
 * Hands out one process-wide Services, made lazily as a ModuleProvider.ServiceFactory on first
 * use, and passes the mode query on to LiveModuleFactory.
 */
package com.zaltatro.fanxing.allinone.core;

import android.content.Context;

import com.zaltatro.fanxing.allinone.core.config.ConfigStore;
import com.zaltatro.fanxing.allinone.core.media.MediaPlayer;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.provider.ModuleProvider;

/**
 * Entry to the host's services that the module reads config and such from.
 */
public class ServiceLocator {

    public interface Services {
        ConfigStore getConfigStore();

        MediaPlayer createPlayer(Context context);
    }

    private static volatile Services instance;

    public static Services getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set, and the second check inside the lock stops two racing first calls from each making
        // a factory.
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ModuleProvider.ServiceFactory();
                }
            }
        }
        return instance;
    }

    public static boolean isModeZero() {
        return LiveModuleFactory.isModeZero();
    }
}
