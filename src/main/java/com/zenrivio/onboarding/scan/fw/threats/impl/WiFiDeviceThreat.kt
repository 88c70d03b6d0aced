/*
 * A DeviceThreat for the Wi-Fi network with fixed values: the WIFI name for name, category and
 * content type, an empty id and uri, and high risk.
 */
package com.zenrivio.onboarding.scan.fw.threats.impl

import com.zenrivio.onboarding.scan.fw.threats.DeviceThreat
import com.zenrivio.onboarding.scan.fw.threats.ThreatRisk
import com.zenrivio.onboarding.scan.ui.utils.ThreatContentType

/**
 * The entry for the risky Wi-Fi network, shown first in the threat list.
 */
class WiFiDeviceThreat : DeviceThreat {
    /**
     * Read once at construction, so every call returns the same time for this object.
     */
    private val recordedTime = System.currentTimeMillis()

    override fun getName(): String = ThreatContentType.WIFI.toString()

    override fun getCategory(): String = ThreatContentType.WIFI.toString()

    override fun getThreatId(): String = ""

    override fun getUri(): String = ""

    override fun getRecordedTime(): Long = recordedTime

    override fun getThreatContentType(): String = ThreatContentType.WIFI.toString()

    override fun getRisk(): ThreatRisk = ThreatRisk.HIGH
}
