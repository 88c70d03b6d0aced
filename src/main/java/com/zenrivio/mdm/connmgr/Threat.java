/*
 * Groups an InfectedItem with an optional ThreatDetail and an optional ThreatSignature for sending
 * through a Parcel. Bits in flags record which optional parts are present, so only those parts are
 * written and read back. The item always comes first, then the flags int, then the detail and the
 * signature in that order.
 */
package com.zenrivio.mdm.connmgr;

import android.os.Parcel;
import android.os.Parcelable;

public class Threat implements Parcelable {

	public InfectedItem item;
	public ThreatDetail detail;
	public ThreatSignature signature;

	int flags = 0;

	public static final Parcelable.Creator<Threat> CREATOR =
        new Parcelable.Creator<Threat>() {
            public Threat create(Parcel p) {
                return new Threat(p);
            }
            public Threat[] createArray(int s) {
                return new Threat[s];
            }

			@Override
			public Threat createFromParcel(Parcel source) {
				return this.create(source);
			}

			@Override
			public Threat[] newArray(int size) {
				return this.createArray(size);
			}
    };

	public Threat() {
	    /* Do nothing */
    }
	private Threat(Parcel p) {
		this.readFromParcel(p);
    }
	public Threat(InfectedItem item,
		ThreatDetail detail,
		ThreatSignature sig) {
		this.item = item;
		if (detail != null) {
			this.detail = detail;
			// Bit 1 (value 2) marks the detail as present. Example: with both parts present, flags
			// becomes 3; with only a signature, it becomes 1.
			this.flags |= 1 << 1;
		}
		if (sig != null) {
			this.signature = sig;
			this.flags |= 1 << 0;
		}
    }

	public void readFromParcel(Parcel p) {
		item = new InfectedItem(p);
		// The flags must be read before the optional parts, because their bits decide which parts
		// follow in the parcel.
		flags = p.readInt();
		if ((flags & 1 << 1) != 0) {
			detail = new ThreatDetail(p);
		}
		if ((flags & 1 << 0) != 0) {
			signature = new ThreatSignature(p);
		}
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags parameter shadows the field; this.flags holds the presence bits, and the parameter
	 * is passed through to the nested writers.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		item.writeToParcel(dest, flags);
		dest.writeInt(this.flags);

		if ((this.flags & 1 << 1) != 0) {
			detail.write(dest, flags);
		}
		if ((this.flags & 1 << 0) != 0) {
			signature.write(dest, flags);
		}

	}
}
