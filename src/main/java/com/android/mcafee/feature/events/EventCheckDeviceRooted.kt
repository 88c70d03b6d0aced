/*
 * An event type with no fields of its own, so only its class identifies it.
 */
package com.android.mcafee.feature.events

import com.android.mcafee.eventsbus.Event

class EventCheckDeviceRooted(): Event()
