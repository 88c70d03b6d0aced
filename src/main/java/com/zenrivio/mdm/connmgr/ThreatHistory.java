/*
 * Parcelable value object recording a detected threat by timestamp, numeric id and name. CREATOR
 * rebuilds instances through the private Parcel constructor, which must mirror writeToParcel field
 * for field.
 */
package com.zenrivio.mdm.connmgr;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreatHistory implements Parcelable {

    public static final Parcelable.Creator<ThreatHistory> CREATOR = new Parcelable.Creator<ThreatHistory>() {

        @Override
        public ThreatHistory createFromParcel(Parcel in) {
            return new ThreatHistory(in);
        }

        @Override
        public ThreatHistory[] newArray(int size) {
            return new ThreatHistory[size];
        }
    };
    private long timestamp;
    private long threatId;
    private String threatName;
    
    /**
     * The order must match writeToParcel exactly: two longs, then a string. Swapping timestamp and
     * threatId would silently exchange their values, because both are read as long.
     */
    private ThreatHistory(Parcel source) {
        timestamp = source.readLong();
        threatId = source.readLong();
        threatName = source.readString();
    }
    
    public ThreatHistory(long timestamp, long threatId, String threatName) {
        this.timestamp = timestamp;
        this.threatId = threatId;
        this.threatName = threatName;
    }
    
    @Override
    public int describeContents() {
        // Zero because nothing written to the parcel is a file descriptor.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeLong(threatId);
        dest.writeString(threatName);
    }
}
