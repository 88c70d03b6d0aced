package com.zenrivio.dsf.threat.quarantine;

import android.graphics.drawable.Drawable;

/**
 * A quarantined app as the quarantine list shows it: its package, name and icon, and the threat
 * it was quarantined for.
 */
public class QuarantineItem {

    /** The threat an app was quarantined for. */
    public static class ThreatInfo {
        /** Threat type name (Threat.Type.fromString). */
        public String type;
        /** Name of the infection. */
        public String name;
        public String variant;
        /** The element of the app the threat was found in (its package file). */
        public String objectType;
        /** ID of the infected object: the package name. */
        public String objectId;
    }

    public final String packageName;
    public final String appName;
    public final Drawable icon;
    public final ThreatInfo threatInfo;

    QuarantineItem(QuarantinedApplication app) {
        packageName = app.packageName;
        appName = app.applicationLabel != null ? app.applicationLabel : app.packageName;
        icon = app.applicationIcon;
        threatInfo = new ThreatInfo();
        if (app.quarantinedThreat != null) {
            threatInfo.type = app.quarantinedThreat.tType;
            threatInfo.name = app.quarantinedThreat.tName;
            threatInfo.variant = app.quarantinedThreat.tVariant;
            threatInfo.objectType = app.quarantinedThreat.path;
        }
        threatInfo.objectId = app.packageName;
    }
}
