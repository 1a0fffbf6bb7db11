/*
 * Stand-in for the host app's music DownloadManager: the stand-in host downloads no playlist
 * songs, so there is nothing to remove.
 */
package com.zaltatro.android.download;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void removePlaylistDownload(String hash, long fileId, int playlistId) {
    }
}
