package com.zaltatro.fanxing.pro.imp.classify;

import java.util.List;

/**
 * One room of a live-hall list as the server sends it.
 */
public class RoomInfo {
    /**
     * 1 means live; isLivingPc and isLivingMobile both require it.
     */
    public int status;
    public long userId;
    public long kugouId;
    public int roomId;
    public int viewerNum;
    public String photoPath;
    public String imgPath;
    public String nickName;
    public String songName;
    public int isSing;
    public int isHasSubscribe;
    public int isInterviewRoom;
    public int starLevel;
    public int richLevel;
    public String cityId;
    public String cityName;
    public String company;
    public int isOriginal;
    public long lastOnlineTime;
    public String activityPic;
    public String distance;
    public int isSinger;
    public int liveRecent;
    public int isOfficialSinger;
    public String singerExt;
    public String repreSong;
    public int guideFlowRedPacket;
    public int guideFlowRedPacketV2;
    public List<String> tags;
    public String label;
    /** 1 for a mobile live room. */
    public int isMobileLive;
    public String liveTopic;
    public String liveTitle;
    public String title;

    /** The song now playing, when it is for this room. */
    public void setSongName(com.zaltatro.fanxing.allinone.watch.category.entity.ISong song) {
        // A null song or one for another room keeps the current name and singing flag.
        if (song != null && song.getRoomId() == roomId) {
            songName = song.getSongName();
            isSing = song.getIsSing();
        }
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getViewerNum() {
        return viewerNum;
    }

    public String getPhotoPath() {
        return photoPath;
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

    public int getIsHasSubscribe() {
        return isHasSubscribe;
    }

    public int getIsInterviewRoom() {
        return isInterviewRoom;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompany() {
        return company;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public String getDistance() {
        return distance;
    }

    /** Whether the viewer follows the star (set by the lists that know it). */
    public boolean isMyFocus;
    /** 1 for a room pushed into the list as a paid ("推秀") room. */
    public int isAudienceBuying;

    public long getKugouId() {
        return kugouId;
    }

    /** Live now, from a PC. */
    public boolean isLivingPc() {
        // With status 1, any isMobileLive but 1 counts as PC, so this and isLivingMobile never
        // both hold; any other status makes both false.
        return status == 1 && isMobileLive != 1;
    }

    /** Live now, from the phone. */
    public boolean isLivingMobile() {
        return status == 1 && isMobileLive == 1;
    }
}
