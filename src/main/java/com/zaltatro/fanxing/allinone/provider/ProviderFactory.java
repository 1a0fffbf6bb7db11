package com.zaltatro.fanxing.allinone.provider;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmStatistics;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.fanxing.allinone.adapter.drawable.DrawableProvider;
import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.CoreProvider;
import com.zaltatro.fanxing.allinone.core.business.BusinessApi;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.core.callback.LoadingUIHandlerProvider;
import com.zaltatro.fanxing.allinone.core.common.CommonApi;
import com.zaltatro.fanxing.allinone.core.config.ConfigReader;
import com.zaltatro.fanxing.allinone.core.config.RoomEnterer;
import com.zaltatro.fanxing.allinone.core.download.DownloadManager;
import com.zaltatro.fanxing.allinone.core.download.FileDownloader;
import com.zaltatro.fanxing.allinone.core.event.EventBridgeApi;
import com.zaltatro.fanxing.allinone.core.executor.TaskExecutor;
import com.zaltatro.fanxing.allinone.core.follow.FollowService;
import com.zaltatro.fanxing.allinone.core.http.ActivityLauncher;
import com.zaltatro.fanxing.allinone.core.http.HttpRequester;
import com.zaltatro.fanxing.allinone.core.image.ImageApi;
import com.zaltatro.fanxing.allinone.core.module.ModuleApi;
import com.zaltatro.fanxing.allinone.core.player.MediaProvider;
import com.zaltatro.fanxing.allinone.core.player.PlayerController;
import com.zaltatro.fanxing.allinone.core.stats.StatisticsReporter;
import com.zaltatro.fanxing.allinone.provider.business.BusinessProvider;
import com.zaltatro.fanxing.allinone.provider.common.CommonProvider;
import com.zaltatro.fanxing.allinone.provider.component.LiveRoomServiceProvider;
import com.zaltatro.fanxing.allinone.provider.download.DownloadProvider;
import com.zaltatro.fanxing.allinone.provider.download.ProxyDownloader;
import com.zaltatro.fanxing.allinone.provider.resource.DynamicDrawableProvider;
import com.zaltatro.fanxing.allinone.provider.event.EventBridge;
import com.zaltatro.fanxing.allinone.provider.executor.CachedThreadExecutor;
import com.zaltatro.fanxing.allinone.provider.follow.FollowProvider;
import com.zaltatro.fanxing.allinone.provider.http.ActivityLauncherProvider;
import com.zaltatro.fanxing.allinone.provider.http.HttpRequesterProvider;
import com.zaltatro.fanxing.allinone.provider.image.ImageProvider;
import com.zaltatro.fanxing.allinone.provider.location.LocationProviderImpl;
import com.zaltatro.fanxing.allinone.provider.media.FAMediaProvider;
import com.zaltatro.fanxing.allinone.provider.media.MediaPlayerFacade;
import com.zaltatro.fanxing.allinone.provider.module.ModuleProvider;
import com.zaltatro.fanxing.allinone.provider.settings.RoomEntererProvider;
import com.zaltatro.fanxing.allinone.provider.settings.SettingsProvider;
import com.zaltatro.fanxing.allinone.provider.statistics.StatisticsProvider;
import com.zaltatro.fanxing.allinone.provider.view.FARedLoadingPrtUIHandlerProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.AbsLiveRoomUiFragment;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveRoomFragmentCreator;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Holder for the implementation that the core layer obtains through CoreProvider.CoreService; each
 * getter wires one core interface to a provider in this package.
 */
public class ProviderFactory {

    /**
     * 返回模块的接口实现
     *
     */
    public static class ProviderFactoryImpl implements CoreProvider.CoreService {


        /**
         * Most getters build a new instance on every call, so callers that need shared state must
         * keep the returned object themselves; getCommonApi is the exception and returns a shared
         * instance.
         */
        @Override
        public LiveRoomService getLiveRoomService() {
            return new LiveRoomServiceProvider();
        }

        @Override
        public MediaProvider getMediaProvider() {
            return new FAMediaProvider();
        }

        @Override
        public StatisticsReporter getStatisticsReporter() {
            return new StatisticsProvider();
        }

        @Override
        public ConfigReader getConfigReader() {
            return new SettingsProvider();
        }

        @Override
        public LoadingUIHandlerProvider createLoadingUIHandlerProvider(Context context) {
            return new FARedLoadingPrtUIHandlerProvider(context);
        }

        @Override
        public HttpRequester createHttpRequester(Context context, HttpRequestClient httpRequestClient, boolean firstOption, boolean secondOption) {
            return new HttpRequesterProvider(context, httpRequestClient, firstOption, secondOption);
        }

        @Override
        public PlayerController createPlayerController(Context context) {
            return new MediaPlayerFacade(context);
        }

        @Override
        public BusinessApi getBusinessApi() {
            return new BusinessProvider();
        }

        @Override
        public EventBridgeApi getEventBridgeApi() {
            return new EventBridge();
        }

        @Override
        public RoomEnterer getRoomEnterer() {
            return new RoomEntererProvider();
        }

        @Override
        public TaskExecutor getTaskExecutor() {
            return new CachedThreadExecutor();
        }

        @Override
        public FollowService getFollowService() {
            return new FollowProvider();
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return new ActivityLauncherProvider();
        }

        @Override
        public DownloadManager getDownloadManager() {
            return new DownloadProvider();
        }

        @Override
        public FileDownloader getFileDownloader() {
            return new ProxyDownloader();
        }

        @Override
        public boolean isLogEnabled() {
            return LogUtil.isLogEnabled();
        }

        /**
         * Loads the live room fragment asynchronously through the plugin module and delivers it to
         * the listener on the main thread.
         */
        @Override
        public void createLiveRoomFragment(final LiveRoomFragmentCreator.Callback listener) {
            if (LogUtil.isDebug) {
                Log.d("ResetLiveRoom", "createLiveRoomFragment");
            }
            // The chained calls are the rx Observable's flatMap-style mapping and then its
            // observeOn/subscribe steps; the plugin manager arrives first, then the fragment
            // resource is loaded from it.
            FanxingModule.getInstanceAsynchronous(true).c(new Func1<IFanxingTargetWrapperManager, rx.e<AbsLiveRoomUiFragment>>() {
                @Override
                public rx.e<AbsLiveRoomUiFragment> call(IFanxingTargetWrapperManager manager) {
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
                .a(AndroidSchedulers.mainThread()).a(new Action1<AbsLiveRoomUiFragment>() {
                @Override
                public void call(AbsLiveRoomUiFragment data) {
                    // On failure the listener is never called; the error goes only to
                    // SimpleErrorAction1, so callers must not wait on this callback.
                    listener.onFragmentCreated(data);
                }
            }, new SimpleErrorAction1());

        }

        @Override
        public ModuleApi getModuleApi() {
            return new ModuleProvider();
        }

        @Override
        public DrawableProvider createDrawableProvider(Context context) {
            return new DynamicDrawableProvider(context);
        }

        @Override
        public CommonApi getCommonApi() {
            return CommonProvider.getInstance();
        }

        @Override
        public LocationProvider getLocationProvider() {
            return new LocationProviderImpl();
        }

        @Override
        public ImageApi getImageApi() {
            return new ImageProvider();
        }
    }

}
