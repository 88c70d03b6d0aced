/*
 * Event that asks for a threat to be deleted, identified by its URL, with a flag for also deleting
 * it from the ignored list and an optional host activity.
 */
package com.zenrivio.scan.scanners.vsm.events

import android.app.Activity
import com.zenrivio.vsm.ui.events.EventVSMBase
import java.lang.ref.WeakReference

class EventDeleteThreat() : EventVSMBase() {
    companion object {
        const val REQ_THREAT_URL = "threat_url"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
        const val REQ_HOST = "host"
    }

    constructor(threatUrl: String, deleteFromIgnored: Boolean, host: Activity?) : this() {
        data[REQ_DELETE_FROM_IGNORED] = deleteFromIgnored
        data[REQ_THREAT_URL] = threatUrl
        host?.let {
            // The activity is held weakly so the event does not keep it alive, and a null host
            // leaves the key out of the map entirely.
            data[REQ_HOST] = WeakReference(it)
        }
    }
}
