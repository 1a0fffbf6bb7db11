/*
 * Stand-in for the host app's UserDataUtils: nobody is logged in to the stand-in host, so
 * there is no user data.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.useraccount.entity.UserData;

public class UserDataUtils {
    public static UserData getUserData() {
        return null;
    }
}
