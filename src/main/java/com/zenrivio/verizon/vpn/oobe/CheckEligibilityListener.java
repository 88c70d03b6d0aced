package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.models.request.CheckEligibilityRequest;
import com.zenrivio.partner.web.models.response.CheckEligibilityResponse;

/**
 * Keeps the last VPN eligibility answer (eligible, trial available) in the VPN partner prefs.
 */
public class CheckEligibilityListener implements CheckEligibilityCallback {

	private static final String TAG = CheckEligibilityListener.class.getSimpleName();
	static final String PREFS = "vzw_vpn_partner";

	private final Context context;

	public CheckEligibilityListener(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public void onCheckEligibilitySuccess(CheckEligibilityRequest request, CheckEligibilityResponse response) {
		Logger.d(TAG, "Eligibility: " + response);
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean("eligible", response.isEligible())
				.putBoolean("trial_available", response.isTrialAvailable())
				.putLong("eligibility_time", System.currentTimeMillis())
				.apply();
	}

	@Override
	public void onCheckEligibilityFailure(CheckEligibilityRequest request, CheckEligibilityResponse response) {
		Logger.d(TAG, "Eligibility check failed: " + response);
	}
}
