/*
 * Holds five configuration key names, each produced once by AREString when the class initializes,
 * with readable aliases for the encryption base, entitlement and license-type entries.
 */
package com.zenrivio.sdkfwc;

import com.zenrivio.stp.security.AREString;

final class MiscConfigKeys {

    static final String keyOne = new AREString(new char[]{}).get();

    static final String keyTwo = new AREString(new char[]{}).get();
    static final String keyThree = new AREString(new char[]{}).get();
    static final String keyFour = new AREString(new char[]{}).get();
    static final String keyFive =
            new AREString(new char[]{}).get();
    // Names the callers read; the encoded keys above are taken in declaration order.
    static final String baseEncKey = keyOne;
    static final String freeEntitlement = keyTwo;
    static final String licenseType = keyThree;
    static final String paidEntitlement = keyFour;
    static final String trialEntitlement = keyFive;


    /**
     * Returns a fresh array in declaration order on each call, matching the alias order above.
     */
    public static String[] getKeys() {
        return new String[]{keyOne, keyTwo, keyThree, keyFour,
                keyFive};
    }
}
