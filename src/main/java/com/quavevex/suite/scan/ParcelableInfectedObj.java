/*
 * Carries a scanned object's name, its threats and an int of flags through an Android Parcel;
 * CREATOR rebuilds it with the constructor, which must read in the order writeToParcel writes:
 * name, threat array, flags.
 */
package com.quavevex.suite.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.dsf.scan.core.Threat;

public class ParcelableInfectedObj implements Parcelable {
	public final String objectName;
	public final Threat[] threats;
	public final int flags;

	protected ParcelableInfectedObj(Parcel in) {
		objectName = in.readString();
		threats = in.createTypedArray(Threat.CREATOR);
		flags = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objectName);
		dest.writeTypedArray(threats, flags);
		// this.flags is the object's own field; the flags parameter holds only the parceling
		// flags.
		dest.writeInt(this.flags);
	}

	public static final Creator<ParcelableInfectedObj> CREATOR = new Creator<ParcelableInfectedObj>() {
		@Override
		public ParcelableInfectedObj createFromParcel(Parcel in) {
			return new ParcelableInfectedObj(in);
		}

		@Override
		public ParcelableInfectedObj[] newArray(int size) {
			return new ParcelableInfectedObj[size];
		}
	};
}
