/*
 * An Event subclass with an empty body and no data.
 */
package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

class VZWCreateSubscriptionEvent : Event() {
}
