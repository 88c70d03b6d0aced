package com.zenrivio.wfp.result

import com.zenrivio.wfp.scan.ScanObject

/**
 * Abstraction of wifi reputation
 *
 * @see WifiRisk
 */
interface WifiReputation {
    /**
     * Scanned target of wifi reputation
     */
    val `object`: ScanObject

    /**
     * List of detected risk
     *
     * @see WifiRisk
     */
    val risks: List<WifiRisk>
}
