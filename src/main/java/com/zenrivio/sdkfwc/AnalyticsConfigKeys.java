/*
 * Holds four configuration key strings, each resolved through AREString when the class loads, and
 * exposes them under the aliases cspAppId, cspAppKey, cspEnvironmentUrl and cspSharedKey.
 */
package com.zenrivio.sdkfwc;

import com.zenrivio.stp.security.AREString;

final class AnalyticsConfigKeys {
    final static String configKey0 = new AREString(new char[]{
    }).get();

    final static String configKey1 = new AREString(new char[]{
    }).get();

    final static String configKey2 = new AREString(new char[]{
    }).get();

    final static String configKey3 = new AREString(new char[]{
    }).get();
    // Names the callers read; the encoded keys above are taken in declaration order.
    static final String cspAppId = configKey0;
    static final String cspAppKey = configKey1;
    static final String cspEnvironmentUrl = configKey2;
    static final String cspSharedKey = configKey3;



    /**
     * Builds a new array on each call, in declaration order, so a caller that changes it cannot
     * alter the constants.
     */
    public static String[] getConfigKeys() {
        return new String[]{
                configKey0,
                configKey1,
                configKey2,
                configKey3
        };
    }

}
