package com.zaltatro.fanxing.allinone.provider;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmReporter;
import com.zaltatro.common.utils.AppDebugConfig;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.app.HostAppInfo;
import com.zaltatro.fanxing.allinone.core.app.LoadingUiHandler;
import com.zaltatro.fanxing.allinone.core.config.ConfigStore;
import com.zaltatro.fanxing.allinone.core.config.LiveRoomEnterer;
import com.zaltatro.fanxing.allinone.core.event.EventDispatcher;
import com.zaltatro.fanxing.allinone.core.http.HttpRequestService;
import com.zaltatro.fanxing.allinone.core.http.LiveRoomNavigator;
import com.zaltatro.fanxing.allinone.core.login.LoginProvider;
import com.zaltatro.fanxing.allinone.core.media.ImageLoader;
import com.zaltatro.fanxing.allinone.core.media.MediaPlayer;
import com.zaltatro.fanxing.allinone.core.pay.PayProvider;
import com.zaltatro.fanxing.allinone.core.stats.StatsReporter;
import com.zaltatro.fanxing.allinone.core.n.StreamConfig;
import com.zaltatro.fanxing.allinone.core.p.RoomViewProvider;
import com.zaltatro.fanxing.allinone.provider.component.FanxingHostProvider;
import com.zaltatro.fanxing.allinone.provider.config.ConfigProvider;
import com.zaltatro.fanxing.allinone.provider.config.RoomEnterStats;
import com.zaltatro.fanxing.allinone.provider.eventbus.EventBusBridge;
import com.zaltatro.fanxing.allinone.provider.http.DialogProvider;
import com.zaltatro.fanxing.allinone.provider.http.RequestProvider;
import com.zaltatro.fanxing.allinone.provider.loading.LoadingProvider;
import com.zaltatro.fanxing.allinone.provider.executor.ExecutorTaskRunner;
import com.zaltatro.fanxing.allinone.provider.media.GlideImageLoader;
import com.zaltatro.fanxing.allinone.provider.media.MediaPlayerWrapper;
import com.zaltatro.fanxing.allinone.provider.pay.PayProviderImpl;
import com.zaltatro.fanxing.allinone.provider.statistics.CsccReporter;
import com.zaltatro.fanxing.allinone.provider.user.UserInfoProvider;
import com.zaltatro.fanxing.allinone.provider.view.FARedLoadingPrtUIHandlerProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.AbsLiveRoomUiFragment;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveRoomMedia;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.delegate.wrapper.FanxingTargetWrapperManagerWrapper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 服务提供者
 *
 */
public class ModuleProvider
{
	/**
	 * 提供所有所需服务的实例
	 *
	 */
	public static class ServiceFactory implements ServiceLocator.Services
	{
		/**
		 * 获取主APP信息提供者
		 */
		@Override
		public HostAppInfo getHostAppInfo()
		{
			// Each getter below builds a new instance on every call, except getShareProvider.
			return new FanxingHostProvider();
		}

		/**
		 * 获取图片加载接口
		 */
		@Override
		public ImageLoader getImageLoader()
		{
			return new GlideImageLoader();
		}

		/**
		 * 获取统计上报接口
		 */
		@Override
		public StatsReporter getStatsReporter()
		{
			return new CsccReporter();
		}

		/**
		 * 获取配置存储接口
		 */
		@Override
		public ConfigStore getConfigStore()
		{
			return new ConfigProvider();
		}

		/**
		 * 获取用户信息提供接口
		 */
		@Override
		public StreamConfig getUserInfoProvider()
		{
			return new UserInfoProvider();
		}

		/**
		 * 创建Http请求接口
		 * 
		 * @param context
		 *            当前上下文
		 * @param httpClient
		 *            Http客户端具体实现
		 * @return Http请求接口
		 */
		@Override
		public HttpRequestService createHttpClient(Context context, FxHttpClient httpClient, boolean restrictReferId, boolean keepSession)
		{
			return new RequestProvider(context, httpClient, restrictReferId, keepSession);
		}

