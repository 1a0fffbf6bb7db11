/*
 * Stand-in for the host app's KGFile: a file the host's file service knows (what to fetch, where
 * to keep it).
 */
package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class KGFile implements Parcelable {
    private long fileId;
    private String key;
    private String fileKey;
    private String fileName;
    private String filePath;
    private String savePath;
    private String url;
    private String fileUrl;
    private String[] urls;
    private String extName;
    private int source;

    public KGFile() {
    }

    protected KGFile(Parcel in) {
        fileId = in.readLong();
        key = in.readString();
        fileKey = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        savePath = in.readString();
        url = in.readString();
        fileUrl = in.readString();
        urls = in.createStringArray();
        extName = in.readString();
        source = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeString(key);
        dest.writeString(fileKey);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(savePath);
        dest.writeString(url);
        dest.writeString(fileUrl);
        dest.writeStringArray(urls);
        dest.writeString(extName);
        dest.writeInt(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KGFile> CREATOR = new Creator<KGFile>() {
        @Override
        public KGFile createFromParcel(Parcel in) {
            return new KGFile(in);
        }

        @Override
        public KGFile[] newArray(int size) {
            return new KGFile[size];
        }
    };

    public long getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "KGFile{" + fileName + ", " + url + "}";
    }
}
