/*
 * Carries threat lists as JSON array strings, each paired with a total count under its own key.
 * The main list goes through the inherited one-argument setter, and the ignored, filtered,
 * trusted-app and quarantined lists go through their own setters. The strings are stored unparsed
 * and the counts come from the caller, so nothing here checks that a count matches its array.
 */
package com.zenrivio.vsm.events

import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent

class EventVSMThreatList : EventVSMScanWithThreatsBaseEvent {
    companion object {
        const val RESP_KEY_THREATS_COUNT: String = "threats_count"
        const val RESP_KEY_TRUSTED_APP_THREATS: String = "trusted_app_threats"
        const val RESP_KEY_TRUSTED_APP_THREATS_COUNT: String = "trusted_app_threats_count"

        const val RESP_KEY_IGNORED_THREATS: String = "ignored_threats"
        const val RESP_KEY_IGNORED_THREATS_COUNT: String = "ignored_threats_count"
        const val RESP_KEY_QUARANTINED_THREATS: String = "quarantined_threats"
        const val RESP_KEY_QUARANTINED_THREATS_COUNT: String = "quarantined_threats_count"
        const val RESP_KEY_FILTERED_THREATS: String = "filtered_threats"
        const val RESP_KEY_FILTERED_THREATS_COUNT: String = "filtered_threats_count"
        const val RESP_KEY_FILTERED_FILE_THREATS_COUNT: String = "filtered_threats_file_count"
    }

    constructor() : super()

    /**
     * Same as the no-argument constructor followed by setThreatJsonArray with both values.
     */
    constructor(threatsAsJsonArrayString: String, threatCount: Int) : this() {
        setThreatJsonArray(threatsAsJsonArrayString, threatCount)
    }

    /**
     * Hands the array to the inherited one-argument overload, then adds the count under
     * "threats_count"; calling it again overwrites both values.
     */
    fun setThreatJsonArray(threatsAsJsonArrayString: String, threatCount: Int) {
        setThreatJsonArray(threatsAsJsonArrayString)
        data[RESP_KEY_THREATS_COUNT] = threatCount
        McLog.d("EventVSMThreatList", "Updating threats list:" + this.data)
    }

    /**
     * Each of these setters writes its list and count together, and a second call replaces both
     * values rather than appending to them.
     */
    fun setIgnoredThreatJsonArray(ignoredThreatListAsJSon: String, totalCount: Int) {
        data[RESP_KEY_IGNORED_THREATS] = ignoredThreatListAsJSon
        data[RESP_KEY_IGNORED_THREATS_COUNT] = totalCount

    }

    fun setFilteredIgnoredThreatJsonArray(filteredThreatListAsJSon: String, totalCount: Int) {
        data[RESP_KEY_FILTERED_THREATS] = filteredThreatListAsJSon
        data[RESP_KEY_FILTERED_THREATS_COUNT] = totalCount

    }

    fun setTrustedAppThreatJsonArray(trustedAppThreatListAsJSon: String, totalCount: Int) {
        data[RESP_KEY_TRUSTED_APP_THREATS] = trustedAppThreatListAsJSon
        data[RESP_KEY_TRUSTED_APP_THREATS_COUNT] = totalCount

    }

    /**
     * The quarantined count key has the same string as the one EventVSMThreatListCount uses.
     */
    fun setQuarantinedThreatJsonArray(quarantinedThreatListAsJSon: String, totalCount: Int) {
        data[RESP_KEY_QUARANTINED_THREATS] = quarantinedThreatListAsJSon
        data[RESP_KEY_QUARANTINED_THREATS_COUNT] = totalCount
    }

}
