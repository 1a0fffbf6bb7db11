/*
 * Serializable holder for the parameters used when entering a live room: room identity, entry mode
 * and source, display flags, details of a previous room, and song and playback data. It carries no
 * logic; fields are set and read through plain accessors, and a few start with defaults so a fresh
 * instance already has an entry mode, source and protocol index. Because roomListEntity is
 * transient, an instance rebuilt from serialized form keeps its other fields but not that list
 * entity.
 */
package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.common.msgcenter.entity.FxArtistOnlineMsg;
import com.zaltatro.fanxing.enterproxy.EntranceMode;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping fields changes it, and data written under the old shape can then no longer be read
 * back.
 */
public class EnterRoomArgument implements Serializable {

    /*-----------公共参数-----------------*/
    private String roomCode;
    /**
     * extraString and extraInfo are separate fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String extraString;

    private long roomId;

    private int roomMode;

    /**
     * Transient, so Java serialization skips it: after a serialize and deserialize round trip this
     * reads null even if it was set before.
     */
    private transient ILiveRoomListEntity roomListEntity;

    /**
     * Starts at EntranceMode.DEFAULT, so getEntranceMode returns non-null unless setEntranceMode
     * was given null.
     */
    private EntranceMode entranceMode = EntranceMode.DEFAULT;
    private boolean fullscreen;

    private boolean landscape;

    private boolean chatEnabled;

    private boolean showFollow;

    private long callTimeStamp;

    private boolean oat;
    private boolean coldBoot;

    /**
     * The last* fields are stored apart from roomId and roomType; setting the current room does
     * not change them, and each one is written only through its own setter.
     */
    private long lastRoomId;

    private long lastKugouId;

    private LiveRoomType lastRoomType;

    private String lastStarNickname;

    /**
     * Like every non-transient field, the object held here must itself be serializable, or writing
     * this argument fails with NotSerializableException.
     */
    private FxArtistOnlineMsg pushMessage;

    /*---------直播-----------*/

    private int protocolIndex = -1;

    private boolean playback;

    private String songName;
    private long fxId;
    private String playUuid;
    private String songHash;

    private String redPacketData;

    private String extraInfo;

    /*---------直播-----------*/

    private Source source = Source.OTHER;

    /**
     * Distinct from lastRoomType: setRoomType writes only this field, and setLastRoomType writes
     * only the other.
     */
    private LiveRoomType roomType;

    private int listLocation;

    private boolean autoEnter = true;

    public String getExtraString() {
        return extraString;
    }

    public void setExtraString(String extraString) {
        this.extraString = extraString;
    }

    public void setLastStarNickname(String lastStarNickname) {
        this.lastStarNickname = lastStarNickname;
    }

    public void setLastRoomId(long lastRoomId) {
        this.lastRoomId = lastRoomId;
    }

    public void setLastKugouId(long lastKugouId) {
        this.lastKugouId = lastKugouId;
    }

    public void setLastRoomType(LiveRoomType lastRoomType) {
        this.lastRoomType = lastRoomType;
    }

    public EntranceMode getEntranceMode() {
        return entranceMode;
    }

    public void setEntranceMode(EntranceMode entranceMode) {
        this.entranceMode = entranceMode;
    }

    public void setProtocolIndex(int protocolIndex) {
        this.protocolIndex = protocolIndex;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public ILiveRoomListEntity getRoomListEntity() {
        return roomListEntity;
    }

    public void setRoomListEntity(ILiveRoomListEntity roomListEntity) {
        this.roomListEntity = roomListEntity;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public boolean getLandscape() {
        return landscape;
    }

    public boolean getShowFollow() {
        return showFollow;
    }

    public boolean getChatEnabled() {
        return chatEnabled;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void setRoomType(LiveRoomType liveRoomType) {
        roomType = liveRoomType;
    }

    public long getCallTimeStamp() {
        return callTimeStamp;
    }

    public void setCallTimeStamp(long callTimeStamp) {
        this.callTimeStamp = callTimeStamp;
    }

    public boolean getOat() {
        return oat;
    }

    public void setOat(boolean oat) {
        this.oat = oat;
    }

    public boolean getColdBoot() {
        return coldBoot;
    }

    public void setColdBoot(boolean coldBoot) {
        this.coldBoot = coldBoot;
    }

    public int getListLocation() {
        return listLocation;
    }

    public void setListLocation(int listLocation) {
        this.listLocation = listLocation;
    }


    public FxArtistOnlineMsg getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(FxArtistOnlineMsg pushMessage) {
        this.pushMessage = pushMessage;
    }

    public long getFxId() {
        return fxId;
    }

    public void setFxId(long fxId) {
        this.fxId = fxId;
    }

    public String getPlayUuid() {
        return playUuid;
    }

    public void setPlayUuid(String playUuid) {
        this.playUuid = playUuid;
    }

    public String getSongHash() {
        return songHash;
    }

    public void setSongHash(String songHash) {
        this.songHash = songHash;
    }

    public boolean getPlayback() {
        return playback;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public String getRedPacketData() {
        return redPacketData;
    }

    public void setRedPacketData(String redPacketData) {
        this.redPacketData = redPacketData;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
