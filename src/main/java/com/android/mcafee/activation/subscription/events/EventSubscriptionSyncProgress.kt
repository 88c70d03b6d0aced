/*
 * An Event subclass that adds no data or behaviour of its own.
 */
package com.android.mcafee.activation.subscription.events

import com.android.mcafee.eventsbus.Event

class EventSubscriptionSyncProgress() : Event() {
}
