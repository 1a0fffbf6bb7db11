/*
 * Live-start notice data for one star that can be passed between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Any field added must go into both methods at the
 * same position.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenStarInfoEntity implements Parcelable {
    /**
     * 直播开始通知结构
     */
    public boolean isOpen;//是否开播
    public String nickName;//昵称
    public String headImageUrl;//用户头像
    public long kugouId;//用户id
    public long roomId;//房间号
    public int starLevel;//星级
    public int fansCount;//粉丝数
    public boolean isFollowed;//是否关注
    public int status;//状态 是否在刷新1:刷新，0:否
    public String signature;//直播内容

    /**
     * signature is not taken here and stays null until assigned; it is still written to and read
     * from the parcel as a null string.
     */
    public OpenStarInfoEntity(boolean isOpen, String nickName, String headImageUrl, long kugouId, long roomId, int starLevel,
            int fansCount, boolean isFollowed, int status) {
        this.isOpen = isOpen;
        this.nickName = nickName;
        this.headImageUrl = headImageUrl;
        this.kugouId = kugouId;
        this.roomId = roomId;
        this.starLevel = starLevel;
        this.fansCount = fansCount;
        this.isFollowed = isFollowed;
        this.status = status;
    }

    protected OpenStarInfoEntity(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isOpen = in.readByte() != 0;
        nickName = in.readString();
        headImageUrl = in.readString();
        kugouId = in.readLong();
        roomId = in.readLong();
        starLevel = in.readInt();
        fansCount = in.readInt();
        isFollowed = in.readByte() != 0;
        status = in.readInt();
        signature = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<OpenStarInfoEntity> CREATOR = new Creator<OpenStarInfoEntity>() {
        @Override
        public OpenStarInfoEntity createFromParcel(Parcel in) {
            return new OpenStarInfoEntity(in);
        }

        @Override
        public OpenStarInfoEntity[] newArray(int size) {
            return new OpenStarInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeString(nickName);
        dest.writeString(headImageUrl);
        dest.writeLong(kugouId);
        dest.writeLong(roomId);
        dest.writeInt(starLevel);
        dest.writeInt(fansCount);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeInt(status);
        dest.writeString(signature);
    }
}
