/*
 * Holds one live-hall room for display, with its values fixed by the constructor. The song fields
 * can be changed later through setSongName and clearSongName, and tags and label through their
 * setters. Several int flags are read as booleans by comparing them with 1. toUmsMap turns the
 * room's ids and status into text for statistics.
 */
package com.zaltatro.fanxing.pro.imp.classify;

import com.zaltatro.fanxing.allinone.watch.category.entity.ISong;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A room as a live-hall list shows it (built from a RoomInfo).
 */
public class Room {
    /**
     * The same value is sent as "status" by toUmsMap.
     */
    private int status;
    private long userid;
    public long kugouId;
    private int roomId;
    private int viewerNum;
    private String imgPath;
    private String nickName;
    private String songName;
    /**
     * Not a constructor argument, so it starts at 0 and changes only through setSongName or
     * clearSongName.
     */
    private int isSing;
    private int isHasSubscribe;
    private boolean isInterviewRoom;
    private int starLevel;
    private int richLevel;
    private String cityId;
    private String cityName;
    private String company;
    private int isOriginal;
    private long lastOnlineTime;
    public String activityPic;
    private String distance;
    public int isSinger;
    public int liveRecent;
    public int isOfficialSinger;
    public String singerExt;
    public String repreSong;
    public int guideFlowRedPacket;
    public int guideFlowRedPacketV2;
    /**
     * tags, label, liveTopic and liveTitle are not constructor arguments, so they stay null until
     * they are set.
     */
    private List<String> tags;
    private String label;
    public String liveTopic;
    public String liveTitle;

    /**
     * Copies each argument into the field of the same name; isSing, tags, label, liveTopic and
     * liveTitle keep their defaults.
     */
    public Room(int status, long userid, long kugouId, int roomId, int viewerNum, String imgPath,
            String nickName, String songName, int isHasSubscribe, boolean isInterviewRoom, int starLevel,
            int richLevel, String cityId, String cityName, String company, int isOriginal,
            long lastOnlineTime, String activityPic, String distance, int isSinger, int liveRecent,
            int isOfficialSinger, String singerExt, String repreSong, int guideFlowRedPacket,
            int guideFlowRedPacketV2) {
        this.status = status;
        this.userid = userid;
        this.kugouId = kugouId;
        this.roomId = roomId;
        this.viewerNum = viewerNum;
        this.imgPath = imgPath;
        this.nickName = nickName;
        this.songName = songName;
        this.isHasSubscribe = isHasSubscribe;
        this.isInterviewRoom = isInterviewRoom;
        this.starLevel = starLevel;
        this.richLevel = richLevel;
        this.cityId = cityId;
        this.cityName = cityName;
        this.company = company;
        this.isOriginal = isOriginal;
        this.lastOnlineTime = lastOnlineTime;
        this.activityPic = activityPic;
        this.distance = distance;
        this.isSinger = isSinger;
        this.liveRecent = liveRecent;
        this.isOfficialSinger = isOfficialSinger;
        this.singerExt = singerExt;
        this.repreSong = repreSong;
        this.guideFlowRedPacket = guideFlowRedPacket;
        this.guideFlowRedPacketV2 = guideFlowRedPacketV2;
    }

    public int getStatus() {
        return status;
    }

    public long getUserid() {
        return userid;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getViewerNum() {
        return viewerNum;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSongName() {
        return songName;
    }

    public int getIsSing() {
        return isSing;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    /** Whether the viewer's open-live notification is on for this star. */
    public boolean getHasSubscribe() {
        // Only 1 reads as true; 0, 2 or any other value reads as false.
        return isHasSubscribe == 1;
    }

    public boolean isInterviewRoom() {
        return isInterviewRoom;
    }

    /** A star who is live on the phone while the room shows offline. */
    public boolean isLivingMobile() {
        // Reads liveRecent alone; unlike RoomInfo.isLivingMobile it does not also require status
        // 1.
        return liveRecent == 1;
    }

    public void setSongName(ISong song) {
        // A null song, or one for another room, leaves the fields unchanged. For example, a song
        // with roomId 12 offered to room 34 is ignored.
        if (song == null || song.getRoomId() != roomId) {
            return;
        }
        this.songName = song.getSongName();
        this.isSing = song.getIsSing();
    }

    public void clearSongName() {
        // Sets songName to null even if the constructor set a name, and sets isSing back to 0.
        songName = null;
        isSing = 0;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        // Stores the caller's list itself, so later changes to that list show through getTags.
        this.tags = tags;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The fields the room-entry statistics send. */
    public Map<String, String> toUmsMap() {
        // A new map is built on each call, with each number written as decimal text; for example,
        // roomId 1024 gives "1024".
        Map<String, String> map = new HashMap<>();
        map.put("roomId", String.valueOf(roomId));
        map.put("kugouId", String.valueOf(kugouId));
        map.put("status", String.valueOf(status));
        return map;
    }
}
