package com.zenrivio.devicecontrol.access;

/**
 * An app that may use a device: its package, its label and a short description (the permission it
 * holds for the device).
 */
public class AppRule {
    public final String packageName;
    public final String appName;
    public final String description;

    public AppRule(String packageName, String appName, String description) {
        this.packageName = packageName;
        this.appName = appName;
        this.description = description;
    }
}
