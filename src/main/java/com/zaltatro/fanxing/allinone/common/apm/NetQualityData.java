/*
 * Parcelable record of one network quality sample: cell, network type, timestamp, signal, host,
 * latency, packet loss, carrier, extra text and upload and download speed. writeToParcel writes
 * the superclass fields first and then these fields in a fixed order. The parcel constructor reads
 * them back in that same order, so the two lists must always change together. CREATOR rebuilds
 * instances from a parcel through that constructor.
 */
package com.zaltatro.fanxing.allinone.common.apm;

import android.os.Parcel;
import android.os.Parcelable;

public class NetQualityData extends AbsNetQualityData {
    private String cellId;
    private int networkType;
    private long timestamp;
    private int signalStrength;
    private String hostAddress;
    private long latency;
    private int packetLoss;
    private String carrierName;
    private String extraInfo;

    //上行速率
    private int uploadSpeed;

    //下行速率
    private int downloadSpeed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own fields first. The constructor's super(in) reads them
        // first, so those fields sit ahead of everything below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.cellId);
        dest.writeInt(this.networkType);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.signalStrength);
        dest.writeString(this.hostAddress);
        dest.writeLong(this.latency);
        dest.writeInt(this.packetLoss);
        dest.writeString(this.carrierName);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.uploadSpeed);
        dest.writeInt(this.downloadSpeed);
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Adding a
     * field in only one of the two shifts every later value. For example, an extra writeInt before
     * latency would make readLong consume the wrong bytes.
     */
    protected NetQualityData(Parcel in) {
        super(in);
        this.cellId = in.readString();
        this.networkType = in.readInt();
        this.timestamp = in.readLong();
        this.signalStrength = in.readInt();
        this.hostAddress = in.readString();
        this.latency = in.readLong();
        this.packetLoss = in.readInt();
        this.carrierName = in.readString();
        this.extraInfo = in.readString();
        this.uploadSpeed = in.readInt();
        this.downloadSpeed = in.readInt();
    }

    /**
     * Required by the Parcelable contract. It lets a parcel holder rebuild a NetQualityData or
     * size an array of them.
     */
    public static final Parcelable.Creator<NetQualityData> CREATOR = new Parcelable.Creator<NetQualityData>() {
        public NetQualityData createFromParcel(Parcel source) {
            return new NetQualityData(source);
        }

        public NetQualityData[] newArray(int size) {
            return new NetQualityData[size];
        }
    };
}
