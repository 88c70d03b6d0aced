package com.zenrivio.mdm.connmgr;

import android.os.Parcel;

/**
 * What a threat is: the malware's name, its variant and its type. A {@link Threat} carries it
 * and writes it into its parcel after the infected item.
 */
public class ThreatDetail {

	private String name;
	private String variant;
	private int type;

	public ThreatDetail(String name, String variant, int type) {
		this.name = name;
		this.variant = variant;
		this.type = type;
	}

	public ThreatDetail(Parcel p) {
		this.name = p.readString();
		this.variant = p.readString();
		this.type = p.readInt();
	}

	public void write(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.variant);
		dest.writeInt(this.type);
	}

	public String getName() {
		return this.name;
	}

	public String getVariant() {
		return this.variant;
	}

	public int getType() {
		return this.type;
	}
}
