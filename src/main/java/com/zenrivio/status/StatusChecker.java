package com.zenrivio.status;

import android.content.Context;

import com.zenrivio.threat.ThreatManager;

/**
 * Whether the device's protection is in order: real-time scanning is on and no threat is open.
 */
public class StatusChecker {

    private final Context context;

    public StatusChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isOk() {
        ThreatManager threats = ThreatManager.getInstance(context);
        return threats.isProtectionEnabled() && threats.getAllThreats().isEmpty();
    }
}
