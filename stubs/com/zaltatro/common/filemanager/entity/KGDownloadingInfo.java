/*
 * Stand-in for the host app's KGDownloadingInfo: the progress of one download job.
 */
package com.zaltatro.common.filemanager.entity;

public class KGDownloadingInfo {
    private final String fileKey;
    private final String fileName;
    private final int state;
    private final long downloadedSize;
    private final long fileSize;

    public KGDownloadingInfo(String fileKey, String fileName, int state, long downloadedSize, long fileSize) {
        this.fileKey = fileKey;
        this.fileName = fileName;
        this.state = state;
        this.downloadedSize = downloadedSize;
        this.fileSize = fileSize;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public int getState() {
        return state;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getFileSize() {
        return fileSize;
    }
}
