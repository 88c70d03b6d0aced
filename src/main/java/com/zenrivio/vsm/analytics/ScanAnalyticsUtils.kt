package com.zenrivio.vsm.analytics

/**
 * What started the current scan and when, for the scan analytics hits.
 */
object ScanAnalyticsUtils {
    var triggerType: String = "manual"
        @JvmName("currentTriggerType") get
        @JvmName("updateTriggerType") set

    @JvmStatic
    fun getTriggerType(): String = triggerType

    @JvmStatic
    fun setTriggerType(type: String) {
        triggerType = type
    }

    private var scanStartTime = 0L

    @JvmStatic
    fun setScanStartTime(time: Long) {
        scanStartTime = time
    }

    /** Milliseconds since setScanStartTime, or 0 when no start was recorded. */
    @JvmStatic
    fun getScanExecutionTime(): Long =
        if (scanStartTime > 0) System.currentTimeMillis() - scanStartTime else 0L
}
