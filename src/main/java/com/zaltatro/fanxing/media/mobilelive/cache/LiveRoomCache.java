/*
 * Process-wide singleton holding the current live room's state. Most values live in a CacheStore
 * keyed by strings, while source, stream info and the suspended flag are plain fields. An owner
 * can be recorded weakly, so that only that owner, or anyone after it has been collected, can
 * release the cache. Room id and star id are derived from the stored EnterRoomInfo and branch on
 * the stored LiveRoomType; buildStatParams combines them with the global user ids into statistics
 * parameters.
 */
package com.zaltatro.fanxing.media.mobilelive.cache;

import android.widget.FrameLayout;

import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.core.common.data.cache.CacheConfig;
import com.zaltatro.fanxing.core.common.data.cache.CacheStore;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.endpage.VideoViewDelegate;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.util.DialogManager;
import com.zaltatro.fanxing.widget.VideoWindowListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于缓存直播间相关属性
 *
 */
public enum LiveRoomCache {
    /**
     * The single enum constant, so every caller shares one cache.
     */
    INSTANCE;

    private Source source;
    /**
     * The store is named "MobileLiveRoom" and is emptied by clear(), which leaves source,
     * streamInfo and suspended untouched.
     */
    private CacheStore cache = new CacheStore(CacheConfig.create("MobileLiveRoom"));

    /**
     * Weak, so the cache never keeps its owner alive; it is null when no owner is set and after
     * clear().
     */
    private WeakReference<Object> ownerRef;

    /**
     * With clearAfterSet true, the previous room's entries are wiped before the new owner is
     * recorded; with false they are kept.
     */
    public void setOwner(Object owner, boolean clearAfterSet){
        if(clearAfterSet){
            clear();
        }
        ownerRef = new WeakReference<Object>(owner);
    }

    /**
     * Clears only if the given owner is the current one or the recorded owner has been collected.
     * A different live owner leaves the cache intact, and nothing happens when no owner is
     * recorded.
     */
    public void releaseOwner(Object owner){
        if(ownerRef != null){
            Object currentOwner = ownerRef.get();
            if(currentOwner == null || currentOwner == owner){
                clear();
            }
        }
    }

    public void clear(){
        cache.clear();
        ownerRef = null;
    }

    /**
     * Not kept in the CacheStore, so clear() does not reset it.
     */
    private LiveStreamInfo streamInfo;

    public void setStreamInfo(LiveStreamInfo streamInfo){
        this.streamInfo = streamInfo;
    }

    public LiveStreamInfo getStreamInfo(){
        return this.streamInfo;
    }




    public void setEnterRoomInfo(EnterRoomInfo enterRoomInfo) {
        cache.put("EnterRoomInfo", enterRoomInfo);
    }

    public void setLiveRoomType(LiveRoomType liveRoomType) {
        cache.put("LiveRoomType", liveRoomType, true);
    }

    public void setHandlingOffLine(AtomicBoolean handlingOffLine){
        cache.put("IsHandlingOffLine", handlingOffLine);
    }

    public LiveRoomType getLiveRoomType() {
        // Null when no type was stored; every type branch below then takes the non-mobile path.
        return (LiveRoomType) cache.get("LiveRoomType", LiveRoomType.class);
    }

    public void setListEntity(ILiveRoomListEntity entity){
        cache.put("MobileListEntity", entity, true);
    }

    public ILiveRoomListEntity getListEntity(){
        return (ILiveRoomListEntity) cache.get("MobileListEntity", ILiveRoomListEntity.class);
    }

    public void setViewerVideoViewDelegate(VideoViewDelegate delegate){
        cache.put("ViewerVideoViewDelegate", delegate, true);
    }

    /**
     * A plain field outside the store, so clear() does not reset it.
     */
    private boolean suspended;

    /**
     * 缓存的直播间是否被暂停播放
     */
    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * 保存直播间的房间号
     */
    public void setRoomId(long roomId) {
        // getRoomId does not read this entry; it derives the id from EnterRoomInfo.
        cache.put("RoomId", Long.valueOf(roomId));
    }

    /**
     * 保存主播的酷狗id
     *
     * @param starKugouId 主播的kugouid
     */
    public void setStarKugouId(long starKugouId) {
        cache.put("StarKugouId", Long.valueOf(starKugouId));
    }

    /**
     * 设置主播是否在线
     *
     * @param isOnlineEntity 主播是否在线
     */
    public void setOnline(boolean isOnlineEntity) {
        cache.put("IsOnline", Boolean.valueOf(isOnlineEntity));
    }

