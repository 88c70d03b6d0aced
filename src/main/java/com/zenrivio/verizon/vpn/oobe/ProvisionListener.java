package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.models.request.ProvisionRequest;
import com.zenrivio.partner.web.models.response.ProvisionResponse;

/**
 * Keeps the VPN subscription the carrier provisioned (id, status, expiry) in the VPN partner prefs.
 */
public class ProvisionListener implements ProvisionCallback {

	private static final String TAG = ProvisionListener.class.getSimpleName();

	private final Context context;

	public ProvisionListener(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public void onProvisionSuccess(ProvisionRequest request, ProvisionResponse response) {
		Logger.d(TAG, "Provisioned: " + response);
		context.getSharedPreferences(CheckEligibilityListener.PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean("provisioned", true)
				.putString("product_name", response.getProductName())
				.putString("subscription_status", response.getSubscriptionStatus())
				.putString("expiry_date", response.getExpiryDate())
				.apply();
	}

	@Override
	public void onProvisionFailure(ProvisionRequest request, ProvisionResponse response) {
		Logger.d(TAG, "Provision failed: " + response);
	}
}
