/*
 * Scan policy for apps that keeps an infection out of the returned result when the app is
 * quarantined, or trusted and carrying at least one threat below HIGH risk. In those cases its
 * threats are recorded through Utils.addThreats and null is returned; otherwise the object comes
 * back unchanged.
 */
package com.zenrivio.vsm.fw.scan.policies

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.vsm.fw.scan.util.Utils

class VSMTrustAppScanPolicy(private val vsmManager: VSMManager) : VSMScanPolicy {

    override fun getSupportedContentType(): VSMContentType {
        return VSMContentType.APP
    }

    override fun resolveInfection(resolvedInfectedObj: VSMInfectedObj?, infectedObj: VSMInfectedObj?, infectedObj1: VSMInfectedObj?): VSMInfectedObj? {
        // A null input is returned as is, which is null.
        resolvedInfectedObj?:return resolvedInfectedObj
        val threats = resolvedInfectedObj.threats
        var canBeTrusted = false
        // canBeTrusted turns true if any threat is not HIGH: threats [HIGH, LOW] give true, while
        // [HIGH] alone or an empty list give false.
        if (threats != null && !threats.isEmpty()) {
            for (threat in threats) {
                if (VSMThreat.RISK.HIGH != threat.riskLevel)
                    canBeTrusted = true
            }
        }
        McLog.d("VSMTrustAppPolicy", "canBeTrusted: $canBeTrusted")
        // The scan object's id serves as the package name for both the trust and quarantine
        // lookups.
        val packageName = resolvedInfectedObj.scanObj.id
        val tm = vsmManager.trustedThreatManager
        val qm = vsmManager.quarantineManager
        // && binds tighter than ||, so a quarantined package takes this branch whatever its trust
        // status or risk.
        if (canBeTrusted && tm.isTrusted(packageName) || qm.isQuarantined(packageName)) {
            McLog.d("VSMTrustAppPolicy", "App is trusted so not resolving the threat package name:$packageName")
            val tmm = vsmManager.threatManager
            Utils.addThreats(tmm, resolvedInfectedObj, false, "VSMTrustAppPolicy")
            return null
        } else
            return resolvedInfectedObj
    }

    companion object {

        const val RATING_MEDIUM = 3
    }
}
