/*
 * Parcelable pair of a quality type and its measurement data. The type goes in as a Serializable
 * value and the data object writes straight into the same parcel, with no extra marker between
 * them. Reading takes the type first and hands the rest of the parcel to
 * AbsNetQualityData.CREATOR.
 */
package com.zaltatro.fanxing.allinone.common.apm;

import android.os.Parcel;
import android.os.Parcelable;

public class NetQualityEntity implements Parcelable {

    private NetQualityType qualityType;
    private AbsNetQualityData qualityData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.qualityType);
        // Expects qualityData to be non-null. It is written after the type because the constructor
        // reads in that order.
        qualityData.writeToParcel(dest, flags);
    }

    public NetQualityEntity(Parcel in) {
        this.qualityType = (NetQualityType) in.readSerializable();
        // Whatever this creator reads has to line up with what the data object's writeToParcel
        // wrote.
        qualityData = AbsNetQualityData.CREATOR.createFromParcel(in);
    }

    public static final Creator<NetQualityEntity> CREATOR = new Creator<NetQualityEntity>() {
        public NetQualityEntity createFromParcel(Parcel source) {
            return new NetQualityEntity(source);
        }

        public NetQualityEntity[] newArray(int size) {
            return new NetQualityEntity[size];
        }
    };
}
