/*
 * Event carrying "provision_id" and "id_token", with null arguments stored as empty strings so
 * both keys exist.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class MoveFakeToRealEvent : Event {
    constructor() : super()

    constructor(provisionId: String?, idToken: String?) : this() {
        data.put("provision_id", provisionId ?: "")
        data.put("id_token", idToken ?: "")
    }

}
