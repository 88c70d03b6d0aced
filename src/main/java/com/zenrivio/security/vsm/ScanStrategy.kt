package com.zenrivio.security.vsm

import com.zenrivio.security.vsm.content.ScanSource

/**
 * This lets callers choose per source which detection technologies apply.
 */
interface ScanStrategy {

    companion object {
        /**
         * use both technologies (signature-based detection + cloud detection) when scanning target
         */
        const val TECHNOLOGY_ALL = -1
        /**
         * skip detection for the scanning target
         */
        const val TECHNOLOGY_NONE = 0
        /**
         * use signature-based detection technology for scanning target
         */
        const val TECHNOLOGY_SIGNATURES = 1 shl 0
        /**
         * use cloud detection technology for scanning target
         */
        const val TECHNOLOGY_CLOUD = 1 shl 1
    }

    /**
     * Returning TECHNOLOGY_SIGNATURES or TECHNOLOGY_CLOUD gives 3, the same as both technologies.
     */
    fun getTechnology(source: ScanSource?): Int
}
