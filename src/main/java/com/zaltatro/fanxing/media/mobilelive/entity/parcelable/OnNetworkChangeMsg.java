/*
 * Carries a NetworkInfo and is registered under key 7; its Parcel constructor restores that value
 * with readParcelable, using this class's class loader.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.net.NetworkInfo;
import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class OnNetworkChangeMsg implements BaseInterModuleMsg {

    private NetworkInfo info;

    public OnNetworkChangeMsg(NetworkInfo networkInfo) {
        this.info = networkInfo;
    }

    public OnNetworkChangeMsg(Parcel in) {
        info = in.readParcelable(getClass().getClassLoader());
    }
}
