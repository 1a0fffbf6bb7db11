/*
 * Wraps a configuration key string as a value that compares, hashes and prints as that string and
 * can travel in a Parcel. Both constructors end in the one-argument form, which turns null into
 * "", so key is never null.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.allinone.apm.ApmEnvironment;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class FxConfigKey implements Parcelable, BaseEntity {
  /**
   * Reads back exactly the one string that writeToParcel writes; a null read comes back as ""
   * through the constructor.
   */
  public static final Parcelable.Creator<FxConfigKey> CREATOR = new Parcelable.Creator<FxConfigKey>() {
    @Override
    public FxConfigKey createFromParcel(Parcel parcel) {
      return createKey(parcel);
    }

    @Override
    public FxConfigKey[] newArray(int size) {
      return createKeyArray(size);
    }

    public FxConfigKey createKey(Parcel parcel) {
      return new FxConfigKey(parcel.readString());
    }

    public FxConfigKey[] createKeyArray(int size) {
      return new FxConfigKey[size];
    }
  };
  public final String key;

  public FxConfigKey(String value) {
    if (value == null)
      value = "";
    key = value;
  }

  /**
   * Uses alternateKey when ApmEnvironment reports the normal host app and defaultKey
   * otherwise. A null in the chosen slot becomes "".
   */
  public FxConfigKey(String defaultKey, String alternateKey) {
    this(ApmEnvironment.isNormal() ? alternateKey : defaultKey);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    // An object of another type falls to Object.equals, which compares identity, so it is unequal.
    // hashCode uses the same key string, which keeps the two consistent.
    if (other != null)
      return (other instanceof FxConfigKey) ? key.equals(((FxConfigKey)other).key) : super.equals(other);
    return super.equals(other);
  }

  public String getKey() {
    return key;
  }

  @Override
  public int hashCode() {
    if (key == null)
      return "".hashCode();
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(key);
  }
}
