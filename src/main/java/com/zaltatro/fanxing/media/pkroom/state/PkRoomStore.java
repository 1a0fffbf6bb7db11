/*
 * Holds the state of a PK live room in one process-wide object that screens share. Some values
 * live in plain fields (PK info, the two stream infos, the source). Others go into a string-keyed
 * CacheStore. The getters rebuild room and user ids from the cached EnterRoomInfo, falling back to
 * 0. clear() empties only the cache, while reset() also nulls the fields.
 */
package com.zaltatro.fanxing.media.pkroom.state;

import android.widget.FrameLayout;

import com.zaltatro.fanxing.core.common.cache.store.CacheFactory;
import com.zaltatro.fanxing.core.common.cache.store.CacheStore;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.entity.pkroom.PkInfoEntity;
import com.zaltatro.fanxing.media.pkroom.delegate.ViewerVideoViewDelegate;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.util.DialogManager;
import com.zaltatro.fanxing.widget.ScrollWindowListener;

import java.lang.ref.WeakReference;

/**
 * The single enum constant makes this a singleton, so every caller reads and writes the same
 * state.
 */
public enum PkRoomStore {
    INSTANCE;

    private CacheStore cache;

    private PkInfoEntity pkInfo;

    private LiveStreamInfo mainStreamInfo;

    private LiveStreamInfo pkStreamInfo;

    private Source source;

    private WeakReference<Object> activityRef;

    PkRoomStore() {
        // The cache is created once, under the name "PkLiveRoom", and lives as long as the
        // instance; clear() empties it but never replaces it.
        cache = new CacheStore(CacheFactory.create("PkLiveRoom"));
    }

    /**
     * Clears only when a previous owner was recorded and it has been collected or is the same
     * object as owner. If activityRef is null, nothing is cleared.
     */
    public void clearIfOwner(Object owner) {
        if (activityRef != null) {
            Object lastOwner = activityRef.get();
            if (lastOwner == null || lastOwner == owner) {
                clear();
            }
        }
    }

    /**
     * Leaves pkInfo, source and both stream infos untouched; use reset() to drop those as well.
     */
    public void clear() {
        cache.clear();
        activityRef = null;
    }

    public void setPkStreamInfo(LiveStreamInfo pkStreamInfo) {
        this.pkStreamInfo = pkStreamInfo;
    }

    public LiveStreamInfo getPkStreamInfo() {
        return pkStreamInfo;
    }

    public void setMainStreamInfo(LiveStreamInfo mainStreamInfo) {
        this.mainStreamInfo = mainStreamInfo;
    }

    public LiveStreamInfo getMainStreamInfo() {
        return mainStreamInfo;
    }

    public void setEnterRoomInfo(EnterRoomInfo enterRoomInfo) {
        cache.put("EnterRoomInfo", enterRoomInfo);
    }

    public void setRoomListEntity(ILiveRoomListEntity entity) {
        cache.put("MobileListEntity", entity, true);
    }

    public ILiveRoomListEntity getRoomListEntity() {
        return (ILiveRoomListEntity) cache.get("MobileListEntity", ILiveRoomListEntity.class);
    }


    public void setViewerVideoDelegate(ViewerVideoViewDelegate viewerVideoDelegate) {
        cache.put("ViewerVideoViewDelegate", viewerVideoDelegate, true);
    }

    public void setRoomId(long roomId) {
        cache.put("RoomId", roomId);
    }

    public void setStarKugouId(long starKugouId) {
        cache.put("StarKugouId", starKugouId);
    }

    public long getRoomUserId() {
        // Both this and getRoomId return 0 when EnterRoomInfo or its normalRoomInfo is missing.
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) cache.get("EnterRoomInfo", EnterRoomInfo.class);
        return enterRoomInfo == null ? 0 : enterRoomInfo.normalRoomInfo == null ? 0 : enterRoomInfo.normalRoomInfo.getUserId();
    }

    public boolean isFollowing() {
        // Reads "IsFollow" and yields false when that key is absent.
        return (Boolean) cache.getOrDefault("IsFollow", false);
    }

    public boolean isRoomInfoMissing() {
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) cache.get("EnterRoomInfo", EnterRoomInfo.class);
        return enterRoomInfo == null || enterRoomInfo.normalRoomInfo == null;
    }

    public boolean hasNoRoom() {
        // True whenever getRoomId gives 0, for example before any EnterRoomInfo is stored.
        return getRoomId() <= 0;
    }

    /**
     * Derives the id from the cached EnterRoomInfo, not from the "RoomId" entry written by
     * setRoomId.
     */
    public int getRoomId() {
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) cache.get("EnterRoomInfo", EnterRoomInfo.class);
        return enterRoomInfo == null ? 0 : enterRoomInfo.normalRoomInfo == null ? 0 : enterRoomInfo.normalRoomInfo.getRoomId();
    }

    public boolean isLayoutHidden() {
        return (Boolean) cache.getOrDefault("IsHideLayout", false);
    }

    public void setScrollWindowView(ScrollWindowListener listener) {
        cache.put("ScrollWindowLayoutView", listener, true);
    }

    public void setLibgdxContainer(FrameLayout libgdxContainer) {
        cache.put("LibgdxFragmentContainer", libgdxContainer, true);
    }

    public void setDialogManager(DialogManager dialogManager) {
        cache.put("DialogManager", dialogManager, true);
    }

    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * Kept both in the field and in the cache. getPkInfo reads the field, so the value survives
     * clear() but not reset().
     */
    public void setPkInfo(PkInfoEntity pkInfo) {
        this.pkInfo = pkInfo;
        cache.put("PkInfoEntity", pkInfo);
    }

    public PkInfoEntity getPkInfo() {
        return pkInfo;
    }

    /**
     * Nulls the directly held fields first, then clears the cache and activityRef through clear().
     */
    public void reset() {
        pkInfo = null;
        source = null;
        mainStreamInfo = null;
        pkStreamInfo = null;
        clear();
    }

    public long getGuestRoomId() {
        // Returns 0 when no PK info has been set.
        return getPkInfo() != null ? getPkInfo().guestRoomId : 0;
    }

}
