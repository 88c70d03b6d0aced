/*
 * Event with no payload, built only through its no-argument constructor.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class VPNBandwidthExpiredEvent: Event {

    constructor(): super()
}
