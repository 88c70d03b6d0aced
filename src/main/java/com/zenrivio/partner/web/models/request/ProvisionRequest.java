package com.zenrivio.partner.web.models.request;

/**
 * Asks the carrier to provision the chosen VPN catalog item for the account and device.
 */
public class ProvisionRequest {

	private final String accountId;
	private final String deviceId;
	private final String productId;
	private final String currency;
	private final String subscriptionId;
	private final double discountRate;
	private final String partnerId;

	public ProvisionRequest(String accountId, String deviceId, String productId, String currency,
			String subscriptionId, double discountRate, String partnerId) {
		this.accountId = accountId;
		this.deviceId = deviceId;
		this.productId = productId;
		this.currency = currency;
		this.subscriptionId = subscriptionId;
		this.discountRate = discountRate;
		this.partnerId = partnerId;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getProductId() {
		return productId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public double getDiscountRate() {
		return discountRate;
	}

	public String getPartnerId() {
		return partnerId;
	}
}
