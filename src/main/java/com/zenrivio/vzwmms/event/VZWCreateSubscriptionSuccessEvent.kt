/*
 * An Event subclass whose one constructor sets no data.
 */
package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

class VZWCreateSubscriptionSuccessEvent : Event {
    constructor() : super()  {}
}
