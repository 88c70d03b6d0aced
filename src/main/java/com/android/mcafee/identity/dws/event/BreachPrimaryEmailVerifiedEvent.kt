/*
 * Declares an Event subclass that adds no fields or behavior of its own.
 */
package com.android.mcafee.identity.dws.event

import com.android.mcafee.eventsbus.Event

class BreachPrimaryEmailVerifiedEvent : Event()
