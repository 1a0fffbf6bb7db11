package com.zaltatro.fanxing.media.wrapper;

import com.zaltatro.fanxing.media.IFanxingMediaModule;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Hands out the media module. The module is a plug-in of the host: it is looked up by class
 * name, so the callers do not link against it.
 */
public class MediaWrapper {

    static final String MODULE_CLASS = "com.zaltatro.fanxing.media.delegate.FanxingMediaModuleImpl";

    /** Emits the module, or the error of looking it up. */
    public static Observable<IFanxingMediaModule> getInstance() {
        // fromCallable defers the lookup until subscription and repeats it for every subscriber.
        return Observable.fromCallable(new Callable<IFanxingMediaModule>() {
            @Override
            public IFanxingMediaModule call() throws Exception {
                // Loads and initialises the class with this class's loader; if the plug-in is
                // absent, ClassNotFoundException reaches onError.
                Class<?> clazz = Class.forName(MODULE_CLASS, true, MediaWrapper.class.getClassLoader());
                // The module class must have a public static no-argument getInstance; invoke(null)
                // works only for static methods.
                return (IFanxingMediaModule) clazz.getMethod("getInstance").invoke(null);
            }
        });
    }
}
