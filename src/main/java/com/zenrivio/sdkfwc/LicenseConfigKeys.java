/*
 * Holds seven configuration key strings, each resolved through AREString when the class loads, and
 * gives them the aliases for the analytics settings that callers look up.
 * AnalyticsLicenseProcessor takes the full list through getConfigKeys.
 */
package com.zenrivio.sdkfwc;

import com.zenrivio.stp.security.AREString;

final class LicenseConfigKeys {
    final static String configKey0 = new AREString(new char[]{
    }).get();

    final static String configKey1 = new AREString(new char[]{
    }).get();

    final static String configKey2 = new AREString(new char[]{
    }).get();

    final static String configKey3 = new AREString(new char[]{
    }).get();

    final static String configKey4 = new AREString(new char[]{
    }).get();

    final static String configKey5 = new AREString(new char[]{
    }).get();

    final static String configKey6 = new AREString(new char[]{
    }).get();
    // Names the callers read; the encoded keys above are taken in declaration order.
    static final String affId = configKey0;
    static final String analyticsConfig = configKey1;
    static final String analyticsRequired = configKey2;
    static final String brandingId = configKey3;
    static final String cspAppId = configKey4;
    static final String productEnvironment = configKey5;
    static final String testAnalyticsEnabled = configKey6;



    /**
     * Builds a new array on each call, configKey0 through configKey6 in order, so a caller that
     * changes it cannot alter the constants.
     */
    public static String[] getConfigKeys() {
        return new String[]{
                configKey0,
                configKey1,
                configKey2,
                configKey3,
                configKey4,
                configKey5,
                configKey6
        };
    }

}
