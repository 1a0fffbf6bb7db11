package com.zaltatro.fanxing.media.mobilelive.state;

import android.widget.FrameLayout;

import com.zaltatro.fanxing.enterproxy.ArtPkState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.cache.LiveRoomCache;
import com.zaltatro.fanxing.media.mobilelive.endpage.VideoViewDelegate;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.widget.VideoWindowListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the viewer room being shown: the room cache (LiveRoomCache, which the room's delegates
 * read) plus what only the viewer screen keeps. One room is live at a time; reset() starts the
 * next one and remembers the star of the room left as the last room.
 */
public enum LiveRoomState {
    /**
     * Enum singleton: one room state per process, shared by every screen.
     */
    INSTANCE;

    /**
     * Setters write both the field here and the cache, so the delegates reading the cache see the
     * same room.
     */
    private final LiveRoomCache cache = LiveRoomCache.INSTANCE;
    private ILiveRoomListEntity roomList;
    private long roomId;
    private long kugouId;
    private long lastRoomKugouId;
    private boolean pcHorizontalStream;
    private boolean roomContentAllowed = true;
    private boolean dexLoaded;
    private long firstExitShowTime;
    private ArtPkState artPkState = ArtPkState.NONE;

    /** Makes the owner the screen the state belongs to; clear drops what was cached before. */
    public void attach(Object owner, boolean clear) {
        cache.setOwner(owner, clear);
    }

    /** Clears the cache if the owner is still the screen it belongs to. */
    public void release(Object owner) {
        // Keyed by owner, so a screen closing after a newer one attached does not clear the newer
        // one's cache.
        cache.releaseOwner(owner);
    }

    public void reset() {
        // Only a real star is remembered. After leaving star 42, lastRoomKugouId is 42 and kugouId
        // 0, and a second reset keeps 42.
        if (kugouId > 0) {
            lastRoomKugouId = kugouId;
        }
        cache.clear();
        // The stream info is set to null separately from clear().
        cache.setStreamInfo(null);
        roomList = null;
        roomId = 0;
        kugouId = 0;
        pcHorizontalStream = false;
        // Back to the default of allowed. lastRoomKugouId, dexLoaded and firstExitShowTime are
        // kept across reset().
        roomContentAllowed = true;
        artPkState = ArtPkState.NONE;
    }

    public ILiveRoomListEntity getRoomList() {
        return roomList;
    }

    public void setRoomList(ILiveRoomListEntity roomList) {
        this.roomList = roomList;
        // Both copies are kept, so the cache's list matches the one read back here.
        cache.setListEntity(roomList);
    }

    public LiveRoomType getRoomType() {
        return cache.getLiveRoomType();
    }

    public void setRoomType(LiveRoomType roomType) {
        cache.setLiveRoomType(roomType);
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
        cache.setRoomId(roomId);
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
        cache.setStarKugouId(kugouId);
    }

    public long getLastRoomKugouId() {
        return lastRoomKugouId;
    }

    public LiveStreamInfo getLiveStreamInfo() {
        return cache.getStreamInfo();
    }

    /**
     * The same value as getLiveStreamInfo(), from the cache.
     */
    public LiveStreamInfo getStreamInfo() {
        return cache.getStreamInfo();
    }

    public void setLiveStreamInfo(LiveStreamInfo streamInfo) {
        cache.setStreamInfo(streamInfo);
    }

    public void setEnterRoomInfo(EnterRoomInfo info) {
        cache.setEnterRoomInfo(info);
    }

    public Source getSource() {
        return cache.getSource();
    }

    public void setSource(Source source) {
        cache.setSource(source);
    }

    /** Whether a room is open now. */
    public boolean isInLiveRoom() {
        // reset() sets roomId to 0, so this is false between rooms.
        return roomId > 0;
    }

    /** The room pauses on a phone call and resumes after it. */
    public boolean keepPlayingOnCall() {
        return false;
    }

    /** The exit guide shows on the first exit from a room. */
    public boolean shouldShowExitGuide() {
        return cache.isFirstExitLiveRoom();
    }

    /**
     * The same cache flag that shouldShowExitGuide() reads.
     */
    public boolean isFirstExit() {
        return cache.isFirstExitLiveRoom();
    }

    public void setFirstExit(boolean firstExit) {
        cache.setFirstExitLiveRoom(firstExit);
    }

    public void setFirstExitShowTime(long time) {
        this.firstExitShowTime = time;
    }

    public long getFirstExitShowTime() {
        return firstExitShowTime;
    }

    public boolean isDexLoaded() {
        return dexLoaded;
    }

    public void setDexLoaded(boolean dexLoaded) {
        this.dexLoaded = dexLoaded;
    }

    /** An offline status of the stream answer is acted on. */
    public boolean isOfflineIgnored() {
        return false;
    }

    public void setOfflineFlag(AtomicBoolean handlingOffline) {
        cache.setHandlingOffLine(handlingOffline);
    }

    public boolean isRoomContentAllowed() {
        return roomContentAllowed;
    }

    public void setRoomContentAllowed(boolean allowed) {
        this.roomContentAllowed = allowed;
    }

    public void setPcHorizontalStream(boolean pcHorizontalStream) {
        this.pcHorizontalStream = pcHorizontalStream;
    }

    /** The PC room plays its horizontal stream. */
    public boolean isHorizontalLayout() {
        // Reads only the flag set through setPcHorizontalStream, so it can disagree with
        // hasHorizontalStream(), which reads the cached stream.
        return pcHorizontalStream;
    }

    /** The room's stream has a horizontal (layout 1) picture. */
    public boolean hasHorizontalStream() {
        LiveStreamInfo info = cache.getStreamInfo();
        // False while no stream info is cached.
        return info != null && info.getLayout() == 1;
    }

    /** The room was opened from the host app. */
    public boolean isFromKugou() {
        return true;
    }

    public boolean isFollowed() {
        return cache.isFollowing();
    }

    public Map<String, String> getClassStatParams() {
        return cache.buildStatParams();
    }

    public ArtPkState getArtPkState() {
        return artPkState;
    }

    public void setArtPkState(ArtPkState artPkState) {
        this.artPkState = artPkState;
    }

    /**
     * The scroll window, video container and video delegate are kept only in the cache; no field
     * here holds them.
     */
    public void setScrollWindow(VideoWindowListener scrollWindow) {
        cache.setScrollWindowLayoutView(scrollWindow);
    }

    public void setVideoContainer(FrameLayout container) {
        cache.setLibgdxFragmentContainer(container);
    }

    public void setVideoDelegate(VideoViewDelegate delegate) {
        cache.setViewerVideoViewDelegate(delegate);
    }
}
