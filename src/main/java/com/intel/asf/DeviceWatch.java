/*
 * Value object pairing a device kind with a name: equality and hash cover both fields. The parcel
 * form stores the name before the device ordinal, and the parcel constructor reads them back in
 * that order.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ComposeUtils;

public class DeviceWatch implements Parcelable {

    @Deprecated
    public DeviceWatch() {}

    public DeviceWatch(Parcel in) {
      // A null parcel leaves both fields null.
      if (in == null)
        return;
      name = in.readString();
      device = DeviceSecurityEvent.Device.values()[in.readInt()];
    }

    public DeviceWatch(DeviceSecurityEvent.Device d, String n) {
      device = d;
      name = n;
    }

    public final DeviceSecurityEvent.Device getDevice() { return device; }
    public final String getName() { return name; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public boolean equals(Object o) {
      boolean ret = (o instanceof DeviceWatch);
      if (ret && (this != o)) {
        DeviceWatch other = (DeviceWatch)o;
        ret = (other.device == this.device);
        // Names compare null-safely, so two watches with null names and the same device are equal.
        ret = (ret && (other.name == null ? this.name == null : other.name.equals(this.name)));
      }
      return ret;
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + device.ordinal();
      result = 31 * result + (name != null ? name.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      StringBuilder sb = (new StringBuilder("DeviceWatch [")).append(device.name()).append(":");
      return ComposeUtils.appendTwoStrings(sb, name, "]");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (dest == null)
        return;
      dest.writeString(name);
      // A null device is written as ALL, so it reads back as Device.ALL rather than null; for
      // example new DeviceWatch(null, "cam") round-trips to a watch on ALL named "cam".
      if (device != null) {
        dest.writeInt(device.ordinal());
      }
      else {
        dest.writeInt(DeviceSecurityEvent.Device.ALL.ordinal());
      }
    }

    public static final Parcelable.Creator<DeviceWatch> CREATOR = new Parcelable.Creator<DeviceWatch>() {
      @Override
      public final DeviceWatch createFromParcel(Parcel source) {
        return new DeviceWatch(source);
      }

      @Override
      public final DeviceWatch[] newArray(int size) {
        return new DeviceWatch[size];
      }
    };

    private String name;
    private DeviceSecurityEvent.Device device;
}
