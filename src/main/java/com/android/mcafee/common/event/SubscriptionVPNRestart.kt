/*
 * Event that can record whether the provision id changed, under "is_provision_id_changed".
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class SubscriptionVPNRestart : Event {

    constructor() : super()

    constructor(isProvisionIdChanged: Boolean) : this() {
        data["is_provision_id_changed"] = isProvisionIdChanged
    }
}
