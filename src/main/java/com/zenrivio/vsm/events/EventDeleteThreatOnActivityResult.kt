/*
 * Packs an activity result's request code, result code and optional intent into the event's data
 * for the handler of a delete threat request.
 */
package com.zenrivio.vsm.events

import android.content.Intent

/** Carries the activity result of a delete threat request. */
class EventDeleteThreatOnActivityResult : EventVSMBase {

    companion object {
        const val REQ_REQUEST_CODE = "request_code"
        const val REQ_RESULT_CODE = "result_code"
        const val REQ_INTENT = "intent"
    }
    
    constructor()

    constructor (requestCode: Int, resultCode: Int, intent: Intent?) : this() {
        data.put(REQ_REQUEST_CODE, requestCode)
        data.put(REQ_RESULT_CODE, resultCode)
        // A null intent leaves the intent key absent instead of storing null.
        intent?.let { data.put(REQ_INTENT, it) }
    }
}
