package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.models.request.GetSubscriptionRequest;
import com.zenrivio.partner.web.models.response.GetSubscriptionResponse;

/**
 * Keeps the VPN subscription the carrier reports (active, id, status, expiry) in the VPN partner
 * prefs.
 */
public class GetSubscriptionListener implements GetSubscriptionCallback {

	private static final String TAG = GetSubscriptionListener.class.getSimpleName();

	private final Context context;

	public GetSubscriptionListener(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public void onGetSubscriptionSuccess(GetSubscriptionRequest request, GetSubscriptionResponse response) {
		Logger.d(TAG, "Subscription: " + response);
		context.getSharedPreferences(CheckEligibilityListener.PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean("subscription_active", response.isActive())
				.putString("product_name", response.getProductName())
				.putString("subscription_status", response.getSubscriptionStatus())
				.putString("expiry_date", response.getExpiryDate())
				.apply();
	}

	@Override
	public void onGetSubscriptionFailed(GetSubscriptionRequest request, GetSubscriptionResponse response) {
		Logger.d(TAG, "Get subscription failed: " + response);
	}
}
