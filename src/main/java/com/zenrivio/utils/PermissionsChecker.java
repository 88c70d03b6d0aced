package com.zenrivio.utils;

/**
 * Names the runtime permissions a feature needs.
 */
public interface PermissionsChecker {
    /** The permissions; null or empty when none are needed. */
    String[] getPermissions();

    /** The feature or screen that asks, for the permission report. */
    String getTrigger();
}
