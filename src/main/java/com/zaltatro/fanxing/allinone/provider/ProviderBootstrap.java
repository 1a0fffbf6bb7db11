package com.zaltatro.fanxing.allinone.provider;

import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.allinone.base.core.context.ContextProvider;
import com.zaltatro.fanxing.allinone.base.core.setup.BaseSetup;
import com.zaltatro.fanxing.allinone.common.base.CommonInitializer;
import com.zaltatro.fanxing.allinone.common.utils.config.BaseConfigFactory;
import com.zaltatro.fanxing.allinone.watch.fastream.FAStreamInitializer;
import com.zaltatro.fanxing.init.FxInitializer;

public class ProviderBootstrap {

    /**
     * Initialisation order matters: the context provider comes first, because the later
     * initialisers are handed the attached application, and the base setup and common initialiser
     * run before the stream and Fx initialisers that build on them.
     */
    public static ProviderFactory.ProviderFactoryImpl createFactory() {
        ContextProvider.init(KGCommonApplication.getAttachApplication());
        BaseSetup.init(BaseConfigFactory.create());
        CommonInitializer.init();
        Log.d("FAStream", Thread.currentThread().getName() + " - FAMediaFactoryHook " +
                "对FAStreamInitializer进行初始化");
        FAStreamInitializer.init2(KGCommonApplication.getAttachApplication());
        // postInit runs after init and before the factory is returned, so every provider is
        // created after the whole init sequence.
        FxInitializer.init();
        FxInitializer.postInit();
        return new ProviderFactory.ProviderFactoryImpl();
    }

    public static int getVersion() {
        return 1;
    }

}
