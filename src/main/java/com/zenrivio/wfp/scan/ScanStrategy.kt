package com.zenrivio.wfp.scan

/**
 * Custom strategy for scan technology
 */
interface ScanStrategy {

    /**
     * Custom strategy for technology usage when running scan
     *
     * @return #TECHNOLOGY_DEFAULT, #TECHNOLOGY_NONE
     * or selection of technology combination
     * By default return #TECHNOLOGY_DEFAULT to indicate default condition for technology selection
     * by SDK
     */
    fun getTechnology(scanObj: ScanObject?): Int

    companion object {
        /**
         * The two values are single bits, 0x1 and 0x0. getTechnology may also return a combination
         * of technologies, so callers should not assume the result is one of these two.
         */
        const val TECHNOLOGY_DEFAULT = 0x1

        const val TECHNOLOGY_NONE = 0x0

    }

}
