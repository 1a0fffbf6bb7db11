/*
 * Event carrying the page code in from, fixed at construction, plus the star's URL, nickname and
 * ids, which are set afterwards. Only userId and startKgId can be read back; url, nickName and
 * roomId have setters alone here.
 */
package com.zaltatro.fanxing.liveroom.event;

/** Asks the open page to check the star's live notification and offer it (from: 2 rank). */
public class MySubscribeDialogShowEvent {
    /**
     * Final, so the asking page cannot change after the event is built.
     */
    public final int from;
    private String url;
    private String nickName;
    /**
     * Ids left unset read back as 0.
     */
    private long userId;
    private long startKgId;
    private long roomId;

    public MySubscribeDialogShowEvent(int from) {
        this.from = from;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStartKgId() {
        return startKgId;
    }

    public void setStartKgId(long startKgId) {
        this.startKgId = startKgId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
