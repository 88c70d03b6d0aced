package com.zenrivio.vsm.fw.scan

/**
 * Told by VSMODThreatRetriever when the threat lists it asked for have arrived.
 */
interface VSMODThreatListener {
    fun onThreatListRetrieved(threatsResponse: ThreatsResponse)
}
