/*
 * Event storing its first argument under "provision_id" and its second under "id_token", with
 * nulls becoming empty strings.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class EventMoveFakeToRealSuccess : Event {
    constructor() : super()

    constructor(strategy: String?, code: String?) : this() {
        data.put("provision_id", strategy ?: "")
        data.put("id_token", code ?: "")
    }

}
