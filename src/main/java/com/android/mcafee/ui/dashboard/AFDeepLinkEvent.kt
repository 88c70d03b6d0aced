/*
 * An event that stores a deep link action under the AF_DEEPLINK key.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.eventsbus.Event

class AFDeepLinkEvent : Event {
    constructor(): super()
    constructor(action: String): this() {
        data.put("AF_DEEPLINK", action)
    }
}
