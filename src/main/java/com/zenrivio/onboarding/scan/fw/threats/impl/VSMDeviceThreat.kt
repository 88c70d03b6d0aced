package com.zenrivio.onboarding.scan.fw.threats.impl

import com.zenrivio.onboarding.scan.fw.threats.DeviceThreat
import com.zenrivio.onboarding.scan.fw.threats.ThreatRisk
import com.zenrivio.vsm.fw.scan.model.BaseThreat

/**
 * An app or file threat found by the virus scan, as the onboarding threat list shows it: the
 * name is the infected app or file, the id its package or path, the uri the one used to delete it.
 */
class VSMDeviceThreat(private val threat: BaseThreat) : DeviceThreat {

    override fun getName(): String = threat.infectedObjectName ?: ""

    override fun getCategory(): String = threat.category?.name ?: ""

    override fun getThreatId(): String = threat.threatId ?: ""

    override fun getUri(): String = threat.infectedObjectUrl ?: ""

    override fun getRecordedTime(): Long = threat.recorderTime

    override fun getThreatContentType(): String = threat.infectedContentType.name

    override fun getRisk(): ThreatRisk = when (threat.riskLevel) {
        com.zenrivio.vsm.fw.scan.model.VSMThreat.RISK.LOW -> ThreatRisk.LOW
        com.zenrivio.vsm.fw.scan.model.VSMThreat.RISK.MEDIUM -> ThreatRisk.MEDIUM
        else -> ThreatRisk.HIGH
    }
}
