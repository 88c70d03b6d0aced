package com.zenrivio.vsm.events

import android.app.Activity

import java.lang.ref.WeakReference

/** Verify whether a threat still exists on the system. */
class EventCheckThreatVanished : EventVSMBase {

    companion object {
        // The activity context.
        const val REQ_HOST = "host"
    }
    
    constructor()

    constructor (host: Activity) : this() {
        // Held weakly so a queued event never keeps the activity alive after it finishes.
        data.put(REQ_HOST, WeakReference<Activity>(host))
    }
}
