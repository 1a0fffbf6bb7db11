/*
 * Registers the app's own implementations with the FxStreamManager streaming layer in two stages,
 * each running at most once per process. init starts the manager and attaches the device-info and
 * media-type providers. initRealConfigDataSource attaches the config source, the block-report
 * listener, a URL and source adapter, and a message proxy that sends the stream agent's scheduled
 * messages through AppFacade; it also links VideoOrientationStore and OrientationStatusHelper.
 * Each stage has its own flag, so either can be called repeatedly, and nothing in this class
 * forces init to run before the second stage.
 */
package com.zaltatro.fanxing.allinone.watch.fastream;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.core.message.proxy.MessageProxy;
import com.zaltatro.fanxing.allinone.common.apm.util.ApmUrlUtil;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.watch.fastream.listener.BlockReportCallback;
import com.zaltatro.fanxing.allinone.watch.fastream.config.DeviceInfoProvider;
import com.zaltatro.fanxing.allinone.watch.fastream.config.MediaTypeProvider;
import com.zaltatro.fanxing.allinone.watch.fastream.config.StreamConfigSource;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.OrientationStatusHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.StatusProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoOrientationStore;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.fxstream.FxStreamManager;
import com.zaltatro.fanxing.fxstream.adapter.StreamSourceAdapter;

public class FAStreamInitializer {
    /**
     * Set only by init, inside the class lock, and never reset, so any later init call in the same
     * process returns at once.
     */
    private static boolean started = false;
    /**
     * A separate guard for initRealConfigDataSource, so the two stages are tracked independently
     * and can run at different times.
     */
    private static boolean realConfigStarted = false;

    public static void init(Application application) {
        // Unlocked early exit; the same check is repeated inside the lock so that two threads
        // racing past this line still let only one of them through.
        if (started) {
            return;
        }

        synchronized (FAStreamInitializer.class) {
            if (started) {
                return;
            }

            // The flag is set before the manager setup below, so if that setup throws, later calls
            // still return early and the stage is not retried.
            started = true;
        }

        Log.d("FAStream", Thread.currentThread().getName() + " - FAStreamInitializer init()");

        // The manager is initialised first, and only then are the device-info and media-type
        // providers attached to it.
        FxStreamManager.init(application);

        FxStreamManager.setDeviceInfoSource(new DeviceInfoProvider(application));
        FxStreamManager.setMediaTypeSource(new MediaTypeProvider(application));
    }

    public static void initRealConfigDataSource(Application application) {
        if (realConfigStarted) {
            return;
        }

        synchronized (FAStreamInitializer.class) {
            if (realConfigStarted) {
                return;
            }

            realConfigStarted = true;
        }

        Log.d("FAStream", Thread.currentThread().getName() + " - FAStreamInitializer initRealConfigDataSource()");

        FxStreamManager.setConfigDataSource(new StreamConfigSource(application));

        FxStreamManager.setBlockReportListener(new BlockReportCallback());

        // processUrl passes URLs to ApmUrlUtil; getSource ignores its url argument and returns the
        // current live room's source.
        FxStreamManager.setStreamSourceAdapter(new StreamSourceAdapter() {
            @Override
            public String processUrl(String url) {
                return ApmUrlUtil.processUrl(url);
            }

            @Override
            public Source getSource(String url) {
                return LiveRoomState.getSource();
            }
        });

        // 调度消息代理
        StreamAgent.getInstance().getMessageScheduler().setMessageProxy(new MessageProxy() {
            @Override
            public Message proxyMessage(int sTag, long delay, Message message) {
                // The sTag argument is not used; the message is handed to AppFacade with the
                // requested delay, and whatever AppFacade returns is passed back to the scheduler.
                return AppFacade.sendMessageDelayed(delay, message);
            }
        });

        // Two-way link: the store notifies the helper, and the helper reads saved orientations
        // back from the store through StreamStatusAdapter, so the round trip needs both lines.
        VideoOrientationStore.setListener(OrientationStatusHelper.getInstance());
        OrientationStatusHelper.getInstance().setStatusProvider(new StreamStatusAdapter());
    }

    /**
     * queryStatus passes its context and int argument unchanged to
     * VideoOrientationStore.getSavedOrientation.
     */
    private static class StreamStatusAdapter implements StatusProvider {
        @Override
        public int queryStatus(Context context, int i) {
            return VideoOrientationStore.getSavedOrientation(context, i);
        }
    }
}
