/*
 * Singleton UserService that forwards every user-related call to the implementation held by the
 * ServiceLocator, resolving it afresh through resolveDelegate each time. When no implementation is
 * available, the call becomes a no-op and value-returning methods give null. In that case
 * resolveDelegate also shows a toast and starts an asynchronous module load. Nothing replays the
 * call after that load, so the caller has to repeat it.
 */
package com.zaltatro.fanxing.allinone.sdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;
import com.zaltatro.fanxing.allinone.sdk.ServiceLocator;
import com.zaltatro.fanxing.allinone.sdk.user.UserActionService;
import com.zaltatro.fanxing.allinone.sdk.user.UserService;
import com.zaltatro.fanxing.allinone.sdk.user.callback.UserInfoCallback;
import com.zaltatro.fanxing.allinone.sdk.user.component.UserComponent;
import com.zaltatro.fanxing.allinone.sdk.user.follow.entity.SGetIsFollow;
import com.zaltatro.fanxing.allinone.sdk.user.mount.entity.SMyMountListModel;
import com.zaltatro.fanxing.allinone.sdk.user.music.api.MusicInfoCallback;
import com.zaltatro.fanxing.allinone.sdk.user.music.api.MusicPanel;
import com.zaltatro.fanxing.delegate.Fanxing2Module;
import com.zaltatro.fanxing.pro.callback.EntityCallback;
import com.zaltatro.fanxing.pro.callback.SongSourceCallback;

public class UserProxy implements UserService {

	/**
	 * Created eagerly when the class is initialized; the private constructor keeps it the only
	 * instance.
	 */
	private static UserProxy INSTANCE = new UserProxy();
	
	private UserProxy() {
		
	}
	
	public static UserProxy getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void openUserPage(Context context, long kugouId, Bundle params) {

		UserService userService = resolveDelegate();
		// Without a delegate the request is silently dropped, after resolveDelegate has shown its
		// toast.
		if (userService != null) 
			userService.openUserPage(context, kugouId, params);
		
	}

	@Override
	public void openUserCard(Context context, long kugouId, Bundle params) {
		
		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.openUserCard(context, kugouId, params);
		
	}

	/**
	 * Shows a hint and starts loading the module when the user service is not available yet.
	 */
	private UserService resolveDelegate() {
		
		// The registry is queried under the UserActionService key and the result is cast to
		// UserService. Whatever is registered under that key must implement UserService, or the
		// cast throws ClassCastException.
		UserService userService = (UserService) ServiceLocator
				.lookup(UserActionService.class)
				.get();
		
		// No loading flag guards this branch, so every proxied call made while the service is
		// missing shows the toast and subscribes again.
		if (userService == null) {
			ToastUtil.makeText(KGCommonApplication.getContext(), "模块未加载", 0).show();
			// Both handlers are empty: the subscription only triggers the load, and neither
			// success nor failure replays the call that found the service missing.
			Fanxing2Module.getInstanceAsynchronous().subscribe(module -> { }, throwable -> { });
		}
		
		return userService;
		
	}

	@Override
	public MusicPanel createMusicPanel(Activity activity, MusicPanel.Listener callback) {
		
		UserService userService = resolveDelegate();
		if (userService != null) 
			return userService.createMusicPanel(activity, callback);
		// Null here means the module is not loaded yet, so callers must handle a missing panel.
		return null;
		
	}
	@Override
	public void fetchUserData(Context context, long kugouId, ResultCallback callback) {
		
		// The delegate is held as UserActionService, the type the lookup is keyed by; this
		// compiles because UserService is assignable to it.
		UserActionService userService = resolveDelegate();
		if (userService != null) 
			userService.fetchUserData(context, kugouId, callback);
		
	}
	@Override
	public void fetchUserInfo(Context context, long kugouId, UserInfoCallback callback) {
		
		UserActionService userService = resolveDelegate();
		if (userService != null) 
			userService.fetchUserInfo(context, kugouId, callback);
		
	}

	@Override
	public void checkIsFollow(Context context, long kugouId, EntityCallback<SGetIsFollow> callback) {

		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.checkIsFollow(context, kugouId, callback);
	}

	@Override
	public void openPage(Context context, Bundle params) {

		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.openPage(context, params);

	}

	@Override
	public void enterRoom(Context context, long kugouId, long roomId) {

		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.enterRoom(context, kugouId, roomId);

	}

	@Override
	public UserComponent createUserComponent(Activity context) {

		UserActionService userService = resolveDelegate();
		if (userService != null) 
			return userService.createUserComponent(context);
		// Returns null when there is no delegate, the same way createMusicPanel does.
		return null;
		
	}

	@Override
	public void launchPrimary(Context context) {

		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.launchPrimary(context);

	}

	@Override
	public void fetchMyMountList(Context context, EntityCallback<SMyMountListModel> callback) {
		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.fetchMyMountList(context, callback);
	}

	@Override
	public void launchSecondary(Context context) {
		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.launchSecondary(context);
		
	}

	@Override
	public void fetchLiverMusic(Context context, long liverUserId, MusicInfoCallback callback) {
		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.fetchLiverMusic(context, liverUserId, callback);
	}

	@Override
	public void requestSong(Context context, long songId, String source, String name,
			int songPrice, SongSourceCallback callback) {
		// All arguments pass through unchanged; price, source and name are not checked here.
		UserService userService = resolveDelegate();
		if (userService != null) 
			userService.requestSong(context, songId, source, name, songPrice, callback);
	}

	@Override
	public void searchSong(Context context, String songName, String songSinger, int songType,
			long serachFrom, int startIdx, int pageCount, SongSourceCallback callback) {
		
		// Paging values such as startIdx and pageCount are passed untouched and interpreted by the
		// delegate.
		UserService userService = resolveDelegate();
		if (userService != null) {
			userService.searchSong(context, songName, songSinger, songType,
					serachFrom, startIdx, pageCount, callback);
		}
	}

	@Override
	public void launchTertiary(Context context) {
		
		UserService userService = resolveDelegate();
		if (userService != null)  {
			userService.launchTertiary(context);
		}
	}

	@Override
	public void openAlternatePage(Context context, Bundle params) {

		UserService userService = resolveDelegate();
		if (userService != null)  {
			userService.openAlternatePage(context, params);
		}
	}
}
