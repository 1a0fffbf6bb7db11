/*
 * Chooses the IEnterRoom strategy for a bundle. The external app is used only when it is allowed,
 * installed and supported and the room id is nonzero; otherwise the choice is an in-app entry
 * based on live room type.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.FanxingAppChecker;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;

public class EnterRoomHelper {

	/**
	 * create enter room
	 *
	 * @param context context
	 * @param data    bundle
	 * @return enter room
	 */
	public static IEnterRoom create(Context context, Bundle data) {
		// data must be non-null. A missing roomId counts as 0, which rules out the external app.
		int fxRoomId = data.containsKey("roomId") ? NumberUtils.parseInt(data.getString
				("roomId", "0")) : 0;
		LiveRoomType liveRoomType = (LiveRoomType) data.getSerializable("liveStatus");

		boolean enableToFx = data.getBoolean("enableToFx", true);
		AppLog.debug("EnterLiveRoomHelper", "enterRoomProxy: " + enableToFx);
		//外部应用已安装且可用时, 通过外部应用打开
		if (enableToFx
				&& NetworkStateUtils.getPackageInfo(context, "com.zaltatro.fanxing") != null
				&& FanxingAppChecker.isSupported() && fxRoomId != 0) {
			// Types other than PC, PK and MOBILE, including null, fall out of both branches to the
			// in-app PC entry at the end. A PK room with roomId "0" fails the external check and
			// opens in-app as PK.
			if (liveRoomType == LiveRoomType.PC || liveRoomType == LiveRoomType.PK) {
				return new EnterFxLiveRoom(context, data);
			} else if (liveRoomType == LiveRoomType.MOBILE) {
				//手机直播
				return new EnterFxMobileLiveRoom(context, data);
			}
		} else {
			//在本应用内进入直播房间
			if (liveRoomType == LiveRoomType.MOBILE) {
				return new EnterKugouMobileLiveRoom(context, data);
			} else if (liveRoomType == LiveRoomType.PC) {
				return new EnterKugouLiveRoom(context, data);
			} else if (liveRoomType == LiveRoomType.PK) {
				return new EnterKugouPkLiveRoom(context, data);
			}
		}
		return new EnterKugouLiveRoom(context, data);
	}

}
