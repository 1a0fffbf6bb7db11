/*
 * Keeps one prepared page in static state. prepare records the activity weakly with its scene and
 * clears the pause flag; pause stops preloading only for the matching scene; release forgets the
 * page. launch(activity) preloads the record plugin by subscribing to the asynchronous module, but
 * only for the prepared, unpaused page and only while recording is enabled. refresh lifts the
 * pause and preloads again, and the bundle overload opens the record page for a result.
 */
package com.zaltatro.fanxing.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.fanxing.delegate.EmptySubscriber;
import com.zaltatro.fanxing.delegate.Fanxing2Module;
import com.zaltatro.fanxing.livelist.FragmentLauncher;

import java.lang.ref.WeakReference;

/**
 * 拍摄插件入口：prepare/launch(activity) 在页面打开时预加载拍摄插件，pause/release 随页面停止；
 * launch(activity, bundle, requestCode) 打开插件的拍摄页，带上歌曲参数
 */
public class RecordLauncher {

    /** 插件里的拍摄页 */
    public static final String RECORD_PAGE = "com.zaltatro.fanxing.mv.RecordFragment";

    /**
     * A weak reference lets a remembered page be collected after it closes.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * -1 means no page is prepared.
     */
    private static int preparedScene = -1;
    private static boolean paused;

    public static void prepare(Activity activity, int scene) {
        activityRef = new WeakReference<>(activity);
        preparedScene = scene;
        paused = false;
    }

    /** 预加载拍摄插件 */
    public static void launch(Activity activity) {
        // Compared by identity: a different activity, or one already collected, does nothing.
        if (activityRef == null || activityRef.get() != activity || paused) {
            return;
        }
        if (ShortVideoConfig.getInstance().isRecordEnabled()) {
            Fanxing2Module.getInstanceAsynchronous().subscribe(new EmptySubscriber());
        }
    }

    public static void launch(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = FragmentLauncher.createIntent(activity, bundle);
        intent.putExtra(FragmentLauncher.EXTRA_CLASS, RECORD_PAGE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A pause for another scene is ignored; e.g. with scene 2 prepared, pause(3) leaves preloading
     * on.
     */
    public static void pause(int scene) {
        if (scene == preparedScene) {
            paused = true;
        }
    }

    /** 拍摄入口配置变化后重新预加载 */
    public static void refresh() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            paused = false;
            launch(activity);
        }
    }

    /**
     * paused is left as it is; the next prepare clears it.
     */
    public static void release() {
        activityRef = null;
        preparedScene = -1;
    }
}
