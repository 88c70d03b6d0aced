/*
 * Wraps one String so it can travel in an Android Parcel. writeToParcel writes the value, and
 * CREATOR reads it back through the private Parcel constructor, so both sides must write and read
 * exactly one string in the same order.
 */
package com.telteno.ufo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableString implements Parcelable {
  private String value;

  private ParcelableString(Parcel in) {
    value = in.readString();
  }

  public ParcelableString(String value) {
    this.value = value;
  }

  /**
   * Leaves value null, so writeToParcel then writes a null string.
   */
  public ParcelableString() {}

  public static final Creator<ParcelableString> CREATOR = new Creator<ParcelableString>() {
    @Override
    public ParcelableString createFromParcel(Parcel in) {
      return new ParcelableString(in);
    }

    @Override
    public ParcelableString[] newArray(int size) {
      return new ParcelableString[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(value);
  }
}
