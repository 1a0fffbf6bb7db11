package com.zaltatro.fanxing.media.mobilelive.delegate;

import android.view.View;

import com.zaltatro.fanxing.base.BaseActivity;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.mobilelive.endpage.VideoViewDelegate;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;

/**
 * The viewer room's video: the video view delegate under the calls the viewer screen makes. It
 * plays the room's stream (walking its candidate URLs with retries), shows the cover until the
 * first frame and the loading states, and pauses for calls.
 */
public class LiveVideoDelegate extends VideoViewDelegate {
    /** Playback was stopped while a join (not a login) was pending. */
    public boolean joinPending;
    private boolean skipOffline;
    private boolean landscape;

    public LiveVideoDelegate(BaseActivity activity) {
        super(activity);
    }

    /** Binds the video views found under the room's root view. */
    public void attach(View root) {
        setView(root);
    }

    public void bindRoom(long roomId) {
        setRoomId(roomId);
    }

    /** Shows the cover until the first frame. */
    public void prepare() {
        // false keeps the cover up, while hideCover() passes true to take it down.
        setPlayerBackground(false);
    }

    /** Plays the room's stream from its first candidate URL. */
    public void startPlay() {
        openLiveStream();
    }

    /**
     * stopPlay and stopVideo both only pause, and resumePlay reopens the source. Only release()
     * closes the player.
     */
    public void stopPlay() {
        pausePlayback();
    }

    public void resumePlay() {
        reopenSource();
    }

    public void stopVideo() {
        pausePlayback();
    }

    public void release() {
        close();
    }

    public void pauseForCall() {
        onPhoneComing();
    }

    public void resumeAfterCall() {
        onPhoneOff();
    }

    public void showConnecting() {
        // The status loading view hides and the loading bar shows, so only one indicator is up.
        showStatusLoading(false);
        showLoadingBar();
    }

    public void refreshLoading() {
        showLoadingOverlay();
    }

    /**
     * Hides both the bar and the overlay, whereas hidePoster() hides only the overlay that
     * refreshLoading() shows.
     */
    public void hideLoading() {
        hideLoadingBar();
        hideLoadingOverlay();
    }

    public void hideCover() {
        setPlayerBackground(true);
    }

    public void hidePoster() {
        hideLoadingOverlay();
    }

    public void hideVideo() {
        // Null before attach() has bound the views; then nothing changes.
        View surface = getPlayerSurface();
        if (surface != null) {
            surface.setVisibility(View.GONE);
        }
    }

    public int getStreamType() {
        // Read from the shared room cache, not from this player; 0 while no stream info is cached.
        LiveStreamInfo info = LiveRoomCache.INSTANCE.getStreamInfo();
        return info != null ? info.getStreamType() : 0;
    }

    public String getStreamUrl() {
        // The URL the player has open, which may be a later candidate than the first.
        return getSourceUrl();
    }

    /**
     * skipOffline and landscape are only stored here for the screen to read back.
     */
    public void setSkipOffline(boolean skipOffline) {
        this.skipOffline = skipOffline;
    }

    public boolean isSkipOffline() {
        return skipOffline;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
