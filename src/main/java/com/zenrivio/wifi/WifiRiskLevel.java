/*
 * Wi-Fi risk severity levels, each carrying an integer code from 0 for low to 2 for high.
 */
package com.zenrivio.wifi;

public enum WifiRiskLevel {
	low(0), medium(1), high(2);

	private int mIntValue;

	WifiRiskLevel(int intValue) {
		mIntValue = intValue;
	}

	public int getIntValue() {
		return mIntValue;
	}
}
