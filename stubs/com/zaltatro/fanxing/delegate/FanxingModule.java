/*
 * Stand-in for the host's plug-in loader of the module: the plug-in is always "loaded" and hands
 * out the fragments the stand-in host registered for each resource. When the application starts
 * it installs the live-room plug-in, whose function fragments (LIVEROOM_FUNC_FRAGMENT,
 * PK_LIVEROOM_FUNC_FRAGMENT) the viewer and PK rooms lay over the video, and the short-video
 * plug-in, whose topic and focus tabs (SHORTVIDEO_TOPIC_FRAGMENT, SHORTVIDEO_FOCUS_FRAGMENT) the
 * music collection shows: stand-ins that show only their name.
 */
package com.zaltatro.fanxing.delegate;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;

import rx.Observable;

public class FanxingModule {
    public static int sPluginVersion = 1;
    private static final IFanxingTargetWrapper target = new IFanxingTargetWrapper();
    private static final FanxingTargetWrapperManagerWrapper manager = new FanxingTargetWrapperManagerWrapper(target);

    /** What the host did when it installed the plug-in: names the class behind a resource. */
    public static void registerResource(FxResource resource, Class<?> type) {
        target.register(resource, type);
    }

    /** What the host's loader did when the application started: installs the live-room and short-video plug-ins. */
    public static void installPlugIns() {
        registerResource(FxResource.LIVEROOM_FUNC_FRAGMENT, RoomUi.class);
        registerResource(FxResource.PK_LIVEROOM_FUNC_FRAGMENT, RoomUi.class);
        registerResource(FxResource.SHORTVIDEO_TOPIC_FRAGMENT, TopicTab.class);
        registerResource(FxResource.SHORTVIDEO_FOCUS_FRAGMENT, FocusTab.class);
    }

    /** The live-room plug-in's function fragment: a label with its name. */
    public static class RoomUi extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(getClass().getSimpleName());
            return label;
        }
    }

    /** The short-video plug-in's page: a label with its name. */
    public static class PluginTab extends DelegateFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(getClass().getSimpleName());
            return label;
        }
    }

    public static class TopicTab extends PluginTab {
    }

    public static class FocusTab extends PluginTab {
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceAsynchronous() {
        return getInstanceAsynchronous(false);
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceAsynchronous(boolean fromLiveRoom) {
        manager.onCall(SystemClock.elapsedRealtime());
        return Observable.<IFanxingTargetWrapperManager>just(manager);
    }

    public static Observable<IFanxingTargetWrapperManager> getInstanceSynchronous() {
        return getInstanceAsynchronous(false);
    }
}
