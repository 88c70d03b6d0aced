package com.zenrivio.vsm.fw.scan

import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter

/**
 * The threat lists that VSMODThreatRetriever got back; a list that was not asked for is null.
 */
data class ThreatsResponse(
    val allTrusted: VSMThreatsAdapter?,
    val ignored: VSMThreatsAdapter?,
    val quarantined: VSMThreatsAdapter?,
    val trustedApp: VSMThreatsAdapter?,
    val filtered: VSMThreatsAdapter?
)
