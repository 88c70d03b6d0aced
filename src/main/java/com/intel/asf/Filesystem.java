/*
 * Parcelable snapshot of one mounted filesystem: device, mount point, type, options and four
 * status flags. The only constructor is private and reads a Parcel, so outside code gets instances
 * from CREATOR; writeToParcel and that constructor must keep the same field order.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

// Container of runtime Filesystem information.
public class Filesystem implements Parcelable {
  private String device;
  private String mountPoint;
  private String type;
  private String options;
  private boolean readOnly = false;
  private boolean primary = false;
  private boolean removable = false;
  private boolean emulated = false;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Flags appear only when set; for example a read-only, removable mount appends " readOnly
    // removable" before the closing brace.
    sb.append("Filesystem[" + mountPoint + "]={dev=" + device + " type=" + type + " opts=" + options);
    if (readOnly)
      sb.append(" readOnly");
    if (primary)
      sb.append(" primary");
    if (removable)
      sb.append(" removable");
    if (emulated)
      sb.append(" emulated");
    sb.append("}");
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.device);
    dest.writeString(this.mountPoint);
    dest.writeString(this.type);
    dest.writeString(this.options);
    // The four flags travel as one boolean array with fixed positions (readOnly, primary,
    // removable, emulated), and the constructor depends on this order.
    boolean[] flags_array = { this.readOnly, this.primary, this.removable, this.emulated };
    dest.writeBooleanArray(flags_array);
  }


  private Filesystem(Parcel in) {
    this.device = in.readString();
    this.mountPoint = in.readString();
    this.type = in.readString();
    this.options = in.readString();

    boolean[] flags_array = in.createBooleanArray();
    // An array that is null or not exactly four long is ignored, leaving every flag at its false
    // default.
    if (flags_array != null && flags_array.length == 4) {
      this.readOnly = flags_array[0];
      this.primary = flags_array[1];
      this.removable = flags_array[2];
      this.emulated = flags_array[3];
    }
  }

  public static final Parcelable.Creator<Filesystem> CREATOR = new Parcelable.Creator<Filesystem>() {
    @Override
    public final Filesystem createFromParcel(Parcel source) {
      Filesystem f = new Filesystem(source);
      return f;
    }

    @Override
    public final Filesystem[] newArray(int size) {
      return new Filesystem[size];
    }
  };
}
