/*
 * Stand-in for the host app's KGFileDownloadInfo: where a downloaded file was kept.
 */
package com.zaltatro.common.filemanager.entity;

public class KGFileDownloadInfo {
    private final String filePath;
    private final int downloadStatus;

    public KGFileDownloadInfo(String filePath, int downloadStatus) {
        this.filePath = filePath;
        this.downloadStatus = downloadStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSavedPath() {
        return filePath;
    }

    /** 1: complete. */
    public int getDownloadStatus() {
        return downloadStatus;
    }
}
