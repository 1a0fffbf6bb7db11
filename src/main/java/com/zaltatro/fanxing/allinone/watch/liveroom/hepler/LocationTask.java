/*
 * Holds a shared static last-known location and a Parcelable value type for it, so a location can
 * be passed through a Parcel. writeToParcel and the CREATOR's readLocation must use the same field
 * order: two doubles, then three strings.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class LocationTask {
    /**
     * Starts as null until some code assigns it, so readers must check for null.
     */
    public static LocationInfo currentLocation = null;

    public static class LocationInfo implements Parcelable {
        public double latitude;// 纬度
        public double longitude;// 经度
        public String city;// 城市名称
        public String district;// 地区名称
        public String address;// 地址

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(address);

        }

        /**
         * Required by Parcelable: createFromParcel delegates to readLocation, and newArray
         * delegates to newLocationArray.
         */
        public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
            @Override
            public LocationInfo createFromParcel(Parcel source) {
                return readLocation(source);
            }

            @Override
            public LocationInfo[] newArray(int size) {
                return newLocationArray(size);
            }

            // Reads the fields in exactly the order writeToParcel writes them; reordering either
            // side would put values into the wrong fields.
            public LocationInfo readLocation(Parcel in) {
                LocationInfo info = new LocationInfo();
                info.latitude = in.readDouble();
                info.longitude = in.readDouble();
                info.city = in.readString();
                info.district = in.readString();
                info.address = in.readString();
                return info;
            }

            public LocationInfo[] newLocationArray(int size) {
                return new LocationInfo[size];
            }

        };
    }
}
