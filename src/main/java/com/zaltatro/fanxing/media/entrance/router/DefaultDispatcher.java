/*
 * Builds a dispatcher with the PC, mobile and PC-auto room routes, which are tried in that order.
 */
package com.zaltatro.fanxing.media.entrance.router;

import com.zaltatro.fanxing.media.entrance.router.route.MobileRoomRoute;
import com.zaltatro.fanxing.media.entrance.router.route.PcAutoRoomRoute;
import com.zaltatro.fanxing.media.entrance.router.route.PcRoomRoute;

public class DefaultDispatcher extends Dispatcher {

	public DefaultDispatcher() {
		super();
		register(new PcRoomRoute());
		register(new MobileRoomRoute());
		register(new PcAutoRoomRoute());
	}
	
	public static Dispatcher getInstance() {
		// The instance field is shared with ShareDispatcher, so alternating between the two builds
		// a new dispatcher each time.
		if (instance == null || !(instance instanceof DefaultDispatcher)) {
			instance = new DefaultDispatcher();
		}
		return instance;
	}
}
