/*
 * Photo record that can be passed between Android components as a Parcelable. writeToParcel writes
 * nine fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must always change together.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PhotoInfo implements Parcelable, BaseEntity {
    public String url;// 远程照片
    public int photoId;
    public String photoName;
    /**
     * Starts at -1 for objects built with the no-arg constructor; a parceled copy keeps whatever
     * value was written.
     */
    public int discussCount = -1;// 评论数
    public String urlThumb;
    public int left;
    public int top;
    public int width;
    public int height;

    public PhotoInfo() {

    }

    /**
     * Reads strings and ints in exactly the order writeToParcel writes them; any mismatch shifts
     * every later field.
     */
    protected PhotoInfo(Parcel in) {
        url = in.readString();
        photoId = in.readInt();
        photoName = in.readString();
        discussCount = in.readInt();
        urlThumb = in.readString();
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(photoId);
        dest.writeString(photoName);
        dest.writeInt(discussCount);
        dest.writeString(urlThumb);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
