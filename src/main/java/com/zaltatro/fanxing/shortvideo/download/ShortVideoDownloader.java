/*
 * Asks the plugin module asynchronously for its manager. A non-null manager counts as an available
 * record plugin; an error or a null manager counts as unavailable. The state is stored in
 * ShortVideoConfig, and a RecordEntryConfigEvent is posted only when the state changes and at
 * least one page is registered. Pages register and unregister themselves.
 */
package com.zaltatro.fanxing.shortvideo.download;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.delegate.Fanxing2Module;
import com.zaltatro.fanxing.delegate.IFanxing2TargetWrapperManager;
import com.zaltatro.fanxing.shortvideo.ShortVideoConfig;
import com.zaltatro.fanxing.shortvideo.event.RecordEntryConfigEvent;

import java.util.Map;
import java.util.WeakHashMap;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * 拍摄插件的加载：checkEntryConfig 让插件加载器准备拍摄插件，插件可用状态变化时
 * 通知注册了的页面（RecordEntryConfigEvent）
 */
public class ShortVideoDownloader {

    private static final ShortVideoDownloader INSTANCE = new ShortVideoDownloader();

    /**
     * Weak keys let a page that never unregisters still be collected. Every access locks on the
     * map itself.
     */
    private final Map<Activity, Integer> pages = new WeakHashMap<>();

    public static ShortVideoDownloader getInstance() {
        return INSTANCE;
    }

    public void checkEntryConfig() {
        Fanxing2Module.getInstanceAsynchronous().subscribe(new Action1<IFanxing2TargetWrapperManager>() {
            @Override
            public void call(IFanxing2TargetWrapperManager manager) {
                // A null manager is treated the same as an error: unavailable.
                onRecordPluginState(manager != null);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                AppLog.error("ShortVideoDownloader", "record plugin", e);
                onRecordPluginState(false);
            }
        });
    }

    private void onRecordPluginState(boolean available) {
        ShortVideoConfig config = ShortVideoConfig.getInstance();
        // Only a change is handled, so repeated checks with the same result post nothing.
        if (config.isRecordAvailable() != available) {
            config.setRecordAvailable(available);
            synchronized (pages) {
                // The new state is still stored when no page is registered, but a page that
                // registers later gets no event for it.
                if (pages.isEmpty()) {
                    return;
                }
            }
            // Posted outside the lock, so subscribers do not run while the map is held.
            EventBus.getDefault().post(new RecordEntryConfigEvent());
        }
    }

    /** A page that shows a record entry, with its scene. */
    public void register(Activity activity, int scene) {
        synchronized (pages) {
            // Registering the same activity again replaces its scene.
            pages.put(activity, scene);
        }
    }

    public void unregister(Activity activity) {
        synchronized (pages) {
            pages.remove(activity);
        }
    }
}
