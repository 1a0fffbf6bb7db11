/*
 * Hosts the music-library screen. On creation it registers with the default EventBus, restores or
 * adds the main fragment, loads the media module, and prepares and launches RecordLauncher once
 * the app is ready. onResume registers with ShortVideoDownloader when recording is enabled, and
 * onDestroy unregisters under the same check. onDestroy also clears sticky events, unregisters
 * from the bus and releases RecordLauncher. Back presses and activity results go to the main
 * fragment first.
 */
package com.zaltatro.fanxing.media.shortvideo.musiccollection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.FanxingAppHelper;
import com.zaltatro.fanxing.delegate.EmptySubscriber;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.event.SystemConfigUpdateEvent;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.wrapper.FanxingMediaWrapper;
import com.zaltatro.fanxing.shortvideo.RecordLauncher;
import com.zaltatro.fanxing.shortvideo.ShortVideoConfig;
import com.zaltatro.fanxing.shortvideo.download.ShortVideoDownloader;
import com.zaltatro.fanxing.shortvideo.event.RecordEntryConfigEvent;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

/**
 * 音乐库列表页
 */
@PageId(id = 710236394)
public class FxSvMusicCollectionActivity extends KGSwipeBackActivity {

    private FxSvMusicCollectionMainFragment mainFragment;

    /**
     * Extras from the bundle go onto the intent, and onCreate later hands them to the main
     * fragment as its arguments. A context that is not an Activity, such as the application
     * context, gets FLAG_ACTIVITY_NEW_TASK, because starting an activity from outside an activity
     * task requires it.
     */
    public static void start(Context activity, Bundle bundle) {
        Intent intent = new Intent(activity, FxSvMusicCollectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so the two onEventMainThread handlers below can receive config
        // events. The matching unregister is in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
        setContentView(R.layout.fx_sv_music_collection_activity);
        enableRxLifeDelegate();
        // After a configuration change or a state restore, the fragment manager already holds the
        // fragment in the container. Looking it up first therefore avoids adding a second copy.
        // Only a fresh start creates the fragment and passes the intent extras as its arguments.
        mainFragment = (FxSvMusicCollectionMainFragment) getSupportFragmentManager().findFragmentById(R.id.fx_sv_music_collection_container);
        if (mainFragment == null) {
            mainFragment = FxSvMusicCollectionMainFragment.newInstance();
            mainFragment.setArguments(getIntent().getExtras());
            replaceFragment(getSupportFragmentManager(), mainFragment, R.id.fx_sv_music_collection_container);
        }
        // Loading is asynchronous. On success, the module's hard-decode blacklist is requested and
        // FanxingModule is subscribed to with an EmptySubscriber. On failure, only the stack trace
        // is printed.
        FanxingMediaWrapper.getInstance().loadModule(new Action1<IFanxingMediaModule>() {
            public void call(IFanxingMediaModule o) {
                onModuleReady(o);
            }

            public void onModuleReady(IFanxingMediaModule module) {
                module.requestHardDecodeBlackList();
                FanxingModule.getInstanceAsynchronous().subscribe(new EmptySubscriber());
            }
        }, new Action1<Throwable>() {
            public void call(Throwable o) {
                onModuleError(o);
            }

            public void onModuleError(Throwable arg1) {
                arg1.printStackTrace();
            }
        });

        ShortVideoDownloader.getInstance().checkEntryConfig();
        // The callback can run after the screen has begun closing, so it checks isFinishing before
        // preparing and launching the recorder.
        FanxingAppHelper.runWhenReady(getApplicationContext(), new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    RecordLauncher.prepare(FxSvMusicCollectionActivity.this, 4);
                    RecordLauncher.launch(FxSvMusicCollectionActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ShortVideoConfig.getInstance().isRecordEnabled()) {
            ShortVideoDownloader.getInstance().register(this, 2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        RecordLauncher.pause(4);
    }

    /**
     * Returns silently on a null manager, a null fragment or a layout id of -1. The fragment's
     * class name becomes its tag. commitAllowingStateLoss lets the commit go through even after
     * state has been saved. Any exception is logged, not thrown.
     */
    public void replaceFragment(FragmentManager fm, Fragment frg, int layoutId) {
        if (fm == null || frg == null || layoutId == -1)
            return;
        try {
            String tag = frg.getClass().getName();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(layoutId, frg, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            AppLog.printException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity are passed on to the main fragment when it exists.
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears sticky events from the default bus for every subscriber, not only for this
        // activity.
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        if (ShortVideoConfig.getInstance().isRecordEnabled()) {
            ShortVideoDownloader.getInstance().unregister(this);
        }
        RecordLauncher.release();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance. If it returns true it has consumed the press, and
        // the activity stays open.
        if (mainFragment == null || !mainFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * A system config update repeats the prepare-and-launch that onCreate runs once the app is
     * ready.
     */
    public void onEventMainThread(SystemConfigUpdateEvent event) {
        RecordLauncher.prepare(this, 4);
        RecordLauncher.launch(this);
    }

    /**
     * Rechecks the downloader's entry config, as onCreate also does.
     */
    public void onEventMainThread(RecordEntryConfigEvent event) {
        ShortVideoDownloader.getInstance().checkEntryConfig();
    }
}
