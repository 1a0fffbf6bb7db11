package com.zaltatro.fanxing.allinone.provider;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmStatistics;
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
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.AbsLiveRoomUiFragment;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaRoomHelper;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;

import android.app.Activity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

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
         * Most getters build a new instance on every call, so callers that need shared state must
         * keep the returned object themselves; getCommonApi is the exception and returns a shared
         * instance.
         */
        @Override
        public LiveRoomService getLiveRoomService() {
            return new ComponentProvider();
        }

        @Override
        public StatisticsReporter getStatisticsService() {
            return new StatisticsProvider();
        }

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

        @Override
        public ActivityLauncher getActivityLauncher() {
            return new CardQueryProvider();
        }

        @Override
        public LocationProvider getLocationProvider() {
            return new LocationProviderImpl();
        }

        @Override
        public boolean isDebugMode() {
            return LogUtil.isLogEnabled();
        }

        /**
         * Loads the live room fragment asynchronously through the plugin module and delivers it to
         * the listener on the main thread.
         */
        public void createLiveRoomFragment(final MediaRoomHelper.FragmentCallback listener) {
            if (LogUtil.isDebug) {
                Log.d("ResetLiveRoom", "createLiveRoomFragment");
            }
            // The chained calls are the rx Observable's flatMap-style mapping and then its
            // observeOn/subscribe steps; the plugin manager arrives first, then the fragment
            // resource is loaded from it.
            FanxingModule.getInstanceAsynchronous(true).flatMap(new Func1<IFanxingTargetWrapperManager, rx.Observable<AbsLiveRoomUiFragment>>() {
                @Override
                public rx.Observable<AbsLiveRoomUiFragment> call(IFanxingTargetWrapperManager manager) {
                    if (LogUtil.isDebug) {
                        Log.d("ResetLiveRoom", "Activity load plugin success");
                    }
                    // Load timing and boot parameters are only recorded when the manager is the
                    // wrapper type, because only that type exposes the call timestamp and the oat
                    // and cold boot flags.
                    if (manager instanceof FanxingTargetWrapperManagerWrapper) {
                        FanxingTargetWrapperManagerWrapper wrapper = (FanxingTargetWrapperManagerWrapper) manager;
                        ApmStatistics.getInstance().setStartTime(ApmDataEnum.LIVE_ROOM_FRAGMENT_LOAD, wrapper.getCallTimeStamp());
                        // The para value is "1" when the wrapper reports oat and "2" otherwise;
                        // isColdBoot is "1" or "0".
                        ApmStatistics.getInstance().addParam(ApmDataEnum.LIVE_ROOM_FRAGMENT_LOAD, "para", wrapper.isOat() ? "1" : "2");
                        ApmStatistics.getInstance().addParam(ApmDataEnum.LIVE_ROOM_FRAGMENT_LOAD, "isColdBoot", wrapper.isColdBoot() ? "1" : "0");
                        ApmStatistics.getInstance().addParam(ApmDataEnum.LIVE_ROOM_FRAGMENT_LOAD, "pluginVersion", String.valueOf(FanxingModule.sPluginVersion));
                    }
                    return manager.getFanxingTargetWrapper().loadResource(
                            FxResource.LIVEROOM_FUNC_FRAGMENT, null, null);
                }
            })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AbsLiveRoomUiFragment>() {
                @Override
                public void call(AbsLiveRoomUiFragment data) {
                    // On failure the listener is never called; the error goes only to
                    // SimpleErrorAction1, so callers must not wait on this callback.
                    listener.onFragmentReady(data);
                }
            }, new SimpleErrorAction1());

        }

    }

}