    public void setFirstExitLiveRoom(boolean first) {
        cache.put("IsFirstExitLiveRoom", first);
    }


    /**
     * Reads the star id from the sub-info that matches the room type: MOBILE uses getStarFxId and
     * any other type uses getUserId. Returns 0 when EnterRoomInfo or that sub-info is missing.
     */
    public long getStarId() {
        long starId = 0;
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) cache.get("EnterRoomInfo", EnterRoomInfo.class);
        if (enterRoomInfo != null) {
            if (getLiveRoomType() == LiveRoomType.MOBILE) {
                starId = (enterRoomInfo.mobileLiveRoomInfo == null) ? 0 : enterRoomInfo.mobileLiveRoomInfo.getStarFxId();
            } else {
                starId = (enterRoomInfo.normalRoomInfo == null) ? 0 : enterRoomInfo.normalRoomInfo.getUserId();
            }
        }
        return starId;
    }

    public boolean isFollowing() {
        // False when the "IsFollow" entry is absent.
        return (boolean) cache.getOrDefault("IsFollow", false);
    }

    public boolean isLayoutHidden(){
        return (boolean) cache.getOrDefault("IsHideLayout", false);
    }

    /**
     * True when EnterRoomInfo is absent or lacks the sub-info for the current type; for example, a
     * MOBILE room with only normalRoomInfo set counts as missing.
     */
    public boolean isRoomInfoMissing() {
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) cache.get("EnterRoomInfo", EnterRoomInfo.class);
        if (getLiveRoomType() == LiveRoomType.MOBILE) {
            return enterRoomInfo == null || enterRoomInfo.mobileLiveRoomInfo == null;
        } else {
            return enterRoomInfo == null || enterRoomInfo.normalRoomInfo == null;
        }
    }

    /**
     * True for 0 or a negative id, which includes the 0 that getRoomId returns when room info is
     * missing.
     */
    public boolean hasNoRoom() {
        long roomId = getRoomId();
        return roomId <= 0;
    }

    /**
     * 直播间id
     */
    public int getRoomId() {
        // Uses the same branching as getStarId: mobileLiveRoomInfo for MOBILE and normalRoomInfo
        // otherwise, with 0 when either level is missing.
        int roomId = 0;
        EnterRoomInfo enterRoomInfo = (EnterRoomInfo) cache.get("EnterRoomInfo", EnterRoomInfo.class);
        if (enterRoomInfo != null) {
            if (getLiveRoomType() == LiveRoomType.MOBILE) {
                roomId = (enterRoomInfo.mobileLiveRoomInfo == null) ? 0 : enterRoomInfo.mobileLiveRoomInfo.getRoomId();
            } else {
                roomId = (enterRoomInfo.normalRoomInfo == null) ? 0 : enterRoomInfo.normalRoomInfo.getRoomId();
            }
        }
        return roomId;
    }



    public boolean isFirstExitLiveRoom() {
        // False when never set.
        return (boolean) cache.getOrDefault("IsFirstExitLiveRoom", false);
    }

    public void setScrollWindowLayoutView(VideoWindowListener videoWindowListener) {
        cache.put("ScrollWindowLayoutView", videoWindowListener, true);

    }


    public void setLibgdxFragmentContainer(FrameLayout libgdxFragmentContainer) {
        cache.put("LibgdxFragmentContainer", libgdxFragmentContainer, true);
    }

    public void setDialogManager(DialogManager dialogManager){
        cache.put("DialogManager", dialogManager, true);
    }

    /**
     * 统计需要的一些参数
     */
    public Map<String, String> buildStatParams() {
        // Sized for the six entries below. Example: a MOBILE room 1001 that the user follows gives
        // rid "1001", isfl "1" and lt "1"; a non-mobile room or an unset type gives lt "2". aid
        // and rid are "0" when room info is missing.
        Map<String, String> map = new HashMap<>(10);
        map.put("fanxid", String.valueOf(GlobalUser.getFanxingId()));
        map.put("kugouid", String.valueOf(GlobalUser.getKugouId()));
        map.put("aid", String.valueOf(getStarId()));
        map.put("isfl", isFollowing() ? "1" : "0");
        map.put("rid", String.valueOf(getRoomId()));
        map.put("lt", getLiveRoomType() == LiveRoomType.MOBILE ? "1" : "2");
        return map;
    }

    /**
     * A plain field that survives clear().
     */
    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }
}
