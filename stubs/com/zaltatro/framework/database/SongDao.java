/*
 * Stand-in for the host app's SongDao: the stand-in host has no music library, so its playlists
 * hold no songs.
 */
package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

public class SongDao {
    public static List<KGSong> getPlaylistSongs(int playlistId, String orderBy) {
        return new ArrayList<>();
    }

    public static KGSong findPlaylistSong(int playlistId, long fileId, String hash) {
        return null;
    }
}
