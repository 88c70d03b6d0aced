/*
 * Pairs a scanned object with the threats found in it and a weight, built through create(); the
 * content type is read from the ScanObj on each call rather than stored.
 */
package com.zenrivio.dsf.scan.core;

public final class InfectedObj {

    private final ScanObj mScanObj;
    private final Threat[] mThreats;
    private final int mWeight;

    private InfectedObj(ScanObj scanObj, Threat[] threats, int weight) {
        mScanObj = scanObj;
        mThreats = threats;
        mWeight = weight;
    }

    public static InfectedObj create(ScanObj scanObj, Threat[] threats,
            int weight) {
        return new InfectedObj(scanObj, threats, weight);
    }

    public final String getContentType() {
        return mScanObj.getContentType();
    }

    public final ScanObj getScanObj() {
        return mScanObj;
    }

    public final Threat[] getThreats() {
        return mThreats;
    }

    public final int getWeight() {
        return mWeight;
    }
}
