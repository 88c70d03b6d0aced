/*
 * Relays the results of removing a batch of threats to one completion callback, with one event per
 * threat and one for the whole batch.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.RemoveAllThreatsListener
import com.zenrivio.security.vsm.Threat
import com.pelvatix.uafdgs.completion.ScanCompletion

class AllThreatsRemovedListener(
    private val completion: (ScanCompletion) -> Unit,
    private val virusScanImpl: VirusScanImpl,
    private val threatList: Array<Threat>,
) : RemoveAllThreatsListener {

    override fun onAllThreatRemoved(threatProcessedMap: MutableMap<Threat, Boolean>) {
        completion.invoke(ScanCompletion.onAllThreatRemoved(threatProcessedMap))
        // Runs after the batch event, and passes the threat list given at construction, not the
        // keys of threatProcessedMap.
        virusScanImpl.triggerLocalyticsForMalwareResolveAllThreat(threatList)
    }

    override fun onThreatRemoved(threat: Threat, success: Boolean) {
        completion.invoke(ScanCompletion.onThreatRemoved(threat, success))
    }

}
