package com.zenrivio.oobe;

/**
 * The credentials of a background (OOBE) registration: the account's e-mail (user name), password,
 * phone number, PIN (or country code), activation code (access token) and serial key.
 */
public class RegistrationData {

	private final String email;
	private final String password;
	private final String msisdn;
	private final String pin;
	private final String activationCode;
	private final String serialKey;

	public RegistrationData(String email, String password, String msisdn, String pin,
			String activationCode, String serialKey) {
		this.email = email;
		this.password = password;
		this.msisdn = msisdn;
		this.pin = pin;
		this.activationCode = activationCode;
		this.serialKey = serialKey;
	}

	public String getEmail() {
		return email;
	}

	/** The user name, which is the account's e-mail. */
	public String getUsername() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public String getMsisdn() {
		return msisdn;
	}

	/** The phone number (MSISDN). */
	public String getMobileNumber() {
		return msisdn;
	}

	public String getPin() {
		return pin;
	}

	public String getActivationCode() {
		return activationCode;
	}

	/** The access token, which the registration carries as its activation code. */
	public String getAccessToken() {
		return activationCode;
	}

	public String getSerialKey() {
		return serialKey;
	}
}
