/*
 * Stand-in for the host app's CloudMusicUtil: the stand-in host has no cloud music library, so
 * nothing is deleted.
 */
package com.zaltatro.framework.mymusic.cloudtool;

import android.app.Activity;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;

import java.util.List;

public class CloudMusicUtil {
    private static final CloudMusicUtil INSTANCE = new CloudMusicUtil();

    public static CloudMusicUtil getInstance() {
        return INSTANCE;
    }

    public boolean deleteSongs(Activity activity, Initiator initiator, List<KGSong> songs, int playlistId, boolean sync) {
        return false;
    }
}
