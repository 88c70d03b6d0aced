package com.zenrivio.dsf.threat.quarantine;

import android.graphics.drawable.Drawable;

/**
 * A quarantined (disabled) app with its label, icon and the threat it was quarantined for.
 */
public class QuarantinedApplication {
    public String packageName;
    public String versionName;
    public Drawable applicationIcon;
    public String applicationLabel;
    public QuarantineManager.QuarantinedThreat quarantinedThreat;

    public QuarantinedApplication(String packageName) {
        this.packageName = packageName;
    }
}
