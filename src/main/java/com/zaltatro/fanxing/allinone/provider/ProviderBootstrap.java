package com.zaltatro.fanxing.allinone.provider;

import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.base.ModuleInitializer;
import com.zaltatro.fanxing.allinone.watch.fastream.FAStreamInitializer;

public class ProviderBootstrap {

    /**
     * Initialisation order matters: the context provider comes first, because the later
     * initialisers are handed the attached application, and the common initialiser runs before
     * the stream initialiser that builds on it.
     */
    public static ProviderFactory.ProviderFactoryImpl createFactory() {
        AppContextHolder.init(KGCommonApplication.getAttachApplication());
        ModuleInitializer.initialize();
        Log.d("FAStream", Thread.currentThread().getName() + " - FAMediaFactoryHook " +
                "对FAStreamInitializer进行初始化");
        FAStreamInitializer.init(KGCommonApplication.getAttachApplication());
        // The real config source runs after init and before the factory is returned, so every
        // provider is created after the whole init sequence.
        FAStreamInitializer.initRealConfigDataSource(KGCommonApplication.getAttachApplication());
        return new ProviderFactory.ProviderFactoryImpl();
    }

    public static int getVersion() {
        return 1;
    }

    public static int getAppType() {
        return getVersion();
    }

}
