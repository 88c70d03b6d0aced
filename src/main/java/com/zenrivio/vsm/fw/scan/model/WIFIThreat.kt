/*
 * Represents a Wi-Fi threat whose values are all fixed: every text field is "WIFI", risk is LOW,
 * type is UNCLASSIFIED, and both content type and category are WIFI, so every instance reports the
 * same threat apart from its time.
 */
package com.zenrivio.vsm.fw.scan.model

import com.zenrivio.vsm.fw.scan.model.VSMThreat.RISK
import com.zenrivio.vsm.fw.scan.model.VSMThreat.TYPE

class WIFIThreat(data: String) : BaseThreat() {
    override fun getElementName(): String {
        return "WIFI"
    }

    override fun getInfectedContentType(): VSMContentType {
        return VSMContentType.WIFI
    }

    override fun getInfectedObjectName(): String {
        return "WIFI"
    }

    override fun getInfectedObjectUrl(): String {
        return "WIFI"
    }

    override fun getName(): String {
        return "WIFI"
    }

    override fun getRecorderTime(): Long {
        // Returns the clock at the moment of each call, so two calls on one instance can give
        // different times.
        return System.currentTimeMillis()
    }

    override fun getRiskLevel(): VSMThreat.RISK {
        return RISK.LOW
    }

    override fun getThreatId(): String {
        return "WIFI"
    }

    override fun getThreatType(): VSMThreat.TYPE {
        return TYPE.UNCLASSIFIED
    }

    override fun getThreatVariant(): String {
        return "WIFI"
    }

    override fun getThreatWeight(): String {
        return "WIFI"
    }

    override fun getCategory(): Category? {
        return Category.WIFI
    }
}
