/*
 * Carries a device access event (type, device, flags, a uid, detail, error code and extra text)
 * across a Parcel, appending its own fields after what SecurityEvent writes. The parcel
 * constructor reads these fields back in the order this class writes them. When no user record is
 * present, one is fetched from the system user service through loadUserInfo, both when writing and
 * when reading.
 */
package com.intel.asf;

import android.content.pm.UserInfo;
import android.os.IUserManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.util.Log;

/**
 * Security event about access to a device such as the camera or microphone.
 */
public class DeviceSecurityEvent extends SecurityEvent {

  public enum Type {
    DEVICE_ACCESS, SERVICE_TERMINATED
  }

  public enum Device {
    CAMERA, MICROPHONE, SCREEN_CAPTURE, LOCATION, BLUETOOTH, ALL
  }

  public DeviceSecurityEvent(Type type) {
    this.type = type;
  }

  public final Device getDevice() { return device; }
  public final Type getType() { return type; }
  public final String getDetail() { return detail; }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "[" + type + "/" + device + "/" + detail + "/" + userInfo + "]";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    if (dest == null)
      return;
    // Enums travel as ordinals, so reordering Type or Device changes the meaning of parcels
    // already written; the constructor indexes values() with these numbers.
    dest.writeInt(type.ordinal());
    dest.writeInt(device.ordinal());
    dest.writeInt(eventFlags);
    dest.writeInt(userId);
    dest.writeString(detail);
    dest.writeInt(errorCode);
    dest.writeString(extra);
    // Look up the user info if it has not been set yet
    if (userInfo == null)
      userInfo = loadUserInfo();
    // The looked-up record is cached in the field, so later writes reuse it; a null record is
    // still written and reads back as null.
    dest.writeParcelable(userInfo, 0);
  }

  public DeviceSecurityEvent(Parcel in) {
    super();
    if (in == null)
      return;
    this.type = Type.values()[in.readInt()];
    this.device = Device.values()[in.readInt()];
    this.eventFlags = in.readInt();
    this.userId = in.readInt();
    this.detail = in.readString();
    this.errorCode = in.readInt();
    this.extra = in.readString();
    // A null class loader makes readParcelable use the default loader when resolving AsfUserInfo.
    this.userInfo = (AsfUserInfo) in.readParcelable(null);
    // Fall back to looking up the user from the uid when the parcel carried none
    if (this.userInfo == null)
      this.userInfo = loadUserInfo();
    setFlags(0);
  }

  /**
   * Treats the userId field as a uid: UserHandle.getUserId turns it into the Android user id
   * before querying the "user" system service. Returns null when the service is unavailable, knows
   * no such user, or the call throws; a RemoteException or SecurityException is logged with the
   * message held in policyName.
   */
  private AsfUserInfo loadUserInfo() {
    AsfUserInfo retval = null;
    String policyName = "Caught SecurityException";
    try {
      IUserManager iUserManager = IUserManager.Stub.asInterface(ServiceManager.getService("user"));
      if (iUserManager != null) {
        UserInfo userInfo = iUserManager.getUserInfo(UserHandle.getUserId(this.userId));
        if (userInfo != null)
          retval = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
      }
      return retval;
    } catch (RemoteException e) {
      policyName = "Caught RemoteException";
    } catch (SecurityException e) {
      // Swallow exception
    }
    Log.e("DeviceSecurityEvent", policyName);
    return retval;
  }

  public static final Parcelable.Creator<DeviceSecurityEvent> CREATOR
          = new Parcelable.Creator<DeviceSecurityEvent>() {
    @Override
    public final DeviceSecurityEvent createFromParcel(Parcel source) {
      return new DeviceSecurityEvent(source);
    }

    @Override
    public final DeviceSecurityEvent[] newArray(int size) {
      return new DeviceSecurityEvent[size];
    }
  };

  private Type type;
  private Device device;
  private String detail;
  private String extra;
  private int errorCode;
  private int eventFlags;
  private int userId;
  private AsfUserInfo userInfo;
}
