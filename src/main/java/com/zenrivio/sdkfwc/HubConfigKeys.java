/*
 * Holds the hub configuration key names, each produced once by AREString when the class
 * initializes, and lists them for the hub license processor.
 */
package com.zenrivio.sdkfwc;

import com.zenrivio.stp.security.AREString;

final class HubConfigKeys {

    static final String keyOne = new AREString(new char[]{}).get();
    static final String keyTwo = new AREString(new char[]{}).get();

    static final String keyThree = new AREString(new char[]{}).get();
    static final String keyFour = new AREString(new char[]{}).get();
    static final String keyFive = new AREString(new char[]{}).get();

    static final String keySix = new AREString(new char[]{}).get();
    // Names the callers read; the encoded keys above are taken in declaration order.
    static final String affId = keyOne;
    static final String agentSource = keyTwo;
    static final String brandingId = keyThree;
    static final String einstineBaseUrl = keyFour;
    static final String evaluationCopy = keyFive;
    static final String keyCardEndpoint = keySix;


    /**
     * Builds a new array on each call, in declaration order, so callers may change it without
     * touching the shared constants.
     */
    public static String[] getKeys() {
        return new String[]{keyOne, keyTwo, keyThree, keyFour, keyFive, keySix};
    }
}
