/*
 * Kinds of Wi-Fi risk, each mapped to an integer code: known attack types use 0 to 3, while others
 * and undefined use -1 and -2.
 */
package com.zenrivio.wifi;

public enum WifiRiskType {
	arp_spoofing(0), open_wifi(1), ssl_strip(2), ssl_split(3), others(-1), undefined(
			-2);

	private int mValue;

	WifiRiskType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}
}
