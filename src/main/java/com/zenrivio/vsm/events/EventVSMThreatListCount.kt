/*
 * Count-only counterpart of the threat list event: the constructor sets the total threat count,
 * and optional setters add the ignored, filtered, filtered-file, quarantined and trusted-app
 * counts. The key strings match those of EventVSMThreatList, so a consumer can read the counts the
 * same way from either event.
 */
package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent

class EventVSMThreatListCount : EventVSMScanWithThreatsBaseEvent {
    companion object {
        const val RESP_KEY_THREATS_COUNT: String = "threats_count"

        const val RESP_KEY_IGNORED_THREATS_COUNT: String = "ignored_threats_count"
        const val RESP_KEY_QUARANTINED_THREATS_COUNT: String = "quarantined_threats_count"
        const val RESP_KEY_FILTERED_THREATS_COUNT: String = "filtered_threats_count"
        const val RESP_KEY_FILTERED_FILE_THREATS_COUNT: String = "filtered_threats_file_count"

        const val RESP_KEY_TRUSTED_APP_THREATS_COUNT: String = "trusted_app_threats_count"
    }

    constructor() : super()

    /**
     * Only the total is set here; every other count key stays absent until its setter is called.
     */
    constructor(threatCount: Int) : this() {
        data[RESP_KEY_THREATS_COUNT] = threatCount
    }

    fun setIgnoredThreatsCount(ignoredThreatsCount: Int) {
        data[RESP_KEY_IGNORED_THREATS_COUNT] = ignoredThreatsCount
    }

    fun setFilteredThreatsCount(filteredThreatsCount: Int) {
        data[RESP_KEY_FILTERED_THREATS_COUNT] = filteredThreatsCount
    }

    fun setQuarantinedThreatsCount(quarantinedThreatsCount: Int) {
        data[RESP_KEY_QUARANTINED_THREATS_COUNT] = quarantinedThreatsCount
    }

    /**
     * Written under the filtered-file key, which is separate from the filtered-threats count.
     */
    fun setInfectedFilteredFilesCount(filteredFileThreatsCount: Int) {
        data[RESP_KEY_FILTERED_FILE_THREATS_COUNT] = filteredFileThreatsCount
    }

    fun setTrustedAppThreatsCount(trustedAppThreatsCount: Int) {
        data[RESP_KEY_TRUSTED_APP_THREATS_COUNT] = trustedAppThreatsCount
    }

}
