/*
 * Holds the string keys used for mandatory and forced app upgrade values; the private constructor
 * keeps the class from being instantiated.
 */
package com.bridato.syncdrive.android.model.util;

public final class AppUpgradeConstants {
    
    public static final String MANDATORY_UPGRADE_FLAG = "MANDATORY_UPGRADE_FLAG";
    public static final String FORCE_APP_UPGRADE = "forceAppUpgrade";
    public static final String TARGETED_VERSION = "targetedVersion";
    public static final String MANDATORY_UPGRADE_URL = "MANDATORY_UPGRADE_URL";
    public static final String MANDATORY_UPGRADE_MESSAGE = "MANDATORY_UPGRADE_MESSAGE";

    private AppUpgradeConstants(){}

}
