package com.zenrivio.vsm.events

import android.app.Activity

import java.lang.ref.WeakReference

/** Delete a threat from system. */
class EventDeleteThreat : EventVSMBase {

    companion object {
        /** The activity context. */
        const val REQ_HOST = "host"

        /** The threat URL which needs to be deleted from a system. */
        const val REQ_THREAT_URL = "threat_url"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
    }
    
    constructor()

    constructor (threatUrl: String, deleteFromIgnored: Boolean, host: Activity?) : this() {
        data.put(REQ_DELETE_FROM_IGNORED, deleteFromIgnored)
        data.put(REQ_THREAT_URL, threatUrl)
        // The host is optional; when null the key is absent, so readers must handle a missing
        // host. It is held weakly so the event never keeps the activity alive.
        host?.let { data.put(REQ_HOST, WeakReference<Activity>(it)) }
    }
}
