/*
 * Reports entering and exiting a room with a delay in milliseconds and whether it is a re-entry;
 * the variants add a reason string, an error code or a success flag.
 */
package com.zaltatro.fanxing.allinone.module.enter;

import android.content.Context;

public interface RoomEnterReporter {
    void reportEnter(Context context, long delayMs, boolean isReenter);

    void reportEnterWithReason(Context context, long delayMs, boolean isReenter, String reason);

    void reportEnterWithCode(Context context, long delayMs, boolean isReenter, int errorCode);

    void reportEnterWithFlag(Context context, long delayMs, boolean isReenter, boolean isSuccess);

    void reportExit(Context context, long delayMs, boolean isReenter);

    void reportExitWithReason(Context context, long delayMs, boolean isReenter, String reason);
}
