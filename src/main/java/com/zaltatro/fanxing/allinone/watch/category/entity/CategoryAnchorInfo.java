/*
 * Holds one anchor or room entry for the category lists, filled either through setters or from a
 * Parcel. Most live-state predicates read liveStatus first and fall back to status when liveStatus
 * is still -1, and they also consult isMobileLive and the private room codes 3, 4 and 6. compareTo
 * uses the same liveStatus/status split to order entries by live state, subscription and last
 * online time. writeToParcel and the Parcel constructor must keep the same field order and types,
 * and only the fields they list survive a round trip. equals and hashCode use only roomId, so two
 * entries for the same room count as duplicates in sets and maps.
 */
package com.zaltatro.fanxing.allinone.watch.category.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;
import com.zaltatro.fanxing.allinone.watch.mainframe.protocol.FxSongSquareEntryProt;

import java.util.List;

public class CategoryAnchorInfo extends CategoryBaseInfo implements Parcelable, Comparable<CategoryAnchorInfo> {
    /**
     * Values for streamType; together with liveMode they decide isAllowFullScreen.
     */
    public static final int STREAMTYPE_ORDINARY_DEFINITION = 0;//普清
    public static final int STREAMTYPE_HIGH_DEFINITION = 1;//高清
    public static final int STREAMTYPE_SUPER_DEFINITION = 2;//超清,和liveMode一起决定是否全屏
    public static final int STATUS_NONE = 0;
    public static final int STATUS_INVALIDATION = -1;
    /**
     * Codes compared against status, or against liveStatus when liveStatus is not -1.
     */
    public static final int STATUS_LIVING_PC = 1;//pc在线
    public static final int STATUS_LIVING_MOBILE = 2;//移动端在线
    /**
     * STATUS_WAIT shares the value 2 with STATUS_LIVING_MOBILE, so a status of 2 satisfies both
     * isWaitingLive and the status branch of isLivingMobile.
     */
    public static final int STATUS_WAIT = 2;//状态等待

    /**
     * Values for liveMode; only LIVEMODE_SINGLE_SCREEN takes part in isAllowFullScreen.
     */
    public static final int LIVEMODE_SINGLE_SCREEN = 0;// 单屏
    public static final int LIVEMODE_LEFTRIGHT_SCREEN = 1;// 左右分屏
    public static final int LIVEMODE_BIGSMALL_SCREEN = 2;// 大小屏

    /**
     * The default -1 matches neither 0 nor 1, so this field does not decide isLivingPc or
     * isLivingMobile, and it lets isOffLine return true.
     */
    private int isMobileLive = -1;// 0 PC开播, 1 移动端开播
    private int isPk;
    private int isInterviewRoom;
    private int type;
    /**
     * With liveMode also defaulting to 0, a fresh instance already answers true from
     * isAllowFullScreen.
     */
    private int streamType = 2;// 流类型 0 普清 1 高清 2 超清
    private int liveMode = 0;// 直播模式 0 单屏 1 左右分屏 2 大小屏
    private int pkMode = 0;
    private boolean isCurrRoom;
    private String company;
    private String label;// 人气标签
    /**
     * Read by canShowNewLabel, which needs this list to be non-null and non-empty.
     */
    private List<FAMusicTagEntity> tags;//直播标签
    private int isOriginal;
    private String title;
    private String liveTitle = "";// 直播标题
    private String labelName = "";
    private String liveTheme = "";
    private int pkVotes;// pk主播的总助力人数
    public String kingName = "";

    public int isOfficialSinger;

    private long lastOnlineTime;
    private int richLevel;
    private String starIcon;
    private int isHasSubscribe;
    private int isHifi;
    private String photoPath; // 歌曲图片
    private int viewerNum;
    private int starLevel;

    private String cornerImg;// 人气角标
    public String recomJson;
    private String cityName;
    private String baiduCode;
    private String cityId;
    private String imgPath;
    private String introduction;

    private int source;// 该房间的来源
    private String nickName;
    private String userLogo;
    private long userId;
    private int liveType;// 直播类型
    private int status;
    /**
     * -1 marks an entry that carries only the status field; the live predicates and compareTo then
     * switch to status instead of this value.
     */
    private int liveStatus = -1;
    private long starKugouId;

    public int liveRecent;
    public int starvipType;
    public int starvipLevel;
    public int recommendSource;
    public String repreSong = "";//代表作
    private String activityImg = "";
    private String activityPic = "";// 活动图片

