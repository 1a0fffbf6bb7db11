/*
 * Stand-in for the host app's UserPrivateInfoResultInfo: the answer of the host's private-info
 * request.
 */
package com.zaltatro.common.useraccount.entity;

public class UserPrivateInfoResultInfo {
    private final Object data;

    public UserPrivateInfoResultInfo(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
