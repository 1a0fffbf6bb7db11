/*
 * Stand-in for the host app's KGSong: a song of the host's music library.
 */
package com.zaltatro.android.common.entity;

public class KGSong {
    private String hash;
    private long fileId;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}
