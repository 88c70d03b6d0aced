package com.zenrivio.scan.scanners.vsm

import com.zenrivio.sdk.scan.DeviceScanThreat
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.THREAT_RISK
import com.zenrivio.vsm.fw.scan.model.VSMThreatAdapter

/**
 * A threat found by the VSM on-demand scan, as the device scan reports it.
 */
class VSMScanThreat(private val threat: VSMThreatAdapter) : DeviceScanThreat(Scanner.VSM) {

    /** The infected object's location (package name or file path) identifies the finding. */
    override fun getId(): String = threat.getInfectedObjectUrl()

    override fun getThreatId(): String = threat.getThreatId()

    override fun getThreatName(): String = threat.getName()

    override fun getThreatType(): String = threat.getThreatType().toString()

    override fun getName(): String = threat.getInfectedObjectName()

    override fun getRisk(): THREAT_RISK = when (threat.getRiskLevel().toString()) {
        "HIGH" -> THREAT_RISK.HIGH
        "MEDIUM" -> THREAT_RISK.MEDIUM
        else -> THREAT_RISK.LOW
    }

    override fun getRecorderTime(): Long = threat.getRecorderTime()

    override fun getContentType(): String = threat.getInfectedContentType().toString()
}
