/*
 * Supplies the live-room module: createModule hands out a ServiceFactory, which builds a new
 * implementation object on every getter call and never caches one. Callers that need a shared
 * instance, such as one thread pool, must keep it themselves. register is the only asynchronous
 * path: it waits for the plugin manager, reports plugin-load timing, loads the room fragment from
 * the plugin and delivers it to the listener on the Android main thread.
 */
package com.zaltatro.fanxing.allinone.provider;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmReporter;
import com.zaltatro.common.utils.AppDebugConfig;
import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.config.ConfigStore;
import com.zaltatro.fanxing.allinone.core.media.MediaPlayer;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.download.DownloadManager;
import com.zaltatro.fanxing.allinone.module.download.DownloadTaskHelper;
import com.zaltatro.fanxing.allinone.module.host.MiniPanel;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdvanced;
import com.zaltatro.fanxing.allinone.module.player.PlayerControl;
import com.zaltatro.fanxing.allinone.module.thread.ThreadPool;
import com.zaltatro.fanxing.allinone.provider.download.FileDownloadManager;
import com.zaltatro.fanxing.allinone.provider.download.FileDownloadProxy;
import com.zaltatro.fanxing.allinone.provider.executor.ExecutorTaskRunner;
import com.zaltatro.fanxing.allinone.provider.media.AdvancedMediaPlayer;
import com.zaltatro.fanxing.allinone.provider.media.HwPlayerWrapper;
import com.zaltatro.fanxing.allinone.provider.media.SmartPlayerWrapper;
import com.zaltatro.fanxing.allinone.provider.settings.SettingsProvider;
import com.zaltatro.fanxing.allinone.provider.view.FARedLoadingPrtUIHandlerProvider;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.AbsLiveRoomUiFragment;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaRoomHelper;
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
	 * The module that LiveModuleFactory hands out; one per call, LiveModuleFactory keeps it.
	 */
	public static LiveModuleFactory.LiveModule createModule()
	{
		return new ServiceFactory();
	}

	public static int getMode()
	{
		// Delegates to ProviderBootstrap, so the mode is whatever version number it reports.
		return ProviderBootstrap.getVersion();
	}

	/**
	 * 提供所有所需服务的实例
	 *
	 */
	public static class ServiceFactory implements ServiceLocator.Services, LiveModuleFactory.LiveModule
	{
		/**
		 * 获取配置存储接口
		 */
		@Override
		public ConfigStore getConfigStore()
		{
			return new SettingsProvider();
		}

		/**
		 * 异步加载插件并获取直播间功能Fragment，在主线程回调给监听者
		 */
		@Override
		public void register(final MediaRoomHelper.FragmentCallback listener)
		{
			// The subscription is not returned, so a caller has no handle to cancel the load once
			// it has started.
			FanxingModule.getInstanceAsynchronous().flatMap(new rx.functions.Func1<IFanxingTargetWrapperManager, rx.Observable<AbsLiveRoomUiFragment>>()
			{
				@Override
				public rx.Observable<AbsLiveRoomUiFragment> call(IFanxingTargetWrapperManager manager)
				{
					// This callback and the resource load run on whatever thread the plugin source
					// emits on; only the final delivery is moved to the main thread.
					if (AppDebugConfig.isDebug)
					{
						Log.d("ResetLiveRoom", "Activity load plugin success");
					}
					// 上报插件加载相关的APM数据
					if (manager instanceof FanxingTargetWrapperManagerWrapper)
					{
						// Reached only for the wrapper type; other managers skip reporting but
						// still load the fragment.
						FanxingTargetWrapperManagerWrapper wrapper = (FanxingTargetWrapperManagerWrapper) manager;
						ApmReporter.getInstance().setStartTime(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, wrapper.getCallTimeStamp());
						// para is 1 when the wrapper reports isOat and 2 otherwise; isColdBoot is
						// encoded as 1 or 0 the same way.
						ApmReporter.getInstance().addParam(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, "para", wrapper.isOat() ? "1" : "2");
						ApmReporter.getInstance().addParam(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, "isColdBoot", wrapper.isColdBoot() ? "1" : "0");
						ApmReporter.getInstance().addParam(ApmDataEnum.LIVE_ROOM_PLUGIN_LOAD, "pluginVersion", String.valueOf(FanxingModule.sPluginVersion));
					}
					// The fragment comes from the plugin's target wrapper, typed by the explicit
					// type argument, with both extra arguments left null.
					return manager.getFanxingTargetWrapper().<AbsLiveRoomUiFragment> loadResource(FxResource.LIVEROOM_FUNC_FRAGMENT, null, null);
				}
			}).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<AbsLiveRoomUiFragment>()
			{
				@Override
				public void call(AbsLiveRoomUiFragment liveRoomUiFragment)
				{
					// Called once per emitted fragment. If getting the plugin or loading the
					// fragment fails, SimpleErrorAction1 receives the error and this listener is
					// never called.
					listener.onFragmentReady(liveRoomUiFragment);
				}
			}, new SimpleErrorAction1());
		}

		@Override
		public MiniPanel createMiniPanel(Context context)
		{
			return new FARedLoadingPrtUIHandlerProvider(context);
		}

		@Override
		public PlayerAdvanced createAdvancedPlayer(Context context)
		{
			return new SmartPlayerWrapper(context);
		}

		@Override
		public MediaPlayer createPlayer(Context context)
		{
			// Wraps createAdvancedPlayer, so each player gets its own new SmartPlayerWrapper, and
			// a subclass overriding createAdvancedPlayer changes what this wraps.
			return new AdvancedMediaPlayer(createAdvancedPlayer(context));
		}

		@Override
		public PlayerControl createPlayerControl(Context context)
		{
			return new HwPlayerWrapper(context);
		}

		@Override
		public ThreadPool getThreadPool()
		{
			return new ExecutorTaskRunner();
		}

		@Override
		public DownloadManager getDownloadManager()
		{
			return new FileDownloadManager();
		}

		@Override
		public DownloadTaskHelper getDownloadTaskHelper()
		{
			return new FileDownloadProxy();
		}
	}
}
