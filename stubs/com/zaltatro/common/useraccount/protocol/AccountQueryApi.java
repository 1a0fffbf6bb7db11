/*
 * Stand-in for the host app's AccountQueryApi: looks an account up on the host's account
 * server. The stand-in host has no account server: without a logged-in user the answer is
 * "not logged in", with one it is "not found".
 */
package com.zaltatro.common.useraccount.protocol;

import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.useraccount.entity.AccountResult;

public class AccountQueryApi {
    public static final int STATUS_NOT_LOGGED_IN = 1;
    public static final int STATUS_NOT_FOUND = 2;

    public AccountResult query(String keyWord, int searchType) {
        if (!EnvironmentConfig.isLoggedIn()) {
            return new AccountResult(STATUS_NOT_LOGGED_IN, "not logged in", null);
        }
        return new AccountResult(STATUS_NOT_FOUND, "no account matches " + keyWord, null);
    }
}
