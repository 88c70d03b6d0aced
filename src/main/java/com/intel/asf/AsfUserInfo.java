/*
 * Parcelable record of a user's id, name and flags. The private parcel constructor reads the three
 * values back in the same order writeToParcel writes them, and CREATOR is the entry point that
 * rebuilds an instance from a parcel.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ComposeUtils;

public class AsfUserInfo implements Parcelable {
  
  public AsfUserInfo(int userId, String userName, int flags) {
    this.userId = userId;
    this.userName = userName;
    this.flags = flags;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // The same object is always equal to itself; otherwise all three fields must match, and a null
    // userName on this side makes distinct instances unequal even when the other name is also
    // null.
    boolean ret = (o instanceof AsfUserInfo);
    if (ret && (this != o)) {
      AsfUserInfo info = (AsfUserInfo)o;
      ret = (info.userId == this.userId);
      ret = (ret && this.userName != null && this.userName.equals(info.userName));
      ret = (ret && info.flags == this.flags);
    }
    return ret;
  }

  @Override
  public int hashCode() {
    // flags is left out of the hash, which stays consistent with equals because equal objects also
    // share userId and userName.
    int result = 17;
    result = 31 * result + userId;
    result = 31 * result + (userName != null ? userName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = (new StringBuilder("[")).append(userName).append(":");
    return ComposeUtils.appendIntAndString(userId, sb, "]");
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(userId);
    dest.writeString(userName);
    dest.writeInt(this.flags);
  }
  
  private AsfUserInfo(Parcel in) {
    userId = in.readInt();
    userName = in.readString();
    flags = in.readInt();
  }

  public static final Parcelable.Creator<AsfUserInfo> CREATOR = new Parcelable.Creator<AsfUserInfo>() {
    @Override
    public final AsfUserInfo createFromParcel(Parcel source) {
      return new AsfUserInfo(source);
    }

    @Override
    public final AsfUserInfo[] newArray(int size) {
      return new AsfUserInfo[size];
    }
  };
  
  private int userId;
  private String userName;
  private int flags;
}
