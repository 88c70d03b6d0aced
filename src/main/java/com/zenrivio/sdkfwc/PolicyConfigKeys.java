/*
 * Holds the policy configuration key names, each produced once by AREString when the class
 * initializes, and lists them for the policy license processor.
 */
package com.zenrivio.sdkfwc;

import com.zenrivio.stp.security.AREString;

final class PolicyConfigKeys {
    static final String keyOne = new AREString(new char[]{}).get();
    static final String keyTwo = new AREString(new char[]{}).get();

    static final String keyThree = new AREString(new char[]{}).get();

    static final String keyFour = new AREString(new char[]{}).get();

    static final String keyFive = new AREString(new char[]{}).get();
    // Names the callers read; the encoded keys above are taken in declaration order.
    static final String affId = keyOne;
    static final String brandingId = keyTwo;
    static final String policyHeartBeat = keyThree;
    static final String policySyncRequired = keyFour;
    static final String policyUrl = keyFive;


    public static String[] getKeys() {
        // The list order differs from declaration: affId, brandingId, policySyncRequired,
        // policyUrl, then policyHeartBeat last.
        return new String[]{keyOne, keyTwo, keyFour, keyFive, keyThree};
    }
}
