package com.zenrivio.csp.internal.base.enrollment;

/**
 * Constants of the current device enrolment state.
 * 
 *
 */
public enum CspEnrollStatus {

	/**
	 * Device is offline.
	 */
	OFFLINE("offline"),
	/**
	 * Device has been registered.
	 */
	REGISTERED("registered"),

	/**
	 * Device has been enrolled.
	 */
	ENROLLED("enrolled");

	private final String value;

	CspEnrollStatus(String val) {
		this.value = val;
	}

	/**
	 * Provides a string representation of the device's current enrollment state.
	 * @return Returns the enrollment state as a string.
	 */
	public final String getValue() {
		return value;
	}

}
