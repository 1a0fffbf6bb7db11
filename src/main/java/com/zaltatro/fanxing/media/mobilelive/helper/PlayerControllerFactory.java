/*
 * Picks the player overlay by room type: PC rooms get a UserLogoOverlay, and any other type,
 * including null, gets a BottomShadowOverlay.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.mobilelive.endpage.BottomShadowOverlay;
import com.zaltatro.fanxing.media.mobilelive.endpage.UserLogoOverlay;
import com.zaltatro.fanxing.media.mobilelive.endpage.callback.EndPageImageView;

/**
 * 播放器悬浮控件工厂
 */
public final class PlayerControllerFactory {
	public static EndPageImageView createController(LiveRoomType type, ViewerMobileLiveRoomActivity activity) {
		if (type == LiveRoomType.PC) {
			return new UserLogoOverlay(activity);
		} else {
			return new BottomShadowOverlay(activity);
		}
	}
}
