package com.zenrivio.vsm.events.base

/**
 * Base of the scan events that carry threats: the threats as a JSON array under [KEY_THREATS], and
 * whether they came from the real-time scan under [KEY_FROM_RTS_SCAN], as the threat actions read
 * them.
 */
open class EventVSMScanWithThreatsBaseEvent : EventVSMScanBaseEvent {
    constructor() : super()

    fun setThreatJsonArray(threatsAsJsonArrayString: String) {
        data[KEY_THREATS] = threatsAsJsonArrayString
    }

    fun setFromRTSScan(isFromRTSScan: Boolean) {
        data[KEY_FROM_RTS_SCAN] = isFromRTSScan
    }

    companion object {
        const val KEY_THREATS = "threats"
        const val KEY_FROM_RTS_SCAN = "threat_from_rts_scan"
    }
}
