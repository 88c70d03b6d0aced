/*
 * Keeps, in one process-wide instance, the running threat total and the optional progress booster
 * for the scan in progress; Utils reads both when publishing scan reports, and reset clears them
 * between scans.
 */
package com.zenrivio.vsm.fw.scan.util

import com.zenrivio.vsm.fw.scan.booster.HypedProgressSlider

class CurrentScanReport {
    var hypedProgressSlider: HypedProgressSlider? = null
        private set
    private var threatCount: Int = 0

    fun getCurrentScanThreatCount(): Int {
        return threatCount
    }

    /**
     * Adds to the total rather than replacing it, so passing 2 then 3 leaves 5 until reset.
     */
    fun addThreatCount(threatCount: Int) {
        this.threatCount += threatCount
    }

    fun reset() {
        threatCount = 0
        hypedProgressSlider = null
    }

    fun setHypedProgressBooster(hypedProgressSlider: HypedProgressSlider?) {
        this.hypedProgressSlider = hypedProgressSlider
    }

    companion object {
        private val sharedInstance: CurrentScanReport = CurrentScanReport()
        /**
         * Gets the current scan report instance.
         *
         * @return The shared current scan report instance.
         */
        val instance: CurrentScanReport
            get() = sharedInstance
    }
}
