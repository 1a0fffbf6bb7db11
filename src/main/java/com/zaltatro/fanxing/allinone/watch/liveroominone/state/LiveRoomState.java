/*
 * Holds the state of the one live room being watched as static fields, so any screen or manager in
 * the process can read and write it without passing an object around. Entry code fills it through
 * setters, chiefly the room type, the enter-room info, the stream info and the recommend entity.
 * Many getters then derive values from whichever of these is present, such as the room id, anchor
 * id, nickname, orientation and live mode, and return 0, "" or false when the source is absent.
 * The room type has to be set before the enter-room info is read, because most derived getters
 * choose the PC or mobile part of that info by it. Leaving or switching rooms goes through
 * resetRoomState, which restores defaults, clears the shared collections, resets the collaborating
 * managers and finally clears the entry fields of the second section.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.state;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;
import com.zaltatro.fanxing.allinone.common.module.mobilelive.SingerInfoEntity;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.socket.SocketSession;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.watch.common.protocol.config.RoomIdCache;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.entity.FitKlGiftGuestListEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.LiveRoomRecommendEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.MyBeanFanNameplateEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.SingerLevelHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity.ArtPkConfig;
import com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity.ArtPkInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity.NoLinksPkInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.FreeMicEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.KgLiveInfoEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.TitleSongEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.event.VideoInfoChangeEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.manager.LiveRoomSessionManager;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoQualityManager;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity.MobileExt;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity.SocketDataInfo;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity.UserInfo;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;
import com.zaltatro.fanxing.allinone.watch.songsquare.liveroom.entity.SongRecommendUserEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveRoomState {
    /**
     * setFanNameplate sets this to true even when the nameplate passed is null, so it records that
     * a value was stored, not that one exists; resetRoomState clears it.
     */
    private static boolean hasFanNameplate;
    private static MyBeanFanNameplateEntity fanNameplate;
    private static TitleSongEntity titleSong;
    public static boolean isAbnormal = false;
    private static MobileExt mobileExt;
    private static UserInfo userInfo;
    /**
     * Volatile, so a thread reading the room info sees the latest reference another thread stored.
     * The object it points to can still change in place, as setTotalStarNum shows.
     */
    private static volatile LiveRoomInOneEnterRoomInfo roomInfo;
    private static volatile NoLinksPkInfo noLinksPkInfo;
    private static ArtPkInfo artPkInfo;
    private static SocketDataInfo socketData;
    private static LiveRoomRecommendEntity recommendEntity;
    private static StreamInfo streamInfo;
    private static Source source;
    /**
     * Cached room id. Zero or less means unresolved, and getRoomId then fills it from the
     * enter-room info on the next read.
     */
    private static int roomId;
    private static String roomKey;
    private static String sharedTag;
    private static String streamTag;
    private static String pendingTag;
    private static int pendingType;
    private static String liveRoomTag;
    private static String lastRoomTag;
    private static boolean isFollowed;
    /**
     * Three-way follow state: -1 is unknown (initial, after reset or clearRecommend), 1 is
     * followed and 0 is not followed. setRecommendEntity copies the server's raw isFollow value
     * here.
     */
    private static int followStatus = -1;
    private static boolean isManagerRoom;
    private static int enterFrom = 0;
    private static int seatCountA;
    private static int seatCountB;
    private static boolean isSeatLocked;
    private static boolean isFirstLoad = false;
    private static boolean isHeaderShown = false;
    /**
     * resetRoomState clears this list in place rather than replacing it, so a reference taken
     * earlier still sees the current contents.
     */
    public static List<String> recentRoomKeys = new ArrayList<>();
    private static int currentPageIndex = 0;
    private static boolean isMicMode;
    public static String tempSeq;
    private static int linkStatus = -1;
    private static int extraCount;
    private static boolean isLiveStarted;
    /**
     * -2 means no mode was set, and getLiveModeCode then yields 0. -1 means the types in the
     * enter-room info are used. Zero or more is a room type code passed to resolveLiveMode
     * together with liveSubType.
     */
    private static int liveModeType = -2;
    private static int liveSubType = 0;
    public static String publicTag;
    private static boolean isMaskShown = false;
    private static KgLiveInfoEntity kgLiveInfo = null;
    private static boolean isLinkedRoom;
    private static boolean isPkMode = false;
    private static boolean pkBoxShown;
    private static List<FitKlGiftGuestListEntity.GuestListBean> guestList;
    private static boolean isReady = false;
    private static boolean isRoomEntered;
    public static boolean isKeepScreenOn = false;
    private static boolean isAudienceAudio = false;
    private static ArtPkConfig artPkConfig;
    private static boolean isFullGuest = false;
    private static String roomTopic;
    private static boolean isRoomMarked = false;
    private static ILiveRoomListEntity liveRoomListEntity;
    private static String token;
    private static int micLayout = 2;
    private static boolean isFreeMicMode;
    private static String roomSharePath;
    /**
     * isLandscapeRoom reads this only while no stream info is stored, and there the value 2 counts
     * as landscape; reset restores 1.
     */
    private static int streamMode = 1;
    private static boolean isHeadsetPlugged = false;
    private static boolean isFullScreen;
    /**
     * Seven days in milliseconds: 3600 * 1000 * 24 * 7 = 604,800,000. The product still fits in
     * int arithmetic (the int maximum is about 2.147 billion) before it is widened to long.
     */
    private static long cacheDuration = 3600 * 1000 * 24 * 7;
    public static int giftCountTotal = 0;
    private static int extraA;
    private static int extraB;
    private static int screenMode;
    private static LiveRoomType2 liveRoomMode = LiveRoomType2.NORMAL;
    private static int pkState;
    private static int maxSeatCount;
    private static int minSeatCount;
    /**
     * Like recentRoomKeys, this set is cleared in place by resetRoomState, not replaced.
     */
    public static Set<String> pendingKeys = new HashSet<>();
    private static boolean isExitShown = false;
    public static boolean isPkHost = false;
    private static int pkTimeout;
    private static LiveRoomType roomType;
    private static String streamIdExtra;
    private static long pkStartTime;
    public static boolean isSuspended = false;
    private static boolean isSwitching;
    private static boolean isPlayingCdn;
    private static boolean isPlaybackOn;
    private static boolean isPendingSwitch;
    private static FreeMicEntity freeMic;
    private static long enterTimeMillis;
    private static String pushStreamIdOverride;
    public static boolean isCeoMode;
    private static long lastBeginTime;
    public static SongRecommendUserEntity songRecommendUser;
    public static boolean isDefaultRoom;
    public static long startTimestamp;
    private static boolean isCdnMode = false;
    private static boolean isRoomRunning;
    private static boolean isClosing;
    private static int firstRank;
    private static int secondRank;
    private static boolean isVideoHidden;

    public static String getLiveRoomTag() {
        return liveRoomTag;
    }

    public static String getLastRoomTag() {
        return lastRoomTag;
    }

    public static void setLiveRoomTag(String liveRoomTag2) {
        liveRoomTag = liveRoomTag2;
    }

    public static void setHeaderShown(boolean isShown) {
        isHeaderShown = isShown;
    }

    public static boolean isHeaderShown() {
        return isHeaderShown;
    }

    public static boolean isCdnMode() {
        return isCdnMode;
    }

    public static void setCdnMode(boolean isCdnMode2) {
        isCdnMode = isCdnMode2;
    }

    public static boolean isRoomMarked() {
        return isRoomMarked;
    }

    public static void setRoomMarked(boolean isRoomMarked2) {
        isRoomMarked = isRoomMarked2;
    }

    public static String getRoomTopic() {
        return roomTopic;
    }

    public static void setRoomTopic(String roomTopic2) {
        roomTopic = roomTopic2;
    }

    public static boolean isFreeMicMode() {
        return isFreeMicMode;
    }

    public static boolean isPlayingCdn() {
        return isPlayingCdn;
    }

    public static void setFreeMicMode(boolean isFreeMic2) {
        isFreeMicMode = isFreeMic2;
    }

    public static void setPlayingCdn(boolean isPlayingCdn2) {
        isPlayingCdn = isPlayingCdn2;
    }

    public static boolean isPlaybackOn() {
        return isPlaybackOn;
    }

    public static void setPlaybackOn(boolean isPlaybackOn2) {
        isPlaybackOn = isPlaybackOn2;
    }

    public static String getRoomSharePath() {
        return roomSharePath;
    }

    public static void setRoomSharePath(String roomSharePath2) {
        roomSharePath = roomSharePath2;
    }

    public static int getLinkStatus() {
        return linkStatus;
    }

    public static void setLinkStatus(int linkStatus2) {
        linkStatus = linkStatus2;
    }

    public static LiveRoomType getRoomType() {
        return roomType;
    }

    public static void setRoomType(LiveRoomType roomType2) {
        roomType = roomType2;
    }

    public static LiveRoomType2 getLiveRoomMode() {
        return liveRoomMode;
    }

    public static void setLiveRoomMode(LiveRoomType2 mode) {
        liveRoomMode = mode;
    }

    public static boolean isSwitching() {
        return isSwitching;
    }

    public static void setSwitching(boolean isSwitching2) {
        isSwitching = isSwitching2;
    }

    public static String getRoomKey() {
        return roomKey;
    }

    public static FreeMicEntity getFreeMic() {
        return freeMic;
    }

    public static void setFreeMic(FreeMicEntity freeMic2) {
        freeMic = freeMic2;
    }

    /**
     * Picks the free-mic web room id according to whose room this is. When the mic user's id
     * equals the anchor id from getStarFxId, the miced web room id is returned; otherwise the
     * session's own web room id is. Example: user id 42 with anchor 42 gives micedWebRoomId, while
     * anchor 7 gives webRoomId. Without a free-mic entity the result is 0.
     */
    public static long getActiveWebRoomId() {
        if (freeMic != null) {
            return freeMic.getUserId() == getStarFxId() ? freeMic.getMicedWebRoomId() : freeMic.getWebRoomId();
        }
        return 0;
    }

    /**
     * Needs both an official channel room and a stored free-mic entity; an entity left over
     * outside an official channel does not count.
     */
    public static boolean isFreeMicActive() {
        return isOfficialChannel() && getFreeMic() != null;
    }

    /**
     * The line-tips mark in VideoQualityManager runs on every call, before the field changes,
     * including for a null key or the same key again.
     */
    public static void setRoomKey(String roomKey2) {
        VideoQualityManager.markLineTipsShown();
        roomKey = roomKey2;
    }

    public static void setEnterTimeMillis(long startTimeMillis) {
        enterTimeMillis = startTimeMillis;
    }

    /**
     * Compares against SystemClock.elapsedRealtime, so the value given to setEnterTimeMillis has
     * to come from the same clock. Example: entering at 10,000 ms with a 3,000 ms threshold gives
     * false at 12,999 and true at 13,000. If the time is left at 0, the result becomes true once
     * device uptime passes the threshold.
     */
    public static boolean isEnterTimeout() {
        return SystemClock.elapsedRealtime() - enterTimeMillis >= ServerConfig.getOtherLeastTimeMs();
    }

    public static long getEnterTimeMillis() {
        return enterTimeMillis;
    }

    public static void setMobileExt(MobileExt mobileExt2) {
        mobileExt = mobileExt2;
    }

    /**
     * Checks only the part of the info that matches the room type. With info present but no room
     * type set, neither part is checked and the info counts as present.
     */
    public static boolean isRoomInfoMissing() {
        return roomInfo == null || (roomType == LiveRoomType.PC && roomInfo.getNormalRoomInfo() == null) || (roomType == LiveRoomType.MOBILE && roomInfo.getMobileLiveRoomInfo() == null);
    }

    public static int getFirstRank() {
        return firstRank;
    }

    public static int getSecondRank() {
        return secondRank;
    }

    public static LiveRoomInOneEnterRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * The stats context is computed at once from getRoomId, getKugouId and getStarFxId, and all
     * three branch on roomType. setRoomType therefore has to run first, or the context gets zeros.
     * A room id already cached above zero is kept rather than taken from the new info.
     */
    public static void setRoomInfo(LiveRoomInOneEnterRoomInfo info) {
        roomInfo = info;
        FxStats.setRoomContext(getRoomId(), getKugouId(), getStarFxId());
    }

    /**
     * A null argument clears the stream without touching the quality manager. The change event is
     * posted in both cases, so listeners also learn when the stream goes away.
     */
    public static void setStreamInfo(StreamInfo info) {
        streamInfo = info;
        if (info != null) {
            VideoQualityManager.getInstance().applyRate(info);
        }
        EventBusHelper.getInstance().post(new VideoInfoChangeEvent());
    }

    public static StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * Resolves the id lazily and caches it. Only while the cached value is zero or less does it
     * copy roomId from the PC or mobile part chosen by roomType. Once the value is positive, later
     * room info does not change it until setRoomId or resetRoomState runs, and unlike setRoomId
     * this path leaves the log id alone.
     */
    public static int getRoomId() {
        if (roomId <= 0 && roomInfo != null) {
            if (roomType == LiveRoomType.PC && roomInfo.normalRoomInfo != null) {
                roomId = roomInfo.normalRoomInfo.roomId;
            } else if (roomType == LiveRoomType.MOBILE && roomInfo.mobileLiveRoomInfo != null) {
                roomId = roomInfo.mobileLiveRoomInfo.roomId;
            }
        }
        return roomId;
    }

    /**
     * Returns 0 when no entry source is stored.
     */
    public static int getUnionId2() {
        return getSource() != null ? getSource().getUnionId() : 0;
    }

    /**
     * Also tags logging with the id; resetRoomState sets the log id back to 0.
     */
    public static void setRoomId(int roomId2) {
        roomId = roomId2;
        LogHelper.setLogId(roomId2);
    }

    public static void setTitleSong(TitleSongEntity titleSong2) {
        titleSong = titleSong2;
    }

    public static TitleSongEntity getTitleSong() {
        return titleSong;
    }

    public static String getSharedTag() {
        return sharedTag;
    }

    /**
     * Reads straight from the room info rather than the cached field, so after setRoomId with a
     * different value it can disagree with getRoomId. Missing info or a missing room type gives
     * "0".
     */
    public static String getRoomIdString() {
        if (roomInfo != null) {
            if (roomType == LiveRoomType.PC && roomInfo.normalRoomInfo != null) {
                return String.valueOf(roomInfo.normalRoomInfo.roomId);
            }
            if (roomType == LiveRoomType.MOBILE && roomInfo.mobileLiveRoomInfo != null) {
                return String.valueOf(roomInfo.mobileLiveRoomInfo.roomId);
            }
        }
        return "0";
    }

    /**
     * Returns 0 unless the part of the info that matches the room type is present.
     */
    public static long getKugouId() {
        if (roomInfo != null) {
            if (roomType == LiveRoomType.PC && roomInfo.normalRoomInfo != null) {
                return roomInfo.normalRoomInfo.kugouId;
            }
            if (roomType == LiveRoomType.MOBILE && roomInfo.mobileLiveRoomInfo != null) {
                return roomInfo.mobileLiveRoomInfo.kugouId;
            }
        }
        return 0;
    }

    /**
     * The mobile part exposes the anchor id through a getter and the PC part through its userId
     * field. Each branch needs its own room type, so the order of the two tests does not matter.
     */
    public static long getStarFxId() {
        if (roomInfo != null) {
            if (roomType == LiveRoomType.MOBILE && roomInfo.mobileLiveRoomInfo != null) {
                return roomInfo.mobileLiveRoomInfo.getStarFxId();
            }
            if (roomType == LiveRoomType.PC && roomInfo.normalRoomInfo != null) {
                return roomInfo.normalRoomInfo.userId;
            }
        }
        return 0;
    }

    public static int getEnterFrom() {
        return enterFrom;
    }

    public static void setEnterFrom(int from) {
        enterFrom = from;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the boolean and the three-way status in step. To return to the unknown state (-1), use
     * clearRecommend or resetRoomState instead.
     */
    public static void setFollowed(boolean followed) {
        isFollowed = followed;
        followStatus = followed ? 1 : 0;
    }

    public static int getFollowStatus() {
        return followStatus;
    }

    public static boolean isFollowed() {
        return isFollowed;
    }

    public static boolean isManagerRoom() {
        return isManagerRoom;
    }

    /**
     * Manager rights are not stored for an official channel room: there the flag becomes false
     * whatever is passed.
     */
    public static void setManagerRoom(boolean isManager) {
        isManagerRoom = isManager && !isOfficialChannel();
    }

    /**
     * A static synchronized method already holds the class lock, so the inner block takes the same
     * lock again reentrantly. resetRoomState zeroes both counts under this same lock.
     */
    public static synchronized void setSeatCountA(int seatCountA2) {
        synchronized (LiveRoomState.class) {
            seatCountA = seatCountA2;
        }
    }

    /**
     * Reads under the class lock that the setters and resetRoomState also use.
     */
    public static synchronized int getSeatCountA() {
        int count;
        synchronized (LiveRoomState.class) {
            count = seatCountA;
        }
        return count;
    }

    public static synchronized void setSeatCountB(int seatCountB2) {
        synchronized (LiveRoomState.class) {
            seatCountB = seatCountB2;
        }
    }

    public static synchronized int getSeatCountB() {
        int count;
        synchronized (LiveRoomState.class) {
            count = seatCountB;
        }
        return count;
    }

    /**
     * Returns the holder to its start-of-room state, for leaving a room or before entering
     * another. Fields not listed here keep their values, among them recommendEntity,
     * noLinksPkInfo, the CDN, header, full-screen and headset flags, and the push stream id
     * override; clearRecommend and clearNoLinksPk clear the first two. After the fields, the
     * collaborating managers are reset: video quality, the room tab cache, the session manager and
     * the socket token.
     */
    public static void resetRoomState() {
        roomKey = null;
        roomId = 0;
        // Runs alongside roomId = 0 so that logs stop carrying the old room's id.
        LogHelper.setLogId(0L);
        roomInfo = null;
        userInfo = null;
        isFollowed = false;
        followStatus = -1;
        isManagerRoom = false;
        enterFrom = 0;
        mobileExt = null;
        streamInfo = null;
        socketData = null;
        streamTag = null;
        recentRoomKeys.clear();
        pendingTag = null;
        pendingType = 0;
        screenMode = 0;
        isSeatLocked = false;
        currentPageIndex = 0;
        extraCount = 0;
        isFirstLoad = false;
        songRecommendUser = null;
        isPkHost = false;
        isSuspended = false;
        kgLiveInfo = null;
        isLinkedRoom = false;
        artPkInfo = null;
        pendingKeys.clear();
        isRoomEntered = false;
        isAudienceAudio = false;
        guestList = null;
        giftCountTotal = 0;
        tempSeq = "";
        startTimestamp = 0L;
        firstRank = 0;
        secondRank = 0;
        liveRoomMode = LiveRoomType2.NORMAL;
        isSwitching = false;
        isKeepScreenOn = false;
        isAudienceAudio = false;
        artPkConfig = null;
        isFullGuest = false;
        source = null;
        roomTopic = null;
        // Zeroes the seat counts under the class lock, the same lock their synchronized accessors
        // take.
        synchronized (LiveRoomState.class) {
            seatCountA = 0;
            seatCountB = 0;
        }
        VideoQualityManager.getInstance().reset();
        isLiveStarted = false;
        isDefaultRoom = false;
        isClosing = false;
        liveRoomListEntity = null;
        token = null;
        freeMic = null;
        isFreeMicMode = false;
        isPlayingCdn = false;
        isPlaybackOn = false;
        isPendingSwitch = false;
        linkStatus = -1;
        roomSharePath = null;
        isAbnormal = false;
        isRoomMarked = false;
        liveRoomTag = null;
        setMaskShown(false);
        titleSong = null;
        streamMode = 1;
        fanNameplate = null;
        hasFanNameplate = false;
        extraA = 0;
        extraB = 0;
        maxSeatCount = 0;
        minSeatCount = 0;
        isMicMode = false;
        lastBeginTime = 0L;
        // Back to the unset value -2, so getLiveModeCode returns 0 until setLiveMode runs for the
        // next room.
        liveModeType = -2;
        liveSubType = -1;
        RoomTabCache.clearTab();
        // The session manager is reset with true and then released, in that order.
        LiveRoomSessionManager.getInstance().reset(true);
        LiveRoomSessionManager.getInstance().release();
        SocketSession.clearToken();
        // The entry fields of the second section are cleared last, and only after that is the
        // running flag dropped.
        resetEnterState();
        isRoomRunning = false;
    }

    public static void setStreamTag(String streamTag2) {
        streamTag = streamTag2;
    }

    public static String getStreamTag() {
        return streamTag;
    }

    public static void setPendingTag(String pendingTag2) {
        pendingTag = pendingTag2;
    }

    public static void setPendingType(int pendingType2) {
        pendingType = pendingType2;
    }

    /**
     * Decides in a fixed order. An official channel defers entirely to its manager. With no stream
     * info, only streamMode 2 counts. A missing room type gives false, and any mobile room gives
     * true. A PC room needs stream info that reports orientation 2. Right after resetRoomState (no
     * stream info, streamMode 1) this returns false outside an official channel.
     */
    public static boolean isLandscapeRoom() {
        if (isOfficialChannel()) {
            return OfficialChannelManager.isModeChanged();
        }
        if (getStreamInfo() == null) {
            return getStreamMode() == 2;
        }
        if (getRoomType() == null) {
            return false;
        }
        if (getRoomType() == LiveRoomType.MOBILE) {
            return true;
        }
        if (getRoomType() != LiveRoomType.PC || getStreamInfo() == null || getStreamInfo().getOrientation() != 2) {
            return false;
        }
        return true;
    }

    public static int getScreenMode() {
        return screenMode;
    }

    public static void setScreenMode(int mode) {
        screenMode = mode;
    }

    /**
     * An auto-playing official channel shows its channel name instead of the anchor's. Any room
     * type other than mobile, including none, falls through to the PC part, so this can return a
     * name where getRoomIdString gives "0". Without info it returns "".
     */
    public static String getNickName() {
        String nickName = "";
        if (isOfficialChannel() && OfficialChannelManager.isAutoPlayEnabled()) {
            return OfficialChannelManager.getCurrentRoom().getChannelName();
        }
        if (roomInfo != null) {
            if (roomType == LiveRoomType.MOBILE) {
                LiveRoomInOneEnterRoomInfo.MobileLiveRoomInfo mobileLiveRoomInfo = roomInfo.getMobileLiveRoomInfo();
                if (mobileLiveRoomInfo != null) {
                    nickName = mobileLiveRoomInfo.getNickName();
                }
            } else if (roomInfo.normalRoomInfo != null) {
                nickName = roomInfo.normalRoomInfo.nickName;
            }
        }
        return nickName;
    }

    /**
     * Ignores the room type, unlike isRoomInfoMissing, and looks only at the PC part.
     */
    public static boolean isNormalRoomInfoMissing() {
        return roomInfo == null || roomInfo.getNormalRoomInfo() == null;
    }

    public static boolean isMobileRoomInfoMissing() {
        return roomInfo == null || roomInfo.getMobileLiveRoomInfo() == null;
    }

    /**
     * A null entity is stored, but the follow and manager flags keep their old values;
     * clearRecommend drops those as well. For a non-null entity, the raw isFollow value goes into
     * followStatus, while isFollowed is true only for 1. Manager rights need isManager equal to 1
     * and a room that is not an official channel.
     */
    public static void setRecommendEntity(LiveRoomRecommendEntity entity) {
        recommendEntity = entity;
        if (recommendEntity != null) {
            boolean managerRoom = true;
            isFollowed = recommendEntity.isFollow == 1;
            followStatus = recommendEntity.isFollow;
            if (recommendEntity.isManager != 1 || isOfficialChannel()) {
                managerRoom = false;
            }
            isManagerRoom = managerRoom;
        }
    }

    /**
     * Sets the follow state to unknown (-1), whereas setFollowed(false) would give 0.
     */
    public static void clearRecommend() {
        recommendEntity = null;
        isFollowed = false;
        followStatus = -1;
        isManagerRoom = false;
    }

    public static LiveRoomRecommendEntity getRecommendEntity() {
        return recommendEntity;
    }

    /**
     * The prompt is due when the in-memory flag is set or the persisted cooldown has run out.
     */
    public static boolean shouldShowExitPrompt() {
        return isExitShown || isExitCooldownOver();
    }

    /**
     * The stored time defaults to now, so when nothing was ever recorded the difference is 0 and
     * the cooldown is not over. Example: a time recorded 8 days ago gives 691,200,000 ms, which is
     * at least 604,800,000, so the result is true; 6 days ago gives false.
     */
    public static boolean isExitCooldownOver() {
        long time = System.currentTimeMillis();
        return time - ConfigPrefs.getLong2("is_show_first_exit_liveroom_time", time) >= cacheDuration;
    }

    /**
     * Persists the current wall-clock time that isExitCooldownOver measures from. This is
     * wall-clock time, not the uptime clock used for the enter timeout, so changing the device
     * time moves the cooldown.
     */
    public static void recordExitTime() {
        ConfigPrefs.putLong2("is_show_first_exit_liveroom_time", System.currentTimeMillis());
    }

    public static void setExitShown(boolean isShown) {
        isExitShown = isShown;
    }

    /**
     * Gives "" for mobile rooms and when no info is stored; for PC rooms it reads the PC part
     * directly.
     */
    public static String getPrivateMessage() {
        if (roomInfo != null) {
            return roomType == LiveRoomType.PC ? roomInfo.normalRoomInfo.privateMesg : "";
        }
        return "";
    }

    public static long getTotalStarNum() {
        if (roomInfo != null && roomType == LiveRoomType.PC) {
            return roomInfo.normalRoomInfo.totalStarNum;
        }
        return 0;
    }

    /**
     * Writes into the stored room info object itself, so anyone else holding that object sees the
     * new count. Outside PC rooms, or without info, it does nothing.
     */
    public static void setTotalStarNum(long starNum) {
        if (roomInfo != null && roomType == LiveRoomType.PC) {
            roomInfo.normalRoomInfo.totalStarNum = starNum;
        }
    }

    /**
     * True only when an entity exists and its isStarFan field equals 0.
     */
    public static boolean isStarFan() {
        return recommendEntity != null && recommendEntity.isStarFan == 0;
    }

    /**
     * Returns 0 when there is no entity or the entity has no fan level.
     */
    public static int getStarFanLevel() {
        return (recommendEntity == null || recommendEntity.starfanLevel == null) ? 0 : recommendEntity.starfanLevel.level;
    }

    public static boolean isSeatLocked() {
        return isSeatLocked;
    }

    public static boolean isFirstLoad() {
        return isFirstLoad;
    }

    public static void setFirstLoad(boolean isFirstLoad2) {
        isFirstLoad = isFirstLoad2;
    }

    public static int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public static void setCurrentPageIndex(int index) {
        currentPageIndex = index;
    }

    /**
     * The inverse of isNormalRoomInfoMissing; the room type is not consulted.
     */
    public static boolean hasNormalRoomInfo() {
        return roomInfo != null && roomInfo.normalRoomInfo != null;
    }

    /**
     * Returns "" unless the part of the info that matches the room type is present.
     */
    public static String getUserLogo() {
        if (roomInfo != null) {
            if (roomType == LiveRoomType.PC && roomInfo.normalRoomInfo != null) {
                return roomInfo.normalRoomInfo.userLogo;
            }
            if (roomType == LiveRoomType.MOBILE && roomInfo.mobileLiveRoomInfo != null) {
                return roomInfo.mobileLiveRoomInfo.getUserLogo();
            }
        }
        return "";
    }

    public static String getNormalRoomImgPath() {
        return (roomInfo == null || roomInfo.normalRoomInfo == null) ? "" : roomInfo.normalRoomInfo.imgPath;
    }

    public static void setSeatLocked(boolean isSeatLocked2) {
        isSeatLocked = isSeatLocked2;
    }

    /**
     * Builds a new map on each call with six entries. With capacity 10 and the default 0.75 load
     * factor, the resize threshold is 7, so filling it causes no rehash. "lt" is "1" for mobile
     * and "2" for any other type, including none. aid and rid come from the derived getters, so
     * missing room info gives "0" for both.
     */
    public static Map<String, String> buildRoomParams() {
        Map<String, String> params = new HashMap<>(10);
        params.put("fanxid", String.valueOf(GlobalUserFacade.getFanxingId()));
        params.put("kugouid", String.valueOf(GlobalUserFacade.getUserId()));
        params.put("aid", String.valueOf(getStarFxId()));
        params.put("isfl", isFollowed() ? "1" : "0");
        params.put("rid", String.valueOf(getRoomId()));
        params.put("lt", getRoomType() == LiveRoomType.MOBILE ? "1" : "2");
        return params;
    }

    public static void setExtraCount(int extraCount2) {
        extraCount = extraCount2;
    }

    public static int getExtraCount() {
        return extraCount;
    }

    /**
     * Returns null without the PC part; the room type is not checked.
     */
    public static SingerInfoEntity getSingerInfo() {
        return (roomInfo == null || roomInfo.normalRoomInfo == null) ? null : roomInfo.normalRoomInfo.singerInfo;
    }

    /**
     * Whether the singer id is nonzero is passed as the first argument. Without singer info in the
     * PC part the answer is false.
     */
    public static boolean isSingerVerified() {
        SingerInfoEntity info = getSingerInfo();
        if (info != null) {
            return SingerLevelHelper.canShowLevel(info.singerId != 0, info.singerExt);
        }
        return false;
    }

    public static void setKgLiveInfo(KgLiveInfoEntity kgLiveInfo2) {
        kgLiveInfo = kgLiveInfo2;
    }

    public static KgLiveInfoEntity getKgLiveInfo() {
        return kgLiveInfo;
    }

    public static boolean isLinkedRoom() {
        return isLinkedRoom;
    }

    public static void setLinkedRoom(boolean isLinkedRoom2) {
        isLinkedRoom = isLinkedRoom2;
    }

    public static void clearNoLinksPk() {
        noLinksPkInfo = null;
    }

    public static void setNoLinksPkInfo(NoLinksPkInfo info) {
        noLinksPkInfo = info;
    }

    public static NoLinksPkInfo getNoLinksPkInfo() {
        return noLinksPkInfo;
    }

    public static void setArtPkInfo(ArtPkInfo info) {
        artPkInfo = info;
    }

    public static void setArtPkConfig(ArtPkConfig config) {
        artPkConfig = config;
    }

    public static ArtPkInfo getArtPkInfo() {
        return artPkInfo;
    }

    public static String getPkTopic() {
        return artPkInfo != null ? artPkInfo.topic : "";
    }

    /**
     * True when the local room is the master side of the art PK, marked by isMaster equal to 1.
     */
    public static boolean isPkMaster() {
        return artPkInfo != null && artPkInfo.isMaster == 1;
    }

    /**
     * Changes the stored PK info in place; when none is stored, the stage is dropped.
     */
    public static void setPkStage(String stage) {
        if (artPkInfo != null) {
            artPkInfo.stage = stage;
        }
    }

    public static String getPkStage() {
        return artPkInfo != null ? artPkInfo.stage : "";
    }

    /**
     * Returns the other side's room: the competitor's when the local room is master, otherwise the
     * master's, and 0 without PK info. The kugou id, user id, nickname and logo getters below make
     * the same choice.
     */
    public static int getPkRoomId() {
        return artPkInfo != null ? isPkMaster() ? artPkInfo.competitorRoomId : artPkInfo.masterRoomId : 0;
    }

    /**
     * Falls back to the free-mic web room id, narrowed to int, when no opponent room is known (0
     * or less). Example: with no PK info and a free-mic session whose user is not the anchor, the
     * result is its webRoomId; with neither, it is 0.
     */
    public static int getPkRoomIdOrSelf() {
        int result = getPkRoomId();
        if (result <= 0) {
            return (int) getActiveWebRoomId();
        }
        return result;
    }

    public static long getPkKugouId() {
        return artPkInfo != null ? isPkMaster() ? artPkInfo.competitorKugouId : artPkInfo.masterKugouId : 0;
    }

    public static long getPkUserId() {
        return artPkInfo != null ? isPkMaster() ? artPkInfo.competitorUserId : artPkInfo.masterUserId : 0;
    }

    public static String getPkNickName() {
        return artPkInfo != null ? isPkMaster() ? artPkInfo.competitorNickName : artPkInfo.masterNickName : "";
    }

    public static String getPkUserLogo() {
        return artPkInfo != null ? isPkMaster() ? artPkInfo.competitorUserLogo : artPkInfo.masterUserLogo : "";
    }

    public static boolean isPkBoxShown() {
        return pkBoxShown;
    }

    public static void setPkBoxShown(boolean isShown) {
        pkBoxShown = isShown;
    }

    public static void setGuestList(List<FitKlGiftGuestListEntity.GuestListBean> guestList2) {
        guestList = guestList2;
    }

    public static List<FitKlGiftGuestListEntity.GuestListBean> getGuestList() {
        return guestList;
    }

    public static void setKeepScreenOn(boolean isKeepScreenOn2) {
        isKeepScreenOn = isKeepScreenOn2;
    }

    public static boolean isKeepScreenOn() {
        return isKeepScreenOn;
    }

    public static void setFullGuest(boolean isFullGuest2) {
        isFullGuest = isFullGuest2;
    }

    public static void setClosing(boolean isClosing2) {
        isClosing = isClosing2;
    }

    public static boolean isClosing() {
        return isClosing;
    }

    public static void setFullScreen(boolean isFullScreen2) {
        isFullScreen = isFullScreen2;
    }

    public static boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Returns 0 when no stream info is stored.
     */
    public static int getHevcType() {
        return streamInfo != null ? streamInfo.getHevcType() : 0;
    }

    /**
     * Like getNickName, but it uses the channel name only when the official channel manager also
     * has a current room, and it reads the PC part's nickname through its getter.
     */
    public static String getChannelNameOrNick() {
        if (isOfficialChannel() && OfficialChannelManager.isAutoPlayEnabled() && OfficialChannelManager.getCurrentRoom() != null) {
            return OfficialChannelManager.getCurrentRoom().getChannelName();
        }
        LiveRoomInOneEnterRoomInfo info = getRoomInfo();
        if (info != null) {
            if (getRoomType() == LiveRoomType.MOBILE) {
                return info.mobileLiveRoomInfo == null ? "" : info.mobileLiveRoomInfo.getNickName();
            }
            return info.normalRoomInfo == null ? "" : info.normalRoomInfo.getNickName();
        }
        return "";
    }

    public static void setSource(Source source2) {
        source = source2;
    }

    public static Source getSource() {
        return source;
    }

    public static boolean isVideoHidden() {
        return isVideoHidden;
    }

    public static void setVideoHidden(boolean isVideoHidden2) {
        isVideoHidden = isVideoHidden2;
    }

    public static boolean isAudienceAudio() {
        return isAudienceAudio;
    }

    public static void setAudienceAudio(boolean isAudienceAudio2) {
        isAudienceAudio = isAudienceAudio2;
    }

    public static boolean isPkRunning() {
        return isPkMode;
    }

    public static boolean isChatEnabled() {
        return isReady;
    }

    public static boolean isLiveStarted() {
        return isLiveStarted;
    }

    public static boolean isDefaultRoom() {
        return isDefaultRoom;
    }

    public static ILiveRoomListEntity getRoomListEntity() {
        return liveRoomListEntity;
    }

    public static void setRoomListEntity(ILiveRoomListEntity entity) {
        liveRoomListEntity = entity;
    }

    public static void setRoomListToken(String roomListToken) {
        token = roomListToken;
    }

    public static String getRoomListToken() {
        return token;
    }

    public static void setMicLayout(int micLayout2) {
        micLayout = micLayout2;
    }

    public static int getMicLayout() {
        return micLayout;
    }

    /**
     * Two paths can make the stream free. The first returns true at once when stream info exists,
     * its sid equals the configured live sid and its free tag is 1. Otherwise four conditions must
     * all hold: the shared requester reports free flow, stream info exists, the stream can use the
     * proxy at the quality manager's target rate, and the proxy switch is on in server config.
     */
    public static boolean isFreeStreamEligible() {
        if (streamInfo == null || streamInfo.getSid() != ServerConfig.getLiveSid() || streamInfo.getFreeTag() != 1) {
            return HttpRequestClient.getSharedRequester().isFreeFlow() && streamInfo != null && streamInfo.canUseProxy(VideoQualityManager.getInstance().getTargetRate()) && ServerConfig.isLiveVideoProxyEnabled();
        }
        return true;
    }

    /**
     * Needs live mode 1 or a match in the room id cache. It also needs the keep-screen-on flag to
     * be off and the stream not to be free according to isFreeStreamEligible.
     */
    public static boolean isCdnUpgradable() {
        return (isLiveModeOne() || RoomIdCache.getInstance().isMatched()) && !isKeepScreenOn() && !isFreeStreamEligible();
    }

    /**
     * With stream info, the stream's own support decides. Without it, this returns the opposite of
     * isLandscapeRoom while supportsVerticalStream returns it as is, so exactly one of the two is
     * true.
     */
    public static boolean supportsHorizontalStream() {
        return (streamInfo != null && streamInfo.supportHorizontalStream()) || (streamInfo == null && !isLandscapeRoom());
    }

    public static boolean supportsVerticalStream() {
        return (streamInfo != null && streamInfo.supportVerticalStream()) || (streamInfo == null && isLandscapeRoom());
    }

    public static int getStreamMode() {
        return streamMode;
    }

    public static void setStreamMode(int streamMode2) {
        streamMode = streamMode2;
    }

    public static boolean isMaskShown() {
        return isMaskShown;
    }

    public static void setMaskShown(boolean maskShown) {
        isMaskShown = maskShown;
    }

    public static void setHeadsetPlugged(boolean isHeadsetPlugged2) {
        isHeadsetPlugged = isHeadsetPlugged2;
    }

    public static boolean isHeadsetPlugged() {
        return isHeadsetPlugged;
    }

    /**
     * The presence flag is set even for a null nameplate; see the field.
     */
    public static void setFanNameplate(MyBeanFanNameplateEntity nameplate) {
        hasFanNameplate = true;
        fanNameplate = nameplate;
    }

    public static MyBeanFanNameplateEntity getFanNameplate() {
        return fanNameplate;
    }

    public static boolean hasFanNameplate() {
        return hasFanNameplate;
    }

    /**
     * Stream info takes precedence and its push stream id is converted to a string. The override
     * is used only while no stream info is stored, and it may be null.
     */
    public static String getPushStreamId() {
        return streamInfo != null ? String.valueOf(streamInfo.getPushStreamId()) : pushStreamIdOverride;
    }

    public static void setPushStreamIdOverride(String id) {
        pushStreamIdOverride = id;
    }

    public static void setStreamIdExtra(String streamIdExtra2) {
        streamIdExtra = streamIdExtra2;
    }

    public static String getStreamIdExtra() {
        return streamIdExtra;
    }

    public static int getPkState() {
        return pkState;
    }

    public static void setPkState(int pkState2) {
        pkState = pkState2;
    }

    public static int getPkTimeout() {
        return pkTimeout;
    }

    public static void setPkTimeout(int pkTimeout2) {
        pkTimeout = pkTimeout2;
    }

    public static long getPkStartTime() {
        return pkStartTime;
    }

    public static void setPkStartTime(long pkStartTime2) {
        pkStartTime = pkStartTime2;
    }

    public static int getMaxSeatCount() {
        return maxSeatCount;
    }

    public static void setMaxSeatCount(int seatCount) {
        maxSeatCount = seatCount;
    }

    public static int getMinSeatCount() {
        return minSeatCount;
    }

    public static void setMinSeatCount(int seatCount) {
        minSeatCount = seatCount;
    }

    public static boolean isMicMode() {
        return isMicMode;
    }

    public static void setMicMode(boolean isMicMode2) {
        isMicMode = isMicMode2;
    }

    public static void setLastBeginTime(long lastBeginTime2) {
        lastBeginTime = lastBeginTime2;
    }

    public static long getLastBeginTime() {
        return lastBeginTime;
    }

    // -2 means unset; a negative mode type falls back to the entered room's types
    public static int getLiveModeCode() {
        // Example: after setLiveMode(0, 2), resolveLiveMode(0, 2) returns 4, so isLiveModeFour is
        // true.
        if (liveModeType == -2) {
            return 0;
        }
        if (liveModeType >= 0) {
            return resolveLiveMode(liveModeType, liveSubType);
        }
        // Reached for -1 or any other negative value except -2. Example: room info with roomType 3
        // gives 2, whatever its live type.
        if (getRoomInfo() != null) {
            return resolveLiveMode(getRoomInfo().roomType, getRoomInfo().liveType);
        }
        return 0;
    }

    public static int getLiveModeType() {
        return liveModeType;
    }

    /**
     * The room type code is tested first, so 2 gives 1 and 3 gives 2 regardless of live type.
     * Otherwise live type 1 gives 3, or 0 when the module factory reports mode one. Live type 2
     * gives 4, and anything else gives 0.
     */
    private static int resolveLiveMode(int roomTypeCode, int liveType) {
        if (roomTypeCode == 2) {
            return 1;
        }
        if (roomTypeCode == 3) {
            return 2;
        }
        if (liveType == 1) {
            return !LiveModuleFactory.isModeOne() ? 3 : 0;
        }
        if (liveType == 2) {
            return 4;
        }
        return 0;
    }

    /**
     * Takes effect on the next getLiveModeCode call. Passing -2 makes the code 0, and passing -1
     * defers to the room info.
     */
    public static void setLiveMode(int modeType, int subType) {
        liveModeType = modeType;
        liveSubType = subType;
    }

    /**
     * True only for -1, the value that defers to room info, and not for the unset -2.
     */
    public static boolean isLiveModeUnknown() {
        return liveModeType == -1;
    }

    /**
     * A mode code of 3 counts only when the module factory also reports mode zero.
     */
    public static boolean isSpecialLiveMode() {
        return getLiveModeCode() == 3 && LiveModuleFactory.isModeZero();
    }

    public static boolean isLiveModeOne() {
        return getLiveModeCode() == 1;
    }

    public static boolean isLiveModeFour() {
        return getLiveModeCode() == 4;
    }

    /**
     * Whatever the live mode code, the result is true exactly when the official channel manager
     * has a current room.
     */
    public static boolean isOfficialChannel() {
        if (getLiveModeCode() == 2) {
            return OfficialChannelManager.getCurrentRoom() != null;
        }
        return OfficialChannelManager.getCurrentRoom() != null;
    }

    /**
     * Reads the cached tab data for the current room id. The result is true only when the cached
     * room type and live type are both 0 and the tags are missing, empty, or the single tag 0.
     * Example: tags [0] give true; [0, 5] or [3] give false.
     */
    public static boolean isRoomApmClean() {
        int roomTypeCode = RoomTabCache.getRoomType(getRoomId());
        int liveType = RoomTabCache.getLiveType(getRoomId());
        List<Integer> roomTags = RoomTabCache.getRoomTags(getRoomId());
        if (roomTypeCode != 0 || liveType != 0) {
            return false;
        }
        if (roomTags == null || roomTags.size() == 0 || (roomTags.size() == 1 && roomTags.get(0).intValue() == 0)) {
            return true;
        }
        return false;
    }

    public static boolean isRoomRunningFlag() {
        return isRoomRunning;
    }

    public static void setRoomRunning(boolean isRoomRunning2) {
        isRoomRunning = isRoomRunning2;
    }

    // ===== Room state read through the other names of this class (LiveRoomConfig) =====

    public static String streamPlat = "";
    /**
     * These entry fields return to the defaults declared here when resetEnterState runs at the end
     * of resetRoomState.
     */
    private static long aid;
    private static long liveId;
    private static long mvId;
    private static long sessionId;
    private static long reviewId;
    private static int revisitSource;
    private static long subscribeKugouId;
    private static long subscribeStarId;
    private static boolean isSubscribeRevisit;
    private static boolean isPreviewEntry;
    private static boolean isSecondaryEntry;
    private static boolean isFromSlideList;
    private static String roomKind = "";
    private static String referer = "";
    private static String micReplaceLogo;
    private static Object roomData;
    private static Object roomExtraData;
    private static long starId;
    private static int starSignType;
    private static int playbackSourceId;
    private static String streamUrl;
    /**
     * -1 means the stream status arrived without a layout; resetEnterState restores -1.
     */
    private static int streamLayout = -1;
    private static int roomStreamStatus;
    /**
     * The stream line in use, 1 by default; isSecondLine checks for 2.
     */
    private static int currentLine = 1;
    private static int preloadState;
    private static int videoWidth;
    private static int videoHeight;
    private static int horizontalTopMargin;
    private static int horizontalExtraMargin;
    private static ArrayList<String> seamlessOfflineUrls;
    /**
     * A type and index of -1 mean no seamless offline info is stored; setSeamlessOfflineInfo sets
     * all three fields together.
     */
    private static int seamlessOfflineType = -1;
    private static int seamlessOfflineIndex = -1;
    private static boolean isCleanScreen;
    private static boolean isMinimized;
    private static boolean isScrollGuideShown;
    private static boolean isSlideGuideShown;

    public static long getAid() {
        return aid;
    }

    public static long getLiveId() {
        return liveId;
    }

    public static long getMvId() {
        return mvId;
    }

    public static long getSessionId() {
        return sessionId;
    }

    public static long getReviewId() {
        return reviewId;
    }

    public static int getRevisitSource() {
        return revisitSource;
    }

    public static long getSubscribeKugouId() {
        return subscribeKugouId;
    }

    public static long getSubscribeStarId() {
        return subscribeStarId;
    }

    public static boolean isSubscribeRevisit() {
        return isSubscribeRevisit;
    }

    public static boolean isPreviewEntry() {
        return isPreviewEntry;
    }

    public static boolean isSecondaryEntry() {
        return isSecondaryEntry;
    }

    public static boolean isFromSlideList() {
        return isFromSlideList;
    }

    public static String getRoomKind() {
        return roomKind;
    }

    public static String getReferer() {
        return referer;
    }

    public static String getMicReplaceLogo() {
        return micReplaceLogo;
    }

    public static Object getRoomData() {
        return roomData;
    }

    public static Object getRoomExtraData() {
        return roomExtraData;
    }

    public static void setStarId(long id) {
        starId = id;
    }

    public static int getStarSignType() {
        return starSignType;
    }

    public static void setStarSignType(int signType) {
        starSignType = signType;
    }

    public static int getReplaySource() {
        return playbackSourceId;
    }

    public static void setPlaybackSourceId(int sourceId) {
        playbackSourceId = sourceId;
    }

    public static void setStreamUrl(String url) {
        streamUrl = url;
    }

    public static int getStreamLayout() {
        return streamLayout;
    }

    /**
     * Returns the status half of the last setRoomStreamInfo call.
     */
    public static int getActiveRoomState() {
        return roomStreamStatus;
    }

    /**
     * The stream layout (-1 when the status came without one) and the room's stream status.
     */
    public static void setRoomStreamInfo(int layout, int status) {
        streamLayout = layout;
        roomStreamStatus = status;
    }

    public static void setCurrentLine(int line) {
        currentLine = line;
    }

    public static boolean isSecondLine() {
        return currentLine == 2;
    }

    public static void setPreloadState(int state) {
        preloadState = state;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    public static void setVideoWidth(int width) {
        videoWidth = width;
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static void setVideoHeight(int height) {
        videoHeight = height;
    }

    /**
     * Returns the value from setHorizontalTopMargin, just as getTopBarMargin returns the one from
     * setHorizontalExtraMargin.
     */
    public static int getVideoTopMargin() {
        return horizontalTopMargin;
    }

    public static void setHorizontalTopMargin(int margin) {
        horizontalTopMargin = margin;
    }

    public static int getTopBarMargin() {
        return horizontalExtraMargin;
    }

    public static void setHorizontalExtraMargin(int margin) {
        horizontalExtraMargin = margin;
    }

    public static ArrayList<String> getSeamlessOfflineUrls() {
        return seamlessOfflineUrls;
    }

    public static int getSeamlessOfflineType() {
        return seamlessOfflineType;
    }

    public static int getSeamlessOfflineIndex() {
        return seamlessOfflineIndex;
    }

    /**
     * Stores the list reference itself, so later changes to the passed list show through
     * getSeamlessOfflineUrls.
     */
    public static void setSeamlessOfflineInfo(ArrayList<String> urls, int type, int index) {
        seamlessOfflineUrls = urls;
        seamlessOfflineType = type;
        seamlessOfflineIndex = index;
    }

    public static void setCleanScreen(boolean clean) {
        isCleanScreen = clean;
    }

    /**
     * Returns the flag set by setCleanScreen.
     */
    public static boolean isScreenLocked() {
        return isCleanScreen;
    }

    public static boolean isMinimized() {
        return isMinimized;
    }

    /**
     * Sets the flag that isPkRunning reads; resetEnterState clears it.
     */
    public static void setInPk(boolean inPk) {
        isPkMode = inPk;
    }

    /**
     * Reads isPendingSwitch, which resetRoomState clears.
     */
    public static boolean isPendingRefresh() {
        return isPendingSwitch;
    }

    /**
     * True only when both the horizontal and the vertical checks pass, which cannot happen without
     * stream info.
     */
    public static boolean isDualStream() {
        return supportsHorizontalStream() && supportsVerticalStream();
    }

    /**
     * Any stored kugou live info marks the room as one, whatever its contents.
     */
    public static boolean isKugouLiveRoom() {
        return kgLiveInfo != null;
    }

    /**
     * Any positive id counts; 0 and negative ids do not.
     */
    public static boolean isRoomSupported(int id) {
        return id > 0;
    }

    /**
     * resetEnterState does not clear either guide flag, so once set they stay true for the rest of
     * the process.
     */
    public static void recordScrollGuideShown() {
        isScrollGuideShown = true;
    }

    public static void recordSlideGuideShown() {
        isSlideGuideShown = true;
    }

    // Room kinds and switches that no entry path sets in this module: they keep their defaults.

    public static boolean canRetryPcStream() {
        // Each switch below returns a constant false, so callers' checks on it take the false
        // branch.
        return false;
    }

    public static boolean isConnectFailDialogDisabled() {
        return false;
    }

    public static boolean isDarkStyleRoom() {
        return false;
    }

    public static boolean isForceDarkStyle() {
        return false;
    }

    public static boolean isDirectConnect() {
        return false;
    }

    public static boolean isForceThreeFourRatio() {
        return false;
    }

    public static boolean isGameRoom() {
        return false;
    }

    public static boolean isStudyRoom() {
        return false;
    }

    public static boolean isOpenRoom() {
        return false;
    }

    public static boolean isHorizontalRatioRoom() {
        return false;
    }

    public static boolean isHorizontalSlideLocked() {
        return false;
    }

    public static boolean isLiveRoomFlagSet() {
        return false;
    }

    public static boolean isLoadingSuppressed() {
        return false;
    }

    public static boolean isMiniPlayerMode() {
        return false;
    }

    public static boolean isNewLayout() {
        return false;
    }

    public static boolean isPanelToggleEnabled() {
        return false;
    }

    public static boolean isPatPatEnabled() {
        return false;
    }

    public static boolean isRoomBusy() {
        return false;
    }

    public static boolean isStreamActive() {
        return false;
    }

    public static boolean isStreamRefetchEnabled() {
        return false;
    }

    public static boolean isVerticalPlayback() {
        return false;
    }

    public static boolean shouldNotifyLeaveRoom() {
        return false;
    }

    public static boolean useAlternatePkBackground() {
        return false;
    }

    public static boolean useSpecialBackground() {
        return false;
    }

    /**
     * Private and called only from the end of resetRoomState. It restores this section's fields to
     * their declared defaults and also clears the PK flag that isPkRunning reads.
     */
    private static void resetEnterState() {
        streamPlat = "";
        aid = 0;
        liveId = 0;
        mvId = 0;
        sessionId = 0;
        reviewId = 0;
        revisitSource = 0;
        subscribeKugouId = 0;
        subscribeStarId = 0;
        isSubscribeRevisit = false;
        isPreviewEntry = false;
        isSecondaryEntry = false;
        isFromSlideList = false;
        roomKind = "";
        referer = "";
        micReplaceLogo = null;
        roomData = null;
        roomExtraData = null;
        starId = 0;
        starSignType = 0;
        playbackSourceId = 0;
        streamUrl = null;
        // Back to -1, the value meaning no layout.
        streamLayout = -1;
        roomStreamStatus = 0;
        currentLine = 1;
        preloadState = 0;
        videoWidth = 0;
        videoHeight = 0;
        seamlessOfflineUrls = null;
        seamlessOfflineType = -1;
        seamlessOfflineIndex = -1;
        isCleanScreen = false;
        isMinimized = false;
        isPkMode = false;
    }
}
