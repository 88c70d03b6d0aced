package com.zenrivio.verizonoobe.trial;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tells whether the VPN trial has been used, from the last eligibility answer kept by
 * {@link com.zenrivio.verizon.vpn.oobe.CheckEligibilityListener} in the VPN partner prefs.
 */
public class TrialStateChecker {
    private static final String PREFS = "vzw_vpn_partner";
    private static final String KEY_TRIAL_AVAILABLE = "trial_available";

    private final SharedPreferences prefs;

    public TrialStateChecker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True once an eligibility answer says no trial is available any more. */
    public boolean isTrialUsed() {
        return prefs.contains(KEY_TRIAL_AVAILABLE) && !prefs.getBoolean(KEY_TRIAL_AVAILABLE, true);
    }
}
