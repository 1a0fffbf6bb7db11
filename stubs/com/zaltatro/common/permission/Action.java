/*
 * Stand-in for the host app's permission Action: told the permissions a request ended with.
 */
package com.zaltatro.common.permission;

public interface Action<T> {
    void onAction(T data);
}
