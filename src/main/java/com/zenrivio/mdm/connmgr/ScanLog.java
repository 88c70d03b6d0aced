/*
 * Parcelable record pairing a scan log message with its timestamp, so it can be passed between
 * components through a Parcel.
 */
package com.zenrivio.mdm.connmgr;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanLog implements Parcelable {

    public static final Parcelable.Creator<ScanLog> CREATOR = new Parcelable.Creator<ScanLog>() {

        @Override
        public ScanLog createFromParcel(Parcel in) {
            return new ScanLog(in);
        }

        @Override
        public ScanLog[] newArray(int size) {
            return new ScanLog[size];
        }
    };
	
	private String message;
	private long timestamp;
	
	/**
	 * Reads the fields in the same order writeToParcel writes them, message then timestamp;
	 * changing one order without the other corrupts both fields.
	 */
	private ScanLog(Parcel source) {
		message = source.readString();
		timestamp = source.readLong();
	}
	
	public ScanLog(long timestamp, String message) {
		this.timestamp = timestamp;
		this.message = message;
	}
	
	@Override
	public int describeContents() {
		// Nothing here is a file descriptor, so no special content flags are reported.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
		dest.writeLong(timestamp);
	}
}
