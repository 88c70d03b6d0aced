/*
 * Event that carries a notification id as an Int under the data key "id".
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class DismissNotificationEvent: Event {
    constructor():super()
    constructor(id: Int) : this() {
        data["id"] = id
    }
}
