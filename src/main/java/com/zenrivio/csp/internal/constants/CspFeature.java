package com.zenrivio.csp.internal.constants;

/**
 * List of Features supported
 */
public enum CspFeature {
    /**
     * Offline enrollment support
     */
    OFFLINE_ENROLLMENT(0);
    int feature;

    private CspFeature(int fea) {
        feature = fea;
    }

    /**
     * @return feature which is supported
     */
    public final int getFeature() {
        return feature;
    }
}
