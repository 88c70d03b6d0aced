/*
 * Carries a timestamp and a message across a Parcel. The private Parcel constructor reads the
 * fields back in the same order that writeToParcel writes them.
 */
package com.zenrivio.mdm.connmgr;

import android.os.Parcel;
import android.os.Parcelable;

public class IPCSecurityLog implements Parcelable {

	private long timestamp;
	private String message;

	public static final Parcelable.Creator<IPCSecurityLog> CREATOR =
        new Parcelable.Creator<IPCSecurityLog>() {
            public IPCSecurityLog create(Parcel p) {
                return new IPCSecurityLog(p);
            }
            public IPCSecurityLog[] createArray(int s) {
                return new IPCSecurityLog[s];
            }

			@Override
			public IPCSecurityLog createFromParcel(Parcel source) {
				// Delegates to create, which calls the private Parcel constructor.
				return this.create(source);
			}

			@Override
			public IPCSecurityLog[] newArray(int size) {
				return this.createArray(size);
			}
    };

	public IPCSecurityLog(long timestamp, String message) {
		this.timestamp = timestamp;
		this.message = message;
    }

	private IPCSecurityLog(Parcel p) {
		// The message is read before the timestamp to match writeToParcel; changing the order in
		// either method alone would corrupt both fields.
		this.message = p.readString();
		this.timestamp = p.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.message);
		dest.writeLong(this.timestamp);
	}
}