    private String liveCornerImg = "";//是活动房间时的角标图片
    private int collCollocationId;
    /**
     * -1.0 stays in place until setDistance is called.
     */
    private double distance = -1.0;  //该主播距离该用户的距离
    private boolean isFollow = false; // 该主播是否是该用户的关注中主播
    private boolean isHourRank = false;
    private boolean isPkCollCollocation = false;
    private boolean isSongSquare = false;  //该主播是否是广场歌曲
    private boolean isCollCollocation = false;
    public int liveCast;
    public int roomCast;
    public int littleGuard = 0;
    public int guard = 0;  //守护
    public String recommendReason = ""; // 推荐原因
    public boolean isRecommendData = false; // 是否是推荐数据
    private String liveTopic = ""; // 房间标题
    /**
     * Shown only when canShowVoiceLablel finds this list non-empty and liveStatus equal to the
     * voice room code 4.
     */
    private List<FAMusicTagEntity> voiceLiveTag; // 语音直播的专属标签

    /**
     * Carried across a Parcel through writeParcelable and readParcelable.
     */
    private FxSongSquareEntryProt.FxHomeHeadline mFxHomeHeadline;
    private int position;

    private String roomLabel;// 直播间标签
    private String roomSlogan;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIsMobileLive() {
        return isMobileLive;
    }

