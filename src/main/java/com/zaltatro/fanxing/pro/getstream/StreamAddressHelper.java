package com.zaltatro.fanxing.pro.getstream;

/**
 * Keeps the main and the backup stream server address the host last fetched.
 */
public class StreamAddressHelper {
    private static volatile String mainAddress;
    private static volatile String backupAddress;

    /**
     * The two writes are separate, so a reader may briefly see the new main with the old backup.
     */
    public static void setAddresses(String main, String backup) {
        mainAddress = main;
        backupAddress = backup;
    }

    public static String getMainAddress() {
        return mainAddress;
    }

    public static String getBackupAddress() {
        return backupAddress;
    }
}
