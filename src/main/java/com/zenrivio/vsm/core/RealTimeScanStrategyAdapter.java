/*
 * Presents a VSMScanStrategy to VSMRealTimeScanManager as a RealTimeScanStrategy: getStrategy
 * returns the wrapped object unchanged, while getPolicies supplies no policy list and returns
 * null.
 */
package com.zenrivio.vsm.core;

import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;

import java.util.List;

final class RealTimeScanStrategyAdapter implements VSMRealTimeScanManager.RealTimeScanStrategy {
    private VSMScanStrategy scanStrategy;

    public RealTimeScanStrategyAdapter(VSMScanStrategy scanStrategy) {
        this.scanStrategy = scanStrategy;
    }

    @Override
    public final List<VSMScanPolicy> getPolicies() {
        return null;
    }

    @Override
    public final VSMScanStrategy getStrategy() {
        return this.scanStrategy;
    }
}
