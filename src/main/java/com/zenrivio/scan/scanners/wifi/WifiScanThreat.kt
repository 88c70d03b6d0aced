/*
 * Describes a Wi-Fi threat whose id and risk come from the threat type string, while the content
 * type, threat type and display name are fixed.
 */
package com.zenrivio.scan.scanners.wifi

import com.zenrivio.sdk.scan.DeviceScanThreat
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.THREAT_RISK

class WifiScanThreat(private val threatType:String): DeviceScanThreat(Scanner.WIFI) {

    override fun getId(): String {
        if ("NetworkAttack" == threatType)
            return "1"
        else if ("OpenNetwork" == threatType)
            return "2"
        // Any type other than OpenNetwork, unknown ones included, gets id "1".
        return "1"
    }

    override fun getName(): String {
        return threatType
    }

    /**
     * Returns the time of each call rather than of creation, so repeated reads differ.
     */
    override fun getRecorderTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * NetworkAttack maps to HIGH, OpenNetwork to MEDIUM and any other type to LOW.
     */
    override fun getRisk(): THREAT_RISK {
        return if ("NetworkAttack" == threatType)
            THREAT_RISK.HIGH
        else if ("OpenNetwork" == threatType)
            THREAT_RISK.MEDIUM
        else
            THREAT_RISK.LOW
    }

    override fun getThreatId(): String {
        return threatType
    }

    override fun getContentType(): String {
        return "WIFI"
    }

    override fun getThreatName(): String {
        return "Your Wi-Fi is Risky"
    }

    override fun getThreatType(): String {
        return "WIFI"
    }

}
