package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.Event

/**
 * Base of the VSM request events; the request values travel in the event data under the keys
 * each event defines.
 */
open class EventVSMBase : Event {
    constructor() : super()
}
