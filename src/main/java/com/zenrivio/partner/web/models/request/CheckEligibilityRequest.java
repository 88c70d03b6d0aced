package com.zenrivio.partner.web.models.request;

/**
 * Asks the carrier whether the account (its phone number) may buy the VPN.
 */
public class CheckEligibilityRequest {

	private final String accountId;
	private final String deviceId;

	public CheckEligibilityRequest(String accountId, String deviceId) {
		this.accountId = accountId;
		this.deviceId = deviceId;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
