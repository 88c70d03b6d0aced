/*
 * Parcelable holder for one server's host, protocol and port, built by the public constructor and
 * rebuilt on the receiving side through CREATOR and the Parcel constructor. Its fields have no
 * setters, so an instance does not change after construction.
 */
package com.lanrinor.pub.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One OpenVPN server of a region, as the API lists it and the VPN service receives it.
 */
public class VpnServerItem implements Parcelable {

    private String host;
    private String protocol;
    private int port;

    public VpnServerItem(String host, String protocol, int port) {
        this.host = host;
        this.protocol = protocol;
        this.port = port;
    }

    /**
     * Reads in the order writeToParcel writes (host, protocol, then port); changing one order
     * without the other mixes the fields up.
     */
    protected VpnServerItem(Parcel in) {
        host = in.readString();
        protocol = in.readString();
        port = in.readInt();
    }

    public String getHost() {
        return host;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getPort() {
        return port;
    }

    public static final Creator<VpnServerItem> CREATOR = new Creator<VpnServerItem>() {
        @Override
        public VpnServerItem createFromParcel(Parcel in) {
            return new VpnServerItem(in);
        }

        @Override
        public VpnServerItem[] newArray(int size) {
            return new VpnServerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null host or protocol is written as a null string and comes back as null.
        dest.writeString(host);
        dest.writeString(protocol);
        dest.writeInt(port);
    }

    @Override
    public String toString() {
        return "VpnServerItem{host=" + host + ", protocol=" + protocol + ", port=" + port + '}';
    }
}
