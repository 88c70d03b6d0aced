/*
 * Handles the result of removing a single threat. The callback gets the outcome first, and then
 * two VirusScanImpl reporting calls receive the threat, whether or not removal succeeded.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.RemoveThreatListener
import com.zenrivio.security.vsm.Threat
import com.pelvatix.uafdgs.completion.ScanCompletion

class ThreatRemovedListener(
    private val completion: (ScanCompletion) -> Unit,
    private val virusScanImpl: VirusScanImpl,
) : RemoveThreatListener {

    override fun onThreatRemoved(threat: Threat, success: Boolean) {
        completion.invoke(ScanCompletion.onThreatRemoved(threat, success))
        virusScanImpl.triggerLocalyticsForMalwareResolveThreat(threat)
        virusScanImpl.triggerMalwareThreadSummaryAppData(threat)
    }

}
