/*
 * Package-private static helpers; register hands a FragmentCallback to the LiveModuleFactory
 * singleton, and the callback receives an AbsLiveRoomUiFragment through onFragmentReady.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;

public class MediaRoomHelper {
	
	static void register(FragmentCallback cb) {
		LiveModuleFactory.getInstance().register(cb);
	}

	static String getAppVersion() {
		return AppFacade.getAppSecret();
	}

	public interface FragmentCallback {
		
		void onFragmentReady(AbsLiveRoomUiFragment fragment);
		
	}

}