		/**
		 * 创建媒体播放接口
		 * 
		 * @param context
		 *            当前上下文
		 */
		@Override
		public MediaPlayer createPlayer(Context context)
		{
			return new MediaPlayerWrapper(context);
		}

		/**
		 * 获取事件分发接口
		 */
		@Override
		public EventDispatcher getEventDispatcher()
		{
			return new EventBusBridge();
		}

		/**
		 * 获取房间进入接口
		 */
		@Override
		public LiveRoomEnterer getRoomEnterer()
		{
			return new RoomEnterStats();
		}

		/**
		 * 获取房间内交互Dialog导航器
		 */
		@Override
		public LiveRoomNavigator getRoomNavigator()
		{
			return new DialogProvider();
		}

		/**
		 * 异步加载插件并获取直播间功能Fragment，在主线程回调给监听者
		 */
		@Override
		public void addLiveRoomListener(final LiveRoomMedia.LiveRoomListener listener)
		{
			// Loads the plugin asynchronously and runs this function on the loaded manager. Only
			// the listener callback is switched to the main thread.
			FanxingModule.getInstanceAsynchronous().c(new rx.b.e<IFanxingTargetWrapperManager, rx.e<AbsLiveRoomUiFragment>>()
			{
				@Override
				public rx.e<AbsLiveRoomUiFragment> call(IFanxingTargetWrapperManager manager)
				{
					if (AppDebugConfig.isDebug)
					{
						Log.d("ResetLiveRoom", "Activity load plugin success");
					}
					// 上报插件加载相关的APM数据
					if (manager instanceof FanxingTargetWrapperManagerWrapper)
					{
						FanxingTargetWrapperManagerWrapper wrapper = (FanxingTargetWrapperManagerWrapper) manager;
						// The plugin-load timing starts from the wrapper's own call timestamp, not
						// from the moment this callback runs.
						ApmReporter.getInstance().setStartTime(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, wrapper.getCallTimeStamp());
						// The para value is "1" when isOat() is true and "2" otherwise. isColdBoot
						// is recorded as "1" or "0".
						ApmReporter.getInstance().addParam(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, "para", wrapper.isOat() ? "1" : "2");
						ApmReporter.getInstance().addParam(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, "isColdBoot", wrapper.isColdBoot() ? "1" : "0");
						ApmReporter.getInstance().addParam(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, "pluginVersion", String.valueOf(FanxingModule.sPluginVersion));
					}
					// The fragment is requested with no extra arguments. The result is passed on
					// to the main-thread subscriber.
					return manager.getFanxingTargetWrapper().<AbsLiveRoomUiFragment> loadResource(FxResource.LIVEROOM_FUNC_FRAGMENT, null, null);
				}
			}).a(AndroidSchedulers.mainThread()).a(new rx.b.b<AbsLiveRoomUiFragment>()
			{
				@Override
				public void call(AbsLiveRoomUiFragment liveRoomUiFragment)
				{
					// Runs on the main thread, so the listener may touch views directly.
					listener.onFragmentLoaded(liveRoomUiFragment);
				}
			}, new SimpleErrorAction1());
		}

		/**
		 * 获取支付接口
		 */
		@Override
		public PayProvider getPayProvider()
		{
			return new PayProviderImpl();
		}

		@Override
		public LoadingUiHandler createRoomLauncher(Context context)
		{
			return new FARedLoadingPrtUIHandlerProvider(context);
		}

		@Override
		public RoomViewProvider getShareProvider()
		{
			// Returns the shared LoadingProvider instance, so every caller gets the same object.
			return LoadingProvider.getInstance();
		}

		@Override
		public LoginProvider getLoginProvider()
		{
			return new ExecutorTaskRunner();
		}
	}
}
