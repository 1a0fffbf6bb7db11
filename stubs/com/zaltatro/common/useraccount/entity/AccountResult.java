/*
 * Stand-in for the host app's AccountResult: the answer of the host's account lookup
 * (status 0 is success).
 */
package com.zaltatro.common.useraccount.entity;

public class AccountResult {
    private final int status;
    private final String errorMessage;
    private final Object data;

    public AccountResult(int status, String errorMessage, Object data) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getData() {
        return data;
    }
}
