/*
 * Describes one download as a Parcelable value object, so it can be passed between Android
 * components inside a Parcel. Plain getters and setters hold its name, URLs, paths, identifiers,
 * retry and priority settings and byte counts. writeToParcel and the Parcel constructor must stay
 * in step: both handle eighteen fields in the same order, and the static CREATOR is how the
 * framework rebuilds instances. The download state is kept out of the Parcel.
 */
package com.zaltatro.fanxing.modul.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadItem implements Parcelable {
    private String name;

    private int progress;

    private String url;

    private String localPath;

    private int category;

    private int sourceType;

    private int fileId;

    private String md5;

    private String title;

    private int pageIndex;

    private int retryCount;

    private int priority;

    private int flags;

    private int userId; // 下载的用户ID

    private long createTime;

    /**
     * Has no setter here and is skipped by both writeToParcel and the Parcel constructor, so an
     * item rebuilt from a Parcel always reports 0.
     */
    private int state; // 标记下载状态，不写入 Parcel

    private int mediaType;

    private long totalBytes; // 需要下载的总的大小

    private long downloadedBytes; // 已下载的大小

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public DownloadItem() {
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel needs no special contents
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. fileId goes third, right after progress, even
     * though it is declared later. Any field added, removed or moved must change the Parcel
     * constructor in exactly the same way, or every later value is read into the wrong field.
     * String fields may be null, because Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.progress);
        dest.writeInt(this.fileId);
        dest.writeString(this.url);
        dest.writeString(this.localPath);
        dest.writeInt(this.category);
        dest.writeInt(this.sourceType);
        dest.writeString(this.md5);
        dest.writeString(this.title);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.retryCount);
        dest.writeInt(this.priority);
        dest.writeLong(this.createTime);
        dest.writeInt(this.userId);
        dest.writeInt(this.mediaType);
        dest.writeInt(this.flags);
        dest.writeLong(this.totalBytes);
        dest.writeLong(this.downloadedBytes);
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them, each with the matching
     * type: readInt for int, readLong for long, readString for String. A null String comes back as
     * null. state is not read, so it keeps its default of 0.
     */
    protected DownloadItem(Parcel in) {
        this.name = in.readString();
        this.progress = in.readInt();
        this.fileId = in.readInt();
        this.url = in.readString();
        this.localPath = in.readString();
        this.category = in.readInt();
        this.sourceType = in.readInt();
        this.md5 = in.readString();
        this.title = in.readString();
        this.pageIndex = in.readInt();
        this.retryCount = in.readInt();
        this.priority = in.readInt();
        this.createTime = in.readLong();
        this.userId = in.readInt();
        this.mediaType = in.readInt();
        this.flags = in.readInt();
        this.totalBytes = in.readLong();
        this.downloadedBytes = in.readLong();
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it unparcels a
     * DownloadItem. Without it, reading the object from a Parcel or an Intent fails at runtime.
     */
    public static final Parcelable.Creator<DownloadItem> CREATOR = new Parcelable.Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel source) {
            return new DownloadItem(source);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
