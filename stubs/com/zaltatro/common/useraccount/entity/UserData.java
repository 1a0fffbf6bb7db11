/*
 * Stand-in for the host app's UserData: the logged-in host user's membership.
 */
package com.zaltatro.common.useraccount.entity;

public class UserData {
    private int memberType;

    public int getMemberType() {
        return memberType;
    }
}
