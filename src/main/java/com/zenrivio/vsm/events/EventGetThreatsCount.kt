/*
 * Builds a threat count query whose four include flags are each set through their own setter
 * before the event is sent. A later call to the same setter overwrites the earlier value.
 */
package com.zenrivio.vsm.events

/** Get total number of threats and their respective categories found during scans. */
class EventGetThreatsCount: EventVSMBase() {
    companion object {
        const val REQ_INCLUDE_FILTER = "include_filtered"
        const val REQ_INCLUDE_IGNORED = "include_ignored"
        const val REQ_INCLUDE_QUARANTINED = "include_quarantined"
        const val REQ_INCLUDE_TRUSTED_APP = "include_trusted_app"
    }

    /**
     * If a setter is never called, its key is left out of data entirely, so a handler sees no
     * value rather than false.
     */
    fun includeFiltered(filtered: Boolean) {
        data[REQ_INCLUDE_FILTER] = filtered
    }

    fun includeIgnored(ignored: Boolean) {
        data[REQ_INCLUDE_IGNORED] = ignored
    }

    fun includeQuarantined(quarantined: Boolean) {
        data[REQ_INCLUDE_QUARANTINED] = quarantined
    }

    fun includeTrustedApp(trustedApp: Boolean) {
        data[REQ_INCLUDE_TRUSTED_APP] = trustedApp
    }
}
