package com.zenrivio.vsm.fw.scan.util

import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper

/**
 * The Threat Detail Adapter class
 */
class ThreatDetailAdapter(private val mVSMThreatWrapper: VSMThreatWrapper,
                          internal val mThreatList: List<VSMThreat>) {
    /**
     * Captured once at construction, so length does not follow later changes to a mutable list
     * passed in.
     */
    private val threatCount: Int = mThreatList.size

    /**
     * Returns the threat list length.
     *
     * @return The threat list length.
     */
    val length: Int
        get() = threatCount

    /**
     * Returns the threat list as string.
     *
     * @return The threat list as string.
     */
    val threatListAsString: String
        get() = mVSMThreatWrapper.convertThreatsToJSONArrayString(mThreatList)
}
