package com.zenrivio.partner.web.models.request;

/**
 * Asks the carrier for the VPN subscription of a device; the device id is the account id here.
 */
public class GetSubscriptionRequest {

	private final String accountId;
	private final String deviceType;
	private final String platform;

	public GetSubscriptionRequest(String accountId, String deviceType, String platform) {
		this.accountId = accountId;
		this.deviceType = deviceType;
		this.platform = platform;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getPlatform() {
		return platform;
	}
}
