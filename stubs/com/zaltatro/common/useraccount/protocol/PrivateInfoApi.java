/*
 * Stand-in for the host app's PrivateInfoApi: the host account server's private info about a
 * user. The stand-in host has no account server, so there is no such info.
 */
package com.zaltatro.common.useraccount.protocol;

import android.content.Context;

import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;

public class PrivateInfoApi {
    public UserPrivateInfoResultInfo request(Context context, long userId, String sessionToken) {
        return new UserPrivateInfoResultInfo(null);
    }
}
