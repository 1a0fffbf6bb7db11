/*
 * A parcelable record of one room in a swipe list, holding the room, anchor and user ids, cover
 * path, nickname, room type, flags, source code and statistics strings. Getters and setters touch
 * the fields directly; getCoverUrl and getPosterUrl both return imgPath, and both live-type
 * getter/setter pairs share one field. Identity rests on roomId alone, so lists and sets treat two
 * copies of the same room as one. Parcelling writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.zaltatro.fanxing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

/**
 * One room of the list a room screen swipes through. Two items are the same room when their
 * room ids are equal.
 */
public class MobileLiveRoomListItemEntity implements Parcelable, BaseEntity {

    /**
     * The only field equals and hashCode use; no other field affects identity.
     */
    private long roomId;
    private long kugouId;
    private long userId;
    private String imgPath;
    private String nickName;
    /**
     * May be null; it is parcelled as its enum ordinal, with -1 standing for null.
     */
    private LiveRoomType liveType;
    private boolean myFocus;
    private boolean audienceBuying;
    private boolean extensionRoom;
    private int source;
    private String extra;
    /** The recommendation facts of the room, as the list answered them (statistics). */
    private String recomJson;

    private boolean officialChannel;

    /** Whether the room was entered as the official channel's room. */
    public boolean isOfficialChannel() {
        return officialChannel;
    }

    public void setOfficialChannel(boolean officialChannel) {
        this.officialChannel = officialChannel;
    }

    public MobileLiveRoomListItemEntity() {
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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

    public String getCoverUrl() {
        return imgPath;
    }

    public String getPosterUrl() {
        return imgPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public LiveRoomType getLiveType() {
        return liveType;
    }

    public void setLiveType(LiveRoomType liveType) {
        this.liveType = liveType;
    }

    public LiveRoomType getLiveRoomType() {
        return liveType;
    }

    public void setLiveRoomType(LiveRoomType liveType) {
        this.liveType = liveType;
    }

    public boolean isMyFocus() {
        return myFocus;
    }

    public void setMyFocus(boolean myFocus) {
        this.myFocus = myFocus;
    }

    public boolean isAudienceBuying() {
        return audienceBuying;
    }

    public void setAudienceBuying(boolean audienceBuying) {
        this.audienceBuying = audienceBuying;
    }

    public boolean isExtensionRoom() {
        return extensionRoom;
    }

    public void setExtensionRoom(boolean extensionRoom) {
        this.extensionRoom = extensionRoom;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRecomJson() {
        return recomJson;
    }

    public void setRecomJson(String recomJson) {
        this.recomJson = recomJson;
    }

    @Override
    public boolean equals(Object o) {
        // Only roomId is compared, so two items for room 1001 are equal even when their nicknames
        // or flags differ; through instanceof, a subclass instance can also match.
        return o instanceof MobileLiveRoomListItemEntity && ((MobileLiveRoomListItemEntity) o).roomId == roomId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit roomId into 32 bits by XOR of its high and low halves, the same formula
        // Long.hashCode uses; roomId 5 gives 5, and equal room ids always give equal hashes.
        return (int) (roomId ^ (roomId >>> 32));
    }

    @Override
    public String toString() {
        return "room " + roomId + " kugouId " + kugouId + " " + liveType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(roomId);
        dest.writeLong(kugouId);
        dest.writeLong(userId);
        dest.writeString(imgPath);
        dest.writeString(nickName);
        // Writes the ordinal, so reading back depends on LiveRoomType keeping its constant order
        // PC, MOBILE, PK; a null type is written as -1.
        dest.writeInt(liveType == null ? -1 : liveType.ordinal());
        // Booleans travel as the ints 1 or 0, and the constructor treats only 1 as true.
        dest.writeInt(myFocus ? 1 : 0);
        dest.writeInt(audienceBuying ? 1 : 0);
        dest.writeInt(extensionRoom ? 1 : 0);
        dest.writeInt(source);
        dest.writeString(extra);
        dest.writeString(recomJson);
        // Written last, so a new field must be appended here and read at the same position in the
        // Parcel constructor.
        dest.writeInt(officialChannel ? 1 : 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch shifts every
     * later value.
     */
    protected MobileLiveRoomListItemEntity(Parcel in) {
        roomId = in.readLong();
        kugouId = in.readLong();
        userId = in.readLong();
        imgPath = in.readString();
        nickName = in.readString();
        int type = in.readInt();
        // A value of -1 restores null; 1 maps back through values() to MOBILE.
        liveType = type < 0 ? null : LiveRoomType.values()[type];
        myFocus = in.readInt() == 1;
        audienceBuying = in.readInt() == 1;
        extensionRoom = in.readInt() == 1;
        source = in.readInt();
        extra = in.readString();
        recomJson = in.readString();
        officialChannel = in.readInt() == 1;
    }

    /**
     * The Parcelable contract looks up this static field to rebuild items from a Parcel.
     */
    public static final Creator<MobileLiveRoomListItemEntity> CREATOR = new Creator<MobileLiveRoomListItemEntity>() {
        @Override
        public MobileLiveRoomListItemEntity createFromParcel(Parcel in) {
            return new MobileLiveRoomListItemEntity(in);
        }

        @Override
        public MobileLiveRoomListItemEntity[] newArray(int size) {
            return new MobileLiveRoomListItemEntity[size];
        }
    };
}
