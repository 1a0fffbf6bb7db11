/*
 * Holds the details of one advertised app and passes them between Android components as a
 * Parcelable. Instances are either built empty and filled through setters, or rebuilt from a
 * Parcel by CREATOR, which calls the private constructor. writeToParcel and that constructor must
 * keep the same field order, because a Parcel carries values without names. Only the fields
 * declared above intro travel in a Parcel; the rest come back at their defaults.
 */
package com.zaltatro.fanxing.entrance.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertiseAppInfo implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to unparcel the class; newArray
     * returns an array filled with nulls.
     */
    public static final Parcelable.Creator<AdvertiseAppInfo> CREATOR = new Parcelable.Creator<AdvertiseAppInfo>() {
        @Override
        public AdvertiseAppInfo createFromParcel(Parcel source) {
            return new AdvertiseAppInfo(source);
        }

        @Override
        public AdvertiseAppInfo[] newArray(int size) {
            return new AdvertiseAppInfo[size];
        }
    };
    private int adType;
    private int sourceType;
    private String appPackage;
    private int appVersionCode;
    private String appName;
    private String iconUrl;
    private String downloadUrl;
    private String buttonText;
    private String clickUrl;
    private boolean visible;
    private long timestamp;
    private boolean clicked;
    private boolean reportable;
    private boolean installed;

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adType);
        dest.writeInt(sourceType);
        dest.writeString(appPackage);
        dest.writeInt(appVersionCode);
        dest.writeString(appName);
        dest.writeString(iconUrl);
        dest.writeString(downloadUrl);
        dest.writeString(buttonText);
        dest.writeString(clickUrl);
        // Booleans are written as 1 or 0, and the constructor turns only 1 back into true.
        dest.writeInt(visible ? 1 : 0);
        dest.writeLong(timestamp);
        dest.writeInt(clicked ? 1 : 0);
        // Installed is written before reportable, the reverse of their declaration order, and the
        // constructor reads them in this same order.
        dest.writeInt(isInstalled() ? 1 : 0);
        dest.writeInt(reportable ? 1 : 0);
    }

    /**
     * Each read must match the type and position of its write; swapping two writes of the same
     * type would silently mix their values.
     */
    private AdvertiseAppInfo(Parcel in) {
        adType = in.readInt();
        sourceType = in.readInt();
        appPackage = in.readString();
        appVersionCode = in.readInt();
        appName = in.readString();
        iconUrl = in.readString();
        downloadUrl = in.readString();
        buttonText = in.readString();
        clickUrl = in.readString();
        visible = in.readInt() == 1;
        timestamp = in.readLong();
        clicked = in.readInt() == 1;
        setInstalled(in.readInt() == 1);
        reportable = in.readInt() == 1;
    }

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public AdvertiseAppInfo() {

    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * Returns "" for a null name, so callers never get null, though the field itself stays null
     * and is parcelled as null.
     */
    public String getAppName() {
        if (appName == null) {
            return "";
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getButtonText() {
        if (buttonText == null) {
            return "";
        }
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getClickUrl() {
        if (clickUrl == null) {
            return "";
        }
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /**
     * writeToParcel writes none of these five fields, so an instance rebuilt from a Parcel has
     * them null, false or zero.
     */
    private String intro;
    private String imgUrl;
    private boolean isNew;
    private boolean ahead;
    private long packageSize;

    public String getPackageName() {
        return appPackage;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setAhead(boolean ahead) {
        this.ahead = ahead;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }
}
