package com.zenrivio.sdk.vsm.manager;

import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;

import java.util.List;

/**
 * The real-time scans: of new and changed files, of installed packages, of packages about to be
 * installed, and of messages.
 */
public interface VSMRealTimeScanManager {

    enum RTS_TYPE {
        FILE,
        PACKAGE,
        APP_PRE_INSTALL,
        MESSAGE
    }

    /** Receives the events of the real-time scans. */
    interface VSMRealTimeScanObserver {
        void onStart(RTS_TYPE rtsType);

        void onThreatDetected(VSMInfectedObj infectedObj);

        /** An object was scanned clean; weight tells how it was scanned. */
        void onClean(VSMScanObj scanObj, int weight);

        /** A scan ended; enumeratorName names what was scanned. */
        void onCompleted(RTS_TYPE rtsType, String enumeratorName, List<VSMInfectedObj> infectedObjs);
    }

    /** The policies and strategy the real-time scans use. */
    interface RealTimeScanStrategy {
        List<VSMScanPolicy> getPolicies();

        VSMScanStrategy getStrategy();
    }

    void enable(RTS_TYPE rtsType);

    void disable(RTS_TYPE rtsType);

    boolean isEnabled(RTS_TYPE rtsType);

    void registerRealTimeScanObserver(VSMRealTimeScanObserver observer);

    void unregisterRealTimeScanObserver(VSMRealTimeScanObserver observer);

    void setStrategy(RealTimeScanStrategy strategy);
}
