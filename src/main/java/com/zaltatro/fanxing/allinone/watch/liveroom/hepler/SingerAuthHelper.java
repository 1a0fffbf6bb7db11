package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

/**
 * Whether a user is an authenticated singer: one with a singer id whose singer tag says so.
 */
public class SingerAuthHelper {
    /**
     * All three must hold. A null singer tag is never authenticated, whatever hasSingerId says.
     */
    public static boolean isAuthenticated(boolean hasSingerId, SingerExtEntity singerExt) {
        return hasSingerId && singerExt != null && singerExt.isSinger();
    }
}
