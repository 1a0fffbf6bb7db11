/*
 * Holds one video file's first-frame image, link and filename as strings. Gson maps it from JSON,
 * and it can also travel through an Android Parcel or Java serialization. Parcel transport depends
 * on writeToParcel and the protected Parcel constructor, reached through CREATOR, using the same
 * field order.
 */
package com.zaltatro.fanxing.shortvideo.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.io.Serializable;

public class H265FileEntity implements Parcelable, BaseEntity, Serializable {
    /**
     * Android uses this factory to rebuild instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<H265FileEntity> CREATOR = new Parcelable.Creator<H265FileEntity>() {
        @Override
        public H265FileEntity createFromParcel(Parcel parcel) {
            return new H265FileEntity(parcel);
        }

        @Override
        public H265FileEntity[] newArray(int size) {
            return new H265FileEntity[size];
        }
    };
    /**
     * Fields default to empty strings, but Gson or a parcel read can still leave them null.
     */
    private String firstFrameImg = "";
    /**
     * JSON keys "link" and "filename" map onto the X-suffixed fields, so renaming the fields
     * leaves the JSON format unchanged.
     */
    @SerializedName("link")
    private String linkX = "";
    @SerializedName("filename")
    private String filenameX = "";

    public H265FileEntity() {
    }

    public String getFirstFrameImg() {
        return this.firstFrameImg;
    }

    public void setFirstFrameImg(String firstFrameImg) {
        this.firstFrameImg = firstFrameImg;
    }

    public String getLinkX() {
        return this.linkX;
    }

    public void setLinkX(String link) {
        this.linkX = link;
    }

    public String getFilenameX() {
        return this.filenameX;
    }

    public void setFilenameX(String filename) {
        this.filenameX = filename;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the reads in the Parcel constructor, because a Parcel is read
        // back in sequence.
        parcel.writeString(this.firstFrameImg);
        parcel.writeString(this.linkX);
        parcel.writeString(this.filenameX);
    }

    protected H265FileEntity(Parcel parcel) {
        this.firstFrameImg = parcel.readString();
        this.linkX = parcel.readString();
        this.filenameX = parcel.readString();
    }
}
