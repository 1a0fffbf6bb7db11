/*
 * Stand-in for the host app's CurrentPlaylistUtil: the stand-in host has no music library, so
 * there is no favourites playlist.
 */
package com.zaltatro.common.utils;

import com.zaltatro.android.common.entity.Playlist;

public class CurrentPlaylistUtil {
    public static Playlist getFavoritePlaylist() {
        return null;
    }
}
