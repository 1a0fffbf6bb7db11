package com.zaltatro.fanxing.allinone.provider;

import android.os.Handler;
import android.os.Looper;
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
        // The real config source reads the user through AppFacade, which may be the class whose
        // first use started this bootstrap; it runs once the factory is handed out.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FAStreamInitializer.initRealConfigDataSource(KGCommonApplication.getAttachApplication());
            }
        });
        return new ProviderFactory.ProviderFactoryImpl();
    }

    public static int getVersion() {
        return 1;
    }

    public static int getAppType() {
        return getVersion();
    }

}
