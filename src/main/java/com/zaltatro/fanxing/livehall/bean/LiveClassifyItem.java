/*
 * Holds a category's sub-category entries as ItemName values that Android can write to and read
 * from a Parcel, for example to pass them in a Bundle or Intent.
 */
package com.zaltatro.fanxing.livehall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live-hall category; its sub-categories are ItemNames (id, label, key).
 */
public class LiveClassifyItem {

    public static class ItemName implements Parcelable {
        public int id;
        public String name;
        public String key;

        public ItemName(int id, String name, String key) {
            this.id = id;
            this.name = name;
            this.key = key;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them (id, name, key). Changing
         * one order without the other misreads the parcel.
         */
        protected ItemName(Parcel in) {
            id = in.readInt();
            name = in.readString();
            key = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(key);
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so no content flags are reported.
            return 0;
        }

        /**
         * Lets Parcelable readers rebuild single ItemName values and arrays of them.
         */
        public static final Creator<ItemName> CREATOR = new Creator<ItemName>() {
            @Override
            public ItemName createFromParcel(Parcel in) {
                return new ItemName(in);
            }

            @Override
            public ItemName[] newArray(int size) {
                return new ItemName[size];
            }
        };
    }
}
