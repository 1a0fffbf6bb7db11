/*
 * Process-wide holder of the current PK room's state, kept as an enum singleton. Most values go
 * into a DataCache scoped to "PkLiveRoom" and are read back by key, while the stream infos, source
 * and PK info sit in plain fields. clear empties only the cache and the owner reference; reset
 * also nulls the fields before clearing.
 */
package com.zaltatro.fanxing.media.pkroom.roomstate;

import android.widget.FrameLayout;

import com.zaltatro.fanxing.core.common.data.cache.CacheScope;
import com.zaltatro.fanxing.core.common.data.cache.DataCache;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.entity.pkroom.PkInfoEntity;
import com.zaltatro.fanxing.media.pkroom.delegate.PkRoomDelegate;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.util.DialogManager;
import com.zaltatro.fanxing.widget.VideoWindowListener;

import java.lang.ref.WeakReference;

/**
 * pk房间
 */
public enum PkRoomManager {
    INSTANCE;

    private PkRoomManager() {
        cache = new DataCache(CacheScope.create("PkLiveRoom"));
    }

    /**
     * Clears only when an owner was recorded and it is either already collected or the same object
     * as the argument, compared by identity. With no recorded owner, nothing happens.
     */
    public void releaseIfOwner(Object acitvity) {
        if (ownerRef != null) {
            Object current = ownerRef.get();
            if (current == null || current == acitvity) {
                clear();
            }
        }
    }

    public void clear() {
        cache.clear();
        ownerRef = null;
    }

    private WeakReference<Object> ownerRef;
    private DataCache cache;

    public void setPkStreamInfo(LiveStreamInfo pkInfo) {
        this.pkStreamInfo = pkInfo;
    }

    public LiveStreamInfo getPkStreamInfo() {
        return pkStreamInfo;
    }
    private LiveStreamInfo mainStreamInfo;

    public void setMainStreamInfo(LiveStreamInfo mainStreamInfo) {
        this.mainStreamInfo = mainStreamInfo;
    }

    public LiveStreamInfo getMainStreamInfo() {
        return mainStreamInfo;
    }
    private LiveStreamInfo pkStreamInfo;

    /**
     * 缓存数据
     */
    public void setEnterRoomInfo(EnterRoomInfo info) {
        cache.put("EnterRoomInfo", info);
    }

    public void setListEntity(ILiveRoomListEntity entity) {
        cache.put("MobileListEntity", entity, true);
    }

    public ILiveRoomListEntity getListEntity() {
        return cache.get("MobileListEntity", ILiveRoomListEntity.class);
    }

    public void setViewerVideoDelegate(PkRoomDelegate viewerVideoDelegate) {
        cache.put("ViewerVideoViewDelegate", viewerVideoDelegate, true);
    }

    public void setRoomId(long roomId) {
        cache.put("RoomId", roomId);
    }

    /**
     * 设置 主播userId
     */
    public void setStarKugouId(long starKugouId) {
        cache.put("StarKugouId", starKugouId);
    }

    public long getStarKugouId() {
        EnterRoomInfo info = cache.get("EnterRoomInfo", EnterRoomInfo.class);
        // Derived from the cached EnterRoomInfo's normalRoomInfo, not from the StarKugouId entry;
        // 0 when either is missing.
        return info != null ? (info.normalRoomInfo == null ? 0 : info.normalRoomInfo.getUserId()) : 0;
    }

    public boolean isFollowing() {
        // A missing key defaults to false, as it does in isLayoutHidden.
        return cache.getOrDefault("IsFollow", false);
    }

    public boolean hasNoRoomInfo() {
        EnterRoomInfo info = cache.get("EnterRoomInfo", EnterRoomInfo.class);
        return info == null || info.normalRoomInfo == null;
    }

    /** Whether a PK room is open now (a room id was set). */
    public boolean isInLiveRoom() {
        // Reads the RoomId entry written by setRoomId, unlike getRoomId. A missing entry or 0
        // gives false.
        return cache.getOrDefault("RoomId", 0L) > 0;
    }

    public boolean hasNoRoomId() {
        // True for 0, which getRoomId returns when no room info is cached, and for negative ids.
        return getRoomId() <= 0;
    }

    public int getRoomId() {
        EnterRoomInfo info = cache.get("EnterRoomInfo", EnterRoomInfo.class);
        // Taken from the cached EnterRoomInfo's normalRoomInfo; 0 when either is missing.
        return info != null ? (info.normalRoomInfo == null ? 0 : info.normalRoomInfo.getRoomId()) : 0;
    }

    /**
     * 是否隐藏
     */
    public boolean isLayoutHidden() {
        return cache.getOrDefault("IsHideLayout", false);
    }

    public void setScrollWindowLayout(VideoWindowListener view) {
        cache.put("ScrollWindowLayoutView", view, true);
    }

    public void setLibgdxContainer(FrameLayout layout) {
        cache.put("LibgdxFragmentContainer", layout, true);
    }

    public void setDialogManager(DialogManager dialogManager) {
        cache.put("DialogManager", dialogManager, true);
    }

    private Source source;

    public void setSource(Source source) {
        this.source = source;
    }

    private PkInfoEntity pkInfo;

    public void setPkInfo(PkInfoEntity pkInfo) {
        this.pkInfo = pkInfo;
        // Stored twice, but getPkInfo reads the field, so after clear() it still returns this
        // value until reset.
        cache.put("PkInfoEntity", pkInfo);
    }

    public PkInfoEntity getPkInfo() {
        return pkInfo;
    }
    public void reset() {
        pkInfo = null;
        source = null;
        mainStreamInfo = null;
        pkStreamInfo = null;
        // Nulls the fields first and then calls clear, so reset empties both the fields and the
        // cache.
        clear();
    }
}
