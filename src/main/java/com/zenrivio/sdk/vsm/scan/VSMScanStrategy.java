package com.zenrivio.sdk.vsm.scan;

/**
 * Decides which technology scans each object.
 */
public interface VSMScanStrategy {

    enum TECHNOLOGY {
        /** Do not scan the object. */
        NONE,
        /** Local signatures. */
        SIGNATURE,
        /** Cloud reputation. */
        CLOUD,
        /** The behavioural engine (cave). */
        CAVE,
        /** Every technology. */
        ALL
    }

    TECHNOLOGY getTechnology(VSMScanObj scanObj);
}
