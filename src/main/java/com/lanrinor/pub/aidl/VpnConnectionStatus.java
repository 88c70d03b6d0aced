/*
 * Enum of connection states that can cross a Binder call: each constant is written to the Parcel
 * as its name and read back with valueOf. Sender and receiver must therefore share the same
 * constant names.
 */
package com.lanrinor.pub.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the VPN connection, as the VPN service reports it.
 */
public enum VpnConnectionStatus implements Parcelable {
    INITIALIZING,
    PRE_CONNECTING,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    HOLD,
    ERROR,
    NEEDS_VPN_PERMISSION,
    PERMISSION_REVOKED,
    AUTHENTICATION_FAILURE,
    CERT_VERIFY_FAIL,
    DISCONNECT_HANDSHAKE_ERROR;

    public static final Creator<VpnConnectionStatus> CREATOR = new Creator<VpnConnectionStatus>() {
        @Override
        public VpnConnectionStatus createFromParcel(Parcel in) {
            // valueOf throws for a name this enum lacks, and for a null string.
            return VpnConnectionStatus.valueOf(in.readString());
        }

        @Override
        public VpnConnectionStatus[] newArray(int size) {
            return new VpnConnectionStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
