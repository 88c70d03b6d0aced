package com.zenrivio.sdk;

/**
 * Enumeration for accessing products features.
 * Use
 *   {@link SdkManagementHub#getCapability(CAPABILITY)} to get feature instance
 */
public enum CAPABILITY {
    /**
     * Each constant carries the key string passed to the dispatcher in
     * SdkManagementHub.getCapability, so renaming a constant is harmless but changing its string
     * changes which object is returned.
     */
    SAFE_BROWSING   ("MSADP"),
    SAFE_WIFI       ("SAFE_WIFI"),
    VIRUS_SCAN      ("VSO"),
    VPN             ("SECURE_VPN"),
    ID_RESTORATION  ("ID_RESTORATION"),
    DWM             ("DWM"),
    SITE_ADVISOR    ("SITE_ADVISOR");

    String value;

    CAPABILITY(String s) {
        value = s;
    }

    public final String getValue(){
        return value;
    }
}
