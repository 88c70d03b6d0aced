package com.zenrivio.sdk.vsm.scan;

/**
 * Lets the host decide, per content type, which result of the scanners stands.
 */
public interface VSMScanPolicy {

    /** The content type the policy applies to. */
    VSMContentType getSupportedContentType();

    /**
     * Returns the infection that stands, from the one the engine resolved and the results of the
     * cloud and signature scans (any may be null); null means clean.
     */
    VSMInfectedObj resolveInfection(VSMInfectedObj resolvedInfectedObj, VSMInfectedObj cloudInfectedObj,
                                    VSMInfectedObj signatureInfectedObj);
}
