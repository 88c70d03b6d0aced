/*
 * Parcelable record of a Wi-Fi alert, holding when it happened as a Date plus integer alert type
 * and severity codes. The CREATOR and the private constructor read back exactly what writeToParcel
 * wrote.
 */
package com.zenrivio.mdm.connmgr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class WifiAlertLog implements Parcelable {

    public static final Parcelable.Creator<WifiAlertLog> CREATOR = new Parcelable.Creator<WifiAlertLog>() {

        @Override
        public WifiAlertLog createFromParcel(Parcel in) {
            return new WifiAlertLog(in);
        }

        @Override
        public WifiAlertLog[] newArray(int size) {
            return new WifiAlertLog[size];
        }
    };
    
    private Date timestamp;
    private int alertType;
    private int severity;
    
    private WifiAlertLog(Parcel source) {
        // The Date travels through Java serialization rather than as a long, so it is read with
        // readSerializable and cast back. A null timestamp written by writeSerializable comes back
        // as null.
        timestamp = (Date)source.readSerializable();
        // The two ints follow in the order writeToParcel writes them, alertType then severity.
        alertType = source.readInt();
        severity = source.readInt();
    }
    
    public WifiAlertLog(Date timestamp, int alertType, int severity) {
        this.timestamp = timestamp;
        this.alertType = alertType;
        this.severity = severity;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(timestamp);
        dest.writeInt(alertType);
        dest.writeInt(severity);
    }
}
