package com.zenrivio.sdk.vsm.scan;

/**
 * A scanned object with the threats found in it.
 */
public interface VSMInfectedObj {

    VSMContentType getContentType();

    VSMScanObj getScanObj();

    VSMThreat[] getThreats();

    /** How severe the infection is; greater is worse. */
    int getWeight();
}
