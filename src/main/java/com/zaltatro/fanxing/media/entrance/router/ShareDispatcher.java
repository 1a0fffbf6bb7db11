/*
 * Builds a dispatcher for share links that tries the PC share route (type "0") before the mobile
 * share route (type "3").
 */
package com.zaltatro.fanxing.media.entrance.router;

import com.zaltatro.fanxing.media.entrance.router.route.H5ShareMobileRoomRoute;
import com.zaltatro.fanxing.media.entrance.router.route.H5ShareRoomRoute;

public class ShareDispatcher extends Dispatcher {

    /**
     * Private, so getInstance, which replaces any DefaultDispatcher held in the shared field, is
     * the only way to get one.
     */
    private ShareDispatcher() {
        super();
        register(new H5ShareRoomRoute());
        register(new H5ShareMobileRoomRoute());
    }

    public static Dispatcher getInstance() {
        if (instance == null || !(instance instanceof ShareDispatcher)) {
            instance = new ShareDispatcher();
        }
        return instance;
    }
}
