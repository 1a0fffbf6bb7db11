/*
 * Emits analytics events for songs of type 9999. schedulePlayCheck stores the song, sends a start
 * event at once and posts a delayed check on the main looper. If the player is still on that song
 * when the check runs, an effective event follows and the pending song is cleared. A repeat call
 * for the pending song is ignored, while a different song replaces it and restarts the delay.
 * release drops all posted work and the Activity.
 */
package com.zaltatro.fanxing.allinone.watch.musicrecord.tracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;

import com.zaltatro.fanxing.allinone.common.bi.BiReporter;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic.SongPlayer;

public class SongPlayWatcher {
    private Activity activity;
    private Runnable checkTask;
    private Handler handler = new Handler(Looper.getMainLooper());
    private SongPlayInfo pendingSong;

    public SongPlayWatcher(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.pendingSong = null;
        this.activity = null;
    }

    public void schedulePlayCheck(SongPlayInfo songPlayInfo, long delayMillis) {
        if (songPlayInfo != null && songPlayInfo.songType == 9999 && !isActivityGone() && !isSameSong(songPlayInfo)) {
            // One Runnable is reused so that removeCallbacks can cancel the earlier post. It reads
            // pendingSong when it runs, not when it was posted.
            if (this.checkTask == null) {
                this.checkTask = new Runnable() {
                    @Override
                    public void run() {
                        SongPlayWatcher songPlayWatcher = SongPlayWatcher.this;
                        songPlayWatcher.checkAndReport(songPlayWatcher.pendingSong);
                    }
                };
            }
            this.pendingSong = songPlayInfo;
            // pendingSong must be assigned first, because reportPlayEvent reads its fields.
            reportPlayEvent(false);
            this.handler.removeCallbacks(this.checkTask);
            this.handler.postDelayed(this.checkTask, delayMillis);
        }
    }

    private void reportPlayEvent(boolean isEffective) {
        String songName = this.pendingSong.songName + this.pendingSong.songNameSuffix;
        String songHash = this.pendingSong.songHash + this.pendingSong.songHashSuffix;
        if (isEffective) {
            BiReporter.onEvent(this.activity, "fx3_song_detail_play_effective", songName, songHash, this.pendingSong.reportParam3, Collections.singletonMap("p4", this.pendingSong.reportParam4));
            return;
        }
        BiReporter.onEvent(this.activity, "fx3_song_detail_play_start", songName, songHash, this.pendingSong.reportParam3, Collections.singletonMap("p4", this.pendingSong.reportParam4));
    }

    private boolean isSameSong(SongPlayInfo song) {
        SongPlayInfo songPlayInfo;
        // Two songs match when both hash and type are equal. This is false when nothing is
        // pending, so after an effective report the same song can start a new cycle.
        return song != null && (songPlayInfo = this.pendingSong) != null && TextUtils.equals(song.songHash, songPlayInfo.songHash) && song.songType == this.pendingSong.songType;
    }

    /**
     * Only the delayed check is removed; pendingSong stays, so schedulePlayCheck still ignores the
     * same song.
     */
    public void cancelCheck() {
        Runnable runnable = this.checkTask;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    private void checkAndReport(SongPlayInfo song) {
        if (song != null && !isActivityGone()) {
            String currentHash = SongPlayer.getInstance().getSongHash();
            int currentType = SongPlayer.getInstance().getSongType();
            // Example: song A is scheduled with 10000 ms, but the player switches to B before
            // then. No effective event is sent and A stays pending.
            if (TextUtils.equals(currentHash, song.songHash) && currentType == song.songType) {
                reportPlayEvent(true);
                clearPending();
            }
        }
    }

    private void clearPending() {
        this.pendingSong = null;
    }

    private boolean isActivityGone() {
        Activity currentActivity = this.activity;
        return currentActivity == null || currentActivity.isFinishing();
    }
}
