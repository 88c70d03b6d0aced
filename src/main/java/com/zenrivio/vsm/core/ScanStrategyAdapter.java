/*
 * Lets a core ScanStrategy drive SDK scans. getTechnology converts the SDK scan object to a core
 * ScanSource with SdkTypeUtils.fromScanObj and asks the wrapped strategy for an integer code. It
 * maps -1, 0, 1 and 2 to ALL, NONE, SIGNATURE and CLOUD.
 */
package com.zenrivio.vsm.core;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;
import com.zenrivio.security.vsm.ScanStrategy;
import com.zenrivio.security.vsm.content.ScanSource;

final class ScanStrategyAdapter implements VSMScanStrategy {
    private ScanStrategy strategy;

    public ScanStrategyAdapter(ScanStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final TECHNOLOGY getTechnology(VSMScanObj scanObj) {
        // fromScanObj returns null for message IDs without a colon, and that null is passed to the
        // strategy as it is.
        ScanSource source = SdkTypeUtils.fromScanObj(scanObj);
        int technology;
        try {
            technology = this.strategy.getTechnology(source);
        } catch (Exception e) {
            McLog.INSTANCE.w(SdkTypeUtils.TAG, "Exception in ScanStrategy#getTechnology()", e);
            return TECHNOLOGY.NONE;
        }
        switch (technology) {
            case -1:
                return TECHNOLOGY.ALL;

            case 0:
                return TECHNOLOGY.NONE;

            case 1:
                return TECHNOLOGY.SIGNATURE;

            case 2:
                return TECHNOLOGY.CLOUD;

            // Any other code, such as 3, is logged and treated as NONE, the same result as a
            // thrown exception above.
            default:
                McLog.INSTANCE.w(SdkTypeUtils.TAG, "Unexpected technology: " + technology);
                return TECHNOLOGY.NONE;
        }
    }
}
