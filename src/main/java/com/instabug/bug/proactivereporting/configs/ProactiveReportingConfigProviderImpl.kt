/*
 * Keeps backend values persisted through bug preferences and API values held only in memory, then
 * derives the effective settings from both.
 */
package com.instabug.bug.proactivereporting.configs

import com.instabug.bug.preferences.PrefSpecs
import com.instabug.bug.preferences.bugsPref

internal object ProactiveReportingConfigProviderImpl : ProactiveReportingConfigProvider {
    /**
     * BE config
     * */
    override var proactiveReportingBEAvailability by bugsPref(PrefSpecs.proactiveReportingAvailability)

    override var shouldDropLogs by bugsPref(PrefSpecs.shouldDropLogs)

    override var modalsGapBEValue by bugsPref(PrefSpecs.modalsGap)

    override var detectionGapBEValue by bugsPref(PrefSpecs.detectionGap)

    /**
     * Read by the events handler to decide whether the modal gap has passed.
     */
    override var lastModalTime by bugsPref(PrefSpecs.lastModalTime)

    /**
     * API config
     * */
    override var proactiveReportingApiAvailability: Boolean = false

    /**
     * Zero means the API has set no value, so the backend value is used.
     */
    override var detectionGapApiValue: Long = 0

    override var modalsGapApiValue: Long = 0

    /**
     * Public getter.
     * API config takes precedence over BE config.
     * */
    override val isEnabled: Boolean
        get() = proactiveReportingBEAvailability && proactiveReportingApiAvailability

    /**
     * A nonzero API value wins: with the API value at 0 and the backend value at 2, this returns
     * 2; with the API value at 5, it returns 5.
     */
    override var detectionGap: Long = detectionGapBEValue
        get() = when {
            detectionGapApiValue != 0L -> detectionGapApiValue
            else -> detectionGapBEValue
        }
        private set

    /**
     * Same rule for the modal gap in seconds: a nonzero API value replaces the backend value.
     */
    override var modalsGap: Long = modalsGapBEValue
        get() = when {
            modalsGapApiValue != 0L -> modalsGapApiValue
            else -> modalsGapBEValue
        }
        private set
}
