/*
 * Threat observer for file and app threats. It republishes the scan count when a threat is added
 * or removed, and on removal it also clears the threat from the ignored and trusted lists.
 */
package com.zenrivio.vsm.fw.scan

import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMThreatManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.vsm.fw.scan.util.Utils

class VSMThreatChangeObserver(private val mVsmManager: VSMManager) : VSMThreatManager.VSMThreatObserver {
    override fun onAdded(threat: VSMThreat?) {
        Utils.publishScanCountEvent()
    }

    /**
     * Changes trigger nothing, so no count event is published for them.
     */
    override fun onChanged(oldThreat: VSMThreat?, newThreat: VSMThreat?) {

    }

    override fun onRemoved(vsmThreat: VSMThreat) {
        // A new wrapper is built for each removal, and the cleanup runs before the count event is
        // published.
        val vsmThreatWrapper = VSMThreatWrapper(mVsmManager)
        vsmThreatWrapper.deleteThreatFromIgnored(vsmThreat)
        vsmThreatWrapper.deleteThreatFromTrusted(vsmThreat)
        Utils.publishScanCountEvent()
    }

    override fun getCaredContentTypes(): List<VSMContentType> {
        // Builds a new list holding FILE and APP on each call.
        val vsmContentTypes = ArrayList<VSMContentType>()
        vsmContentTypes.add(VSMContentType.FILE)
        vsmContentTypes.add(VSMContentType.APP)
        return vsmContentTypes
    }

}
