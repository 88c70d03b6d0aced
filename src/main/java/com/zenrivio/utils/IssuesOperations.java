package com.zenrivio.utils;

/**
 * The enum for all operations (remove, keep, trust WiFi,
 *  disconnect, uninstall, trust, ignore, install).
 *
 */
public enum IssuesOperations
{
    /**
     * Operations that can be applied to a reported issue.
     */
    Remove,
    Keep,
    ITrustWiFi,
    Disconnect,
    UnInstall,
    Trust,
    Ignore,
    Install
}
