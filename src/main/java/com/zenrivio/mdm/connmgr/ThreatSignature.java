package com.zenrivio.mdm.connmgr;

import android.os.Parcel;

/**
 * The reputation part of a threat: the risk level it was reported with. A {@link Threat}
 * carries it and writes it into its parcel after the detail.
 */
public class ThreatSignature {

	private int riskLevel;

	public ThreatSignature(int riskLevel) {
		this.riskLevel = riskLevel;
	}

	public ThreatSignature(Parcel p) {
		this.riskLevel = p.readInt();
	}

	public void write(Parcel dest, int flags) {
		dest.writeInt(this.riskLevel);
	}

	public int getRiskLevel() {
		return this.riskLevel;
	}
}
