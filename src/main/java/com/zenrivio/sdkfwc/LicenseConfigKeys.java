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
