/*
 * Base of all parcelable security events. writeToParcel writes a header of flags, runtime class
 * name and container id. CREATOR reads that header, builds the matching subclass from the rest of
 * the parcel, then restores flags and container id on it. Subclasses write their own fields after
 * calling super.writeToParcel, and their CREATORs delegate here.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public abstract class SecurityEvent implements Parcelable {

    private int flags = 0;
    /** Identifier of the intercepting listener (container) that raised the event. */
    private int containerId = 0;

    public final void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public final int getContainerId() {
        return this.containerId;
    }

    public final void setFlags(int flag) {
        this.flags = flag;
    }

    public int describeContents() {
        return 0;
    }

    public final int getFlags() {
        return this.flags;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.flags);
        // The runtime class is written, not SecurityEvent, so the reader knows which subclass
        // constructor consumes the remaining bytes.
        dest.writeString(this.getClass().getName());
        dest.writeInt(this.containerId);
    }

    public static final Parcelable.Creator<SecurityEvent> CREATOR = 
        new Parcelable.Creator<SecurityEvent>() {

        public SecurityEvent createFromParcel(final Parcel source) {
            int flags = source.readInt();
            SecurityEvent ret;
            String parcelClass = source.readString();
            int containerId = source.readInt();
            // Matching is on the exact fully qualified class name, so a subclass not listed here
            // cannot be read back.
            if (parcelClass.equals(ApplicationSecurityEvent.class.getName())) {
                ret = new ApplicationSecurityEvent(source);
            } else if (parcelClass.equals(FilesystemSecurityEvent.class.getName())) {
                ret = new FilesystemSecurityEvent(source);
            } else if (parcelClass.equals(InterprocessSecurityEvent.class.getName())) {
                ret = new InterprocessSecurityEvent(source);
            } else if (parcelClass.equals(TimeoutSecurityEvent.class.getName())) {
                ret = new TimeoutSecurityEvent(source);
            } else if (parcelClass.equals(DeviceSecurityEvent.class.getName())) {
                ret = new DeviceSecurityEvent(source);
                // device events keep the flags their own constructor set
                flags = ret.getFlags();
            } else {
                // The rest of the parcel is left unread, and callers receive null.
                Log.e("SecurityEvent", "unrecognized event class \""
                        + parcelClass + "\"");
                return null;
            }
            // These are applied after construction, so the header values take precedence over
            // anything a subclass constructor set.
            ret.setFlags(flags);
            ret.setContainerId(containerId);
            return ret;
        }

        public SecurityEvent[] newArray(final int size) {
            return new SecurityEvent[size];
        }
    };
}
