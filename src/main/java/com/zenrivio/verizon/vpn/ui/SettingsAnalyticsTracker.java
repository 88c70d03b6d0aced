package com.zenrivio.verizon.vpn.ui;

import android.content.Context;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;

/**
 * Reports changes of the Safe Wi-Fi settings (such as the trusted network list) to analytics.
 */
public class SettingsAnalyticsTracker {

    public void notifyStatusChanged(Context context, String status) {
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_SETTINGS_FEATURE_SELECTED, null, status, null);
    }

    /** Reports that the VPN settings were opened. */
    public void report(Context context) {
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_SETTINGS_FEATURE_SELECTED);
    }
}