    public void setIsMobileLive(int isMobileLive) {
        this.isMobileLive = isMobileLive;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getCollCollocationId() {
        return collCollocationId;
    }

    public void setCollCollocationId(int collCollocationId) {
        this.collCollocationId = collCollocationId;
    }

    public boolean isCollCollocation() {
        return isCollCollocation;
    }

    public void setCollCollocation(boolean collCollocation) {
        isCollCollocation = collCollocation;
    }

    public boolean isPkCollCollocation() {
        return isPkCollCollocation;
    }

    public void setPkCollCollocation(boolean pkCollCollocation) {
        isPkCollCollocation = pkCollCollocation;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public boolean isHourRank() {
        return isHourRank;
    }

    public void setHourRank(boolean hourRank) {
        isHourRank = hourRank;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    /**
     * A channel room (liveStatus 3) with a non-empty introduction shows the introduction in place
     * of label; every other entry returns label, which may be null.
     */
    public String getLabel() {
        if(isChannelRoom() && !TextUtils.isEmpty(introduction) )
            return introduction;

        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<FAMusicTagEntity> getTags() {
        return tags;
    }

    public void setTags(List<FAMusicTagEntity> tags) {
        this.tags = tags;
    }

    /**
     * True only for a non-null, non-empty tags list.
     */
    public boolean canShowNewLabel(){
        return this.tags !=null && this.tags.size()>0;
    }

    public List<FAMusicTagEntity> getVoiceLiveTag() {
        return voiceLiveTag;
    }

    public void setVoiceLiveTag(List<FAMusicTagEntity> voiceLiveTag) {
        this.voiceLiveTag = voiceLiveTag;
    }

    /**
     * All three checks must hold, so voice tags on an entry whose liveStatus is not 4 are ignored.
     */
    public boolean canShowVoiceLablel() {
        return voiceLiveTag != null && voiceLiveTag.size() > 0 && liveStatus == STATUS_VOICE_LIVE_ROOM;
    }

    /**
     * Uses the same condition as getLabel, so it is true exactly when getLabel would return a
     * non-empty string.
     */
    public boolean canShowNewLabelString(){
        return (isChannelRoom() && !TextUtils.isEmpty(introduction)) || !TextUtils.isEmpty(label);
    }

    public int getType() {
        return type;
    }

    /**
     * Only type 0 counts as an anchor; any other value returns false.
     */
    public boolean isAnchor() {
        return type == 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsInterviewRoom() {
        return isInterviewRoom;
    }

    public void setIsInterviewRoom(int isInterviewRoom) {
        this.isInterviewRoom = isInterviewRoom;
    }

    public int getIsPk() {
        return isPk;
    }

    public void setIsPk(int isPk) {
        this.isPk = isPk;
    }

    public int getPkMode() {
        return pkMode;
    }

    public void setPkMode(int isMixBattle) {
        this.pkMode = isMixBattle;
    }

    public boolean isCurrRoom() {
        return isCurrRoom;
    }

    public void setCurrRoom(boolean isCurrRoom) {
        this.isCurrRoom = isCurrRoom;
    }

    public int getPkVotes() {
        return pkVotes;
    }

    public void setPkVotes(int pkVotes) {
        this.pkVotes = pkVotes;
    }

    /**
     * Writes the inherited roomId field, which equals and hashCode compare.
     */
    @Override
    public void setRoomId(int mRoomId) {
        this.roomId = mRoomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String mImgPath) {
        this.imgPath = mImgPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getLiveStatus() {
        return this.liveStatus;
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

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getStarIcon() {
        return starIcon;
    }

    public void setStarIcon(String starIcon) {
        this.starIcon = starIcon;
    }

    public void setIsHasSubscribe(int isHasSubscribe) {
        this.isHasSubscribe = isHasSubscribe;
    }

    public int getIsHasSubscribe() {
        return isHasSubscribe;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    /**
     * Falls back to cityId only when baiduCode is null; an empty baiduCode is still returned.
     */
    public String getCityCode() {
        return baiduCode == null ? cityId : baiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityPic() {
        return activityPic;
    }

    /**
     * Only the value 1 means original; 0, negative or other values return false.
     */
    public boolean isOriginal() {
        return this.isOriginal == 1;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getTagsColor() {
        return tagsColor;
    }

    public void setTagsColor(String tagsColor) {
        this.tagsColor = tagsColor;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * tagsName and tagsColor are not written to the Parcel, so they are empty after a round trip,
     * while isVip is carried.
     */
    private String tagsName;
    private String tagsColor;
    private int isVip;
    public int mysticStatus;

    /**
     * Only 1 counts as VIP.
     */
    public boolean isVip() {
        return this.isVip == 1;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getStarKugouId() {
        return starKugouId;
    }

    public void setStarKugouId(long starKugouId) {
        this.starKugouId = starKugouId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never returns null; a missing introduction becomes an empty string.
     */
    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public String getLiveTopic() {
        return liveTopic;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Example: liveStatus -1 with status 1 gives true through the fallback; liveStatus 3, 4 or 6
     * (channel, voice or game room) also gives true, and so does isMobileLive 0 whatever the
     * status is.
     */
    public boolean isLivingPc() {
        return (liveStatus == -1 ? status == STATUS_LIVING_PC : liveStatus == STATUS_LIVING_PC) || isMobileLive == 0 || isChannelRoom() || isVoiceLiveRoom() || isGameLiveRoom();
    }

    /**
     * Example: liveStatus 2 gives true; liveStatus -1 with status 2 also gives true, as does
     * isMobileLive 1 on its own.
     */
    public boolean isLivingMobile() {
        return (liveStatus == -1 ? status == STATUS_LIVING_MOBILE : liveStatus == STATUS_LIVING_MOBILE) || isMobileLive == 1;
    }

    /**
     * Reads status only and ignores liveStatus, unlike the other live predicates.
     */
    public boolean isWaitingLive() {
        return status == STATUS_WAIT;
    }

    /**
     * Both parts must hold. For example, liveStatus 0 with isMobileLive -1 gives true, but the
     * same entry with isMobileLive 1 gives false because it is treated as live on mobile.
     */
    public boolean isOffLine() {
        return (liveStatus == -1 ? status == STATUS_NONE : liveStatus == STATUS_NONE) && isMobileLive != 0 && isMobileLive != 1;
    }

    public String getLiveCornerImg() {
        return liveCornerImg;
    }

    public void setLiveCornerImg(String liveCornerImg) {
        this.liveCornerImg = liveCornerImg;
    }

    @Override
    public int compareTo(CategoryAnchorInfo another) {
        // A negative result puts this entry before another. The branch is chosen by this entry's
        // liveStatus alone, so an another with liveStatus -1 is treated as live in the new-data
        // branch.
        int ret = 0;
        if (liveStatus != -1) { //新排序数据
            // Both are live or waiting, so only the subscription flag can separate them; a
            // subscribed entry (isHasSubscribe 1) sorts first.
            if (another.liveStatus != STATUS_NONE && liveStatus != STATUS_NONE) {//都是在线或者等待
                if (another.isHasSubscribe != isHasSubscribe) {
                    ret = isHasSubscribe == 1 ? -1 : 1;
                }
            } else if (another.liveStatus == STATUS_NONE && liveStatus == STATUS_NONE) {//都是未开播
                // Both are offline. Subscription decides first; with equal flags, the more recent
                // lastOnlineTime sorts first. For example, this entry at 200 against another at
                // 100 gives -1.
                if (another.isHasSubscribe == isHasSubscribe) //是否关注是否相同
                    if (another.lastOnlineTime != lastOnlineTime) //最后在线时间是否不同
                        ret = (another.lastOnlineTime < lastOnlineTime) ? -1 : 1;
                    else
                        ret = 0;
                else
                    ret = isHasSubscribe == 1 ? -1 : 1;
            } else {//有且只有一个在线
                // Exactly one entry is live, and the live one sorts first.
                ret = liveStatus != STATUS_NONE ? -1 : 1;
            }
        } else {//旧排序数据
            // When both or neither entry has status 1, only the subscription flag can separate them.
            if ((another.status == 1) == (status == 1)) {
                if (another.isHasSubscribe != isHasSubscribe) {
                    ret = isHasSubscribe == 1 ? -1 : 1;
                }
            } else {
                // The entry whose status is 1 sorts before the one whose status is not 1.
                ret = status == 1 ? -1 : 1;//状态为PC直接在线
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        // Lists only some of the fields; tags, distance, the PK flags and several others are not
        // shown.
        return "CategoryAnchorInfo{" +
                "roomId=" + roomId +
                ", userId=" + userId +
                ", kugouId=" + kugouId +
                ", userLogo='" + userLogo + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", status=" + status +
                ", liveStatus=" + liveStatus +
                ", starLevel=" + starLevel +
                ", richLevel=" + richLevel +
                ", lastOnlineTime=" + lastOnlineTime +
                ", starIcon='" + starIcon + '\'' +
                ", viewerNum=" + viewerNum +
                ", nickName='" + nickName + '\'' +
                ", isHifi=" + isHifi +
                ", songName='" + songName + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", isHasSubscribe=" + isHasSubscribe +
                ", company='" + company + '\'' +
                ", isInterviewRoom=" + isInterviewRoom +
                ", isCurrRoom=" + isCurrRoom +
                ", cityId='" + cityId + '\'' +
                ", baiduCode='" + baiduCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", activityImg='" + activityImg + '\'' +
                ", activityPic='" + activityPic + '\'' +
                ", isOriginal=" + isOriginal +
                ", liveTitle='" + liveTitle + '\'' +
                ", labelName='" + labelName + '\'' +
                ", pkVotes='" + pkVotes + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and write type here must match the reads in the Parcel constructor one for
        // one. Fields missing from this list, such as tags, distance, isFollow and singerExt,
        // return to their declared defaults after unparcelling.
        dest.writeLong(roomId);
        dest.writeLong(userId);
        dest.writeLong(kugouId);
        dest.writeString(userLogo);
        dest.writeString(imgPath);
        dest.writeInt(status);
        dest.writeInt(liveStatus);
        dest.writeInt(starLevel);
        dest.writeInt(richLevel);
        dest.writeLong(lastOnlineTime);
        dest.writeString(starIcon);
        dest.writeInt(viewerNum);
        dest.writeString(nickName);
        dest.writeInt(isHifi);
        dest.writeString(songName);
        dest.writeString(photoPath);
        dest.writeInt(isHasSubscribe);
        dest.writeString(company);
        dest.writeInt(isInterviewRoom);
        // Stored as a byte because the constructor reads it back with readByte, where any non-zero
        // value means true.
        dest.writeByte(isCurrRoom ? (byte) 1 : (byte) 0);
        dest.writeString(cityId);
        dest.writeString(baiduCode);
        dest.writeString(cityName);
        dest.writeString(activityImg);
        dest.writeString(activityPic);
        dest.writeInt(isOriginal);
        dest.writeString(liveTitle);
        dest.writeString(labelName);
        dest.writeInt(type);
        dest.writeInt(isVip);
        dest.writeInt(liveType);
        dest.writeLong(starKugouId);
        dest.writeInt(streamType);
        dest.writeInt(liveMode);
        dest.writeInt(pkVotes);
        dest.writeString(liveCornerImg);
        // Written with the same flags, and the constructor reads it back with the headline class's
        // own class loader.
        dest.writeParcelable(mFxHomeHeadline, flags);
        // Written as 1 or 0; the reader treats only 1 as true.
        dest.writeByte((byte) (isSongSquare ? 1 : 0));
        dest.writeInt(position);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CategoryAnchorInfo> CREATOR = new Parcelable.Creator<CategoryAnchorInfo>() {
        @Override
        public CategoryAnchorInfo createFromParcel(Parcel in) {
            return new CategoryAnchorInfo(in);
        }

        @Override
        public CategoryAnchorInfo[] newArray(int size) {
            return new CategoryAnchorInfo[size];
        }
    };

    /**
     * Leaves every field at its declared default, so liveStatus and isMobileLive start at -1 and
     * the predicates fall back to status.
     */
    public CategoryAnchorInfo() {
    }

    protected CategoryAnchorInfo(Parcel in) {
        // roomId is written with writeLong, so it is read back as a long
        roomId = (int) in.readLong();
        userId = in.readLong();
        kugouId = in.readLong();
        userLogo = in.readString();
        imgPath = in.readString();
        status = in.readInt();
        liveStatus = in.readInt();
        starLevel = in.readInt();
        richLevel = in.readInt();
        lastOnlineTime = in.readLong();
        starIcon = in.readString();
        viewerNum = in.readInt();
        nickName = in.readString();
        isHifi = in.readInt();
        songName = in.readString();
        photoPath = in.readString();
        isHasSubscribe = in.readInt();
        company = in.readString();
        isInterviewRoom = in.readInt();
        isCurrRoom = in.readByte() != 0;
        cityId = in.readString();
        baiduCode = in.readString();
        cityName = in.readString();
        activityImg = in.readString();
        activityPic = in.readString();
        isOriginal = in.readInt();
        liveTitle = in.readString();
        labelName = in.readString();
        type = in.readInt();
        isVip = in.readInt();
        liveType = in.readInt();
        starKugouId = in.readLong();
        streamType = in.readInt();
        liveMode = in.readInt();
        pkVotes = in.readInt();
        liveCornerImg = in.readString();
        // Uses the headline class's class loader so the nested Parcelable can be resolved when it
        // is read back.
        mFxHomeHeadline = in.readParcelable(FxSongSquareEntryProt.FxHomeHeadline.class.getClassLoader());
        isSongSquare = in.readByte() == 1;
        position = in.readInt();
    }

    /**
     * 判断是否使用全屏渲染 超清且单屏的直播使用全屏渲染
     * @return 是否全屏渲染
     */
    public boolean isAllowFullScreen() {
        // Example: streamType 2 with liveMode 0 gives true, while streamType 1, or liveMode 1 or
        // 2, gives false.
        return this.streamType == STREAMTYPE_SUPER_DEFINITION && this.liveMode == LIVEMODE_SINGLE_SCREEN;
    }

    public FxSongSquareEntryProt.FxHomeHeadline getFxHomeHeadline() {
        return mFxHomeHeadline;
    }

    public void setFxHomeHeadline(FxSongSquareEntryProt.FxHomeHeadline fxHomeHeadline) {
        mFxHomeHeadline = fxHomeHeadline;
    }

    public boolean isOfficialSinger() {
        return isOfficialSinger == 1;
    }

    public boolean isSongSquare() {
        return isSongSquare;
    }

    public void setSongSquare(boolean songSquare) {
        isSongSquare = songSquare;
    }

    private SingerExtEntity singerExt;

    public SingerExtEntity getSingerExt() {
        return singerExt;
    }

    public void setSingerExt(SingerExtEntity singerExt) {
        this.singerExt = singerExt;
    }

    /**
     * Compares with the private code 3 declared near the end of the class; isLivingPc and getLabel
     * both depend on it.
     */
    public boolean isChannelRoom(){
        return liveStatus == STATUS_CHANNEL_ROOM;
    }

    public boolean isVoiceLiveRoom() {
        return liveStatus == STATUS_VOICE_LIVE_ROOM;
    }

    public boolean isGameLiveRoom() {
        return liveStatus == STATUS_GAME_LIVE_ROOM;
    }

    public String getRoomLabel() {
        return roomLabel == null ? "" : roomLabel;
    }

    public String getRoomSlogan() {
        return roomSlogan == null ? "" : roomSlogan;
    }

    /**
     * These liveStatus codes sit beside the public STATUS_ values 0, 1 and 2; each of them makes
     * isLivingPc return true.
     */
    private static final int STATUS_CHANNEL_ROOM = 3;
    private static final int STATUS_VOICE_LIVE_ROOM = 4;
    private static final int STATUS_GAME_LIVE_ROOM = 6;

    @Override
    public boolean equals(Object o) {
        // Only roomId is compared; a null argument or an object of another type fails instanceof
        // and gives false.
        boolean eq = false;
        if (o instanceof CategoryAnchorInfo) {
            CategoryAnchorInfo ca = (CategoryAnchorInfo) o;
            eq = ca.roomId == roomId;
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Built from roomId alone, matching equals, so entries that are equal also hash alike.
        return Long.valueOf(roomId).hashCode();
    }
}
