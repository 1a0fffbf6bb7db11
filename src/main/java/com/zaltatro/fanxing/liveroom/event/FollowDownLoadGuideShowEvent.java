package com.zaltatro.fanxing.liveroom.event;

/** Asks the open page to show the app-download guide after a follow (from: 2 rank). */
public class FollowDownLoadGuideShowEvent {
    /**
     * from is fixed at construction. url and nickName stay null until their setters run.
     */
    public final int from;
    private String url;
    private String nickName;

    public FollowDownLoadGuideShowEvent(int from) {
        this.from = from;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
