/*
 * Supplies the core layer's services: ProviderFactoryImpl answers each ModuleHolder.CoreService
 * getter with a provider from this package, created on demand, so the factory itself keeps no
 * state between calls. ProviderBootstrap.createFactory builds one after setting up the context
 * holder, the module initialiser and the stream initialiser, and it posts the real config source
 * to the main thread before handing the factory out.
 */
package com.zaltatro.fanxing.allinone.provider;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.core.event.EventBridgeApi;
import com.zaltatro.fanxing.allinone.core.follow.FollowService;
import com.zaltatro.fanxing.allinone.core.http.ActivityLauncher;
import com.zaltatro.fanxing.allinone.core.http.HttpRequester;
import com.zaltatro.fanxing.allinone.core.p.RoomViewProvider;
import com.zaltatro.fanxing.allinone.core.stats.StatisticsReporter;
import com.zaltatro.fanxing.allinone.core.thread.TaskExecutor;
import com.zaltatro.fanxing.allinone.core.user.UserService;
import com.zaltatro.fanxing.allinone.provider.component.ComponentProvider;
import com.zaltatro.fanxing.allinone.provider.event.EventBridge;
import com.zaltatro.fanxing.allinone.provider.executor.CachedThreadExecutor;
import com.zaltatro.fanxing.allinone.provider.follow.FollowProvider;
import com.zaltatro.fanxing.allinone.provider.loading.LoadingApmView;
import com.zaltatro.fanxing.allinone.provider.location.LocationProviderImpl;
import com.zaltatro.fanxing.allinone.provider.network.CardQueryProvider;
import com.zaltatro.fanxing.allinone.provider.network.HttpRequestProvider;
import com.zaltatro.fanxing.allinone.provider.statistics.StatisticsProvider;
import com.zaltatro.fanxing.allinone.provider.user.UserProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.LoadingRecorder;

/**
 * Holder for the implementation that the core layer obtains through ModuleHolder.getService(); each
 * getter wires one core interface to a provider in this package.
 */
public class ProviderFactory {

    /**
     * 返回模块的接口实现
     *
     */
    public static class ProviderFactoryImpl implements ModuleHolder.CoreService {


        /**
         * Every getter builds a new instance on each call, so callers that need shared state must
         * keep the returned object themselves.
         */
        @Override
        public LiveRoomService getLiveRoomService() {
            return new ComponentProvider();
        }

        @Override
        public StatisticsReporter getStatisticsService() {
            return new StatisticsProvider();
        }

        /**
         * Both flags and the client go straight to HttpRequestProvider unchanged; this factory
         * adds no defaults or wrapping of its own.
         */
        @Override
        public HttpRequester createRequester(Context context, HttpRequestClient httpRequestClient, boolean firstOption, boolean secondOption) {
            return new HttpRequestProvider(context, httpRequestClient, firstOption, secondOption);
        }

        @Override
        public EventBridgeApi getEventBridge() {
            return new EventBridge();
        }

        @Override
        public TaskExecutor getThreadPool() {
            return new CachedThreadExecutor();
        }

        @Override
        public UserService getUserService() {
            return new UserProvider();
        }

        /**
         * An anonymous RoomViewProvider whose createRecorder wraps the given activity in a new
         * LoadingApmView, so each activity gets its own recorder and none is held by the factory.
         */
        @Override
        public RoomViewProvider getLoadingModule() {
            return new RoomViewProvider() {
                @Override
                public LoadingRecorder createRecorder(Activity activity) {
                    return new LoadingApmView(activity);
                }
            };
        }

        @Override
        public FollowService getFollowService() {
            return new FollowProvider();
        }

        /**
         * The activity launcher role is filled by CardQueryProvider from the network package;
         * callers see only the ActivityLauncher interface.
         */
        @Override
        public ActivityLauncher getActivityLauncher() {
            return new CardQueryProvider();
        }

        @Override
        public LocationProvider getLocationProvider() {
            return new LocationProviderImpl();
        }

        /**
         * The voice controller keeps no state and has no effect beyond logging: setActive only
         * writes the flag under the VoiceController tag, for example "room voice active: true".
         */
        @Override
        public ModuleHolder.VoiceController getVoiceController() {
            return new ModuleHolder.VoiceController() {
                @Override
                public void setActive(boolean active) {
                    LogUtil.d("VoiceController", "room voice active: " + active);
                }
            };
        }

        /**
         * Debug mode is not a separate switch here; it follows whatever LogUtil reports for
         * logging, so the two cannot be set apart through this factory.
         */
        @Override
        public boolean isDebugMode() {
            return LogUtil.isLogEnabled();
        }

    }

}
