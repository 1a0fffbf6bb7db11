/*
 * Extends the enter argument with what the viewer room needs. The room list and room type go
 * through alias accessors onto the superclass's storage, and the plain fields describe the room
 * switched from and how the switch behaves. No setter validates anything, so unset longs read 0,
 * booleans false and objects null.
 */
package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

/**
 * The enter argument as the viewer room reads it: the room list (roomList = roomListEntity,
 * roomType = liveRoomType), the room it was switched from and how the switch looks.
 */
public class LiveRoomArgument extends EnterArgument {

    /**
     * Star of the room left; 0 unless a setter gave one.
     */
    private long lastRoomKugouId;
    private long lastRoomId;
    private LiveRoomType lastRoomType;
    private String lastRoomNickName;
    /** elapsedRealtime of the click that entered the room, 0 when unknown. */
    private long clickTime;
    /**
     * Switch flags, each false unless its setter is called.
     */
    private boolean fadeIn;
    private boolean skipOffline;
    private boolean expandSwitch;
    private boolean pcHorizontalStream;
    private boolean dexPreloaded;
    private boolean fromSwitch;
    private boolean keepPlaying;
    private String extra;

    /**
     * Alias of the superclass accessor, so a value set through either name is read through the
     * other.
     */
    public ILiveRoomListEntity getRoomList() {
        return getRoomListEntity();
    }

    public void setRoomList(ILiveRoomListEntity roomList) {
        setRoomListEntity(roomList);
    }

    /**
     * Same aliasing for the room type: setRoomType and setLiveRoomType write one value.
     */
    public LiveRoomType getRoomType() {
        return getLiveRoomType();
    }

    public void setRoomType(LiveRoomType roomType) {
        setLiveRoomType(roomType);
    }

    public long getLastRoomKugouId() {
        return lastRoomKugouId;
    }

    public void setLastRoomKugouId(long lastRoomKugouId) {
        this.lastRoomKugouId = lastRoomKugouId;
    }

    public long getLastRoomId() {
        return lastRoomId;
    }

    public void setLastRoomId(long lastRoomId) {
        this.lastRoomId = lastRoomId;
    }

    /**
     * Type of the room left, held in its own field apart from the entered room's type in the
     * superclass.
     */
    public LiveRoomType getLastRoomType() {
        return lastRoomType;
    }

    public void setLastRoomType(LiveRoomType lastRoomType) {
        this.lastRoomType = lastRoomType;
    }

    public String getLastRoomNickName() {
        return lastRoomNickName;
    }

    public void setLastRoomNickName(String lastRoomNickName) {
        this.lastRoomNickName = lastRoomNickName;
    }

    /**
     * Compare against SystemClock.elapsedRealtime(), and check for 0 first. For example, a click
     * at 10000 read at 10350 means 350 ms since the click.
     */
    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public boolean isSkipOffline() {
        return skipOffline;
    }

    public void setSkipOffline(boolean skipOffline) {
        this.skipOffline = skipOffline;
    }

    public boolean isExpandSwitch() {
        return expandSwitch;
    }

    public void setExpandSwitch(boolean expandSwitch) {
        this.expandSwitch = expandSwitch;
    }

    public boolean isPcHorizontalStream() {
        return pcHorizontalStream;
    }

    public void setPcHorizontalStream(boolean pcHorizontalStream) {
        this.pcHorizontalStream = pcHorizontalStream;
    }

    public boolean isDexPreloaded() {
        return dexPreloaded;
    }

    public void setDexPreloaded(boolean dexPreloaded) {
        this.dexPreloaded = dexPreloaded;
    }

    public boolean isFromSwitch() {
        return fromSwitch;
    }

    public void setFromSwitch(boolean fromSwitch) {
        this.fromSwitch = fromSwitch;
    }

    public boolean isKeepPlaying() {
        return keepPlaying;
    }

    public void setKeepPlaying(boolean keepPlaying) {
        this.keepPlaying = keepPlaying;
    }

    /**
     * Free-form text passed along as given; null unless set.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
