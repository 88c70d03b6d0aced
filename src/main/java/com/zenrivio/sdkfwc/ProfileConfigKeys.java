package com.zenrivio.sdkfwc;

import com.zenrivio.stp.security.AREString;

final class ProfileConfigKeys {
    final static String configKey0 = new AREString(new char[]{
    }).get();

    final static String configKey1 = new AREString(new char[]{
    }).get();
    // Names the callers read; the encoded keys above are taken in declaration order.
    static final String baseEncKey = configKey0;
    static final String eulaMandatory = configKey1;



    public static String[] getConfigKeys() {
        return new String[]{
                configKey0,
                configKey1
        };
    }

}
