/*
 * Holds one anchor entry in the mobile live square: identity, live status, viewer count, location,
 * titles and tag data. It has plain getters and setters, and some int flags are also exposed as
 * booleans. It can be passed between Android components as a Parcelable. writeToParcel writes a
 * fixed subset of the fields, and the private Parcel constructor, reached through CREATOR, reads
 * them back in the same order. Fields outside that subset, such as title, labelName, cornerImg and
 * liveTheme, come back at their defaults after a round trip.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.square.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.allinone.watch.category.entity.CategoryBaseInfo;

public class MobileLiveAnchorInfo extends CategoryBaseInfo implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<MobileLiveAnchorInfo> CREATOR = new Parcelable.Creator<MobileLiveAnchorInfo>() {

        public MobileLiveAnchorInfo createFromParcel(Parcel source) {
            return new MobileLiveAnchorInfo(source);
        }

        public MobileLiveAnchorInfo[] newArray(int size) {
            return new MobileLiveAnchorInfo[size];
        }
    };

    /**主播不在线**/
    public static final int STATUS_OFFLINE = 0;

    /**PC端主播在线**/
    public static final int STATUS_PC_ONLINE = 1;

    /**移动端主播在线**/
    public static final int STATUS_MOBILE_ONLINE = 2;


    /**
     * Fields initialised to the empty string start non-null on an object built with the
     * no-argument constructor, but a setter or the Parcel constructor can still store null in
     * them.
     */
    private String imgPath = "";
    /**
     * setStatus stores any int without checking it against the STATUS_ constants.
     */
    private int status;
    private int viewerNum;
    private String nickName = "";
    private int isHifi;
    private String photoPath = "";
    private int cityId;
    private String cityName = "";
    private String companyName = "";
    private String liveTitle = "";
    private int isVip;
    private String labelName;
    private String cornerImg;
    private int liveRecent;
    private String title;
    /**
     * Like isVip and isOfficialSinger, this is an int flag that its boolean accessor treats as set
     * only when it equals 1, so 0, 2 or any other value reads as false.
     */
    private int isHotLabel;
    private String tagsColor;
    private String tagsName;
    private long userId;
    public String repreSong = "";
    private double distance;
    //是否是官方认证歌手
    private int isOfficialSinger;

    public String liveTheme = "";

    /**
     * Leaves the int, long and double fields at zero and the String fields that have no
     * initialiser at null.
     */
    public MobileLiveAnchorInfo() {}

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side but not the other shifts every later read onto the wrong value. kugouId
     * and songName are inherited from CategoryBaseInfo.
     */
    private MobileLiveAnchorInfo(Parcel in) {
        kugouId = in.readLong();
        userId = in.readLong();
        imgPath = in.readString();
        status = in.readInt();
        viewerNum = in.readInt();
        nickName = in.readString();
        isHifi = in.readInt();
        songName = in.readString();
        photoPath = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        companyName = in.readString();
        liveTitle = in.readString();
        distance = in.readDouble();
        isVip = in.readInt();
        tagsColor = in.readString();
        tagsName = in.readString();
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViewerNum() {
        return viewerNum;
    }

    public void setViewerNum(int viewerNum) {
        this.viewerNum = viewerNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsHifi() {
        return isHifi;
    }

    public void setIsHifi(int isHifi) {
        this.isHifi = isHifi;
    }

    /**
     * Overrides the CategoryBaseInfo accessor but still reads the same inherited field.
     */
    @Override
    public String getSongName() {
        return songName;
    }

    @Override
    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isHotLabel() {
        return isHotLabel == 1;
    }

    public String getTagsColor() {
        return tagsColor;
    }

    public String getTagsName() {
        return tagsName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes seventeen values: two longs first, then strings, ints and one double, in a fixed
     * sequence that the Parcel constructor mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(kugouId);
        dest.writeLong(userId);
        dest.writeString(imgPath);
        dest.writeInt(status);
        dest.writeInt(viewerNum);
        dest.writeString(nickName);
        dest.writeInt(isHifi);
        dest.writeString(songName);
        dest.writeString(photoPath);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(companyName);
        dest.writeString(liveTitle);
        dest.writeDouble(distance);
        dest.writeInt(isVip);
        dest.writeString(tagsColor);
        dest.writeString(tagsName);
    }

    /**
     * Boolean view of the flag: isVip of 1 gives true, while getIsVip returns the raw int.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    public String getTitle() {
        return title;
    }

    public int getLiveRecent() {
        return liveRecent;
    }

    public void setLiveRecent(int liveRecent) {
        this.liveRecent = liveRecent;
    }

    public boolean isOfficialSinger() {
        return isOfficialSinger == 1;
    }
}
