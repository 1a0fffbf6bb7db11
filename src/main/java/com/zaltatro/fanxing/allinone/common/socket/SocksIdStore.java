/*
 * Holds one process-wide socket id in a static field with no synchronization, and logs each set,
 * clear and read.
 */
package com.zaltatro.fanxing.allinone.common.socket;

public class SocksIdStore {
    private static String socksId = "";

    public static void setSocksId(String id) {
        socksId = id;
        com.zaltatro.fanxing.allinone.common.base.AppLog.debug("socket_test", "set socksid: " + id);
    }

    /**
     * Resets to the empty string rather than null, so readers never need a null check after a
     * clear.
     */
    public static void clearSocksId() {
        SocksIdStore.socksId = "";
        com.zaltatro.fanxing.allinone.common.base.AppLog.debug("socket_test", "clear socksid");
    }

    public static String getSocksId() {
        com.zaltatro.fanxing.allinone.common.base.AppLog.debug("socket_test", "get socksid: " + socksId);
        return socksId;
    }
}
